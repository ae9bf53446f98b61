/*
 * Shows a photo with a selectable image effect: onCreate loads the picture named by the
 * "inputpath" extra at screen size, fills a single-row strip with 68 effect thumbnails, and starts
 * LoadEffectTask to render the first effect into the preview. Thumbnails come from a second
 * BitmapFilterCache built on a 100×100 sample; cells with no cached result queue a request for
 * that cache's worker thread. When loading is set, the submit button saves the preview's result
 * bitmap through SaveBitmapTask, and onSaved hands the saved path back to the caller as the
 * "savepath" extra.
 */
package com.bramerel.frame.info.screen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lormetor.photo.frames.editor.nature.effects.R;
import com.bramerel.frame.info.gpu1.BitmapFilterCache;
import com.bramerel.frame.info.gpu1.EffectTable;
import com.bramerel.frame.info.gpu1.GpuM2;
import com.bramerel.frame.info.gpu1.GpuM5;

import app.editor.BitmapLoader;
import app.editor.ProgressDialogHelper;
import app.editor.SaveBitmapTask;
import app.editor.SaveCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActGpu extends Activity implements GpuM2.OnItemLockedListener, SaveCallback {
	
	public boolean loading;
	public BitmapFilterCache processor;
	public GpuM2 gridView;
	public GpuM5 previewView;
	public Point screenSize;
	public ImageView submitButton;
	public Bitmap sourceBitmap;
	
	/**
	 * Runs one effect on the full-size processor off the UI thread, with a progress dialog shown
	 * from onPreExecute until the result arrives.
	 */
	public final class LoadEffectTask extends AsyncTask<EffectTable.Effect, Bitmap, Bitmap> {
		public ProgressDialogHelper progressDialog;

		@Override
		public final Bitmap doInBackground(EffectTable.Effect... args) {
			return processor.applyFilter(args[0]);
		}

		@Override
		public final void onPostExecute(Bitmap result) {
			// A null result leaves the preview showing what it had before.
			if (result != null) {
				previewView.setBitmap(result);
			}

			// The dismiss call is made only when onPreExecute created a helper.
			if (progressDialog != null) {
				ProgressDialogHelper.dismiss();
			}

		}

		@Override
		public final void onPreExecute() {
			progressDialog = new ProgressDialogHelper(ActGpu.this);
			ProgressDialogHelper.setMessage("Loading Effect...");
			ProgressDialogHelper.show();
		}
	}
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_gpu);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        screenSize = new Point(widthPixels, heightPixels);
        gridView = (GpuM2) findViewById(R.id.gpuViews1);
        gridView.setOnItemLockedListener(this);
        previewView = (GpuM5) findViewById(R.id.gpuMain1);
        submitButton = (ImageView) findViewById(R.id.btnSubmit);
        
        String inputPath = getIntent().getStringExtra("inputpath");
        Point size = screenSize;
        // The screen's width and height are passed as the target size, so a 1080×1920 display asks
        // for a bitmap bounded by 1080×1920.
        sourceBitmap = BitmapLoader.loadScaledBitmap(this, size.x, size.y, inputPath);
        processor = new BitmapFilterCache(getApplicationContext(), sourceBitmap);
       
       Bitmap sampleBitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, 100, 100);
        
        ArrayList<String> effectNames = new ArrayList<String>();
        for (String name : EffectTable.effectNames) {
        	effectNames.add(name);
        }
        GpuM2 gridView = this.gridView;
        // This cache works on the 100×100 sample, so thumbnail filtering is cheap; the full-size
        // image is handled only by processor.
        BitmapFilterCache thumbnailCache = new BitmapFilterCache(getApplicationContext(), sampleBitmap);
        EffectTable.Effect [] effects = EffectTable.effects;
        
        gridView.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(gridView.getContext());
        linearLayout.setLayoutParams((new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)));
        // Cells are laid out in a single row.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        gridView.addView(linearLayout);

        // Square cells one sixth of the screen width, e.g. 1080 / 6 = 180 px, so six cells fit
        // across.
        int cellWidth = screenSize.x / 6;
        int cellHeight = cellWidth;
        // Indices 0 to 67 make 68 cells, so EffectTable.effects must hold at least 68 entries or
        // effects[i] throws.
        for (int i = 0; i <= 67; i++) {
        	View view = View.inflate(gridView.getContext(), R.layout.item_loader, null);
        	view.setLayoutParams((new ViewGroup.LayoutParams(cellWidth, cellHeight)));
        	ImageButton imageButton = (ImageButton) view.findViewById(R.id.imgItem1s);
        	ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pbBarItem1s);
        	// The button's id is its effect index and its tag is the Effect object itself.
        	imageButton.setId(i);
        	imageButton.setOnClickListener(gridView.new ItemClickListener());
        	imageButton.setImageBitmap(sampleBitmap);
        	imageButton.setTag(effects[i]);
        	EffectTable.Effect effect = effects[i];
        	
        	Bitmap result = null;
        	WeakReference<Bitmap> ref = thumbnailCache.bitmapCache.get(effect);
        	if (ref != null) {
        		result = ref.get();
        	}
        	result = ThumbnailUtils.extractThumbnail(result, 100, 100);
        	// A null result here means no usable cached bitmap for this effect, so a filter
        	// request is queued instead.
        	if (result == null) {
        		if (progressBar != null) {
        			// The spinner shows when nothing is stored for the effect; it is hidden when
        			// the map holds the key and a non-null reference.
        			if (ref == null || !thumbnailCache.bitmapCache.containsKey(effect)) {
        				progressBar.setVisibility(View.VISIBLE);
        			} else {
        				progressBar.setVisibility(View.GONE);
        			}
        		}
        		// Drop any pending request that still targets this button
        		BitmapFilterCache.RequestQueue queue = thumbnailCache.queue;
        		int j = 0;
        		// j advances only when nothing is removed, so two matching entries next to each
        		// other are both dropped; with [A, A, B] and A matching, j stays 0 twice and the
        		// loop ends with [B].
        		while (j < queue.items.size()) {
        			try {
        				if (queue.items.get(j).imageView == imageButton) {
        					queue.items.remove(j);
        				} else {
        					j++;
        				}
        			} catch (Exception e) {
        				e.printStackTrace();
        				break;
        			}
        		}
        		BitmapFilterCache.FilterRequest filterRequest = new BitmapFilterCache.FilterRequest(effect, imageButton, progressBar);
        		// The push and notifyAll run while holding the list's monitor, because notifyAll
        		// requires it; this wakes a worker waiting on that list.
        		synchronized (thumbnailCache.queue.items) {
        			thumbnailCache.queue.items.push(filterRequest);
        			thumbnailCache.queue.items.notifyAll();
        		}
        		// A Thread can only be started once, so start is called only while the worker is
        		// still NEW; a second start would throw IllegalThreadStateException.
        		if (thumbnailCache.worker.getState() == Thread.State.NEW) {
        			thumbnailCache.worker.start();
        		}
        	} else {
        		if (progressBar != null) {
        			progressBar.setVisibility(View.GONE);
        		}
        		imageButton.setImageBitmap(result);
        	}
        	linearLayout.addView(view);
        	
        }
        
        // The grid's listener is cast back to ActGpu, which holds because this activity registered
        // itself as that listener earlier in onCreate.
        ActGpu activity = (ActGpu) gridView.listener;
        activity.loading = true;
        // The preview opens showing effect 0, and loading is set first so the submit button takes
        // the save path.
        activity.new LoadEffectTask().execute(new EffectTable.Effect[]{EffectTable.effects[0]});
        submitButton.setOnClickListener(new View.OnClickListener() {
        	 @Override
        	 public final void onClick(View view) {
                 // With loading set, the result is saved and the activity stays open until onSaved
                 // finishes it; otherwise the button just closes the screen.
                 if (loading) {
                     Bitmap bitmap = previewView.getResultBitmap();
                     (new SaveBitmapTask(ActGpu.this, bitmap)).execute(new Void[0]);
                      return;
                 }
                 finish();
             }
        });
       
    }
	 @Override
	 public final void onSaved(String resultPath) {
		 Intent intent = new Intent();
		 intent.putExtra("savepath", resultPath);
		 // -1 is Activity.RESULT_OK, so the caller receives the path with a success result.
		 setResult(-1, intent);
		 finish();
	     return;
	 }

    
	    
}
