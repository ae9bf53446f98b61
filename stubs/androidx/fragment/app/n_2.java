// Stand-in for a small shared helper: a binder-to-wrapper read.
package androidx.fragment.app;

import android.os.Parcel;

import y4.WrappedObject;
import y4.WrappedObjects;

public final class n_2 {
    private n_2() {
    }

    /** Reads a strong binder from data and returns the object wrapper it stands for (null for null). */
    public static WrappedObject e(Parcel data, Parcel unused) {
        return WrappedObjects.fromBinder(data.readStrongBinder());
    }
}
