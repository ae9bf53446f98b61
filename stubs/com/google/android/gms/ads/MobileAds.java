// Stand-in for the Google Mobile Ads SDK entry point: no SDK, no network; init only calls back.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.init.InitStatus;
import app.init.InitializationListener;

public final class MobileAds {
    /** The configuration last given to setRequestConfiguration(); nothing reads it but the caller may. */
    public static AdInitCallback configuration;

    private MobileAds() {
    }

    /** Reports completion on the main thread, after the caller's current work. */
    public static void initialize(Context context, final InitializationListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitStatus());
            }
        });
    }

    public static void setRequestConfiguration(AdInitCallback config) {
        configuration = config;
    }
}
