/*
 * A single sticker layer whose whole placement is one bitmap-to-view Matrix plus a mirror flag.
 * place() sets that matrix once, when both a bitmap and a non-zero view size exist; after that
 * only touch gestures change it. onDraw builds a separate draw matrix that adds the mirroring,
 * while corners(), handleAt() and onBitmap() read the unmirrored matrix. Because the flip is about
 * the bitmap centre, that unmirrored matrix still gives the same outline. onTouchEvent picks a
 * mode on the first finger down, and later move events apply a translation, or turn()'s scale and
 * rotation, from the position, span and angle kept between events.
 */
package sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.lormetor.photo.frames.editor.nature.effects.R;

/**
 * A layer that fills its parent and shows one bitmap, first centred (scaled down if it does not
 * fit). In edit mode it draws a frame and four handles on the corners: remove (top left), copy
 * (top right), flip (bottom left) and resize/rotate (bottom right). One finger drags, two pinch
 * and rotate. A touch outside the bitmap and its handles is left to the layers below.
 */
public class StickerView extends View {

    /**
     * onDelete and onDuplicate fire from the remove and copy handles, and onSelect from a body
     * touch outside edit mode. The view itself neither removes nor copies anything.
     */
    public interface OnOperationListener {
        void onDelete();

        void onDuplicate();

        void onSelect(StickerView stickerView);
    }

    private static final int NONE = 0, DRAG = 1, PINCH = 2, RESIZE = 3;

    private Bitmap bitmap;
    /** Bitmap to view transform, without the mirroring. */
    private final Matrix matrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Mirroring is applied only while drawing. The flip is about the bitmap centre, so frame,
     * handles and hit tests need no change.
     */
    private boolean mirrored;
    /**
     * Once true, a later view resize no longer re-centres a sticker the user has moved;
     * setImageBitmap clears it.
     */
    private boolean placed;
    private boolean inEdit;
    private OnOperationListener listener;
    private final Bitmap removeIcon, copyIcon, flipIcon, resizeIcon;
    private final float iconSize;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = NONE;
    /**
     * Values from the previous touch event; each move compares the new position, finger distance
     * and angle with these, then overwrites them.
     */
    private float lastX, lastY, lastSpan, lastAngle;

    public StickerView(Context context) {
        super(context);
        removeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.remove_btn);
        copyIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.copy_btn);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.flip_btn);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.resize_btn);
        // 28 dp is both the drawn icon width and the diameter of each handle's round hit area.
        iconSize = 28 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.parseColor("#2196F3"));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        // If the view has no size yet, place returns early and onSizeChanged finishes the job once
        // layout gives a size.
        place();
        invalidate();
    }

    public void setOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed) {
            place();
        }
    }

    private void place() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The outer min(1f, …) means a small bitmap is never enlarged. A 2000×1000 bitmap in a
        // 1000×800 view gets min(1, min(0.5, 0.8)) = 0.5.
        float scale = Math.min(1f, Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight()));
        matrix.setScale(scale, scale);
        // Continuing that example: the scaled bitmap is 1000×500, so the offset is ((1000 −
        // 1000)/2, (800 − 500)/2) = (0, 150).
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /** The bitmap's corners in view coordinates: top left, top right, bottom left, bottom right. */
    private float[] corners() {
        // The corner order matches the icon order in onDraw and the handle indices 0..3 used in
        // onTouchEvent.
        float[] pts = {0, 0, bitmap.getWidth(), 0, 0, bitmap.getHeight(), bitmap.getWidth(), bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // A copy is used so that mirroring never gets baked into the matrix that gestures update.
        drawMatrix.set(matrix);
        if (mirrored) {
            // The pivot is in bitmap coordinates, because preScale acts before the placement
            // transform.
            drawMatrix.preScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
        canvas.drawBitmap(bitmap, drawMatrix, null);
        if (!inEdit) {
            return;
        }
        float[] p = corners();
        canvas.drawLine(p[0], p[1], p[2], p[3], framePaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], framePaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], framePaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], framePaint);
        Bitmap[] icons = {removeIcon, copyIcon, flipIcon, resizeIcon};
        for (int i = 0; i < 4; i++) {
            float x = p[2 * i], y = p[2 * i + 1], half = iconSize / 2;
            // Each icon is an axis-aligned square centred on its corner, whatever the sticker's
            // rotation.
            canvas.drawBitmap(icons[i], null, new RectF(x - half, y - half, x + half, y + half), null);
        }
    }

    /** Index of the handle under (x, y), or -1. */
    private int handleAt(float x, float y) {
        float[] p = corners();
        for (int i = 0; i < 4; i++) {
            // Handles are tested in corner order and the first hit wins, so on a tiny sticker with
            // overlapping handles, remove takes priority.
            if (Math.hypot(x - p[2 * i], y - p[2 * i + 1]) <= iconSize / 2) {
                return i;
            }
        }
        return -1;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap coordinates makes the bounds test correct for any
        // rotation, scale or translation.
        matrix.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] <= bitmap.getHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles only exist in edit mode; outside it, only a touch on the bitmap body
                // counts.
                int handle = inEdit ? handleAt(x, y) : -1;
                if (handle == 0 || handle == 1) {
                    if (listener != null) {
                        if (handle == 0) {
                            listener.onDelete();
                        } else {
                            listener.onDuplicate();
                        }
                    }
                    // Remove and copy consume the touch but leave the mode at NONE, so later moves
                    // in that gesture do nothing.
                    return true;
                }
                if (handle == 2) {
                    // The flip toggles at once on touch down; the rest of the gesture is ignored
                    // in the same way.
                    mirrored = !mirrored;
                    invalidate();
                    return true;
                }
                if (handle == 3) {
                    mode = RESIZE;
                } else if (onBitmap(x, y)) {
                    // A touch on the body outside edit mode asks to be selected, and the same
                    // gesture goes on to drag.
                    if (!inEdit && listener != null) {
                        listener.onSelect(this);
                    }
                    mode = DRAG;
                } else {
                    // Returning false from ACTION_DOWN gives up the whole gesture, so it passes to
                    // the layers beneath.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch only starts from a drag with exactly two pointers. A resize gesture
                // ignores extra fingers.
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = PINCH;
                    // These baselines make the first pinch move apply only the change since the
                    // second finger went down.
                    lastSpan = span(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
                    // Scaling and rotation pivot on the midpoint of the first two pointers.
                    turn(span(x0, y0, x1, y1), angle(x0, y0, x1, y1), (x0 + x1) / 2, (y0 + y1) / 2);
                } else if (mode == RESIZE) {
                    // The bitmap centre is mapped to view coordinates on each move, because
                    // earlier moves may have shifted it.
                    float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(c);
                    // The baseline is rebuilt from the previous touch point, since lastSpan and
                    // lastAngle are shared with pinch. For centre (100,100), last (150,100) and
                    // now (100,200), the span goes from 50 to 100 (scale 2) and the angle from 0
                    // to 90 (rotate 90°).
                    lastSpan = span(c[0], c[1], lastX, lastY);
                    lastAngle = angle(c[0], c[1], lastX, lastY);
                    turn(span(c[0], c[1], x, y), angle(c[0], c[1], x, y), c[0], c[1]);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any pointer ends the gesture; a pinch does not fall back to a drag with
                // the finger that remains.
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    /** Scales by span / lastSpan and rotates by angle - lastAngle about (px, py). */
    private void turn(float span, float angle, float px, float py) {
        // A zero span on either side skips scaling rather than dividing by zero or collapsing the
        // matrix; rotation still applies.
        if (lastSpan > 0 && span > 0) {
            matrix.postScale(span / lastSpan, span / lastSpan, px, py);
        }
        matrix.postRotate(angle - lastAngle, px, py);
        lastSpan = span;
        lastAngle = angle;
    }

    private static float span(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        // The result is in degrees, as Matrix.postRotate expects. atan2 spans −180..180, so a step
        // from 179 to −179 gives −358°, which turns the same as +2°.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }
}
