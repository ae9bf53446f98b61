// Stand-in for the ad SDK's remote media content interface; f() gives its video controller, if any.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface ns {
    Object f() throws RemoteException;
}
