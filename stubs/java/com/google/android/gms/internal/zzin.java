package com.google.android.gms.internal;

import android.util.Log;

/**
 * Stand-in for the ad SDK's internal logger (the SDK is not served here).
 */
public final class zzin {

    public static void zzaK(String message) {
        Log.w("Ads", message);
    }
}
