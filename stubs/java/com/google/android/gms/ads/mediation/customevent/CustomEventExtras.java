package com.google.android.gms.ads.mediation.customevent;

import com.google.a.b.r;

/**
 * Stand-in for the ad SDK's custom-event extras (the SDK is not served here): it holds no extras.
 */
public final class CustomEventExtras implements r {

    public Object getExtra(String label) {
        return null;
    }
}
