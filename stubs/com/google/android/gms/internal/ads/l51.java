// Stand-in for the ad SDK's banner callback binder: keeps the delivered views and reports to a u51.
package com.google.android.gms.internal.ads;

import android.view.View;

import w3.InfoParcel;

public final class l51 extends o00 {
    public final Views k = new Views();
    public final Listener a;

    public l51(u51 listener) {
        this.a = new Listener(listener);
    }

    /** Hands a load failure to the listener; a missing parcel counts as code 0 with no message. */
    public void t(InfoParcel info) {
        String message = info == null ? null : info.message;
        int code = info == null ? 0 : info.code;
        ((u51) a.c).q3(message, code);
    }

    public static final class Views {
        /** The banner view. */
        public View c;
        /** The interscroller ad, or null. */
        public oz d;
    }

    public static final class Listener {
        /** A u51. */
        public final Object c;

        public Listener(u51 listener) {
            this.c = listener;
        }
    }
}
