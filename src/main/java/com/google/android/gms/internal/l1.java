/*
 * Holds a Context, an ad unit id and an app id with a lock object and an sa of r1; construction
 * also creates m1, n1 and o1 with this instance.
 */
package com.google.android.gms.internal;

import android.content.Context;

@pf0
public final class l1 {
   final Object b = new Object();
   sa<r1> e = new sa<>();
   final Context a;
   String d;
   String c;

   public l1(Context context, String adUnitId, String appId) {
      new m1(this);
      new n1(this);
      new o1(this);
      this.a = context;
      this.d = appId;
      this.c = adUnitId;
   }
}
