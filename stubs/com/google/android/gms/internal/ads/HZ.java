// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a provider that hands on the FZ it was made with.
package com.google.android.gms.internal.ads;

public final class HZ implements eA0 {
    private final FZ value;

    public HZ(FZ value) {
        this.value = value;
    }

    @Override
    public final FZ zzb() {
        return value;
    }
}
