package com.google.a.b;

import com.google.a.b_2;

/**
 * Stand-in for a type of the ad SDK's mediation layer (the SDK is not served here), written from the calls of com.google.a.b.b.a only: the listener of an interstitial adapter.
 */
public interface n {

    void onReceivedAd(m adapter);

    void onFailedToReceiveAd(m adapter, b_2 errorCode);
}
