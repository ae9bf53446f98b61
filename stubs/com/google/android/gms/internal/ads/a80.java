// Stand-in for an ad SDK internal settings key; b80 holds the two that l11 needs.
package com.google.android.gms.internal.ads;

public final class a80 {
}
