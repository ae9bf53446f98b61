// Stand-in for the ad SDK's load error: code, message and domain.
package com.google.android.gms.ads;

public final class LoadAdError {
    /** Code, e.g. 3 for "no fill". */
    public final int code;
    public final String message;
    public final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The error every stand-in load ends with: no ad is served. */
    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
