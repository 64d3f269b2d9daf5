package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.pf0;

/**
 * Holds the state a mediated native ad keeps; the view hooks a(View), b(View) and c(View) do
 * nothing here and are left for subclasses to fill in.
 */
@pf0
public class f_2 {
   protected boolean a;
   protected boolean b;
   protected View d;
   private View e;
   private com.google.android.gms.ads.i f;
   private boolean g;
   /**
    * Extras start as an empty Bundle rather than null, so b() never returns null.
    */
   protected Bundle c = new Bundle();

   public View a() {
      return this.d;
   }

   public void a(View view) {
   }

   public final void a(com.google.android.gms.ads.i ad) {
      this.f = ad;
   }

   /**
    * Flag b is read back by c(); flag a is set by b(boolean) and read by d(), so the names cross
    * over.
    */
   public final void a(boolean value) {
      this.b = value;
   }

   public final Bundle b() {
      return this.c;
   }

   public void b(View view) {
   }

   public final void b(boolean value) {
      this.a = value;
   }

   public void c(View view) {
   }

   public final boolean c() {
      return this.b;
   }

   public final boolean d() {
      return this.a;
   }

   public final com.google.android.gms.ads.i e() {
      return this.f;
   }

   public boolean f() {
      return this.g;
   }

   public void g() {
   }

   public final View h() {
      return this.e;
   }
}
