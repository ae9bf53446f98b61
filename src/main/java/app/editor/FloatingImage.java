/*
 * Holds a bitmap with a paint, alpha and selection flag, plus bounds that reach a full bitmap
 * width and height on each side of the given point.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public final class FloatingImage {
    public final Bitmap bitmap;
    public final RectF bounds = new RectF();
    public final Paint paint;
    public int alpha = 0;
    public boolean selected = false;
    public static float defaultScale;
    public final float centerX;
    public final float centerY;

    public FloatingImage ( Bitmap bitmap, float x, float y) {
        Matrix matrix = new Matrix();
        this.paint = new Paint();
        this.bitmap = bitmap;
        float right = x + bitmap.getWidth();
        float bottom = y + bitmap.getHeight();
        float left = x - bitmap.getWidth();
        float top = y - bitmap.getHeight();

        bounds.set(left, top, right, bottom);
        // For a 100x50 bitmap at (200, 200) the bounds are (100, 150)-(300, 250), while centerX,
        // centerY is (150, 175).
        this.centerX = x - (bitmap.getWidth() / 2.0f);
        this.centerY = y - (bitmap.getHeight() / 2.0f);
        matrix.reset();
        matrix.postTranslate(left, top);
    }

}
