// Stand-in for an ad SDK internal provider type; subclasses say what c() gives.
package com.google.android.gms.internal.ads;

public abstract class rj implements ek2 {
}
