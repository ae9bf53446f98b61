// Stand-in for the ad SDK's mediation interscroller ad interface.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface oz extends IInterface {
}
