/** Stand-in for the Google Play services remote object wrapper. */
package b.d.b.a.e;

import android.os.IInterface;

public interface a_2 extends IInterface {}
