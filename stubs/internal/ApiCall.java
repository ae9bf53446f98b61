// Stand-in for Play-services' task API call and its builder.
package internal;

import feature.ApiFeature;

public abstract class ApiCall {
    public final ApiFeature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    protected ApiCall(ApiFeature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }

    /**
     * Only bare fields here, whereas Play services' TaskApiCall.Builder has setters and builds the
     * call.
     */
    public static final class Builder<A, R> {
        public RemoteCall remoteCall;
        public int methodKey;
    }
}
