// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: the source of the shared scope.
package com.google.android.gms.internal.ads;

public final class m10 {
    private static final k10 SCOPE = new k10();

    public static k10 b() {
        return SCOPE;
    }
}
