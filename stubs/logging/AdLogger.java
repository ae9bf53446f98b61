// Stand-in for the ad SDK's client logger; it writes through the existing ll1 helpers under the tag "Ads".
package logging;

import com.google.android.gms.internal.ads.ll1;

public final class AdLogger {
    private AdLogger() {
    }

    public static void warn(String message, Throwable throwable) {
        ll1.f("Ads", message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        ll1.c("Ads", message, throwable);
    }
}
