package com.google.a.b.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.a.b.l;
import com.google.a.b.n;
import com.google.a.b_2;
import com.google.android.gms.ads.mediation.customevent.CustomEventExtras;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class aTest {

    public static final class Banner implements d {
    }

    public static final class Interstitial implements e {
    }

    private final List<b_2> failures = new ArrayList<>();
    private final l bannerListener = (adapter, error) -> failures.add(error);
    private final n interstitialListener = (adapter, error) -> failures.add(error);

    private static f serverParameters(String className) {
        f parameters = new f();
        parameters.a = "label";
        parameters.b = className;
        return parameters;
    }

    @Test
    public void requestsCreateTheNamedCustomEventWithOrWithoutExtras() {
        a adapter = new a();
        adapter.a(bannerListener, serverParameters(Banner.class.getName()), null);
        adapter.a(interstitialListener, serverParameters(Interstitial.class.getName()), new CustomEventExtras());
        assertTrue(adapter.a instanceof Banner);
        assertTrue(adapter.b instanceof Interstitial);
        assertEquals(Collections.emptyList(), failures);
    }

    @Test
    public void nameThatDoesNotLoadReportsInternalErrorOnce() {
        a adapter = new a();
        adapter.a(bannerListener, serverParameters("com.example.Missing"), new CustomEventExtras());
        assertEquals(Collections.singletonList(b_2.INTERNAL_ERROR), failures);
        failures.clear();
        adapter.a(interstitialListener, serverParameters("com.example.Missing"), null);
        assertEquals(Collections.singletonList(b_2.INTERNAL_ERROR), failures);
    }
}
