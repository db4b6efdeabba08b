// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a provider that hands on the Context it was made with.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class cv implements eA0 {
    private final Context value;

    public cv(Context value) {
        this.value = value;
    }

    public final Context a() {
        return value;
    }

    @Override
    public final Object zzb() {
        return value;
    }
}
