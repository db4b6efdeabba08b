// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a provider that hands on the tq it was made with.
package com.google.android.gms.internal.ads;

public final class KH implements eA0 {
    private final tq value;

    public KH(tq value) {
        this.value = value;
    }

    @Override
    public final tq zzb() {
        return value;
    }
}
