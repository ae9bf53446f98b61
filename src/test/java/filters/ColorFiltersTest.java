/*
 * Robolectric tests of the ColorFilters and BitmapEffects functions on a 2x1 picture: one opaque
 * known pixel, then translucent white. They check exact output colours, that gradient mapping
 * keeps alpha, and that every filter returns a new mutable bitmap and leaves its input untouched.
 */
package filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorFiltersTest {

    static final int PHOTO = Color.rgb(100, 150, 210);

    /** An opaque known pixel, then translucent white. */
    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        b.setPixel(0, 0, PHOTO);
        b.setPixel(1, 0, 0x80FFFFFF);
        return b;
    }

    /**
     * Alpha must match exactly, while each colour byte may differ by up to the tolerance.
     */
    static void assertPixel(int expected, Bitmap out, int tolerance) {
        int c = out.getPixel(0, 0);
        assertEquals(Color.alpha(expected), Color.alpha(c));
        // Shifts 0, 8 and 16 pick out blue, green and red.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 255, c >> shift & 255, tolerance);
        }
    }

    @Test
    public void knownPixelThroughEachFilter() {
        Bitmap src = photo();
        assertPixel(Color.rgb(194, 173, 135), ColorFilters.sepia(src), 0);
        // Invert gives 255 minus each channel: 255 - 100 = 155, 255 - 150 = 105, 255 - 210 = 45.
        assertPixel(Color.rgb(155, 105, 45), BitmapEffects.invert(src), 0);
        assertPixel(Color.rgb(85, 170, 170), BitmapEffects.posterize(src), 0);
        // F = 259 * 325 / (255 * 189); 210 goes past 255 and is clamped
        assertPixel(Color.rgb(79, 166, 255), ColorFilters.contrast(src, 70), 0);
        // 100 - 50 = 50, 150 + 30 = 180, and 210 + 80 = 290 is clamped to 255.
        assertPixel(Color.rgb(50, 180, 255), ColorFilters.shiftRgb(src, -50, 30, 80), 0);
        // stored premultiplied, so the colour comes back only roughly at alpha 64
        assertPixel(Color.argb(64, 100, 150, 210), ColorFilters.opacity(src, 64), 3);
        // Opacity 0 gives a fully transparent pixel, read back as 0.
        assertEquals(0, ColorFilters.opacity(src, 0).getPixel(0, 0));
    }

    @Test
    public void gradientMapKeepsAlphaAndNoFilterTouchesItsInput() {
        Bitmap src = photo();
        // the three colours are 24-bit, as BitmapFilterCache parses them
        Bitmap map = ColorFilters.gradientMap(src, 0x002066, 0x3A6A82, 0xFFFFFF);
        assertEquals(255, Color.alpha(map.getPixel(0, 0)));
        // Translucent white maps to white at the same alpha, 0x80.
        assertEquals(Color.argb(0x80, 255, 255, 255), map.getPixel(1, 0));

        Bitmap[] outs = {ColorFilters.sepia(src), ColorFilters.grayscale(src), ColorFilters.saturation(src, -70),
                ColorFilters.contrast(src, 70), ColorFilters.brightness(src, 30), ColorFilters.exposure(src, 40),
                ColorFilters.gamma(src, 15), ColorFilters.blur(src, 2), ColorFilters.shiftRgb(src, 0, 0, 25),
                ColorFilters.adjust(src, 0, 0, .7f), map, ColorFilters.gradientOverlay(src, -8126209, -8126209, 51),
                ColorFilters.tone(src, 44, .056111f), ColorFilters.grain(src, 1.13f), ColorFilters.opacity(src, 102),
                BitmapEffects.sharpen(src), BitmapEffects.contrastVignette(src), BitmapEffects.warmVignette(src), BitmapEffects.posterize(src), BitmapEffects.invert(src), BitmapEffects.halfAlpha(src), BitmapEffects.boostRed(src)};
        // Each result is a separate, mutable bitmap.
        for (Bitmap out : outs) {
            assertNotSame(src, out);
            assertTrue(out.isMutable());
        }
        // The source pixels are unchanged after every filter has run.
        assertEquals(PHOTO, src.getPixel(0, 0));
        assertEquals(0x80FFFFFF, src.getPixel(1, 0));
    }
}
