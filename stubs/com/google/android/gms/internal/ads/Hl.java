// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: the second shared part of Il's ul.
package com.google.android.gms.internal.ads;

public final class Hl implements X3.F_2 {
}
