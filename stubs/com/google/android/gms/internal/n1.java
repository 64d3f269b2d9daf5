/** Stand-in for a Google Mobile Ads helper built by l1. */
package com.google.android.gms.internal;

final class n1 {
    n1(l1 owner) {}
}
