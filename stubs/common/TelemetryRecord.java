// Stand-in for Play-services' telemetry data record (a type only).
package common;

public final class TelemetryRecord {
}
