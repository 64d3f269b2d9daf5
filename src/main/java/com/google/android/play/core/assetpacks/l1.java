/*
 * Provider that builds a k1 from nine other providers. The constructor only stores them; each a()
 * call resolves the providers again and constructs a new k1, so nothing is cached here.
 */
package com.google.android.play.core.assetpacks;

import b.d.b.b.a.c.a0;
import b.d.b.b.a.c.c0;

public final class l1 implements c0 {
   private final c0<c2> a;
   private final c0<g4> b;
   private final c0<e1> c;
   private final c0<n3> d;
   private final c0<q2> e;
   private final c0<v2> f;
   private final c0<c3> g;
   private final c0<g3> h;
   private final c0<f2> i;

   public l1(c0<c2> sessionProvider, c0<g4> storageProvider, c0<e1> fileStoreProvider, c0<n3> assetPackProvider, c0<q2> downloadProvider, c0<v2> zipProvider, c0<c3> splitProvider, c0<g3> moduleProvider, c0<f2> cleanerProvider) {
      this.a = sessionProvider;
      this.b = storageProvider;
      this.c = fileStoreProvider;
      this.d = assetPackProvider;
      this.e = downloadProvider;
      this.f = zipProvider;
      this.g = splitProvider;
      this.h = moduleProvider;
      this.i = cleanerProvider;
   }

   @Override
   public final Object a() {
      // Argument order must match k1's constructor; the storage provider is passed wrapped by a0.a
      // instead of being resolved with a().
      return new k1(this.a.a(), a0.a(this.b), this.c.a(), this.d.a(), this.e.a(), this.f.a(), this.g.a(), this.h.a(), this.i.a());
   }
}
