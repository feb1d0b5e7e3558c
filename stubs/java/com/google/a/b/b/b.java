package com.google.a.b.b;

import android.view.View;

import com.google.a.b.l;
import com.google.a.b_2;

/**
 * Stand-in for a type of the ad SDK's mediation layer (the SDK is not served here), written from the calls of com.google.a.b.b.a only: the banner listener that forwards a custom event's callbacks.
 */
public final class b {

    private final a adapter;
    private final l listener;

    b(a adapter, l listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public void onReceivedAd(View view) {
        adapter.bannerView = view;
        listener.onReceivedAd(adapter);
    }

    public void onFailedToReceiveAd() {
        listener.onFailedToReceiveAd(adapter, b_2.NO_FILL);
    }
}
