/*
 * Exit screen with close, back-to-home and rate buttons, plus a horizontal strip of promoted apps.
 * When ads are allowed, LoadPromotedApps fetches a JSON list in the background and shuffles it. It
 * copies the icon, name and package fields into the static Array_BG lists, then attaches an
 * Exit_help adapter that reads them. An exception anywhere in onCreate's setup is swallowed,
 * leaving later steps undone.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import guy4444.smartrate.SmartRate;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.InterstitialAdHelper;

public class Exit_act extends Activity {
    private RecyclerView recyclerViewAds;
    private Exit_help adapter;
    private RecyclerView.LayoutManager RecyclerViewLayoutManager;
    private LinearLayoutManager HorizontalLayout;
    private ImageView button_close_app, button_back_app, imgRateMe;
    /**
     * Base of the promoted-apps address, taken from PackageStatusReceiver.getData. onCreate
     * assigns it before LoadPromotedApps can start.
     */
    private String getFiles123;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.exit_act);

        try {

            getFiles123 = PackageStatusReceiver.getData(FirstImpression.getFile + "");

            recyclerViewAds = (RecyclerView) findViewById(R.id.recyclerview123);

            RecyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewAds.setLayoutManager(RecyclerViewLayoutManager);

            HorizontalLayout = new LinearLayoutManager(Exit_act.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewAds.setLayoutManager(HorizontalLayout);

            button_close_app = (ImageView) findViewById(R.id.button_close_app1);
            button_back_app = (ImageView) findViewById(R.id.button_back_app1);
            imgRateMe = (ImageView) findViewById(R.id.imgRateMe);

            // Without ad permission no fetch runs and the recycler never gets an adapter.
            if (InterstitialAdHelper.canShowAds(getApplicationContext())) {
                new LoadPromotedApps().execute();
            }

            button_close_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            button_back_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Exit_act.this, ActHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });


            imgRateMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Any exception while starting the rating dialog is swallowed.
                        SmartRate.Rate(Exit_act.this,
                                "Enjoying the app?",
                                "Would you mind rating us.",
                                "Rate",
                                "Later",
                                "Your feedback submitted",
                                Color.parseColor("#4CAF50"), 4);
                    } catch (Exception e) {
                    }

                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * doInBackground fills Array_BG off the main thread. onPostExecute ignores its argument and
     * always installs the adapter on the main thread, even when the lists are empty.
     */
    public class LoadPromotedApps extends AsyncTask<String, String, String> {
        JSONArray dataJsonArr = null;

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                // The address is getFiles123 followed by "ads/adsfile.json". getJSONFromUrl
                // returns null when the fetch or parse fails.
                JSONObject jsonObject = new JsonGetClass().getJSONFromUrl(getFiles123 + FirstImpression.adsFolder + "adsfile" + JsonGetClass.json);
                // The lists are replaced before parsing, so a failed fetch leaves them empty and
                // the adapter shows no rows. A JSONException from an entry missing a key ends the
                // loop, and entries added before it stay.
                Array_BG.iconUrls = new ArrayList<>();
                Array_BG.names = new ArrayList<>();
                Array_BG.links = new ArrayList<>();

                if (jsonObject != null) {
                    dataJsonArr = jsonObject.getJSONArray("Applications");

                    // Shuffling before copying changes the order on each visit while keeping the
                    // first two entries in place.
                    dataJsonArr = shuffleJsonArray(dataJsonArr);

                    for (int i = 0; i < dataJsonArr.length(); i++) {
                        JSONObject c = dataJsonArr.getJSONObject(i);

                        Array_BG.iconUrls.add(c.getString("Icon1"));
                        Array_BG.names.add(c.getString("Name1"));
                        Array_BG.links.add(c.getString("PkgName1"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            adapter = new Exit_help(Exit_act.this);
            recyclerViewAds.setAdapter(adapter);
        }
    }

    // shuffles the entries in place, leaving the first two where they are
    public static JSONArray shuffleJsonArray(JSONArray array) throws JSONException {
        Random random = new Random();
        // Fisher-Yates over indexes 2 to length-1. For length 5, i runs 4, 3, 2 and each j is
        // drawn from 2..i. For length 3 the only swap is index 2 with itself, and for length 2 or
        // less the loop never runs.
        for (int i = array.length() - 1; i >= 2; i--) {

            // nextInt(i - 1) gives 0..i-2, which shifted by 2 becomes 2..i. Since i >= 2, the
            // bound is at least 1.
            int j = random.nextInt(i + 1 - 2) + 2;

            Object object = array.get(j);
            array.put(j, array.get(i));
            array.put(i, object);
        }
        return array;
    }
}
