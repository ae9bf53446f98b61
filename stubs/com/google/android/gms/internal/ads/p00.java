// Stand-in for the ad SDK's banner callback interface (a marker here).
package com.google.android.gms.internal.ads;

public interface p00 {
}
