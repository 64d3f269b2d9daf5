/** Stand-in for the Play Core asset pack service built by l1. */
package com.google.android.play.core.assetpacks;

import b.d.b.b.a.c.c0;

final class k1 {
    k1(c2 session, c0<g4> storage, e1 fileStore, n3 assetPack, q2 download, v2 zip, c3 split, g3 module, f2 cleaner) {}
}
