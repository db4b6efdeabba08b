/*
 * Builds one ul from the given context, type, name and builder plus the two shared static F_2
 * objects b and c, then hands that same ul to every Nl and Sl it creates.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Il {
    public static final X3.F_2 b = new Gl();
    public static final X3.F_2 c = new Hl();
    public final ul a;

    public Il(
            Context context,
            Y3.a_2 type,
            String name,
            ca0 builder) {
        this.a = new ul(
                context,
                type,
                name,
                b,
                c,
                builder);
    }

    public final yl a(String key, Bl gSig, Al jsSig) {
        return new Nl(this.a, key, gSig, jsSig);
    }

    public final Sl b() {
        return new Sl(this.a);
    }
}
