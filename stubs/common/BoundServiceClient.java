// Stand-in for Play-services' bound-service client base: it holds its settings; nothing binds here.
package common;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import feature.ApiFeature;

import internal.ConnectionListener;
import internal.FailureListener;

public abstract class BoundServiceClient<T extends IInterface> {
    protected final Context context;
    protected final Looper looper;
    protected final int serviceId;
    protected final ClientConfig config;
    protected final ConnectionListener connectionListener;
    protected final FailureListener failureListener;

    public BoundServiceClient(Context context, Looper looper, int serviceId, ClientConfig config,
            ConnectionListener connectionListener, FailureListener failureListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.config = config;
        this.connectionListener = connectionListener;
        this.failureListener = failureListener;
    }

    public boolean isAuthRequired() {
        return false;
    }

    public Bundle buildExtraBundle() {
        return new Bundle();
    }

    /**
     * Always 0 in this stub, whereas Play services' client base reports the library's own version
     * code by default.
     */
    public int getMinApkVersion() {
        return 0;
    }

    public ApiFeature[] getFeatures() {
        return new ApiFeature[0];
    }

    /** The interface for a binder of the service; null for null. */
    public abstract T createServiceInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();
}
