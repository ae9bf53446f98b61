/*
 * Holds fourteen sets, a through n, of mp0 entries. Each entry pairs a listener with the Executor
 * it is to run on. Methods a to d each add one entry to a single set, and e() builds a po0 from
 * this whole object. Field o stays null until assigned from outside this code.
 */
package com.google.android.gms.internal.ads;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class oo0 {
    public final HashSet a = new HashSet();

    public final HashSet b = new HashSet();

    public final HashSet c = new HashSet();

    public final HashSet d = new HashSet();

    public final HashSet e = new HashSet();

    public final HashSet f = new HashSet();

    public final HashSet g = new HashSet();

    public final HashSet h = new HashSet();

    public final HashSet i = new HashSet();

    public final HashSet j = new HashSet();

    public final HashSet k = new HashSet();

    public final HashSet l = new HashSet();

    public final HashSet m = new HashSet();

    public final HashSet n = new HashSet();

    public pi1 o;

    /**
     * Adds to set i, not set a.
     */
    public final void a(lm0 lm0,Executor executor) {
        mp0 mp0=new mp0(lm0,executor);
        i.add(mp0);
    }

    public final void b(o91 o91,Executor executor) {
        mp0 mp0=new mp0(o91,executor);
        b.add(mp0);
    }

    /**
     * Takes the same o91 type as b() but adds to set k instead of set b.
     */
    public final void c(o91 o91,Executor executor) {
        mp0 mp0=new mp0(o91,executor);
        k.add(mp0);
    }

    public final void d(pp0 pp0,Executor executor) {
        mp0 mp0=new mp0(pp0,executor);
        d.add(mp0);
    }

    public final po0 e() { return new po0(this); }
}
