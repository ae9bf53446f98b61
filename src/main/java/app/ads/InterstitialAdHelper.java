package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Interstitial gate. No interstitial is loaded: show() hands over to the close callback at once.
 */
public final class InterstitialAdHelper {
    public static Activity activity;
    public static AdCloseCallback closeCallback;

    public static boolean isNetworkAvailable(Context context) {
        // Without the network-state permission these calls throw SecurityException, which is read
        // as offline.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean canShowAds(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * With no callback set this does nothing; a callback set during onCloseAD stays for the next
     * call.
     */
    public static void show(Activity caller) {
        // The callback is taken and cleared first, so it runs only once.
        AdCloseCallback callback = closeCallback;
        closeCallback = null;
        if (callback != null) {
            callback.onCloseAD();
        }
    }
}
