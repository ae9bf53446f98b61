// Stand-in for the ad SDK's binder wrapper around a native-ad-loaded listener; it only holds the listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class z10 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public z10(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
