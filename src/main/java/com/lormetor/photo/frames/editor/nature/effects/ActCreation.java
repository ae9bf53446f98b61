/*
 * Shows saved PNG images from ImageStorage.albumPath in a grid, newest first, and opens ActShare
 * for the tapped image. It also hosts an adaptive banner ad when ads are allowed. onCreate sets up
 * the ad. onResume rescans the folder every time the screen comes back, so newly saved images
 * appear, and it reuses the adapter after the first fill. onResume, onPause and onDestroy forward
 * to the banner when one exists.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.adapter.CreationAdapter;
import app.ads.InterstitialAdHelper;

import q3.AdBannerView;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdHandle;
import com.google.android.gms.ads.AdInitCallback;
import com.google.android.gms.ads.AdSize;

import app.editor.ImageStorage;
import app.editor.TextItem;

import app.init.InitStatus;
import app.init.InitializationListener;

import state.EditorState;

public class ActCreation extends Activity {

    /**
     * Static, so the tapped path outlives this instance; it is set just before ActShare starts.
     */
    public static String imagePath = null;
    private CreationAdapter dataAdapter;
    private FrameLayout adContainerView;
    /**
     * getAllImages replaces this list on every resume, and the adapter is pointed at the new list
     * so grid positions index it directly.
     */
    private ArrayList<TextItem> arrayListItem = new ArrayList();
    private GridView gridView;
    private AdBannerView adView;

    public class CreationClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // imagePath is cleared first and shareSource set to 1, then the path goes out both as
            // this static field and as the "imgPath" extra.
            ActCreation.imagePath = null;
            EditorState.shareSource = 1;
            Intent intent = new Intent(ActCreation.this, ActShare.class);
            ActCreation.imagePath = ActCreation.this.arrayListItem.get(position).text;
            intent.putExtra("imgPath", ActCreation.this.arrayListItem.get(position).text);
            ActCreation.this.startActivity(intent);
        }
    }



        /**
         * Compares file2 against file to reverse the order, so a file last modified at 200 sorts
         * before one at 100.
         */
        public class NewestFirst implements Comparator<File> {

        @Override
        public int compare(File file, File file2) {
            return Long.valueOf(file2.lastModified()).compareTo(Long.valueOf(file.lastModified()));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.screen_cretion);
        try {
            // When ads are allowed the banner loads and the method returns. Otherwise the ad
            // container height drops to 0 so it takes no space. Any exception here is swallowed,
            // leaving the screen without an ad.
            if (InterstitialAdHelper.canShowAds(getApplicationContext())) {
                MobileAds.initialize(this, new InitializationListener() {
                    @Override
                    public void onInitializationComplete(InitStatus initStatus) {
                    }
                });
                MobileAds.setRequestConfiguration(new AdInitCallback(new ArrayList(), 1));
                // Must be assigned before loadBanner, because getAdSize reads this container's
                // width.
                this.adContainerView = (FrameLayout) findViewById(R.id.frameNativeAds);
                loadBanner(getAdSize());
                return;
            }
            this.adContainerView = (FrameLayout) findViewById(R.id.frameNativeAds);
            this.adContainerView.getLayoutParams().height = 0;
        } catch (Exception unused) {
        }
    }

    /**
     * Rebuilds the list from scratch. A missing folder, or a null result from listFiles, leaves it
     * empty, which makes onResume show the empty-state text.
     */
    private void getAllImages() {
        this.arrayListItem = new ArrayList();
        final File file = new File(ImageStorage.albumPath + "/");
        if (file.exists()) {
            File[] listFiles = file.listFiles(new PngFilter());
            if (listFiles == null) {
                return;
            }
            Arrays.sort(listFiles, new NewestFirst());
            for (int i = 0; i < listFiles.length; i++) {
                this.arrayListItem.add(new TextItem(listFiles[i].getAbsolutePath()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            getAllImages();
            this.gridView = (GridView) findViewById(R.id.gridViewCreation);
            TextView textView = (TextView) findViewById(R.id.txtNoSaved);
            // The first non-empty load creates the adapter and click listener. Later loads swap in
            // the new list and notify, so the listener is added only once.
            if (this.arrayListItem.size() > 0) {
                textView.setVisibility(View.GONE);
                this.gridView.setVisibility(View.VISIBLE);
                if (this.dataAdapter == null) {
                    this.dataAdapter = new CreationAdapter(this, this.arrayListItem);
                    this.gridView.setAdapter(this.dataAdapter);
                    this.gridView.setOnItemClickListener(new CreationClickListener());
                } else {
                    this.dataAdapter.items = this.arrayListItem;
                    this.dataAdapter.notifyDataSetChanged();
                }
            } else {
                // The empty-state text replaces the grid.
                this.gridView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
            // adView is null when ads are off, since only loadBanner creates it.
            AdHandle adView = this.adView;
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Converts the ad width from pixels to dp. The container width is still 0 when onCreate calls
     * this before layout, so the screen width is used. For example, 1080 px at density 2.75 gives
     * 392 dp after truncation.
     */
    private AdSize getAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float screenWidth = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        float adWidth = this.adContainerView.getWidth();
        if (adWidth == 0.0f) {
            adWidth = screenWidth;
        }
        return AdSize.forWidth(this, (int) (adWidth / density));
    }

    private void loadBanner(AdSize adSize) {
        this.adView = new AdBannerView(this);
        this.adView.setAdUnitId(getResources().getString(R.string.banenr_ads));
        this.adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        // Clears the container first so it holds only this banner.
        this.adContainerView.removeAllViews();
        this.adContainerView.addView(this.adView);
        this.adView.setAdSizes(adSize);

        this.adView.loadAd(new AdRequest.AdRequestBuilder().build());
    }

    @Override
    public void onDestroy() {
        try {
            // The banner is destroyed before super.onDestroy, and a failure there is swallowed so
            // the activity still finishes tearing down.
            AdHandle adView = this.adView;
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            // Pausing the banner comes before super.onPause.
            AdHandle adView = this.adView;
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception unused) {
        }
        super.onPause();
    }

    public class PngFilter implements FilenameFilter {
        @Override
        @SuppressLint("DefaultLocale")
        public boolean accept(File file, String name) {
            // The match ignores case, so "A.PNG" is accepted as well as "a.png".
            return name.toLowerCase().endsWith(".png");
        }
    }
}
