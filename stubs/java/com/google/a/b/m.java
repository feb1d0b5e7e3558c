package com.google.a.b;

/**
 * Stand-in for a type of the ad SDK's mediation layer (the SDK is not served here), written from the calls of com.google.a.b.b.a only: an interstitial adapter.
 */
public interface m {

    Class a();

    Class b();

    void a(n listener, o serverParameters, r extras);
}
