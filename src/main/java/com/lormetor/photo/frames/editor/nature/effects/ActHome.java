package com.lormetor.photo.frames.editor.nature.effects;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
     * Matches the 3500 ms delay passed to postDelayed below, and roughly the 100 steps of 35 ms in
     * the progress thread.
     */
    private static final int LoaderTime = 3500;
    private ProgressBar pbBarSplash1;
    private RelativeLayout relProgress1;
    private ImageView textView123;
    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    private int progressStatus = 0;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(1);
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. Both the no-title feature and
            // this flag must be applied before setContentView.
            getWindow().setFlags(1024, 1024);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        setContentView(R.layout.screen_home);
        try {
            // The interstitial helper keeps a static reference to this activity.
            InterstitialAdHelper.activity = this;
            MobileAds.initialize(this, new AdInitListener());
        } catch (Exception e2) {
            throw new RuntimeException(e2);
        }
        this.textView123 = (ImageView) findViewById(R.id.buttonAppStart);
        this.pbBarSplash1 = (ProgressBar) findViewById(R.id.pbBarSplash);
        this.relProgress1 = (RelativeLayout) findViewById(R.id.relSplash1);
        this.relProgress1.setVisibility(View.VISIBLE);
        this.textView123.setVisibility(View.GONE);
        this.textView123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Navigation waits for the ad's close callback, so ActFirst opens only after
                    // the interstitial closes.
                    InterstitialAdHelper.closeCallback = new AdCloseCallback() {
                        @Override
                        public void onCloseAD() {
                            Intent intent = new Intent(ActHome.this, ActFirst.class);
                            // The second setFlags replaces the first, so only 67108864
                            // (FLAG_ACTIVITY_CLEAR_TOP) remains set, not 32768
                            // (FLAG_ACTIVITY_CLEAR_TASK).
                            intent.setFlags(32768);
                            intent.setFlags(67108864);
                            ActHome.this.startActivity(intent);
                            ActHome.this.finish();
                        }
                    };
                    InterstitialAdHelper.show(ActHome.this);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        Drawable progressDrawable = this.pbBarSplash1.getProgressDrawable().mutate();
        // -16777216 is opaque black (0xFF000000). The drawable is mutated first so the tint does
        // not spread to other users of the same drawable.
        progressDrawable.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
        this.pbBarSplash1.setProgressDrawable(progressDrawable);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The background thread only increments the counter. The ProgressBar is updated
                // through the main-thread handler, because views may only be touched from the UI
                // thread.
                while (ActHome.this.progressStatus < 100) {
                    ActHome.this.progressStatus++;
                    ActHome.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ActHome.this.pbBarSplash1.setProgress(ActHome.this.progressStatus);
                        }
                    });
                    try {
                        TimeUnit.MILLISECONDS.sleep(35);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        // After 3.5 s the progress area is hidden and the start button is shown. The runnable is
        // never removed, so it still runs if the activity finishes early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ActHome.this.relProgress1.setVisibility(View.GONE);
                    ActHome.this.textView123.setVisibility(View.VISIBLE);
                } catch (Exception unused) {
                }
            }
        }, (long) 3500);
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
