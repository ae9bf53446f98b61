/*
 * Factory that the telemetry API descriptor uses to create its connection; buildClient passes
 * every argument unchanged into a new TelemetryService.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import api.ServiceApi;

import common.ClientConfig;
import common.TelemetryOptions;

import internal.ConnectionListener;
import internal.FailureListener;

public final class TelemetryClientBuilder extends ServiceApi.ClientBuilder<TelemetryService, TelemetryOptions> {

    @Override
    public final TelemetryService buildClient(Context context, Looper looper, ClientConfig config, TelemetryOptions options, ConnectionListener connectionListener, FailureListener failureListener) {
        return new TelemetryService(context, looper, config, options, connectionListener, failureListener);
    }
}
