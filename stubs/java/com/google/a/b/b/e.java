package com.google.a.b.b;

/**
 * Stand-in for a type of the ad SDK's mediation layer (the SDK is not served here), written from the calls of com.google.a.b.b.a only: a custom-event interstitial.
 */
public interface e {

    void requestInterstitialAd(c listener, String label, Object extra);
}
