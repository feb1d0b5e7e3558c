package com.google.a.b;

import com.google.a.b_2;

/**
 * Stand-in for a type of the ad SDK's mediation layer (the SDK is not served here), written from the calls of com.google.a.b.b.a only: the listener of a banner adapter.
 */
public interface l {

    void onReceivedAd(k adapter);

    void onFailedToReceiveAd(k adapter, b_2 errorCode);
}
