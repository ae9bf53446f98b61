// Stand-in for the ad SDK's native ad loader: every load ends in "no fill"; no ad, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import w3.h0_2;

public final class AdLoader {
    private final AdListener listener;

    private AdLoader(Builder builder) {
        this.listener = builder.listener;
    }

    /** Reports "no fill" to the builder's listener on the main thread; the native listener is never called. */
    public void loadAd(AdRequest request) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static final class Builder {
        /** Receives the native ad listener and options. */
        public final h0_2 delegate = new h0_2();
        private AdListener listener;

        /** The unit id is never loaded: no ad is fetched. */
        public Builder(Context context, String adUnitId) {
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
