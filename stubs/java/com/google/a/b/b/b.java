package com.google.a.b.b;

import com.google.a.b.l;

/**
 * Stand-in for a type of the ad SDK's mediation layer (the SDK is not served here), written from the calls of com.google.a.b.b.a only: the banner listener that forwards a custom event's callbacks.
 */
final class b {

    private final a adapter;
    private final l listener;

    b(a adapter, l listener) {
        this.adapter = adapter;
        this.listener = listener;
    }
}
