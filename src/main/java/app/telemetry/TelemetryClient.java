/*
 * Client for uploading telemetry records to a bound remote service. The static block creates one
 * shared API descriptor from a name, a TelemetryClientBuilder and a key. Each TelemetryClient
 * binds that descriptor with default options and call settings. uploadTelemetry sends one record
 * per call as a remote action that declares the telemetry feature.
 */
package app.telemetry;

import android.content.Context;

import api.ServiceApi;
import api.ServiceClient;

import base.TelemetryFeatures;

import calls.RemoteCallAction;

import common.TelemetryOptions;
import common.TelemetryRecord;

import feature.ApiFeature;

import internal.ApiCall;
import internal.BuilderApiCall;

import tasks.CallTask;

public final class TelemetryClient extends ServiceClient<TelemetryOptions> {
    public static final ServiceApi<TelemetryOptions> API;

    static {
        ServiceApi.Key clientKey = new ServiceApi.Key<>();
        TelemetryClientBuilder builder = new TelemetryClientBuilder();
        API = new ServiceApi<>("ClientTelemetry.API", builder, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, ServiceClient.CallSettings.DEFAULT);
    }

    public final CallTask uploadTelemetry(final TelemetryRecord record) {
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.remoteCall = new RemoteCallAction(3, record);
        ApiFeature[] features = new ApiFeature[]{TelemetryFeatures.TELEMETRY_FEATURE};
        return this.execute(2, new BuilderApiCall(builder, features, false, builder.methodKey));
    }
}
