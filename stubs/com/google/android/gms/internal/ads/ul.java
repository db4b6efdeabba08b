// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: the part that Il shares between all it hands out.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ul {
    public final Context a;
    public final Y3.a_2 b;
    public final String c;
    public final X3.F_2 d;
    public final X3.F_2 e;
    public final ca0 f;

    public ul(Context a, Y3.a_2 b, String c, X3.F_2 d, X3.F_2 e, ca0 f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
