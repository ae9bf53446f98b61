// Stand-in for the ad SDK's native ad: a value holding the assets; the stand-in loaders never create one.
package nativead;

import android.graphics.drawable.Drawable;

import adclient.MediaContent;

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

    public String e() {
        return getHeadline();
    }

    public String getBody() {
        return body;
    }

    public String c() {
        return getBody();
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String d() {
        return getCallToAction();
    }

    public Image getIcon() {
        return icon;
    }

    public Image f() {
        return getIcon();
    }

    public String getPrice() {
        return price;
    }

    public String h() {
        return getPrice();
    }

    public String getStore() {
        return store;
    }

    public String k() {
        return getStore();
    }

    public Double getStarRating() {
        return starRating;
    }

    public Double j() {
        return getStarRating();
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String b() {
        return getAdvertiser();
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public MediaContent g() {
        return getMediaContent();
    }

    /** Holds no resources: nothing to release. */
    public void destroy() {
    }

    public void a() {
        destroy();
    }

    public static final class Image {
        public final Drawable drawable;
        /** The same drawable. */
        public final Drawable b;

        public Image(Drawable drawable) {
            this.drawable = drawable;
            this.b = drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
