/*
 * Robolectric tests of BitmapRotator.rotate on a 3x2 picture whose pixel colours encode their
 * coordinates. Orientations 0 and 1 return the same bitmap and null returns null. Every other EXIF
 * orientation, from 2 to 8, is checked by the source pixels that land in the result's two top
 * corners and by the result's size.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BitmapRotator turns a photo upright by its EXIF orientation tag. */
@RunWith(RobolectricTestRunner.class)
public class BitmapRotatorTest {

    static int at(int x, int y) {
        // Red is 80x and green is 80y, so each pixel has its own colour.
        return Color.rgb(80 * x, 80 * y, 200);
    }

    /** The rotation filters, so allow a little rounding; neighbours differ by 80. */
    static void assertNear(String message, int expected, int actual) {
        // The sum of the red and green differences must stay under 8.
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual)) < 8);
    }

    @Test
    public void eachExifOrientationTurnsOrMirrorsThePicture() {
        Bitmap src = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 2; y++) {
                src.setPixel(x, y, at(x, y));
            }
        }
        assertSame(src, BitmapRotator.rotate(src, 0));
        assertSame(src, BitmapRotator.rotate(src, 1));
        assertNull(BitmapRotator.rotate(null, 6));
        // orientation: source pixels that end up at the result's top left and top right corners
        int[][] corners = {
                {2, 2, 0, 0, 0}, {3, 2, 1, 0, 1}, {4, 0, 1, 2, 1},
                {5, 0, 0, 0, 1}, {6, 0, 1, 0, 0}, {7, 2, 1, 2, 0}, {8, 2, 0, 2, 1}};
        for (int[] c : corners) {
            Bitmap r = BitmapRotator.rotate(src, c[0]);
            // Orientations 5 to 8 swap the sides, so the 3x2 picture becomes 2x3. Example: for 6
            // the top-left pixel comes from source (0, 1) and the top-right from (0, 0).
            boolean turned = c[0] >= 5;
            assertEquals(turned ? 2 : 3, r.getWidth());
            assertEquals(turned ? 3 : 2, r.getHeight());
            assertNear("orientation " + c[0], at(c[1], c[2]), r.getPixel(0, 0));
            assertNear("orientation " + c[0], at(c[3], c[4]), r.getPixel(r.getWidth() - 1, 0));
            // Every rotated result is immutable.
            assertFalse(r.isMutable());
        }
    }
}
