/*
 * Application class that installs MultiDex first and records one-time values in the default
 * SharedPreferences. It also holds static values shared across screens, such as the saved file
 * name and the ads folder prefix used in the promoted-apps address. Each setter writes its key
 * only when the key is absent, so the first stored value is kept and later calls change nothing.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import android.preference.PreferenceManager;

import java.util.Date;

public class FirstImpression extends MultiDexApplication {

    public static final String adsFolder = "ads/";
    public static final String fileSavedExtension = ".png";

    /**
     * Exit_act passes this to PackageStatusReceiver.getData to obtain the promoted-apps base
     * address.
     */
    public static String getFile = "sl825AeUAvMs/2yhFK5fVyTUqjUgiNG9z5DIawsE8j7V1ZPtb/YBLUl4FD4rHIazzIJgKdadBa/KczlTuMrkrCk/+pUV/bok";
    public static boolean is_OpenAd;
    public static int height = 1920, width = 1080;
    /**
     * Starts empty. ActShare joins it with albumPath and ".png" when shareSource is not 1.
     */
    public static String fileSavedName = "";
    public static float density;

    /**
     * SharedPreferences key, store the first launch data
     */
    private static final String FIRST_LAUNCH = "FIRST_LAUNCH";

    /**
     * SharedPreferences key, store the referrer data
     */
    private static final String REFERRER_DATA = "REFERRER_DATA";
    private static final String REFERRER_DATE = "REFERRER_DATE";

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installing here makes classes in secondary dex files loadable before onCreate or any
        // other component runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        /**
         * store the first launch's date
         */
        setFirstLaunch(this);
    }

    /**
     * Store the first launch's data
     *
     * @param context Application's context(this.getApplicationContext())
     */
    private static void setFirstLaunch(final Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (!settings.contains(FIRST_LAUNCH)) {
            // apply makes the value visible in memory at once and writes it to disk in the
            // background.
            settings.edit()
                    .putLong(FIRST_LAUNCH, new Date().getTime())
                    .apply();
        }
    }

    /**
     * Store the referrer data
     *
     * @param context  Application's context (this.getApplicationContext())
     * @param referrer Referrer data
     */
    public static void setReferrerData(final Context context, final String referrer) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (!settings.contains(REFERRER_DATA)) {
            settings.edit()
                    .putString(REFERRER_DATA, referrer)
                    .apply();
        }
    }

    public static void setReferrerDate(final Context context, long referrerClickTimestampSeconds) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // The timestamp is stored as passed with no conversion, while FIRST_LAUNCH holds
        // Date.getTime() milliseconds.
        if (!settings.contains(REFERRER_DATE)) {
            settings.edit()
                    .putLong(REFERRER_DATE, referrerClickTimestampSeconds)
                    .apply();
        }
    }
}
