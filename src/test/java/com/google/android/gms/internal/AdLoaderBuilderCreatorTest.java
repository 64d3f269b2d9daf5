package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The binder proxy o00 writes its arguments in the order the remote creator reads them. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderBuilderCreatorTest {

    /** The caller's version reaches the remote side after the unit id, and the reply's binder comes back. */
    @Test
    public void sendsTheCallersVersion() {
        String[] received = new String[2];
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the descriptor matches, so the expected interface name must be
                // exact.
                data.enforceInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
                // The reads must follow the proxy's write order: binder, unit id string, binder,
                // then the version int.
                data.readStrongBinder();
                received[0] = data.readString();
                data.readStrongBinder();
                // Recording the transaction code here checks that the call goes out as code 1.
                received[1] = code + ":" + data.readInt();
                reply.writeNoException();
                // Replying with this binder lets the assertSame below check that a() returns the
                // reply's binder.
                reply.writeStrongBinder(this);
                return true;
            }
        };
        assertSame(remote, new o00(remote).a(null, "unit", null, 42));
        assertEquals("unit", received[0]);
        assertEquals("1:42", received[1]);
    }
}
