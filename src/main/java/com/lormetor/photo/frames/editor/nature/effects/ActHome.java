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

import localbroadcast.LocalBroadcastManager;

import adhelper.AdCloseCallback;
import adhelper.AdInitListener;
import adhelper.InterstitialAdHelper;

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
            MobileAds.a(this, new AdInitListener());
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
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver broadcastReceiver = this.mUpdateReceiver;
        synchronized (instance.mReceivers) {
            // Every record of this receiver is marked dead, then removed from each action's list.
            // An action whose list ends up empty is dropped entirely. The lists are walked
            // backwards so that removing by index does not skip entries.
            ArrayList<LocalBroadcastManager.ReceiverRecord> arrayList = instance.mReceivers.remove(broadcastReceiver);
            if (arrayList != null) {
                for (int size = arrayList.size() - 1; size >= 0; size--) {
                    LocalBroadcastManager.ReceiverRecord receiverRecord = arrayList.get(size);
                    receiverRecord.dead = true;
                    for (int i = 0; i < receiverRecord.filter.countActions(); i++) {
                        String action = receiverRecord.filter.getAction(i);
                        ArrayList<LocalBroadcastManager.ReceiverRecord> arrayList2 = instance.mActions.get(action);
                        if (arrayList2 != null) {
                            for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                                LocalBroadcastManager.ReceiverRecord receiverRecord2 = arrayList2.get(size2);
                                if (receiverRecord2.receiver == broadcastReceiver) {
                                    receiverRecord2.dead = true;
                                    arrayList2.remove(size2);
                                }
                            }
                            if (arrayList2.size() <= 0) {
                                instance.mActions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    // Registers mUpdateReceiver for ACTION_UPDATE_DATA with the local broadcast manager
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver broadcastReceiver = this.mUpdateReceiver;
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_DATA");
        // The manager's maps are modified under the mReceivers lock. Each call adds a new record,
        // so onResume and onPause must stay paired, or duplicate deliveries pile up.
        synchronized (instance.mReceivers) {
            ArrayList<LocalBroadcastManager.ReceiverRecord> arrayList = null;
            LocalBroadcastManager.ReceiverRecord receiverRecord = new LocalBroadcastManager.ReceiverRecord(broadcastReceiver, intentFilter);
            ArrayList<LocalBroadcastManager.ReceiverRecord> arrayList2 = instance.mReceivers.get(broadcastReceiver);
            if (arrayList2 == null) {
                arrayList = new ArrayList<>(1);
                instance.mReceivers.put(broadcastReceiver, arrayList);
            } else {
                arrayList = arrayList2;
            }
            arrayList.add(receiverRecord);
            for (int i = 0; i < intentFilter.countActions(); i++) {
                String action = intentFilter.getAction(i);
                ArrayList<LocalBroadcastManager.ReceiverRecord> arrayList3 = instance.mActions.get(action);
                if (arrayList3 == null) {
                    arrayList3 = new ArrayList<>(1);
                    instance.mActions.put(action, arrayList3);
                }
                arrayList3.add(receiverRecord);
            }
        }
    }
}
