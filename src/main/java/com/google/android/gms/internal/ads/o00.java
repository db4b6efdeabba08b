/*
 * On each zzb call, builds a new ZZ from the value an HZ provider supplies, the B4.f_2 and nO from
 * the other stored providers, and X80.b(), which is fetched directly rather than through a
 * provider.
 */
package com.google.android.gms.internal.ads;

public final class o00 implements Uz0 {

    public final eA0 a;
    public final eA0 b;
    public final eA0 c;

    public o00(
            eA0 hzProvider,
            eA0 b4Provider,
            eA0 unused,
            eA0 nOProvider
    ) {
        this.a = hzProvider;
        this.b = b4Provider;
        this.c = nOProvider;
    }

    public static o00 a(
            eA0 hzProvider,
            eA0 b4Provider,
            eA0 unused,
            eA0 nOProvider
    ) {
        return new o00(
                hzProvider,
                b4Provider,
                unused,
                nOProvider
        );
    }

    @Override
    public final Object zzb() {
        FZ fz = ((HZ) a).zzb();
        B4.f_2 f = (B4.f_2) b.zzb();
        Al0 global = X80.b();
        nO nO = (nO) c.zzb();

        // Integer.MAX_VALUE widened to long, 2147483647, is passed as ZZ's second argument.
        long timeoutMs = Integer.MAX_VALUE;

        return new ZZ(
                fz,
                timeoutMs,
                f,
                global,
                nO
        );
    }
}
