// Stand-in for Play-services' Api descriptor: a name, a client builder and a client key.
package api;

import android.content.Context;
import android.os.Looper;

import common.ClientConfig;

import internal.ConnectionListener;
import internal.FailureListener;

public final class ServiceApi<O> {
    public final String name;
    public final ClientBuilder<?, O> builder;
    public final Key<?> key;

    public <C> ServiceApi(String name, ClientBuilder<C, O> builder, Key<C> key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    /** Identifies the client type of an API. */
    public static final class Key<C> {
    }

    public abstract static class ClientBuilder<C, O> {
        public abstract C buildClient(Context context, Looper looper, ClientConfig config, O options,
                ConnectionListener connectionListener, FailureListener failureListener);
    }
}
