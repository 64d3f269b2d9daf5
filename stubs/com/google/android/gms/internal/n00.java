/** Stand-in for the Google Mobile Ads remote ad loader builder creator. */
package com.google.android.gms.internal;

import android.os.IBinder;

public interface n00 {
    IBinder a(b.d.b.a.e.a_2 wrapper, String adUnitId, ya0 adapterCreator, int version);
}
