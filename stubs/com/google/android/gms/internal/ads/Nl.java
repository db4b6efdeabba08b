// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: what Il.a hands out over its ul.
package com.google.android.gms.internal.ads;

public final class Nl implements yl {
    public final ul a;
    public final String b;
    public final Bl c;
    public final Al d;

    public Nl(ul a, String b, Bl c, Al d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
