package com.google.a.b.b;

import com.google.a.b.l;
import com.google.a.b.n;
import com.google.android.gms.ads.mediation.customevent.CustomEventExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An example that plays the ad SDK's mediation layer for the custom-event adapter a: it builds the
 * server parameters with the custom-event class named by -Dcustom.event (by default its own
 * CustomEvent), asks a for a banner with extras and an interstitial without, and prints for each
 * the custom event that a created or the error code that the listener got. Run it with the command
 * in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationStart {

    /** The publisher's custom event, which the mediation layer's caller hands in. */
    public static final class CustomEvent implements d, e {
    }

    @Test
    public void start() {
        f serverParameters = new f();
        serverParameters.a = "label";
        serverParameters.b = System.getProperty("custom.event", CustomEvent.class.getName());
        System.out.println("== custom event " + serverParameters.b);
        a adapter = new a();
        l bannerListener = (banner, error) -> System.out.println("banner: " + error);
        adapter.a(bannerListener, serverParameters, new CustomEventExtras());
        if (adapter.a != null) {
            System.out.println("banner: created " + adapter.a.getClass().getName());
        }
        n interstitialListener = (interstitial, error) -> System.out.println("interstitial: " + error);
        adapter.a(interstitialListener, serverParameters, null);
        if (adapter.b != null) {
            System.out.println("interstitial: created " + adapter.b.getClass().getName());
        }
    }
}
