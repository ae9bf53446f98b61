/*
 * Connection to a remote telemetry service, bound through a start action string and an interface
 * descriptor. TelemetryClientBuilder creates it with the options it keeps. buildExtraBundle
 * forwards their apiName, and createServiceInterface turns the bound binder into a
 * ClientTelemetryService.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import base.TelemetryFeatures;

import common.BoundServiceClient;
import common.ClientConfig;
import common.TelemetryOptions;

import feature.ApiFeature;

import internal.ConnectionListener;
import internal.FailureListener;

public final class TelemetryService extends BoundServiceClient {
    public final TelemetryOptions options;

    @Override
    public final boolean isAuthRequired() {
        return true;
    }

    @Override
    public final Bundle buildExtraBundle() {
        Bundle bundle = new Bundle();
        String apiName = this.options.apiName;
        // With a null apiName the bundle is returned empty, with no "api" key.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    public TelemetryService(Context context, Looper looper, ClientConfig config, TelemetryOptions options, ConnectionListener connectionListener, FailureListener
            failureListener) {
        super(context, looper, 270, config, connectionListener, failureListener);
        this.options = options;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives a null interface instead of a proxy.
        if (binder == null) {
            return null;
        }
        // This descriptor must equal the string in getServiceDescriptor. An in-process
        // implementation of the right type is used directly; otherwise the binder is wrapped in a
        // new ClientTelemetryService proxy.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof ClientTelemetryService ? (ClientTelemetryService) localInterface : new ClientTelemetryService(binder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final ApiFeature[] getFeatures() {
        return TelemetryFeatures.TELEMETRY_FEATURES;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
