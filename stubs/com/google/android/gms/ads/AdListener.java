/** Stand-in for the Google Mobile Ads listener. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {}
    public void a() {}
    public void I() {}
    public void c() {}
    public void onAdLoaded() {}
    public void e() {}
}
