package com.google.android.gms.common.annotation;

/**
 * Stand-in for the ad SDK's KeepName marker (the SDK is not served here).
 */
public @interface KeepName {
}
