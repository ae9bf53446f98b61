/*
 * Shows a grid of 14 frame thumbnails under a banner ad and opens ActMain1 with the chosen frame.
 * onCreate first sets up ads: when InterstitialAdHelper allows them, it initializes MobileAds,
 * sizes an adaptive banner to the container width and loads it; otherwise it shrinks the container
 * to zero height. Any exception during ad setup is swallowed, so the grid is still built. The
 * pause, resume and destroy callbacks pass on to the banner when one exists.
 */
package com.bramerel.frame.info.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.android.gms.ads.MobileAds;
import com.lormetor.photo.frames.editor.nature.effects.R;

import java.util.ArrayList;
import java.util.List;

import app.frames.GardenFrameApp;
import app.frames.ThumbnailIds;
import app.adapter.FrameGridAdapter;

import app.ads.InterstitialAdHelper;

import com.google.android.gms.ads.AdInitCallback;
import com.google.android.gms.ads.AdSize;

import q3.AdBannerView;
import com.google.android.gms.ads.AdRequest;

public class ActSingle1 extends Activity {

    public AdBannerView adView;
    public FrameLayout adContainer;
    public GridView framesGrid;
    
    
    /* Receives an AdSize and loads the respective ad
    *
    * @param adSize
    * the size of the banner to load
    *
    **
    */
    public final void loadNativeAd(AdSize adSize) {
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.banenr_ads));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdSizes(adSize);
        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        adView.loadAd(adRequest);
    }

	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_frame);
        
        try {
        	if(InterstitialAdHelper.canShowAds(getApplicationContext())){
            	MobileAds.initialize(this, new AdInitListener());
        		List<String> testDeviceIds = new ArrayList<String>();
        		// Given an empty list of test device ids.
        		AdInitCallback configuration = new AdInitCallback(testDeviceIds, 1);
        		MobileAds.setRequestConfiguration(configuration);
        		adContainer = (FrameLayout) findViewById(R.id.frameNativeAds);

        		Display display = getWindowManager().getDefaultDisplay();
        		DisplayMetrics outMetrics = new DisplayMetrics();
        		display.getMetrics(outMetrics);
        		float density = outMetrics.density;
        		// Inside onCreate the container has not been measured yet, so its width is usually
        		// 0 here.
        		float adWidthPixels = adContainer.getWidth();

        		// If the ad hasn't been laid out, default to the full screen width.
        		if (adWidthPixels == 0) {
        			adWidthPixels = outMetrics.widthPixels;
        		}

        		// The adaptive size takes a width in dp; for example 1080 px at density 2.75 gives
        		// 392 dp.
        		int adWidth = (int) (adWidthPixels / density);
        		AdSize adSize = AdSize.forWidth(this, adWidth);
        		loadNativeAd(adSize);
        		
        	}else{
        		adContainer = (FrameLayout) findViewById(R.id.frameNativeAds);
        		ViewGroup.LayoutParams layoutParams =adContainer.getLayoutParams();
        		// With ads off, the banner container gets zero height, leaving the space to the
        		// grid.
        		layoutParams.height =0;
        	}
        
        }catch (Exception ex) {
		}
        
        framesGrid = (GridView) findViewById(R.id.gvFrames);
        List<Integer> thumbnails = new ArrayList<Integer>();
        int[] array = ThumbnailIds.thumbIds;
        // Only the first 14 thumbnail ids are shown, so ThumbnailIds.thumbIds must hold at least
        // 14 entries.
        int size = 14;
        int i = 0;
        while (i < size) {
            thumbnails.add(array[i]);
            i += 1;
        }
        FrameGridAdapter frameAdapter = new FrameGridAdapter(this, thumbnails);
        framesGrid.setAdapter(frameAdapter);
        framesGrid.setOnItemClickListener(new FrameClickListener());
    }
	
	public final class FrameClickListener implements AdapterView.OnItemClickListener {
		@Override
		public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		        // The clicked grid position indexes gardenFrameIds, so that array needs an entry
		        // for each shown thumbnail.
		        int[] frameIds = GardenFrameApp.gardenFrameIds;
		        Intent intent = new Intent();
		        // The whole thumbnail id array goes as the "type" extra, and the chosen frame's
		        // resource id goes as "frame".
		        intent.putExtra("type", ThumbnailIds.thumbIds);
		        intent.putExtra("frame", frameIds[index]);
		        intent.setClass(ActSingle1.this, ActMain1.class);
		        ActSingle1.this.startActivity(intent);
		    }
	}
	
	@Override
    public final void onDestroy() {
        // adView stays null when ads are disabled, so each lifecycle call checks for it and
        // ignores any exception from the banner.
        try{if(adView!=null)
            adView.destroy();
            }catch (Exception ex){

        }
        //Finally call the parent's Method
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        try{if(adView!=null)
            adView.pause();
            }catch (Exception ex){

        }
        super.onPause();

    }


    @Override
    public final void onResume() {
        super.onResume();
        try{if(adView!=null)
            adView.resume();}catch (Exception ex){

        }
    }
	
}
