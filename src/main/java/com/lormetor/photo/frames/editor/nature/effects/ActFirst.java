/*
 * Runs the app's first screen, where four tiles lead to the rest of the app. The single, dual and
 * creations tiles open their screens once media permissions are held. The editor tile opens a
 * document picker; the picked image is cropped by uCrop into a cache file, then decoded and handed
 * to ActAutoCut through ImageHolder. Each tap checks permissions in ensureMediaPermissions, and a
 * refused request ends in a dialog that links to the app's settings page. When the network is up,
 * onCreate initializes MobileAds and refreshAd loads a native ad into frameNativeAds1. Back press
 * either asks before exiting or opens Exit_act, depending on connectivity.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import logging.AdLogger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.ns;
import com.google.android.gms.internal.ads.z10;
import com.bramerel.frame.info.screen.ActDual2;
import com.bramerel.frame.info.screen.ActSingle1;
import com.pic.eraser.ActAutoCut;
import com.yalantis.ucrop.UCrop;

import holder.ImageHolder;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;

import app.ads.InterstitialAdHelper;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;

import app.editor.ImageStorage;

import app.init.InitStatus;
import app.init.InitializationListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest.AdRequestBuilder;
import adclient.MediaContent;
import adclient.RequestOptions;

/**
 * Entry screen reached from ActHome after its interstitial closes. It routes to the frame, editor
 * and creation screens and shows one native ad, held in currentNativeAd until replaced or destroyed.
 */
public class ActFirst extends Activity {
    /**
     * Set in onCreate: creationsTile opens ActCreation and editorTile starts the image picker.
     */
    private ImageView creationsTile, editorTile;
    /**
     * Holds only the latest loaded ad: the loaded-ad listener destroys the previous one before
     * storing the new one.
     */
    private NativeAd currentNativeAd;
    /**
     * Set in handleCropResult to the path that getPath resolves from the uCrop output URI.
     */
    private String croppedImagePath;
    /**
     * Set in onCreate; these tiles open ActSingle1 and ActDual2.
     */
    private ImageView singleTile, dualTile;

    /**
     * Picker results go to onPhotosReturned. Any other result that carries an intent, uCrop's
     * included, goes to handleCropResult, which acts only when UCrop.getOutput finds an output
     * URI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 9072 is the request code passed with the picker chooser below, so only a successful
        // pick reaches the cropper.
        if (requestCode == 9072 && resultCode == RESULT_OK && intent != null) {
            onPhotosReturned(intent.getData());
        } else if (intent != null) {
            handleCropResult(intent);
        }
        // The check for UCrop's error result is separate from the chain above, so an error intent
        // also passes through handleCropResult first.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(intent);
        }
    }

    /**
     * Re-checks the current permission state rather than reading grantResults. On API 33+ only
     * READ_MEDIA_IMAGES counts, and on API 23–32 both storage permissions must be granted; a
     * missing one shows the settings dialog. Below API 23 nothing is checked.
     */
    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                return;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The non-short-circuit & evaluates both checks, and the dialog shows if either read
            // or write is not granted.
            if (!((ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) & (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED))) {
                showPermissionDialog();
                return;
            }
        }
    }

    /**
     * Offline, a confirmation dialog finishes this activity on Yes and just closes on No. Online,
     * Exit_act is started and this activity is finished. Any exception is swallowed, so back press
     * then does nothing.
     */
    @Override
    @SuppressLint("InlinedApi")
    public void onBackPressed() {
        try {
            if (!InterstitialAdHelper.isNetworkAvailable(getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure want to Exit ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            ActFirst.this.finish();
                        } catch (Exception unused) {
                        }

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.create().show();
            } else {
                Intent intent = new Intent(this, Exit_act.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception unused) {
        }

    }

    /**
     * Resolves a URI to a file path through the media store's _data column. When the resolver
     * returns no cursor, the URI's own path component is used instead.
     */
    public String getPath(Uri uri) {
        Cursor query = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (query == null) {
            return uri.getPath();
        }
        // Only the first row is read, and the cursor is closed before the value is returned.
        query.moveToFirst();
        String string = query.getString(query.getColumnIndexOrThrow("_data"));
        query.close();
        return string;
    }

    /**
     * Returns true when the needed permissions are already held. Otherwise it requests the missing
     * ones with request code 1 and returns false, so the tile does nothing and the user must tap
     * again after granting. API 33+ needs READ_MEDIA_IMAGES, API 23–32 needs read and write
     * external storage, and below 23 it always returns true.
     */
    private boolean ensureMediaPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int readImagesState = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
            ArrayList arrayList = new ArrayList();
            if (readImagesState != PackageManager.PERMISSION_GRANTED) {
                arrayList.add("android.permission.READ_MEDIA_IMAGES");
            }
            if (!arrayList.isEmpty()) {
                ActivityCompat.requestPermissions(this, (String[]) arrayList.toArray(new String[arrayList.size()]), 1);
                return false;
            }
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int readStorageState = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int writeStorageState = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            ArrayList<String> missingPermissions = new ArrayList<>();
            if (readStorageState != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (writeStorageState != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (!missingPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 1);
                return false;
            }
            return true;
        }
    }

    /**
     * Sets JPEG as the compression format of the cropped output.
     */
    private UCrop advancedConfig(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        return uCrop.withOptions(options);
    }

    /**
     * Keeps the source image's aspect ratio and fits the result within 1440 px on each side; for
     * example, a 4000x3000 photo comes out at most 1440x1080.
     */
    private UCrop basisConfig(UCrop uCrop) {
        return uCrop.useSourceImageAspectRatio().withMaxResultSize(1440, 1440);
    }

    /**
     * Each asset view is first registered with the NativeAdView, then filled or hidden. Missing
     * text assets become INVISIBLE, so they keep their layout space, while a missing icon becomes
     * GONE and frees its space.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.mediaViews1));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.txtHeadLine));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.txtAdBody));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.btnInstall));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.txtAppIcon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.txtAdPrice));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.rateBar1));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.txtAdstore));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.txtDesc));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null)
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().drawable);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd runs after every asset view is assigned and filled, so the ad is registered
        // with the complete set of views.
        nativeAdView.setNativeAd(nativeAd);
        // Hook up the ad's video controller, if the media content has one
        MediaContent mediaContent = nativeAd.getMediaContent();
        // MediaContent is read through its fields videoController and remote. A remote controller is
        // attached only when the remote content reports one, and a RemoteException is logged
        // instead of thrown.
        VideoController videoController = mediaContent.videoController;
        ns remoteContent = mediaContent.remote;
        boolean hasController = false;
        try {
            if (remoteContent.f() != null) {
                videoController.setRemoteController(remoteContent.f());
            }
        } catch (RemoteException e) {
            AdLogger.error("Exception occurred while getting video controller", e);
        }
        // The controller is read under the VideoController's lock, so the check sees a value set by
        // another thread.
        synchronized (videoController.lock) {
            if (videoController.controller != null) {
                hasController = true;
            }
        }
        // The callback only calls the default onVideoEnd, so registering it adds no behaviour of
        // its own.
        if (hasController) {
            videoController.setVideoCallback(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Builds an AdLoader for the native_ads unit id, adds the loaded-ad listener and native
     * options through the builder's delegate, then sends one request. The loaded listener runs
     * later, after this method has returned.
     */
    private void refreshAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ads));
        try {
            builder.delegate.addNativeAdListener(new z10(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // An ad that arrives while the activity is destroyed, finishing or being
                    // recreated is destroyed at once, so no view is touched and the ad is not
                    // kept.
                    if (ActFirst.this.isDestroyed() || ActFirst.this.isFinishing() || ActFirst.this.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    // The previous ad is destroyed before the field is overwritten, so only one ad
                    // is held at a time.
                    if (ActFirst.this.currentNativeAd != null) {
                        ActFirst.this.currentNativeAd.destroy();
                    }
                    ActFirst.this.currentNativeAd = nativeAd;
                    FrameLayout frameLayout = (FrameLayout) ActFirst.this.findViewById(R.id.frameNativeAds1);
                    // The view is inflated with no parent; addView below attaches it to the frame.
                    NativeAdView nativeAdView = (NativeAdView) ActFirst.this.getLayoutInflater().inflate(R.layout.ad_unified_188, null);
                    ActFirst.this.populateNativeAdView(nativeAd, nativeAdView);
                    // Clearing the frame first leaves only the new ad's view in it.
                    frameLayout.removeAllViews();
                    frameLayout.addView(nativeAdView);
                }
            }));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }
        // Video ads in this request start muted.
        VideoOptions.Builder configBuilder = new VideoOptions.Builder();
        configBuilder.startMuted = true;
        VideoOptions adConfig = new VideoOptions(configBuilder);
        try {
            // The native ad options are set through the listener builder's delegate. A
            // RemoteException is only logged, and the load goes ahead with default options.
            builder.delegate.setNativeAdOptions(new gs(4, false, -1, false, 1, new RequestOptions(adConfig), false, 0, 0, false, 0));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to specify native ad options", e);
        }
        // A load failure shows a short toast (0 is Toast.LENGTH_SHORT) with the error's domain,
        // code and message.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Toast.makeText(ActFirst.this, "Failed to load native ad: "
                        + String.format("domain: %s, code: %d, message: %s", error.domain, error.code, error.message), 0).show();
            }
        });
        AdLoader adLoader = builder.build();
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        // The request registers one device id as a test device.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        adLoader.loadAd(new AdRequest(requestBuilder));
    }

    /**
     * Later only dismisses the dialog. The other button dismisses it and opens this app's settings
     * details page, where permissions can be granted by hand. In neither case is the tap that led
     * here retried.
     */
    private void showPermissionDialog() {
        final Dialog dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_grant);
        final View buttonLater = dialog.findViewById(R.id.buttonLater);
        final View buttonLetsDoThis = dialog.findViewById(R.id.buttonLetsdothis);
        buttonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        buttonLetsDoThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                final Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", ActFirst.this.getPackageName(), null));
                ActFirst.this.startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Crops the picked image into CropImage.jpg in the cache directory, so every pick reuses the
     * same file name. basisConfig is applied before advancedConfig, and start sends the result
     * back to onActivityResult.
     */
    private void onPhotosReturned(Uri uri) {
        File file = new File(getCacheDir(), "CropImage.jpg");
        advancedConfig(basisConfig(UCrop.of(uri, Uri.fromFile(file)))).start(this);
    }

    /**
     * Does nothing when the intent has no uCrop output; this is how other results that reach here
     * are ignored.
     */
    private void handleCropResult(Intent intent) {
        Uri output = UCrop.getOutput(intent);
        if (output != null) {
            // is_OpenAd is set before leaving for ActAutoCut, as it is before the picker opens.
            FirstImpression.is_OpenAd = true;
            String path = getPath(output);
            croppedImagePath = path;
            // The decoded bitmap is passed to ActAutoCut through the static ImageHolder.autoCutBitmap
            // rather than through the intent. It is null if decoding fails.
            ImageHolder.autoCutBitmap = BitmapFactory.decodeFile(path);
            startActivity(new Intent(this, ActAutoCut.class));
        }
    }

    private void handleCropError(Intent intent) {
    }

    /**
     * Stores the display size and density in FirstImpression statics, loads the native ad only
     * when the network is up, and wires the four tiles.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_first);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        FirstImpression.height = point.x;
        FirstImpression.width = point.y;
        FirstImpression.density = getResources().getDisplayMetrics().density;
        // Any exception in the ad setup is swallowed, so the tiles below are still wired.
        try {
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameNativeAds1);
            if (InterstitialAdHelper.isNetworkAvailable(getApplicationContext())) {
                // The init callback is empty, and refreshAd runs right away without waiting for
                // it.
                MobileAds.initialize(this, new InitializationListener() {
                    @Override
                    public void onInitializationComplete(InitStatus initializationStatus) {
                    }
                });
                refreshAd();
            } else {
                // Offline, the ad frame's height is set to 0 so it takes no space.
                frameLayout.getLayoutParams().height = 0;
            }
        } catch (Exception unused) {
        }
        this.singleTile = (ImageView) findViewById(R.id.slashOne);
        this.dualTile = (ImageView) findViewById(R.id.slashTwo);
        this.editorTile = (ImageView) findViewById(R.id.slashEditor);
        this.creationsTile = (ImageView) findViewById(R.id.editorSaved);
        this.singleTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tile first calls ensureMediaPermissions; when that returns false the
                // permission request is showing and the tap does nothing more.
                if (ActFirst.this.ensureMediaPermissions()) {
                    final Intent intent = new Intent(ActFirst.this, ActSingle1.class);
                    ActFirst.this.startActivity(intent);
                }
            }
        });
        this.dualTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActFirst.this.ensureMediaPermissions()) {
                    final Intent intent = new Intent(ActFirst.this, ActDual2.class);
                    ActFirst.this.startActivity(intent);
                }
            }
        });
        this.editorTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (ActFirst.this.ensureMediaPermissions()) {
                        FirstImpression.is_OpenAd = true;
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("image/*");
                        ActFirst.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9072);
                    }
                } catch (Exception ex) {
                }
            }
        });
        this.creationsTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActFirst.this.ensureMediaPermissions()) {
                    new File(ImageStorage.albumPath + "/");
                    Intent intent = new Intent(ActFirst.this, ActCreation.class);
                    ActFirst.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Destroys the held native ad, if any, before the activity goes away.
     */
    @Override
    public void onDestroy() {
        NativeAd nativeAd = this.currentNativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
