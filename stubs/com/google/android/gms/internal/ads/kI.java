// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: what lI builds from its five providers.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

public final class kI {
    public final tq a;
    public final Context b;
    public final xq c;
    public final View d;
    public final Od e;

    public kI(tq a, Context b, xq c, View d, Od e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
