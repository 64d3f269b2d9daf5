/** Stand-in for a Google Mobile Ads helper built by l1. */
package com.google.android.gms.internal;

final class m1 {
    m1(l1 owner) {}
}
