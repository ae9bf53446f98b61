/*
 * Builds compound effects from the ColorFilters helpers for pixel access, argb packing,
 * per-channel curves, contrast, saturation and opacity. sharpen and vignette walk the pixel array
 * directly, while the other effects compose those helpers. The two vignette effects apply their
 * tone changes first and then darken the picture towards its corners.
 */
package filters;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The app's own bitmap effects for BitmapFilterCache (same rules as ColorFilters: a new mutable
 * ARGB_8888 bitmap, input untouched).
 */
public final class BitmapEffects {

    private BitmapEffects() {
    }

    /** Sharpen: 3x3 kernel [0,-1,0; -1,5,-1; 0,-1,0] on RGB, edges replicated. */
    public static Bitmap sharpen(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = ColorFilters.pixels(src);
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                // A missing neighbour at the border is replaced by the edge pixel itself; at y =
                // 0, for example, the north neighbour is the pixel.
                int n = px[Math.max(y - 1, 0) * w + x], s = px[Math.min(y + 1, h - 1) * w + x];
                int we = px[y * w + Math.max(x - 1, 0)], e = px[y * w + Math.min(x + 1, w - 1)];
                // The kernel weights sum to 1, so flat areas keep their colour. A centre value of
                // 100 with all neighbours at 90 gives 500 - 360 = 140. Alpha is kept.
                out[y * w + x] = ColorFilters.argb(Color.alpha(c),
                        5 * Color.red(c) - Color.red(n) - Color.red(s) - Color.red(we) - Color.red(e),
                        5 * Color.green(c) - Color.green(n) - Color.green(s) - Color.green(we) - Color.green(e),
                        5 * Color.blue(c) - Color.blue(n) - Color.blue(s) - Color.blue(we) - Color.blue(e));
            }
        }
        return ColorFilters.create(out, w, h);
    }

    /** Vignette 0.5 over contrast 40 and saturation +20 %. */
    public static Bitmap contrastVignette(Bitmap src) {
        // The steps run in order: contrast first, then saturation, then the vignette.
        return vignette(ColorFilters.saturation(ColorFilters.contrast(src, 40), 20), 0.5);
    }

    /** Half sepia, a warm shift (+20, +8, -20), faded to 20..235, then vignette 0.35. */
    public static Bitmap warmVignette(Bitmap src) {
        Bitmap warm = ColorFilters.map(src, c -> {
            int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            // Grey 100 traced through the red channel: sepia gives 135.1, the average is 117.55,
            // plus 20 is 137.55, and the fade gives about 135.97.
            return ColorFilters.argb(Color.alpha(c),
                    fade((r + ColorFilters.clamp(.393 * r + .769 * g + .189 * b)) / 2.0 + 20),
                    fade((g + ColorFilters.clamp(.349 * r + .686 * g + .168 * b)) / 2.0 + 8),
                    fade((b + ColorFilters.clamp(.272 * r + .534 * g + .131 * b)) / 2.0 - 20));
        });
        return vignette(warm, 0.35);
    }

    /** Posterize: c' = round(3c/255) * 85. */
    public static Bitmap posterize(Bitmap src) {
        // This gives four levels: 0, 85, 170 and 255. For example, 100 gives round(1.18) = 1,
        // which becomes 85.
        return ColorFilters.curves(src, c -> Math.round(3 * c / 255f) * 85);
    }

    /** Invert: c' = 255 - c. */
    public static Bitmap invert(Bitmap src) {
        return ColorFilters.curves(src, c -> 255 - c);
    }

    /** Half alpha: a' = a * 128 / 255. */
    public static Bitmap halfAlpha(Bitmap src) {
        return ColorFilters.opacity(src, 128);
    }

    /** Boost red: R' = 1.5R. */
    public static Bitmap boostRed(Bitmap src) {
        // Only the red table changes values, so 100 becomes 150; green and blue map to themselves.
        return ColorFilters.curves(src, ColorFilters.table(c -> 1.5 * c), ColorFilters.table(c -> c),
                ColorFilters.table(c -> c));
    }

    private static double fade(double c) {
        // Scales by 215/255 and adds 20, so 0 becomes 20 and 255 becomes 235.
        return 20 + ColorFilters.clamp(c) * 215 / 255.0;
    }

    /** Darkens by 1 - strength * (d / dmax)^2, d being the distance from the centre. */
    private static Bitmap vignette(Bitmap src, double strength) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = ColorFilters.pixels(src);
        // max is the squared distance from the centre to a corner, so k falls from 1 at the centre
        // to 1 - strength at the corners; strength 0.5 halves corner pixels. A 1x1 bitmap gives
        // max 0 and stays unchanged.
        double cx = (w - 1) / 2.0, cy = (h - 1) / 2.0, max = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x, c = px[i];
                double k = max == 0 ? 1 : 1 - strength * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                // Only RGB is scaled, and alpha is kept.
                px[i] = ColorFilters.argb(Color.alpha(c), Color.red(c) * k, Color.green(c) * k, Color.blue(c) * k);
            }
        }
        return ColorFilters.create(px, w, h);
    }
}
