// Stand-in for an ad SDK internal ad event listener (a type only).
package com.google.android.gms.internal.ads;

public interface pp0 {
}
