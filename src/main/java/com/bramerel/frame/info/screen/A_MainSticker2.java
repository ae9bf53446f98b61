/*
 * Custom view for a frame editor that stacks stickers, a fitted photo with its background and
 * overlay, tappable photo-slot markers and freehand strokes, and sends each touch either to stroke
 * drawing or to gesture handling. The view serves as the GestureHandler.Target for its own handler
 * through findItemAt, selectItem, readItemState and applyItemState, so the stickers list is both
 * the hit-test order and the paint order, with its last element on top. onDraw fits the image to
 * the view, builds hotspot markers once from the frame provider and records imageRect. Taps on an
 * unselected marker and double taps hand control to the host activity, which must be an ActMain2.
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
import app.frames.NatureEffectApp;
import app.frames.RemoveItemClickListener;

public class A_MainSticker2 extends View implements GestureHandler.Target {
    /**
     * Holds both StickerView and ViewportLayout items; list order is paint order, and the last
     * element is topmost, which is why selectItem moves a touched item to the end.
     */
    public final ArrayList<Object> stickers;
	public int count = 0;
	public final GestureHandler touchHelper;
	public final GestureHandler.TouchPoint touchState;
	public final boolean showTouchDebug = true;
	public final Paint debugPaint;
	public final RectF imageBounds;
	public OnTapListener tapListener;
	public OnButtonClickListener buttonListener;
	public final Paint drawPaint;

	public final ArrayList<PaintedPath> paths;

	public boolean drawMode;
	/**
	 * When set, background is drawn over the image in the same rectangle and overlay is drawn on
	 * top of both.
	 */
	public Bitmap image, background, overlay;
	/**
	 * Set by onDraw to the integer rectangle the image was drawn into; null until the first draw
	 * with a non-null image.
	 */
	public Rect imageRect;
	/**
	 * Previous touch point of the current stroke, used as the curve control point on the next
	 * move.
	 */
	public float lastX, lastY;

	// photo slot hotspots on the frame
	public final ArrayList<FloatingImage> hotspots;
	/**
	 * Becomes true once hotspots are built from frame positions; while false, onDraw retries on
	 * each draw that has an image.
	 */
	public boolean hotspotsReady;
	/**
	 * Reference point that mapPoint scales slot positions against; must be set before the first
	 * draw with an image.
	 */
	public Point anchor;
	public Bitmap handleBitmap;
	/**
	 * Frame number passed to the provider to look up slot positions.
	 */
	public int frameIndex;

	/**
	 * Fixed at 1, so readItemState always reports flipX true, flipY false and mirrored true.
	 */
	public final int flags = 1;

	public int penColor = Color.RED;
	public final NatureEffectApp frameProvider;
	/**
	 * Stroke in progress; it is drawn every frame and replaced by a new Path when a stroke ends,
	 * so the saved stroke is not reset by the next touch down.
	 */
	public Path mPath;


	/**
	 * Stores the touch point and moves a non-null item to the end of stickers so it draws on top
	 * and is hit first; remove drops only the first matching entry. A null item only updates the
	 * point and redraws.
	 */
	@Override
	public final void selectItem(Object item, GestureHandler.TouchPoint point) {
		this.touchState.set(point);
		if (item != null) {
			ArrayList<Object> items = this.stickers;
			items.remove(item);
			items.add(item);
		}
		invalidate();
	}

	/**
	 * Searches from top to bottom in three passes, so any viewport under the finger wins over any
	 * sticker, and a mirrored sticker wins over a plain one even when it sits lower in the list.
	 * Returns null when nothing is hit, including on an empty list.
	 */
	@Override
	public final Object findItemAt(GestureHandler.TouchPoint point) {
		float touchX = point.x;
		float touchY = point.y;
		ArrayList<Object> items = this.stickers;
		int lastIndex = items.size() - 1;
		boolean hit;
		int i;

		// viewport layers first
		for (i = lastIndex; i >= 0; --i) {
			Object item = items.get(i);
			if (item instanceof ViewportLayout) {
				ViewportLayout layer = (ViewportLayout) item;
				// The hit box spans the layer's left/top and its width and height.
				hit = touchX >= layer.left && touchX <= layer.left + layer.width && touchY >= layer.top && touchY <= layer.top + layer.height;
				if (hit) return item;
			}
		}

		// stickers drawn above the frame image
		for (i = lastIndex; i >= 0; --i) {
			Object item = items.get(i);
			if (item instanceof StickerView) {
				StickerView sticker = (StickerView) item;
				if (sticker.mirrored && sticker.containsPoint(touchX, touchY)) return item;
			}
		}

		// stickers drawn below the frame image
		for (i = lastIndex; i >= 0; --i) {
			Object item = items.get(i);
			if (item instanceof StickerView) {
				StickerView sticker = (StickerView) item;
				if (!sticker.mirrored && sticker.containsPoint(touchX, touchY)) return item;
			}
		}

		return null;
	}

	/**
	 * Requires tapListener to be an ActMain2, since it is cast unconditionally. A null item does
	 * nothing; a non-mirrored sticker gets the four-button options dialog, and any other item
	 * falls through to a remove confirmation.
	 */
	@Override
	public final void onItemDoubleTap(Object item, GestureHandler.TouchPoint touchPoint) {
		ActMain2 main = (ActMain2) this.tapListener;
		if (item != null) {
			if (item instanceof StickerView) {
				StickerView sticker = (StickerView) item;
				if (!sticker.mirrored) {
					// The activity keeps the sticker and touch point so its button listeners can
					// reach them.
					main.pendingSticker = sticker;
					main.touchPoint = touchPoint;
					final Dialog dialog = new Dialog(main);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.setContentView(R.layout.dialog_double_tap);
					dialog.setCancelable(false);
					dialog.show();
					LinearLayout albumButton = dialog.findViewById(R.id.linDoubleCLick2);
					LinearLayout filterButton = dialog.findViewById(R.id.linDoubleCLick1);
					LinearLayout dismissButton = dialog.findViewById(R.id.linDoubleCLick4);
					dismissButton.setOnClickListener(main.new DismissListener(dialog));
					LinearLayout flipButton = dialog.findViewById(R.id.linDoubleCLick3);
					flipButton.setOnClickListener(main.new FlipClickListener(dialog, item));
					filterButton.setOnClickListener(main.new GpuOpenListener(dialog, item));
					albumButton.setOnClickListener(main.new AlbumOpenListener(dialog));
					return;
				}
			}
			try {
				AlertDialog.Builder removeDialog = new AlertDialog.Builder(main);
				removeDialog.setMessage("Are you sure want to remove ?");
				removeDialog.setCancelable(true);
				removeDialog.setPositiveButton("Yes", new RemoveItemClickListener(main, item));
				removeDialog.setNegativeButton("No", new DialogCancelListener());
				removeDialog.create().show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Hands the gesture's new transform to the item. Stickers report whether they changed, and
	 * only then is a redraw requested; any other item is cast to ViewportLayout, transformed, and
	 * always reported as unchanged.
	 */
	@Override
	public final boolean applyItemState(Object item, StickerView.StickerState stickerState, GestureHandler.TouchPoint point) {
		this.touchState.set(point);
		boolean changed;
		if (item instanceof StickerView) {
			changed = ((StickerView) item).applyState(stickerState);
		} else {
			ViewportLayout viewport = (ViewportLayout) item;
			viewport.applyTransform(stickerState);
			changed = false;
		}
		if (changed) this.invalidate();
		return changed;
	}

	/**
	 * Fills outState with the item's current transform so a gesture starts from it. The flip and
	 * mirror flags come from flags rather than the item, and the single scale is the mean of both
	 * axes, e.g. scaleX 2 and scaleY 1 give 1.5.
	 */
	@Override
	public final void readItemState(Object item, StickerView.StickerState outState) {
		boolean isViewport = item instanceof ViewportLayout;
		float centerX, centerY, avgScale, scaleX, scaleY;
		boolean flipX, flipY, mirrored;
		if (isViewport) {
			ViewportLayout v = (ViewportLayout) item;
			centerX = v.focusX;
			centerY = v.focusY;
			flipX = (this.flags & 2) == 0;
			scaleX = v.scaleX;
			scaleY = v.scaleY;
			avgScale = (scaleX + scaleY) / 2.0F;
			flipY = (this.flags & 2) != 0;
			mirrored = (this.flags & 1) != 0;
			outState.set(centerX, centerY, flipX, avgScale, flipY, scaleX, scaleY, mirrored, v.rotation);
			return;
		}

		if (item instanceof StickerView) {
			StickerView s = (StickerView) item;
			centerX = s.centerX;
			centerY = s.centerY;
			flipX = (this.flags & 2) == 0;
			scaleX = s.scaleX;
			scaleY = s.scaleY;
			avgScale = (scaleX + scaleY) / 2.0F;
			flipY = (this.flags & 2) != 0;
			mirrored = (this.flags & 1) != 0;
			outState.set(centerX, centerY, flipX, avgScale, flipY, scaleX, scaleY, mirrored, s.rotation);
			return;
		}


		StickerView s = (StickerView) item;
		centerX = s.centerX;
		centerY = s.centerY;
		flipX = (this.flags & 2) == 0;
		scaleX = s.scaleX;
		scaleY = s.scaleY;
		avgScale = (scaleX + scaleY) / 2.0F;
		flipY = (this.flags & 2) != 0;
		mirrored = (this.flags & 1) != 0;
		outState.set(centerX, centerY, flipX, avgScale, flipY, scaleX, scaleY, mirrored, s.rotation);

	}

	/**
	 * Paint order is non-mirrored stickers, then the image with background, overlay and unselected
	 * hotspot markers, then mirrored stickers, saved strokes, the live stroke and touch debug
	 * marks. Requires image or background to be non-null, since one of them sizes dest.
	 */
	@Override
	@SuppressLint("DrawAllocation")
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap img = this.image;
		RectF bounds = this.imageBounds;
		// Without an image, the background alone is fitted and drawn beneath the stickers.
		if (img == null && this.background != null) {
			// Fits the bitmap to the view width and centres it vertically, e.g. a 1000x500 bitmap
			// in a 1080x1920 view gets height 540 and top 690; if that height would overflow, it
			// fits the height instead, so a 500x1000 bitmap becomes 960 wide with left 60.
			float bgRatio = this.background.getWidth() * 1.0F / this.background.getHeight() * 1.0F;
			float destHeight = this.getWidth() * 1.0F / bgRatio;
			float destWidth = this.getWidth();
			bounds.top = (this.getHeight() - destHeight) / 2.0F;
			bounds.bottom = (this.getHeight() - destHeight) / 2.0F;
			bounds.left = 0.0F;
			bounds.right = 0.0F;
			if (destHeight > this.getHeight() * 1.0F) {
				destHeight = this.getHeight();
				destWidth = this.getHeight() * 1.0F * bgRatio;
				bounds.left = (this.getWidth() - destWidth) / 2.0F;
				bounds.right = (this.getWidth() - destWidth) / 2.0F;
				bounds.top = 0.0F;
				bounds.bottom = 0.0F;
			}
			Rect dest = new Rect((int) bounds.left, (int) bounds.top, (int) (bounds.left + destWidth), (int) (bounds.top + destHeight));
			canvas.drawBitmap(this.background, null, dest, null);
		}

		// redo bounding calculation (same as above), on the image while no background is set
		Bitmap fitted = this.background != null ? this.background : img;
		float bgRatio = fitted.getWidth() * 1.0F / fitted.getHeight() * 1.0F;
		float destHeight = this.getWidth() * 1.0F / bgRatio;
		float destWidth = this.getWidth();
		bounds.top = (this.getHeight() - destHeight) / 2.0F;
		bounds.bottom = (this.getHeight() - destHeight) / 2.0F;
		bounds.left = 0.0F;
		bounds.right = 0.0F;
		if (destHeight > this.getHeight() * 1.0F) {
			destHeight = this.getHeight();
			destWidth = this.getHeight() * 1.0F * bgRatio;
			bounds.left = (this.getWidth() - destWidth) / 2.0F;
			bounds.right = (this.getWidth() - destWidth) / 2.0F;
			bounds.top = 0.0F;
			bounds.bottom = 0.0F;
		}
		Rect dest = new Rect((int) bounds.left, (int) bounds.top, (int) (bounds.left + destWidth), (int) (bounds.top + destHeight));

		// draw stickers
		ArrayList<Object> items = this.stickers;
		int itemCount = items.size();

		// This first pass paints only non-mirrored stickers, so the image drawn next lies over
		// them.
		for (int i = 0; i < itemCount; ++i) {
			Object layer = items.get(i);
			if (layer instanceof ViewportLayout) {
				canvas.save();
				canvas.clipRect(dest);
				// drawing viewport layers is not supported
				throw new NullPointerException();
			} else if (layer instanceof StickerView) {
				StickerView sticker = (StickerView) layer;
				if (!sticker.mirrored) {
					sticker.draw(canvas);
				}
			}
		}

		if (this.image != null) {
			bgRatio = this.image.getWidth() * 1.0F / this.image.getHeight() * 1.0F;
			destHeight = this.getWidth() * 1.0F / bgRatio;
			destWidth = this.getWidth();
			bounds.top = (this.getHeight() - destHeight) / 2.0F;
			bounds.bottom = (this.getHeight() - destHeight) / 2.0F;
			bounds.left = 0.0F;
			bounds.right = 0.0F;
			if (destHeight > this.getHeight() * 1.0F) {
				destHeight = this.getHeight();
				destWidth = this.getHeight() * 1.0F * bgRatio;
				bounds.left = (this.getWidth() - destWidth) / 2.0F;
				bounds.right = (this.getWidth() - destWidth) / 2.0F;
				bounds.top = 0.0F;
				bounds.bottom = 0.0F;
			}

			this.imageRect = new Rect((int) bounds.left, (int) bounds.top, (int) (bounds.left + destWidth), (int) (bounds.top + destHeight));
			// The clip is never restored, so everything drawn after this in the same pass,
			// including mirrored stickers and strokes, stays inside imageRect.
			canvas.clipRect(imageRect);

			canvas.drawBitmap(this.image, null, imageRect, null);

			Bitmap bg = this.background;
			if (bg != null) {
				// Drawn over the image in the same rectangle, so the photo shows through the
				// background's transparent areas.
				canvas.drawBitmap(bg, null, imageRect, null);
			}

			Bitmap ov = overlay;
			if (ov != null) {
				canvas.drawBitmap(ov, null, imageRect, null);
			}

			ArrayList<FloatingImage> localHotspots = this.hotspots;
			// Markers are built once per view; if the provider returns null for frameIndex,
			// nothing is added and the lookup repeats on the next draw.
			if (!this.hotspotsReady) {
				float[][] positions = this.frameProvider.getEffectPositions(this.frameIndex);
				if (positions != null) {
					int idx = 0;
					for (float[] pos : positions) {
						float px = pos[0], py = pos[1];
						PointF mapped = this.mapPoint(this.anchor, px, py);
						FloatingImage spot = new FloatingImage(this.handleBitmap, mapped.x, mapped.y);
						// alpha holds the 1-based slot number, which onTouchEvent reads back as
						// the index sent to the activity.
						spot.alpha = ++idx;
						localHotspots.add(spot);
					}
					this.hotspotsReady = true;
				}
			}

			int hotspotCount = localHotspots.size();
			for (int j = 0; j < hotspotCount; ++j) {
				boolean selected = localHotspots.get(j).selected;
				// Selected markers are skipped here, and onTouchEvent also ignores taps on them.
				if (!selected) {
					FloatingImage spot = localHotspots.get(j);
					Paint tint = spot.paint;
					tint.setAntiAlias(true);
					canvas.save();
					tint.setColor(Color.WHITE);
					// The bitmap's top-left corner is placed at the spot's stored point.
					canvas.drawBitmap(spot.bitmap, spot.centerX, spot.centerY, tint);
					canvas.restore();
				}
			}
		}

		for (int i = 0; i < itemCount; ++i) {
			Object layer = items.get(i);
			if (layer instanceof ViewportLayout) {
				canvas.save();
				canvas.clipRect(dest);
				// drawing viewport layers is not supported
				throw new NullPointerException();
			} else if (layer instanceof StickerView) {
				StickerView sticker = (StickerView) layer;
				if (sticker.mirrored) {
					sticker.draw(canvas);
				}
			}
		}
		// Each finished stroke keeps its own paint copy, so later pen changes do not recolour it.
		for (PaintedPath pp : paths) canvas.drawPath(pp.path, pp.paint);
		canvas.drawPath(mPath, drawPaint);
		if (this.showTouchDebug) {
			final GestureHandler.TouchPoint tp = this.touchState;
			if (tp.isDown) {
				Paint debugPaint = this.debugPaint;
				debugPaint.setColor(Color.BLUE);
				debugPaint.setStrokeWidth(1.0F);
				debugPaint.setStyle(Paint.Style.STROKE);
				debugPaint.setAntiAlias(true);
				// Up to two pointers are shown, each as a circle of radius pressure times 40, e.g.
				// pressure 0.5 gives 20 px; when there are two pointers, a line also joins them.
				final int loopCount = Math.min(tp.pointerCount, 2);

				for (int idx = 0; idx < loopCount; ++idx) {
					canvas.drawCircle(tp.xs[idx], tp.ys[idx], tp.pressures[idx] * 20.0F * 2.0F, debugPaint);
				}

				if (loopCount == 2) {
					debugPaint.setStrokeWidth(2.0F);
					canvas.drawLine(tp.xs[0], tp.ys[0], tp.xs[1], tp.ys[1], debugPaint);
				}
			}
		}

	}

	/**
	 * In draw mode every event feeds the stroke and is consumed. Otherwise a touch down on an
	 * unselected hotspot opens the album picker, and every other event goes to the gesture
	 * handler.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouchEvent(MotionEvent event) {
		if (drawMode) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					mPath.reset();
					mPath.moveTo(event.getX(), event.getY());
					lastX = event.getX();
					lastY = event.getY();
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					float currentX = event.getX();
					float currentY = event.getY();
					// Curves to the midpoint of the last and current points, with the last point
					// as control, to smooth the line; e.g. last (0,0) and current (10,20) end the
					// segment at (5,10).
					float midX = (currentX + lastX) / 2;
					float midY = (currentY + lastY) / 2;
					mPath.quadTo(lastX, lastY, midX, midY);
					lastX = currentX;
					lastY = currentY;
					break;
				}
				case MotionEvent.ACTION_UP: {
					// Closes the gap from the last midpoint to the final touch point before the
					// stroke is saved.
					mPath.lineTo(lastX, lastY);
					// The paint is copied so the saved stroke keeps the colour and width in force
					// at this moment.
					paths.add(new PaintedPath(mPath, new Paint(drawPaint)));
					mPath = new Path();
					break;
				}
			}
			invalidate();
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// View coordinates are compared against hotspot bounds, shifted by
			// FloatingImage.defaultScale, the width of the "+" marker.
			float x  = event.getX() - FloatingImage.defaultScale;
			float y = event.getY();
			for (int i = 0; i < this.hotspots.size(); i++) {
				FloatingImage hotspot = this.hotspots.get(i);
				if (hotspot != null) {
					boolean contains = hotspot.bounds.contains(x, y);
					if (contains && !hotspot.selected) {
						int frameIdx = hotspot.alpha;
						// Requires buttonListener to be an ActMain2; drawing is turned off there,
						// and request code 100 identifies the album result.
						ActMain2 main = (ActMain2) this.buttonListener;
						main.selectedIndex = frameIdx;
						main.stickerView.drawMode = false;
						main.startActivityForResult(new Intent(main, ActAlbum.class), 100);
						return true;
					}
				}
			}
		}
		return this.touchHelper.onTouchEvent(event);
	}

	/**
	 * Scales a slot offset by the anchor-to-bitmap ratio on each axis and shifts it by the image
	 * bounds; the int cast truncates before the division. E.g. anchor x 1000, left 50 and width
	 * 500 give (1000-100)/500 = 1.8, so offsetX 100 maps to 230. Needs a non-null image and
	 * anchor, and imageBounds must already hold the image's fitted bounds, as they do when onDraw
	 * calls it.
	 */
	public final PointF mapPoint(Point anchor, float offsetX, float offsetY) {
		PointF result = new PointF();
		Bitmap bmp = getImage();
		float rawX = (float) anchor.x;
		float rawY = (float) anchor.y;
		int scaledHeight = bmp.getHeight() / 1;
		int scaledWidth = bmp.getWidth() / 1;
		float top = this.imageBounds.top;
		float left = this.imageBounds.left;
		result.x = (int) (rawX - 2.0F * left) * 1.0F / scaledWidth * 1.0F * offsetX + left;
		result.y = offsetY * ((int) (rawY - top * 2.0F) * 1.0F / scaledHeight * 1.0F) + top;
		return result;
	}

	/**
	 * Resizes the topmost item to targetRect. A sticker fits to clipPath when one is given and to
	 * the rectangle otherwise; any non-sticker is cast to ViewportLayout. The stickers list must
	 * not be empty.
	 */
	public final void renderTo(Context context, RectF targetRect, Path clipPath) {
		Resources res = context.getResources();
		ArrayList<Object> items = this.stickers;
		int lastIndex = items.size() - 1;
		if (clipPath != null) {
			if (items.get(lastIndex) instanceof StickerView) {
				StickerView sv = (StickerView) items.get(lastIndex);
				sv.fitToClip(res, targetRect, clipPath);
				return;
			}
		} else if (items.get(lastIndex) instanceof StickerView) {
			StickerView sv = (StickerView) items.get(lastIndex);
			sv.fitToRect(res, targetRect);
			return;
		}
		ViewportLayout vp = (ViewportLayout) items.get(lastIndex);
		vp.fitToScreen(res, targetRect);
	}


	/**
	 * Resets the topmost item only when it is a sticker; a topmost viewport is left alone, and an
	 * empty list throws.
	 */
	public final void reloadResources(Context context) {
		Resources res = context.getResources();
		ArrayList<Object> items = this.stickers;
		int lastIndex = items.size() - 1;
		if (items.get(lastIndex) instanceof StickerView) {
			StickerView sv = (StickerView) items.get(lastIndex);
			sv.resetToDefault(res);
		}
	}


	/**
	 * Field initializers run first, so penColor is already red when drawPaint takes its colour;
	 * later changes to penColor are not copied into drawPaint here.
	 */
	public A_MainSticker2(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.stickers = new ArrayList<>();
		this.count = 0;
		this.touchHelper = new GestureHandler(this);
		this.touchState = new GestureHandler.TouchPoint();
		this.debugPaint = new Paint();
		this.imageBounds = new RectF();
		this.hotspots = new ArrayList<>();
		this.hotspotsReady = false;
		this.frameProvider = new NatureEffectApp();

		drawPaint = new Paint();
		drawPaint.setStrokeWidth(10);
		drawPaint.setAntiAlias(true);
		drawPaint.setDither(true);
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
		drawPaint.setColor(penColor);
		mPath = new Path();
		paths = new ArrayList<>();
	}


	/**
	 * Has no methods; onItemDoubleTap casts the registered listener straight to ActMain2.
	 */
	public interface OnTapListener {


	}

	public ArrayList<Object> getItems() {
		return this.stickers;
	}

	public int getCount() {
		return this.count;
	}

	public Bitmap getImage() {
		return this.image;
	}

	public void setOnTapListener(OnTapListener tapListener) {
		this.tapListener = tapListener;
	}

	/**
	 * Also empty; onTouchEvent casts the registered listener to ActMain2 to start the album
	 * picker.
	 */
	public interface OnButtonClickListener {


	}

	public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
		this.buttonListener = buttonClickListener;
	}

	public Bitmap getBackgroundBitmap() {
		return this.background;
	}


	public void setBackgroundBitmap(Bitmap background) {
		// Requests a redraw at once, unlike setOverlayBitmap, whose change appears only at the
		// next redraw.
		this.background = background;
		invalidate();
	}

	public Bitmap getOverlayBitmap() {
		return this.overlay;
	}

	public void setOverlayBitmap(Bitmap overlay) {
		this.overlay = overlay;
	}


}
