/** Stand-in for a Google Mobile Ads type kept by mediation code. */
package com.google.android.gms.ads;

public class i {}
