// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: the source of the shared global value.
package com.google.android.gms.internal.ads;

public final class X80 {
    private static final Al0 GLOBAL = new Al0();

    public static Al0 b() {
        return GLOBAL;
    }
}
