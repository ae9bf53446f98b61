// Stand-in for an ad SDK internal provider that always gives the one object it holds.
package com.google.android.gms.internal.ads;

public final class jf0 implements ek2 {
    private final Object value;

    public jf0(Object value) {
        this.value = value;
    }

    @Override
    public Object c() {
        return value;
    }
}
