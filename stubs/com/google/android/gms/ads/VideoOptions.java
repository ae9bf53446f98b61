// Stand-in for the ad SDK's native video options (start muted or not).
package com.google.android.gms.ads;

public final class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static final class Builder {
        public boolean startMuted = true;
    }
}
