/*
 * Declares seven callbacks with no result; a takes an a_2 and d an int error code.
 */
package com.google.android.gms.ads.n;

public interface c_2 {
   void Q();

   void S();

   void U();

   void V();

   void a(a_2 asset);

   void b0();

   void d(int errorCode);
}
