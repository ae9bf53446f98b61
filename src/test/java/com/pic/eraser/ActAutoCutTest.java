/*
 * Robolectric tests of ActAutoCut, which takes its picture from the static
 * ImageHolder.autoCutBitmap and edits a separate working bitmap. A tap clears the similar
 * connected area, with undo, redo and reset, and Next opens ActErase. stripes builds test pictures
 * of 10 px columns. tap converts a picture pixel to a screen point on the cut view, and cleared
 * reads the alpha of the working copy at row 20.
 */
package com.pic.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.editor.info.screen.ActErase;
import com.lormetor.photo.frames.editor.nature.effects.R;

import holder.ImageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** ActAutoCut: a tap clears the connected area of similar colour; undo, redo, reset; Next opens ActErase. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ActAutoCutTest {

    /** Vertical stripes of the given colours, each 10 px wide and 40 px tall. */
    static Bitmap stripes(int... colors) {
        // For three colours the bitmap is 30x40.
        Bitmap b = Bitmap.createBitmap(10 * colors.length, 40, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < colors.length; i++) {
            for (int x = 10 * i; x < 10 * i + 10; x++) {
                for (int y = 0; y < 40; y++) {
                    b.setPixel(x, y, colors[i]);
                }
            }
        }
        return b;
    }

    static ActAutoCut open(Bitmap picture) {
        // ActAutoCut reads this static when it is created, so it must be set before the activity
        // is built.
        ImageHolder.autoCutBitmap = picture;
        return Robolectric.buildActivity(ActAutoCut.class).setup().get();
    }

    /** Taps the middle of picture pixel (px, py) on the screen. */
    static void tap(ActAutoCut a, int px, int py) {
        View v = a.cutView;
        int w = a.working.getWidth(), h = a.working.getHeight();
        // The picture is fitted and centred with one scale for both axes. Example: a 30x40 picture
        // in a 300x200 view gives scale min(10, 5) = 5 and a horizontal offset of (300 - 150) / 2
        // = 75, so pixel 0 is tapped at x = 75 + 2.5 = 77.5.
        float scale = Math.min(v.getWidth() / (float) w, v.getHeight() / (float) h);
        float x = (v.getWidth() - w * scale) / 2 + (px + 0.5f) * scale;
        float y = (v.getHeight() - h * scale) / 2 + (py + 0.5f) * scale;
        // A down and an up at the same point make a single tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    static boolean cleared(ActAutoCut a, int px) {
        // Row 20 is the middle of the 40 px stripes; alpha 0 means the pixel was cleared.
        return Color.alpha(a.working.getPixel(px, 20)) == 0;
    }

    @Test
    public void tapClearsTheBackgroundAndNextOpensErase() {
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.CYAN);
        for (int x = 40; x < 80; x++) {
            for (int y = 30; y < 60; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        // The picture has no alpha channel, yet the cleared pixels in the working copy still end
        // up transparent.
        photo.setHasAlpha(false); // as a picture decoded from a JPEG is
        ActAutoCut a = open(photo);
        tap(a, 3, 3);
        View v = a.cutView;
        Bitmap shown = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shown));
        float scale = Math.min(v.getWidth() / 120f, v.getHeight() / 90f);
        // 35 picture rows above the centre is row 10, which was cleared, and the view draws its
        // light grey backdrop there. The red block at the centre still shows.
        assertEquals(0xFFE0E0E0, shown.getPixel(v.getWidth() / 2, (int) (v.getHeight() / 2 - 35 * scale)));
        assertEquals(Color.RED, shown.getPixel(v.getWidth() / 2, v.getHeight() / 2));
        assertEquals(0, a.working.getPixel(119, 89));
        assertEquals(0, a.working.getPixel(60, 10));
        assertEquals(Color.RED, a.working.getPixel(60, 45));
        // The input bitmap keeps its cyan, so all clearing happens on a separate working copy.
        assertEquals(Color.CYAN, photo.getPixel(3, 3));

        a.findViewById(R.id.imgSaveErase).performClick();
        // Next passes the same working bitmap object on and leaves this screen open under
        // ActErase.
        assertSame(a.working, ImageHolder.sourceImage);
        assertEquals(ActErase.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
    }

    @Test
    public void thresholdSetsHowCloseAColourMustBeToBeCleared() {
        // the right stripe differs by 20 in red: tolerance 7 % (17.85) keeps it, 8 % (20.4) clears it
        ActAutoCut a = open(stripes(0xFF405060, 0xFF545060, Color.RED));
        SeekBar seek = a.findViewById(R.id.thresoldSeek);
        seek.setProgress(7);
        // The label shows the seek bar's progress as a number.
        assertEquals("7", ((TextView) a.findViewById(R.id.txtThresold)).getText().toString());
        tap(a, 0, 0);
        assertTrue(cleared(a, 5));
        assertFalse(cleared(a, 15));

        // Reset restores the picture, so the second tap starts from the original stripes.
        a.findViewById(R.id.imgReset).performClick();
        seek.setProgress(8);
        tap(a, 0, 0);
        assertTrue(cleared(a, 5));
        assertTrue(cleared(a, 15));
        // The red stripe is far from the tapped colour and is kept at 8 %.
        assertFalse(cleared(a, 25));
    }

    @Test
    public void undoAndRedoStayWithinTheLastFiveSteps() {
        int[] colors = new int[7];
        for (int i = 0; i < 7; i++) {
            // Red steps by 30 while green and blue stay fixed, so with threshold 0 each tap clears
            // exactly one stripe.
            colors[i] = Color.rgb(30 * i, 200, 100);
        }
        ActAutoCut a = open(stripes(colors));
        a.threshold = 0;
        for (int i = 0; i < 6; i++) {
            // x = 10i + 5 hits stripe i, so six taps clear stripes 0 to 5.
            tap(a, 10 * i + 5, 20);
        }
        View undo = a.findViewById(R.id.imgUndo1), redo = a.findViewById(R.id.imgRedo1);
        for (int i = 0; i < 6; i++) {
            undo.performClick();
        }
        // seven states were made, five are kept: the oldest kept has stripes 0 and 1 cleared
        assertTrue(cleared(a, 15));
        assertFalse(cleared(a, 25));
        for (int i = 0; i < 6; i++) {
            redo.performClick();
        }
        // Redo returns to all six stripes cleared; stripe 6 was never tapped.
        assertTrue(cleared(a, 55));
        assertFalse(cleared(a, 65));

        undo.performClick();
        // A new tap after an undo drops the redo step. The redo click then changes nothing: stripe
        // 5 stays restored and stripe 6 is cleared.
        tap(a, 65, 20);
        redo.performClick();
        assertFalse(cleared(a, 55));
        assertTrue(cleared(a, 65));
    }

    @Test
    public void withoutAPictureTheScreenCloses() {
        ActAutoCut a = open(null);
        assertTrue(a.isFinishing());
        // With no picture, the screen shows a toast and finishes.
        assertEquals("Couldn't load this image", ShadowToast.getTextOfLatestToast());
    }
}
