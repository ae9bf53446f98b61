/*
 * Factory whose c() takes two a80 values from b80, checking each is non-null, then pulls a Context
 * and a ScheduledExecutorService out of the w11 given to the constructor and builds a k11 from all
 * three.
 */
package com.google.android.gms.internal.ads;

import a.SharedProviders;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import x4.Checks;

public final class l11 implements tj2 {
    public final ek2 a_4;
    
    public final ek2 b;
    
    public final ek2 c;

    public l11(w11 c) {
        jf0 firstProvider = SharedProviders.defaultProvider;
        rj secondProvider = dx.d;
        a_4 = firstProvider;
        b = secondProvider;
        this.c = c;
    }

    @Override
    public final Object c() {
        a80 first = b80.b;
        Checks.checkNotNull(first);
        a80 second = b80.a;
        Checks.checkNotNull(second);
        // The constructor only ever stores a w11 in the final field c, so this cast holds.
        w11 factory = (w11) this.c;
        Context context = ((zc0) factory.a).a();
        ScheduledExecutorService executor = (ScheduledExecutorService) factory.b.c();
        v11 v11 = new v11(context, executor);
        return new k11(first, second, v11);
    }
}
