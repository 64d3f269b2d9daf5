/** Stand-in for the Play Core lazy provider: asks its source once, on first use, and caches the value. */
package b.d.b.b.a.c;

public final class a0<T> implements c0<T> {
    private c0<T> source;
    private T value;

    private a0(c0<T> source) {
        this.source = source;
    }

    public static <V> c0<V> a(c0<V> provider) {
        return new a0<>(provider);
    }

    @Override
    public synchronized T a() {
        if (source != null) {
            value = source.a();
            source = null;
        }
        return value;
    }
}
