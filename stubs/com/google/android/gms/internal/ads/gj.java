// Stand-in for the ad SDK's parcel helpers: an optional parcelable, and the check that a call's data is used up.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class gj {
    private gj() {
    }

    /** A flag int, then the object if the flag is not 0; otherwise null. */
    public static <T extends Parcelable> T a(Parcel data, Parcelable.Creator<T> creator) {
        if (data.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(data);
    }

    /** Throws if unread bytes are left. */
    public static void b(Parcel data) {
        int left = data.dataAvail();
        if (left > 0) {
            throw new BadParcelableException(left + " unread bytes left in the call data");
        }
    }
}
