/*
 * Callback handed to the ads SDK's initialize call in ActDual2; it ignores the result.
 */
package com.bramerel.frame.info.screen;

public final class AdsInitListener implements app.init.InitializationListener {
    @Override
    public final void onInitializationComplete(app.init.InitStatus initStatus) {

    }
}
