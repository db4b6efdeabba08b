// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a factory of key parameters.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface ur0 {
    Object zza() throws GeneralSecurityException;
}
