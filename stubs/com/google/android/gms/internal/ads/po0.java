// Stand-in for the ad SDK internal listener set built from an oo0 registry (it keeps the registry itself).
package com.google.android.gms.internal.ads;

public final class po0 {
    public final oo0 a;

    public po0(oo0 registry) {
        this.a = registry;
    }
}
