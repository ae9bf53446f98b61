package utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a decoded photo upright from its EXIF orientation.
 */
public final class BitmapRotator {

    /**
     * Returns the input for orientation 0, 1 or an unknown value; otherwise a new immutable bitmap,
     * rotated and/or mirrored as the EXIF tag says. A null input gives null.
     */
    public static Bitmap rotate(Bitmap bitmap, int exifOrientation) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        switch (exifOrientation) {
            case 2: // flip horizontal
                matrix.setScale(-1, 1);
                break;
            case 3: // rotate 180
                matrix.setRotate(180);
                break;
            case 4: // flip vertical
                matrix.setScale(1, -1);
                break;
            case 5: // transpose
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6: // rotate 90
                matrix.setRotate(90);
                break;
            case 7: // transverse
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8: // rotate 270
                matrix.setRotate(-90);
                break;
            default:
                // Orientation 1 is already upright, and unknown values are left as they are.
                return bitmap;
        }
        // Orientations 5 to 8 swap width and height, so 4000x3000 becomes 3000x4000.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result.isMutable()) {
            // getConfig can return null for formats without a public config; ARGB_8888 is used
            // then.
            Bitmap.Config config = result.getConfig() != null ? result.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap copy = result.copy(config, false);
            // The caller keeps the input; only the intermediate bitmap is recycled.
            if (result != bitmap) {
                result.recycle();
            }
            result = copy;
        }
        return result;
    }
}
