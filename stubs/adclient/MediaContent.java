// Stand-in for the ad SDK's media content of a native ad: its remote part and its video controller.
package adclient;

import com.google.android.gms.internal.ads.ns;

import com.google.android.gms.ads.VideoController;

public final class MediaContent {
    public final ns remote;
    public final VideoController videoController;

    public MediaContent(ns remote, VideoController controller) {
        this.remote = remote;
        this.videoController = controller;
    }
}
