// Stand-in for the ad SDK's proxy to an interscroller ad in another process; it only holds the binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class nz implements oz {
    private final IBinder remote;

    public nz(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
