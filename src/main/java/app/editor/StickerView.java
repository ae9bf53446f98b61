/*
 * Places a sticker bitmap on screen as a box (left, top, right, bottom) with a centre, scale and
 * rotation, draws it onto a Canvas and hit-tests touches against the box or an optional clip path.
 * The layout calls fitToRect, fitToClip, resetToDefault and applyState each work out a candidate
 * placement. They pass it to setBounds or setTransform, which refuse any box that would leave less
 * than 100 pixels of it on screen. Screen size is refreshed from Resources by the constructor and
 * by all of these calls but applyState. firstLayout separates the first placement from later ones,
 * which pull the centre back towards the screen. Rotation is kept in radians.
 */
package app.editor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;

public final class StickerView {
    /**
     * When set, draw paints a white rectangle borderWidth pixels larger on each side behind the
     * bitmap.
     */
    public boolean drawBorder;
    public String tag;
    public final Bitmap bitmap;
    /**
     * Used by draw as a clip and by containsPoint as the hit area, but only while useClipPath is
     * true.
     */
    public Path clipPath;
    public final Paint bitmapPaint = new Paint();
    /**
     * Filled by updateScreenSize; in landscape it is the longer display side.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * True until the first layout call; later calls clamp the centre using the previous box
     * instead of choosing an initial one.
     */
    public boolean firstLayout;
    public float scaleX;
    public float scaleY;
    /**
     * In radians; draw converts it to degrees.
     */
    public float rotation;
    public int bitmapWidth;
    public int bitmapHeight;
    public float centerX;
    public float centerY;
    public boolean useClipPath = true;
    /**
     * Screen box the bitmap is stretched into; draw truncates it to ints.
     */
    public float left;
    public float top;
    public float right;
    public float bottom;
    public StickerState state;

    public boolean mirrored;
    public final int borderWidth = 5;

    public StickerView(Bitmap bitmap, Resources resources) {
        this.bitmap = bitmap;
        this.firstLayout = true;
        updateScreenSize(resources);

    }

    public static final class StickerState {
        public float centerX, centerY, scaleX, scaleY, scaleSkew, rotation;
        public boolean flipX, flipY;

        public boolean mirrored;

        public final void set(float centerX, float centerY, boolean flipX, float scaleX, boolean flipY, float scaleY, float scaleSkew, boolean mirrored, float rotation) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.flipX = flipX;
            // f starts at 1, so a scaleY of 0 is stored as 1, the same rule that scaleX and
            // scaleSkew get inline.
            float f = 1.0f;
            this.scaleX = scaleX == 0.0f ? 1.0f : scaleX;
            this.flipY = flipY;
            if (scaleY != 0.0f) {
                f = scaleY;
            }
            this.scaleY = f;
            this.scaleSkew = scaleSkew == 0.0f ? 1.0f : scaleSkew;
            this.mirrored = mirrored;
            this.rotation = rotation;
        }
    }

    public final void draw(Canvas canvas) {
        canvas.save();
        /* Get centers coordinates of bitmab */
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;

        if (bitmap == null) {
            canvas.setBitmap(Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888));
            return;
        }

        Rect dst = new Rect((int) left, (int) top, (int) right, (int) bottom);

        // The clip is set before rotating, so the clip path stays in screen coordinates while the
        // bitmap turns inside it.
        if (useClipPath && clipPath != null) {
            canvas.clipPath(clipPath);
        }

        // Rotates about the box centre by moving the centre to the origin, rotating, then moving
        // it back. A rotation of π/2 turns the sticker 90 degrees.
        canvas.translate(cx, cy);
        canvas.rotate(rotation * 180f / (float) Math.PI);
        canvas.translate(-cx, -cy);


        if( drawBorder){
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            Rect dstt = new Rect((int) left-borderWidth, (int) top-borderWidth, (int) right+borderWidth, (int) bottom+borderWidth);
            canvas.drawRect(dstt,paint);
        }

        Paint paint = new Paint();
        paint.setStrokeWidth(20);
        paint.setColor(0xFF888888);


        // A null source rectangle scales the whole bitmap into dst, so scale is carried only by
        // the box size.
        canvas.drawBitmap(bitmap, null, dst, bitmapPaint);

        canvas.restore();
    }

    /**
     * Both axes get state.scaleX when flipX is set and 1 otherwise; rotation is state.rotation
     * only when mirrored is set and 0 otherwise. The state is kept even when setTransform refuses
     * the placement and returns false.
     */
    public final boolean applyState(StickerState state) {
        this.state = state;
        return setTransform(state.centerX, state.centerY, (float) (state.flipX ? state.scaleX : 1), (float) (state.flipX ? state.scaleX : 1), (float) (!state.mirrored ? 0 : state.rotation));
    }

    public final void fitToRect(Resources resources, RectF rect) {
        // Integer division halves the bitmap size, so a 101-pixel-wide bitmap gives a
        // 100-pixel-wide box.
        float right = rect.centerX() + (bitmap.getWidth() / 2);
        float bottom = rect.centerY() + (bitmap.getHeight() / 2);
        float left = rect.centerX() - (bitmap.getWidth() / 2);
        float top = rect.centerY() - (bitmap.getHeight() / 2);

        float initCenterX = rect.centerX();
        float initCenterY = rect.centerY();

        updateScreenSize(resources);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        if (firstLayout) {
            firstLayout = false;
        } else {
            int padding = 100;

            // Clamping reads the previous box and only changes the centre passed on; the box given
            // to setBounds is still built around rect's centre.
            if (this.right < 100) {
                initCenterX = padding;
            } else {
                if (this.left > (screenWidth - padding)) {
                    initCenterX = screenWidth - padding;
                }
            }

            if (this.bottom < 100) {
                initCenterY = padding;
            } else {
                if (this.top > (screenHeight - padding)) {
                    initCenterY = screenHeight - padding;
                }
            }
        }
        setBounds(initCenterX, initCenterY, left, right, top, bottom);
    }

    public final void resetToDefault(Resources resources) {
        updateScreenSize(resources);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        float initScale = 1;
        float initScaleY = 1;
        float initCenterX = centerX;
        float initCenterY = centerY;
        float initRotation = 0;

        if (firstLayout) {
            initCenterX = screenWidth / 2;
            initCenterY = screenHeight / 2;
            // Float division keeps the fraction: a 1080x1920 screen and an 800x600 bitmap give
            // 1920 / 800 * 0.3 + 0.2 = 0.92.
            initScale = (float) ((float) Math.max(screenWidth, screenHeight) / Math.max(bitmapWidth, bitmapHeight) * 1.0 * 0.3 + 0.2);
            firstLayout = false;
            initScaleY = initScale;
        } else {
            int padding = 100;

            if (this.right < padding) {
                initCenterX = padding;
            } else {
                if (this.left > (screenWidth - padding)) {
                    initCenterX = screenWidth - padding;
                }
            }

            if (this.bottom < padding) {
                initCenterY = padding;
            } else {
                if (this.top > (screenHeight - padding)) {
                    initCenterY = screenHeight - padding;
                }
            }
            // Later resets keep the current scale and may clamp the centre, and rotation goes back
            // to 0; setTransform may still refuse the result.
            initScale = scaleX;
            initScaleY = scaleY;
            initRotation = 0;
        }
        setTransform(initCenterX, initCenterY, initScale, initScaleY, initRotation);
    }

    public final void fitToClip(Resources resources, RectF rect, Path clip) {
        // The clip path is stored before the placement check, so it stays even when setBounds
        // refuses the box.
        clipPath = clip;

        float right = rect.centerX() + (bitmap.getWidth() / 2);
        float bottom = rect.centerY() + (bitmap.getHeight() / 2);
        float left = rect.centerX() - (bitmap.getWidth() / 2);
        float top = rect.centerY() - (bitmap.getHeight() / 2);

        float initCenterX = rect.centerX();
        float initCenterY = rect.centerY();

        updateScreenSize(resources);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        if (firstLayout) {
            firstLayout = false;
        } else {
            int padding = 100;

            if (this.right < padding) {
                initCenterX = padding;
            } else {
                if (this.left > (screenWidth - padding)) {
                    initCenterX = screenWidth - padding;
                }
            }

            if (this.bottom < padding) {
                initCenterY = padding;
            } else {
                if (this.top > (screenHeight - padding)) {
                    initCenterY = screenHeight - padding;
                }
            }
        }
        setBounds(initCenterX, initCenterY, left, right, top, bottom);
    }

    public final void setBounds(float centerX, float centerY, float left, float right, float top, float bottom) {
        // Both half sizes are multiplied by 0, so an all-zero box collapses to a point at the
        // centre.
        float halfWidth = ((((float) bitmapWidth) / 2.0f) * 0.0f);
        float halfHeight = ((((float) bitmapHeight) / 2.0f) * 0.0f);
        if (left == 0.0f && right == 0.0f && top == 0.0f && bottom == 0.0f) {
            left = centerX - halfWidth;
            top = centerY - halfHeight;
            right = centerX + halfWidth;
            bottom = centerY + halfHeight;
        }
        // A box is refused when under 100 pixels of it would remain on screen: with screenWidth
        // 1080, a left of 1000 is past 980, so nothing changes. A refusal leaves every field as it
        // was and is not reported.
        if (!(left > ((float) this.screenWidth) - 100.0f || right < 100.0f || top > ((float) this.screenHeight) - 100.0f || bottom < 100.0f)) {
            this.centerX = centerX;
            this.centerY = centerY;
            // The bounds hold the bitmap at its own size, so scale is reset to 1 and rotation to 0.
            this.scaleY = 1.0f;
            this.scaleX = 1.0f;
            this.rotation = 0.0f;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public final boolean setTransform(float centerX, float centerY, float scaleX, float scaleY, float rotation) {
        // For a 200x100 bitmap at scale 1.5 centred on (540, 960), the half sizes are 150 and 75
        // and the box is (390, 885)-(690, 1035).
        float halfWidth = (bitmapWidth / 2) * scaleX;
        float halfHeight = (bitmapHeight / 2) * scaleY;
        float left = centerX - halfWidth;
        float top = centerY - halfHeight;
        float right = centerX + halfWidth;
        float bottom = centerY + halfHeight;
        // Same 100-pixel on-screen rule as setBounds, but here a refusal returns false and leaves
        // all fields unchanged.
        if (left > ((float) this.screenWidth) - 100.0f || right < 100.0f || top > ((float) this.screenHeight) - 100.0f || bottom < 100.0f) {
            return false;
        }
        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return true;
    }

    public final boolean containsPoint ( float x, float y) {
        // With the clip path enabled and set, the test uses the clip path and not the sticker
        // bounds.
        if (useClipPath && clipPath != null) {
            Region region = new Region();
            RectF rect = new RectF();

            clipPath.computeBounds(rect, true);
            // setPath keeps only the part of the path inside the given region, so the path's own
            // bounds, truncated to ints, are used as that region.
            region.setPath(clipPath, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
            return region.contains((int) x, (int) y);
        } else {
            return !(x < left || x > right || y < top || y > bottom);
        }
    }

    public final void updateScreenSize(Resources resources) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. A 1080x2340 display then yields
        // width 2340 and height 1080 whichever way the metrics report it, and the reverse in any
        // other orientation.
        screenWidth = resources.getConfiguration().orientation == 2 ? Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) : Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        screenHeight = resources.getConfiguration().orientation == 2 ? Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) : Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
}
