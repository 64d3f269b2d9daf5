/** Stand-in for the Google Play services account accessor. */
package com.google.android.gms.common.internal;

public interface n {}
