// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: the holder of a shared value.
package com.google.android.gms.internal.ads;

public final class uo0 {
    public static final sn0 a = new sn0();
}
