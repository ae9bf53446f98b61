// Stand-in for the ad SDK's video options parcel inside the native ad options.
package adclient;

import com.google.android.gms.ads.VideoOptions;

public final class RequestOptions {
    public final boolean startMuted;

    public RequestOptions(VideoOptions options) {
        this.startMuted = options.startMuted;
    }
}
