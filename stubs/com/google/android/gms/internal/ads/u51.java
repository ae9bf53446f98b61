// Stand-in for the ad SDK's banner load listener that l51 reports to.
package com.google.android.gms.internal.ads;

public interface u51 {
    /** The banner (or its interscroller part) is ready. */
    void p();

    /** Loading failed with this message and code. */
    void q3(String message, int code);
}
