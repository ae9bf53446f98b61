package app.editor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled circle of one colour with a thin border that stands out from it (dark on light colours,
 * light on dark ones).
 */
public final class ColorSwatchDrawable extends Drawable {
    public final int color;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int alpha = 255;

    public ColorSwatchDrawable(int color) {
        this.color = color;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        // Weighted luma in 0..1: yellow (255, 255, 0) gives 0.886 and a dark border; blue (0, 0,
        // 255) gives 0.114 and a light one.
        float luminance = (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(luminance > 0.5f ? Color.DKGRAY : Color.LTGRAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float stroke = borderPaint.getStrokeWidth();
        // The stroke is centred on the edge, so taking a full stroke off keeps it inside the
        // bounds: 40 x 48 bounds give 20 - 2 = 18.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f - stroke;
        // Bounds of 4 px or less on the short side draw nothing.
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, fillPaint);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, borderPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // The paints' own colour alpha is scaled by the drawable's alpha.
        fillPaint.setAlpha(Color.alpha(color) * alpha / 255);
        borderPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        borderPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The corners outside the circle are always transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
