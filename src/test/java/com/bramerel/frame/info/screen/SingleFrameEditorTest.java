/*
 * Drives the one-slot frame editor under Robolectric on a 360 x 640 px mdpi screen as a user
 * would: the frame grid, filling the slot from the device gallery, moving and pinching, the
 * double-tap menu, stickers, the text screen, textures, frame changes and saving. Its static
 * helpers also serve DualFrameEditorTest: photo puts a two-colour JPEG into MediaStore, touch and
 * its wrappers dispatch synthetic MotionEvents on one shared clock, pick and addPhoto run the
 * album round trip, and screen draws the window. Tests read pixels from that drawing and compare
 * them with near, so colour probes sit well inside one half of a photo.
 */
package com.bramerel.frame.info.screen;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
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
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.editor.ColorPalette;
import app.editor.ColorSwatchDrawable;
import app.editor.FloatingImage;
import app.editor.GestureHandler;
import app.editor.ImageStorage;
import app.editor.StickerView;
import app.editor.ViewportLayout;
import app.frames.GardenFrameApp;
import holder.ImageHolder;
import state.EditorState;

/** The single-photo editor as a user runs it: frame grid, ActMain1 and its screens, on photos put in the device's gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SingleFrameEditorTest {
    /**
     * Pure colours keep each photo half far from the others in at least one channel, so near can
     * tell them apart after JPEG encoding.
     */
    static final int RED = Color.RED, BLUE = Color.BLUE, GREEN = Color.GREEN, YELLOW = Color.YELLOW;
    /**
     * Event time shared by every touch in both suites; it only grows, except for the rollback in
     * doubleTap.
     */
    static long clock;

    @Before
    public void runTasksInline() {
        // AsyncTask background work runs on the calling thread, so photo loads and saves started
        // by a click need no worker thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A photo (top half, bottom half) saved in the device's gallery; returns its file path. */
    static String photo(String name, int w, int h, int top, int bottom, int exif) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The bottom colour fills the whole bitmap, then the top half, rows 0 to h / 2, is painted
        // over it.
        c.drawColor(bottom);
        Paint p = new Paint();
        p.setColor(top);
        c.drawRect(0, 0, w, h / 2f, p);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (OutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, o);
        }
        // exif 0 leaves the JPEG without an orientation tag; any other value is written as a
        // decimal string and saved into the file.
        if (exif != 0) {
            ExifInterface e = new ExifInterface(f.getPath());
            e.setAttribute(ExifInterface.TAG_ORIENTATION, "" + exif);
            e.saveAttributes();
        }
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put(Media.DISPLAY_NAME, name + ".jpg");
        // The bytes are copied into a new MediaStore image entry so the album lists the photo.
        Uri u = r.insert(Media.EXTERNAL_CONTENT_URI, v);
        try (OutputStream o = r.openOutputStream(u)) {
            o.write(Files.readAllBytes(f.toPath()));
        }
        // The DATA column of that entry gives the path returned, the one the editor later reports
        // as a photo's tag.
        try (Cursor c2 = r.query(u, new String[]{Media.DATA}, null, null, null)) {
            c2.moveToFirst();
            return c2.getString(0);
        }
    }

    static void idle() {
        // Runs everything queued on the main looper, including results that background work
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        // The activity is created, started and resumed; the idle and the draw that follow give it
        // its first layout and draw pass before the test reads any geometry.
        A a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        screen(a);
        return a;
    }

    /** What the user sees: the window drawn in NATIVE mode. */
    public static Bitmap screen(Activity a) {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view captures the editor with its bars and strips, in the same
        // coordinates that touch dispatches to.
        root.draw(new Canvas(b));
        return b;
    }

    static void near(int expected, int actual) {
        // Only the largest RGB channel difference counts and it must stay under 48, with full
        // opacity; 0xFFF00808 passes as RED (largest difference 15) while any translucent pixel
        // fails.
        int d = Math.max(Math.abs(Color.red(expected) - Color.red(actual)), Math.max(
                Math.abs(Color.green(expected) - Color.green(actual)), Math.abs(Color.blue(expected) - Color.blue(actual))));
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
                d < 48 && Color.alpha(actual) == 255);
    }

    /** One event on the window, pointers given as x, y pairs; a new gesture starts a second later. */
    static void touch(Activity a, int action, float... xy) {
        // xy holds x, y pairs, so half its length is the pointer count; pointer ids run 0, 1, ...
        // in order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
            pc[i].pressure = 1;
        }
        clock += action == ACTION_DOWN ? 1000 : 10;
        // The event goes to the decor view, reaching the editor through normal dispatch, with
        // downTime 0 and unit precision.
        a.getWindow().getDecorView().dispatchTouchEvent(
                MotionEvent.obtain(0, clock, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static void tap(Activity a, float x, float y) {
        touch(a, ACTION_DOWN, x, y);
        touch(a, ACTION_UP, x, y);
    }

    static Dialog doubleTap(Activity a, float x, float y) {
        tap(a, x, y);
        // The rollback puts the second down 100 ms after the first up: down at t + 1000, up at t +
        // 1010, back to t + 110, then the next down at t + 1110.
        clock -= 900;
        tap(a, x, y);
        // Idle lets the dialog opened by the double tap appear, so the latest dialog is the one
        // returned.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Runs ActAlbum from the request the editor made and picks the photo at path. */
    static void pick(Activity editor, int request, String path) {
        // The editor's latest request for result must target ActAlbum with the expected code: 100
        // for the "+", 105 for replace.
        IntentForResult r = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ActAlbum.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(request, r.requestCode);
        ActAlbum album = open(ActAlbum.class, r.intent);
        // The album grid is the first child of linGallery, and its items are the gallery photos'
        // file paths.
        GridView grid = (GridView) ((ViewGroup) album.findViewById(R.id.linGallery)).getChildAt(0);
        int i = 0;
        // path must be one of the grid's items; the scan stops only on a match.
        while (!path.equals(grid.getItemAtPosition(i))) {
            i++;
        }
        // Clicking the item must finish the album; its result code and intent are then fed back to
        // the editor.
        grid.performItemClick(grid.getChildAt(i), i, i);
        assertTrue(album.isFinishing());
        shadowOf(editor).receiveResult(r.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // Idle lets the editor finish loading the picked photo, and the draw puts the new sticker
        // in place before tests probe it.
        idle();
        screen(editor);
    }

    /** Taps the "+" of a slot (the right half of the marker) and picks the photo in the album. */
    static void addPhoto(Activity editor, FloatingImage hotspot, String path) {
        // Tapping a quarter of the marker's width right of its centre hits the "+" half; a 40 px
        // marker centred at x 100 is tapped at x 110.
        tap(editor, hotspot.bounds.centerX() + hotspot.bitmap.getWidth() / 4f, hotspot.bounds.centerY());
        pick(editor, 100, path);
    }

    /** Hands the editor's album request the photo at path, without idling. */
    static void answer(Activity editor, String path) {
        IntentForResult r = shadowOf(editor).getNextStartedActivityForResult();
        // The album is skipped: the editor gets RESULT_OK with a path extra directly, and the test
        // decides when the looper runs.
        shadowOf(editor).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("path", path));
    }

    /** Touches a slot's "+" in a window that starts below the status and tool bars (100 px): the raw y is 100 px more. */
    static void tapBelowTheBars(Activity a, FloatingImage slot) {
        float x = slot.bounds.centerX() + slot.bitmap.getWidth() / 4f, y = slot.bounds.centerY();
        MotionEvent down = MotionEvent.obtain(0, 0, ACTION_DOWN, x, y + 100, 0);
        // obtain puts the event at raw y + 100; offsetLocation shifts only the view-relative
        // position back, so getY is the slot's y while getRawY is 100 px lower.
        down.offsetLocation(0, -100);
        a.getWindow().getDecorView().dispatchTouchEvent(down);
    }

    static ActMain1 editor(int frame) {
        // Opens ActMain1 on the single frame at zero-based index frame of gardenFrameIds.
        return open(ActMain1.class, new Intent().putExtra("frame", GardenFrameApp.gardenFrameIds[frame]));
    }

    @Test
    public void gridTapOpensEditorWithFrameTextureAndOneSlot() {
        ActSingle1 grid = Robolectric.buildActivity(ActSingle1.class).setup().get();
        GridView frames = grid.findViewById(R.id.gvFrames);
        // The single grid holds 14 frames, and clicking position 3 must pass gardenFrameIds[3] on
        // as the frame extra.
        assertEquals(14, frames.getCount());
        assertEquals(R.drawable.small_single1, frames.getItemAtPosition(0));
        frames.performItemClick(null, 3, 3);
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(GardenFrameApp.gardenFrameIds[3], next.getIntExtra("frame", 0));

        ActMain1 a = open(ActMain1.class, next);
        A_MainSticker1 view = a.stickerView;
        // The frame art is 1000 px wide, which gives the 0.36 factor on the 360 px screen.
        assertEquals(1000, view.image.getWidth());
        // The texture covers the frame border (60 px on frame 4), is clear in its window and shadowed inside its edge.
        Bitmap texture = view.getBackgroundBitmap();
        assertEquals(255, Color.alpha(texture.getPixel(30, 300)));
        assertEquals(0, texture.getPixel(500, 300));
        // 63 px lies just inside the 60 px border, where the shadow has alpha but no colour.
        int shade = texture.getPixel(63, 300);
        assertTrue(shade != 0 && (shade & 0xFFFFFF) == 0);
        float[] at = a.frameProvider.getGardenFramePositions(GardenFrameApp.gardenFrameIds[3])[0];
        assertEquals(1, view.hotspots.size());
        // Anchor (x, y) in art pixels lands at (0.36 x, 212 + 0.36 y): the 600 px tall art becomes
        // 216 px, centred in 640 px at (640 - 216) / 2 = 212.
        assertEquals(at[0] * 0.36f, view.hotspots.get(0).bounds.centerX(), 0.5f);
        assertEquals(212 + at[1] * 0.36f, view.hotspots.get(0).bounds.centerY(), 0.5f);
        ViewGroup strip = a.findViewById(R.id.linItemFrame);
        assertEquals(14, strip.getChildCount());
        assertEquals(GardenFrameApp.gardenFrameIds[13], strip.getChildAt(13).getId());
    }

    @Test
    public void plusOpensTheAlbumOfDevicePhotosAndThePickedOneFillsTheSlotUpright() throws Exception {
        // This photo is there only so the album has two entries to list.
        photo("big", 400, 300, RED, BLUE, 0);
        String turned = photo("turned", 160, 240, GREEN, YELLOW, ExifInterface.ORIENTATION_ROTATE_90);
        ActMain1 a = editor(0);
        FloatingImage slot = a.stickerView.hotspots.get(0);
        // Back in the album picks nothing.
        tap(a, slot.bounds.centerX() + slot.bitmap.getWidth() / 4f, slot.bounds.centerY());
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        ActAlbum album = open(ActAlbum.class, r.intent);
        assertEquals(2, ((GridView) ((ViewGroup) album.findViewById(R.id.linGallery)).getChildAt(0)).getCount());
        // Back finishes the album with RESULT_CANCELED; handing that to the editor must leave it
        // with no photo.
        album.onBackPressed();
        shadowOf(a).receiveResult(r.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album).getResultCode());
        assertTrue(a.stickerView.items.isEmpty());

        addPhoto(a, slot, turned);
        StickerView photo = (StickerView) a.stickerView.items.get(0);
        assertEquals(turned, photo.tag);
        // The 160 x 240 JPEG tagged ROTATE_90 is loaded upright, so its width becomes 240.
        assertEquals(240, photo.bitmap.getWidth());
        assertTrue(slot.selected);
        assertEquals(3, a.counter);
        Bitmap s = screen(a);
        // Turned 90 degrees clockwise, the green top half lies on the right and yellow on the
        // left, 40 px either side of the slot centre.
        near(YELLOW, s.getPixel((int) slot.bounds.centerX() - 40, (int) slot.bounds.centerY()));
        near(GREEN, s.getPixel((int) slot.bounds.centerX() + 40, (int) slot.bounds.centerY()));
    }

    @Test
    public void oneFingerMovesTwoFingersScaleAndTurnAPhoto() throws Exception {
        ActMain1 a = editor(0);
        addPhoto(a, a.stickerView.hotspots.get(0), photo("big", 400, 300, RED, BLUE, 0));
        StickerView p = (StickerView) a.stickerView.items.get(0);
        float x = p.centerX, y = p.centerY;
        // A one-finger drag of (+30, +20) moves the photo centre by the same amount.
        touch(a, ACTION_DOWN, x, y);
        touch(a, ACTION_MOVE, x + 30, y + 20);
        touch(a, ACTION_UP, x + 30, y + 20);
        assertEquals(x + 30, p.centerX, 0.01f);
        assertEquals(y + 20, p.centerY, 0.01f);
        // The pinch starts 50 px wide and horizontal about (x, y) and becomes 100 px tall and
        // vertical about the same point: scale 2, rotation pi / 2, and the centre stays at x + 30
        // from the drag.
        touch(a, ACTION_DOWN, x - 25, y);
        touch(a, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 25, y, x + 25, y);
        touch(a, ACTION_MOVE, x, y - 50, x, y + 50);
        assertEquals(2, p.scaleX, 0.01f);
        assertEquals(Math.PI / 2, p.rotation, 0.01f);
        assertEquals(x + 30, p.centerX, 0.01f);
        // A move that would leave less than 100 px on screen is refused.
        touch(a, ACTION_MOVE, x - 900, y - 50, x - 900, y + 50);
        touch(a, ACTION_UP, x - 900, y);
        assertEquals(x + 30, p.centerX, 0.01f);
    }

    @Test
    public void doubleTapOffersFilterReplaceFlipAndClose() throws Exception {
        String big = photo("big", 400, 300, RED, BLUE, 0);
        String turned = photo("turned", 160, 240, GREEN, YELLOW, ExifInterface.ORIENTATION_ROTATE_90);
        // Built through a controller so the activity can be destroyed at the end; the screen call
        // gives the first draw open would have done.
        ActivityController<ActMain1> c = Robolectric.buildActivity(ActMain1.class,
                new Intent().putExtra("frame", GardenFrameApp.gardenFrameIds[0])).setup();
        ActMain1 a = c.get();
        screen(a);
        FloatingImage slot = a.stickerView.hotspots.get(0);
        addPhoto(a, slot, turned);
        float x = slot.bounds.centerX(), y = slot.bounds.centerY();

        // The filter entry asks ActGpu for a result with code 101 and hands it the photo's gallery
        // path.
        doubleTap(a, x, y).findViewById(R.id.linDoubleCLick1).performClick();
        IntentForResult gpu = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ActGpu.class.getName(), gpu.intent.getComponent().getClassName());
        assertEquals(101, gpu.requestCode);
        assertEquals(turned, gpu.intent.getStringExtra("inputpath"));

        // Flip mirrors the upright photo, bringing green to the left and yellow to the right, and
        // stores the flipped image as the temp folder's one file.
        doubleTap(a, x, y).findViewById(R.id.linDoubleCLick3).performClick();
        idle();
        assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
        Bitmap s = screen(a);
        near(GREEN, s.getPixel((int) x - 40, (int) y));
        near(YELLOW, s.getPixel((int) x + 40, (int) y));
        assertEquals(1, ImageStorage.getTempDir(a).list().length);

        // Replace runs the album with code 105; the new photo takes the old one's place, centred
        // on the same slot within half a pixel.
        doubleTap(a, x, y).findViewById(R.id.linDoubleCLick2).performClick();
        pick(a, 105, big);
        assertEquals(1, a.stickerView.items.size());
        StickerView p = (StickerView) a.stickerView.items.get(0);
        assertEquals(big, p.tag);
        assertEquals(x, p.centerX, 0.5f);
        near(RED, screen(a).getPixel((int) x, (int) y - 20));

        // Close only dismisses the menu and asks for nothing.
        Dialog d = doubleTap(a, x, y);
        d.findViewById(R.id.linDoubleCLick4).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Leaving the editor empties its temp folder.
        c.destroy();
        assertEquals(0, ImageStorage.getTempDir(a).list().length);
    }

    @Test
    public void stickerDialogAddsACentredStickerThatADoubleTapRemoves() {
        ActMain1 a = editor(3);
        a.findViewById(R.id.buttonSticker).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        GridView grid = d.findViewById(R.id.gvGardenSticker);
        assertEquals(ColorPalette.iconIds.length, grid.getCount());
        assertEquals(R.drawable.garden_item2, grid.getItemAtPosition(2));
        // The third sticker is added mirrored, 96 px wide and centred on the 360 x 640 screen.
        grid.getChildAt(2).performClick();
        assertFalse(d.isShowing());
        StickerView sticker = (StickerView) a.stickerView.items.get(0);
        assertTrue(sticker.mirrored);
        assertEquals(96, sticker.bitmap.getWidth());
        assertEquals(180, sticker.centerX, 0.01f);
        assertEquals(320, sticker.centerY, 0.01f);

        // A double tap on the sticker's centre opens a confirmation; its positive button removes
        // the sticker once the looper runs.
        AlertDialog confirm = (AlertDialog) doubleTap(a, 180, 320);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.stickerView.items.isEmpty());
    }

    @Test
    public void textScreenRendersStyledTextThatTheEditorAdds() {
        ActMain1 a = editor(3);
        a.findViewById(R.id.buttonText).performClick();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1008, r.requestCode);
        ActText t = open(ActText.class, r.intent);
        TextView text = t.findViewById(R.id.autoFitTextView);
        // Done with empty text only toasts and leaves the text screen open.
        t.findViewById(R.id.btn_dones123).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(t.isFinishing());

        ((EditText) t.findViewById(R.id.editTextColor)).setText("Garden");
        assertEquals("Garden", text.getText().toString());
        RecyclerView list = t.findViewById(R.id.recycleViewColor);
        t.findViewById(R.id.imgEditorTextFont).performClick();
        idle();
        // The preview is set to MONOSPACE first so picking font item 0 has to change it to that
        // item's typeface.
        text.setTypeface(Typeface.MONOSPACE);
        list.getChildAt(0).performClick();
        assertSame(((TextView) list.getChildAt(0).findViewById(R.id.itemTxtColor)).getTypeface(), text.getTypeface());
        // The colour tab fills the same list with 35 swatches; picking item 2 makes its swatch
        // colour the text colour.
        t.findViewById(R.id.imgEditorTextColor).performClick();
        idle();
        assertEquals(35, list.getAdapter().getItemCount());
        ColorSwatchDrawable swatch = (ColorSwatchDrawable) list.getChildAt(2).findViewById(R.id.itemImgColor).getBackground();
        assertEquals(Color.parseColor("#828282"), swatch.color);
        list.getChildAt(2).performClick();
        assertEquals(swatch.color, text.getCurrentTextColor());
        // Align switches the preview to left gravity, and shadow gives it a radius of 1.6.
        t.findViewById(R.id.imgEditorTextAlighn).performClick();
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        t.findViewById(R.id.imgEditorTextShadow).performClick();
        assertEquals(1.6f, text.getShadowRadius(), 0.01f);
        idle();
        // Done with text renders the preview into ImageHolder.bitmap at the preview's width and
        // finishes the screen.
        t.findViewById(R.id.btn_dones123).performClick();
        assertTrue(t.isFinishing());
        assertEquals(text.getWidth(), ImageHolder.bitmap.getWidth());

        // The editor takes the text image from ImageHolder.bitmap, not from result data, which is
        // null here.
        shadowOf(a).receiveResult(r.intent, shadowOf(t).getResultCode(), null);
        StickerView sticker = (StickerView) a.stickerView.items.get(0);
        assertSame(ImageHolder.bitmap, sticker.bitmap);
        assertTrue(sticker.mirrored);
    }

    @Test
    public void textureStripRetexturesAndFrameStripMovesThePhotoIntoTheNewSlot() throws Exception {
        ActMain1 a = editor(0);
        addPhoto(a, a.stickerView.hotspots.get(0), photo("big", 400, 300, RED, BLUE, 0));
        a.findViewById(R.id.imgBtnTexture).performClick();
        ViewGroup textures = a.findViewById(R.id.linGpuItem);
        // The texture button shows a strip of three; picking the second replaces the background
        // bitmap and leaves the window centre clear.
        assertTrue(textures.isShown());
        assertEquals(3, textures.getChildCount());
        Bitmap old = a.stickerView.getBackgroundBitmap();
        textures.getChildAt(1).performClick();
        assertNotSame(old, a.stickerView.getBackgroundBitmap());
        assertEquals(0, a.stickerView.getBackgroundBitmap().getPixel(500, 300));

        // Opening the frame strip hides the texture strip; choosing frame 4 hides the frame strip
        // too and moves the photo so its bounds centre on the new slot.
        a.findViewById(R.id.buttonFrame).performClick();
        assertFalse(textures.isShown());
        ViewGroup frames = a.findViewById(R.id.linItemFrame);
        assertTrue(frames.isShown());
        frames.getChildAt(3).performClick();
        assertFalse(frames.isShown());
        assertEquals(GardenFrameApp.gardenFrameIds[3], a.stickerView.shapeIndex);
        FloatingImage slot = a.stickerView.hotspots.get(0);
        assertTrue(slot.selected);
        StickerView p = (StickerView) a.stickerView.items.get(0);
        assertEquals(slot.bounds.centerX(), (p.left + p.right) / 2, 0.5f);
        near(RED, screen(a).getPixel((int) slot.bounds.centerX(), (int) slot.bounds.centerY() - 20));
        // The moved photo is dragged from where it shows.
        float x = (p.left + p.right) / 2, y = (p.top + p.bottom) / 2;
        touch(a, ACTION_DOWN, x, y);
        touch(a, ACTION_MOVE, x + 10, y);
        // Only the vertical centre is checked, which a purely horizontal drag must leave
        // unchanged.
        assertEquals(y, (p.top + p.bottom) / 2, 0.5f);
    }

    @Test
    public void saveIsRefusedUntilTheSlotIsFilledThenWritesTheFramedPhotoAndShares() throws Exception {
        // shareSource is static and reset so the 2 a successful save sets comes from this test.
        EditorState.shareSource = 0;
        ActMain1 a = editor(0);
        a.findViewById(R.id.buttonSave).performClick();
        assertEquals("Please Add photo and create collage !!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        FloatingImage slot = a.stickerView.hotspots.get(0);
        addPhoto(a, slot, photo("big", 400, 300, RED, BLUE, 0));
        // The screen is taken before Save so the file can be compared with what was shown.
        Bitmap s = screen(a);
        a.findViewById(R.id.buttonSave).performClick();
        idle();
        assertEquals("Saving photo in your Creations", ShadowToast.getTextOfLatestToast());
        assertEquals(2, EditorState.shareSource);
        assertEquals(ActShare.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Bitmap png = BitmapFactory.decodeFile(ImageStorage.albumPath + "/" + FirstImpression.fileSavedName + ".png");
        // The visible part is the frame, 360 x 216 px from y = 212; the photo shows inside it.
        assertEquals(216, png.getHeight(), 1);
        assertEquals(360, png.getWidth(), 1);
        // PNG (0, 0) equals screen (0, 212), fixing the crop offset: screen y is PNG y + 212.
        assertEquals(s.getPixel(0, 212), png.getPixel(0, 0));
        int x = (int) slot.bounds.centerX(), y = (int) slot.bounds.centerY() - 212;
        // The photo (y 163 to 463) is clipped to the frame.
        assertEquals(DualFrameEditorTest.BACKGROUND, s.getPixel(x, 205));
        // 20 px above and below the slot centre the file shows the red and blue halves, and the
        // red probe matches the screen pixel at the same spot.
        near(RED, png.getPixel(x, y - 20));
        near(BLUE, png.getPixel(x, y + 20));
        near(s.getPixel(x, y + 212 - 20), png.getPixel(x, y - 20));
    }

    @Test
    public void plusOpensTheAlbumWhenTheWindowSitsBelowTheBars() {
        ActMain1 a = editor(0);
        FloatingImage slot = a.stickerView.hotspots.get(0);
        // Raw coordinates 100 px lower than the view's own must still hit the "+" and open the
        // album with code 100.
        tapBelowTheBars(a, slot);
        assertEquals(100, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void theFrameRefitsToTheWidthAfterTheViewWasWide() {
        ActMain1 a = editor(0);
        A_MainSticker1 v = a.stickerView;
        // At 640 x 360 the 1000 x 600 art fits to the height as 600 x 360, centred with (640 -
        // 600) / 2 = 20 px on the left; the portrait draw after it must fit to the full width
        // again, 0 to 360.
        v.layout(0, 0, 640, 360);
        v.draw(new Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888)));
        assertEquals(20, v.imageRect.left);
        v.layout(0, 0, 360, 640);
        v.draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        assertEquals(0, v.imageRect.left);
        assertEquals(360, v.imageRect.right);
    }

    @Test
    public void aViewportLayoutIsFoundWhereItLies() {
        ActMain1 a = editor(0);
        // A hand-built layer spanning x 50 to 250 and y 100 to 250 goes straight into items;
        // findItemAt returns it for (120, 180) and null for (300, 180), right of its edge.
        ViewportLayout layer = new ViewportLayout();
        layer.left = 50;
        layer.top = 100;
        layer.width = 200;
        layer.height = 150;
        a.stickerView.items.add(layer);
        GestureHandler.TouchPoint p = new GestureHandler.TouchPoint();
        p.x = 120;
        p.y = 180;
        assertSame(layer, a.stickerView.findItemAt(p));
        p.x = 300;
        assertNull(a.stickerView.findItemAt(p));
    }

    @Test
    public void loadedAndReplacedPhotosReachTheStickersOnTheUiThread() throws Exception {
        String big = photo("big", 400, 300, RED, BLUE, 0);
        ActMain1 a = editor(0);
        FloatingImage slot = a.stickerView.hotspots.get(0);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // A single real worker replaces the inline executor so the load and its UI-thread result
        // can be observed apart.
        ShadowPausedAsyncTask.overrideExecutor(worker);
        // The "+" is tapped directly because addPhoto would run the album and idle the looper.
        tap(a, slot.bounds.centerX() + slot.bitmap.getWidth() / 4f, slot.bounds.centerY());
        answer(a, big);
        // An empty task queued behind the load finishes only after it, since the executor has one
        // thread.
        worker.submit(() -> { }).get();
        // The worker has loaded the photo; the editor's lists change only when the UI thread runs.
        assertTrue(a.stickerView.items.isEmpty());
        assertFalse(slot.selected);
        // Idling delivers the loaded photo: the sticker appears, the slot becomes selected and
        // counter reads 3.
        idle();
        StickerView first = (StickerView) a.stickerView.items.get(0);
        assertTrue(slot.selected);
        assertEquals(3, a.counter);

        // A replacement loaded on the worker leaves the old sticker in place until idle, then a
        // new object replaces it and one sticker remains.
        doubleTap(a, slot.bounds.centerX(), slot.bounds.centerY()).findViewById(R.id.linDoubleCLick2).performClick();
        answer(a, big);
        worker.submit(() -> { }).get();
        assertSame(first, a.stickerView.items.get(0));
        idle();
        assertEquals(1, a.stickerView.items.size());
        assertNotSame(first, a.stickerView.items.get(0));
        // Shut down so the worker thread does not outlive the test.
        worker.shutdown();
    }

    @Test
    public void aSaveWhoseFileCannotBeOpenedIsReportedAsFailed() throws Exception {
        ActMain1 a = editor(0);
        addPhoto(a, a.stickerView.hotspots.get(0), photo("big", 400, 300, RED, BLUE, 0));
        // Album intents from addPhoto are dropped so the null check concerns only what Save
        // starts.
        shadowOf(a).clearNextStartedActivities();
        saveWhereNoFileCanBeOpened(a);
        assertEquals("Saving Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Taps Save while every name the save can take in the next 10 s is a folder, so the file cannot be opened for writing. */
    static void saveWhereNoFileCanBeOpened(Activity a) {
        long now = Calendar.getInstance().getTimeInMillis();
        // One folder per millisecond from now for 10 000 ms, named as the save names its PNGs, so
        // whichever time the save reads points at a folder.
        for (long t = now; t < now + 10000; t++) {
            new File(ImageStorage.albumPath, "naturemaxx_" + t + ".png").mkdirs();
        }
        try {
            a.findViewById(R.id.buttonSave).performClick();
            idle();
        } finally {
            // Removed in finally so later saves can write; delete succeeds because each folder is
            // empty.
            for (long t = now; t < now + 10000; t++) {
                new File(ImageStorage.albumPath, "naturemaxx_" + t + ".png").delete();
            }
        }
    }
}
