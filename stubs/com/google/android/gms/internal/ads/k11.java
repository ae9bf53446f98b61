// Stand-in for the ad SDK internal object that l11 builds: two settings keys and a v11.
package com.google.android.gms.internal.ads;

public final class k11 {
    public final a80 a;
    public final a80 b;
    public final v11 c;

    public k11(a80 a, a80 b, v11 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
