package com.bramerel.frame.info.screen;

/**
 * Ad initialisation callback. The result is intentionally ignored.
 */
public final class AdsInitListener implements u3.b_2 {
    @Override
    public final void onInitializationComplete(u3.a_2 initStatus) {

    }
}
