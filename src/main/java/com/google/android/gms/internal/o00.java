/*
 * Binder proxy for IAdLoaderBuilderCreator: a() writes the wrapper, the ad unit id, the adapter
 * creator and the version in that order, sends transaction code 1, then returns the binder read
 * from the reply and recycles the reply.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class o00 extends fq implements n00 {
   o00(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
   }

   @Override
   public final IBinder a(b.d.b.a.e.a_2 wrapper, String adUnitId, ya0 adapterCreator, int version) {
      Parcel data = this.a();
      hq.a(data, wrapper);
      data.writeString(adUnitId);
      hq.a(data, adapterCreator);
      data.writeInt(version);
      Parcel reply = this.a(1, data);
      IBinder binder = reply.readStrongBinder();
      reply.recycle();
      return binder;
   }
}
