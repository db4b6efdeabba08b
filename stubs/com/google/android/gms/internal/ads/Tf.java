// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: the flags, of which Hc is O00's timeout in milliseconds.
package com.google.android.gms.internal.ads;

public final class Tf {
    public static final Jf Hc = new Jf(5000);
}
