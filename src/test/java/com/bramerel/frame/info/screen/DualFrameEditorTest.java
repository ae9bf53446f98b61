/*
 * Exercises the two-slot frame editor end to end under Robolectric on a 360 x 640 px mdpi screen:
 * opening it from the frame grid, filling both slots from the device gallery, touching and
 * double-tapping stickers, retexturing, switching frames, and saving. It relies on the gallery
 * photos, synthetic gestures, album round trip and pixel checks defined in SingleFrameEditorTest,
 * so both suites share one touch clock and the same colours. Pixel expectations follow from the
 * 1000 x 600 frame art being drawn at 0.36 of its size, 360 x 216 px, from 212 px down the screen.
 * AsyncTask work runs inline unless a test installs its own executor.
 */
package com.bramerel.frame.info.screen;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.BLUE;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.GREEN;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.RED;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.YELLOW;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.addPhoto;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.answer;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.doubleTap;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.idle;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.near;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.open;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.photo;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.pick;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.saveWhereNoFileCanBeOpened;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.screen;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.tap;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.tapBelowTheBars;
import static com.bramerel.frame.info.screen.SingleFrameEditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.lormetor.photo.frames.editor.nature.effects.ActShare;
import com.lormetor.photo.frames.editor.nature.effects.FirstImpression;
import com.lormetor.photo.frames.editor.nature.effects.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.editor.FloatingImage;
import app.editor.ImageStorage;
import app.editor.StickerView;
import app.frames.NatureEffectApp;
import holder.ImageHolder;
import state.EditorState;

/** The dual-photo editor as a user runs it: frame grid, ActMain2 and its screens, on photos in the device's gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DualFrameEditorTest {
    /**
     * Colour the drawn window shows where neither a photo nor opaque frame art covers it; the
     * saved PNG has fully transparent pixels at such points instead, as the save test checks.
     */
    static final int BACKGROUND = 0xFF263238;

    @Before
    public void runTasksInline() {
        // Background work of every AsyncTask runs on the calling thread, so loads and saves
        // started by a click complete without a worker; one test swaps in a real thread to watch
        // the hand-off to the UI thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Opens ActMain2 on the dual frame at zero-based index frame of effectDualIds; open has
     * already idled the looper and drawn the window once when this returns.
     */
    static ActMain2 editor(int frame) {
        return open(ActMain2.class, new Intent().putExtra("frame", NatureEffectApp.effectDualIds[frame]));
    }

    /** The big photo in the left slot, the turned one in the right slot. */
    static ActMain2 filled(ActMain2 a) throws Exception {
        // Slot 0 gets a 400 x 300 JPEG, red above blue; slot 1 a 160 x 240 one, green above
        // yellow, tagged ROTATE_90, which the editor shows upright as 240 x 160 with green on the
        // right.
        addPhoto(a, a.stickerView.hotspots.get(0), photo("big", 400, 300, RED, BLUE, 0));
        addPhoto(a, a.stickerView.hotspots.get(1), photo("turned", 160, 240, GREEN, YELLOW, ExifInterface.ORIENTATION_ROTATE_90));
        return a;
    }

    /**
     * Adds the first sticker of the sticker dialog and returns it; the idle after the button click
     * lets the dialog appear before getLatestDialog reads it, and the new sticker is taken as the
     * last entry of the sticker list.
     */
    static StickerView addSticker(ActMain2 a) {
        a.findViewById(R.id.buttonSticker).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((GridView) d.findViewById(R.id.gvGardenSticker)).getChildAt(0).performClick();
        assertFalse(d.isShowing());
        return (StickerView) a.stickerView.stickers.get(a.stickerView.stickers.size() - 1);
    }

    @Test
    public void gridTapOpensEditorWithFrameTextureAndTwoSlots() {
        ActDual2 grid = Robolectric.buildActivity(ActDual2.class).setup().get();
        GridView frames = grid.findViewById(R.id.gvFrames);
        // The dual grid holds 16 frames, and clicking position 5 must pass effectDualIds[5] on as
        // the frame extra.
        assertEquals(16, frames.getCount());
        assertEquals(R.drawable.small_dual_1, frames.getItemAtPosition(0));
        frames.performItemClick(null, 5, 5);
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(NatureEffectApp.effectDualIds[5], next.getIntExtra("frame", 0));

        ActMain2 a = open(ActMain2.class, next);
        // Frame 6: two windows, 35 px in from the slanted line between its slots.
        Bitmap texture = a.stickerView.getBackgroundBitmap();
        assertEquals(255, Color.alpha(texture.getPixel(500, 300)));
        assertEquals(0, texture.getPixel(250, 300));
        assertEquals(0, texture.getPixel(750, 300));
        // Just inside the window edge the texture carries a shadow: a pixel with some alpha but
        // all colour bits zero.
        int shade = texture.getPixel(38, 300);
        assertTrue(shade != 0 && (shade & 0xFFFFFF) == 0);
        float[][] at = a.frameProvider.getEffectPositions(NatureEffectApp.effectDualIds[5]);
        assertEquals(2, a.stickerView.hotspots.size());
        for (int k = 0; k < 2; k++) {
            // Hotspot alpha is k + 1 for slot k, the same number selectedIndex takes when that
            // slot's "+" is tapped.
            assertEquals(k + 1, a.stickerView.hotspots.get(k).alpha);
            // Anchors are in art pixels, scaled by 0.36 (360 px screen over 1000 px art) and moved
            // 212 px down, where the 216 px tall frame starts when centred in 640 px; an anchor at
            // (500, 300) would land at (180, 320).
            assertEquals(at[k][0] * 0.36f, a.stickerView.hotspots.get(k).bounds.centerX(), 0.5f);
            assertEquals(212 + at[k][1] * 0.36f, a.stickerView.hotspots.get(k).bounds.centerY(), 0.5f);
        }
        ViewGroup strip = a.findViewById(R.id.linItemFrame);
        // The frame strip repeats all 16 frames, each child's view id being its frame resource id.
        assertEquals(16, strip.getChildCount());
        assertEquals(NatureEffectApp.effectDualIds[15], strip.getChildAt(15).getId());
    }

    @Test
    public void eachPhotoFromTheAlbumIsClippedToItsOwnSlot() throws Exception {
        ActMain2 a = filled(editor(0));
        // stickerCount is 1 in a fresh editor and rises by one for each photo placed, as the
        // UI-thread test shows, so two photos give 3.
        assertEquals(3, a.stickerCount);
        FloatingImage left = a.stickerView.hotspots.get(0), right = a.stickerView.hotspots.get(1);
        // Filling a slot marks its hotspot selected.
        assertTrue(left.selected && right.selected);
        Bitmap s = screen(a);
        // Probes 20 px above and below the left centre land in the red and blue halves; probes 40
        // px left and right of the right centre land in yellow and green, because the rotated
        // photo's top half lies on the right.
        near(RED, s.getPixel((int) left.bounds.centerX(), (int) left.bounds.centerY() - 20));
        near(BLUE, s.getPixel((int) left.bounds.centerX(), (int) left.bounds.centerY() + 20));
        near(YELLOW, s.getPixel((int) right.bounds.centerX() - 40, (int) right.bounds.centerY()));
        near(GREEN, s.getPixel((int) right.bounds.centerX() + 40, (int) right.bounds.centerY()));
        // The big photo reaches under the right window (to x 270, y 486) yet shows only in its own slot.
        assertEquals(BACKGROUND, s.getPixel(200, 400));
    }

    @Test
    public void fingersMoveScaleAndTurnASticker() {
        ActMain2 a = editor(0);
        StickerView sticker = addSticker(a);
        // The starting scale is read first so the pinch check is relative to whatever size the
        // sticker was added at.
        float scale = sticker.scaleX;
        // The sticker is centred at (180, 320) when added; a one-finger drag from (260, 330) to
        // (270, 310) moves it by (+10, -20) to (190, 300).
        touch(a, ACTION_DOWN, 260, 330);
        touch(a, ACTION_MOVE, 270, 310);
        touch(a, ACTION_UP, 270, 310);
        assertEquals(190, sticker.centerX, 0.01f);
        assertEquals(300, sticker.centerY, 0.01f);
        touch(a, ACTION_DOWN, 250, 300);
        // A second pointer, index 1, goes down; the pair starts 40 px apart on a horizontal line
        // with midpoint (270, 300).
        touch(a, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 250, 300, 290, 300);
        touch(a, ACTION_MOVE, 270, 260, 270, 340);
        assertEquals(2 * scale, sticker.scaleX, 0.01f);
        assertEquals(Math.PI / 2, sticker.rotation, 0.01f);
        assertEquals(190, sticker.centerX, 0.01f);
    }

    @Test
    public void doubleTapOffersFilterReplaceFlipAndClose() throws Exception {
        String big = photo("big", 400, 300, RED, BLUE, 0);
        String turned = photo("turned", 160, 240, GREEN, YELLOW, ExifInterface.ORIENTATION_ROTATE_90);
        // Built through a controller rather than open so the activity can be destroyed at the end;
        // the screen call gives the view the first draw open would have done.
        ActivityController<ActMain2> c = Robolectric.buildActivity(ActMain2.class,
                new Intent().putExtra("frame", NatureEffectApp.effectDualIds[0])).setup();
        ActMain2 a = c.get();
        screen(a);
        FloatingImage slot = a.stickerView.hotspots.get(0);
        addPhoto(a, slot, turned);
        float x = slot.bounds.centerX(), y = slot.bounds.centerY();

        // The first menu entry asks ActGpu for a result with code 101, carrying the path of the
        // photo under the finger.
        doubleTap(a, x, y).findViewById(R.id.linDoubleCLick1).performClick();
        IntentForResult gpu = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ActGpu.class.getName(), gpu.intent.getComponent().getClassName());
        assertEquals(101, gpu.requestCode);
        assertEquals(turned, gpu.intent.getStringExtra("inputpath"));

        // Flipping mirrors the upright photo, putting green on the left and yellow on the right,
        // and leaves one file in the temp folder.
        doubleTap(a, x, y).findViewById(R.id.linDoubleCLick3).performClick();
        idle();
        assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
        Bitmap s = screen(a);
        near(GREEN, s.getPixel((int) x - 40, (int) y));
        near(YELLOW, s.getPixel((int) x + 40, (int) y));
        assertEquals(1, ImageStorage.getTempDir(a).list().length);

        // Replace runs the album with code 105; the new photo takes the old sticker's place, so
        // the list still holds one, tagged with the new path.
        doubleTap(a, x, y).findViewById(R.id.linDoubleCLick2).performClick();
        pick(a, 105, big);
        assertEquals(1, a.stickerView.stickers.size());
        assertEquals(big, ((StickerView) a.stickerView.stickers.get(0)).tag);
        near(RED, screen(a).getPixel((int) x, (int) y - 20));

        // The close entry only dismisses the menu and starts nothing.
        Dialog d = doubleTap(a, x, y);
        d.findViewById(R.id.linDoubleCLick4).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Destroying the editor empties the temp folder the flip wrote to.
        c.destroy();
        assertEquals(0, ImageStorage.getTempDir(a).list().length);
    }

    @Test
    public void stickerDialogAddsACentredStickerThatADoubleTapRemoves() {
        ActMain2 a = editor(0);
        StickerView sticker = addSticker(a);
        // Dialog stickers come in mirrored and centred on the 360 x 640 screen.
        assertTrue(sticker.mirrored);
        assertEquals(R.drawable.garden_item0, ((GridView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.gvGardenSticker)).getItemAtPosition(0));
        assertEquals(180, sticker.centerX, 0.01f);
        assertEquals(320, sticker.centerY, 0.01f);
        // (260, 330) lies on that sticker; a double tap there asks for confirmation, and the
        // positive button removes it once the looper runs.
        AlertDialog confirm = (AlertDialog) doubleTap(a, 260, 330);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.stickerView.stickers.isEmpty());
    }

    @Test
    public void typedTextComesBackAsASticker() {
        ActMain2 a = editor(0);
        a.findViewById(R.id.buttonText).performClick();
        // The text button asks ActText for a result with request code 1008.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ActText.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(1008, r.requestCode);
        ActText t = open(ActText.class, r.intent);
        ((EditText) t.findViewById(R.id.editTextColor)).setText("Dual");
        // Idle lets the typed text reach the text screen's preview before Done renders it.
        idle();
        t.findViewById(R.id.btn_dones123).performClick();
        // The result goes back with null data: the rendered text reaches the editor through the
        // static ImageHolder.bitmap, which the new sticker uses as the same object.
        shadowOf(a).receiveResult(r.intent, shadowOf(t).getResultCode(), null);
        StickerView sticker = (StickerView) a.stickerView.stickers.get(0);
        assertSame(ImageHolder.bitmap, sticker.bitmap);
        assertTrue(sticker.mirrored);
        assertEquals(180, sticker.centerX, 0.01f);
    }

    @Test
    public void textureStripRetexturesAndFrameStripMovesBothPhotosInOrder() throws Exception {
        ActMain2 a = filled(editor(0));
        a.findViewById(R.id.imgBtnTexture).performClick();
        ViewGroup textures = a.findViewById(R.id.linGpuItem);
        // Three textures are offered; choosing the third must replace the background bitmap while
        // the left window stays clear.
        assertEquals(3, textures.getChildCount());
        Bitmap old = a.stickerView.getBackgroundBitmap();
        textures.getChildAt(2).performClick();
        assertNotSame(old, a.stickerView.getBackgroundBitmap());
        assertEquals(0, a.stickerView.getBackgroundBitmap().getPixel(250, 300));

        a.findViewById(R.id.buttonFrame).performClick();
        ViewGroup frames = a.findViewById(R.id.linItemFrame);
        assertTrue(frames.isShown());
        // Choosing frame 6 from the strip hides the strip and switches frameIndex; both photos
        // move into the new slots, each keeping its own.
        frames.getChildAt(5).performClick();
        assertFalse(frames.isShown());
        assertEquals(NatureEffectApp.effectDualIds[5], a.stickerView.frameIndex);
        FloatingImage left = a.stickerView.hotspots.get(0), right = a.stickerView.hotspots.get(1);
        assertTrue(left.selected && right.selected);
        Bitmap s = screen(a);
        near(RED, s.getPixel((int) left.bounds.centerX(), (int) left.bounds.centerY() - 20));
        near(GREEN, s.getPixel((int) right.bounds.centerX() + 40, (int) right.bounds.centerY()));
    }

    @Test
    public void saveIsRefusedWithoutPhotosThenWritesBothPhotosInTheFrameAndShares() throws Exception {
        // shareSource is static, so it is reset here to make the later 2 come from this test's
        // save.
        EditorState.shareSource = 0;
        ActMain2 a = editor(0);
        // With no photo at all, Save only toasts and starts nothing.
        a.findViewById(R.id.buttonSave).performClick();
        assertEquals("Please Add photo and create collage !!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        addPhoto(a, a.stickerView.hotspots.get(0), photo("big", 400, 300, RED, BLUE, 0));
        // Album intents left by addPhoto are cleared so getNextStartedActivity can only report
        // what Save starts.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.buttonSave).performClick();
        idle();
        // The right slot is still empty.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(a).getNextStartedActivity());

        addPhoto(a, a.stickerView.hotspots.get(1), photo("turned", 160, 240, GREEN, YELLOW, ExifInterface.ORIENTATION_ROTATE_90));
        Bitmap s = screen(a);
        a.findViewById(R.id.buttonSave).performClick();
        idle();
        assertEquals("Saving photo in your Creations", ShadowToast.getTextOfLatestToast());
        assertEquals(2, EditorState.shareSource);
        // A successful save opens the share screen after the "Saving photo" toast.
        assertEquals(ActShare.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Bitmap png = BitmapFactory.decodeFile(ImageStorage.albumPath + "/" + FirstImpression.fileSavedName + ".png");
        assertEquals(360, png.getWidth(), 1);
        assertEquals(216, png.getHeight(), 1);
        // The PNG is the 360 x 216 frame area cut from the screen at y 212, so screen point (x, y)
        // is PNG point (x, y - 212); the red probe 20 px above the left centre therefore uses
        // -232.
        assertEquals(s.getPixel(0, 212), png.getPixel(0, 0));
        FloatingImage left = a.stickerView.hotspots.get(0), right = a.stickerView.hotspots.get(1);
        near(RED, png.getPixel((int) left.bounds.centerX(), (int) left.bounds.centerY() - 232));
        near(GREEN, png.getPixel((int) right.bounds.centerX() + 40, (int) right.bounds.centerY() - 212));
        // Screen point (200, 400), where the window shows BACKGROUND, is fully transparent in the
        // file.
        assertEquals(0, png.getPixel(200, 400 - 212));
    }

    @Test
    public void aViewWithOnlyTheFrameImageDraws() {
        // Built with no activity and given only a 100 x 60 red image; fitted to the 360 px width
        // it becomes 360 x 216 and, centred in 640, spans y 212 to 428, so the centre (180, 320)
        // is red.
        A_MainSticker2 v = new A_MainSticker2(RuntimeEnvironment.getApplication(), null);
        v.image = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        v.image.eraseColor(RED);
        v.layout(0, 0, 360, 640);
        Bitmap b = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        near(RED, b.getPixel(180, 320));
    }

    @Test
    public void theFrameRefitsToTheWidthAfterTheViewWasWide() {
        A_MainSticker2 v = editor(0).stickerView;
        // At 640 x 360 the 1000 x 600 art fits to the height as 600 x 360, leaving (640 - 600) / 2
        // = 20 px on the left; the portrait draw after it must fit to the width again.
        v.layout(0, 0, 640, 360);
        v.draw(new Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888)));
        assertEquals(20, v.imageRect.left);
        v.layout(0, 0, 360, 640);
        v.draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        assertEquals(0, v.imageRect.left);
        assertEquals(360, v.imageRect.right);
    }

    @Test
    public void plusOpensTheAlbumWhenTheWindowSitsBelowTheBars() {
        ActMain2 a = editor(0);
        FloatingImage slot = a.stickerView.hotspots.get(1);
        // The tap on slot 1 carries raw coordinates 100 px lower than the view's own; the album
        // must still open with code 100 and selectedIndex must name slot 1.
        tapBelowTheBars(a, slot);
        assertEquals(100, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertEquals(2, a.selectedIndex);
    }

    @Test
    public void pickedAndReplacedPhotosReachTheStickersOnTheUiThread() throws Exception {
        String big = photo("big", 400, 300, RED, BLUE, 0);
        ActMain2 a = editor(0);
        FloatingImage slot = a.stickerView.hotspots.get(0);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // A single real worker replaces the inline executor so the background load and its
        // UI-thread result can be observed apart.
        ShadowPausedAsyncTask.overrideExecutor(worker);
        // The "+" is tapped directly because addPhoto would run the album and idle the looper.
        tap(a, slot.bounds.centerX() + slot.bitmap.getWidth() / 4f, slot.bounds.centerY());
        answer(a, big);
        // An empty task queued behind the load can only finish after it, since the executor has
        // one thread.
        worker.submit(() -> { }).get();
        // The worker has loaded the photo; the editor's lists change only when the UI thread runs.
        assertTrue(a.stickerView.stickers.isEmpty());
        assertFalse(slot.selected);
        assertEquals(1, a.stickerCount);
        // Idling the main looper delivers the loaded photo: the sticker appears, the slot is
        // selected and stickerCount reaches 2.
        idle();
        StickerView first = (StickerView) a.stickerView.stickers.get(0);
        assertTrue(slot.selected);
        assertEquals(2, a.stickerCount);

        doubleTap(a, slot.bounds.centerX(), slot.bounds.centerY()).findViewById(R.id.linDoubleCLick2).performClick();
        answer(a, big);
        worker.submit(() -> { }).get();
        // After the replacement loads, the old sticker stays until the UI thread runs; then a new
        // object takes its place and the list still holds one.
        assertSame(first, a.stickerView.stickers.get(0));
        idle();
        assertEquals(1, a.stickerView.stickers.size());
        assertNotSame(first, a.stickerView.stickers.get(0));
        worker.shutdown();
    }

    @Test
    public void aSaveWhoseFileCannotBeOpenedIsReportedAsFailed() throws Exception {
        ActMain2 a = filled(editor(0));
        // The album intents from filling both slots are dropped, leaving only what Save might
        // start.
        shadowOf(a).clearNextStartedActivities();
        // Every file name the save could take is a folder, so writing fails; the editor must toast
        // "Saving Failed" and open no share screen.
        saveWhereNoFileCanBeOpened(a);
        assertEquals("Saving Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
