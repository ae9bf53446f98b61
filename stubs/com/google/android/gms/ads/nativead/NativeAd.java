// Stand-in for the ad SDK's native ad: a value holding the assets; the stand-in loaders never create one.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import adclient.MediaContent;

/**
 * Unlike the Google Mobile Ads SDK, where NativeAd is abstract and only the SDK creates it, this
 * stub is a plain value filled by its public constructor, and destroy() releases nothing.
 */
public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final String price;
    private final String store;
    private final Double starRating;
    private final String advertiser;
    private final MediaContent mediaContent;

    public NativeAd(String headline, String body, String callToAction, Image icon, String price,
            String store, Double starRating, String advertiser, MediaContent mediaContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.advertiser = advertiser;
        this.mediaContent = mediaContent;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /** Holds no resources: nothing to release. */
    public void destroy() {
    }

    public static final class Image {
        public final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
