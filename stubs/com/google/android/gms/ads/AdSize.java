// Stand-in for the ad SDK's banner size: fixed 320x50 and the adaptive size for a width, in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    /** The standard banner, 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    /** Width in dp. */
    public final int width;
    /** Height in dp. */
    public final int height;

    public AdSize(int widthDp, int heightDp) {
        this.width = widthDp;
        this.height = heightDp;
    }

    /** Adaptive banner: the given width, and 15 % of the screen height kept within 50..90 dp. */
    public static AdSize forWidth(Context context, int widthDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.round(screenHeightDp * 0.15f);
        height = Math.max(50, Math.min(90, height));
        return new AdSize(widthDp, height);
    }
}
