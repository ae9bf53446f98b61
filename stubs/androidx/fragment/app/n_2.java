// Stand-in for two small shared helpers that the build tool merged into one class: string concat and a binder-to-wrapper read.
package androidx.fragment.app;

import android.os.Parcel;

import y4.WrappedObject;
import y4.WrappedObjects;

public final class n_2 {
    private n_2() {
    }

    /** sb + a + b. */
    public static String d(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** Reads a strong binder from data and returns the object wrapper it stands for (null for null). */
    public static WrappedObject e(Parcel data, Parcel unused) {
        return WrappedObjects.fromBinder(data.readStrongBinder());
    }
}
