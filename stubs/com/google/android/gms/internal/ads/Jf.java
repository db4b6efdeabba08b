// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a flag with its default integer.
package com.google.android.gms.internal.ads;

public final class Jf {
    public final int a;

    public Jf(int defaultValue) {
        this.a = defaultValue;
    }
}
