/*
 * Builds a full-screen photo-frame editor, with most of its layout made in code on top of the
 * inflated screen_editor root. The parts are a square canvas holding a background image and
 * movable StickerView layers, a top row of save, saved-cutout and color buttons, and a bottom
 * panel whose buttons toggle stacked scroll rows of background and sticker tiles. Every pixel size
 * is derived from the static screen_width and screen_height read at the start of onCreate.
 * Stickers come from ImageHolder's cutout at start, the tile rows, the text screen's result and
 * files in the app's erased1 folder, and focusedStickerView marks the one in edit mode. The album
 * button runs a document pick and then a UCrop square crop that becomes the background. Saving
 * snapshots the canvas, writes a trimmed PNG on an AsyncTask and then hands off to
 * InterstitialAdHelper.
 */
package com.bramerel.editor.info.screen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdHelper;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lormetor.photo.frames.editor.nature.effects.FirstImpression;
import com.lormetor.photo.frames.editor.nature.effects.R;
import com.bramerel.frame.info.screen.ActText;
import com.pic.eraser.ActAutoCut;
import com.yalantis.ucrop.UCrop;

import holder.ImageHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import listeners.ColorPickListener;
import listeners.ElementClickListener;
import listeners.TinyBgClickListener;
import listeners.TinyClickListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import sticker.StickerView;

import app.editor.ImageStorage;

import utils.BitmapRotator;
import utils.LayoutFactory;

public class ActMainEditor extends AppCompatActivity {

    /**
     * Screen size in pixels, read in onCreate; being static, it holds the size measured by the
     * most recently created editor.
     */
    public static int screen_width;
    public static int screen_height;
    /**
     * The sticker currently in edit mode, static so ClearEditListener can reach it; each add makes
     * the new sticker focused, and the save and cutout buttons and background taps switch it out
     * of edit mode.
     */
    public static StickerView focusedStickerView;
    public FrameLayout gardenEditorMain;
    /**
     * Stickers in the order they were added; a sticker's delete callback removes it from here and
     * from the canvas together.
     */
    public ArrayList<View> viewLayerList;
    public FrameLayout view_Canvas, overlayLayout,bgTileLayout,stickerTileLayout;
    public HorizontalScrollView horScrlSticker,horScrlBg,horScrlTiny;
    public GridView erasedGridView;
    public ImageAdapter imageAdapter;
    /**
     * Path of the cutout last tapped in the erased-images grid; the option dialog's buttons run
     * later and read it from here.
     */
    public String currentImagePath;
    public ProgressDialog barProgressDialog;
    public ImageView img_background,saveIv,picsiv;
    public AlertDialog.Builder alertBuilder;
    public Dialog dialog;
    public TextView headerText;
    /**
     * Starting color handed to the color picker when colorIv is tapped.
     */
    public int bgColor = 0xffac3342;

    public Button btnAddBg,btnAlbum,btnSticker,btnText;
    /**
     * Result of saveBitmap, written on SaveTask's background thread and read in its onPostExecute;
     * an empty string marks a failed write.
     */
    public String savedPath;
    public final String pathPixel;
    public ImageView colorIv;

    public AdView adContainerView;
    public FrameLayout adContainer;

    public ImageView reEraseIV;

    public ActMainEditor() {
        pathPixel = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so the no-title and fullscreen
        // window settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindowManager().getDefaultDisplay();
        screen_width = display.getWidth(); // deprecated
        screen_height = display.getHeight(); // deprecated
        setContentView(R.layout.screen_editor);


        gardenEditorMain = findViewById(R.id.gardenEditorMain);
        // adContainer is the bottom tool panel, screen_height / 3.5 tall, e.g. 548 px on a 1920 px
        // screen, with a 10% button bar (192 px) pinned to its bottom and the remaining 356 px
        // above it holding the tile rows.
        adContainer = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screen_width, (int) (screen_height / 3.5));
        layoutParams.gravity = Gravity.BOTTOM;
        adContainer.setLayoutParams(layoutParams);
        FrameLayout frameLayout2 = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(screen_width, (int) (screen_height * 0.1));
        layoutParams2.gravity = Gravity.BOTTOM;
        frameLayout2.setLayoutParams(layoutParams2);
        adContainer.addView(frameLayout2);
        frameLayout2.setBackgroundColor(Color.parseColor("#016436"));
        FrameLayout frameLayout3 = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(screen_width, (int) ((screen_height / 3.5) - (screen_height * 0.1)));
        layoutParams3.gravity = Gravity.TOP;
        frameLayout3.setLayoutParams(layoutParams3);
        adContainer.addView(frameLayout3);
        // overlayLayout is shown and hidden together with the tile rows, and onKeyDown reads its
        // visibility to decide whether back closes a panel or asks to leave.
        overlayLayout = new FrameLayout(this);
        overlayLayout.setAlpha(0.9f);
        frameLayout3.addView(overlayLayout);
        overlayLayout.setBackgroundColor(Color.parseColor("#00000000"));
        btnAddBg = new Button(this);
        // Each bottom button is a quarter of the width wide and three quarters of that tall,
        // placed by leftMargin at 0, 1/4, 2/4 and 3/4 of the width; on a 1080 px screen that is
        // 270 x 202 px at 0, 270, 540 and 810.
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(screen_width / 4,(screen_width / 4 )*3/4);
        layoutParams5.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        btnAddBg.setLayoutParams(layoutParams5);
        btnAddBg.setBackgroundResource(R.drawable.app_editor_bg);
        btnAddBg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // horScrlBg and overlayLayout are never hidden in onCreate, so the background row
                // shows first and the first tap here hides it.
                if (horScrlBg.getVisibility() == View.INVISIBLE) {
                    ActMainEditor.this.horScrlBg.setVisibility(View.VISIBLE);
                    ActMainEditor.this.overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    ActMainEditor.this.horScrlBg.setVisibility(View.INVISIBLE);
                    ActMainEditor.this.overlayLayout.setVisibility(View.INVISIBLE);
                }
                // Hiding the other rows keeps this row from sitting over them; horScrlSticker and
                // horScrlTiny are assigned later in onCreate, which is already done by the time
                // any click arrives.
                ActMainEditor.this.horScrlSticker.setVisibility(View.INVISIBLE);
                ActMainEditor.this.horScrlTiny.setVisibility(View.INVISIBLE);
                ActMainEditor.this.horScrlBg.invalidate();
            }
        });
        btnAlbum = new Button(this);
        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(screen_width / 4, (screen_width / 4)*3/4);
        layoutParams6.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        layoutParams6.leftMargin = screen_width / 4;
        btnAlbum.setLayoutParams(layoutParams6);
        btnAlbum.setBackgroundResource(R.drawable.app_editor_album);
        btnAlbum.setOnClickListener(new PickImageListener());
        btnSticker = new Button(this);
        FrameLayout.LayoutParams lParamsButton7 = new FrameLayout.LayoutParams(screen_width / 4, (screen_width / 4)*3/4);
        lParamsButton7.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        lParamsButton7.leftMargin = screen_width * 2 / 4;
        btnSticker.setLayoutParams(lParamsButton7);
        btnSticker.setBackgroundResource(R.drawable.app_editor_sticker);
        btnSticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The sticker row starts hidden, so the first tap here shows it together with
                // overlayLayout.
                if (horScrlSticker.getVisibility() == View.INVISIBLE) {
                    ActMainEditor.this.horScrlSticker.setVisibility(View.VISIBLE);
                    ActMainEditor.this.overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    ActMainEditor.this.horScrlSticker.setVisibility(View.INVISIBLE);
                    ActMainEditor.this.overlayLayout.setVisibility(View.INVISIBLE);
                }
                ActMainEditor.this.horScrlBg.setVisibility(View.INVISIBLE);
                ActMainEditor.this.horScrlTiny.setVisibility(View.INVISIBLE);
            }
        });
        btnText = new Button(this);
        FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(screen_width / 4, (screen_width / 4)*3/4);
        layoutParams7.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        layoutParams7.leftMargin = screen_width * 3 / 4;
        btnText.setLayoutParams(layoutParams7);
        btnText.setBackgroundResource(R.drawable.app_editor_text);
        btnText.setOnClickListener(new OpenTextListener());
        frameLayout2.addView(btnAddBg);
        frameLayout2.addView(btnAlbum);
        frameLayout2.addView(btnSticker);
        frameLayout2.addView(btnText);
        // The three scroll rows share the upper area of the panel, each a single LinearLayout 12%
        // of the screen height tall; rows added later draw over earlier ones, which is why each
        // toggle hides the others.
        horScrlBg = new HorizontalScrollView(this);
        horScrlBg.setHorizontalScrollBarEnabled(false);
        LinearLayout bgRow = new LinearLayout(this);
        bgRow.setBackgroundColor(Color.parseColor("#016436"));
        FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) ((double) screen_height * 0.12));
        layoutParams8.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        bgRow.setLayoutParams(layoutParams8);
        horScrlBg.addView(bgRow);
        frameLayout3.addView(horScrlBg);
        // Twenty background tiles load assets tiny_bg_0 to tiny_bg_19 center-cropped; on a 1920 px
        // screen each tile is 230 px square with a 211 px image, and TinyBgClickListener gets the
        // activity and the tile index.
        for (int i = 0; i < 20; i++) {
            bgTileLayout = LayoutFactory.createFrameLayout(this, (int) ((double) screen_height * 0.12), (int) ((double) screen_height * 0.12));
            ImageView imgv = LayoutFactory.createImageView(this,(int) (((double) screen_height * 0.11)), (int) ((double) screen_height * 0.11));
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/garden_tiny/tiny_bg_" + i + ".webp"))
                    .centerCrop()
                    .into(imgv);
            bgTileLayout.addView(imgv);
            bgRow.addView(bgTileLayout);
            imgv.setOnClickListener(new TinyBgClickListener(this,i));
        }


        saveIv = new ImageView(this);

        // The top row holds three buttons a third of the width wide, placed by setX at 0 (picsiv),
        // one third (colorIv) and two thirds (saveIv); height is width / 4 * 3 / 4.6, so 1080
        // gives 270, then 810, then 176 px.
        saveIv.setLayoutParams(new LinearLayout.LayoutParams(screen_width / 3,(int) (screen_width / 4 * 3 / 4.6)));

        saveIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_editor_save));
        saveIv.setBackgroundColor(Color.parseColor("#016436"));
        saveIv.setX(screen_width / 3 * 2);
        saveIv.setY(0);


        saveIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Edit mode is switched off first so the snapshot is drawn with the sticker
                    // out of edit mode.
                    if(focusedStickerView!=null){
                        focusedStickerView.setInEdit(false);
                    }
                    // The snapshot is RGB_565 at the canvas's laid-out size; the background
                    // drawable, or white when there is none, is painted first and view_Canvas.draw
                    // then paints the view and its stickers over it.
                    Bitmap localBitmap = Bitmap.createBitmap(view_Canvas.getWidth(), view_Canvas.getHeight(), Bitmap.Config.RGB_565);
                    Canvas localCanvas = new Canvas(localBitmap);
                    Drawable drawable = view_Canvas.getBackground();

                    if (drawable != null) {
                        drawable.draw(localCanvas);
                    } else {
                        localCanvas.drawColor(0xFFFFFFFF);
                    }
                    view_Canvas.draw(localCanvas);

                    // SaveTask's constructor shows the progress dialog right here on the UI
                    // thread; only the file write runs in the background.
                    new ActMainEditor.SaveTask(localBitmap).execute();


            }
        });


        picsiv = new ImageView(this);

        picsiv.setLayoutParams(new LinearLayout.LayoutParams(screen_width / 3,(int) (screen_width / 4 * 3 / 4.6)));

        picsiv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_editor_pics));
        picsiv.setBackgroundColor(Color.parseColor("#016436"));
        picsiv.setX(0);
        picsiv.setY(0);
        picsiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(focusedStickerView!=null){
                    focusedStickerView.setInEdit(false);
                }
                // Opens a full-screen dialog listing the files of the erased1 folder under
                // ImageStorage.getAppDir; if that folder does not exist the grid gets no adapter
                // and the dialog opens empty.
                dialog = new Dialog(ActMainEditor.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.screen_erase_folder);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);


                headerText = dialog.findViewById(R.id.headerText);
                erasedGridView = dialog.findViewById(R.id.myCreationGv);

                headerText.setText("Erase Images");
                File file = new File(ImageStorage.getAppDir(ActMainEditor.this),"erased1");


                if (file.exists()) {
                    // Paths are added after setAdapter but before show, so the grid reads the
                    // whole list at its first layout.
                    imageAdapter = new ImageAdapter(ActMainEditor.this);
                    erasedGridView.setAdapter(imageAdapter);
                    try {
                        // listFiles returns null when the path cannot be listed as a directory;
                        // the loop then throws, the catch logs it and the grid stays empty.
                        File[] files = file.listFiles();
                        for (File file2 : files) {
                            imageAdapter.imagePaths.add(file2.getAbsolutePath());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                dialog.show();

            }
        });


        colorIv = new ImageView(this);

        colorIv.setLayoutParams(new LinearLayout.LayoutParams(screen_width / 3,(int) (screen_width / 4 * 3 / 4.6)));

        colorIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_editor_color));
        colorIv.setBackgroundColor(Color.parseColor("#016436"));
        colorIv.setX(screen_width/3*1);
        colorIv.setY(0);
        colorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at bgColor and passes the chosen color to ColorPickListener.
                new AmbilWarnaDialog(ActMainEditor.this, bgColor, new ColorPickListener(ActMainEditor.this)).show();
            }
        });


        reEraseIV = new ImageView(this);

        reEraseIV.setLayoutParams(new LinearLayout.LayoutParams(0,(int) (screen_width / 4 * 3 / 4.6)));

        reEraseIV.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_editor_pics));
        reEraseIV.setBackgroundColor(Color.parseColor("#016436"));
        reEraseIV.setX(0);
        reEraseIV.setY(0);
        reEraseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    // Yes closes this editor with finish; No uses ReEraseDismissListener, and
                    // AlertDialog dismisses itself after either button.
                    alertBuilder = new AlertDialog.Builder(ActMainEditor.this);
                    alertBuilder.setMessage("Are you sure want to Re_erase ?");
                    alertBuilder.setCancelable(true);
                    alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @SuppressLint({"InlinedApi"})
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertBuilder.setNegativeButton("No", new ReEraseDismissListener());
                    alertBuilder.show();
                } catch (Exception e) {

                }

            }
        });



        viewLayerList = new ArrayList<>();


        // FrameLayout to represent main background
        view_Canvas = new FrameLayout(this);
        // The canvas is a square screen_width on each side; setY of screen_height / 10 (192 px on
        // a 1920 px screen) places it just under the 176 px top button row.
        view_Canvas.setLayoutParams(new LinearLayout.LayoutParams(screen_width, screen_width * 1 / 1));
        view_Canvas.setBackgroundColor(Color.parseColor("#ffffff"));
        view_Canvas.setY(screen_height / 10);

        // Children of gardenEditorMain draw in add order, so the bottom panel and the banner,
        // added last, are drawn over the canvas wherever they overlap.
        gardenEditorMain.addView(saveIv);
        gardenEditorMain.addView(picsiv);

        gardenEditorMain.addView(reEraseIV);
        gardenEditorMain.addView(colorIv);


        gardenEditorMain.addView(view_Canvas);



        img_background = new ImageView(this);

        // Default background is asset garden_background_5; if it cannot be read the bitmap stays
        // null and the image view shows nothing.
        Bitmap backgroundBitmap = null;
        try {
            backgroundBitmap = BitmapFactory.decodeStream(getAssets().open("garden_large/garden_background_"+ 5 + ".webp"));
        } catch (IOException e) {
        }

        img_background.setImageBitmap(backgroundBitmap);


        img_background.setLayoutParams(new LinearLayout.LayoutParams(screen_width,screen_width * 1 / 1));
        // Tapping the background takes the focused sticker out of edit mode.
        img_background.setOnClickListener(new ClearEditListener());
        view_Canvas.addView(img_background);



        // The cutout held in ImageHolder.erasedBitmap becomes the first sticker; this needs
        // viewLayerList and view_Canvas, both created above.
        addCenteredSticker(ImageHolder.erasedBitmap);

        horScrlSticker = new HorizontalScrollView(this);
        horScrlSticker.setHorizontalScrollBarEnabled(false);
        LinearLayout stickerRow = new LinearLayout(this);
        stickerRow.setBackgroundColor(Color.parseColor("#016436"));
        FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) ((double) screen_height * 0.12));
        layoutParams10.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

        stickerRow.setLayoutParams(layoutParams10);
        horScrlSticker.addView(stickerRow);
        frameLayout3.addView(horScrlSticker);


        // Seventy sticker tiles load assets garden_item0 to garden_item69 fit-centered, 172 px
        // images in 230 px tiles on a 1920 px screen; ElementClickListener gets the activity and
        // the index.
        for (int i = 0; i < 70; i++) {
            stickerTileLayout = LayoutFactory.createFrameLayout(this, (int) ((double) screen_height * 0.12), (int) ((double) screen_height * 0.12));
            ImageView imgv = LayoutFactory.createImageView(this,(int) (((double) screen_height * 0.09)), (int) ((double) screen_height * 0.09));
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/garden_elements/garden_item" + i + ".webp"))
                    .fitCenter()
                    .into(imgv);

            stickerTileLayout.addView(imgv);
            stickerRow.addView(stickerTileLayout);


            imgv.setOnClickListener(new ElementClickListener(this,i));

        }


        horScrlSticker.setVisibility(View.INVISIBLE);


        // This row reuses the twenty tiny_bg assets with smaller fit-centered images, starts
        // hidden, and gives every tile the same TinyClickListener built with no index.
        horScrlTiny = new HorizontalScrollView(this);
        horScrlTiny.setHorizontalScrollBarEnabled(false);
        LinearLayout tinyRow = new LinearLayout(this);
        FrameLayout.LayoutParams layoutParamsTiny = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) ((double) screen_height * 0.12));
        layoutParamsTiny.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        tinyRow.setLayoutParams(layoutParamsTiny);
        horScrlTiny.addView(tinyRow);
        horScrlTiny.setVisibility(View.INVISIBLE);
        frameLayout3.addView(horScrlTiny);




        for (int i = 0; i < 20; i++) {
            FrameLayout tinyTileLayout = LayoutFactory.createFrameLayout(this, (int) ((double) screen_height * 0.12), (int) ((double) screen_height * 0.12));


            ImageView imgv = LayoutFactory.createImageView(this,(int) (((double) screen_height * 0.09)), (int) ((double) screen_height * 0.09));

            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/garden_tiny/tiny_bg_" + i + ".webp"))
                    .fitCenter()
                    .into(imgv);

            tinyTileLayout.addView(imgv);
            tinyRow.addView(tinyTileLayout);


            imgv.setOnClickListener(new TinyClickListener());

        }

        gardenEditorMain.setBackgroundColor(Color.parseColor("#ffffff"));

        // adContainer is added before the banner so the banner draws over the panel until the
        // panel is moved up in onAdLoaded.
        gardenEditorMain.addView(adContainer);
        adContainerView = new AdView(this);
        adContainerView.setAdSize(AdSize.BANNER);
        adContainerView.setAdUnitId(this.getResources().getString(R.string.banenr_ads));
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.BOTTOM | Gravity.CENTER;
        adContainerView.setLayoutParams(layoutParams1);

        gardenEditorMain.addView(adContainerView);
        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = new AdRequest(builder);
        adContainerView.loadAd(adRequest);

        // Setting the listener right after loadAd still catches onAdLoaded, since the load
        // finishes on a later turn of the main thread after onCreate returns.
        adContainerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // Once a banner loads, the panel is laid out again with a bottom margin equal to
                // the banner height so the two stop overlapping; BANNER is 50 dp tall, so at
                // density 3.0 the margin is (int) (3.0 * 50 + 0.5) = 150 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        screen_width,
                        (int) (screen_height / 3.5));
                layoutParams.gravity = Gravity.BOTTOM;

                // Get the ad size in density-independent pixels (dp)
                float adSizeHeightDp = AdSize.BANNER.height;

                // Convert the ad size height from dp to pixels
                float scale = getResources().getDisplayMetrics().density;
                int adSizeHeightPx = (int) (scale * adSizeHeightDp + 0.5f);

                // Set the bottom margin of the LayoutParams object to the ad size height in pixels
                layoutParams.bottomMargin = adSizeHeightPx;

                // Set the layout parameters of the adContainer object
                adContainer.setLayoutParams(layoutParams);

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });



    }

    /**
     * Adds bitmap as a new StickerView over the canvas and makes it the focused sticker; delete
     * removes it from both viewLayerList and view_Canvas, and duplicate adds another sticker from
     * the same source bitmap through addSticker.
     */
    public final void addCenteredSticker(final Bitmap bitmap){
        StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap);

        stickerView.setOperationListener(new StickerView.OnOperationListener() {
            @Override
            public void onDelete() {
                ActMainEditor.this.viewLayerList.remove(stickerView);
                ActMainEditor.this.view_Canvas.removeView(stickerView);
            }

            @Override
            public void onDuplicate() {
                ActMainEditor.this.addSticker(bitmap);
            }

            @Override
            public void onSelect(StickerView stickerView) {
                // Relies on focusedStickerView being non-null, which holds once any sticker exists
                // because every add sets it before the new sticker can be selected.
                ActMainEditor.focusedStickerView.setInEdit(false);
                ActMainEditor.focusedStickerView = stickerView;
                focusedStickerView.setInEdit(true);
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        FrameLayout.LayoutParams finalViewParams = new FrameLayout.LayoutParams(200,200, Gravity.CENTER);

        stickerView.setLayoutParams(finalViewParams);
        view_Canvas.addView(stickerView,layoutParams);
        this.viewLayerList.add(stickerView);

        // The previous sticker leaves edit mode before the new one takes focus, so only one
        // sticker is in edit mode at a time.
        if (ActMainEditor.focusedStickerView != null) {
            ActMainEditor.focusedStickerView.setInEdit(false);
        }

        ActMainEditor.focusedStickerView = stickerView;
        focusedStickerView.setInEdit(true);

    }

    /**
     * Same wiring as addCenteredSticker with full-size params; used for duplicates and for the
     * text screen's result.
     */
    public final void addSticker(final Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OnOperationListener() {
            @Override
            public void onDelete() {
                ActMainEditor.this.viewLayerList.remove(stickerView);
                ActMainEditor.this.view_Canvas.removeView(stickerView);
            }

            @Override
            public void onDuplicate() {
                ActMainEditor.this.addSticker(bitmap);
            }

            @Override
            public void onSelect(StickerView stickerView) {
                ActMainEditor.focusedStickerView.setInEdit(false);
                ActMainEditor.focusedStickerView = stickerView;
                focusedStickerView.setInEdit(true);
            }
        });


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        view_Canvas.addView(stickerView, layoutParams);
        viewLayerList.add(stickerView);

        if (ActMainEditor.focusedStickerView != null) {
            ActMainEditor.focusedStickerView.setInEdit(false);
        }
        ActMainEditor.focusedStickerView = stickerView;
        focusedStickerView.setInEdit(true);
    }

    /**
     * Starts ActText under request code 1008; when it returns, onActivityResult adds
     * ImageHolder.bitmap as a sticker if it is set.
     */
    public final class OpenTextListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {
            Intent textEditor = new Intent(ActMainEditor.this, ActText.class);
            startActivityForResult(textEditor, 1008);
        }
    }


    /**
     * Sets FirstImpression.is_OpenAd and opens the system picker for any openable image; request
     * code 9072 routes the result to the crop step in onActivityResult.
     */
    public final class PickImageListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {
            FirstImpression.is_OpenAd = true;
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9072);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image (request 9072, resultCode -1 which is RESULT_OK, with data) goes to UCrop
        // for a 1:1 crop capped at 1440 x 1440 and written as JPEG to CropImage.jpg in the cache
        // dir.
        if (requestCode == 9072 && resultCode == -1 && data != null) {
            Uri uri = data.getData();
            Uri fromFile = Uri.fromFile(new File(getCacheDir(), "CropImage.jpg"));

            UCrop uCrop = UCrop.of(uri, fromFile)
                    .withAspectRatio(1.0f, 1.0f)
                    .withMaxResultSize(1440, 1440);
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            uCrop.withOptions(options).start(ActMainEditor.this);
        } else if (data != null) {


            // Any other result that carries data is checked for a crop output; when there is none
            // this block is skipped.
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                String pathFinal = null;

                FirstImpression.is_OpenAd = false;
                ContentResolver cr = getContentResolver();
                String[]        projection = {MediaStore.MediaColumns.DATA};
                // The DATA column gives a file path when the provider has one; a null cursor, as
                // for a plain file URI, falls back to the URI's own path.
                Cursor          cursor = cr.query(resultUri, projection,
                        null, null, null);
                if (cursor == null) {
                    pathFinal = resultUri.getPath();
                } else {
                    cursor.moveToFirst();
                    int colIdx     = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    pathFinal = cursor.getString(colIdx);
                    cursor.close();

                }


                // The crop is decoded and stretched to 600 x 600 without filtering, and it
                // replaces the canvas background image.
                this.img_background.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(pathFinal), 600, 600, false));
            }
        }


        // Runs for request 1008 whatever the result code, so any bitmap in ImageHolder.bitmap at
        // that point is added as a sticker.
        if(requestCode ==1008){
            if(ImageHolder.bitmap != null){
                addSticker(ImageHolder.bitmap);
            }
        }


    }


    /**
     * Writes the bitmap as a PNG named by the current time in milliseconds and returns the path,
     * or an empty string when writing fails.
     */
    public static String saveBitmap(final ActMainEditor actMainEditor, final Bitmap bitmap) {
        // Files go to ImageStorage.albumPath, and the name also goes into
        // FirstImpression.fileSavedName, so a save at time 123456 ms writes naturemaxx_123456.png.
        String appDirPath = ImageStorage.albumPath + "/";
        final File file = new File(appDirPath);
        if (!file.exists()) {
            // If the folder cannot be made, the FileOutputStream below throws
            // FileNotFoundException and the method returns the empty string.
            file.mkdirs();
        }
        FirstImpression.fileSavedName = "naturemaxx_" + Calendar.getInstance().getTimeInMillis();
        String fullPath = appDirPath + FirstImpression.fileSavedName + ".png";

        try (OutputStream fOut = new FileOutputStream(fullPath)) {

            // Start values begin at the far edges and end values at 0 so the first non-zero pixel
            // sets all four; for a 100 x 80 bitmap whose non-zero pixels span columns 10 to 39 and
            // rows 5 to 24, the crop is at x 10, y 5, sized 30 x 20.
            int start_x, start_y, end_x, end_y;
            start_x = bitmap.getWidth();
            start_y = bitmap.getHeight();
            end_x = 0;
            end_y = 0;

            // Find the bounds of the non-transparent pixels
            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < bitmap.getHeight(); j++) {
                    // Any pixel whose ARGB value is not 0 counts, so only fully transparent black
                    // pixels are treated as empty.
                    if (bitmap.getPixel(i, j) != 0) {
                        if (start_y > j)
                            start_y = j;

                        if (end_y < j)
                            end_y = j;

                        if (start_x > i)
                            start_x = i;

                        if (end_x < i)
                            end_x = i;
                    }
                }
            }

            // The end coordinates are inclusive, hence the + 1. With no such pixel the box is
            // empty (0 or less), and then the full bitmap is kept.
            int width = end_x - start_x + 1;
            int height = end_y - start_y + 1;
            Bitmap final_bmp;
            if (width <= 0 || height <= 0)
                final_bmp = bitmap;
            else {
                final_bmp = Bitmap.createBitmap(bitmap, start_x, start_y, width, height);
            }

            // PNG is lossless, so the quality value of 100 has no effect on the output.
            final_bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);

            fOut.flush();
            fOut.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return fullPath;
    }

    /**
     * Saves the snapshot off the UI thread and reports on it; the constructor opens a
     * non-cancelable progress dialog that onPostExecute dismisses, so the task has to be created
     * on the UI thread.
     */
    public final class SaveTask extends AsyncTask<Void, Void, Void> {
        public final Bitmap bitmap;
        public final boolean shareAfterSave;
        public final ActMainEditor activity = ActMainEditor.this;

        @Override
        public final Void doInBackground(Void... voids) {
            // The path goes into the activity field savedPath, which onPostExecute reads on the UI
            // thread after this returns.
            savedPath = saveBitmap(ActMainEditor.this, bitmap);
            return null;
        }

        @Override
        public final void onPostExecute(Void paramVoid) {
            super.onPostExecute(paramVoid);
            barProgressDialog.dismiss();
            if (!pathPixel.equals("") && shareAfterSave) {
                Intent localIntent = new Intent("android.intent.action.SEND");
                localIntent.setType("image/*");
                localIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                localIntent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                localIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(pathPixel)));
                startActivity(Intent.createChooser(localIntent, "Share via"));
            }else{

                // saveBitmap returns an empty string when the write fails.
                if (savedPath.equals("")) {
                    Toast.makeText(ActMainEditor.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
                    return;
                }
                else{
                    // On success the close callback is set before the interstitial is shown, and
                    // any exception from either step is rethrown unchecked.
                    try {
                        InterstitialAdHelper.closeCallback = new ShareOnCloseAd(this);
                        InterstitialAdHelper.show(ActMainEditor.this);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                }

            }

        }

        public SaveTask(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.shareAfterSave = false;
            ActMainEditor.this.barProgressDialog = new ProgressDialog(ActMainEditor.this);
            ActMainEditor.this.barProgressDialog.setMessage("Saving..");
            ActMainEditor.this.barProgressDialog.setCancelable(false);
            ActMainEditor.this.barProgressDialog.setCanceledOnTouchOutside(false);
            ActMainEditor.this.barProgressDialog.show();

        }
    }


    /**
     * Grid adapter over the file paths in imagePaths; each cell inflates item_grid, loads its
     * image with Glide and binds an ItemClickListener to its position.
     */
    public final class ImageAdapter extends BaseAdapter {
        public final ArrayList<String> imagePaths;
        public final LayoutInflater inflater;

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        @SuppressLint("ViewHolder")
        public final View getView(int position, View view, ViewGroup viewGroup) {
            View inflate = this.inflater.inflate(R.layout.item_grid, viewGroup, false);
            ImageView imageView = inflate.findViewById(R.id.imgEditor1s);
            imageView.setOnClickListener(new ItemClickListener(position));
            Glide.with(ActMainEditor.this)
                    .load(imagePaths.get(position))
                    .into(imageView);
            return inflate;
        }

        @Override
        public final Object getItem(int i) {
            return null;
        }

        @Override
        public final int getCount() {
            return this.imagePaths.size();
        }

        public ImageAdapter(ActMainEditor editor) {
            this.imagePaths = new ArrayList<>();
            this.inflater = LayoutInflater.from(editor);
        }


        /**
         * Opens an option dialog for the tapped cutout with Re Erase, USE and DELETE buttons.
         */
        public final class ItemClickListener implements View.OnClickListener {
            public final int position;

            @Override
            public void onClick(View view) {
                // Stored on the activity because the dialog buttons run later and read it from
                // there.
                currentImagePath = new File(ImageAdapter.this.imagePaths.get(position)).getAbsolutePath();

                alertBuilder = new AlertDialog.Builder(ActMainEditor.this);
                alertBuilder.setMessage("Please select option ?");
                alertBuilder.setCancelable(true);

                alertBuilder.setNeutralButton(
                        "Re Erase",
                        new DialogInterface.OnClickListener() {
                            @SuppressLint({"InlinedApi"})
                            public void onClick(DialogInterface dialog, int which) {
                                // Decodes the full-size file into ImageHolder.autoCutBitmap before
                                // starting ActAutoCut, then finishes this editor and closes both
                                // dialogs.
                                Intent intent = new Intent(ActMainEditor.this, ActAutoCut.class);
                                ImageHolder.autoCutBitmap = BitmapFactory.decodeFile(currentImagePath);
                                startActivity(intent);
                                finish();
                                dialog.cancel();
                                ActMainEditor.this.dialog.cancel();
                            }
                        });


                alertBuilder.setPositiveButton(
                        "USE",
                        new DialogInterface.OnClickListener() {
                            @SuppressLint({"InlinedApi"})
                            public void onClick(DialogInterface dialog, int which) {

                                // orientation starts at 1 and is replaced by the EXIF value when
                                // the file can be read, which is 0 when the tag is absent.
                                int orientation = 1;
                                Bitmap bmp = null;

                                Bitmap bmpSample;
                                try {
                                    File f = new File(currentImagePath);
                                    // First pass reads only the bounds; scale then doubles until
                                    // both halves fit in 720, e.g. 4000 x 3000 gives halves 2000 x
                                    // 1500, scale 4 brings them to 500 x 375, and the image
                                    // decodes at 1000 x 750.
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    FileInputStream in = new FileInputStream(f);
                                    BitmapFactory.decodeStream(in, null, options);
                                    in.close();
                                    final int REQUIRED_SIZE = 720;
                                    int scale = 1;
                                    if (options.outHeight > REQUIRED_SIZE || options.outWidth > REQUIRED_SIZE) {
                                        final int halfHeight = options.outHeight / 2;
                                        final int halfWidth = options.outWidth / 2;
                                        while ((halfHeight / scale) > REQUIRED_SIZE
                                                || (halfWidth / scale) > REQUIRED_SIZE) {
                                            scale *= 2;
                                        }
                                    }
                                    // A fresh Options object turns inJustDecodeBounds off, so the
                                    // second pass decodes pixels at the chosen inSampleSize.
                                    options = new BitmapFactory.Options();
                                    options.inSampleSize = scale;
                                    in = new FileInputStream(f);
                                    bmpSample = BitmapFactory.decodeStream(in, null, options);
                                    in.close();
                                } catch (IOException e) {
                                    // The file is gone or cannot be read: no sticker is added.
                                    Toast.makeText(ActMainEditor.this, "Couldn't open this image", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                    ActMainEditor.this.dialog.cancel();
                                    return;
                                }
                                try {
                                    ExifInterface ex = new ExifInterface(currentImagePath);
                                    orientation = ex.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    bmpSample = BitmapRotator.rotate(bmpSample, orientation);
                                }
                                Bitmap rotated = BitmapRotator.rotate(bmpSample, orientation);
                                // Only an immutable result is copied into a mutable bitmap and used
                                if (rotated != null && !rotated.isMutable()) {
                                    Bitmap copy = rotated.copy(Bitmap.Config.ARGB_8888, true);
                                    // Once copied, the immutable bitmap is recycled so only the
                                    // mutable copy stays in memory.
                                    if (copy != rotated) {
                                        rotated.recycle();
                                    }
                                    bmp = copy;
                                }
                                addCenteredSticker(bmp);
                                // Both the option dialog and the cutout grid dialog close after
                                // the sticker is added.
                                dialog.cancel();
                                ActMainEditor.this.dialog.cancel();


                            }
                        });

                alertBuilder.setNegativeButton(
                        "DELETE",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                try {

                                    // Only an existing regular file is deleted, and the scan
                                    // broadcast asks the media scanner to recheck its path.
                                    File imageFile = new File(currentImagePath);
                                    if (imageFile.isFile()) {

                                        File file = new File(currentImagePath);
                                        file.delete();


                                        ActMainEditor.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(currentImagePath))));
                                        Toast.makeText(ActMainEditor.this, "Creation deleted.", Toast.LENGTH_SHORT).show();
                                    }
                                    // The dialogs close only on the normal path; an exception
                                    // skips these cancels and is swallowed.
                                    dialog.cancel();
                                    ActMainEditor.this.dialog.cancel();
                                } catch (Exception e) { }
                            }
                        });

                alertBuilder.show();

            }

            public ItemClickListener(int position) {
                this.position = position;
            }
        }

    }
    /**
     * Scans one file with the media scanner: the constructor connects, onMediaScannerConnected
     * scans the stored path, and onScanCompleted disconnects, so each instance serves a single
     * file.
     */
    public static final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String scannedPath;
        public final MediaScannerConnection scanner;

        @Override
        public final void onMediaScannerConnected() {
            this.scanner.scanFile(this.scannedPath, null);
        }

        @Override
        public final void onScanCompleted(String str, Uri uri) {
            this.scanner.disconnect();
        }

        public MediaScanClient(Context context, File file) {
            this.scannedPath = file.getAbsolutePath();
            this.scanner = new MediaScannerConnection(context, this);
            this.scanner.connect();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // Keys other than back return false without calling super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            // The confirmation appears only when the sticker row, background row and overlay are
            // all not visible, and returning true consumes the key.
            if (horScrlSticker.getVisibility() != View.VISIBLE && overlayLayout.getVisibility() != View.VISIBLE && horScrlBg.getVisibility() != View.VISIBLE && overlayLayout.getVisibility() != View.VISIBLE) {

                alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setMessage("Are you sure want to back?");
                alertBuilder.setCancelable(true);
                alertBuilder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            @SuppressLint({"InlinedApi"})
                            public void onClick(DialogInterface dialog, int which) {

                                // onBackPressed runs the activity's back handling directly,
                                // without passing through onKeyDown again.
                                onBackPressed();
                            }
                        });
                alertBuilder.setNegativeButton(
                        "No",
                        new NoOpClickListener());

                alertBuilder.show();
                // The key is consumed, so the screen stays until the dialog is answered.
                return true;

            } else {
                // With a panel open, back hides all rows and the overlay instead of leaving.
                horScrlSticker.setVisibility(View.INVISIBLE);
                overlayLayout.setVisibility(View.INVISIBLE);
                horScrlBg.setVisibility(View.INVISIBLE);
                horScrlTiny.setVisibility(View.INVISIBLE);
            }
        }
        // Reached only after the panels were hidden, and reports the key as not handled by this
        // method.
        return false;
    }
}
