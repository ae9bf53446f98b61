// Stand-in for Play-services' object wrapper: wraps an object in a binder and gets it back in the same process.
package y4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class WrappedObjects {
    private WrappedObjects() {
    }

    /** The wrapper a binder stands for: the local one in this process, else a proxy that cannot be unwrapped. */
    public static WrappedObject fromBinder(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(WrappedObject.DESCRIPTOR);
        if (local instanceof WrappedObject) {
            return (WrappedObject) local;
        }
        return new WrappedObject() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }

    /** The wrapped object; null for null. An object from another process cannot be had. */
    public static Object unwrap(WrappedObject wrapper) {
        if (wrapper == null) {
            return null;
        }
        if (wrapper instanceof Local) {
            return ((Local) wrapper).value;
        }
        throw new IllegalArgumentException("the wrapped object lives in another process");
    }

    /** Wraps an object of this process. */
    public static final class Local extends Binder implements WrappedObject {
        private final Object value;

        public Local(Object value) {
            this.value = value;
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
