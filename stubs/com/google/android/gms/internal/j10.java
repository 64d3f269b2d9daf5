/** Stand-in for the Google Mobile Ads video controller. */
package com.google.android.gms.internal;

public class j10 {}
