// Stand-in for the ad SDK's video controller of a native ad's media.
package com.google.android.gms.ads;

public final class VideoController {
    public final Object lock = new Object();
    /** The remote controller, null while there is none. */
    public Object controller;
    public VideoLifecycleCallbacks callbacks;

    public void setRemoteController(Object remote) {
        synchronized (lock) {
            controller = remote;
        }
    }

    public void setVideoCallback(VideoLifecycleCallbacks callbacks) {
        synchronized (lock) {
            this.callbacks = callbacks;
        }
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean muted) {
        }
    }
}
