/** Stand-in for the Audience Network banner size; BANNER_HEIGHT_50 is the 50 dp high banner. */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
