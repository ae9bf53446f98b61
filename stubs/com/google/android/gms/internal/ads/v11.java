// Stand-in for an ad SDK internal component built from a context and a scheduler.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class v11 {
    public final Context a;
    public final ScheduledExecutorService b;

    public v11(Context context, ScheduledExecutorService executor) {
        this.a = context;
        this.b = executor;
    }
}
