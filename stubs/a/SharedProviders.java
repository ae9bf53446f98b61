// Stand-in for the ad SDK's shared providers: the default one gives a single shared background scheduler.
package a;

import com.google.android.gms.internal.ads.jf0;

import java.util.concurrent.Executors;

public final class SharedProviders {
    /** Threads start only when a task is scheduled. */
    public static final jf0 defaultProvider = new jf0(Executors.newSingleThreadScheduledExecutor());

    private SharedProviders() {
    }
}
