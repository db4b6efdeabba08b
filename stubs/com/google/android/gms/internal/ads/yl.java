// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: what Il.a hands out.
package com.google.android.gms.internal.ads;

public interface yl {
}
