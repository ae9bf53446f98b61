/*
 * Activity that lists the first 16 frames in a grid and opens ActMain2 for the tapped one, with an
 * adaptive banner above when ads are allowed. When ads are off, the banner container is collapsed
 * to zero height and adView stays null, so the lifecycle methods forward pause, resume and destroy
 * only when a banner exists. Any exception during ad setup is swallowed so the grid still loads.
 */
package com.bramerel.frame.info.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.android.gms.ads.MobileAds;
import com.lormetor.photo.frames.editor.nature.effects.R;

import java.util.ArrayList;

import app.adapter.FrameGridAdapter;
import app.ads.InterstitialAdHelper;
import app.frames.FrameIds;
import app.frames.NatureEffectApp;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdInitCallback;
import com.google.android.gms.ads.AdRequest;

public class ActDual2 extends Activity {
	public FrameLayout adContainerView;
	public q3.AdBannerView adView;
	public GridView frameGrid;


	/**
	 * The "frame" extra comes from NatureEffectApp.effectDualIds at the tapped position, so that
	 * array needs at least as many entries as the grid shows; "type" carries the whole
	 * FrameIds.frameIds array.
	 */
	public final class FrameItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int[] frameArray = NatureEffectApp.effectDualIds;
			Intent intent = new Intent();
			intent.putExtra("type", FrameIds.frameIds);
			intent.putExtra("frame", frameArray[position]);
			intent.setClass(ActDual2.this, ActMain2.class);
			startActivity(intent);
		}
	}

	/**
	 * Replaces anything in the container with a fresh banner, so calling it again drops the
	 * previous view; the ad unit id comes from a string resource.
	 */
	public final void loadBanner(AdSize adSize) {
		adView = new q3.AdBannerView(this);
		adView.setAdUnitId(getResources().getString(R.string.banenr_ads));
		adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
		adContainerView.removeAllViews();
		adContainerView.addView(adView);
		adView.setAdSizes(adSize);

		AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();
		AdRequest adRequest = new AdRequest(requestBuilder);
		adView.loadAd(adRequest);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_frame2);
		try {
			if (InterstitialAdHelper.canShowAds(getApplicationContext())) {
				MobileAds.initialize(this, new AdsInitListener());
				ArrayList emptyList = new ArrayList<>();
				MobileAds.setRequestConfiguration(new AdInitCallback(emptyList, 1));

				adContainerView = (FrameLayout) findViewById(R.id.frameNativeAds);

				Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);

				float density = outMetrics.density;

				float adWidthPixels = adContainerView.getWidth();

				// If the ad hasn't been laid out, default to the full screen width.
				if (adWidthPixels == 0) {
					adWidthPixels = outMetrics.widthPixels;
				}

				// Converts pixels to density-independent units, which the adaptive size expects,
				// e.g. 1080 px at density 2.75 gives 392.
				int adWidth = (int) (adWidthPixels / density);

				loadBanner(AdSize.forWidth(this, adWidth));
			} else {
				adContainerView = (FrameLayout) findViewById(R.id.frameNativeAds);
				adContainerView.getLayoutParams().height = 0;
			}

		} catch (Exception e) {
		}
		frameGrid = (GridView) findViewById(R.id.gvFrames);

		ArrayList<Integer> frameList = new ArrayList<Integer>();
		int[] frameIds = FrameIds.frameIds;
		// Assumes FrameIds.frameIds holds at least 16 ids; fewer would throw here.
		for (int i = 0; i < 16; i++) {
			frameList.add(frameIds[i]);
		}
		frameGrid.setAdapter(new FrameGridAdapter(this, frameList));
		frameGrid.setOnItemClickListener(new FrameItemClickListener());
	}

	/**
	 * adView is null when ads are disabled or ad setup failed.
	 */
	@Override
	public final void onDestroy() {
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		try {
			if (adView != null) {
				adView.pause();
			}

		} catch (Exception e) {
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		try {
			if (adView != null) {
				adView.resume();
			}

		} catch (Exception e) {
		}
	}

}
