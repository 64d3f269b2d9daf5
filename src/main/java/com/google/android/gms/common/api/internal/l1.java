/*
 * Declares two callbacks: a gets an n and a set of Scopes, b gets an a_2.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface l1 {
   void a(com.google.android.gms.common.internal.n accessor, Set<Scope> scopes);

   void b(b.d.b.a.d.a_2 result);
}
