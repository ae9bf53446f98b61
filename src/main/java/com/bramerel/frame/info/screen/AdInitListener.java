/*
 * Receives the ad SDK's initialization-complete callback and does nothing with the status.
 */
package com.bramerel.frame.info.screen;

import app.init.InitStatus;
import app.init.InitializationListener;

public final class AdInitListener implements InitializationListener {

    @Override
    public final void onInitializationComplete(InitStatus initializationStatus) {
    }
}
