package com.google.a.b.b;

import android.view.View;

import com.google.a.b.k;
import com.google.a.b.l;
import com.google.a.b.m;
import com.google.a.b.n;
import com.google.a.b_2;
import com.google.android.gms.ads.mediation.customevent.CustomEventExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An example that plays the ad SDK's mediation layer for the custom-event adapter a: it builds the
 * server parameters with the custom-event class named by -Dcustom.event (by default its own
 * CustomEvent, which loads at once), asks a for a banner with extras and an interstitial without,
 * and prints for each what the listener got (received, or an error code) and the custom event that a
 * created. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationStart {

    /** The publisher's custom event, which the mediation layer's caller hands in. */
    public static final class CustomEvent implements d, e {
        @Override
        public void requestBannerAd(b listener, String label, Object extra) {
            listener.onReceivedAd(new View(RuntimeEnvironment.getApplication()));
        }

        @Override
        public void requestInterstitialAd(c listener, String label, Object extra) {
            listener.onReceivedAd();
        }
    }

    @Test
    public void start() {
        f serverParameters = new f();
        serverParameters.a = "label";
        serverParameters.b = System.getProperty("custom.event", CustomEvent.class.getName());
        System.out.println("== custom event " + serverParameters.b);
        a adapter = new a();
        l bannerListener = new l() {
            @Override
            public void onReceivedAd(k banner) {
                System.out.println("banner: received, view " + banner.c().getClass().getName());
            }

            @Override
            public void onFailedToReceiveAd(k banner, b_2 error) {
                System.out.println("banner: " + error);
            }
        };
        adapter.a(bannerListener, serverParameters, new CustomEventExtras());
        if (adapter.bannerEvent != null) {
            System.out.println("banner: created " + adapter.bannerEvent.getClass().getName());
        }
        n interstitialListener = new n() {
            @Override
            public void onReceivedAd(m interstitial) {
                System.out.println("interstitial: received");
            }

            @Override
            public void onFailedToReceiveAd(m interstitial, b_2 error) {
                System.out.println("interstitial: " + error);
            }
        };
        adapter.a(interstitialListener, serverParameters, null);
        if (adapter.interstitialEvent != null) {
            System.out.println("interstitial: created " + adapter.interstitialEvent.getClass().getName());
        }
    }
}
