/*
 * Holds three nullable Long values under keys 0, 1 and 2: the constructor fills them from the map
 * that uf.a parses from a string, and a() builds that map back.
 */
package com.google.android.gms.internal;

import java.util.HashMap;

public final class ll extends uf<Integer, Long> {
   public Long b;
   public Long c;
   public Long d;

   public ll(String data) {
      this.b(data);
   }

   @Override
   protected final HashMap<Integer, Long> a() {
      HashMap<Integer, Long> map = new HashMap<>();
      map.put(0, this.b);
      map.put(1, this.c);
      map.put(2, this.d);
      return map;
   }

   protected final void b(String data) {
      HashMap map = uf.a(data);
      // A null parse result leaves all three fields null.
      if(map != null) {
         this.b = (Long)map.get(0);
         this.c = (Long)map.get(1);
         this.d = (Long)map.get(2);
      }

   }
}
