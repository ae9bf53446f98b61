/*
 * Drives the app's cut-out flow end to end under Robolectric on a 360 x 640 dp mdpi screen. A
 * picked photo goes through the crop screen into ActAutoCut, and ActErase clears pixels and saves
 * a trimmed PNG. ActMainEditor then layers the cut-out over strip, album or colour backgrounds,
 * handles stickers, and on save opens ActShare. Pictures pass between screens through static
 * ImageHolder fields, so each test sets the field a screen reads before building it. Most steps
 * queue work on the main looper, so the helpers idle or advance it after each touch or click.
 */
package com.bramerel.editor.info.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bramerel.frame.info.screen.ActText;
import com.lormetor.photo.frames.editor.nature.effects.ActFirst;
import com.lormetor.photo.frames.editor.nature.effects.ActShare;
import com.lormetor.photo.frames.editor.nature.effects.FirstImpression;
import com.lormetor.photo.frames.editor.nature.effects.R;
import com.pic.eraser.ActAutoCut;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.editor.ImageStorage;
import holder.ImageHolder;
import state.EditorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The cut-out chain: pick and crop, erase, compose, save and share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CutOutChainTest {
    /**
     * BG is the cyan background and SUBJECT the red middle of every test photo; both are opaque,
     * so cutOut can compare pixels with BG exactly.
     */
    static final int BG = 0xFF20C0F0, SUBJECT = 0xFFE02020;

    /** A plain cyan picture with a red square in its middle half. */
    static Bitmap photo(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(BG);
        c.clipRect(w / 4, h / 4, w * 3 / 4, h * 3 / 4);
        c.drawColor(SUBJECT);
        return b;
    }

    /**
     * Writes b as lossless PNG into the app cache dir under name and returns the file, ready to
     * hand to a screen as a file Uri or path; an existing file of that name is overwritten.
     */
    static File save(Bitmap b, String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Compares only the red, green and blue channels, each within 11 levels, and ignores alpha;
     * the failure message is the actual colour in hex. Used where scaling, cropping or JPEG can
     * shift a colour slightly.
     */
    static void near(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /** Runs the crop screen on the intent the activity started and hands its result back. */
    static void crop(Activity from) {
        // Takes the next queued for-result intent, so it must be called right after the screen has
        // asked for a crop.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, request.requestCode);
        // Only create() is run on the crop activity, and whatever result code and intent it has
        // set by then are fed back to onActivityResult of from.
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(UCropActivity.class, request.intent).create().get());
        shadowOf(from).receiveResult(request.intent, crop.getResultCode(), crop.getResultIntent());
    }

    @Test
    public void pickedPhotoIsCroppedToMaxSizeAndOpensAutoCut() throws Exception {
        // Granting READ_MEDIA_IMAGES before the click lets the test look for the picker request
        // right away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ActFirst first = Robolectric.buildActivity(ActFirst.class).setup().get();
        first.findViewById(R.id.slashEditor).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(9072, pick.requestCode);
        // An empty file named .png is not a decodable picture, so the crop screen cannot produce a
        // cropped result from it.
        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
        new FileOutputStream(notAPicture).close();
        shadowOf(first).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        crop(first);
        // the crop fails (RESULT_ERROR): the crop screen stays the last one started
        assertEquals(UCropActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The second pick reuses the same request with a real 2000 x 1500 PNG; the crop caps it at
        // 1440 x 1080, a scale of 0.72 that keeps the 4:3 shape.
        shadowOf(first).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(save(photo(2000, 1500), "pick.png"))));
        crop(first);
        Bitmap cut = ImageHolder.autoCutBitmap;
        assertEquals(1440, cut.getWidth());
        assertEquals(1080, cut.getHeight());
        // After scaling, the red middle spans x 360 to 1080 and y 270 to 810 (500 x 0.72 = 360,
        // 375 x 0.72 = 270), so (720, 540) is red and (100, 100) is still cyan.
        near(SUBJECT, cut.getPixel(720, 540));
        near(BG, cut.getPixel(100, 100));
        assertEquals(ActAutoCut.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    /** The cut-out as ActErase hands it on: the red square of photo(120, 90) on transparent pixels. */
    static Bitmap cutOut() {
        // In photo(120, 90) the red covers x 30 to 89 and y 22 to 66; every cyan pixel becomes 0,
        // fully transparent, leaving only that block opaque.
        Bitmap b = photo(120, 90);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                if (b.getPixel(x, y) == BG) {
                    b.setPixel(x, y, 0);
                }
            }
        }
        return b;
    }

    static ActMainEditor editor(Bitmap cut) {
        // The editor takes its cut-out from ImageHolder.erasedBitmap, so the field is assigned
        // before the activity is built; idling afterwards runs work posted during setup.
        ImageHolder.erasedBitmap = cut;
        ActMainEditor e = Robolectric.buildActivity(ActMainEditor.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return e;
    }

    static Bitmap shot(View v) {
        // The view must already be laid out, since createBitmap rejects a zero width or height;
        // drawing it captures what the user sees, handles included.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Thumbnail i of an editor strip. */
    static View tile(ViewGroup strip, int i) {
        // Assumes the strip's first child is a row of tile containers, each holding its thumbnail
        // as its first child.
        return ((ViewGroup) ((ViewGroup) strip.getChildAt(0)).getChildAt(i)).getChildAt(0);
    }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are both 0 and no meta state is set; dispatchTouchEvent routes
        // the event through children and listeners as a real touch would.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times with 10 ms sleeps, about 10 s, idling the main looper each round
        // so results posted from background threads get delivered; the final assert fails the test
        // if the condition never came true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void editorShowsTheCutOutOverStripAlbumAndColourBackgrounds() throws Exception {
        ActMainEditor e = editor(cutOut());
        // In the 360 x 360 canvas the cut-out is fitted and centred, so (180, 180) falls on the
        // red block.
        near(SUBJECT, shot(e.view_Canvas).getPixel(180, 180));

        ImageView thumb = (ImageView) tile(e.horScrlBg, 3);
        // Strip thumbnails load asynchronously, so the click must wait until tile 3 has a
        // drawable.
        waitFor(() -> thumb.getDrawable() != null);
        thumb.performClick();
        Bitmap asset = BitmapFactory.decodeStream(e.getAssets().open("garden_large/garden_background_3.webp"));
        // sameAs needs equal size and identical pixels, so the background must be the full-size
        // asset decoded unchanged.
        assertTrue(asset.sameAs(((BitmapDrawable) e.img_background.getDrawable()).getBitmap()));

        e.btnAlbum.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(9072, pick.requestCode);
        // A 300 x 100 green picture with a black band over x 0 to 89 (a new Paint draws black).
        Bitmap wide = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.GREEN);
        new Canvas(wide).drawRect(0, 0, 90, 100, new Paint());
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(save(wide, "wide.png"))));
        crop(e);
        Bitmap bg = ((BitmapDrawable) e.img_background.getDrawable()).getBitmap();
        assertEquals(600, bg.getWidth());
        assertEquals(600, bg.getHeight());
        // Pixel (2, 2) of the 600 x 600 result is green, so the square kept by the crop does not
        // begin inside the black band at the left edge.
        near(Color.GREEN, bg.getPixel(2, 2));

        e.colorIv.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // Measuring and laying out the decor view within 360 x 640 gives the hue bar a real
        // height, which the touch position below depends on.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        View hue = d.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // A touch at x 2, halfway down the hue bar, picks some hue; the exact colour is not
        // asserted, only that background and canvas both take the bgColor the editor stored.
        touch(hue, MotionEvent.ACTION_DOWN, 2, hue.getHeight() / 2f);
        touch(hue, MotionEvent.ACTION_UP, 2, hue.getHeight() / 2f);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(e.bgColor, ((ColorDrawable) e.img_background.getDrawable()).getColor());
        near(e.bgColor, shot(e.view_Canvas).getPixel(2, 2));
    }

    /** A stroke of the eraser at picture point (x, y), touched the offset below it. */
    static void erase(ActErase e, int x, int y) {
        // The y + 100 must agree with the offset seekbar progress of 100 set in eraser(); a down
        // then up at one point makes a single stroke.
        touch(e.eraserView, MotionEvent.ACTION_DOWN, x, y + 100);
        touch(e.eraserView, MotionEvent.ACTION_UP, x, y + 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ActErase on the cut-out with stray 6 px spots in its top row, brush set by the seekbars. */
    static ActErase eraser(int spots) {
        // Spot i covers x 4 + 12i to 9 + 12i and y 4 to 9, in the transparent band above the red
        // block, which starts at y 22; six spots reach x 69.
        Bitmap cut = cutOut();
        for (int i = 0; i < spots; i++) {
            for (int x = 4 + 12 * i; x < 10 + 12 * i; x++) {
                for (int y = 4; y < 10; y++) {
                    cut.setPixel(x, y, Color.BLUE);
                }
            }
        }
        // ActErase is given the spotted cut-out through ImageHolder.sourceImage; the seekbars are
        // set after setup, once the screen exists, and the offset of 100 must match erase().
        ImageHolder.sourceImage = cut;
        ActErase e = Robolectric.buildActivity(ActErase.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) e.findViewById(R.id.offsetSeekbar)).setProgress(100);
        ((SeekBar) e.findViewById(R.id.seekBrushSize)).setProgress(16);
        ((SeekBar) e.findViewById(R.id.seekHardness)).setProgress(99);
        return e;
    }

    /** Spot i as the eraser shows it (the picture is fitted three times larger). */
    static boolean spotShown(ActErase e, int i) {
        // Spot i's centre (7 + 12i, 7) becomes (21 + 36i, 21) after the threefold fit; alpha above
        // 0 means it is still visible.
        return Color.alpha(e.eraserBitmap.getPixel(21 + 36 * i, 21)) > 0;
    }

    @Test
    public void eraserClearsAStrayAndDoneSavesTheCutOutForTheEditor() throws Exception {
        ActErase e = eraser(1);
        // Brush mode hides the erase seekbar panel; the spot is checked visible first so its later
        // absence proves the stroke hit it.
        e.findViewById(R.id.buttonBrush).performClick();
        assertEquals(View.INVISIBLE, e.findViewById(R.id.relEraseSeekbar).getVisibility());
        assertTrue(spotShown(e, 0));
        erase(e, 21, 21);
        assertTrue(!spotShown(e, 0));
        e.findViewById(R.id.doneImg).performClick();
        waitFor(e::isFinishing);
        assertEquals(ActMainEditor.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        // listFiles returns null when the folder does not exist, which would fail here with a
        // NullPointerException rather than an assert.
        File[] saved = new File(ImageStorage.getAppDir(e), "erased1").listFiles();
        assertEquals(1, saved.length);
        // only the subject is left, so the PNG is cut to it (fitted x3)
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The red block is 60 x 45 pixels in the source, so 180 x 135 after the threefold fit; its
        // top-left pixel is exactly red because PNG is lossless.
        assertEquals(180, png.getWidth());
        assertEquals(135, png.getHeight());
        assertEquals(SUBJECT, png.getPixel(0, 0));
        // The bitmap kept in ImageHolder is not trimmed: at the full 360 x 270 the red block spans
        // x 90 to 269 and y 66 to 200, and the erased spot at (21, 21) is transparent 0.
        assertEquals(SUBJECT, ImageHolder.erasedBitmap.getPixel(180, 135));
        assertEquals(0, ImageHolder.erasedBitmap.getPixel(21, 21));
    }

    @Test
    public void eraserUndoAndRedoStepThroughTheLastFiveStrokes() {
        // Six spots let each of six strokes clear one, so every history step can be seen at a
        // known pixel.
        ActErase e = eraser(6);
        for (int i = 0; i < 6; i++) {
            erase(e, 21 + 36 * i, 21);
        }
        View undo = e.findViewById(R.id.undoImg), redo = e.findViewById(R.id.redoImg);
        // One undo brings back only the last stroke's spot.
        undo.performClick();
        assertTrue(spotShown(e, 5));
        assertTrue(!spotShown(e, 4));
        // Six undos in all reach the oldest kept step after four, so the last two must change
        // nothing.
        for (int i = 0; i < 5; i++) {
            undo.performClick();
        }
        // the oldest of the five kept steps is the one after stroke 2
        assertTrue(!spotShown(e, 1));
        assertTrue(spotShown(e, 2));
        // Six redos likewise overshoot; only stepping all the way forward leaves spot 5 erased
        // again.
        for (int i = 0; i < 6; i++) {
            redo.performClick();
        }
        assertTrue(!spotShown(e, 5));
    }

    @Test
    public void stickerDuplicatesDeletesSelectsDragsFlipsAndTurns() throws Exception {
        // A 120 x 90 green picture whose left half, x 0 to 59, is red, so flips and turns show as
        // the red side moving.
        Bitmap two = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        two.eraseColor(Color.GREEN);
        new Canvas(two).drawRect(0, 0, 60, 90, red());
        ActMainEditor e = editor(two);
        ViewGroup canvas = e.view_Canvas;
        View first = e.viewLayerList.get(0);
        // The sticker spans x 120 to 240 and y 135 to 225, centred on (180, 180); the copy lands
        // in the same place, so the same corner points hit its handles.
        click(canvas, 240, 135);  // copy handle, top right
        assertEquals(2, e.viewLayerList.size());
        click(canvas, 120, 135);  // remove handle of the copy, top left
        assertEquals(1, e.viewLayerList.size());
        assertEquals(2, canvas.getChildCount());  // the background and the cut-out
        click(canvas, 180, 180);  // a tap on the sticker selects it
        assertTrue(ActMainEditor.focusedStickerView == first);

        // Dragging 50 px right moves the sticker to x 170 to 290 with its centre at (230, 180); x
        // 175 then lies in the red half and x 285 in the green one.
        touch(canvas, MotionEvent.ACTION_DOWN, 180, 180);
        touch(canvas, MotionEvent.ACTION_MOVE, 230, 180);
        touch(canvas, MotionEvent.ACTION_UP, 230, 180);
        Bitmap s = shot(canvas);
        assertEquals(Color.RED, s.getPixel(175, 180));
        assertEquals(Color.GREEN, s.getPixel(285, 180));
        // A horizontal flip swaps the halves, so the same two points change colour.
        click(canvas, 170, 225);  // flip handle, bottom left
        s = shot(canvas);
        assertEquals(Color.GREEN, s.getPixel(175, 180));
        assertEquals(Color.RED, s.getPixel(285, 180));

        // the resize handle turned a quarter clockwise and twice as far from the centre (230, 180)
        touch(canvas, MotionEvent.ACTION_DOWN, 290, 225);
        // The handle offset from the centre goes from (60, 45) to (-90, 120): turned a quarter
        // clockwise on screen, (x, y) becomes (-y, x) = (-45, 60), which is then doubled. The
        // sticker becomes 180 wide and 240 tall over x 140 to 320 and y 60 to 300, with green on
        // top and red below.
        touch(canvas, MotionEvent.ACTION_MOVE, 140, 300);
        touch(canvas, MotionEvent.ACTION_UP, 140, 300);
        s = shot(canvas);
        assertEquals(Color.GREEN, s.getPixel(230, 70));
        assertEquals(Color.RED, s.getPixel(230, 290));
        Bitmap bg = shot(e.img_background);
        // x 330 lies outside the turned sticker, so there the canvas must show the background
        // unchanged.
        assertEquals(bg.getPixel(330, 180), s.getPixel(330, 180));

        click(canvas, 10, 10);  // the background leaves edit mode: no handle is drawn any more
        // (140, 300) is where the resize handle now sits: it differed from the background while
        // the sticker was selected and matches it once deselected.
        assertTrue(s.getPixel(140, 300) != bg.getPixel(140, 300));
        assertEquals(bg.getPixel(140, 300), shot(canvas).getPixel(140, 300));
    }

    /**
     * The paint's default style is fill, so drawRect with it paints a solid red block.
     */
    static Paint red() {
        Paint p = new Paint();
        p.setColor(Color.RED);
        return p;
    }

    /**
     * A down then up at one point with no move between them counts as a tap.
     */
    static void click(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** Lets the main looper run the next frames (layout of added stickers, posted clicks). */
    static void settle() {
        // Advances the looper clock by 100 ms, so delayed messages due in that time run too,
        // unlike a plain idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void elementsAndTextAreAddedAsFocusedStickers() throws Exception {
        ActMainEditor e = editor(cutOut());
        e.btnSticker.performClick();
        assertEquals(View.VISIBLE, e.horScrlSticker.getVisibility());
        // Tile 7 of the sticker strip adds an element as the second layer and focuses it; asset
        // pixel (48, 48) must appear exactly at the canvas centre.
        tile(e.horScrlSticker, 7).performClick();
        settle();
        assertEquals(2, e.viewLayerList.size());
        assertTrue(ActMainEditor.focusedStickerView == e.viewLayerList.get(1));
        Bitmap element = BitmapFactory.decodeStream(e.getAssets().open("garden_elements/garden_item7.webp"));
        assertEquals(element.getPixel(48, 48), shot(e.view_Canvas).getPixel(180, 180));

        e.btnText.performClick();
        ShadowActivity.IntentForResult text = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(1008, text.requestCode);
        // ActText is built on the forwarded intent, and its result code and intent are passed back
        // by hand, as crop() does for the crop screen.
        ActText t = Robolectric.buildActivity(ActText.class, text.intent).setup().get();
        ((EditText) t.findViewById(R.id.editTextColor)).setText("Hi");
        t.findViewById(R.id.btn_dones123).performClick();
        assertTrue(t.isFinishing());
        shadowOf(e).receiveResult(text.intent, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        settle();
        assertEquals(3, e.viewLayerList.size());
        assertTrue(ActMainEditor.focusedStickerView == e.viewLayerList.get(2));
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, e.horScrlSticker.getVisibility());  // Back first closes the open strip
        assertTrue(!e.isFinishing());
    }

    /** Clicks a dialog button (the button handler posts to the main looper). */
    static void answer(int which) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The cast is to the androidx AlertDialog, so this works only for dialogs of that class,
        // not the platform dialog of the colour picker.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void earlierCutOutsAreUsedUprightDeletedOrCutAgain() throws Exception {
        // An 80 x 40 blue picture with a red left square, saved once as JPEG with EXIF orientation
        // 6 and once as PNG without one, gives two earlier cut-outs in erased1.
        Bitmap two = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        two.eraseColor(Color.BLUE);
        new Canvas(two).drawRect(0, 0, 40, 40, red());
        ActMainEditor e = editor(cutOut());
        File dir = new File(ImageStorage.getAppDir(e), "erased1");
        dir.mkdirs();
        File turned = new File(dir, "1.jpg");
        try (FileOutputStream out = new FileOutputStream(turned)) {
            // JPEG is lossy, so colours read from this file are compared with near.
            two.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(turned.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        // The PNG is written to the cache dir and then moved; renameTo returns false on failure,
        // hence the assert, and other is pointed at the new path.
        File other = save(two, "2.png");
        assertTrue(other.renameTo(new File(dir, "2.png")));
        other = new File(dir, "2.png");

        e.picsiv.performClick();
        List<String> paths = e.imageAdapter.imagePaths;
        assertEquals(2, paths.size());
        // getView is called directly with the index of the wanted path, since the test does not
        // fix the order of the list.
        View item = e.imageAdapter.getView(paths.indexOf(turned.getPath()), null, e.erasedGridView);
        item.findViewById(R.id.imgEditor1s).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);  // USE
        settle();
        assertEquals(2, e.viewLayerList.size());
        // turned upright (90 degrees clockwise): the red half is now on top
        Bitmap s = shot(e.view_Canvas);
        // Upright, the picture is 40 wide and 80 tall, so points just above and below the canvas
        // centre fall in the red and blue halves.
        near(Color.RED, s.getPixel(180, 160));
        near(Color.BLUE, s.getPixel(180, 200));

        e.picsiv.performClick();
        e.imageAdapter.getView(e.imageAdapter.imagePaths.indexOf(other.getPath()), null, e.erasedGridView)
                .findViewById(R.id.imgEditor1s).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);  // DELETE
        assertTrue(!other.exists());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());

        e.picsiv.performClick();
        // Item 0 is sent back to ActAutoCut through ImageHolder.autoCutBitmap and the editor
        // closes; width 80 is the stored width of either file, where a quarter turn would give 40.
        e.imageAdapter.getView(0, null, e.erasedGridView).findViewById(R.id.imgEditor1s).performClick();
        answer(DialogInterface.BUTTON_NEUTRAL);  // Re Erase
        assertEquals(80, ImageHolder.autoCutBitmap.getWidth());
        assertEquals(ActAutoCut.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        assertTrue(e.isFinishing());
    }

    static void back(Activity a) {
        // Both key actions are sent, so a handler listening to either the down or the up sees the
        // press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backWithNoStripOpenAsksBeforeTheEditorOrTheEraserCloses() {
        ActMainEditor e = editor(cutOut());
        back(e);  // first closes the background strip
        // eraser(0) is built inside the array, after the editor's first back, with no spots; each
        // screen must show a confirmation dialog and keep running until Yes.
        for (Activity a : new Activity[] {e, eraser(0)}) {
            back(a);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(!a.isFinishing());
            answer(DialogInterface.BUTTON_POSITIVE);  // Yes
            assertTrue(a.isFinishing());
        }
    }

    /** The next screen the activity started, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the next started intent, so calls must follow the order in which the screens were
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void savedPictureShowsTheCutOutOverTheChosenBackgroundThenShare() throws Exception {
        // ActAutoCut takes its picture from ImageHolder.autoCutBitmap, here the full cyan and red
        // photo.
        ImageHolder.autoCutBitmap = photo(120, 90);
        ActAutoCut cut = Robolectric.buildActivity(ActAutoCut.class).setup().get();
        // A touch at x 5, halfway down the cut view, lands on the cyan; the checks on the saved
        // PNG show that cyan was cleared.
        touch(cut.cutView, MotionEvent.ACTION_DOWN, 5, cut.cutView.getHeight() / 2f);
        cut.findViewById(R.id.imgSaveErase).performClick();
        ActErase erase = next(cut, ActErase.class);
        erase.findViewById(R.id.doneImg).performClick();
        waitFor(erase::isFinishing);
        ActMainEditor e = next(erase, ActMainEditor.class);
        tile(e.horScrlBg, 3).performClick();
        // field samples the chosen background at (5, 100), a point later covered by cut-out pixels
        // that were cleared.
        int field = shot(e.img_background).getPixel(5, 100);

        e.saveIv.performClick();
        // Polls until the editor has started another screen, which next() below takes as ActShare.
        waitFor(() -> shadowOf(e).peekNextStartedActivity() != null);
        assertEquals(2, EditorState.shareSource);
        assertEquals(ImageStorage.albumPath + "/" + FirstImpression.fileSavedName + ".png", e.savedPath);
        assertTrue(FirstImpression.fileSavedName.startsWith("naturemaxx_"));
        // the cut-out (fitted 360 x 270 from y 45) shows the background where its cyan was cleared
        Bitmap png = BitmapFactory.decodeFile(e.savedPath);
        // In the saved picture the red block sits at x 90 to 269 and y 111 to 245 (66 to 200
        // shifted down by 45), so (180, 180) is red.
        near(SUBJECT, png.getPixel(180, 180));
        near(field, png.getPixel(5, 100));
        near(field, png.getPixel(5, 50));  // no edit handle is saved
        next(e, ActShare.class);
    }
}
