package com.google.a.b;

/**
 * Stand-in for a type of the ad SDK's mediation layer (the SDK is not served here), written from the calls of com.google.a.b.b.a only: network extras.
 */
public interface r {
}
