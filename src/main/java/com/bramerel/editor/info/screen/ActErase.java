/*
 * Lets the user erase parts of ImageHolder.sourceImage by touch and saves the result as a cropped
 * PNG. onCreate scales the source to fit the screen and builds an EraserView. That view's
 * constructor creates the editable eraserBitmap and its mCanvas, and onCreate then draws the image
 * into it. Strokes clear pixels through a blurred CLEAR paint drawn a set offset above the finger,
 * and each finished stroke is snapshotted into mHistory, which undo and redo step through with
 * historyPointer. Done captures the view, and EraseSaveTask crops it to its non-transparent
 * bounds, writes it on a background thread, registers it with the media scanner and opens
 * ActMainEditor.
 */
package com.bramerel.editor.info.screen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.editor.ImageStorage;

import holder.ImageHolder;

import com.lormetor.photo.frames.editor.nature.effects.FirstImpression;
import com.lormetor.photo.frames.editor.nature.effects.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

// ------------------- Eraser start -----------------------------------------------------------------------------------------------------------------------
public class ActErase extends AppCompatActivity {
    /**
     * Bound to eraserBitmap in the EraserView constructor; erasing, undo and redo all draw through
     * it, so it is null until that view is built.
     */
    public Canvas            mCanvas;
    /**
     * Scaled copy of the source image; EraserView sizes eraserBitmap from it, so it must be set
     * before the view is created.
     */
    public Bitmap            image;
    public EraserView        eraserView;
    /**
     * The editable layer: it starts as a copy of image, loses pixels to each stroke, and is what
     * onDraw shows.
     */
    public Bitmap            eraserBitmap;
    public FrameLayout       mFrame, eraserFrame;
    public ImageView         mButtonBrush , mUndoImg , mRedoImg, mDoneImg;
    /**
     * Index in mHistory of the snapshot currently shown; undo and redo keep it between 0 and
     * mHistory.size() - 1.
     */
    public int               historyPointer = 0;
    /**
     * Whole-view snapshots: one from CanvasRefreshTask at start and one after each stroke, with
     * the trim in onTouch keeping at most five.
     */
    public final ArrayList<Bitmap> mHistory = new ArrayList<>();
    /**
     * Only toggled by the brush button, where it decides whether the seek bar panel is shown;
     * touch handling does not read it.
     */
    public boolean           eraseEnable = false;
    /**
     * Radius in pixels of the erase circle and its red preview, set by the brush size seek bar.
     */
    public int               brushsize = 40;
    public ProgressDialog progressDialog ;

    public TextView strOffset, strBrushsize , strHardness  ;
    /**
     * Set in onCreate before EraserView is built, because that view's constructor reads it for the
     * starting preview position.
     */
    public static int screenWidth;
    public String savedPath;
    public final String errorMessage;
    public SeekBar seek_offset, seek_brushsize, seek_hardness;
    /**
     * Pixels between the finger and the centre of the erase circle, which sits above the touch
     * point; set by the offset seek bar.
     */
    public int brushOffset;


    // ---------------------- add_eraser_click start -------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_erase);

        FirstImpression.is_OpenAd = false;

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();

        int screenHeight= display.getHeight();
        Bitmap sourceImage = ImageHolder.sourceImage;

        // Leaves a seventh of the screen height for the controls: a 1920 px tall display gives
        // 1920 - 274 = 1646.
        int maxHeight      = screenHeight - (screenHeight / 7);

        float newWidth    = screenWidth;
        float newHeight   = maxHeight;
        float floatWidth  = sourceImage.getWidth();
        float floatHeight = sourceImage.getHeight();
        float widthRatio  = floatWidth / floatHeight;
        float heightRatio = floatHeight / floatWidth;

        // fit the image into the area above the controls, keeping its aspect ratio
        if (floatWidth > newWidth) {
            float fittedHeight = heightRatio * newWidth;
            if (!(fittedHeight > newHeight)) {
                newHeight = fittedHeight;
            } else {
                // The width-fitted height would overflow the area, so the height is fitted instead
                // and the width derived from it.
                newWidth = newHeight * widthRatio;
            }
        } else if (floatHeight > newHeight) {
            float fittedWidth = widthRatio * newHeight;
            if (!(fittedWidth > newWidth)) {
                newWidth = fittedWidth;
            } else {
                newHeight = newWidth * heightRatio;
            }
        } else if (!(widthRatio > 0.75f) && heightRatio > 1.5f) {
            // An image smaller than the area but clearly tall grows to the full height: 400 x 1000
            // has ratios 0.4 and 2.5, so it becomes about 658 x 1646.
            newWidth = newHeight * widthRatio;
        } else {
            // Any other smaller image grows to the full width: 600 x 900 has a height ratio of
            // exactly 1.5, which fails the test above, so it becomes 1080 x 1620.
            newHeight = newWidth * heightRatio;
        }
        // The float sizes are truncated to whole pixels, and filtering is off, so scaling uses
        // nearest-neighbour sampling.
        image = Bitmap.createScaledBitmap(sourceImage, (int) newWidth, (int) newHeight, false);

        this.mFrame      = findViewById(R.id.mainFrameEraser1);
        this.mButtonBrush= findViewById(R.id.buttonBrush);
        this.mUndoImg     = findViewById(R.id.undoImg);
        this.mRedoImg     = findViewById(R.id.redoImg);
        this.mDoneImg    = findViewById(R.id.doneImg);

        RelativeLayout relativeLayout = findViewById(R.id.relEraseSeekbar);

        // Building the view creates eraserBitmap and mCanvas, which the drawing further down
        // needs.
        eraserView = new EraserView(this);
        eraserView.setLayoutParams(new LinearLayout.LayoutParams(image.getWidth(), image.getHeight()));
        this.eraserFrame = new FrameLayout(this);
        // The frame is 10 px larger than the image in each direction, so its blue background shows
        // beyond the eraser view.
        this.eraserFrame.setLayoutParams(new LinearLayout.LayoutParams(image.getWidth() + 10, image.getHeight() + 10));
        this.eraserFrame.setBackgroundColor(Color.parseColor("#2196F3"));

        // ------------------ ofset ---------------
        strOffset = findViewById(R.id.strOffset);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            strOffset.setTextAppearance(this, android.R.style.TextAppearance_Small);
        } else {
            strOffset.setTextAppearance(android.R.style.TextAppearance_Small);
        }
        strOffset.setTextColor(Color.parseColor("#212121"));
        strOffset.setText("Offset" );

        seek_offset = findViewById(R.id.offsetSeekbar);
        // Offset runs from 0 to 600 px; its start of 250 matches the brushOffset set in the
        // constructor.
        seek_offset.setMax(600);
        seek_offset.setProgress(250);
        // Listeners are attached after setProgress, so the starting values of all three seek bars
        // do not go through them.
        seek_offset.setOnSeekBarChangeListener(new OffsetChangeListener());

        // --------------------- brushsize ---------------
        strBrushsize = findViewById(R.id.strBrushSize);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            strBrushsize.setTextAppearance(this, android.R.style.TextAppearance_Small);
        } else {
            strBrushsize.setTextAppearance(android.R.style.TextAppearance_Small);
        }
        strBrushsize.setTextColor(Color.DKGRAY);
        strBrushsize.setText("Brush Size" );
        strBrushsize.setTextColor( Color.parseColor("#212121"));

        seek_brushsize = findViewById(R.id.seekBrushSize);
        // Brush radius can run from 0 to 150 px.
        seek_brushsize.setMax(150);
        seek_brushsize.setProgress(30);
        seek_brushsize.setOnSeekBarChangeListener(new BrushSizeChangeListener());


        // --------------------- hardness ---------------
        strHardness = findViewById(R.id.strHardness);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            strHardness.setTextAppearance(this, android.R.style.TextAppearance_Small);
        } else {
            strHardness.setTextAppearance(android.R.style.TextAppearance_Small);
        }
        strHardness.setTextColor(Color.DKGRAY);
        strHardness.setText("Hardness" );
        strHardness.setTextColor( Color.parseColor("#212121"));

        seek_hardness = findViewById(R.id.seekHardness);
        // Hardness is a percentage; its listener turns it into a blur radius on the erase paint.
        seek_hardness.setMax(100);
        seek_hardness.setProgress(25);
        seek_hardness.setOnSeekBarChangeListener(new HardnessChangeListener());

        // The view sits inside the bordered frame, and that frame is added to the layout frame.
        this.eraserFrame.addView(eraserView);
        this.mFrame.addView(this.eraserFrame);

        if (image == null) {
            try {
                Toast.makeText(this, "Couldn't handle this image, It has large size!", Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            // Clear the layer to transparent, then copy the scaled image into it at the origin.
            mCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
            mCanvas.drawBitmap(image, 0.0f, 0.0f, null);
            // Posted so the first snapshot is taken after layout; before that the view has zero
            // width and height, which captureView uses as its bitmap size.
            eraserView.post(new CanvasRefreshTask(this));

            mButtonBrush.setVisibility(View.VISIBLE);
            mUndoImg.setVisibility(View.VISIBLE);
            mRedoImg.setVisibility(View.VISIBLE);
            mDoneImg.setVisibility(View.VISIBLE);

            mButtonBrush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility follows the flag before it flips, so the first tap hides the seek
                    // bar panel and the next tap shows it again.
                    relativeLayout.setVisibility(eraseEnable ? View.VISIBLE : View.INVISIBLE);
                    eraseEnable = !eraseEnable;
                }
            });

            mUndoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Step back one snapshot but never below 0; at 0 the first snapshot is simply
                    // redrawn.
                    if (historyPointer >= 1) {
                        historyPointer--;
                    }

                    if (historyPointer >= 0) {
                        // Clearing first lets the snapshot replace the whole layer, including its
                        // transparent areas, instead of being drawn over what is there.
                        mCanvas.drawColor( Color.BLACK, PorterDuff.Mode.CLEAR);
                        mCanvas.drawBitmap( mHistory.get( historyPointer ), 0.0f, 0.0f, null);
                        eraserView.invalidate();
                    }
                }
            });

            mRedoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Step forward but never past the last snapshot, so redo at the newest entry
                    // just redraws it.
                    if ( historyPointer < mHistory.size() - 1) {
                        historyPointer++;
                    }

                    if ( historyPointer < mHistory.size()) {
                        mCanvas.drawColor( Color.BLACK, PorterDuff.Mode.CLEAR );
                        mCanvas.drawBitmap( mHistory.get( historyPointer ), 0.0f, 0.0f, null);
                        eraserView.invalidate();
                    }
                }
            });

            // Saving is posted through the view and then runs in EraseSaveTask.
            mDoneImg.setOnClickListener(new DoneClickListener());
        }
    }
    // ---------------------- add_eraser_click end --------------------------------------------------------------

    public ActErase() {
        // brushOffset starts at 250, the same value the offset seek bar is given in onCreate.
        this.errorMessage = "";
        this.brushOffset = 250;

    }

    // ---------------------- Eraser view start ------------------------------------------------------------------------
    public final class EraserView extends View implements View.OnTouchListener {
        /**
         * Erase circle at the offset position, drawn as a red disc; it is reset before snapshots
         * so it is not captured.
         */
        public final Path   mPath;
        public final Paint  mBitmapPaint = new Paint();
        public final Paint  mPaint = new Paint();
        public final Paint  brushPaint;
        /**
         * Fixed 30 px green disc marking where the finger is.
         */
        public final Path   touchPath;
        public final Paint  touchPaint;
        /**
         * Last touch point; updateBrush redraws the previews there when a seek bar moves.
         */
        public int    mx, my;

        @SuppressLint({"ClickableViewAccessibility", "RestrictedApi"})
        public EraserView(Context context) {
            super(context);
            // Starting preview point before any touch: on a 1080 px wide screen both values become
            // 900.
            mx = screenWidth * 5 / 6; my = screenWidth * 5 / 6;
            setFocusable(true);
            setFocusableInTouchMode(true);
            setOnTouchListener(this);
            this.setBackgroundColor(0);

            // The layer matches the scaled image in size and uses ARGB_8888 so erased pixels can
            // be fully transparent.
            eraserBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas();
            mCanvas.setBitmap(eraserBitmap);
            mCanvas.drawColor(0);

            mPath = new Path();
            brushPaint = new Paint();
            brushPaint.setAntiAlias(true);
            brushPaint.setColor(Color.RED);
            brushPaint.setStyle( Paint.Style.FILL);
            brushPaint.setStrokeJoin( Paint.Join.MITER );

            mPaint.setAlpha(0);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // CLEAR turns every covered pixel transparent whatever the paint colour; the blur mask
            // makes coverage fade at the rim, so strokes get soft borders.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setAntiAlias(true);
            // Blur radius of 25 px to start; the hardness seek bar replaces this filter.
            mPaint.setMaskFilter(new BlurMaskFilter(25.0f, BlurMaskFilter.Blur.NORMAL));

            touchPath = new Path();
            this.touchPaint = new Paint();
            this.touchPaint.setAntiAlias(true);
            this.touchPaint.setColor(Color.GREEN);
            this.touchPaint.setStyle( Paint.Style.FILL);
            this.touchPaint.setStrokeJoin( Paint.Join.MITER );
            this.touchPaint.setStrokeWidth(4.0f);

            // Wider screens halve the starting point: a 1440 px wide screen gives 0.5 * 1440 * 5 /
            // 6 = 600.
            if(screenWidth > 1080){
                mx = (int) (0.5 * screenWidth * 5/6);
                my = (int) (0.5 * screenWidth * 5/6);
            }

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Every touch event, whether down, move or up, erases at its own point; no line is
            // drawn between points.
            mx = (int) event.getX();
            my = (int) event.getY();

            // The circle is centred brushOffset px above the finger: a touch at y 800 with offset
            // 250 and size 40 clears a radius 40 circle around y 550.
            mCanvas.drawCircle(mx, my - ActErase.this.brushOffset, brushsize, mPaint);
            mPath.reset();
            mPath.addCircle((float) mx, (float) (my - ActErase.this.brushOffset), (float) brushsize, Path.Direction.CW);
            touchPath.reset();
            touchPath.addCircle((float) mx, (float) my, (float) 30, Path.Direction.CW);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The snapshot runs later on the UI thread after the preview paths are reset, so
                // the checks below see the list before it grows.
                eraserView.post(new SnapshotRunnable());
                mPath.addCircle((float) mx, (float) (my - ActErase.this.brushOffset), (float) brushsize, Path.Direction.CW);
                touchPath.addCircle((float) mx, (float) my, (float) 30, Path.Direction.CW);
                historyPointer = mHistory.size() - 1;

                // keep at most a few undo steps
                if (mHistory.size() >= 5) {
                    mHistory.remove(0);
                    historyPointer = mHistory.size() - 1;
                }
            }
            invalidate();
            return true;
        }

        /**
         * Redraws both previews at the last touch point with new values; it erases nothing, so
         * seek bar moves only change the preview.
         */
        public void updateBrush(int offset, int brushSize) {
            mPath.reset();
            mPath.addCircle((float) mx, (float) (my - offset), (float) brushSize, Path.Direction.CW);
            touchPath.reset();
            touchPath.addCircle((float) mx, (float) my, (float) 30, Path.Direction.CW);
            invalidate();
        }

        /**
         * Records the layer after a stroke; posted from ACTION_UP.
         */
        public final class SnapshotRunnable implements Runnable {
            public SnapshotRunnable() {
            }

            @Override
            public void run() {
                // Clearing the previews first keeps the red and green discs out of the snapshot.
                mPath.reset();
                touchPath.reset();
                // Appends the snapshot and points history at it, making it the state that undo
                // steps back from.
                mHistory.add(ActErase.captureView(eraserView));
                historyPointer = mHistory.size() - 1;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The layer is drawn first and the brush and finger discs on top, so the previews
            // never touch eraserBitmap.
            canvas.drawBitmap(eraserBitmap, 0.0f, 0.0f, mBitmapPaint);
            canvas.drawPath( mPath, brushPaint);
            canvas.drawPath( touchPath, touchPaint);
        }
    }
// ---------------------- Action Save start ------------------------------------------------------------------------

    public final class EraseSaveTask extends AsyncTask {

        /**
         * Runs on the calling thread: it shows a blocking progress dialog and keeps the bitmap in
         * ImageHolder.erasedBitmap, where doInBackground reads it.
         */
        public EraseSaveTask(Bitmap bitmap) {
            progressDialog = new ProgressDialog(ActErase.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            ImageHolder.erasedBitmap = bitmap;
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // Cropping and writing the PNG run off the UI thread; savedPath is read in
            // onPostExecute.
            savedPath = ActErase.saveCroppedBitmap( ActErase.this, ImageHolder.erasedBitmap );
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            progressDialog.dismiss();

            if (errorMessage.equals("")) {
                Context applicationContext = getApplicationContext();
                File file = new File(savedPath);
                // Asks the media scanner to index the new file; the client disconnects itself once
                // the scan is done.
                new MediaScanClient(applicationContext, file);
                // Opens the main editor and finishes this screen, so back does not return to it.
                Intent intent = new Intent(ActErase.this, ActMainEditor.class);
                startActivity( intent );
                ActErase.this.finish();
            }

        }
    }

    // ---------------------- Action Save end ------------------------------------------------------------------------

    // ---------------------- add_on_back_pressed start ----------------------------------------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( ActErase.this );
                alertDialogBuilder.setMessage( "Are you sure want to back?" );
                alertDialogBuilder.setCancelable( true );
                alertDialogBuilder.setPositiveButton( "Yes", new DialogInterface.OnClickListener() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // onBackPressed does not go through onKeyDown, so the dialog is not shown
                        // again and the default back action runs.
                        onBackPressed();
                    }
                } ).setNegativeButton( "No", new DismissClickListener() ); AlertDialog alertDialog = alertDialogBuilder.create();
                 alertDialog.show();
                // Consumes the key so the activity stays open until the user answers.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    // ---------------------- add_on_back_pressed end ----------------------------------------------------------------

    // ---------------------- saveCroppedBitmap start ----------------------------------------------------------------
    public static String saveCroppedBitmap( ActErase activity, Bitmap bitmap ) {
        // Files go to an erased1 folder inside the app directory, created if missing.
        File myDir = new File( ImageStorage.getAppDir(activity), "erased1" );
        if ( !myDir.exists() ) {
            myDir.mkdirs();
        }
        // Named by the current time in milliseconds plus .png.
        String path = myDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";
        try (OutputStream outputStream = new FileOutputStream( path )) {
            // bounds of the non-transparent pixels
            int left  = bitmap.getWidth();
            int top = bitmap.getHeight();
            int bottom = 0;
            int right  = 0;
            // Visits every pixel column by column and widens the box around each pixel whose ARGB
            // value is not 0; the cost grows with width times height.
            for ( int x = 0; x < bitmap.getWidth(); x++ ) {
                for ( int y = 0; y < bitmap.getHeight(); y++ ) {
                    if ( bitmap.getPixel(x, y) != 0 ) {
                        if ( top > y ) {
                            top = y;
                        }
                        if ( bottom < y ) {
                            bottom = y;
                        }
                        if ( left > x ) {
                            left = x;
                        }
                        if ( right < x ) {
                            right = x;
                        }
                    }
                }
            }
            // Example: non-zero pixels spanning x 10 to 19 and y 5 to 44 give left 10, top 5,
            // width 10 and height 40.
            int width = right - left + 1;
            int height = bottom - top + 1;
            // With no non-zero pixel the box stays inverted and width works out to 0 - width + 1,
            // which is not above 0, so the whole bitmap is saved uncropped.
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, width, height);
            }
            // PNG is lossless, so the quality value has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        // The path is returned even when writing failed, since exceptions are only printed.
        return path;
    }
    // ---------------------- saveCroppedBitmap end ----------------------------------------------------------------

    public static Bitmap captureView( EraserView view) {
        // Draws the view into a new bitmap of its current size, so the view must already be laid
        // out.
        Bitmap cacheBitmap = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888 );
        try {
            Canvas canvas = new Canvas(cacheBitmap);
            // EraserView sets a transparent background colour, so this branch applies and erased
            // areas stay transparent; a view without a background would get white instead.
            Drawable background = view.getBackground();
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            // draw runs onDraw, so the layer and any preview paths not yet reset end up in the
            // bitmap.
            view.draw(canvas);
        } catch (Exception e) {
            return cacheBitmap;
        }
        return cacheBitmap;
    }
    // ---------------------- captureView end ----------------------------------------------------------------

    public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String filePath;
        public final MediaScannerConnection scanner;

        /**
         * Connecting starts straight away; scanning waits for the connected callback.
         */
        public MediaScanClient( Context context, File file ) {
            this.filePath = file.getAbsolutePath();
            this.scanner = new MediaScannerConnection(context, this);
            this.scanner.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            this.scanner.scanFile(this.filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnects after the one file is scanned.
            this.scanner.disconnect();
        }
    }
    // ---------------------- MediaScanClient end ----------------------------------------------------------------

    public final class DoneClickListener implements View.OnClickListener {
        /**
         * Size of the empty argument array passed to execute.
         */
        private static final int NO_PARAMS = 0;

        public DoneClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Posting queues the capture on the UI thread behind any snapshot already posted by a
            // stroke.
            eraserView.post(new DoneSaveRunnable());
        }

        public final class DoneSaveRunnable implements Runnable {
            public DoneSaveRunnable() {
            }

            @Override
            public void run() {
                // Preview discs are cleared before capture so they are not saved.
                eraserView.mPath.reset();
                eraserView.touchPath.reset();
                // The capture happens here on the UI thread; only cropping and writing move to the
                // background.
                new EraseSaveTask( ActErase.captureView(eraserView)).execute(new Void[NO_PARAMS]);
            }
        }
    }
    // ---------------------- DoneClickListener end ----------------------------------------------------------------

    // ---------------------- brushsize  start ----------------------------------------------------------------
    public final class BrushSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        public BrushSizeChangeListener() {
        }

        @Override
        public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is used directly as the radius in pixels, from 0 to 150.
            brushsize = progress;
            eraserView.updateBrush(brushOffset, brushsize);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
    // ---------------------- brushsize  end ----------------------------------------------------------------

    // ---------------------- offset  start ----------------------------------------------------------------
    public final class OffsetChangeListener implements SeekBar.OnSeekBarChangeListener {
        public OffsetChangeListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is used directly as the offset in pixels, from 0 to 600.
            brushOffset = progress;
            eraserView.updateBrush(brushOffset, brushsize);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
    // ---------------------- offset  end ----------------------------------------------------------------

    // ---------------------- hardness  start ----------------------------------------------------------------
    public final class HardnessChangeListener implements SeekBar.OnSeekBarChangeListener {
        public HardnessChangeListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            strHardness.setText( progress + "% Hardness");
            // Blur radius is 100 minus the percentage, so 25 % gives 75 px; at 100 % the filter is
            // removed for a hard edge. Only later strokes change, not the preview.
            if (progress != 100) {
                eraserView.mPaint.setMaskFilter(new BlurMaskFilter((float) (100 - progress), BlurMaskFilter.Blur.NORMAL));
            } else {
                eraserView.mPaint.setMaskFilter(null);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
    // ---------------------- hardness  end ----------------------------------------------------------------
}
// ----------------- Eraser end -----------------------------------------------------------------------------------------------------
