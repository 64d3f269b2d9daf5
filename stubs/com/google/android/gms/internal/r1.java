/** Stand-in for a Google Mobile Ads internal type. */
package com.google.android.gms.internal;

final class r1 {}
