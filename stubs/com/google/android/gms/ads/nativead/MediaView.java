// Stand-in for the ad SDK's media view of a native ad: a FrameLayout that keeps its media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adclient.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only keeps the content; the real MediaView also shows its image or video.
     */
    public void setMediaContent(MediaContent content) {
        mediaContent = content;
    }
}
