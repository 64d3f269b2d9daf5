/** Stand-in for the Google Mobile Ads class marker annotation. */
package com.google.android.gms.internal;

public @interface pf0 {}
