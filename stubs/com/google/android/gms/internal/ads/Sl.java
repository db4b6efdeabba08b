// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: what Il.b hands out over its ul.
package com.google.android.gms.internal.ads;

public final class Sl {
    public final ul a;

    public Sl(ul a) {
        this.a = a;
    }
}
