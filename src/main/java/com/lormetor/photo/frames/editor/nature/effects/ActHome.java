/*
 * Shows a splash screen. A background thread raises progressStatus from 0 to 100 in 35 ms steps
 * and posts each value to the main-thread handler for the progress bar, while a separate delayed
 * task hides the progress layout and shows the start button after LoaderTime. Tapping start stores
 * a close callback in InterstitialAdHelper and shows the interstitial; when it closes, ActFirst is
 * started and this activity finishes. A local receiver for ACTION_UPDATE_DATA is registered only
 * while the activity is resumed, and its onReceive is empty.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.AdCloseCallback;
import com.bramerel.frame.info.screen.AdInitListener;
import app.ads.InterstitialAdHelper;

public class ActHome extends Activity {
    /**
     * The delay passed to postDelayed below, roughly the 100 steps of 35 ms in the progress thread.
     */
    private static final int LoaderTime = 3500;
    private ProgressBar progressBar;
    private RelativeLayout progressLayout;
    private ImageView startButton;
    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * The progress thread writes this value, and each posted runnable reads it when it runs, so it
     * may show a later value than the one current at posting time.
     */
    private int progressStatus = 0;
    /**
     * Created during field initialization on the main thread, so runnables posted to it run on the
     * UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Both the no-title feature and the full-screen flag must be applied before
            // setContentView.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        setContentView(R.layout.screen_home);
        try {
            // InterstitialAdHelper.activity is set to this activity before MobileAds is
            // initialized.
            InterstitialAdHelper.activity = this;
            MobileAds.initialize(this, new AdInitListener());
        } catch (Exception e2) {
            throw new RuntimeException(e2);
        }
        this.startButton = (ImageView) findViewById(R.id.buttonAppStart);
        this.progressBar = (ProgressBar) findViewById(R.id.pbBarSplash);
        this.progressLayout = (RelativeLayout) findViewById(R.id.relSplash1);
        this.progressLayout.setVisibility(View.VISIBLE);
        // The start button stays hidden until the delayed task reveals it.
        this.startButton.setVisibility(View.GONE);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InterstitialAdHelper.closeCallback = new AdCloseCallback() {
                        @Override
                        public void onCloseAD() {
                            Intent intent = new Intent(ActHome.this, ActFirst.class);
                            // The second setFlags replaces the first, so only
                            // FLAG_ACTIVITY_CLEAR_TOP remains set, not FLAG_ACTIVITY_CLEAR_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ActHome.this.startActivity(intent);
                            ActHome.this.finish();
                        }
                    };
                    // show is called only after closeCallback has been set, so the callback is
                    // already in place when the ad closes.
                    InterstitialAdHelper.show(ActHome.this);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        Drawable progressDrawable = this.progressBar.getProgressDrawable().mutate();
        // The drawable is mutated first so the tint does not spread to other users of the same
        // drawable.
        progressDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        this.progressBar.setProgressDrawable(progressDrawable);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (ActHome.this.progressStatus < 100) {
                    ActHome.this.progressStatus++;
                    ActHome.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ActHome.this.progressBar.setProgress(ActHome.this.progressStatus);
                        }
                    });
                    try {
                        // An interrupt is only printed, and the loop keeps counting.
                        TimeUnit.MILLISECONDS.sleep(35);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        // This handler is also created on the main thread, so the views change on the UI thread.
        // Exceptions raised there are swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ActHome.this.progressLayout.setVisibility(View.GONE);
                    ActHome.this.startButton.setVisibility(View.VISIBLE);
                } catch (Exception unused) {
                }
            }
        }, LoaderTime);
    }

    // Unregisters mUpdateReceiver from the local broadcast manager
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mUpdateReceiver);
        super.onPause();
    }

    // Registers mUpdateReceiver for ACTION_UPDATE_DATA with the local broadcast manager
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mUpdateReceiver, new IntentFilter("ACTION_UPDATE_DATA"));
    }
}
