/*
 * Robolectric tests that call a.a with an f whose field a holds a label and whose field b holds a
 * class name. The named class is either one of this test's own Banner or Interstitial classes or a
 * missing one. Every answer that reaches the two listeners is recorded in answers, so each test
 * can compare the full sequence.
 */
package com.google.a.b.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.a.b.k;
import com.google.a.b.l;
import com.google.a.b.m;
import com.google.a.b.n;
import com.google.a.b_2;
import com.google.android.gms.ads.mediation.customevent.CustomEventExtras;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class aTest {

    /**
     * One shared view, so that the test can check the exact instance returned by adapter.c().
     */
    static final View BANNER_VIEW = new View(RuntimeEnvironment.getApplication());

    /**
     * Answers each banner request at once with BANNER_VIEW.
     */
    public static final class Banner implements d {
        @Override
        public void requestBannerAd(b listener, String label, Object extra) {
            listener.onReceivedAd(BANNER_VIEW);
        }
    }

    /**
     * Always reports a failure, which lets the test check how that failure reaches the listener.
     */
    public static final class Interstitial implements e {
        @Override
        public void requestInterstitialAd(c listener, String label, Object extra) {
            listener.onFailedToReceiveAd();
        }
    }

    /**
     * Success strings and error codes both go here, in the order they arrive.
     */
    private final List<Object> answers = new ArrayList<>();
    private final l bannerListener = new l() {
        @Override
        public void onReceivedAd(k adapter) {
            answers.add("banner received");
        }

        @Override
        public void onFailedToReceiveAd(k adapter, b_2 errorCode) {
            answers.add(errorCode);
        }
    };
    private final n interstitialListener = new n() {
        @Override
        public void onReceivedAd(m adapter) {
            answers.add("interstitial received");
        }

        @Override
        public void onFailedToReceiveAd(m adapter, b_2 errorCode) {
            answers.add(errorCode);
        }
    };

    private static f serverParameters(String className) {
        f parameters = new f();
        parameters.a = "label";
        parameters.b = className;
        return parameters;
    }

    @Test
    public void requestsAskTheNamedCustomEventToLoadAndForwardItsAnswer() {
        a adapter = new a();
        adapter.a(bannerListener, serverParameters(Banner.class.getName()), null);
        adapter.a(interstitialListener, serverParameters(Interstitial.class.getName()), new CustomEventExtras());
        assertTrue(adapter.bannerEvent instanceof Banner);
        assertTrue(adapter.interstitialEvent instanceof Interstitial);
        // The banner succeeds, and the interstitial's failure is expected to arrive as NO_FILL.
        assertEquals(Arrays.asList("banner received", b_2.NO_FILL), answers);
        assertSame(BANNER_VIEW, adapter.c());
    }

    @Test
    public void nameThatDoesNotLoadOrServeTheFormatReportsInternalErrorOnce() {
        a adapter = new a();
        adapter.a(bannerListener, serverParameters("com.example.Missing"), new CustomEventExtras());
        assertEquals(Collections.singletonList(b_2.INTERNAL_ERROR), answers);
        // Clearing between requests makes each singletonList check exactly one answer for each
        // request.
        answers.clear();
        adapter.a(interstitialListener, serverParameters("com.example.Missing"), null);
        assertEquals(Collections.singletonList(b_2.INTERNAL_ERROR), answers);
        answers.clear();
        // Here the class loads, but it is the banner class asked for as an interstitial, which is
        // expected to fail the same way.
        adapter.a(interstitialListener, serverParameters(Banner.class.getName()), null);
        assertEquals(Collections.singletonList(b_2.INTERNAL_ERROR), answers);
    }
}
