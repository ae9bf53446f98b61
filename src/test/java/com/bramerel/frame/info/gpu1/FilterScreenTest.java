/*
 * Runs the Filter path of both frame editors. A photo file goes into a slot through its "+"
 * hotspot, and a double tap on the slot opens a dialog whose filter entry starts ActGpu for a
 * result. The filtered file then comes back into the slot. filterInEditor does the editor side and
 * filter drives ActGpu, checking its thumbnail strip, preview and saved output by pixel colour.
 * Each AsyncTask runs inline on the calling thread, and idle() drains the main looper after each
 * step so posted work is done before the asserts.
 */
package com.bramerel.frame.info.gpu1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.frame.info.screen.ActGpu;
import com.bramerel.frame.info.screen.ActMain1;
import com.bramerel.frame.info.screen.ActMain2;
import com.bramerel.frame.info.screen.SingleFrameEditorTest;
import com.lormetor.photo.frames.editor.nature.effects.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import app.editor.FloatingImage;
import app.editor.StickerView;

/** Double-tap → Filter in both frame editors: ActGpu strip, preview, submit, the filtered photo back in the slot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FilterScreenTest {

    /**
     * PHOTO is the plain test colour; INVERT is 255 minus each of its channels (255 - 100 = 155
     * and so on), and SEPIA is the colour the Sepia effect gives for it, compared exactly.
     */
    static final int PHOTO = Color.rgb(100, 150, 210);
    static final int SEPIA = Color.rgb(194, 173, 135);
    static final int INVERT = Color.rgb(155, 105, 45);

    @Before
    public void runTasksInPlace() {
        // Replacing the AsyncTask executor with Runnable::run makes background tasks finish inside
        // the call that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void filterFromEitherEditorPutsFilteredPhotoInSlot() throws Exception {
        ActMain1 one = Robolectric.buildActivity(ActMain1.class,
                new Intent().putExtra("frame", R.drawable.garden_frame_1)).setup().get();
        // ActMain1 keeps its slots in items and ActMain2 in stickers; both follow the same flow,
        // so the helper is given the list to read.
        filterInEditor(one, one.stickerView, one.stickerView.items, one.stickerView.hotspots);
        ActMain2 two = Robolectric.buildActivity(ActMain2.class,
                new Intent().putExtra("frame", R.drawable.nature_effect_dual_1)).setup().get();
        filterInEditor(two, two.stickerView, two.stickerView.stickers, two.stickerView.hotspots);
    }

    static void filterInEditor(Activity main, View view, List<Object> items, List<FloatingImage> plus) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SingleFrameEditorTest.screen(main);
        // a "+" is hit in view coordinates shifted by the marker width
        float x = plus.get(0).bounds.centerX(), y = plus.get(0).bounds.centerY();
        // Only a down event is sent, straight to onTouchEvent; the album screen's answer is then
        // faked with the photo's path in the "path" extra.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + FloatingImage.defaultScale, y, 0));
        ShadowActivity editor = shadowOf(main);
        ShadowActivity.IntentForResult album = editor.getNextStartedActivityForResult();
        assertEquals(100, album.requestCode);
        editor.receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        idle();

        // Two taps at 1000 and 1100 ms, each held 40 ms, on the slot centre make the double tap
        // that opens the slot's dialog.
        for (int t = 1000; t <= 1100; t += 100) {
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.linDoubleCLick1).performClick();
        ShadowActivity.IntentForResult open = editor.getNextStartedActivityForResult();
        assertEquals(101, open.requestCode);
        assertEquals(ActGpu.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), open.intent.getStringExtra("inputpath"));

        Intent result = filter(open.intent);
        editor.receiveResult(open.intent, Activity.RESULT_OK, result);
        idle();
        // The filtered photo is expected in the last item, tagged with the save path ActGpu
        // returned and showing SEPIA at its centre (60, 40).
        StickerView slot = (StickerView) items.get(items.size() - 1);
        assertEquals(result.getStringExtra("savepath"), slot.tag);
        assertEquals(SEPIA, slot.bitmap.getPixel(60, 40));
    }

    @Test
    public void previewFitsWidthAfterATallBitmap() {
        GpuM5 preview = new GpuM5(RuntimeEnvironment.getApplication(), null);
        // The view is laid out at 300 x 100 without a parent; a square bitmap is set and drawn
        // first, so one picture has already been placed before the wide one.
        preview.layout(0, 0, 300, 100);
        preview.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        preview.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)));
        Bitmap wide = Bitmap.createBitmap(300, 50, Bitmap.Config.ARGB_8888);
        wide.eraseColor(PHOTO);
        // A 300 x 50 picture fitted to the 300 px width spans every column, so (10, 50) in the
        // middle row must show PHOTO.
        preview.setBitmap(wide);
        Bitmap shown = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shown));
        assertEquals(PHOTO, shown.getPixel(10, 50));
    }

    /** Runs ActGpu as a user does: strip fills, Invert then Sepia previewed, submit. */
    static Intent filter(Intent open) throws Exception {
        ActGpu gpu = Robolectric.buildActivity(ActGpu.class, open).setup().get();
        ViewGroup strip = (ViewGroup) gpu.gridView.getChildAt(0);
        // The strip holds one tile per effect, 68 here, each with the thumbnail as its first child
        // and a second child the loop waits to see GONE.
        assertEquals(68, strip.getChildCount());
        // Polls for up to 20 s, sleeping 20 ms between rounds, until the second child of every
        // tile is GONE; past the deadline the assert fails.
        for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(20)) {
            idle();
            boolean done = true;
            for (int i = 0; i < 68; i++) {
                done &= ((ViewGroup) strip.getChildAt(i)).getChildAt(1).getVisibility() == View.GONE;
            }
            if (done) {
                break;
            }
            assertTrue("thumbnails still loading", System.currentTimeMillis() < end);
        }
        // Tile positions follow EffectTable.effects, so indexOf gives each effect's tile.
        List<EffectTable.Effect> effects = Arrays.asList(EffectTable.effects);
        View sepia = ((ViewGroup) strip.getChildAt(effects.indexOf(EffectTable.Effect.Sepia))).getChildAt(0);
        assertEquals(SEPIA, ((BitmapDrawable) ((ImageView) sepia).getDrawable()).getBitmap().getPixel(50, 50));

        ((ViewGroup) strip.getChildAt(effects.indexOf(EffectTable.Effect.Invert))).getChildAt(0).performClick();
        idle();
        assertEquals(INVERT, gpu.previewView.getResultBitmap().getPixel(60, 40));
        sepia.performClick();
        idle();
        assertEquals(SEPIA, gpu.previewView.getResultBitmap().getPixel(60, 40));
        SingleFrameEditorTest.screen(gpu);

        // Submitting must finish with RESULT_OK and a savepath extra naming the saved file, whose
        // pixel (50, 30) must be SEPIA.
        gpu.submitButton.performClick();
        idle();
        assertTrue(gpu.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gpu).getResultCode());
        Intent result = shadowOf(gpu).getResultIntent();
        Bitmap saved = BitmapFactory.decodeFile(result.getStringExtra("savepath"));
        assertEquals(SEPIA, saved.getPixel(50, 30));
        return result;
    }

    /**
     * Runs everything already queued on the main looper without moving its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
