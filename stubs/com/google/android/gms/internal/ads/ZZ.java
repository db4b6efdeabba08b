// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: what o00 builds: a value, a timeout in milliseconds and three more values.
package com.google.android.gms.internal.ads;

public final class ZZ {
    public final FZ a;
    public final long b;
    public final B4.f_2 c;
    public final Al0 d;
    public final nO e;

    public ZZ(FZ a, long b, B4.f_2 c, Al0 d, nO e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
