/*
 * Configures a fresh dn0 with 16, 32, 16 and en0.b through its four setters, then returns what
 * dn.e() builds.
 */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class oo0 implements ur0 {
    @Override
    public final Object zza() throws GeneralSecurityException {
        sn0 sn = uo0.a;
        dn0 dn = new dn0(null);
        dn.a(16);
        dn.b(32);
        dn.c(16);
        dn.d(en0.b);
        return dn.e();
    }
}
