// Stand-in for the ad SDK internal pair of a listener and the executor it is called on.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class mp0<T> {
    public final T a;
    public final Executor b;

    public mp0(T listener, Executor executor) {
        this.a = listener;
        this.b = executor;
    }
}
