// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a provider of a value.
package com.google.android.gms.internal.ads;

public interface Uz0 {
    Object zzb();
}
