/*
 * Declares two accessors: G returns a String and c0 an int.
 */
package com.google.android.gms.ads.n;

public interface a_2 {
   String G();

   int c0();
}
