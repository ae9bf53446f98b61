// Stand-in for the ad SDK internal value that ll reads from a SafeParcel.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class kl {
    public final String a;
    public final long b;
    public final String c;
    public final String d;
    public final String e;
    public final Bundle f;
    public final boolean g;
    public final long h;
    public final String i;
    public final int j;

    public kl(String a, long b, String c, String d, String e, Bundle f, boolean g, long h, String i, int j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
