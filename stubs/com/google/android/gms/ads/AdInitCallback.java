// Stand-in for the ad SDK's request configuration (test device ids and a mode flag), stored by MobileAds.setRequestConfiguration.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdInitCallback {
    public final List<String> testDeviceIds;
    public final int mode;

    public AdInitCallback(List<String> testDeviceIds, int mode) {
        this.testDeviceIds = testDeviceIds == null
                ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<String>(testDeviceIds));
        this.mode = mode;
    }
}
