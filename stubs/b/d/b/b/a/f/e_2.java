/** Stand-in for the Play Core task: its result is already there; listeners get it on the main thread. */
package b.d.b.b.a.f;

import android.os.Handler;
import android.os.Looper;

public final class e_2<T> {
    private final T result;

    public e_2(T result) {
        this.result = result;
    }

    public e_2<T> a(c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
        return this;
    }
}
