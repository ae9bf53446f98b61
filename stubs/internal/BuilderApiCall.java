// Stand-in for Play-services' API call made from an ApiCall.Builder.
package internal;

import feature.ApiFeature;

public final class BuilderApiCall extends ApiCall {
    public final RemoteCall remoteCall;

    public BuilderApiCall(ApiCall.Builder builder, ApiFeature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        super(features, autoResolveMissingFeatures, methodKey);
        this.remoteCall = builder.remoteCall;
    }
}
