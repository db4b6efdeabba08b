// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a builder of key parameters.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class dn0 {
    private Integer a;
    private Integer b;
    private Integer c;
    private en0 d;

    public dn0(Object unused) {
    }

    public final void a(int value) {
        this.a = value;
    }

    public final void b(int value) {
        this.b = value;
    }

    public final void c(int value) {
        this.c = value;
    }

    public final void d(en0 value) {
        this.d = value;
    }

    public final Parameters e() throws GeneralSecurityException {
        if (a == null || b == null || c == null || d == null) {
            throw new GeneralSecurityException("key parameters not all set");
        }
        return new Parameters(a, b, c, d);
    }

    /** The four values that e() was built with. */
    public static final class Parameters {
        public final int a;
        public final int b;
        public final int c;
        public final en0 d;

        Parameters(int a, int b, int c, en0 d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }
}
