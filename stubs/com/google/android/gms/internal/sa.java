/** Stand-in for a Google Mobile Ads internal holder. */
package com.google.android.gms.internal;

final class sa<T> {}
