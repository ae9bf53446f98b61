/*
 * Builds filtered variants of one source bitmap on a background thread and shows each in the image
 * view that asked for it. Requests holding an effect, a target image view and a progress view sit
 * on a stack in queue. The FilterWorker thread waits on that stack, pops the newest request and
 * runs applyFilter. It stores a weak reference to the result in bitmapCache and posts a
 * ResultUpdater to the UI thread, which hides the progress view and sets the image. The
 * constructor sets up the worker but does not start it. The worker wakes only when the stack is
 * notified or the thread is interrupted.
 */
package com.bramerel.frame.info.gpu1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import filters.BitmapEffects;
import filters.ColorFilters;
import app.editor.ImageStorage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Stack;

/**
 * Owns the source bitmap, the per-effect result cache, the request stack and the worker thread
 * that ties them together.
 */
public final class BitmapFilterCache {
    /**
     * Results are held weakly, so the garbage collector can reclaim one once no view holds it, and
     * get() may then return null. Keyed by effect, so a newer result for the same effect replaces
     * the older entry. Written from the worker thread.
     */
    public final HashMap<EffectTable.Effect, WeakReference<Bitmap>> bitmapCache;
    /**
     * Chosen once in the constructor and created there if it does not exist.
     */
    public final File cacheDir;
    public final RequestQueue queue;
    // Image resource shown when filtering produced no bitmap; 0 means none.
    public final int placeholderResId;
    /**
     * Shared input for every effect. Some effects return this very object, so ResultUpdater
     * compares results to it by identity before recycling.
     */
    public final Bitmap source;
    public final FilterWorker worker;

    public BitmapFilterCache(Context context, Bitmap bitmap) {
        this.bitmapCache = new HashMap<>();
        this.queue = new RequestQueue();
        this.worker = new FilterWorker();
        this.source = bitmap;
        // Priority 4 is one below Thread.NORM_PRIORITY (5), so the scheduler favours
        // normal-priority threads over filtering.
        this.worker.setPriority(4);
        // When external storage is unavailable, the cache falls back to the app's internal cache
        // directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // File(String) plus the child path gives the directory filters/cache under the path
            // that ImageStorage.getAppDir returns.
            this.cacheDir = new File(new File(ImageStorage.getAppDir(context)), "filters/cache");
        } else {
            this.cacheDir = context.getCacheDir();
        }
        if (!this.cacheDir.exists()) {
            // mkdirs also creates any missing parent directories.
            this.cacheDir.mkdirs();
        }
        this.placeholderResId = 0;
    }

    /**
     * Maps an effect to a fixed chain of ColorFilters and BitmapEffects calls on source and
     * returns the outcome; it runs on the worker thread. It returns null when source is null, when
     * no branch matches (a null filter included), or when a call throws an Exception. Errors such
     * as OutOfMemoryError are not caught here and reach the worker. Nested calls run inside out:
     * for Anna1, contrast(-10) is applied to source first, then adjust(0, 0.5, 0) to that result.
     */
    public final Bitmap applyFilter(EffectTable.Effect filter) {
        Bitmap bitmap = this.source;
        if (bitmap == null) {
            return null;
        }
        try {
            // == is enough because enum constants are singletons, and each branch matches one
            // constant, so the order of the checks does not change the result. Original returns
            // the source object itself, not a copy.
            if (filter == EffectTable.Effect.Original) {
                return this.source;
            }
            if (filter == EffectTable.Effect.Sepia) {
                return ColorFilters.sepia(this.source);
            }
            if (filter == EffectTable.Effect.Saturate) {
                return ColorFilters.saturation(this.source, -70);
            }
            if (filter == EffectTable.Effect.Contrast) {
                return ColorFilters.contrast(this.source, 70);
            }
            if (filter == EffectTable.Effect.Sharpen) {
                return BitmapEffects.sharpen(this.source);
            }
            if (filter == EffectTable.Effect.Blur) {
                return ColorFilters.blur(this.source, 5);
            }
            if (filter == EffectTable.Effect.Gama) {
                return ColorFilters.gamma(this.source, 15);
            }
            if (filter == EffectTable.Effect.Posterize) {
                return BitmapEffects.posterize(this.source);
            }
            if (filter == EffectTable.Effect.Invert) {
                return BitmapEffects.invert(this.source);
            }
            if (filter == EffectTable.Effect.Alpha) {
                return BitmapEffects.halfAlpha(this.source);
            }
            if (filter == EffectTable.Effect.Brighten) {
                return ColorFilters.brightness(this.source, 30);
            }
            if (filter == EffectTable.Effect.BoostRed) {
                return BitmapEffects.boostRed(this.source);
            }
            if (filter == EffectTable.Effect.Adjust) {
                return ColorFilters.adjust(this.source, 0.0f, 0.0f, 0.7f);
            }
            if (filter == EffectTable.Effect.Slumber) {
                return ColorFilters.shiftRgb(this.source, 0, 0, -30);
            }
            if (filter == EffectTable.Effect.Perpeta) {
                return ColorFilters.shiftRgb(this.source, 28, 22, -16);
            }
            if (filter == EffectTable.Effect.Greenish) {
                return ColorFilters.shiftRgb(this.source, -14, 24, -15);
            }
            if (filter == EffectTable.Effect.Expose) {
                return ColorFilters.exposure(this.source, 10);
            }
            // Like Original, this hands back the shared source bitmap itself.
            if (filter == EffectTable.Effect.Lomo) {
                return this.source;
            }
            if (filter == EffectTable.Effect.EarlyBird) {
                return this.source;
            }
            if (filter == EffectTable.Effect.EarlyBird2) {
                return BitmapEffects.warmVignette(this.source);
            }
            if (filter == EffectTable.Effect.Anna1) {
                return ColorFilters.adjust(ColorFilters.contrast(this.source, -10), 0.0f, 0.5f, 0.0f);
            }
            if (filter == EffectTable.Effect.Anna2) {
                return ColorFilters.adjust(ColorFilters.exposure(this.source, -10), 0.0f, 0.5f, 0.0f);
            }
            if (filter == EffectTable.Effect.Sepia2) {
                return ColorFilters.adjust(ColorFilters.sepia(ColorFilters.saturation(ColorFilters.contrast(this.source, 40), -40)), 0.4f, 0.0f, 0.0f);
            }
            if (filter == EffectTable.Effect.Bluegreen) {
                // Each six-digit hex string parsed with radix 16 yields at most 16777215, so the
                // top byte of these ints is zero. This differs from the negative literals passed
                // to gradientOverlay further down, whose sign bit is set.
                return ColorFilters.gradientMap(this.source, Integer.parseInt("002066", 16), Integer.parseInt("3A6A82", 16), Integer.parseInt("FFFFFF", 16));
            }
            if (filter == EffectTable.Effect.Pop1) {
                return ColorFilters.gradientMap(this.source, Integer.parseInt("ff00cc", 16), Integer.parseInt("ffff33", 16), Integer.parseInt("ffff00", 16));
            }
            if (filter == EffectTable.Effect.Pop2) {
                return ColorFilters.gradientMap(this.source, Integer.parseInt("0000ff", 16), Integer.parseInt("ff0033", 16), Integer.parseInt("ff6600", 16));
            }
            if (filter == EffectTable.Effect.RedScale) {
                return ColorFilters.gradientMap(this.source, Integer.parseInt("000000", 16), Integer.parseInt("ea190a", 16), Integer.parseInt("ffff00", 16));
            }
            if (filter == EffectTable.Effect.Gray) {
                return ColorFilters.grayscale(this.source);
            }
            if (filter == EffectTable.Effect.Toster) {
                return this.source;
            }
            if (filter == EffectTable.Effect.DXeffect1) {
                // Applied in this order: contrast 40 on source, saturation -70 on that result,
                // then blur with 2.
                return ColorFilters.blur(ColorFilters.saturation(ColorFilters.contrast(this.source, 40), -70), 2);
            }
            if (filter == EffectTable.Effect.DXeffect2) {
                return ColorFilters.contrast(ColorFilters.blur(ColorFilters.sepia(this.source), 2), 40);
            }
            if (filter == EffectTable.Effect.DXeffect3) {
                return ColorFilters.saturation(ColorFilters.exposure(this.source, 40), -40);
            }
            if (filter == EffectTable.Effect.DXeffect4) {
                return ColorFilters.opacity(ColorFilters.exposure(ColorFilters.contrast(ColorFilters.shiftRgb(this.source, -50, -50, -80), 10), -30), 125);
            }
            if (filter == EffectTable.Effect.DXeffect5) {
                return ColorFilters.gradientOverlay(ColorFilters.shiftRgb(ColorFilters.contrast(ColorFilters.brightness(this.source, 20), 50), -100, -40, 0), 0, -8912641, 76);
            }
            if (filter == EffectTable.Effect.DXeffect6) {
                return ColorFilters.contrast(ColorFilters.shiftRgb(ColorFilters.gradientOverlay(ColorFilters.shiftRgb(this.source, -50, -50, 30), 0, -16777216, 76), 0, 0, 30), 30);
            }
            if (filter == EffectTable.Effect.DXeffect7) {
                return ColorFilters.opacity(ColorFilters.blur(BitmapEffects.sharpen(ColorFilters.shiftRgb(ColorFilters.exposure(this.source, 2), -20, -20, 5)), 1), 191);
            }
            if (filter == EffectTable.Effect.DXeffect8) {
                return ColorFilters.opacity(ColorFilters.shiftRgb(ColorFilters.tone(this.source, 30.0f, 0.016667f), 15, -11, -10), 191);
            }
            if (filter == EffectTable.Effect.DXeffect9) {
                return ColorFilters.opacity(ColorFilters.shiftRgb(this.source, 20, 17, -15), 191);
            }
            if (filter == EffectTable.Effect.DXeffect10) {
                return ColorFilters.opacity(ColorFilters.sepia(ColorFilters.gamma(ColorFilters.contrast(ColorFilters.shiftRgb(ColorFilters.gradientOverlay(this.source, -35136, 0, 26), -9, -11, 15), 75), 10)), 191);
            }
            if (filter == EffectTable.Effect.DXeffect11) {
                return ColorFilters.gamma(ColorFilters.tone(ColorFilters.contrast(this.source, 40), -29.0f, 0.0f), 5);
            }
            if (filter == EffectTable.Effect.DXeffect12) {
                return ColorFilters.gamma(ColorFilters.tone(ColorFilters.contrast(ColorFilters.shiftRgb(ColorFilters.grayscale(this.source), -6, 15, 21), 50), 25.0f, 0.0f), 6);
            }
            if (filter == EffectTable.Effect.DXeffect13) {
                return ColorFilters.opacity(ColorFilters.blur(ColorFilters.contrast(ColorFilters.shiftRgb(ColorFilters.gamma(ColorFilters.exposure(this.source, 7), 2), -4, 30, 10), 10), 1), 191);
            }
            if (filter == EffectTable.Effect.DXeffect14) {
                return BitmapEffects.contrastVignette(this.source);
            }
            if (filter == EffectTable.Effect.DXeffect15) {
                // Innermost first: grayscale, contrast 13, shiftRgb(4, -21, 8), brightness 10,
                // contrast 8, shiftRgb(-4, -21, -30), tone(44, 0.056111), contrast 26, and finally
                // opacity 191. That is nine steps, each taking the previous step's bitmap.
                return ColorFilters.opacity(ColorFilters.contrast(ColorFilters.tone(ColorFilters.shiftRgb(ColorFilters.contrast(ColorFilters.brightness(ColorFilters.shiftRgb(ColorFilters.contrast(ColorFilters.grayscale(this.source), 13), 4, -21, 8), 10), 8), -4, -21, -30), 44.0f, 0.056111f), 26), 191);
            }
            if (filter == EffectTable.Effect.DXeffect16) {
                return ColorFilters.opacity(ColorFilters.shiftRgb(this.source, 0, 0, -52), 191);
            }
            if (filter == EffectTable.Effect.DXeffect17) {
                return ColorFilters.opacity(ColorFilters.shiftRgb(ColorFilters.tone(this.source, 8.0f, 0.023f), 27, -26, 5), 191);
            }
            if (filter == EffectTable.Effect.DXeffect18) {
                return ColorFilters.opacity(ColorFilters.contrast(ColorFilters.brightness(ColorFilters.tone(this.source, 9.0f, 0.019f), -8), 10), 191);
            }
            if (filter == EffectTable.Effect.DXeffect19) {
                return ColorFilters.opacity(ColorFilters.saturation(ColorFilters.adjust(ColorFilters.shiftRgb(this.source, -68, 25, -25), 0.0f, 0.0f, 0.7f), -50), 191);
            }
            if (filter == EffectTable.Effect.DXeffect20) {
                return ColorFilters.tone(ColorFilters.shiftRgb(this.source, 56, 0, -27), 7.0f, 0.011f);
            }
            if (filter == EffectTable.Effect.DXeffect21) {
                return ColorFilters.opacity(ColorFilters.blur(ColorFilters.tone(this.source, 14.0f, 0.024f), 1), 191);
            }
            if (filter == EffectTable.Effect.DXeffect22) {
                // Reuses the local bitmap, which so far held source only for the null check, to
                // keep the grain result before the outer shiftRgb and tone. DXeffect23 below runs
                // the same chain with the same arguments.
                bitmap = ColorFilters.grain(this.source, 1.13f);
                return ColorFilters.tone(ColorFilters.shiftRgb(bitmap, -6, 14, 7), 7.0f, 0.0f);
            }
            if (filter == EffectTable.Effect.DXeffect23) {
                bitmap = ColorFilters.grain(this.source, 1.13f);
                return ColorFilters.tone(ColorFilters.shiftRgb(bitmap, -6, 14, 7), 7.0f, 0.0f);
            }
            if (filter == EffectTable.Effect.DXeffect24) {
                return ColorFilters.shiftRgb(ColorFilters.grain(ColorFilters.gradientOverlay(this.source, -15728, 0, 25), 0.09f), 0, 15, 0);
            }
            if (filter == EffectTable.Effect.DXeffect25) {
                return ColorFilters.tone(ColorFilters.grain(ColorFilters.contrast(ColorFilters.brightness(this.source, 15), 50), 0.065f), 30.0f, 0.0f);
            }
            if (filter == EffectTable.Effect.DXeffect26) {
                return ColorFilters.gamma(ColorFilters.blur(ColorFilters.contrast(ColorFilters.tone(ColorFilters.shiftRgb(ColorFilters.grain(this.source, 0.065f), 0, 0, 14), 8.0f, 0.0f), 11), 1), 2);
            }
            if (filter == EffectTable.Effect.DXeffect27) {
                return ColorFilters.grain(ColorFilters.shiftRgb(ColorFilters.grain(ColorFilters.contrast(this.source, 80), 0.0045f), -60, -32, 44), 0.01124f);
            }
            if (filter == EffectTable.Effect.DXeffect28) {
                return ColorFilters.opacity(ColorFilters.shiftRgb(ColorFilters.tone(ColorFilters.shiftRgb(ColorFilters.contrast(ColorFilters.shiftRgb(ColorFilters.gradientOverlay(ColorFilters.contrast(ColorFilters.brightness(this.source, 10), 12), -2045081, -2045081, 30), 0, 0, 30), -11), 13, 18, -7), -10.0f, 0.01f), 0, 20, 0), 191);
            }
            if (filter == EffectTable.Effect.DXeffect29) {
                // Two gradientOverlay passes run in turn, this one on source and the inner one of
                // the next line on its result. Brightness 10, contrast -11, shiftRgb(-7, 9, 21)
                // and tone(8, 0) follow, in that order.
                bitmap = ColorFilters.gradientOverlay(this.source, -8126209, -8126209, 51);
                return ColorFilters.tone(ColorFilters.shiftRgb(ColorFilters.contrast(ColorFilters.brightness(ColorFilters.gradientOverlay(bitmap, -598611, -598611, 26), 10), -11), -7, 9, 21), 8.0f, 0.0f);
            }
            if (filter == EffectTable.Effect.DXeffect30) {
                return ColorFilters.opacity(ColorFilters.shiftRgb(ColorFilters.contrast(ColorFilters.shiftRgb(ColorFilters.grain(ColorFilters.exposure(this.source, -30), 0.0012f), 30, 15, 21), 25), 0, 0, 8), 191);
            }
            if (filter == EffectTable.Effect.DXeffect31) {
                return ColorFilters.tone(ColorFilters.contrast(ColorFilters.brightness(ColorFilters.grain(ColorFilters.shiftRgb(this.source, 20, 5, 8), 0.0016f), 5), 10), 2.0f, 0.09f);
            }
            if (filter == EffectTable.Effect.DXeffect32) {
                return ColorFilters.opacity(ColorFilters.shiftRgb(ColorFilters.exposure(ColorFilters.gradientOverlay(ColorFilters.grain(ColorFilters.contrast(ColorFilters.brightness(this.source, 10), 10), 0.0084f), -1188450, -1188450, 26), -26), 0, -22, 0), 102);
            }
            if (filter == EffectTable.Effect.DXeffect33) {
                bitmap = ColorFilters.shiftRgb(this.source, 0, 0, 25);
                return ColorFilters.opacity(ColorFilters.shiftRgb(ColorFilters.contrast(ColorFilters.brightness(bitmap, 11), 10), 0, 15, 6), 102);
            }
            if (filter == EffectTable.Effect.DXeffect34) {
                return ColorFilters.opacity(ColorFilters.contrast(ColorFilters.brightness(ColorFilters.gradientOverlay(ColorFilters.gradientOverlay(ColorFilters.shiftRgb(ColorFilters.grain(ColorFilters.exposure(this.source, -50), 0.006f), 20, 20, 30), -15389859, -15389859, 26), -14087591, -33792, 26), 24), 36), 0);
            }
            if (filter == EffectTable.Effect.DXeffect35) {
                return ColorFilters.opacity(ColorFilters.contrast(ColorFilters.gradientOverlay(this.source, -36352, -36352, 77), 30), 153);
            }
            if (filter == EffectTable.Effect.DXeffect36) {
                return ColorFilters.opacity(ColorFilters.contrast(ColorFilters.gradientOverlay(this.source, -16121678, -65536, 77), 25), 153);
            }
            if (filter == EffectTable.Effect.DXeffect37) {
                return ColorFilters.opacity(ColorFilters.contrast(ColorFilters.brightness(ColorFilters.gradientOverlay(this.source, -2031591, -16752613, 77), 10), 10), 153);
            }
            if (filter == EffectTable.Effect.DXeffect38) {
                return ColorFilters.opacity(ColorFilters.gradientOverlay(ColorFilters.gradientOverlay(this.source, -11031134, -11031134, 38), -16769745, -11029119, 26), 153);
            }
            if (filter == EffectTable.Effect.DXeffect39) {
                return ColorFilters.contrast(ColorFilters.opacity(ColorFilters.brightness(ColorFilters.gradientOverlay(this.source, -7074810, -7074810, 63), 21), 153), 29);
            }
            // Reached only by an effect no branch handles. The worker still caches and posts the
            // null, and ResultUpdater then leaves the view's image alone unless a placeholder is
            // set.
            return null;
        } catch (Exception e) {
            // Any Exception from a filter step is printed and turned into a null result, so one
            // failing effect does not stop the worker.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Links one requested effect to the view that should show it and the progress view to hide.
     * ImageButton and ProgressBar are stored as ImageView and View.
     */
    public static final class FilterRequest {
        public final EffectTable.Effect filter;
        public final ImageView imageView;
        public final View progressView;

        /**
         * The image view's tag must hold an EffectTable.Effect before the request is queued,
         * because the worker casts and compares it.
         */
        public FilterRequest(EffectTable.Effect filter, ImageButton imageView, ProgressBar progressView) {
            this.filter = filter;
            this.imageView = imageView;
            this.progressView = progressView;
        }
    }

    /**
     * Wraps a Stack, which is last in, first out. If A and then B are pushed, the worker pops B
     * first, so the newest request is served first. The same stack object is the monitor the
     * worker waits on.
     */
    public final class RequestQueue {
        public final Stack<FilterRequest> items;

        public RequestQueue() {
            this.items = new Stack<>();
        }
    }

    // Takes requests from the queue, filters them and posts the result to the UI thread.
    public final class FilterWorker extends Thread {
        @Override
        public final void run() {
            // Each pass handles at most one request and then loops. The loop ends on
            // InterruptedException from wait or when Thread.interrupted() reports a set flag.
            do {
                try {
                    // The size check happens under the lock, so a push and notify cannot slip in
                    // before the wait. The wait then blocks, releasing the monitor, until another
                    // thread calls notify on the same stack or interrupts this one. An interrupt
                    // throws InterruptedException and ends the worker.
                    synchronized (BitmapFilterCache.this.queue.items) {
                        if (BitmapFilterCache.this.queue.items.size() == 0) {
                            BitmapFilterCache.this.queue.items.wait();
                        }
                    }
                    // Checked again after waking, because the wait also returns on a notify while
                    // the stack is empty. In that case the loop simply goes back to waiting.
                    if (BitmapFilterCache.this.queue.items.size() != 0) {
                        FilterRequest request;
                        synchronized (BitmapFilterCache.this.queue.items) {
                            // The pop takes the lock again so it cannot interleave with a push
                            // from another thread.
                            request = BitmapFilterCache.this.queue.items.pop();
                        }
                        // Filtering runs outside the lock, so other threads can push new requests
                        // while a slow effect is computed.
                        Bitmap result = BitmapFilterCache.this.applyFilter(request.filter);
                        // Null results are stored as well, as a WeakReference whose get() returns
                        // null.
                        BitmapFilterCache.this.bitmapCache.put(request.filter, new WeakReference<>(result));
                        // Only update the view if it still shows the requested filter.
                        if (((EffectTable.Effect) request.imageView.getTag()).equals(request.filter)) {
                            ((Activity) request.imageView.getContext()).runOnUiThread(new ResultUpdater(result, request.imageView, request.progressView));
                        }
                    }
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                    // Asks for a collection after the failed request, hoping to free the memory
                    // its partial bitmaps took before the next pop.
                    System.gc();
                    // An OutOfMemoryError drops only this request; the worker goes on with the
                    // ones still on the stack.
                    continue;
                } catch (InterruptedException interruptedException) {
                    // Interruption during wait ends the thread without touching the rest of the
                    // stack.
                    return;
                }
            } while (!Thread.interrupted());
        }
    }

    /**
     * Runs on the UI thread to put one finished result into its view.
     */
    public final class ResultUpdater implements Runnable {
        /**
         * Not final, because the OutOfMemoryError handler clears it so the bitmap can be
         * collected.
         */
        public Bitmap result;
        public final ImageView imageView;
        public final View progressView;

        public ResultUpdater(Bitmap result, ImageView imageView, View progressView) {
            this.result = result;
            this.imageView = imageView;
            this.progressView = progressView;
        }

        @Override
        public final void run() {
            try {
                View view = this.progressView;
                // A request may carry no progress view, so null is skipped.
                if (view != null) {
                    // Hidden as GONE, so the progress view also stops taking up layout space.
                    view.setVisibility(View.GONE);
                }
                ImageView imageView = this.imageView;
                Bitmap bitmap = this.result;
                // With a null result and a zero placeholderResId, neither branch runs and the view
                // keeps whatever it showed before.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else if (BitmapFilterCache.this.placeholderResId != 0) {
                    imageView.setImageResource(BitmapFilterCache.this.placeholderResId);
                }
            } catch (OutOfMemoryError error) {
                // If setting the bitmap runs out of memory, the result is recycled, unless it is
                // the shared source, and the reference dropped. The view keeps its previous image.
                Bitmap bitmap = this.result;
                // Identity check so that the shared source bitmap, returned as-is for Original and
                // others, is never recycled while other effects still read it.
                if (bitmap != null && bitmap != BitmapFilterCache.this.source) {
                    bitmap.recycle();
                }
                this.result = null;
                System.gc();
                error.printStackTrace();
            } catch (Exception exception) {
                // Any other exception is printed, and the view is left as it was.
                exception.printStackTrace();
            }
        }
    }
}
