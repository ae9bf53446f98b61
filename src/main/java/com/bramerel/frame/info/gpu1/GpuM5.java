/*
 * Draws one bitmap centered in the view, scaled to fit while keeping its aspect ratio. setBitmap
 * stores the bitmap and invalidates the view, so the next onDraw works out the fitted rectangle
 * from the current view size. getResultBitmap returns the stored bitmap. Nothing is drawn while
 * the bitmap is null.
 */
package com.bramerel.frame.info.gpu1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GpuM5 extends View {
    /**
     * Reused on every draw; only left and top are read when building the target rectangle.
     */
    public final RectF bounds = new RectF();
    public Bitmap bitmap;

    public GpuM5(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public Bitmap getResultBitmap() {
        return this.bitmap;
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap != null) {
            // Scale the bitmap to the view width, or to the view height if it would be too tall
            float ratio = (1.0f * ((float) this.bitmap.getWidth())) / ((float) this.bitmap.getHeight());
            // Example: a 400x200 bitmap in a 300x600 view has ratio 2, so it is 300 wide and 150
            // tall, with top (600-150)/2 = 225; the target rectangle is (0,225,300,375).
            float imgHeight = ((1.0f * ((float) getWidth())) / ratio) * 1.0f;
            float imgWidth = ((float) getWidth()) * 1.0f;
            this.bounds.top = (((float) getHeight()) - imgHeight) / 2.0f;
            this.bounds.bottom = (((float) getHeight()) - imgHeight) / 2.0f;
            this.bounds.left = 0.0f;
            // Example: a 100x400 bitmap in a 300x600 view would be 1200 tall, so it becomes 600
            // tall and 150 wide, with left 75 and target rectangle (75,0,225,600).
            if (imgHeight > ((float) getHeight()) * 1.0f) {
                imgHeight = ((float) getHeight()) * 1.0f;
                imgWidth = (((float) getHeight()) * 1.0f) * ratio;
                this.bounds.left = (((float) getWidth()) - imgWidth) / 2.0f;
                this.bounds.right = (((float) getWidth()) - imgWidth) / 2.0f;
                this.bounds.top = 0.0f;
                this.bounds.bottom = 0.0f;
            }
            Rect buffer = new Rect((int) this.bounds.left, (int) this.bounds.top, (int) (this.bounds.left + imgWidth), (int) (this.bounds.top + imgHeight));
            canvas.clipRect(buffer);
            canvas.drawBitmap(this.bitmap, null, buffer, null);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }
}
