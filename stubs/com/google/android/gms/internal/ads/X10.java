// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: what O00 builds: a scope, a timeout in milliseconds and an executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;

public final class X10 {
    public final k10 a;
    public final long b;
    public final ScheduledExecutorService c;

    public X10(k10 a, long b, ScheduledExecutorService c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
