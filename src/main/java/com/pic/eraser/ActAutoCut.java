/*
 * Lets the user clear regions of a picture by tapping them. The bitmap in
 * ImageHolder.autoCutBitmap is copied into an immutable original and a mutable working bitmap.
 * Each tap in auto mode runs a flood fill on working, and every change is pushed as an immutable
 * copy onto a history of at most five steps, which undo and redo walk by index. The seek bar sets
 * the colour tolerance and the auto button turns tap cutting on and off. Reset restarts from
 * original, and save stores working in ImageHolder.sourceImage and opens ActErase.
 */
package com.pic.eraser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.editor.info.screen.ActErase;
import com.lormetor.photo.frames.editor.nature.effects.FirstImpression;
import com.lormetor.photo.frames.editor.nature.effects.R;

import holder.ImageHolder;

import java.util.ArrayList;

/**
 * Auto cut: a tap clears the connected area of similar colour around it (flood fill), with undo,
 * redo and reset. Save hands the picture to ActErase for fine erasing.
 */
public class ActAutoCut extends AppCompatActivity {
    /** Steps kept for undo. */
    private static final int HISTORY_SIZE = 5;

    /**
     * This is kept unedited as the source for reset.
     */
    public Bitmap original;
    public Bitmap working;
    /**
     * The history holds copies, so later edits to working never change a stored step;
     * historyPointer is the index of the step now shown.
     */
    public final ArrayList<Bitmap> history = new ArrayList<>();
    public int historyPointer;
    /** Colour tolerance in percent (0..100). */
    public int threshold = 30;
    public boolean autoMode = true;
    public CutView cutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_autocut);
        FirstImpression.is_OpenAd = false;

        Bitmap source = ImageHolder.autoCutBitmap;
        if (source == null) {
            Toast.makeText(this, "Couldn't load this image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Cutting works on this copy, so the shared source bitmap is never changed.
        original = source.copy(Bitmap.Config.ARGB_8888, false);
        original.setHasAlpha(true); // copies of a JPEG stay opaque, and cut pixels would not show through
        working = original.copy(Bitmap.Config.ARGB_8888, true);
        // The unedited picture becomes step 0, so undo can return to it.
        remember();

        cutView = new CutView(this);
        ((FrameLayout) findViewById(R.id.relEraseView)).addView(cutView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView label = findViewById(R.id.txtThresold);
        SeekBar seek = findViewById(R.id.thresoldSeek);
        seek.setMax(100);
        seek.setProgress(threshold);
        label.setText(String.valueOf(threshold));
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A new threshold affects only later taps.
                threshold = progress;
                label.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        View auto = findViewById(R.id.imgAuto);
        auto.setSelected(autoMode);
        auto.setOnClickListener(v -> {
            autoMode = !autoMode;
            v.setSelected(autoMode);
        });
        findViewById(R.id.imgUndo1).setOnClickListener(v -> showStep(historyPointer - 1));
        findViewById(R.id.imgRedo1).setOnClickListener(v -> showStep(historyPointer + 1));
        findViewById(R.id.imgReset).setOnClickListener(v -> {
            // Reset is recorded as a step of its own, so it can be undone.
            working = original.copy(Bitmap.Config.ARGB_8888, true);
            remember();
            cutView.invalidate();
        });
        findViewById(R.id.imgSaveErase).setOnClickListener(v -> {
            // The live working bitmap is handed over as it is, without copying.
            ImageHolder.sourceImage = working;
            startActivity(new Intent(this, ActErase.class));
        });
    }

    /** Records the working picture as the newest step, dropping redo steps and the oldest ones. */
    public void remember() {
        // Steps after the pointer are redo steps and are dropped when a new edit arrives. For
        // example, with three steps and the pointer at 0 after two undos, steps 1 and 2 are
        // removed before the new step is added.
        while (history.size() > historyPointer + 1) {
            history.remove(history.size() - 1);
        }
        history.add(working.copy(Bitmap.Config.ARGB_8888, false));
        // Past five steps the oldest is dropped, and the pointer then ends on index 4.
        if (history.size() > HISTORY_SIZE) {
            history.remove(0);
        }
        historyPointer = history.size() - 1;
    }

    public void showStep(int step) {
        // Out-of-range steps are ignored, so undo at the oldest step and redo at the newest do
        // nothing.
        if (step < 0 || step >= history.size()) {
            return;
        }
        historyPointer = step;
        // A mutable copy is taken so that cutting the shown step leaves the stored step intact.
        working = history.get(step).copy(Bitmap.Config.ARGB_8888, true);
        cutView.invalidate();
    }

    /**
     * Clears every pixel 4-connected to (sx, sy) that is not transparent and differs from the seed
     * by at most threshold * 2.55 in each of R, G and B.
     */
    public void cutAt(int sx, int sy) {
        int w = working.getWidth(), h = working.getHeight();
        if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
            return;
        }
        int[] px = new int[w * h];
        working.getPixels(px, 0, w, 0, 0, w, h);
        int seed = px[sy * w + sx];
        // For example, a threshold of 30 gives round(76.5) = 77, so each channel may differ from
        // the seed by up to 77.
        int tolerance = Math.round(threshold * 2.55f);
        // The seed always matches its own colour, so this rejects only a seed pixel that is
        // already fully transparent.
        if (!matches(seed, seed, tolerance)) {
            return;
        }
        // Each pixel is cleared before it is pushed, so it is pushed at most once, and w*h slots
        // are always enough.
        int[] stack = new int[w * h];
        int top = 0;
        px[sy * w + sx] = 0;
        stack[top++] = sy * w + sx;
        while (top > 0) {
            int p = stack[--top];
            int x = p % w;
            // The left and right neighbours are -1 at the row edges, so the fill never wraps onto
            // the next row. Up and down neighbours outside the picture fail the bounds check
            // below.
            int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w};
            for (int q : next) {
                // Cleared pixels have alpha 0, so they never match again.
                if (q >= 0 && q < px.length && matches(px[q], seed, tolerance)) {
                    px[q] = 0;
                    stack[top++] = q;
                }
            }
        }
        working.setPixels(px, 0, w, 0, 0, w, h);
        // Each cut becomes one step of history.
        remember();
        cutView.invalidate();
    }

    private static boolean matches(int c, int seed, int tolerance) {
        return Color.alpha(c) > 0 && Math.abs(Color.red(c) - Color.red(seed)) <= tolerance
                && Math.abs(Color.green(c) - Color.green(seed)) <= tolerance
                && Math.abs(Color.blue(c) - Color.blue(seed)) <= tolerance;
    }

    /** Shows the working picture fitted and centred over auto_erase_bg; taps cut. */
    public final class CutView extends View {
        private final RectF frame = new RectF();

        public CutView(Context context) {
            super(context);
            setBackgroundResource(R.drawable.auto_erase_bg);
        }

        /** Where the picture lies in the view, returned as its scale. */
        private float fit() {
            // This is an aspect fit. For example, a 1000x500 picture in an 800x800 view gives
            // scale 0.8 and a frame 800x400 in size with its top at 200.
            float scale = Math.min(getWidth() / (float) working.getWidth(), getHeight() / (float) working.getHeight());
            float left = (getWidth() - working.getWidth() * scale) / 2;
            float top = (getHeight() - working.getHeight() * scale) / 2;
            frame.set(left, top, left + working.getWidth() * scale, top + working.getHeight() * scale);
            return scale;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            fit();
            // The frame is recomputed on every draw, so a resized view or a replaced working
            // bitmap is still fitted.
            canvas.drawBitmap(working, null, frame, null);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // With auto mode off, returning false leaves the touch unhandled by this view.
            if (!autoMode) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float scale = fit();
                // floor is used rather than a cast, so a tap just left of or above the picture
                // maps to -1 and is ignored rather than landing on pixel 0.
                cutAt((int) Math.floor((event.getX() - frame.left) / scale),
                        (int) Math.floor((event.getY() - frame.top) / scale));
            }
            return true;
        }
    }
}
