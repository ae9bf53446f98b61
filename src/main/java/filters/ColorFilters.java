package filters;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * Colour filters of the effect list, done on the CPU. Each one leaves its input untouched and
 * returns a new mutable ARGB_8888 bitmap; alpha is kept unless the filter is about alpha, and
 * every channel is clamped to 0..255. L is the luminance .299R + .587G + .114B.
 */
public final class ColorFilters {

    /** Maps one ARGB colour to another. */
    public interface PixelOp {
        int apply(int color);
    }

    /** Maps one channel value (0..255) to a new, unclamped value. */
    public interface Curve {
        double at(int value);
    }

    private ColorFilters() {
    }

    public static Bitmap sepia(Bitmap src) {
        return map(src, c -> {
            int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            return argb(Color.alpha(c), .393 * r + .769 * g + .189 * b,
                    .349 * r + .686 * g + .168 * b, .272 * r + .534 * g + .131 * b);
        });
    }

    public static Bitmap grayscale(Bitmap src) {
        return map(src, c -> {
            double l = lum(c);
            return argb(Color.alpha(c), l, l, l);
        });
    }

    public static Bitmap saturation(Bitmap src, int value) {
        // Value 0 leaves colours as they are, -100 gives grey (s = 0), and +20 moves each channel
        // 20 % further from L.
        double s = 1 + value / 100.0;
        return map(src, c -> {
            double l = lum(c);
            return argb(Color.alpha(c), l + (Color.red(c) - l) * s, l + (Color.green(c) - l) * s,
                    l + (Color.blue(c) - l) * s);
        });
    }

    public static Bitmap contrast(Bitmap src, int value) {
        // Value 40 gives f ≈ 1.368, so 200 becomes 1.368 * 72 + 128 ≈ 227. Value -255 gives f = 0,
        // which sets every channel to 128.
        double f = 259.0 * (value + 255) / (255.0 * (259 - value));
        return curves(src, c -> f * (c - 128) + 128);
    }

    public static Bitmap brightness(Bitmap src, int value) {
        return curves(src, c -> c + value);
    }

    public static Bitmap exposure(Bitmap src, int value) {
        // Value 100 doubles each channel and -100 halves it.
        double k = Math.pow(2, value / 100.0);
        return curves(src, c -> c * k);
    }

    public static Bitmap gamma(Bitmap src, int value) {
        // Value 100 gives g = 2, a square-root curve that takes 64 to 128.
        double g = 1 + value / 100.0;
        return curves(src, c -> 255 * Math.pow(c / 255.0, 1 / g));
    }

    /** Box blur of width 2r+1, three passes each way, edges clamped, on all four channels. */
    public static Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        int[] tmp = new int[px.length];
        // Three box passes approach a Gaussian. Each pass goes row-wise from px into tmp and then
        // column-wise back into px, so the result always ends in px.
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < h; y++) {
                boxLine(px, tmp, y * w, 1, w, radius);
            }
            for (int x = 0; x < w; x++) {
                boxLine(tmp, px, x, w, h, radius);
            }
        }
        return create(px, w, h);
    }

    public static Bitmap shiftRgb(Bitmap src, int dr, int dg, int db) {
        return curves(src, table(c -> c + dr), table(c -> c + dg), table(c -> c + db));
    }

    /** Moves each channel towards 255 by its fraction: c' = c + (255 - c)k. */
    public static Bitmap adjust(Bitmap src, float kr, float kg, float kb) {
        // k = 1 gives 255, k = 0 leaves the channel as is, and k = 0.5 takes 100 to 178; a
        // negative k darkens.
        return curves(src, table(c -> c + (255 - c) * kr), table(c -> c + (255 - c) * kg),
                table(c -> c + (255 - c) * kb));
    }

    /** Maps luminance onto dark → mid → light (24-bit RGB values). */
    public static Bitmap gradientMap(Bitmap src, int dark, int mid, int light) {
        return map(src, c -> {
            // t runs from 0 to 1. The lower half blends dark to mid with 2t and the upper half mid
            // to light with 2t - 1, so L = 191.25 lands halfway between mid and light.
            double t = lum(c) / 255;
            int color = t <= .5 ? lerp(dark, mid, 2 * t) : lerp(mid, light, 2 * t - 1);
            // Only the gradient's RGB is used, so the pixel keeps its own alpha.
            return (c & 0xff000000) | (color & 0xffffff);
        });
    }

    /** Blends a vertical start → end gradient over the picture, weighted by its alpha and alpha/255. */
    public static Bitmap gradientOverlay(Bitmap src, int start, int end, int alpha) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        for (int y = 0; y < h; y++) {
            // A one-row bitmap uses t = 0, which avoids 0 / 0 and gives that row the start colour.
            int g = lerp(start, end, h > 1 ? y / (h - 1.0) : 0);
            // Both alphas weigh in: a gradient alpha of 255 with alpha 128 gives k ≈ 0.5.
            double k = Color.alpha(g) / 255.0 * alpha / 255.0;
            for (int i = y * w; i < (y + 1) * w; i++) {
                int c = px[i];
                px[i] = argb(Color.alpha(c), Color.red(c) * (1 - k) + Color.red(g) * k,
                        Color.green(c) * (1 - k) + Color.green(g) * k, Color.blue(c) * (1 - k) + Color.blue(g) * k);
            }
        }
        return create(px, w, h);
    }

    /** Scales HSV saturation by 1 + satPct/100 and turns the hue by hueTurn full circles. */
    public static Bitmap tone(Bitmap src, float satPct, float hueTurn) {
        // One hsv array is reused for every pixel, so the op must run on one pixel at a time.
        float[] hsv = new float[3];
        return map(src, c -> {
            Color.colorToHSV(c, hsv);
            // Java's % keeps the sign, so a negative turn needs the +360: hue 30 with hueTurn
            // -0.25 gives -60, then 300.
            float hue = (hsv[0] + 360 * hueTurn) % 360;
            hsv[0] = hue < 0 ? hue + 360 : hue;
            hsv[1] = Math.max(0, Math.min(1, hsv[1] * (1 + satPct / 100)));
            return Color.HSVToColor(Color.alpha(c), hsv);
        });
    }

    /** Adds the same random offset, up to amount * 255 either way, to R, G and B of each pixel. */
    public static Bitmap grain(Bitmap src, float amount) {
        // The fixed seed gives a bitmap of a given size the same noise every time, so repeating
        // the filter gives an identical result.
        Random random = new Random(7);
        return map(src, c -> {
            // amount 0.1 gives offsets of up to ±25.5. Using one offset for all three channels
            // keeps the grain colourless.
            double n = (2 * random.nextDouble() - 1) * amount * 255;
            return argb(Color.alpha(c), Color.red(c) + n, Color.green(c) + n, Color.blue(c) + n);
        });
    }

    /** Scales alpha by alpha/255; 0 gives a fully transparent picture. */
    public static Bitmap opacity(Bitmap src, int alpha) {
        // Integer division truncates: with alpha 128, 255 becomes 128 and 1 becomes 0.
        return map(src, c -> (Color.alpha(c) * alpha / 255) << 24 | (c & 0xffffff));
    }

    public static Bitmap map(Bitmap src, PixelOp op) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            px[i] = op.apply(px[i]);
        }
        return create(px, src.getWidth(), src.getHeight());
    }

    public static Bitmap curves(Bitmap src, Curve curve) {
        // One table serves all three channels.
        int[] t = table(curve);
        return curves(src, t, t, t);
    }

    public static Bitmap curves(Bitmap src, int[] r, int[] g, int[] b) {
        // Table entries must be 0..255, as table makes them, or they would spill into the next
        // channel's bits.
        return map(src, c -> (c & 0xff000000) | r[Color.red(c)] << 16 | g[Color.green(c)] << 8 | b[Color.blue(c)]);
    }

    public static int[] table(Curve curve) {
        // The curve runs 256 times instead of once per pixel.
        int[] t = new int[256];
        for (int i = 0; i < 256; i++) {
            t[i] = clamp(curve.at(i));
        }
        return t;
    }

    public static int[] pixels(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        // This is always a new array with a row stride of w, so callers may overwrite it.
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    public static Bitmap create(int[] px, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * The weights sum to 1, so L stays within 0..255.
     */
    public static double lum(int c) {
        return .299 * Color.red(c) + .587 * Color.green(c) + .114 * Color.blue(c);
    }

    public static int clamp(double v) {
        // Rounds half up; values at or below 0, or at or above 255, are pinned to the ends.
        return v <= 0 ? 0 : v >= 255 ? 255 : (int) Math.round(v);
    }

    public static int argb(int a, double r, double g, double b) {
        // a is not clamped and must already be 0..255; only the colour channels are clamped.
        return a << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    /** Linear mix of two ARGB colours, channel by channel. */
    public static int lerp(int from, int to, double t) {
        int out = 0;
        // All four bytes are mixed, alpha included, and >>> keeps the alpha byte from
        // sign-extending. Halfway between 0xFF000000 and 0xFFFFFFFF is 0xFF808080.
        for (int shift = 0; shift < 32; shift += 8) {
            int a = from >>> shift & 255, b = to >>> shift & 255;
            out |= clamp(a + (b - a) * t) << shift;
        }
        return out;
    }

    /** One box-blur pass along a line of len pixels starting at base, step apart. */
    private static void boxLine(int[] src, int[] dst, int base, int step, int len, int r) {
        // dst is cleared first because each channel is ORed in on its own pass over shift.
        for (int i = 0; i < len; i++) {
            dst[base + i * step] = 0;
        }
        for (int shift = 0; shift < 32; shift += 8) {
            int sum = 0;
            // This is the window for i = 0, with indices past the line's ends clamped to them.
            for (int k = -r; k <= r; k++) {
                sum += src[base + Math.min(Math.max(k, 0), len - 1) * step] >>> shift & 255;
            }
            for (int i = 0; i < len; i++) {
                // Adding r rounds the mean: r = 1 over 10, 11, 11 gives (32 + 1) / 3 = 11.
                dst[base + i * step] |= (sum + r) / (2 * r + 1) << shift;
                // Slides the window one step, taking in the pixel at i + r + 1 and dropping the
                // one at i - r, both clamped.
                sum += (src[base + Math.min(i + r + 1, len - 1) * step] >>> shift & 255)
                        - (src[base + Math.max(i - r, 0) * step] >>> shift & 255);
            }
        }
    }
}
