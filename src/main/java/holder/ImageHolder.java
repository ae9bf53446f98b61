package holder;

import android.graphics.Bitmap;

/**
 * Static bitmap hand-offs between screens.
 */
public final class ImageHolder {
    /** Text rendered by ActText, added by the editors. */
    public static Bitmap bitmap;
    /** Picture to cut, read by ActAutoCut. */
    public static Bitmap autoCutBitmap;
    /** Cut picture, passed from ActAutoCut to ActErase. */
    public static Bitmap sourceImage;
    /** Erased picture, passed from ActErase to ActMainEditor. */
    public static Bitmap erasedBitmap;
}
