/** Stand-in for the Google Mobile Ads logger. */
package com.google.android.gms.internal;

import android.util.Log;

public final class n9 {
    public static void b(String msg, Throwable error) {
        Log.e("Ads", msg, error);
    }
}
