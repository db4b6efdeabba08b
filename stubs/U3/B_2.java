// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: the flag store; a flag reads as its default.
package U3;

import com.google.android.gms.internal.ads.Jf;

public final class B_2 {
    private static final B_2 STORE = new B_2();

    public static B_2 c() {
        return STORE;
    }

    public final Object b(Jf flag) {
        return flag.a;
    }
}
