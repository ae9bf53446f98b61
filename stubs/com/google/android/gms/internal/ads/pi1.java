// Stand-in for an ad SDK internal event source held by oo0 (a type only).
package com.google.android.gms.internal.ads;

public interface pi1 {
}
