/*
 * Declares one accessor, getVideoController, which returns a j10.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.j10;

public interface m {
   j10 getVideoController();
}
