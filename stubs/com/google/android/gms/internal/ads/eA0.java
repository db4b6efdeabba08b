// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: the provider that the factories are handed.
package com.google.android.gms.internal.ads;

public interface eA0 extends Uz0 {
}
