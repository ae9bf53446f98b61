// Stand-in for an ad SDK internal provider of the application context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zc0 implements ek2 {
    private final Context context;

    public zc0(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }

    @Override
    public Object c() {
        return a();
    }
}
