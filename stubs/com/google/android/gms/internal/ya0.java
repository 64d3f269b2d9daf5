/** Stand-in for the Google Mobile Ads remote adapter creator. */
package com.google.android.gms.internal;

import android.os.IInterface;

public interface ya0 extends IInterface {}
