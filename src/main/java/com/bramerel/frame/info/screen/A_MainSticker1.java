/*
 * A custom View that stacks movable stickers and viewport layouts over a photo and fits the photo,
 * frame and overlay bitmaps inside the view. It also places tappable hotspot images at positions
 * from GardenFrameApp and records freehand strokes. Touches go first to free drawing when enabled,
 * then to hotspot taps, then to GestureHandler, which calls back into the Target methods here to
 * hit-test, read, apply and raise items. The order of the items list is shared state: it is the
 * drawing order, the reverse hit-test order, and its last element is the one reloadResources and
 * renderItem act on. The listeners are cast to ActMain1, and backgroundBitmap is read on every
 * draw, so both have to be set before use.
 */
package com.bramerel.frame.info.screen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.lormetor.photo.frames.editor.nature.effects.R;

import java.util.ArrayList;

import app.editor.FloatingImage;
import app.editor.GestureHandler;
import app.editor.PaintedPath;
import app.editor.StickerView;
import app.editor.ViewportLayout;

import app.frames.DialogCancelListener;
import app.frames.GardenFrameApp;
import app.frames.StickerRemoveListener;

public class A_MainSticker1 extends View implements GestureHandler.Target {
    /**
     * Empty marker interface; onItemDoubleTap casts whatever was passed to setOnTapListener to
     * ActMain1, so that activity has to be the listener in practice.
     */
    public static interface OnTapListener {
    }

    /**
     * Holds StickerView and ViewportLayout items in z-order: index 0 is drawn first and the last
     * element is drawn on top and hit-tested first.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public int count = 0;
    /**
     * Gets every touch that free drawing and hotspot taps do not consume, and drives the Target
     * callbacks below.
     */
    public final GestureHandler touchHandler = new GestureHandler(this);
    /**
     * Copy of the latest touch passed to applyItemState or selectItem; onDraw reads it for the
     * touch markers.
     */
    public final GestureHandler.TouchPoint touchState = new GestureHandler.TouchPoint();
    /**
     * Being true, the touch markers are drawn whenever touchState reports a pointer down.
     */
    public final boolean debugEnabled = true;
    public final int flags = 1;
    /**
     * Previous free-draw point, used as the control point of the next quadratic segment.
     */
    public float lastX;
    public float lastY;
    public final Paint debugPaint = new Paint();
    public Bitmap image;
    /**
     * Scratch rectangle refilled by each fit computation in onDraw; only left and top are used as
     * the letterbox offset, while right and bottom just repeat those margins. mapPoint reads
     * whatever the most recent computation left here.
     */
    public final RectF imageBounds = new RectF();
    /**
     * Pixel rectangle the photo was last drawn into; the frame and overlay are stretched to the
     * same rectangle.
     */
    public Rect imageRect;
    public OnButtonClickListener buttonClickListener;
    /**
     * Built once from shapeProvider positions; each hotspot's alpha field holds its 1-based slot
     * number, which is handed to the activity as selectedIndex.
     */
    public final ArrayList<FloatingImage> hotspots = new ArrayList<>();
    public boolean hotspotsInitialized = false;

    /**
     * Only the topmost item is reset, and a ViewportLayout on top is left alone; items must not be
     * empty, since get(-1) on an ArrayList throws.
     */
    public final void reloadResources(Context context) {
        Resources res = context.getResources();
        int index = items.size() - 1;
        Object item = items.get(index);
        if (item instanceof StickerView) {
            ((StickerView) item).resetToDefault(res);
        }
    }

    /**
     * Read once by the constructor into pathPaint, so changing it later does not recolor strokes.
     */
    public int pathColor = Color.RED;
    public Bitmap overlayBitmap;

    public Bitmap getOverlayBitmap() {
        return overlayBitmap;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public int getCount() {
        return count;
    }

    public Bitmap getImage() {
        return image;
    }

    @Override
    public final void readItemState(Object object, StickerView.StickerState out) {
        float x, y, scaleX, scaleY, rot;
        // flags is fixed at 1, so mirrored is true and flipX is true on every call.
        boolean mirrored = (flags & 1) != 0;
        boolean flipX = (flags & 2) == 0;
        if (object instanceof ViewportLayout) {
            ViewportLayout b = (ViewportLayout) object;
            x = b.focusX;
            y = b.focusY;
            scaleX = b.scaleX;
            scaleY = b.scaleY;
            rot = b.rotation;
        } else if (object instanceof StickerView) {
            StickerView t = (StickerView) object;
            x = t.centerX;
            y = t.centerY;
            scaleX = t.scaleX;
            scaleY = t.scaleY;
            rot = t.rotation;
        } else {
            StickerView sv = (StickerView) object;
            x = sv.centerX;
            y = sv.centerY;
            scaleX = sv.scaleX;
            scaleY = sv.scaleY;
            rot = sv.rotation;
        }
        out.set(x, y, flipX, (scaleX + scaleY) / 2.0f, !flipX, scaleX, scaleY, mirrored, rot);
    }

    @Override
    public final Object findItemAt(GestureHandler.TouchPoint touchPoint) {
        float x = touchPoint.x, y = touchPoint.y;
        int i = items.size() - 1;
        for (int j = i; j >= 0; j--) {
            Object o = items.get(j);
            if (o instanceof ViewportLayout) {
                ViewportLayout b = (ViewportLayout) o;
                if (x >= b.left && x <= b.left + b.width && y >= b.top && y <= b.top + b.height)
                    return o;
            }
        }
        for (int j = i; j >= 0; j--) {
            Object o = items.get(j);
            if (o instanceof StickerView) {
                StickerView t = (StickerView) o;
                if (t.mirrored && t.containsPoint(x, y)) return o;
            }
        }
        // Reuses i, which still holds the top index because the earlier loops counted with j.
        for (; i >= 0; i--) {
            Object o = items.get(i);
            if (o instanceof StickerView) {
                StickerView t = (StickerView) o;
                if (!t.mirrored && t.containsPoint(x, y)) return o;
            }
        }
        return null;
    }

    @Override
    public final void onItemDoubleTap(Object object, GestureHandler.TouchPoint touchPoint) {
        ActMain1 activitySticker = (ActMain1) tapListener;
        if (object != null) {
            if (!(object instanceof StickerView) || ((StickerView) object).mirrored) {
                // Any exception while building or showing the confirmation is swallowed, so the
                // double tap then has no visible effect.
                try {
                    AlertDialog.Builder d = new AlertDialog.Builder(activitySticker);
                    d.setMessage("Are you sure want to remove ?");
                    d.setCancelable(true);
                    d.setPositiveButton("Yes", new StickerRemoveListener(activitySticker, object));
                    d.setNegativeButton("No", new DialogCancelListener());
                    d.create().show();
                } catch (Exception e) {
                }

                return;
            } else {
                // Stored on the activity so the option listeners can reach the chosen sticker and
                // the touch that opened the dialog.
                activitySticker.selectedItem = (StickerView) object;
                activitySticker.touchPoint = touchPoint;
                Dialog dialog = new Dialog(activitySticker);
                // The feature has to be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_double_tap);
                // Back presses and outside taps do not close it; only the button listeners can.
                dialog.setCancelable(false);
                dialog.show();
                LinearLayout linDoubleCLick1 = (LinearLayout) dialog
                        .findViewById(R.id.linDoubleCLick1);
                LinearLayout linDoubleCLick2 = (LinearLayout) dialog
                        .findViewById(R.id.linDoubleCLick2);
                LinearLayout linDoubleCLick4 = (LinearLayout) dialog
                        .findViewById(R.id.linDoubleCLick4);
                linDoubleCLick4.setOnClickListener(activitySticker.new DismissDialogListener(
                        dialog));
                LinearLayout linDoubleCLick3 = (LinearLayout) dialog
                        .findViewById(R.id.linDoubleCLick3);
                linDoubleCLick3.setOnClickListener(activitySticker.new FlipPhotoListener(
                        dialog, object));
                linDoubleCLick1.setOnClickListener(activitySticker.new OpenGpuListener(
                        dialog, object));
                linDoubleCLick2.setOnClickListener(activitySticker.new OpenAlbumListener(
                        dialog));
            }
        }

    }

    @Override
    public final boolean applyItemState(Object object, StickerView.StickerState stickerState, GestureHandler.TouchPoint touchPoint) {
        touchState.set(touchPoint);
        boolean result;

        if (object instanceof StickerView) {
            result = ((StickerView) object).applyState(stickerState);
        } else {
            ((ViewportLayout) object).applyTransform(stickerState);
            result = false;
        }
        if (result) {
            invalidate();
        }
        return result;
    }

    @Override
    public final void selectItem(Object object, GestureHandler.TouchPoint touchPoint) {
        touchState.set(touchPoint);
        if ((object) != null) {
            items.remove(object);
            items.add((object));
        }
        invalidate();

    }
    public OnTapListener tapListener;
    public Bitmap backgroundBitmap;

    @Override
    @SuppressLint("DrawAllocation")
    public final void onDraw(Canvas canvas) {
        int itemCount;
        Object object;
        int index;
        super.onDraw(canvas);

        // Fits the bitmap to the view width and falls back to the height when too tall. Example: a
        // 1000x500 bitmap (aspect 2) in an 800x1200 view gets height 400 and the rect
        // (0,400,800,800); in an 800x300 view 400 exceeds 300, so it becomes 600x300 at
        // (100,0,700,300).
        if (this.image == null && this.backgroundBitmap != null) {
            float aspect = this.backgroundBitmap.getWidth() * 1.0f / (((float) this.backgroundBitmap.getHeight()) * 1.0f);
            float scaledHeight = ((float) getWidth() * 1.0f) / aspect;
            float scaledWidth = (float) getWidth();
            this.imageBounds.top = (((float) getHeight()) - scaledHeight) / 2.0f;
            this.imageBounds.bottom = (((float) getHeight()) - scaledHeight) / 2.0f;
            this.imageBounds.left = 0.0f;
            this.imageBounds.right = 0.0f;
            if (scaledHeight > (((float) getHeight()) * 1.0f)) {
                scaledHeight = (float) getHeight();
                scaledWidth = (((float) getHeight()) * 1.0f) * aspect;
                this.imageBounds.left = (((float) getWidth()) - scaledWidth) / 2.0f;
                this.imageBounds.right = (((float) getWidth()) - scaledWidth) / 2.0f;
                this.imageBounds.top = 0.0f;
                this.imageBounds.bottom = 0.0f;
            }
            Rect rect1 = new Rect((int) this.imageBounds.left, (int) this.imageBounds.top, (int) (this.imageBounds.left + scaledWidth), (int) (this.imageBounds.top + scaledHeight));
            canvas.drawBitmap(this.backgroundBitmap, null, rect1, null);
        }

        // Frame bounds used to clip viewport layouts
        float frameAspect = this.backgroundBitmap.getWidth() * 1.0f / (((float) this.backgroundBitmap.getHeight()) * 1.0f);
        // Same fit as above, applied to backgroundBitmap whether or not a photo is set, so that
        // bitmap must be non-null by the first draw.
        float frameHeight = ((float) getWidth() * 1.0f) / frameAspect;
        float frameWidth = (float) getWidth();
        this.imageBounds.top = (((float) getHeight()) - frameHeight) / 2.0f;
        this.imageBounds.bottom = (((float) getHeight()) - frameHeight) / 2.0f;
        this.imageBounds.left = 0.0f;
        this.imageBounds.right = 0.0f;
        if (frameHeight > (((float) getHeight()) * 1.0f)) {
            frameHeight = (float) getHeight();
            frameWidth = (((float) getHeight()) * 1.0f) * frameAspect;
            this.imageBounds.left = (((float) getWidth()) - frameWidth) / 2.0f;
            this.imageBounds.right = (((float) getWidth()) - frameWidth) / 2.0f;
            this.imageBounds.top = 0.0f;
            this.imageBounds.bottom = 0.0f;
        }
        // Edges are truncated to whole pixels when converted to a Rect.
        Rect frameRect = new Rect((int) this.imageBounds.left, (int) this.imageBounds.top, (int) (this.imageBounds.left + frameWidth), (int) (this.imageBounds.top + frameHeight));

        itemCount = this.items.size();
        for (index = 0; index < itemCount; index++) {
            object = this.items.get(index);

            if (object instanceof ViewportLayout) {
                canvas.save();
                canvas.clipRect(frameRect);
                // Drawing a viewport layout always fails
                throw new NullPointerException();
            }
            // Non-mirrored stickers are drawn here, beneath the photo, frame and overlay.
            if ((object) instanceof StickerView && !((StickerView) object).mirrored) {
                ((StickerView) object).draw(canvas);

            }

        }
        if (this.image != null) {
            // Repeats the fit for the photo, leaving its offset in imageBounds for mapPoint.
            float aspect = ((float) this.image.getWidth()) * 1.0F / (((float) this.image.getHeight()) * 1.0F);

            float scaledHeight = ((float) getWidth() * 1.0f) / aspect;

            float scaledWidth = (float) getWidth();
            this.imageBounds.top = (((float) getHeight()) - scaledHeight) / 2.0f;
            this.imageBounds.bottom = (((float) getHeight()) - scaledHeight) / 2.0f;
            this.imageBounds.left = 0.0f;
            this.imageBounds.right = 0.0f;
            if (scaledHeight > (((float) getHeight()) * 1.0f)) {
                scaledHeight = (float) getHeight();
                scaledWidth = (((float) getHeight()) * 1.0f) * aspect;
                this.imageBounds.left = (((float) getWidth()) - scaledWidth) / 2.0f;
                this.imageBounds.right = (((float) getWidth()) - scaledWidth) / 2.0f;
                this.imageBounds.top = 0.0f;
                this.imageBounds.bottom = 0.0f;
            }
            this.imageRect = new Rect((int) this.imageBounds.left, (int) this.imageBounds.top, (int) (this.imageBounds.left + scaledWidth), (int) (this.imageBounds.top + scaledHeight));
            Rect rect = this.imageRect;
            canvas.clipRect(rect);
            Bitmap bitmap = this.image;
            canvas.drawBitmap(bitmap, null, rect, null);

            Bitmap bitmapFrame = this.backgroundBitmap;
            if (bitmapFrame != null) {
                canvas.drawBitmap(bitmapFrame, null, this.imageRect, null);
            }

            if (this.overlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, null, imageRect, null);
            }

            Bitmap stickerBitmap = this.stickerBitmap;

            // Hotspots are created on the first draw that has a photo and non-null positions; a
            // null result is retried on later draws. Each relative position goes through mapPoint,
            // and every hotspot shares the stickerBitmap of that moment.
            if (!hotspotsInitialized) {
                float[][] positions = shapeProvider.getGardenFramePositions(shapeIndex);

                if (positions != null) {
                    for (int pos = 0; pos < positions.length; pos++) {
                        float relX = positions[pos][0];
                        float relY = positions[pos][1];
                        PointF point = mapPoint(basePoint, relX, relY);
                        FloatingImage hotspot = new FloatingImage(stickerBitmap, point.x, point.y);
                        hotspot.alpha = pos + 1;
                        hotspots.add(hotspot);
                    }
                    hotspotsInitialized = true;
                }
            }

            // Selected hotspots are skipped; drawBitmap places each bitmap's top-left corner at
            // centerX, centerY.
            for (int j = 0; j < hotspots.size(); j++) {
                if (!hotspots.get(j).selected) {
                    FloatingImage hotspot = hotspots.get(j);
                    hotspot.paint.setAntiAlias(true);
                    canvas.save();
                    hotspot.paint.setColor(Color.WHITE);
                    canvas.drawBitmap(hotspot.bitmap, hotspot.centerX, hotspot.centerY, hotspot.paint);
                    canvas.restore();
                }
            }

        }

        index = 0;
        // Second pass: mirrored stickers go above the photo and hotspots.
        for (; index < itemCount; index++) {
            object = this.items.get(index);
            if (!((object) instanceof ViewportLayout)) {
                if ((object) instanceof StickerView && ((StickerView) object).mirrored) {
                    ((StickerView) object).draw(canvas);
                }
            } else {
                canvas.save();
                canvas.clipRect(frameRect);
                // Drawing a viewport layout always fails
                throw new NullPointerException();
            }
        }

        // Each finished stroke is drawn with the Paint it was stored with.
        for (PaintedPath paintedPath : drawnPaths) {
            canvas.drawPath(paintedPath.path,paintedPath.paint);
        }

        // The stroke in progress, which is empty outside free drawing.
        canvas.drawPath(currentPath, pathPaint);

        if (this.debugEnabled && this.touchState.isDown) {
            Paint paint = this.debugPaint;
            paint.setColor(Color.BLUE);
            paint.setStrokeWidth(1.0F);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            // At most two pointers are shown. Each circle's radius is the touch pressure times 40.
            int pointers = Math.min(this.touchState.pointerCount, 2);

            for (int pointer = 0; pointer < pointers; pointer++) {
                canvas.drawCircle(this.touchState.xs[pointer], this.touchState.ys[pointer], ((this.touchState.pressures[pointer] * 20.0f) * 2.0f),
                        paint);
            }

            // A line joins the two pointers during a two-finger gesture.
            if (pointers == 2) {
                paint.setStrokeWidth(2.0f);
                canvas.drawLine(this.touchState.xs[0], this.touchState.ys[0], this.touchState.xs[1], this.touchState.ys[1],
                        paint);
            }
        }
    }


    public void setOverlayBitmap(Bitmap overlayBitmap) {
        this.overlayBitmap = overlayBitmap;
    }

    /**
     * Supplies the hotspot positions for shapeIndex.
     */
    public final GardenFrameApp shapeProvider;

    /**
     * Unlike setOverlayBitmap, this triggers a redraw at once.
     */
    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;

        invalidate();
    }

    /**
     * Maps a position through basePoint and the photo's size, relative to the latest imageBounds
     * offset. Needs a non-null photo and basePoint. Example: basePoint (1000,800), left 100, top 0
     * and a 500x400 photo give offsets 800 and 800, so dx 0.5 maps to x = 100 + 1.6 * 0.5 = 100.8.
     */
    public final PointF mapPoint(Point basePoint, float dx, float dy) {
        PointF output = new PointF();

        Bitmap image = getImage();

        // Get base image dimensions
        int baseWidth = image.getWidth() / 1;
        int baseHeight = image.getHeight() / 1;

        // Calculate offset
        int offsetX = (int) (basePoint.x - imageBounds.left * 2);
        int offsetY = (int) (basePoint.y - imageBounds.top * 2);

        // Map point
        float mappedX = imageBounds.left + ((offsetX * 1.0f / baseWidth * 1.0f) * dx);
        float mappedY = imageBounds.top + ((offsetY * 1.0f / baseHeight * 1.0f) * dy);

        output.x = mappedX;
        output.y = mappedY;

        return output;
    }

    /**
     * Template for new strokes; each finished stroke keeps its own copy.
     */
    public final Paint pathPaint;
    public Path currentPath;
    /**
     * When true, onTouchEvent treats every touch as drawing and skips hotspots and gestures.
     */
    public boolean freeDrawEnabled;
    public final ArrayList<PaintedPath> drawnPaths;
    /**
     * Selects which position set shapeProvider returns; set it before the first draw with a photo.
     */
    public int shapeIndex;
    public Point basePoint;
    /**
     * Bitmap used for every hotspot; only its value at hotspot creation matters.
     */
    public Bitmap stickerBitmap;

    public A_MainSticker1(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Created before any draw because onDraw calls it once a photo is present.
        shapeProvider = new GardenFrameApp();

        pathPaint = new Paint();

        // Set up the paint properties for drawing
        pathPaint.setStrokeWidth(10);
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        // Field initializers ran before this body, so pathColor is already red here.
        pathPaint.setColor(pathColor);

        // Initialize the path for drawing
        currentPath = new Path();

        // Initialize the list of drawn paths
        drawnPaths = new ArrayList<>();

    }

    /**
     * Fits only the topmost item: a sticker to the clip path when one is given, else to the
     * rectangle; any other top item is treated as a ViewportLayout and fitted to the screen. Items
     * must not be empty.
     */
    public final void renderItem(Context context, RectF visibleArea, Path clipPath) {
        Resources resources = context.getResources();
        int lastIndex = this.items.size() - 1;

        if (clipPath != null) {
            Object item = this.items.get(lastIndex);
            if (item instanceof StickerView) {
                ((StickerView) item).fitToClip(resources, visibleArea, clipPath);
                return;
            }
        } else {
            Object item = this.items.get(lastIndex);
            if (item instanceof StickerView) {
                ((StickerView) item).fitToRect(resources, visibleArea);
                return;
            }
        }
        ((ViewportLayout) this.items.get(lastIndex)).fitToScreen(resources, visibleArea);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked here, so secondary-pointer actions match no case and only
        // trigger a redraw.
        if (freeDrawEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Handle touch down event
                    currentPath.reset();
                    currentPath.moveTo(event.getX(), event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Handle touch move event
                    currentPath.quadTo(lastX, lastY, (event.getX() + lastX) / 2, (event.getY() + lastY) / 2);
                    lastX = event.getX();
                    lastY = event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    // Handle touch up event
                    currentPath.lineTo(lastX, lastY);
                    // The Paint is copied so later changes to pathPaint leave finished strokes
                    // unchanged, and a new Path is started so the next down does not reset the
                    // stored one.
                    drawnPaths.add(new PaintedPath(currentPath, new Paint(pathPaint)));
                    currentPath = new Path();
                    break;
            }

            invalidate();
            return true;
        } else {
            // Only a press that lands in an unselected hotspot is taken here; the first match
            // wins, and any other press falls through to the gesture handler.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // View coordinates, shifted left by FloatingImage.defaultScale, are compared
                // against the hotspot bounds.
                float touchX = event.getX() - FloatingImage.defaultScale;
                float touchY = event.getY();

                for (int i = 0; i < hotspots.size(); i++) {
                    FloatingImage hotspot = hotspots.get(i);
                    if (hotspot != null && hotspot.bounds.contains(touchX, touchY)) {
                        if (!hotspot.selected) {
                            // buttonClickListener has to be ActMain1; it receives the 1-based
                            // slot, free drawing is turned off on its sticker view, and the album
                            // opens with request code 100.
                            ActMain1 activityCollage = (ActMain1) this.buttonClickListener;
                            activityCollage.selectedIndex = hotspot.alpha;
                            activityCollage.stickerView.freeDrawEnabled = false;

                            Intent intent = new Intent(activityCollage, ActAlbum.class);
                            activityCollage.startActivityForResult(intent, 100);
                            return true;
                        }
                    }
                }
            }
        }

        // Everything not taken above, including presses that miss every hotspot, drives sticker
        // gestures.
        return this.touchHandler.onTouchEvent(event);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }


    public static interface OnButtonClickListener {
    }

    /**
     * The listener is used only by onItemDoubleTap, which casts it to ActMain1.
     */
    public void setOnTapListener(OnTapListener listener) {
        this.tapListener = listener;
    }

}
