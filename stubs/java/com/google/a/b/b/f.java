package com.google.a.b.b;

import com.google.a.b.o;

/**
 * Stand-in for a type of the ad SDK's mediation layer (the SDK is not served here), written from the calls of com.google.a.b.b.a only: the custom event's server parameters, a its label and b the adapter class name.
 */
public class f implements o {

    public String a;

    public String b;
}
