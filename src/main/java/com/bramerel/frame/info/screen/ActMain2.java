/*
 * Builds a photo collage inside a decorative frame image. onCreate decodes the frame, lays a
 * shadowed texture behind it and fills the texture and frame thumbnail strips; photos then reach
 * hotspot slots through activity results. Each placement maps the frame's position and polygon
 * tables to screen coordinates with computeFrameRect, which also writes the shared scaleX and
 * scaleY fields that the caller reads right after. The tasks read frameId, selectedIndex,
 * pendingSticker, touchPoint and tempPath from the activity, so these must be set before a task
 * starts. Flipping chains FlipClickListener, FlipSaveTask and FlipPhotoTask through a temp PNG,
 * and saving renders the view, trims its transparent border and writes a PNG.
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
import app.editor.FloatingImage;
import app.editor.GestureHandler;
import app.editor.ImageStorage;
import app.editor.LoadingDialog;
import app.editor.ViewportLayout;
import app.editor.ProgressDialogHelper;
import app.editor.ProgressListener;
import app.editor.StickerView;
import app.frames.FrameClickListener2;
import app.frames.NatureEffectApp;
import app.frames.ThumbClickListener;
import holder.ImageHolder;

public class ActMain2 extends Activity implements View.OnClickListener, A_MainSticker2.OnTapListener, A_MainSticker2.OnButtonClickListener, ProgressListener {

	/**
	 * Supplies hotspot positions per frame through getEffectPositions(frameId); onPreview,
	 * loadPictureInFrame and ApplyStickerTask all index it with the current frameId.
	 */
	public NatureEffectApp frameProvider;
	/**
	 * The collage view. It holds the frame image, the hotspot markers and the stickers list that
	 * every placement, removal and redraw goes through.
	 */
	public A_MainSticker2 stickerView;
	/**
	 * Display size measured in onCreate. It bounds every photo decode and is the base that
	 * computeFrameRect scales the frame image into.
	 */
	public Point screenSize;
	/**
	 * Drawable resource ID of the current frame, 0 when the intent gave none. It is also the key
	 * into the NatureEffectApp position and polygon tables.
	 */
	public int frameId;
	/**
	 * Starts at 1 and grows by one for each ApplyStickerTask placement. The save button compares
	 * it with the hotspot count.
	 */
	public int stickerCount = 1;
	public Dialog stickerDialog;
	public GridView stickerGrid;
	public StickerAdapter stickerAdapter;
	public View texturePanel;
	public View framePanel;
	public LinearLayout gpuItemLayout;
	/**
	 * Texture drawable picked at random in onCreate. onPreview reuses it, so the background
	 * texture stays the same when the frame changes.
	 */
	public int defaultFrameId;
	/**
	 * Hotspot number read by loadPictureInFrame and ApplyStickerTask to pick both the position row
	 * and the polygon of the target slot; it must lie between 1 and the number of positions.
	 */
	public int selectedIndex;
	/**
	 * Photo decoded by FlipClickListener before mirroring; FlipSaveTask recycles it and sets it
	 * back to null once the flipped copy is written.
	 */
	public Bitmap flippedBitmap;
	public ProgressDialogHelper progressHelper;
	public static File effectsDir;
	/**
	 * Last touch location. loadPictureInFrame tests it against the clip region and reads it
	 * without a null check.
	 */
	public GestureHandler.TouchPoint touchPoint;
	/**
	 * Written by computeFrameRect on every call; callers read them immediately afterwards to map
	 * polygon vertices, so computeFrameRect must run first.
	 */
	public float scaleX, scaleY;
	public ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Sticker whose photo LoadPictureTask, LoadFrameTask and FlipPhotoTask replace; its clipPath
	 * is the region they test and clip to.
	 */
	public StickerView pendingSticker;
	/**
	 * Absolute path of the last PNG written by FlipSaveTask, handed on to FlipPhotoTask.
	 */
	public String tempPath;

	/**
	 * Handles the flip choice for one sticker. It decodes the sticker's source file at display
	 * size, mirrors it horizontally and hands the result to FlipSaveTask. item must be a
	 * StickerView whose tag holds a file path.
	 */
	public final class FlipClickListener implements View.OnClickListener {
		public final Dialog dialog;
		public final Object item;

		@Override
		public void onClick(View v) {

			dialog.dismiss();
			DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
			int width = displaymetrics.widthPixels;
			int height = displaymetrics.heightPixels;

			Point size = new Point(width, height);

			// Uses the display metrics measured here rather than screenSize; tag.toString() needs
			// a non-null tag.
			flippedBitmap = BitmapLoader.loadScaledBitmap(ActMain2.this, size.x, size.y, ((StickerView) item).tag.toString());
			try {
				if (flippedBitmap != null) {
					// Let's flip and save the photo.
					Bitmap source = flippedBitmap;
					Matrix matrix = new Matrix();
					// A horizontal scale of -1 mirrors across the vertical axis; createBitmap with
					// this matrix shifts the result back to the origin, so the copy keeps the
					// source width and height.
					matrix.preScale(-1.0f, 1.0f);
					Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

					// FlipSaveTask ignores its execute argument and writes the bitmap passed to
					// its constructor.
					new FlipSaveTask(flipped).execute(tempPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public FlipClickListener(Dialog dialog, Object item) {
			this.dialog = dialog;
			this.item = item;
		}
	}

	/**
	 * Opens ActGpu on the sticker's source file; the edited image comes back under request code
	 * 101 as the savepath extra.
	 */
	public final class GpuOpenListener implements View.OnClickListener {
		public final Dialog dialog;
		public final Object item;

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			Intent gpueffectIntent = new Intent(ActMain2.this, ActGpu.class);
			StickerView img = (StickerView) item;
			gpueffectIntent.putExtra("inputpath", img.tag);
			// Request code 101 routes the result to LoadPictureTask in onActivityResult.
			ActMain2.this.startActivityForResult(gpueffectIntent, 101);
		}

		public GpuOpenListener(Dialog dialog, Object item) {
			this.dialog = dialog;
			this.item = item;
		}
	}

	public final class DismissListener implements View.OnClickListener {

		public DismissListener(Dialog dialog) {
			this.dialog = dialog;
		}

		public final Dialog dialog;

		@Override
		public void onClick(View view) {
			dialog.dismiss();
		}
	}

	/**
	 * Opens ActAlbum; the picked path returns under request code 105 and goes to LoadFrameTask.
	 */
	public final class AlbumOpenListener implements View.OnClickListener {
		public final Dialog dialog;

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			// Let's open the album, pick a photo.
			Intent intent = new Intent(ActMain2.this, ActAlbum.class);
			startActivityForResult(intent, 105);
		}

		public AlbumOpenListener(Dialog dialog) {
			this.dialog = dialog;
		}
	}

	/**
	 * Routes returning activities by request code. The text branch is tested first and on its own;
	 * the remaining codes are handled only on RESULT_OK.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The text result is judged only by ImageHolder.bitmap being non-null, whatever resultCode
		// says.
		if (requestCode == 1008) {

			if (ImageHolder.bitmap != null) {

				stickerView.drawMode = false;
				StickerView textSticker = new StickerView(ImageHolder.bitmap, getResources());
				stickerView.stickers.add(textSticker);
				textSticker.useClipPath = false;
				// mirrored true marks overlays such as text and stickers, which onPreview leaves
				// in place when the frame changes; placed photos carry mirrored false.
				textSticker.mirrored = true;
				stickerView.getImage().getWidth();
				stickerView.getImage().getHeight();
				// reloadResources runs before invalidate so the redraw uses the reloaded
				// resources.
				stickerView.reloadResources(this);
				stickerView.invalidate();

			}
		}

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// A new photo for an empty slot; ApplyStickerTask places it in hotspot selectedIndex.
			case 100:
				if (data != null && data.getStringExtra("path") != null) {
					new ApplyStickerTask().execute(data.getStringExtra("path"));
				}

				break;

			// An intent without extras throws here and ends in the catch block, so nothing is
			// loaded.
			case 101:
				try {

					String path = data.getExtras().getString("savepath");
					if (path != null) {
						// LoadPictureTask swaps pendingSticker's photo for the edited file.
						new LoadPictureTask(path).execute(path);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 105:
				// Got the photo from the album.
				if (resultCode != RESULT_OK) {
					return;
				}
				String photoPath = null;
				// Get the photo path.
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						photoPath = extras.getString("path");
					}
				}
				// LoadFrameTask does the same swap as LoadPictureTask, with its own progress
				// message.
				if (photoPath != null) {
					(new LoadFrameTask(photoPath)).execute(photoPath);
				}
				break;

			case 200:
				break;

			}
		} else {
			// Any non-OK result also sets this activity's own result to RESULT_CANCELED.
			setResult(RESULT_CANCELED);
		}
	}

	/**
	 * Each press closes at most one panel, texture panel first, then frame panel. Only when both
	 * are hidden does the activity finish. Draw mode is switched off on every press.
	 */
	@Override
	public final void onBackPressed() {
		stickerView.drawMode = false;
		if (texturePanel.isShown()) {
			texturePanel.setVisibility(View.GONE);
		}
		else if (framePanel.isShown()) {
			framePanel.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}

	}

	/**
	 * Dispatches the toolbar buttons by view ID; every branch switches draw mode off first so taps
	 * stop drawing.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.buttonSticker) {
			stickerView.drawMode = false;
			texturePanel.setVisibility(View.GONE);
			framePanel.setVisibility(View.GONE);
			// Fullscreen sticker picker over ColorPalette.iconIds; onCommit later adds the chosen
			// sticker and dismisses this dialog.
			stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			stickerDialog.setContentView(R.layout.dialog_sticker);
			stickerDialog.setCancelable(true);
			stickerDialog.setCanceledOnTouchOutside(true);
			stickerGrid = ((GridView) stickerDialog.findViewById(R.id.gvGardenSticker));
			stickerAdapter = new StickerAdapter(this, ColorPalette.iconIds, this);
			stickerGrid.setAdapter(stickerAdapter);
			stickerAdapter.iconIds = (ColorPalette.iconIds);
			stickerAdapter.notifyDataSetChanged();
			stickerDialog.show();

		} else if (view.getId() == R.id.buttonFrame) {
			stickerView.drawMode = false;
			// Opening the frame panel hides the texture panel, so at most one panel is visible at
			// a time; a second press hides it.
			if (framePanel.getVisibility() != View.VISIBLE) {
				texturePanel.setVisibility(View.GONE);
				Animation showAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.scaling123);
				framePanel.setVisibility(View.VISIBLE);
				framePanel.startAnimation(showAnimation);
			} else {
				framePanel.setVisibility(View.GONE);
			}

		}
		else {
			if (view.getId() == R.id.imgBtnTexture) {
				stickerView.drawMode = false;
				// Same toggle as the frame panel, with the two panels swapped.
				if (texturePanel.getVisibility() != View.VISIBLE) {
					Animation showAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.scaling123);
					texturePanel.startAnimation(showAnimation);
					framePanel.setVisibility(View.GONE);
					texturePanel.setVisibility(View.VISIBLE);
				} else {
					texturePanel.setVisibility(View.GONE);
				}

			} else if (view.getId() == R.id.buttonText) {
				stickerView.drawMode = false;
				texturePanel.setVisibility(View.GONE);
				framePanel.setVisibility(View.GONE);
				Intent intent = new Intent(this, ActText.class);
				// Request code 1008 brings the rendered text back through ImageHolder.bitmap.
				startActivityForResult(intent, 1008);
			} else if (view.getId() == R.id.buttonSave) {
				try {
					// Saving is only allowed once every hotspot has a photo.
					if (stickerCount > stickerView.hotspots.size()) {
						if (captureCollage() != null) {

							Bitmap bitmap = captureCollage();
							// SaveCollageTask trims and writes the captured bitmap off the UI
							// thread.
							new SaveCollageTask(this, bitmap).execute();
							return;

						} else {
							Toast.makeText(ActMain2.this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
							return;
						}
					} else {
						Toast.makeText(ActMain2.this, "Please Add photo and create collage !!!", Toast.LENGTH_LONG).show();
						return;
					}
				} catch (Exception e) {
					return;
				}

			}
		}

	}

	/**
	 * Swaps pendingSticker's photo for the file at path. The progress dialog shows first,
	 * loadPictureInFrame runs on the worker thread, then the dialog closes and the view redraws.
	 */
	public final class LoadPictureTask extends AsyncTask<String, Integer, Bitmap> {

		public ProgressDialogHelper progressHelper;
		public final String path;

		public LoadPictureTask(String _path) {
			path = _path;
		}

		@Override
		public final void onPreExecute() {
			progressHelper = new ProgressDialogHelper(ActMain2.this);
			ProgressDialogHelper.show();
		}

		@Override
		public final Bitmap doInBackground(String... args) {
			StickerView sticker = pendingSticker;
			// loadPictureInFrame changes the sticker list inside a runnable posted to the UI
			// thread, not here.
			loadPictureInFrame(ActMain2.this, path, sticker.clipPath, sticker);
			return null;
		}

		@Override
		public final void onPostExecute(Bitmap result) {
			// The runnable was posted before doInBackground returned, so it runs ahead of this
			// callback on the main looper, and this redraw shows the new photo.
			ProgressDialogHelper.dismiss();
			stickerView.invalidate();
		}
	}

	/**
	 * Same swap as LoadPictureTask, used for a photo picked from the album, with a loading message
	 * set before the dialog shows.
	 */
	public final class LoadFrameTask extends AsyncTask<String, Integer, Bitmap> {

		public ProgressDialogHelper progressHelper;
		public final String path;

		public LoadFrameTask(String _path) {
			path = _path;
		}

		@Override
		public final void onPreExecute() {
			progressHelper = new ProgressDialogHelper(ActMain2.this);
			ProgressDialogHelper.setMessage("Loading picture in frame");
			ProgressDialogHelper.show();
		}

		@Override
		public final Bitmap doInBackground(String... args) {
			StickerView sticker = pendingSticker;
			loadPictureInFrame(ActMain2.this, path, sticker.clipPath, sticker);
			return null;
		}

		@Override
		public final void onPostExecute(Bitmap result) {
			ProgressDialogHelper.dismiss();
			stickerView.invalidate();
		}
	}

	public ActMain2() {
		imagePaths = new ArrayList<String>();
	}

	/**
	 * Order matters here. The frame image must be on the view before createTexturedMask reads it,
	 * and screenSize and the plus bitmap must be set before any hotspot or frame mapping runs.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the content.
		setContentView(R.layout.screen_main2);
		frameProvider = new NatureEffectApp();

		// Both folders are created under the app directory when missing; the result of mkdirs is
		// not checked.
		effectsDir = new File(new File(ImageStorage.getAppDir(ActMain2.this)), "Effects");
		if (!effectsDir.exists()) {
			effectsDir.mkdirs();
		}

		File cacheDir = new File(new File(ImageStorage.getAppDir(ActMain2.this)), "shapecollages/cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		framePanel = findViewById(R.id.incFrame);
		frameId = 0;
		Bundle extras = getIntent().getExtras();
		// The frame extra carries a drawable resource ID; without it frameId stays 0 and no frame
		// image is decoded here.
		if (extras != null && extras.containsKey("frame")) {
			frameId = extras.getInt("frame");
		}

		stickerView = (A_MainSticker2) findViewById(R.id.mainStickerView);
		stickerView.setOnTapListener(this);
		stickerView.setOnButtonClickListener(this);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ActMain2.this);
		int defaultPenColor = 0xFFF31919;
		// The pen color is stored under the key color_1; without a stored value the default opaque
		// red is used.
		int penColor = sp.getInt("color_" + 1, defaultPenColor);
		stickerView.penColor = penColor;
		stickerView.drawPaint.setColor(penColor);
		stickerView.invalidate();

		texturePanel = findViewById(R.id.incTexture);
		gpuItemLayout = (LinearLayout) findViewById(R.id.linGpuItem);
		if (gpuItemLayout != null) {
			gpuItemLayout.removeAllViews();
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Three texture thumbnails. Each item gets its loop index, 0 to 2, as view ID, so
		// effectFrameTextureIds needs at least three entries.
		for (int i = 0; i < 3; i++) {
			RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.item_img, null);
			itemLayout.setId(i);
			itemLayout.setOnClickListener(new FrameClickListener2(ActMain2.this));
			ImageView gpuImage = (ImageView) itemLayout.findViewById(R.id.imgItem1s);
			gpuImage.setImageResource(NatureEffectApp.effectFrameTextureIds[i]);
			gpuItemLayout.addView(itemLayout);
		}

		texturePanel.setVisibility(View.GONE);
		Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		try {
			// Display.getSize does not exist on older platform versions; the NoSuchMethodError
			// fallback reads the older width and height getters.
			d.getSize(size);
		} catch (NoSuchMethodError e) {
			size.x = d.getWidth();
			size.y = d.getHeight();
		}
		screenSize = size;
		// Decoded without density scaling, so its width is the asset's pixel width; that width
		// becomes FloatingImage.defaultScale.
		final Bitmap plusImg = loadBitmap(R.drawable.app_img_plus, false);

		FloatingImage.defaultScale = plusImg.getWidth();

		if (frameId != 0) {
			// Frame images are decoded with density scaling, unlike the plus marker.
			Bitmap frameImage = loadBitmap(frameId, true);

			stickerView.image = frameImage;
			stickerView.invalidate();
		}

		imagePaths.clear();
		stickerView.frameIndex = frameId;
		stickerView.handleBitmap = plusImg;
		// mapPoint in onPreview uses this anchor to place hotspot markers.
		stickerView.anchor = screenSize;
		stickerView.hotspots.clear();

		Random random = new Random();
		// nextInt(3) returns 0, 1 or 2, one of the three texture entries.
		int randomPosition = random.nextInt(3);

		defaultFrameId = NatureEffectApp.effectFrameTextureIds[randomPosition];

		// If the random pick is the color editor drawable, the frame texture drawable is used
		// instead.
		if (defaultFrameId == R.drawable.app_editor_color)
		{
			defaultFrameId = R.drawable.app_frame_texture;
		}

		// Texture clipped to the frame's shape, then given a blurred black shadow, becomes the
		// view's background.
		Bitmap collageMask = createTexturedMask(defaultFrameId);
		Bitmap shadowMask = createShadow(collageMask);
		stickerView.setBackgroundBitmap(shadowMask);

		stickerView.invalidate();

		LinearLayout linFrame = (LinearLayout) findViewById(R.id.linItemFrame);
		int framesize = (int) getResources().getDimension(R.dimen.framesize);

		if (linFrame != null) {
			linFrame.removeAllViewsInLayout();
		}

		int[] dualImages = NatureEffectApp.effectDualIds;
		// Sixteen frame thumbnails, so effectDualIds needs at least sixteen entries. Each
		// ImageView's ID is its own drawable resource ID.
		for (int i = 0; i < 16; i++) {

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(framesize, framesize);
			// Margins are raw pixels, while the thumbnail size comes from a dimension resource.
			params.setMargins(5, 5, 5, 5);
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setImageResource(dualImages[i]);
			imageView.setId(dualImages[i]);
			imageView.setOnClickListener(new ThumbClickListener(this, imageView));
			linFrame.addView(imageView);

		}
	}

	// Maps a hotspot rectangle from frame image coordinates to screen coordinates
	// and stores the resulting scale factors.
	public final RectF computeFrameRect(Point screenSize, RectF hotspotF) {
		RectF temporaryRect = new RectF();

		Bitmap image = stickerView.getImage();

		float imageWidth = image.getWidth() / 1;
		float imageHeight = image.getHeight() / 1;

		// The usable area is the screen minus imageBounds on both sides. Example: screen
		// 1080x1920, imageBounds left 40 and top 100, frame image 1000x1500: newHeight 1720 gives
		// scaleY 1.1467, and newWidth 1000 gives scaleX 1.0.
		int newHeight = (int) (screenSize.y - stickerView.imageBounds.top * 2);
		float scaleY = (float) newHeight * 1 / imageHeight * 1;
		int newWidth = (int) (screenSize.x - stickerView.imageBounds.left * 2);
		float scaleX = (float) newWidth * 1 / imageWidth * 1;
		this.scaleX = scaleX;
		this.scaleY = scaleY;

		// Continuing the example, a hotspot at (200, 300) maps to left 40 + 200 = 240 and top 100
		// + 300 × 1.1467 = 444. The shown callers pass a zero-size rectangle, so the result is a
		// zero-size rectangle at that point.
		temporaryRect.set(stickerView.imageBounds.left + hotspotF.left * scaleX, stickerView.imageBounds.top + hotspotF.top * scaleY, stickerView.imageBounds.left + hotspotF.right * scaleX,
				stickerView.imageBounds.top + hotspotF.bottom * scaleY);
		return temporaryRect;
	}

	@Override
	public final void onPreview(int frameId) {
		if (this.frameId != frameId) {
			this.frameId = frameId;

			A_MainSticker2 sticker = stickerView;
			Bitmap frameImage = loadBitmap(frameId, true);
			int index = sticker.frameIndex = this.frameId;

			// Rebuild the hotspots of the new frame.
			float[][] positions = sticker.frameProvider.getEffectPositions(index);
			ArrayList<FloatingImage> newHotspots = new ArrayList<FloatingImage>();
			for (int i = 0; i < positions.length; i++) {
				PointF point = sticker.mapPoint(sticker.anchor, positions[i][0], positions[i][1]);
				FloatingImage hotspot = new FloatingImage(sticker.handleBitmap, point.x, point.y);
				// Each marker carries its 1-based slot number, the same numbering selectedIndex
				// uses.
				hotspot.alpha = i + 1;
				newHotspots.add(hotspot);
			}
			sticker.hotspots.clear();
			sticker.hotspots.addAll(newHotspots);
			sticker.hotspotsReady = true;

			Bitmap oldFrameImage = sticker.image;
			// The old frame bitmap is recycled only after the new one has been decoded.
			// sticker.image is then replaced, so nothing keeps drawing a recycled bitmap.
			if (oldFrameImage != null && !oldFrameImage.isRecycled()) {
				sticker.image.recycle();
				sticker.image = null;
				// Only a hint to the runtime after freeing the large frame bitmap.
				System.gc();
			}
			sticker.image = frameImage;
			sticker.invalidate();

			// createTexturedMask now reads the new frame image, so the background follows the new
			// outline while keeping the same texture.
			Bitmap collageMask = createTexturedMask(defaultFrameId);
			Bitmap shadowMask = createShadow(collageMask);
			stickerView.setBackgroundBitmap(shadowMask);

			int currentFrame = this.frameId;
			float[][] framesPathPoints = frameProvider.getEffectPositions(currentFrame);
			float[][][] frames = NatureEffectApp.getEffectPolygons(currentFrame);
			// A copy taken before the removals below, so the re-adding loop still sees every old
			// item.
			ArrayList<Object> oldList = new ArrayList<Object>(stickerView.getItems());
			int frameMove = 0;

			// Remove the photos placed in the old frame; they are re-added below.
			for (int i = 0; i < stickerView.stickers.size(); i++) {
				if (stickerView.stickers.get(i) instanceof StickerView) {
					StickerView handle = (StickerView) stickerView.stickers.get(i);

					if (handle.mirrored == false) {
						stickerView.stickers.remove(i);
						i--;
					}
				}
			}

			for (Object item : oldList) {

				if (item instanceof StickerView) {

					StickerView handle = (StickerView) item;

					if (handle.mirrored == false) {

						// Photos beyond the new frame's polygon count were removed above and are
						// not re-added. Example: four photos into a three-slot frame keep the
						// first three.
						if (frameMove < frames.length) {
							float x = framesPathPoints[frameMove][0];
							float y = framesPathPoints[frameMove][1];

							PointF realHotspotF = new PointF(x - 0, y - 0);
							RectF hotspotF = new RectF(realHotspotF.x, realHotspotF.y, realHotspotF.x + 0,
									realHotspotF.y + 0);

							// Must run before the path is built, because it sets the scaleX and
							// scaleY fields the vertices use.
							RectF destFrame = computeFrameRect(screenSize, hotspotF);
							Path frame = new Path();
							boolean first = true;
							// Vertices are scaled and offset by imageBounds the same way
							// computeFrameRect maps hotspots; the first vertex starts the path and
							// the rest extend it.
							for (float[] framePoint : frames[frameMove]) {
								if (first) {
									first = false;
									frame.moveTo(framePoint[0] * scaleX + stickerView.imageBounds.left,
											framePoint[1] * scaleY + stickerView.imageBounds.top);
								} else {
									frame.lineTo(framePoint[0] * scaleX + stickerView.imageBounds.left,
											framePoint[1] * scaleY + stickerView.imageBounds.top);
								}
							}

							handle.drawBorder = false;
							stickerView.stickers.add(handle);

							stickerView.renderTo(getBaseContext(), destFrame, frame);

							stickerView.hotspots.get(frameMove).selected = true;

							stickerView.invalidate();

							frameMove++;
						}
					}

				}

			}

			stickerView.invalidate();
		}
		framePanel.setVisibility(View.GONE);
	}

	// Replaces the given sticker with the photo at path, clipped to clipPath,
	// if the last touch point lies inside that path.
	public static void loadPictureInFrame(ActMain2 activity, String path, Path clipPath, StickerView oldSticker) {

		// Uses the current frame's positions; selectedIndex must lie between 1 and the number of
		// positions.
		float[][] framesPathPoints = activity.frameProvider.getEffectPositions(activity.frameId);
		// selectedIndex is 1-based, matching hotspot.alpha = i + 1 in onPreview, so 1 is
		// subtracted before indexing the arrays.
		float x = framesPathPoints[activity.selectedIndex - 1][0];
		float y = framesPathPoints[activity.selectedIndex - 1][1];

		PointF realHotspotF = new PointF(x - 0, y - 0);
		RectF hotspotF = new RectF(realHotspotF.x, realHotspotF.y, realHotspotF.x + 0, realHotspotF.y + 0);
		// The photo is decoded on the calling thread, bounded by screenSize.
		Bitmap photo = BitmapLoader.loadScaledBitmap(activity, activity.screenSize.x, activity.screenSize.y, path);
		RectF destFrame = activity.computeFrameRect(activity.screenSize, hotspotF);

		Region region = new Region();
		RectF rect = new RectF();
		clipPath.computeBounds(rect, true);
		// The region is clipped to the path's integer bounds, so contains answers whether a pixel
		// lies inside the polygon.
		region.setPath(clipPath,
				new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));

		for (int i = 0; i < framesPathPoints.length; i++) {
			GestureHandler.TouchPoint touch = activity.touchPoint;
			// Touch coordinates are truncated to int. When the touch lies outside the region, no
			// replacement is posted and the decoded photo is left unused.
			boolean contains = region.contains((int) touch.x, (int) touch.y);
			if (contains) {
				StickerView photoSticker = new StickerView(photo, activity.getResources());
				StickerView.StickerState savedState;
				// A sticker that already has a saved state keeps it; otherwise one is built from
				// its current geometry.
				savedState = oldSticker.state;
				if (savedState == null) {
					// Build the state from the current sticker's position, scale and flags.
					savedState = new StickerView.StickerState();
					// Bit 2 of flags decides the third and fifth arguments, with opposite values,
					// and bit 1 decides the eighth. The fourth is the mean scale, for example 1.2
					// and 0.8 give 1.0.
					int flags = activity.stickerView.flags;

					// Casting to Object lets the instanceof test compile even though StickerView
					// and ViewportLayout are unrelated types.
					if ((Object) oldSticker instanceof ViewportLayout) {
						ViewportLayout viewport = (ViewportLayout) (Object) oldSticker;
						savedState.set(viewport.focusX, viewport.focusY, (flags & 2) == 0,
								(viewport.scaleX + viewport.scaleY) / 2.0f, (flags & 2) != 0, viewport.scaleX,
								viewport.scaleY, (flags & 1) != 0, viewport.rotation);
					} else if (oldSticker instanceof StickerView) {
						savedState.set(oldSticker.centerX, oldSticker.centerY, (flags & 2) == 0,
								(oldSticker.scaleX + oldSticker.scaleY) / 2.0f, (flags & 2) != 0, oldSticker.scaleX,
								oldSticker.scaleY, (flags & 1) != 0, oldSticker.rotation);
					} else {
						savedState.set(oldSticker.centerX, oldSticker.centerY, (flags & 2) == 0,
								(oldSticker.scaleX + oldSticker.scaleY) / 2.0f, (flags & 2) != 0, oldSticker.scaleX,
								oldSticker.scaleY, (flags & 1) != 0, oldSticker.rotation);
					}

				}

				final StickerView.StickerState state = savedState;
				// The tasks call this from their worker thread; the sticker list belongs to the UI
				// thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Order matters: the old sticker leaves the list, the new one is added and
						// rendered into destFrame clipped to clipPath, and only then does
						// applyState restore position, scale and rotation.
						activity.stickerView.getItems().remove(oldSticker);
						photoSticker.tag = path;
						photoSticker.mirrored = false;
						photoSticker.drawBorder = false;
						activity.stickerView.stickers.add(photoSticker);
						activity.stickerView.renderTo(activity.getBaseContext(), destFrame, clipPath);
						photoSticker.applyState(state);
					}
				});
				break;

			}
		}
	}

	/**
	 * Places a new photo in slot selectedIndex. The worker thread decodes the photo, and the UI
	 * thread builds the clip path from the frame's polygon, adds the sticker, marks the hotspot
	 * and advances stickerCount.
	 */
	public final class ApplyStickerTask extends AsyncTask<String, Integer, Bitmap> {

		public ProgressDialogHelper progressHelper;

		@Override
		public final void onPreExecute() {
			progressHelper = new ProgressDialogHelper(ActMain2.this);
			ProgressDialogHelper.setMessage("Loading picture in frame");
			ProgressDialogHelper.show();
		}

		@Override
		public final Bitmap doInBackground(String... args) {

			String path = args[0];
			float[][] framesPathPoints = frameProvider.getEffectPositions(frameId);
			float[][][] frames = NatureEffectApp.getEffectPolygons(frameId);

			Path clipPath = new Path();

			float x = framesPathPoints[selectedIndex - 1][0];
			float y = framesPathPoints[selectedIndex - 1][1];

			PointF realHotspotF = new PointF(x - 0, y - 0);
			RectF hotspotF = new RectF(realHotspotF.x, realHotspotF.y, realHotspotF.x + 0, realHotspotF.y + 0);
			// Only the decode runs on the worker thread; everything that touches the scale fields
			// or the view is done inside the runnable.
			Bitmap photo = BitmapLoader.loadScaledBitmap(ActMain2.this, screenSize.x, screenSize.y, path);
			// The scale fields, the sticker list, the hotspots and the counter belong to the UI
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Sets scaleX and scaleY, which the polygon loop reads straight afterwards.
					RectF destFrame = computeFrameRect(screenSize, hotspotF);
					boolean first = true;
					for (float[] framePoint : frames[selectedIndex - 1]) {

						if (first) {
							first = false;
							clipPath.moveTo(framePoint[0] * scaleX + stickerView.imageBounds.left, framePoint[1] * scaleY + stickerView.imageBounds.top);
						} else {
							clipPath.lineTo(framePoint[0] * scaleX + stickerView.imageBounds.left, framePoint[1] * scaleY + stickerView.imageBounds.top);
						}

					}

					StickerView photoSticker = new StickerView(photo, getResources());
					photoSticker.mirrored = false;
					photoSticker.tag = path;
					photoSticker.drawBorder = false;
					stickerView.stickers.add(photoSticker);

					stickerView.renderTo(getBaseContext(), destFrame, clipPath);
					// Marks the slot as filled; selectedIndex - 1 must be a valid hotspot index.
					stickerView.hotspots.get(selectedIndex - 1).selected = true;

					// count takes the value before the increment, and stickerCount then advances by
					// one. Example: stickerCount 1 gives count 1 and leaves stickerCount at 2.
					stickerView.count = stickerCount++;
				}
			});

			return null;
		}

		@Override
		public final void onPostExecute(Bitmap result) {
			ProgressDialogHelper.dismiss();

			stickerView.invalidate();

		}
	}

	/**
	 * Second half of the flip. It loads the temp PNG written by FlipSaveTask into pendingSticker's
	 * slot through loadPictureInFrame, then reports success.
	 */
	public final class FlipPhotoTask extends AsyncTask<String, Integer, Bitmap> {
		public final String path;

		public FlipPhotoTask(String _path) {
			path = _path;
		}

		@Override
		public final void onPreExecute() {

		}

		@Override
		public final Bitmap doInBackground(String... args) {
			StickerView sticker = pendingSticker;
			loadPictureInFrame(ActMain2.this, path, sticker.clipPath, sticker);
			return null;
		}

		@Override
		public final void onPostExecute(Bitmap result) {

			// After the flipping we need to replace the current photo with the
			// flipped one.
			ProgressDialogHelper.dismiss();

			Toast.makeText(ActMain2.this, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();

			stickerView.invalidate();
		}
	}

	@Override
	public final void onDestroy() {

		try {
			File tempDir = ImageStorage.getTempDir(this);
			String tempDirPath = tempDir.getAbsolutePath().toString();
			dx.e(tempDirPath);
			// Exceptions while reading the temp folder are swallowed so destruction always reaches
			// super.onDestroy.
			FirstImpression.is_OpenAd = false;
		} catch (Exception e) {

		}
		super.onDestroy();

	}

	@Override
	public final void onPause() {
		super.onPause();
		// Set on both pause and resume; only onDestroy sets it back to false.
		FirstImpression.is_OpenAd = true;
	}

	@Override
	public final void onResume() {
		super.onResume();
		FirstImpression.is_OpenAd = true;
	}

	@Override
	public final void onCommit(int stickerResId) {
		StickerView sticker = new StickerView(BitmapFactory.decodeResource(getResources(), stickerResId), getResources());

		stickerView.stickers.add(sticker);
		sticker.useClipPath = false;
		sticker.mirrored = true;
		stickerView.getImage().getWidth();
		stickerView.getImage().getHeight();
		stickerView.reloadResources(this);
		if (stickerDialog.isShowing()) {
			stickerDialog.dismiss();
		}
		stickerView.invalidate();
	}

	/**
	 * Decodes a drawable resource with dithering, requesting RGB_565 at two bytes per pixel.
	 */
	public final Bitmap loadBitmap(int resourceId, boolean originalSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		if (originalSize) {
			// Set bitmap's density to the current screen's density.
			options.inScaled = true;
		} else {
			// Without density scaling the bitmap keeps the asset's own pixel size.
			options.inScaled = false;
		}
		return BitmapFactory.decodeResource(getResources(), resourceId, options);
	}

	/**
	 * Returns a bitmap of the source's size with a black blurred halo under the source. Halo parts
	 * that fall outside that size are cut off.
	 */
	public final Bitmap createShadow(Bitmap source) {
		Bitmap shadow = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(shadow);

		// Clear background to transparent
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		Paint blurPaint = new Paint();

		// Draw out the "blurred" shadow into the bitmap
		blurPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));
		int[] shadowPos = new int[2];
		// shadowPos receives the offset of the mask relative to the source, since the blur extends
		// past the source edges; drawing at that offset lines the halo up with the shape.
		Bitmap alphaMask = source.extractAlpha(blurPaint, shadowPos);
		Paint shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);
		c.drawBitmap(alphaMask, shadowPos[0], shadowPos[1], shadowPaint);
		alphaMask.recycle();

		c.drawBitmap(source, 0, 0, null);
		return shadow;
	}

	// Fills the frame image's shape with the tiled texture; pixels that are
	// transparent in the frame image stay transparent.
	public final Bitmap createTexturedMask(int resourceId) {
		// The frame image currently on the view defines the shape; it must be non-null.
		Bitmap original = stickerView.getImage();

		int imgWidth = original.getWidth();
		int imgHeight = original.getHeight();
		Rect outputRect = new Rect(0, 0, imgWidth, imgHeight);

		BitmapDrawable bmpDrawable = (BitmapDrawable) getResources().getDrawable(resourceId);
		// REPEAT on both axes tiles the texture across the whole output rectangle instead of
		// stretching it.
		bmpDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		Bitmap output = Bitmap.createBitmap(outputRect.width(), outputRect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		bmpDrawable.setBounds(outputRect);
		bmpDrawable.draw(canvas);

		// Two int arrays of width × height follow; a 1000x1500 frame needs 1.5 million ints, about
		// 6 MB, for each.
		int width = outputRect.width(), height = outputRect.height(), sizeOfImg = width * height;

		int[] imgPixels = new int[sizeOfImg];
		int[] texturePixels = new int[sizeOfImg];
		original.getPixels(imgPixels, 0, width, 0, 0, width, height);
		output.getPixels(texturePixels, 0, width, 0, 0, width, height);

		for (int i = 0; i < sizeOfImg; i++) {
			// Only pixels exactly equal to 0 count as transparent. Example: 0x00FFFFFF has zero
			// alpha but differs from Color.TRANSPARENT, so the texture stays there.
			if (imgPixels[i] == Color.TRANSPARENT) {
				texturePixels[i] = Color.TRANSPARENT;
			}
		}
		output.setPixels(texturePixels, 0, width, 0, 0, width, height);

		return output;
	}

	public final Bitmap captureCollage() {
		// createBitmap throws when the view has zero width or height; the save button's catch
		// block absorbs that.
		Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
		stickerView.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Trims the fully transparent border off the captured collage, writes it as a PNG in the album
	 * folder, asks the media scanner to index it and then shows an interstitial. saved stays false
	 * unless every write step succeeds.
	 */
	public final class SaveCollageTask extends AsyncTask<Void, Void, Void> {
		public boolean saved;
		public LoadingDialog progressDialog;
		public final Context context;
		public final int bitmapWidth;
		public final int bitmapHeight;
		public Bitmap finalBitmap;

		public SaveCollageTask(Context ctx, Bitmap bmp) {
			context = ctx;
			bitmapWidth = bmp.getWidth();
			bitmapHeight = bmp.getHeight();
			finalBitmap = bmp;
		}

		@Override
		public final void onPreExecute() {
			progressDialog = new LoadingDialog(context);
			// The dialog is a static field of LoadingDialog, filled by the constructor call just
			// above.
			LoadingDialog.dialog.setMessage("Saving Photo...");
			LoadingDialog.dialog.show();
			super.onPreExecute();
		}

		@Override
		public final Void doInBackground(Void... vd) {
			// A zero-size capture skips saving, so onPostExecute reports failure.
			if (bitmapWidth == 0 || bitmapHeight == 0) {
				return null;
			}

			Bitmap transparentBitmap = null;
			Bitmap bitmapWithTBackground = finalBitmap;

			// finds first and last non transparent pixels on [x, y] position
			int left = bitmapWithTBackground.getWidth(), right = 0, top = bitmapWithTBackground.getHeight(),
					bottom = 0;

			// Reads every pixel one call at a time, column by column; a 1080x1920 capture takes
			// about two million calls.
			for (int x = 0; x < bitmapWithTBackground.getWidth(); x++) {
				for (int y = 0; y < bitmapWithTBackground.getHeight(); y++) {
					int color = bitmapWithTBackground.getPixel(x, y);
					if (color != Color.TRANSPARENT) {
						if (top > y)
							top = y;
						if (bottom < y)
							bottom = y;
						if (left > x)
							left = x;
						if (right < x)
							right = x;
					}
				}
			}

			// Computed as last minus first, plus one. Example: opaque columns 10 to 209 give a
			// width of 200.
			int subBitmapWidth = right - left + 1;
			int subBitmapHeight = bottom - top + 1;

			// With no opaque pixel, right - left + 1 is not positive, for example 0 - 1080 + 1 =
			// -1079, and the whole bitmap is kept.
			if (subBitmapWidth > 0 && subBitmapHeight > 0) {
				transparentBitmap = Bitmap.createBitmap(bitmapWithTBackground, left, top, subBitmapWidth,
						subBitmapHeight);
			} else {
				transparentBitmap = bitmapWithTBackground;
			}
			finalBitmap = transparentBitmap;

			// The file name comes from the current time in milliseconds; it is stored in
			// FirstImpression.fileSavedName and then read back to build the file.
			String fileName = "naturemaxx_" + Calendar.getInstance().getTimeInMillis();

			FirstImpression.fileSavedName = fileName;

			String strMyImagePath = ImageStorage.albumPath + "/";
			try {
				File dir = new File(strMyImagePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// The scan broadcast is sent once the file is written.
				Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File mFile = new File(strMyImagePath, FirstImpression.fileSavedName + ".png");
				Uri mFileUri = Uri.fromFile(mFile);
				scanFileIntent.setData(mFileUri);
				mFile.createNewFile();
				FileOutputStream outputStream = new FileOutputStream(mFile, true);
				// The PNG is compressed into memory first; the quality value is ignored because
				// PNG is lossless.
				finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

				try {
					outputStream.write(bytes.toByteArray());
				} finally {
					outputStream.close();
				}
				// The scan broadcast is sent only after the stream is closed without error.
				ActMain2.this.sendBroadcast(scanFileIntent);

				saved = true;

			} catch (FileNotFoundException e) {
				// A failed file step is only printed; saved stays false and the user sees Saving
				// Failed.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public final void onPostExecute(Void result) {
			// Closes the loading dialog only if this task created one and it is still showing.
			if (progressDialog != null) {
				if (LoadingDialog.dialog != null && LoadingDialog.dialog.isShowing()) {
					LoadingDialog.dialog.dismiss();
				}
			}

			if (saved == true) {

				// The close callback is set before the interstitial is shown so it is in place
				// when the ad closes.
				InterstitialAdHelper.closeCallback = new Main2SaveAdListener(this);
				InterstitialAdHelper.show(ActMain2.this);

			} else {
				Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * First half of the flip. It writes the mirrored bitmap as a PNG in the temp folder, records
	 * its path in tempPath and frees the unflipped source. It then starts FlipPhotoTask, leaving
	 * the progress dialog open for that task.
	 */
	public final class FlipSaveTask extends AsyncTask<String, Integer, Bitmap> {
		public final Bitmap bitmap;

		public FlipSaveTask(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		public final void onPreExecute() {
			// Stores the helper in the activity's field, not in a field of the task.
			progressHelper = new ProgressDialogHelper(ActMain2.this);
			ProgressDialogHelper.setMessage("Fliping Photo...");
			ProgressDialogHelper.show();
		}

		@Override
		public final Bitmap doInBackground(String... args) {
			File folder = ImageStorage.getTempDir(ActMain2.this);
			// save the flipped image as a temp file.
			String tempFile = "temp_" + Calendar.getInstance().getTimeInMillis();

			if (!folder.exists()) {
				folder.mkdirs();
			}

			File file = new File(folder, tempFile + "." + "." + "png");
			FileOutputStream out;
			try {

				// Set before the stream opens, so a failed write still leaves tempPath naming this
				// file and FlipPhotoTask still starts.
				tempPath = file.getAbsolutePath();
				out = new FileOutputStream(file);

				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Frees the unflipped decode; the flipped copy given to this task is a separate
			// bitmap.
			if (flippedBitmap != null) {
				flippedBitmap.recycle();
				flippedBitmap = null;
			}
			return null;
		}

		@Override
		public final void onPostExecute(Bitmap result) {
			try {

				if (tempPath != null) {
					// FlipPhotoTask places the file into pendingSticker's slot and closes the
					// progress dialog.
					new FlipPhotoTask(tempPath).execute(tempPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
