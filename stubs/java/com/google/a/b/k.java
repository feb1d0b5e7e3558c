package com.google.a.b;

import android.view.View;

/**
 * Stand-in for a type of the ad SDK's mediation layer (the SDK is not served here), written from the calls of com.google.a.b.b.a only: a banner adapter.
 */
public interface k {

    Class a();

    Class b();

    void a(l listener, o serverParameters, r extras);

    View c();
}
