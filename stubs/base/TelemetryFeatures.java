// Stand-in for Play-services' client telemetry feature list.
package base;

import feature.ApiFeature;

public final class TelemetryFeatures {
    public static final ApiFeature TELEMETRY_FEATURE = new ApiFeature("CLIENT_TELEMETRY", 1);
    public static final ApiFeature[] TELEMETRY_FEATURES = {TELEMETRY_FEATURE};

    private TelemetryFeatures() {
    }
}
