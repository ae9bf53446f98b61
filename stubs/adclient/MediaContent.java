// Stand-in for the ad SDK's media content of a native ad: its remote part and its video controller.
package adclient;

import com.google.android.gms.internal.ads.ns;

import p3.VideoController;

public final class MediaContent {
    public final ns a;
    public final VideoController b;

    public MediaContent(ns remote, VideoController controller) {
        this.a = remote;
        this.b = controller;
    }
}
