// Stand-in for Play-services' remote call that uploads one telemetry record.
package calls;

import common.TelemetryRecord;

import internal.RemoteCall;

public final class RemoteCallAction implements RemoteCall {
    public final int kind;
    public final TelemetryRecord record;

    public RemoteCallAction(int kind, TelemetryRecord record) {
        this.kind = kind;
        this.record = record;
    }
}
