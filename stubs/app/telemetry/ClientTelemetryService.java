// Stand-in for Play-services' client telemetry service proxy; it only holds the remote binder.
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;

public final class ClientTelemetryService implements IInterface {
    private final IBinder remote;

    public ClientTelemetryService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
