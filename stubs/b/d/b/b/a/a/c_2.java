/** Stand-in for the in-app update manager factory. */
package b.d.b.b.a.a;

import android.content.Context;

public final class c_2 {
    public static b_2 a(Context context) {
        return new b_2();
    }
}
