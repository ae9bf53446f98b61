/*
 * Shows a saved creation so the user can share or delete it, with an optional native ad above it.
 * onCreate starts ad loading when InterstitialAdHelper allows ads. It then picks the file from
 * EditorState.shareSource, loads it into the preview with Glide, and wires the share and delete
 * buttons to that same shareFile. refreshAd's loaded callback keeps at most one NativeAd in
 * currentNativeAd, destroying the previous one, and populateNativeAdView fills a freshly inflated
 * ad layout from it. onDestroy releases whatever ad is still held.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import logging.AdLogger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.ns;
import com.google.android.gms.internal.ads.z10;

import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;

import app.ads.InterstitialAdHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import app.editor.ImageStorage;

import state.EditorState;

import app.init.InitStatus;
import app.init.InitializationListener;

import w3.h0_2;
import com.google.android.gms.ads.AdRequest;
import adclient.RequestOptions;
import adclient.MediaContent;

public class ActShare extends Activity {

    private ImageView deleteButton, preview, shareButton;

    /**
     * Assigned in onCreate before either button listener is attached, so both handlers act on the
     * same file, which may not exist on disk.
     */
    private File shareFile;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_share);

        // Any exception from the eligibility check, SDK initialization or ad loading is swallowed
        // here, so the creation is still shown.
        try {

            if (InterstitialAdHelper.canShowAds(getApplicationContext())) {

                // The completion callback is empty, and refreshAd runs as soon as initialize
                // returns instead of waiting for this callback.
                MobileAds.initialize(this, new InitializationListener() {
                    @Override
                    public void onInitializationComplete(InitStatus initializationStatus) {

                    }
                });

                refreshAd();

            }

        } catch (Exception e) {
        }

        preview = (ImageView) findViewById(R.id.imgShareBitmap);

        shareButton = (ImageView) findViewById(R.id.shareBitmap);

        deleteButton = (ImageView) findViewById(R.id.deleteBitmap);

        // A shareSource of 1 shows the file at ActCreation.imagePath; any other value rebuilds the
        // path from the album folder and the last saved name with a ".png" suffix.
        if (EditorState.shareSource == 1) {

            shareFile = new File(ActCreation.imagePath);

        } else {

            // For example, an albumPath of "/storage/Album" and a fileSavedName of "frame1" give
            // "/storage/Album/frame1.png".
            shareFile = new File(ImageStorage.albumPath + "/" + FirstImpression.fileSavedName + ".png");
        }

        // Glide decodes the image asynchronously and binds it to preview when ready, so no
        // decoding happens on this call.
        Glide.with(this).load(shareFile).into(preview);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // The content URI comes from FileProvider using the authority in share_help1,
                    // which must match a provider whose paths cover shareFile. Otherwise
                    // getUriForFile throws, the catch swallows it, and the tap does nothing.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ActShare.this, ActShare.this.getString(R.string.share_help1), shareFile));
                    // createChooser shows the app picker on every tap, even when the user has a
                    // default handler for ACTION_SEND.
                    startActivity(Intent.createChooser(share, "Share via"));
                } catch (Exception e) {
                }

            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // The file is removed only after confirmation, and because the dialog is
                    // cancelable, pressing back acts like No.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActShare.this);
                    builder.setMessage("Are you sure you want to delete ?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        @SuppressLint({"InlinedApi"})
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                            // isFile is false for a missing file or a directory. In that case no
                            // delete or toast happens, but the activity still finishes.
                            if (shareFile.isFile()) {

                                // deleting through the FileProvider removes the file itself
                                Uri uri = FileProvider.getUriForFile(ActShare.this, ActShare.this.getString(R.string.share_help1), shareFile);
                                ActShare.this.getContentResolver().delete(uri, null, null);
                                // The scan broadcast for the file's path lets the media store
                                // notice that the file is gone.
                                ActShare.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(shareFile)));

                                Toast.makeText(ActShare.this, "Creation deleted.", Toast.LENGTH_SHORT).show();
                            }
                            // Finishing after every Yes returns the user to the previous screen
                            // whether or not anything was deleted.
                            ActShare.this.finish();

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });
                    builder.create().show();


                } catch (Exception e) {
                }
            }
        });

    }


    /**
     * Holds the one ad currently attached to the frame. The loaded callback replaces it,
     * destroying the old ad, and onDestroy releases the last one.
     */
    private NativeAd currentNativeAd;

    @Override
    public void onDestroy() {

        if (currentNativeAd != null) {
            currentNativeAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * Configures a single load for the native_ads unit. The listener and native options are
     * registered through the builder's delegate, where a RemoteException is only logged, so the
     * load still proceeds without that setting.
     */
    private void refreshAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ads));
        h0_2 builderDelegate = builder.delegate;

        NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                // An ad that arrives while the activity is finishing, destroyed or being recreated
                // is destroyed at once instead of being attached to views that are going away.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Destroying the previous ad before storing the new one keeps a single live ad per
                // screen.
                if (currentNativeAd != null) {
                    currentNativeAd.destroy();
                }
                currentNativeAd = nativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.frameNativeAds1);
                // A new view is inflated for each ad and the frame is cleared before it is added,
                // so repeated loads replace the old ad view instead of stacking views.
                NativeAdView adView =
                        (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_188, null);
                populateNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        try {
            builderDelegate.addNativeAdListener(new z10(loadedListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // mute video on start
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        try {
            builderDelegate.setNativeAdOptions(new gs(4, false, -1, false, 1, new RequestOptions(videoOptions), false, 0, 0, false, 0));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to specify native ad options", e);
        }

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                // A failed load only shows a toast built from the error's domain, code and
                // message, and no retry is scheduled.
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.domain,
                                loadAdError.code,
                                loadAdError.message);
                Toast.makeText(ActShare.this, "Failed to load native ad: "
                        + error, Toast.LENGTH_SHORT).show();
            }
        });

        AdLoader adLoader = builder.build();
        AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();
        // register the test device
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        // The outcome arrives later, either on the loaded listener or on onAdFailedToLoad.
        adLoader.loadAd(new AdRequest(requestBuilder));
    }

    /**
     * Registers each asset view with adView and then fills it from nativeAd. Null optional assets
     * are hidden with INVISIBLE, which keeps their layout space. The icon uses GONE and collapses
     * instead.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.mediaViews1);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.txtHeadLine));
        adView.setBodyView(adView.findViewById(R.id.txtAdBody));
        adView.setCallToActionView(adView.findViewById(R.id.btnInstall));
        adView.setIconView(adView.findViewById(R.id.txtAppIcon));

        adView.setPriceView(adView.findViewById(R.id.txtAdPrice));
        adView.setStarRatingView(adView.findViewById(R.id.rateBar1));
        adView.setStoreView(adView.findViewById(R.id.txtAdstore));
        adView.setAdvertiserView(adView.findViewById(R.id.txtDesc));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd runs after every asset view is registered and filled, binding the ad to this
        // view.
        adView.setNativeAd(nativeAd);

        MediaContent mediaContent = nativeAd.getMediaContent();
        VideoController vc = mediaContent.videoController;
        ns mediaContentDelegate = mediaContent.remote;
        // A RemoteException while attaching the controller is only logged, so the ad is still
        // shown.
        try {
            if (mediaContentDelegate.f() != null) {
                vc.setRemoteController(mediaContentDelegate.f());
            }
        } catch (RemoteException e) {
            AdLogger.error("Exception occurred while getting video controller", e);
        }
        // the controller has video content once it is bound
        boolean hasVideoContent;
        // The controller is read under vc.lock so that this check is consistent with updates made
        // by other threads.
        synchronized (vc.lock) {
            hasVideoContent = vc.controller != null;
        }
        // The lifecycle callback is registered only when a controller is bound, and its onVideoEnd
        // just defers to the default.
        if (hasVideoContent) {
            vc.setVideoCallback(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

}
