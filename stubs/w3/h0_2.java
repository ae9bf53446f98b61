// Stand-in for the ad SDK's native ad loader delegate: it only keeps the listener and options it is given.
package w3;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.z10;

public final class h0_2 {
    public z10 nativeAdListener;
    public gs nativeAdOptions;

    public void addNativeAdListener(z10 listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void setNativeAdOptions(gs options) throws RemoteException {
        this.nativeAdOptions = options;
    }
}
