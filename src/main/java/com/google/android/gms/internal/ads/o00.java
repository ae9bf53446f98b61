/*
 * Binder stub for the banner callback interface named in the constructor. s4 handles transaction
 * codes 1 to 4, answers handled calls with an empty no-exception reply, and returns false for any
 * other code. Each case casts this to l51, so dispatch works only when the concrete object is an
 * l51. Code 1 stores an unwrapped View in k.c and code 4 stores an interscroller ad in k.d, and
 * both then call p(). Code 2 passes a string to q3, and code 3 passes an InfoParcel to t.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.n_2;

import w3.InfoParcel;

import y4.WrappedObject;
import y4.WrappedObjects;

public abstract class o00 extends fj implements p00 {
    public o00() {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    }

    @Override
    public final boolean s4(int requestCode, Parcel data, Parcel reply) {
        switch (requestCode) {
            case 1:
                WrappedObject wrapper = n_2.e(data, data);
                Object object = WrappedObjects.unwrap(wrapper);
                ((l51) this).k.c = (View) object;
                ((u51)((l51) this).a.c).p();
                break;
            case 2:
                String s = data.readString();
                gj.b(data);
                ((u51) ((l51) this).a.c).q3(s, 0);
                break;
            case 3:
                InfoParcel o2 = (InfoParcel) gj.a(data, InfoParcel.CREATOR);
                gj.b(data);
                l51 l51 = (l51) this;
                l51.t(o2);
                break;
            case 4:
                IBinder binder = data.readStrongBinder();
                oz interscrollerAd;
                // A null binder stores null in k.d, but p() is still called.
                if (binder == null) {
                    interscrollerAd = null;
                } else {
                    // In the same process the binder returns its local oz object. Across processes
                    // that lookup misses, so the binder is wrapped in an nz proxy.
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                    interscrollerAd = local instanceof oz ? (oz) local : new nz(binder);
                }
                gj.b(data);
                ((l51) this).k.d = interscrollerAd;
                ((u51)((l51) this).a.c).p();
                break;
            default:
                return false;
        }
        // Only reached for handled codes; the default case returns before this.
        reply.writeNoException();
        return true;
    }
}
