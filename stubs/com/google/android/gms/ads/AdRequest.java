// Stand-in for the ad SDK's ad request and its builders (only the test device ids are kept).
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {
    public final Set<String> testDevices;

    public AdRequest(Builder builder) {
        this.testDevices = Collections.unmodifiableSet(new HashSet<String>(builder.testDevices));
    }

    public static class Builder {
        public final Set<String> testDevices = new LinkedHashSet<String>();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    public static class AdRequestBuilder extends Builder {
    }
}
