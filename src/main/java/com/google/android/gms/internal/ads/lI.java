/*
 * On each zzb call, pulls five dependencies from the stored providers and returns a new kI built
 * from them in constructor order. The first, second and fourth are cast to KH, cv and BH and read
 * through their own methods; the third and fifth come from zzb, cast to xq and Od.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

public final class lI implements Uz0 {

    public final eA0 a;
    public final eA0 b;
    public final eA0 c;
    public final eA0 d;
    public final eA0 e;

    public lI(eA0 khProvider,
              eA0 cvProvider,
              eA0 xqProvider,
              eA0 bhProvider,
              eA0 odProvider) {
        this.a = khProvider;
        this.b = cvProvider;
        this.c = xqProvider;
        this.d = bhProvider;
        this.e = odProvider;
    }

    public static lI a(
            eA0 khProvider,
            eA0 cvProvider,
            eA0 xqProvider,
            eA0 bhProvider,
            eA0 odProvider
    ) {
        return new lI(
                khProvider,
                cvProvider,
                xqProvider,
                bhProvider,
                odProvider
        );
    }

    @Override
    public final Object zzb() {
        // Each cast throws ClassCastException if that provider is not of the named class, so the
        // matching types must be passed in.
        tq requester = ((KH) a).zzb();
        Context context = ((cv) b).a();
        xq url = (xq) c.zzb();
        View view = ((BH) d).a();
        Od od = (Od) e.zzb();

        return new kI(requester, context, url, view, od);
    }
}
