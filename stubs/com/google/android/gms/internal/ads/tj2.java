// Stand-in for an ad SDK internal factory interface (a provider, see ek2).
package com.google.android.gms.internal.ads;

public interface tj2 extends ek2 {
}
