// Stand-in for Play-services' GoogleApi client: there is no Play-services process here, so every call fails at once.
package api;

import android.content.Context;

import internal.ApiCall;

import tasks.CallTask;

public abstract class ServiceClient<O> {
    protected final Context context;
    protected final ServiceApi<O> api;
    protected final O options;

    public ServiceClient(Context context, ServiceApi<O> api, O options, CallSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    /** Nothing is bound: the task has already failed. */
    protected final CallTask execute(int method, ApiCall call) {
        return CallTask.failed(new IllegalStateException(
                "Google Play services are not available: " + api.name + " call not sent"));
    }

    public static final class CallSettings {
        public static final CallSettings DEFAULT = new CallSettings();
    }
}
