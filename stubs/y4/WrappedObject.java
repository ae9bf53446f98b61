// Stand-in for Play-services' object wrapper interface: an object passed through a binder.
package y4;

import android.os.IInterface;

public interface WrappedObject extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
}
