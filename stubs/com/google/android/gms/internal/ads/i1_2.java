// Stand-in for the styleable of Material's checkbox that TintedCheckBox reads: buttonTint, centerIfNoTextEnabled, useMaterialThemeColors.
package com.google.android.gms.internal.ads;

import guy4444.smartrate.R;

public final class i1_2 {
    /** Ascending attribute ids; TintedCheckBox reads index 0, 1 and 2 in this order. */
    public static final int[] v = {
            android.R.attr.buttonTint,
            R.attr.centerIfNoTextEnabled,
            R.attr.useMaterialThemeColors
    };

    private i1_2() {
    }
}
