// Stand-in for an ad SDK internal provider interface: c() gives the provided object.
package com.google.android.gms.internal.ads;

public interface ek2 {
    Object c();
}
