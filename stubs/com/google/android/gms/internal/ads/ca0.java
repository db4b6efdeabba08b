// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a plain value.
package com.google.android.gms.internal.ads;

public final class ca0 {
}
