/** Stand-in for the Audience Network error; only "no fill" happens here. */
package com.facebook.ads;

public final class AdError {
    public static final AdError NO_FILL = new AdError();
}
