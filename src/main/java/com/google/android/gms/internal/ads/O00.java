/*
 * On every zzb call, builds a new X10 from m10.b(), the ScheduledExecutorService from the stored
 * provider, and the Integer value of flag Tf.Hc read through U3.B_2.c(), widened to long.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;

public final class O00 implements Uz0 {

    public final eA0 a;

    public O00(eA0 one, eA0 two) {
        this.a = two;
    }

    public static O00 a(eA0 one, eA0 two) {
        return new O00(one, two);
    }

    @Override
    public final Object zzb() {
        k10 scope = m10.b();
        ScheduledExecutorService executor =
                (ScheduledExecutorService) a.zzb();
        Jf flag = Tf.Hc;
        long timeoutMs =
                (Integer) U3.B_2.c().b(flag);

        return new X10(scope, timeoutMs, executor);
    }
}
