package com.google.android.play.core.assetpacks;

/**
 * Provider that builds a k1 from nine other providers, all called in order each time a() runs.
 */
public final class l1 implements b.d.b.b.a.c.c0 {
   private final b.d.b.b.a.c.c0<c2> a;
   private final b.d.b.b.a.c.c0<g4> b_4;
   private final b.d.b.b.a.c.c0<e1> c;
   private final b.d.b.b.a.c.c0<n3> d;
   private final b.d.b.b.a.c.c0<q2> e;
   private final b.d.b.b.a.c.c0<v2> f;
   private final b.d.b.b.a.c.c0<c3> g;
   private final b.d.b.b.a.c.c0<g3> h;
   private final b.d.b.b.a.c.c0<f2> i;

   public l1(b.d.b.b.a.c.c0<c2> sessionProvider, b.d.b.b.a.c.c0<g4> storageProvider, b.d.b.b.a.c.c0<e1> fileStoreProvider, b.d.b.b.a.c.c0<n3> assetPackProvider, b.d.b.b.a.c.c0<q2> downloadProvider, b.d.b.b.a.c.c0<v2> zipProvider, b.d.b.b.a.c.c0<c3> splitProvider, b.d.b.b.a.c.c0<g3> moduleProvider, b.d.b.b.a.c.c0<f2> cleanerProvider) {
      this.a = sessionProvider;
      this.b_4 = storageProvider;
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
      // Storage is not resolved here. It is passed wrapped through a0.a, while every other
      // dependency is resolved with a() straight away.
      return new k1(this.a.a(), b.d.b.b.a.c.a0.a(this.b_4), this.c.a(), this.d.a(), this.e.a(), this.f.a(), this.g.a(), this.h.a(), this.i.a());
   }
}
