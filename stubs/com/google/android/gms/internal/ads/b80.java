// Stand-in for the ad SDK internal table of settings keys that l11 reads.
package com.google.android.gms.internal.ads;

public final class b80 {
    public static final a80 a = new a80();
    public static final a80 b = new a80();

    private b80() {
    }
}
