// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a kind of key parameter, of which b is one.
package com.google.android.gms.internal.ads;

public final class en0 {
    public static final en0 b = new en0();
}
