/** Stand-in for the Google Play services parcel helper. */
package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.Parcel;

final class hq {
    static void a(Parcel p, IInterface i) {
        p.writeStrongBinder(i == null ? null : i.asBinder());
    }
}
