// Stand-in for the ad SDK's native ad options parcel: a value of the eleven settings it is built with.
package com.google.android.gms.internal.ads;

import adclient.RequestOptions;

public final class gs {
    public final int a;
    public final boolean b;
    public final int c;
    public final boolean d;
    public final int e;
    public final RequestOptions f;
    public final boolean g;
    public final int h;
    public final int i;
    public final boolean j;
    public final int k;

    public gs(int a, boolean b, int c, boolean d, int e, RequestOptions f, boolean g, int h, int i,
            boolean j, int k) {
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
        this.k = k;
    }
}
