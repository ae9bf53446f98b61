// Stand-in for an ad SDK internal provider of v11: a context provider (a) and an executor provider (b).
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;

public final class w11 implements ek2 {
    /** A zc0: gives the Context. */
    public final ek2 a;
    /** Gives the ScheduledExecutorService. */
    public final ek2 b;

    public w11(zc0 a, ek2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object c() {
        return new v11(((zc0) a).a(), (ScheduledExecutorService) b.c());
    }
}
