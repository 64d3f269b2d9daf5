/** Stand-in for a Google Mobile Ads native ad type. */
package com.google.android.gms.ads.l;

public interface i {}
