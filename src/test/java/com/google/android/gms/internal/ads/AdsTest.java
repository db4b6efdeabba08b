/*
 * Checks, under Robolectric, that objects from the ads library keep what they were built from.
 * Each test passes fresh instances to a constructor or a static builder and asserts, by identity,
 * which field or accessor hands each one back. The builders take providers, and the test expects
 * each provider's value in a set field of the object that zzb() returns, cast to the concrete
 * type.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps a fixed value in a lambda that returns it on every call, so that a test can hand plain
     * objects to builders that expect an eA0.
     */
    private static eA0 providing(Object value) {
        return () -> value;
    }

    @Test
    public void iiAccessorsReturnWhatItWasBuiltWith() {
        JSONObject json = new JSONObject();
        XL xl = new XL();
        T3.b_2 tb = new T3.b_2();
        jq jqValue = new jq();
        II ii = new II(json, xl, tb, jqValue);
        // The accessors are expected to return the constructor arguments in a different order from
        // the one they were passed in.
        assertSame(tb, ii.a());
        assertSame(jqValue, ii.b());
        assertSame(xl, ii.c());
        assertSame(json, ii.d());
    }

    @Test
    public void ilHandsOutNewWrappersOverOneSharedUl() {
        Y3.a_2 type = new Y3.a_2();
        ca0 builder = new ca0();
        Il il = new Il(context, type, "name", builder);
        assertSame(context, il.a.a);
        assertSame(type, il.a.b);
        assertEquals("name", il.a.c);
        // The fourth and fifth slots are expected to hold the static Il.b and Il.c, not anything
        // the test passes in.
        assertSame(Il.b, il.a.d);
        assertSame(Il.c, il.a.e);
        assertSame(builder, il.a.f);
        Bl bl = new Bl();
        Al al = new Al();
        Nl first = (Nl) il.a("key", bl, al);
        Nl second = (Nl) il.a("key", bl, al);
        // Each call is expected to return a new object, yet every object points back to the same
        // il.a.
        assertNotSame(first, second);
        assertSame(il.a, first.a);
        assertSame(il.a, second.a);
        assertEquals("key", first.b);
        assertSame(bl, first.c);
        assertSame(al, first.d);
        assertSame(il.a, il.b().a);
    }

    @Test
    public void o00BuildsX10FromTheSecondProvidersExecutorAndTheFlagsTimeout() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        X10 built = (X10) O00.a(providing("ignored"), providing(executor)).zzb();
        assertSame(m10.b(), built.a);
        // The expected second field is whatever the U3.B_2.c().b lookup returns for Tf.Hc, widened
        // from Integer to long, so the test follows that setting instead of a fixed number.
        assertEquals((long) (Integer) U3.B_2.c().b(Tf.Hc), built.b);
        assertSame(executor, built.c);
        // Stops the executor's thread so that it does not outlive the test.
        executor.shutdown();
    }

    @Test
    public void lIBuildsKIFromItsFiveProvidersInOrder() {
        tq requester = new tq();
        xq url = new xq();
        View view = new View(context);
        Od od = new Od();
        kI built = (kI) lI.a(new KH(requester), new cv(context), providing(url), new BH(view), providing(od)).zzb();
        assertSame(requester, built.a);
        assertSame(context, built.b);
        assertSame(url, built.c);
        assertSame(view, built.d);
        assertSame(od, built.e);
    }

    @Test
    public void o00BuildsZZThatNeverTimesOut() {
        FZ fz = new FZ();
        B4.f_2 f = new B4.f_2();
        nO no = new nO();
        // The third provider's value is passed in but never asserted anywhere.
        ZZ built = (ZZ) o00.a(new HZ(fz), providing(f), providing("unused"), providing(no)).zzb();
        assertSame(fz, built.a);
        assertEquals(Integer.MAX_VALUE, built.b);
        assertSame(f, built.c);
        assertSame(X80.b(), built.d);
        assertSame(no, built.e);
    }

    @Test
    public void oo0BuildsItsKeyParameters() throws Exception {
        dn0.Parameters parameters = (dn0.Parameters) new oo0().zza();
        // Only the fields 16, 32 and 16, plus the shared en0.b, are checked.
        assertEquals(16, parameters.a);
        assertEquals(32, parameters.b);
        assertEquals(16, parameters.c);
        assertSame(en0.b, parameters.d);
    }
}
