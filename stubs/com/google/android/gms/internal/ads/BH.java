// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a provider that hands on the View it was made with.
package com.google.android.gms.internal.ads;

import android.view.View;

public final class BH implements eA0 {
    private final View value;

    public BH(View value) {
        this.value = value;
    }

    public final View a() {
        return value;
    }

    @Override
    public final Object zzb() {
        return value;
    }
}
