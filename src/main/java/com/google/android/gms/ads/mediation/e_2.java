/*
 * Declares callbacks that each receive the MediationNativeAdapter they concern; the a overloads
 * also carry an int error code, an l.i ad, that ad with a String, or an f_2.
 */
package com.google.android.gms.ads.mediation;

public interface e_2 {
   void a(MediationNativeAdapter adapter);

   void a(MediationNativeAdapter adapter, int errorCode);

   void a(MediationNativeAdapter adapter, com.google.android.gms.ads.l.i ad);

   void a(MediationNativeAdapter adapter, com.google.android.gms.ads.l.i ad, String text);

   void a(MediationNativeAdapter adapter, f_2 mapper);

   void b(MediationNativeAdapter adapter);

   void c(MediationNativeAdapter adapter);

   void d(MediationNativeAdapter adapter);

   void e(MediationNativeAdapter adapter);
}
