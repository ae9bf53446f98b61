/*
 * Logging helpers that format a message with a() and write it at error, info or warning level.
 * Every writer holds the shared lock a, so log calls made through these methods run one at a time.
 * Java monitors are reentrant, so a() taking the same lock again inside them does not block.
 */
package com.google.android.gms.internal.ads;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

public final class ll1 {
    public static final Object a = new Object();

    public static void b(String tag, String s) {
        synchronized (a) { Log.e(tag, a(s, null)); }
    }

    public static String a(String s, Throwable throwable) {
        String stackTrace;
        if (throwable != null) {
            synchronized (a) {
                boolean noNetwork = false;
                // Walks the whole cause chain, so an UnknownHostException wrapped inside other
                // exceptions still gives the short text.
                for (Throwable tr = throwable; tr != null; tr = tr.getCause()) {
                    if (tr instanceof UnknownHostException) {
                        noNetwork = true;
                        break;
                    }
                }
                stackTrace = noNetwork
                        ? "UnknownHostException (no network)"
                        : Log.getStackTraceString(throwable).trim().replace("\t", "    ");
            }
        } else {
            stackTrace = null;
        }
        // An empty or null trace returns s unchanged. Otherwise, for s "fail" and trace "X\n    at
        // y", the result is "fail\n  X\n      at y\n".
        return !TextUtils.isEmpty(stackTrace) ? s + "\n" + "  " + stackTrace.replace("\n", "\n  ") + '\n' : s;
    }

    public static void c(String tag,String s,Throwable throwable) {
        synchronized (a) { Log.e(tag,a(s,throwable)); }
    }

    public static void d(String tag, String s) {
        synchronized (a) { Log.i(tag, a(s, null)); }
    }

    public static void e(String tag, String s) {
        synchronized (a) { Log.w(tag, a(s, null)); }
    }

    public static void f(String tag, String s, Throwable throwable) {
        synchronized (a) { Log.w(tag, a(s, throwable)); }
    }
}
