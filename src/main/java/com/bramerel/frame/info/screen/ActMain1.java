/*
 * Runs a photo-collage editor screen around an A_MainSticker1 canvas, which holds a frame shape
 * image, numbered hotspots for the frame's slots and a list of StickerView items. onCreate decodes
 * the shape, builds a tiled and shadowed texture background and fills the texture and frame
 * pickers, and onPreview swaps the shape and moves existing slot photos into the new slots.
 * Photos, text and stickers come back from child screens or dialogs through onActivityResult and
 * onCommit, and the async tasks decode off the UI thread and post list changes back through
 * runOnUiThread. frameIndex, selectedIndex, scaleX and scaleY are shared: toImageRect writes the
 * scales, and path building then reads them, so it must run first. Saving renders the canvas,
 * crops away fully transparent borders and writes a PNG.
 */
package com.bramerel.frame.info.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.internal.ads.dx;
import com.lormetor.photo.frames.editor.nature.effects.FirstImpression;
import com.lormetor.photo.frames.editor.nature.effects.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import adapter.StickerAdapter;
import app.ads.InterstitialAdHelper;
import app.editor.BitmapLoader;
import app.editor.ColorPalette;
import app.editor.GestureHandler;
import app.editor.ImageStorage;
import app.editor.LoadingDialog;
import app.editor.ProgressDialogHelper;
import app.editor.ProgressListener;
import app.editor.FloatingImage;
import app.editor.StickerView;
import app.editor.ViewportLayout;
import app.frames.FrameClickListener;
import app.frames.GardenFrameApp;
import app.frames.StickerClickListener;
import holder.ImageHolder;

/**
 * Receives its own button clicks and the canvas's tap and button callbacks, so every dialog, panel
 * and child activity is driven from here.
 */
public class ActMain1 extends Activity implements View.OnClickListener,
		A_MainSticker1.OnTapListener, A_MainSticker1.OnButtonClickListener, ProgressListener {
	/**
	 * Editing canvas holding the shape image, imageBounds, hotspots and the items that the tasks
	 * add, remove and re-render.
	 */
	public A_MainSticker1 stickerView;
	public View framePanel;

	/**
	 * Serves both as the drawable id decoded for the shape and as the key for the slot positions
	 * and polygons; 0 means no shape has been chosen.
	 */
	public int frameIndex;
	/**
	 * Texture drawable picked once in onCreate and reused by onPreview, so the background texture
	 * stays the same when the shape changes.
	 */
	public int frameResId;

	public View texturePanel;

	public Dialog stickerDialog;
	public static File effectsDir;
	public LinearLayout gpuItemLayout;
	public Point screenSize;
	/**
	 * Set by FlipPhotoListener to the loaded source image and recycled by FlipPhotoTask once the
	 * mirrored copy has been written.
	 */
	public Bitmap flippedBitmap;
	/**
	 * Absolute path of the last mirrored PNG, which FlipPhotoTask writes and then hands to
	 * FlipPathTask.
	 */
	public String tempPath;
	public GardenFrameApp frameProvider;
	public StickerAdapter stickerAdapter;
	public GridView stickerGrid;
	public ArrayList<String> pathList = new ArrayList<String>();

	/**
	 * Save is refused while this is still less than or equal to the number of hotspots;
	 * LoadFramePictureTask advances it each time a slot photo is added.
	 */
	public int counter = 1;
	/**
	 * Must be at least 1, because positions, polygons and hotspots are indexed with selectedIndex
	 * - 1.
	 */
	public int selectedIndex;
	/**
	 * Written only by toImageRect and read when polygon vertices are mapped to canvas coordinates,
	 * so toImageRect has to be called before each path is built.
	 */
	public float scaleX;
	public float scaleY;
	public ProgressDialogHelper progressHelper;
	/**
	 * Read by applyFlip and tested against the selected item's clip region before the item is
	 * replaced.
	 */
	public GestureHandler.TouchPoint touchPoint;
	/**
	 * Item whose clipPath and state are reused by applyFlip when its picture is replaced.
	 */
	public StickerView selectedItem;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById below, or those views come back null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_main1);

		frameProvider = new GardenFrameApp();
		// The Effects and cache directories are created if missing, and the result of mkdirs is
		// not checked.
		effectsDir = new File(new File(ImageStorage.getAppDir(this)),
				"Effects");
		if (!effectsDir.exists()) {
			effectsDir.mkdirs();
		}
		File cacheDir = new File(new File(ImageStorage.getAppDir(this)),
				"shapecollages/cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		framePanel = findViewById(R.id.incFrame);
		frameIndex = 0;
		// Without a "frame" extra, frameIndex stays 0 and no shape image is decoded below.
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("frame")) {
			frameIndex = extras.getInt("frame");
		}
		stickerView = (A_MainSticker1) findViewById(R.id.mainStickerView);
		stickerView.setOnTapListener(this);
		stickerView.setOnButtonClickListener(this);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The stored path colour is used when present, otherwise the literal default, and it is
		// applied to both the field and the paint so the two agree.
		int color = prefs.getInt("color_1", -845543);
		stickerView.pathColor = color;
		stickerView.pathPaint.setColor(color);
		stickerView.invalidate();

		texturePanel = findViewById(R.id.incTexture);
		gpuItemLayout = (LinearLayout) findViewById(R.id.linGpuItem);
		if (gpuItemLayout != null) {
			gpuItemLayout.removeAllViews();
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Builds three texture thumbnails whose view ids are the loop index 0 to 2, the same index
		// used into frameTextureIds.
		int i = 0;
		while (i < 3) {
			RelativeLayout relativeLayout = (RelativeLayout) inflater
					.inflate(R.layout.item_img, null);

			relativeLayout.setId(i);
			relativeLayout.setOnClickListener(new StickerClickListener(this));
			((ImageView) relativeLayout.findViewById(R.id.imgItem1s))
					.setImageResource(GardenFrameApp.frameTextureIds[i]);
			gpuItemLayout.addView(relativeLayout);
			i++;
		}
		texturePanel.setVisibility(View.GONE);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		android.graphics.Point size = new android.graphics.Point();
		// Display.getSize is missing on very early platform levels, so NoSuchMethodError falls
		// back to the older getWidth and getHeight.
		try {
			display.getSize(size);
		} catch (NoSuchMethodError localNoSuchMethodError) {
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		screenSize = size;

		Bitmap bitmap = decodeScaledBitmap(R.drawable.app_img_plus, false);
		FloatingImage.defaultScale = bitmap.getWidth();
		// The shape is decoded only for a non-zero id, since 0 is not a valid resource.
		if (frameIndex != 0) {
			Bitmap bitmapFrame = decodeScaledBitmap(frameIndex, true);
			stickerView.image = bitmapFrame;
			stickerView.invalidate();
		}
		// The hotspots are cleared so the canvas starts empty until onPreview builds them for a
		// chosen shape.
		pathList.clear();
		stickerView.shapeIndex = frameIndex;
		stickerView.stickerBitmap = bitmap;
		stickerView.basePoint = screenSize;
		stickerView.hotspots.clear();

		// Picks one of the three textures at random, but replaces the colour-editor drawable with
		// the frame texture, because createFramePattern casts the drawable to BitmapDrawable.
		frameResId = GardenFrameApp.frameTextureIds[new Random()
				.nextInt(3)];
		if (frameResId == R.drawable.app_editor_color) {
			frameResId = R.drawable.app_frame_texture;
		}
		// createFramePattern reads stickerView.getImage(), so this step needs a shape image, which
		// means a non-zero frame extra at launch.
		Bitmap bmframe = createFramePattern(frameResId);
		stickerView.setBackgroundBitmap(addShadow(bmframe));
		stickerView.invalidate();

		final LinearLayout linFrame = (LinearLayout) findViewById(R.id.linItemFrame);
		// getDimension returns pixels as a float, and it is truncated here to size each square
		// frame thumbnail.
		final int widthFrames = (int) getResources().getDimension(
				R.dimen.framesize);
		if (linFrame != null) {
			linFrame.removeAllViewsInLayout();
		}
		final int numberOfFrames = 14;
		// Assumes gardenFrameIds has at least 14 entries. Each view id is the frame's resource id,
		// and onPreview later decodes that id as the shape.
		for (i = 0; i < numberOfFrames; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthFrames,
					widthFrames);
			params.setMargins(5, 5, 5, 5);
			final ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setImageResource(GardenFrameApp.gardenFrameIds[i]);
			imageView.setId(GardenFrameApp.gardenFrameIds[i]);
			imageView.setOnClickListener(new FrameClickListener(this, imageView));
			linFrame.addView(imageView);
		}
	}

	public ActMain1() {
		pathList = new ArrayList<String>();
	}

	@Override
	public void onClick(View view) {
		// Opening the sticker dialog turns off free drawing and closes both panels; a picked icon
		// comes back through onCommit, which dismisses the dialog.
		if (view.getId() == R.id.buttonSticker) {
			stickerView.freeDrawEnabled = false;
			texturePanel.setVisibility(View.GONE);
			framePanel.setVisibility(View.GONE);
			stickerDialog = new Dialog(this,
					android.R.style.Theme_Black_NoTitleBar_Fullscreen);

			stickerDialog.setContentView(R.layout.dialog_sticker);

			stickerDialog.setCancelable(true);

			stickerDialog.setCanceledOnTouchOutside(true);

			stickerGrid = (GridView) stickerDialog
					.findViewById(R.id.gvGardenSticker);

			// Create and set adapter of sticker thumbnails
			stickerAdapter = new StickerAdapter(this,
					ColorPalette.iconIds, this);
			stickerGrid.setAdapter(stickerAdapter);

			// Set image resources
			stickerAdapter.iconIds = ColorPalette.iconIds;

			// Notify adapter that content of thumbnails was changed
			stickerAdapter.notifyDataSetChanged();

			// Show thumbnails
			if (!stickerDialog.isShowing()) {
				stickerDialog.show();
			}

			return;
		}
		// Toggles the frame panel: opening it hides the texture panel and plays the scaling
		// animation, and a second press hides it.
		if (view.getId() == R.id.buttonFrame) {
			stickerView.freeDrawEnabled = false;
			if (framePanel.getVisibility() != View.VISIBLE) {
				texturePanel.setVisibility(View.GONE);
				framePanel.setVisibility(View.VISIBLE);
				Animation pandown = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.scaling123);

				framePanel.startAnimation(pandown);

				return;
			} else {
				framePanel.setVisibility(View.GONE);
				return;
			}
		}
		if (view.getId() == R.id.imgBtnTexture) {
			stickerView.freeDrawEnabled = false;
			// The animation is started before the panel becomes visible, and the frame panel is
			// hidden so only one panel shows at a time.
			if (texturePanel.getVisibility() != View.VISIBLE) {
				Animation pandown = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.scaling123);

				texturePanel.startAnimation(pandown);
				framePanel.setVisibility(View.GONE);
				texturePanel.setVisibility(View.VISIBLE);
				return;
			} else {
				texturePanel.setVisibility(View.GONE);
				return;
			}
		}
		if (view.getId() == R.id.buttonText) {
			stickerView.freeDrawEnabled = false;
			texturePanel.setVisibility(View.GONE);
			framePanel.setVisibility(View.GONE);
			Intent textIntent = new Intent(this, ActText.class);
			// Request 1008 is handled in onActivityResult by reading the shared ImageHolder.bitmap
			// rather than the returned Intent.
			startActivityForResult(textIntent, 1008);
			return;
		}
		if (view.getId() == R.id.buttonSave) {
			try {
				// Example: with a shape of 3 hotspots the save is blocked while counter is 1, 2 or
				// 3, and allowed once counter reaches 4 or more.
				if (counter <= stickerView.hotspots.size()) {
					String str = "Please Add photo and create collage !!!";
					Toast.makeText(this, str, Toast.LENGTH_LONG).show();
					return;
				}

				// captureStickerView allocates a full-size ARGB_8888 bitmap of the view on each
				// call, and any exception during save is swallowed here without a message.
				if (captureStickerView() == null) {
					String str = "Something Wrong Please Try Again !!!";
					Toast.makeText(this, str, Toast.LENGTH_LONG).show();
					return;
				}
				Bitmap bmp = captureStickerView();

				new SaveBitmapTask(this, bmp).execute(new Void[0]);
			} catch (Exception ex) {
				return;
			}

		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1008 is handled whatever the result code, and nothing happens if the text screen
		// left ImageHolder.bitmap null.
		if (requestCode == 1008) {
			if (ImageHolder.bitmap != null) {
				stickerView.freeDrawEnabled = false;
				StickerView textSticker = new StickerView(ImageHolder.bitmap,
						getResources());
				stickerView.items.add(textSticker);
				// A mirrored flag of true marks a free overlay: onPreview keeps mirrored items in
				// place and re-lays only non-mirrored slot photos.
				textSticker.useClipPath = false;
				textSticker.mirrored = true;
				stickerView.getImage().getWidth();
				stickerView.getImage().getHeight();
				stickerView.reloadResources(this);
				stickerView.invalidate();
			}
		}
		// All other request codes are acted on only for RESULT_OK; any other result marks this
		// activity's own result as cancelled.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 200:

				break;
			// Request 105 comes from OpenAlbumListener, and the picked path replaces the picture
			// of the selected slot item.
			case 105:
				if (data != null) {
					String path = data.getStringExtra("path");
					if (path != null)
						new LoadFlipPictureTask(path).execute(path);
				}
				break;

			// Request 100 adds a new photo into the slot given by selectedIndex.
			case 100:
				if (data != null && data.getStringExtra("path") != null) {
					new LoadFramePictureTask()
							.execute(data.getStringExtra("path"));
				}

				break;

			// Request 101 comes from OpenGpuListener; a null Intent or missing extras throws here
			// and is caught and printed.
			case 101:
				try {
					Bundle bundle = data.getExtras();
					String pathSave = bundle.getString("savepath");
					if (pathSave != null)
						new LoadPicturePathTask(pathSave).execute(pathSave);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		} else {
			setResult(RESULT_CANCELED);
		}
	}

	@Override
	public final void onBackPressed() {

		// Back closes the texture panel first, then the frame panel, and leaves the screen only
		// when neither is shown.
		stickerView.freeDrawEnabled = false;
		if (texturePanel.isShown()) {
			texturePanel.setVisibility(View.GONE);
		} else if (framePanel.isShown()) {
			framePanel.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/*************************************************
	 * interface method implement of stickerview.
	 */
	@Override
	public final void onPreview(int index) {

		// Choosing the current shape again does no work, but the frame panel is hidden in both
		// cases.
		if (frameIndex != index)

		{
			this.frameIndex = index;
			A_MainSticker1 sticker = this.stickerView;
			Bitmap shapeBitmap = decodeScaledBitmap(index, true);
			sticker.shapeIndex = this.frameIndex;
			// Each slot position is mapped through mapPoint from the base point into a hotspot;
			// alpha is set after the increment, so a 4-slot shape gets alphas 1 to 4, matching the
			// 1-based selectedIndex.
			float[][] positions = sticker.shapeProvider
					.getGardenFramePositions(sticker.shapeIndex);
			ArrayList<FloatingImage> hotspots = new ArrayList<FloatingImage>();
			for (int h = 0; h < positions.length; ) {
				float[] position = positions[h];
				PointF mapped = sticker.mapPoint(sticker.basePoint,
						position[0], position[1]);
				FloatingImage hotspot = new FloatingImage(sticker.stickerBitmap,
						mapped.x, mapped.y);
				h++;
				hotspot.alpha = h;
				hotspots.add(hotspot);
			}
			sticker.hotspots.clear();
			sticker.hotspots.addAll(hotspots);
			sticker.hotspotsInitialized = true;
			// Release the previous shape image before replacing it
			Bitmap oldImage = sticker.image;
			if (oldImage != null && !oldImage.isRecycled()) {
				sticker.image.recycle();
				sticker.image = null;
				System.gc();
			}
			sticker.image = shapeBitmap;
			sticker.invalidate();
			// The background is rebuilt because createFramePattern masks the texture with the new
			// shape's transparent pixels.
			this.stickerView.setBackgroundBitmap(this
					.addShadow(createFramePattern(frameResId)));
			final float[][] slotPositions = this.frameProvider
					.getGardenFramePositions(frameIndex);
			float shapes[][][] = GardenFrameApp.getGardenFramePolygons(frameIndex);
			// The snapshot is taken before slot photos are removed so the loop below can add them
			// back.
			final ArrayList<Object> oldItems = new ArrayList<Object>(
					this.stickerView.getItems());
			
			
			// Removes every non-mirrored item; the index is stepped back after each removal so the
			// next item is not skipped. Example: [slotA, slotB, text] becomes [text].
			for (int sh = 0; sh < this.stickerView.items.size(); sh++) {
				if (this.stickerView.items.get(sh) instanceof StickerView
						&& !((StickerView) this.stickerView.items
								.get(sh)).mirrored) {

					this.stickerView.items.remove(sh);
					sh--;
				}

			}
			int currentBitmapIndex = 0;

			// Slot photos are re-added in their old order to slots 0, 1, 2 and so on; with 3
			// photos and a new shape of 2 polygons, the third is not added back.
			for (final Object item : oldItems) {
				if (item instanceof StickerView) {
					StickerView si = (StickerView) item;

					if (si.mirrored)
						continue;

					if (currentBitmapIndex >= shapes.length)
						continue;

					// Get width and height of image
					float iw = 0 * 1.0f;
					float ih = 0 * 1.0f;

					float[] colorPosition = slotPositions[currentBitmapIndex];
					RectF rectF = new RectF(colorPosition[0] - (iw / 2),
							colorPosition[1] - (ih / 2), colorPosition[0]
									+ (iw / 2),
							colorPosition[1] + (ih / 2));
					// This call also refreshes scaleX and scaleY, which the vertex mapping below
					// depends on.
					final RectF dst = toImageRect(screenSize, rectF);

					final Path dstPath = new Path();
					float[][] polygon = shapes[currentBitmapIndex];

					boolean firstVertex = true;
					int j = 0;
					// Polygon vertices are in shape-image pixels; each is scaled and then offset
					// by the image bounds' top-left, with moveTo for the first and lineTo for the
					// rest.
					while (j < polygon.length) {
						if (firstVertex) {
							firstVertex = false;
							float[] vertex = polygon[j];
							dstPath.moveTo(vertex[0]
									* scaleX + stickerView.imageBounds.left,
									vertex[1]
											* scaleY + stickerView
											.imageBounds.top);
						} else {
							float[] vertex = polygon[j];
							dstPath.lineTo(vertex[0]
									* scaleX + stickerView.imageBounds.left,
									vertex[1]
											* scaleY + stickerView
											.imageBounds.top);
						}
						j++;
					}
					si.drawBorder = false;
					this.stickerView.items.add(si);
					// renderItem is called right after the add, with the slot rect and the clip
					// path built for this slot.
					this.stickerView.renderItem(this.getBaseContext(), dst,
							dstPath);
					FloatingImage hotspot = this.stickerView.hotspots.get(
							currentBitmapIndex);
					// Marks the slot's hotspot as filled once its photo is placed.
					hotspot.selected = true;
					this.stickerView.invalidate();
					currentBitmapIndex++;
				}

			}

			this.stickerView.invalidate();

		}
		this.framePanel.setVisibility(View.GONE);
	}

	/**
	 * Assumes the shape image is drawn centred with equal margins. Example: a 1080x1920 screen
	 * with bounds left 40 and top 160 gives 1000x1600; a 500x800 image then gives scales of 2, and
	 * source left 100, top 200 maps to 240 and 560.
	 */
	public final RectF toImageRect(Point screen, RectF source) {
		RectF rectF = new RectF();
		// The shape image must be non-null; scaleX and scaleY fields are overwritten as a side
		// effect.
		Bitmap image = stickerView.getImage();
		float screenW = screen.x;
		float screenH = screen.y;
		int bitmapHeight = image.getHeight();
		int bitmapWidth = image.getWidth();
		RectF bounds = stickerView.imageBounds;
		int resizedH = (int) (screenH - bounds.top * 2.0F);
		int resizedW = (int) (screenW - 2.0F * bounds.left);
		scaleY = (float) resizedH * 1.0f / bitmapHeight * 1.0f;
		scaleX = (float) resizedW * 1.0f / bitmapWidth * 1.0f;
		rectF.set(source.left * scaleX + bounds.left, source.top * scaleY
				+ bounds.top, source.right * scaleX + bounds.right, source.bottom
				* scaleY + bounds.bottom);

		return rectF;

	}

	/**
	 * With scaled false, the resource is decoded at its raw pixel size with no density scaling. The
	 * plus-icon width read from it becomes the default scale for hotspots.
	 */
	public final Bitmap decodeScaledBitmap(int resId, boolean scaled) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = true;
		// RGB_565 is a preferred config, which the decoder treats as a hint.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		// When scaled is true, the resource is density-scaled to the device, unlike the raw-size
		// decode of the plus icon.
		if (scaled)
			opts.inScaled = true;
		else
			opts.inScaled = false;
		return BitmapFactory.decodeResource(getResources(), resId,
				opts);

	}

	/**
	 * Returns a new ARGB_8888 bitmap of the same size with a black, SOLID-blurred silhouette of
	 * the source's alpha drawn under the source itself.
	 */
	public final Bitmap addShadow(Bitmap bitmapSrc) {
		Bitmap bitmapDest = Bitmap.createBitmap(bitmapSrc.getWidth(),
				bitmapSrc.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapDest);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		// Paint and filter to draw shadow
		Paint paintShadow = new Paint();
		paintShadow.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));

		// Extract shadow from an original image
		int[] offsetXY = new int[2];
		// extractAlpha with a blur paint returns a mask that can be larger than the source, and
		// offsetXY receives where to draw it; parts beyond the canvas edges are cut off.
		Bitmap bitmapShadow = bitmapSrc.extractAlpha(paintShadow, offsetXY);

		// Draw result image
		paintShadow = new Paint();
		paintShadow.setColor(Color.BLACK);
		canvas.drawBitmap(bitmapShadow, offsetXY[0], offsetXY[1], paintShadow);

		// Release shadow bitmap
		bitmapShadow.recycle();

		// Draw source image
		canvas.drawBitmap(bitmapSrc, 0, 0, null);

		return bitmapDest;
	}

	@Override
	public final void onCommit(int stickerResId) {
		// stickerResId is the sticker's drawable resource id, which is decoded at the device's
		// density.
		StickerView sticker = new StickerView(
				BitmapFactory.decodeResource(getResources(), stickerResId),
				getResources());
		// Stickers are added as mirrored overlays, so shape changes leave them untouched.
		stickerView.items.add(sticker);

		sticker.useClipPath = false;
		sticker.mirrored = true;
		stickerView.getImage().getWidth();
		stickerView.getImage().getHeight();
		stickerView.reloadResources(this);
		// stickerDialog is created only in onClick, so this callback expects the sticker dialog to
		// have been opened first.
		if (stickerDialog.isShowing())
			stickerDialog.dismiss();
		stickerView.invalidate();
	}

	/**
	 * Returns the texture tiled to the shape image's size, with every pixel made transparent where
	 * the shape pixel is exactly 0, so the texture shows only over the shape's non-transparent
	 * pixels.
	 */
	public final Bitmap createFramePattern(int pattern) {
		final Bitmap parentBitmap = stickerView.getImage();
		int parentWidth = parentBitmap.getWidth();
		final Rect textureRect = new Rect(0, 0, parentWidth,
				parentBitmap.getHeight());
		final BitmapDrawable texture = (BitmapDrawable) getResources().getDrawable(
				pattern);
		texture.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		Bitmap resultBitmap = Bitmap.createBitmap(textureRect.width(),
				textureRect.height(), Bitmap.Config.ARGB_8888);

		Canvas resultCanvas = new Canvas(resultBitmap);
		texture.setBounds(textureRect);
		texture.draw(resultCanvas);

		// Two int arrays of width times height are held at once; a 1000x1500 shape needs 1.5
		// million ints in each.
		int[] parentPixels = new int[textureRect.width() * textureRect.height()];
		int[] texturePixels = new int[textureRect.width() * textureRect.height()];
		parentBitmap.getPixels(parentPixels, 0, textureRect.width(), 0, 0,
				textureRect.width(), textureRect.height());
		resultBitmap.getPixels(texturePixels, 0, textureRect.width(), 0, 0,
				textureRect.width(), textureRect.height());

		for (int i = 0; i < parentPixels.length; i++) {
			if (parentPixels[i] == 0) {
				texturePixels[i] = 0;
			}
		}
		resultBitmap.setPixels(texturePixels, 0, textureRect.width(), 0, 0,
				textureRect.width(), textureRect.height());

		return resultBitmap;
	}
	@Override
	public final void onDestroy() {
		try {
			// Any exception here is ignored so that super.onDestroy still runs.
			dx
					.e(ImageStorage.getTempDir(this).getAbsolutePath()
							.toString());
			FirstImpression.is_OpenAd=false;
		} catch (Exception e) {
		}
		super.onDestroy();
	}
	@Override
	public final void onPause() {
		super.onPause();
		// The static flag is set true on both pause and resume and cleared only in onDestroy.
		FirstImpression.is_OpenAd=true;
	}
	@Override
	public final void onResume() {
		super.onResume();
		FirstImpression.is_OpenAd=true;

	}
	//----------------------------------------------Async Task------------------------------------------------
	public final class SaveBitmapTask extends AsyncTask<Void, Integer, Void> {

		public LoadingDialog progressDialog;
		/**
		 * Captured at construction; a zero width or height skips cropping and writing, leaving
		 * saveSucceeded false.
		 */
		public final int originalWidth;
		public final int originalHeight;
		public Bitmap bitmap;
		public final Context context;
		public boolean saveSucceeded;

		public SaveBitmapTask(Context context, Bitmap bitmap) {
			this.context = context;
			this.originalWidth = bitmap.getWidth();
			this.originalHeight = bitmap.getHeight();
			this.bitmap = bitmap;
		}

		@Override
		public final void onPreExecute() {
			// Show processing dialog message
			this.progressDialog = new LoadingDialog(context);
			// The message and show go through the static LoadingDialog.dialog rather than the
			// instance field.
			LoadingDialog.dialog.setMessage("Saving Photo...");
			LoadingDialog.dialog.show();

			super.onPreExecute();
		}

		@Override
		public final Void doInBackground(Void[] params) {

			// Check if original size of bitmap was set
			if (this.originalWidth != 0 && this.originalHeight != 0) {
				// Crop bitmap to visible part
				Bitmap source = this.bitmap;
				// Finds the bounding box of all non-zero pixels by reading each pixel with
				// getPixel, which costs width times height calls.
				int minX = source.getWidth();
				int minY = source.getHeight();
				int maxX = 0;
				int maxY = 0;
				for (int x = 0; x < source.getWidth(); x++) {
					for (int y = 0; y < source.getHeight(); y++) {
						// Check if point has some color
						if (source.getPixel(x, y) != 0) {
							// Compare with restored min and max points
							if (minY > y) {
								minY = y;
							}
							if (maxY < y) {
								maxY = y;
							}
							if (minX > x) {
								minX = x;
							}
							if (maxX < x) {
								maxX = x;
							}
						}
					}
				}
				// Compute visible part of the image
				int width = maxX - minX + 1;
				// For a fully transparent image minX stays at the width and maxX at 0, so width is
				// 0 or less and the uncropped source is kept; for example, a width of 1080 gives
				// -1079.
				int height = maxY - minY + 1;
				this.bitmap = (width > 0 && height > 0) ? Bitmap
						.createBitmap(source, minX, minY, width, height)
						: source;

				// A millisecond timestamp makes each file name new, and the name is kept in a
				// static field.
				FirstImpression.fileSavedName = "naturemaxx_" + Calendar.getInstance().getTimeInMillis();

				boolean success = false;

				try {
					File albumDir = new File("" + ImageStorage.albumPath + "/");

					if (!albumDir.exists()) {
						albumDir.mkdirs();
					}
					// The PNG is compressed into memory first and then written in one call.
					ByteArrayOutputStream bos = new ByteArrayOutputStream();


					// The scan broadcast is sent once the file is written.
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					File fileToScan = new File("" + ImageStorage.albumPath + "/", FirstImpression.fileSavedName + ".png");
					Uri contentUri = Uri.fromFile(fileToScan);
					mediaScanIntent.setData(contentUri);

					fileToScan.createNewFile();
					FileOutputStream fileOutputStream = new FileOutputStream(
							fileToScan, true);
					this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
					byte[] bitmapdata = bos.toByteArray();
					try {
						fileOutputStream.write(bitmapdata);
					} finally {
						fileOutputStream.close();
					}
					// The media-scan broadcast is sent only after the file has been closed.
					ActMain1.this.sendBroadcast(mediaScanIntent);
					success = true;

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				this.saveSucceeded = success;
			}
			return null;
		}

		

		@Override
		public final void onPostExecute(Void result) {
			// Dismiss processing dialog
			if (this.progressDialog != null
					&& LoadingDialog.dialog != null
					&& LoadingDialog.dialog.isShowing()) {
				LoadingDialog.dialog.dismiss();
			}

			// closeCallback is assigned before show so that it is in place when show runs.
			if (saveSucceeded) {
				InterstitialAdHelper.closeCallback = new Main1SaveAdListener(this);
				InterstitialAdHelper.show(ActMain1.this);
			} else {
				Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT)
						.show();
			}

			super.onPostExecute(result);

		}
	}
	public final class OpenGpuListener implements View.OnClickListener {
		public final Dialog dialog;
		public final Object frameItem;

		public OpenGpuListener(Dialog dialog, Object frameItem) {
			this.dialog = dialog;
			this.frameItem = frameItem;
		}

		@Override
		public void onClick(View v) {
			this.dialog.dismiss();
			Intent intent = new Intent(ActMain1.this, ActGpu.class);
			// The item's tag holds the path it was loaded from, and ActGpu's answer comes back as
			// request 101.
			intent.putExtra("inputpath", ((StickerView) this.frameItem).tag);
			ActMain1.this.startActivityForResult(intent, 101);
		}
	}

	public final class OpenAlbumListener implements View.OnClickListener {
		public final Dialog dialog;

		public OpenAlbumListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			this.dialog.dismiss();
			// The picked picture returns as request 105 and replaces the selected slot's picture.
			ActMain1.this.startActivityForResult(new Intent(ActMain1.this,
					ActAlbum.class), 105);
		}
	}
	public final class DismissDialogListener implements View.OnClickListener {
		public final Dialog dialog;

		public DismissDialogListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			this.dialog.dismiss();
		}
	}

	public final class FlipPhotoListener implements View.OnClickListener {
		public final Dialog dialog;
		public final Object frameItem;

		public FlipPhotoListener(Dialog dialog, Object frameItem) {
			this.dialog = dialog;
			this.frameItem = frameItem;
		}

		@Override
		public void onClick(View v) {
			this.dialog.dismiss();

			// The source is reloaded from the item's tag at display size rather than copied from
			// the item.
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			Point sizePt = new Point(metrics.widthPixels, metrics.heightPixels);

			// Load and flip bitmap
			ActMain1.this.flippedBitmap = BitmapLoader.loadScaledBitmap(
					ActMain1.this, sizePt.x, sizePt.y, ((StickerView) frameItem).tag
							.toString());
			try {

				if (ActMain1.this.flippedBitmap != null) {
					Bitmap source =ActMain1.this.flippedBitmap;
					Matrix matrix = new Matrix();
					// A preScale of -1 on x mirrors the image horizontally, and the filter flag
					// smooths resampling.
					matrix.preScale(-1.0f, 1.0f);
					Bitmap flipped = Bitmap.createBitmap(source, 0, 0,
							source.getWidth(), source.getHeight(), matrix, true);
					// FlipPhotoTask ignores its execute argument and sets tempPath itself before
					// FlipPathTask runs.
					new FlipPhotoTask(flipped).execute(ActMain1.this.tempPath);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	public final class LoadPicturePathTask extends
	AsyncTask<String, Void, Bitmap> {

public ProgressDialogHelper progressHelper;
public final String path;

public LoadPicturePathTask(String path) {
this.path = path;
}

@Override
public final void onPreExecute() {
progressHelper = new ProgressDialogHelper(ActMain1.this);
progressHelper.show();
}

/** The system calls this to perform work in a worker thread and 
* delivers it the parameters given to AsyncTask.execute() */
@Override
public final Bitmap doInBackground(
String... params) {
// Reads selectedItem on the worker thread; applyFlip posts the list change back to the UI thread.
Path selectedPath = ActMain1.this.selectedItem.clipPath;
applyFlip(ActMain1.this,path, selectedPath,
ActMain1.this.selectedItem);
return null;
}

/** The system calls this to perform work in the UI thread and delivers 
* the result from doInBackground() */
@Override
public final void onPostExecute(Bitmap result) {
progressHelper.dismiss();
ActMain1.this.stickerView.invalidate();

}
}

	public final class LoadFlipPictureTask extends
			AsyncTask<String, Void, Bitmap> {

		public ProgressDialogHelper progressHelper;
		public final String picturePath;

		public LoadFlipPictureTask(String picturePath) {
			this.picturePath = picturePath;
		}

		@Override
		public final void onPreExecute() {
			progressHelper = new ProgressDialogHelper(ActMain1.this);
			  // The message and show go through static ProgressDialogHelper calls, while dismiss
			  // later uses the instance.
			  ProgressDialogHelper.setMessage("Loading picture in frame");
			  ProgressDialogHelper.show();


		}

		/** The system calls this to perform work in a worker thread and 
		 * delivers it the parameters given to AsyncTask.execute() */
		@Override
		public final Bitmap doInBackground(
				String... params) {
			Path selectedPath = ActMain1.this.selectedItem.clipPath;
			applyFlip(ActMain1.this,picturePath, selectedPath,
					ActMain1.this.selectedItem);
			return null;
		}

		/** The system calls this to perform work in the UI thread and delivers 
		 * the result from doInBackground() */
		@Override
		public final void onPostExecute(Bitmap result) {
			progressHelper.dismiss();
			ActMain1.this.stickerView.invalidate();

		}
	}

	public final class LoadFramePictureTask extends
			AsyncTask<String, Void, Bitmap> {

		public ProgressDialogHelper progressHelper;

		@Override
		public final void onPreExecute() {
			progressHelper = new ProgressDialogHelper(ActMain1.this);
			  ProgressDialogHelper.setMessage("Loading picture in frame");
			  ProgressDialogHelper.show();
		}

		/** The system calls this to perform work in a worker thread and 
		 * delivers it the parameters given to AsyncTask.execute() */
		@Override
		public final Bitmap doInBackground(
				String... params) {
			// Only the first execute argument is used.
			String path = params[0];
			float[][] positions = ActMain1.this.frameProvider
					.getGardenFramePositions(ActMain1.this.frameIndex);
			float[][][] polygons = GardenFrameApp
					.getGardenFramePolygons(ActMain1.this.frameIndex);
			final Path dstPath = new Path();

			int selectedIndex = ActMain1.this.selectedIndex;
			// selectedIndex is 1-based, matching the hotspot indices set in onPreview.
			float[] colorPosition = positions[selectedIndex - 1];
			// The zero offsets make this a point rectangle at the slot center.
			RectF rectF = new RectF(colorPosition[0] - (0 / 2),
					colorPosition[1] - (0 / 2), colorPosition[0]
							+ (0 / 2), colorPosition[1] + (0 / 2));
			final Bitmap bitmap = BitmapLoader.loadScaledBitmap(
					ActMain1.this, ActMain1.this.screenSize.x, ActMain1.this.screenSize.y,
					path);
			// The scale fields, the sticker list, the hotspots and the counters belong to the UI
			// thread; only the decoding runs here.
			ActMain1.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final RectF dst = ActMain1.this.toImageRect(
							ActMain1.this.screenSize, rectF);

					// The field is read again inside the Runnable rather than using the local copy
					// taken above.
					float[][] polygon = polygons[ActMain1.this.selectedIndex - 1];

					boolean firstVertex = true;

					for (int j = 0; j < polygon.length; j++) {
						if (firstVertex) {
							firstVertex = false;
							float[] vertex = polygon[j];

							dstPath.moveTo(vertex[0] * ActMain1.this.scaleX
									+ ActMain1.this.stickerView.imageBounds.left,
									vertex[1] * ActMain1.this.scaleY
											+ ActMain1.this.stickerView.imageBounds.top);

						} else {
							float[] vertex = polygon[j];
							dstPath.lineTo(vertex[0] * ActMain1.this.scaleX
									+ ActMain1.this.stickerView.imageBounds.left,
									vertex[1] * ActMain1.this.scaleY
											+ ActMain1.this.stickerView.imageBounds.top);
						}
					}
					final StickerView sticker = new StickerView(bitmap,
							ActMain1.this.getResources());
					// Non-mirrored marks a slot photo, which onPreview will move into a new
					// shape's slots.
					sticker.mirrored = false;
					// The source path is kept in tag so later flip and filter actions can reload
					// it.
					sticker.tag = path;
					sticker.drawBorder = false;
					ActMain1.this.stickerView.items.add(sticker);
					ActMain1.this.stickerView.renderItem( ActMain1.this.getBaseContext(), dst, dstPath);
					FloatingImage hotspot = ActMain1.this.stickerView.hotspots.get(
							ActMain1.this.selectedIndex - 1);
					hotspot.selected = true;
					ActMain1.this.stickerView.count = counter++;
					counter++;
				}
			});

			return null;
		}

		/** The system calls this to perform work in the UI thread and delivers 
		 * the result from doInBackground() */
		@Override
		public final void onPostExecute(Bitmap result) {
			progressHelper.dismiss();
			ActMain1.this.stickerView.invalidate();

		}
	}
	public final class FlipPhotoTask extends AsyncTask<String, Void, Bitmap> {

		public final Bitmap bitmap;

		public FlipPhotoTask(Bitmap source) {
			bitmap = source;
		}

		@Override
		public final void onPreExecute() {
			// The helper is stored on the activity so FlipPathTask can dismiss it after the last
			// step of the flip.
			ActMain1.this.progressHelper = new ProgressDialogHelper(ActMain1.this);
			  ProgressDialogHelper.setMessage("Fliping Photo...");
			  ActMain1.this.progressHelper.show();
		}

		/** The system calls this to perform work in a worker thread and 
		 * delivers it the parameters given to AsyncTask.execute() */
		@Override
		public final Bitmap doInBackground(
				String... params) {

			File tempDir = ImageStorage.getTempDir(ActMain1.this);
			String imageTempName = "temp_"
					+ Calendar.getInstance().getTimeInMillis();
			if (!tempDir.exists()) {
				tempDir.mkdirs();
			}

			File imageTemp = new File(tempDir, imageTempName + "."+"." + "png");
			try {
				// tempPath is set before the write, so it holds the path even when writing fails.
				ActMain1.this.tempPath = imageTemp.getAbsolutePath();
				FileOutputStream outputStream = new FileOutputStream(imageTemp);
				this.bitmap.compress(Bitmap.CompressFormat.PNG, 100,
						outputStream);
				outputStream.flush();
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The source bitmap is recycled only after the mirrored copy has been compressed.
			if (ActMain1.this.flippedBitmap != null) {
				ActMain1.this.flippedBitmap.recycle();
				ActMain1.this.flippedBitmap = null;
			}
			return null;
		}

		/** The system calls this to perform work in the UI thread and delivers 
		 * the result from doInBackground() */
		@Override
		public final void onPostExecute(Bitmap result) {
			try {
				if (ActMain1.this.tempPath != null) {
					// Chains the reload of the written file into the selected slot.
					new FlipPathTask(ActMain1.this.tempPath)
							.execute(ActMain1.this.tempPath);
				}
				return;
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}
	public final class FlipPathTask extends AsyncTask<String, Void, Bitmap> {

		public final String path;

		public FlipPathTask(String path) {
			this.path = path;
		}

		@Override
		public final void onPreExecute() {
		}

		/** The system calls this to perform work in a worker thread and 
		 * delivers it the parameters given to AsyncTask.execute() */
		@Override
		public final Bitmap doInBackground(
				String... params) {
			Path selectedPath = ActMain1.this.selectedItem.clipPath;
			applyFlip(ActMain1.this,path, selectedPath, ActMain1.this.selectedItem);
			return null;
		}

		/** The system calls this to perform work in the UI thread and delivers 
		 * the result from doInBackground() */
		@Override
		public final void onPostExecute(Bitmap result) {
			// Dismisses the dialog that FlipPhotoTask opened.
			ActMain1.this.progressHelper.dismiss();
			Toast.makeText(ActMain1.this, "Flip Photo Successfully",
					Toast.LENGTH_SHORT).show();
			ActMain1.this.stickerView.invalidate();

		}
	}
	/**
	 * Replaces flipItem with a new sticker decoded from tag, keeps the same clip path, and carries
	 * over the old item's position, scale and rotation state.
	 */
	public static void applyFlip(ActMain1 activity, String tag,
			Path selectedPath, StickerView flipItem) {
		float[][] positions = activity.frameProvider
				.getGardenFramePositions(activity.frameIndex);

		int selectedIndex = activity.selectedIndex;
		float[] colorPosition = positions[selectedIndex - 1];
		RectF rectF = new RectF(colorPosition[0] - (0 / 2),
				colorPosition[1] - (0 / 2), colorPosition[0]
						+ (0 / 2), colorPosition[1] + (0 / 2));
		final Bitmap bitmap = BitmapLoader.loadScaledBitmap(activity,
				activity.screenSize.x, activity.screenSize.y, tag);
		final RectF dst = activity.toImageRect(activity.screenSize,
				rectF);
		// The region is the clip path clipped to its own bounding box, used for the hit test.
		Region pathRegion = new Region();
		RectF bounds = new RectF();
		selectedPath.computeBounds(bounds, true);
		Region region = new Region((int) bounds.left, (int) bounds.top,
				(int) bounds.right, (int) bounds.bottom);
		pathRegion.setPath(selectedPath, region);

		// The test does not use i, so the body runs on the first pass and breaks, or not at all
		// when the touch point lies outside the path.
		for (int i = 0; i < positions.length; i++) {
			if (pathRegion.contains((int) activity.touchPoint.x,
					(int) activity.touchPoint.y)) {
				final StickerView sticker = new StickerView(bitmap,
						activity.getResources());
				// An existing saved state is reused; otherwise one is built from the item's
				// current transform.
				StickerView.StickerState savedState = flipItem.state;
				if (savedState == null) {
					// Build a state from the current item and the view's control flags
					A_MainSticker1 parent = activity.stickerView;
					savedState = new StickerView.StickerState();
					int flags = parent.flags;
					// Bit 2 of flags chooses between the two boolean inputs to the state,
					// and bit 1 sets the last one. The state's scale is the average of scaleX and
					// scaleY.
					boolean secondBitClear = (flags & 2) == 0;
					boolean secondBitSet = (flags & 2) != 0;
					boolean firstBitSet = (flags & 1) != 0;
					float x;
					float y;
					float scaleX;
					float scaleY;
					float angle;
					// ViewportLayout items supply their focus point; the other branches read the
					// item's center.
					if ((Object) flipItem instanceof ViewportLayout) {
						ViewportLayout item = (ViewportLayout) (Object) flipItem;
						x = item.focusX;
						y = item.focusY;
						scaleX = item.scaleX;
						scaleY = item.scaleY;
						angle = item.rotation;
					} else if (flipItem instanceof StickerView) {
						x = flipItem.centerX;
						y = flipItem.centerY;
						scaleX = flipItem.scaleX;
						scaleY = flipItem.scaleY;
						angle = flipItem.rotation;
					} else {
						x = flipItem.centerX;
						y = flipItem.centerY;
						scaleX = flipItem.scaleX;
						scaleY = flipItem.scaleY;
						angle = flipItem.rotation;
					}
					savedState.set(x, y, secondBitClear, (scaleX + scaleY) / 2.0F,
							secondBitSet, scaleX, scaleY, firstBitSet, angle);
				}
				final StickerView.StickerState state = savedState;
				// The tasks call this from their worker thread; the sticker list belongs to the UI
				// thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The old item is removed before the new one is added, so the slot holds a
						// single picture.
						activity.stickerView.getItems().remove(flipItem);
						sticker.mirrored = false;
						sticker.drawBorder = false;
						sticker.tag = tag;
						activity.stickerView.items.add(sticker);
						activity.stickerView.renderItem(
								activity.getBaseContext(), dst, selectedPath);
						// The state is applied after renderItem so it decides the final transform.
						sticker.applyState(state);
					}
				});
				break;

			}
		}

	}

	public final Bitmap captureStickerView() {
		// createBitmap throws if the view has not been laid out yet, because its width and height
		// are then 0.
		Bitmap bm = Bitmap.createBitmap(stickerView.getWidth(),
				stickerView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		// Draws the view as it currently looks, including its background and every item.
		stickerView.draw(canvas);
		return bm;
	}

}
