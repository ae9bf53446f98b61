/*
 * Holds a viewport's focus point, top-left corner, scale and rotation, and accepts a new placement
 * only when its box stays within 100 pixels of the screen edges. fitToScreen must run first,
 * because it records the screen extents and the box width and height that applyTransform uses.
 */
package app.editor;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.RectF;
import android.util.DisplayMetrics;

public final class ViewportLayout {
    public float focusX, focusY;
    public float left, top, scaleX, scaleY, rotation;
    public int width, height;
    public int minDimension,maxDimension;

    public void fitToScreen(Resources res, RectF drawingBounds) {
        DisplayMetrics dm = res.getDisplayMetrics();
        int shortSide;
        int longSide;
        // In landscape the larger display side becomes minDimension, so minDimension is checked
        // against horizontal coordinates and maxDimension against vertical ones.
        if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            shortSide = Math.max(dm.widthPixels, dm.heightPixels);
            longSide = Math.min(dm.widthPixels, dm.heightPixels);
        } else {
            shortSide = Math.min(dm.widthPixels, dm.heightPixels);
            longSide = Math.max(dm.widthPixels, dm.heightPixels);
        }
        minDimension = shortSide;
        maxDimension = longSide;
        drawingBounds.centerX();
        float centerY = drawingBounds.centerY();

        width = (int) drawingBounds.width();
        height = (int) drawingBounds.height();

        int shift = 100;
        // Reads the previously stored top, not the new bounds; a top past maxDimension minus 100
        // pulls the focus row up to that line.
        if (this.top > (maxDimension - 100)) {
            centerY = (maxDimension - 100);
        }
        float left = drawingBounds.left;
        float right = drawingBounds.right;
        float top = drawingBounds.top;
        float bottom = drawingBounds.bottom;
        // Both half extents are multiplied by zero, so the empty-bounds case below collapses to
        // the point (100, centerY).
        float dx = (width / 2) * 0f;
        float dy = (height / 2) * 0f;

        if (left == 0 && right == 0 && top == 0 && bottom == 0) {
            left = shift - dx;
            top = centerY - dy;

            right = shift + dx;
            bottom = centerY + dy;

        }


        // Rejects a box beyond the margin, such as left 1000 with minDimension 1080, which exceeds
        // 980; width, height and the screen extents stay updated even then.
        if ((left > minDimension - shift) || (right) < shift ||  (top > maxDimension - shift )|| (bottom < shift)) {
            return;
        }

        focusX = shift;
        focusY = centerY;
        scaleX = 0;
        scaleY = 0;
        rotation = 0;
        this.left = left;
        this.top = top;
    }

    public void applyTransform(StickerView.StickerState transformState) {
        float focusX = transformState.centerX;
        float focusY = transformState.centerY;
        // Update the focus and scale

        float scaleX = 1f;
        float scaleY = 1f;

        if (transformState.flipX) {
            scaleX = transformState.scaleX;
        }
        if (transformState.flipX) {
            scaleY = transformState.scaleX;
        }
        float rotation = 0;
        if (transformState.mirrored) {
            rotation = transformState.rotation;
        }
        float shift = 100;
        // Integer halving drops odd pixels, so width 201 gives 100 before scaling. With width 200,
        // scale 2 and focus x 500, left is 300 and right is 700.
        float dx = (width / 2) * scaleX;
        float dy = (height / 2) * scaleY;

        float left = focusX - dx;
        float top = focusY - dy;

        float right = focusX + dx;
        float bottom = focusY + dy;

        if ((left > minDimension - shift) || (right) < shift || (top > maxDimension - shift) || (bottom < shift)) {
            return;
        }

        this.focusX = focusX;
        this.focusY = focusY;

        this.scaleX = scaleX;
        this.scaleY = scaleY;

        this.rotation = rotation;
        this.left = left;
        this.top = top;
    }
}
