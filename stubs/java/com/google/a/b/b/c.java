package com.google.a.b.b;

import com.google.a.b.n;
import com.google.a.b_2;

/**
 * Stand-in for a type of the ad SDK's mediation layer (the SDK is not served here), written from the calls of com.google.a.b.b.a only: the interstitial listener that forwards a custom event's callbacks.
 */
public final class c {

    private final a adapter;
    private final a owner;
    private final n listener;

    c(a adapter, a owner, n listener) {
        this.adapter = adapter;
        this.owner = owner;
        this.listener = listener;
    }

    public void onReceivedAd() {
        listener.onReceivedAd(owner);
    }

    public void onFailedToReceiveAd() {
        listener.onFailedToReceiveAd(owner, b_2.NO_FILL);
    }
}
