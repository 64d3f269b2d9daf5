/** Stand-in for the Play Core task: its result is already there. */
package b.d.b.b.a.f;

public final class e_2<T> {
    private final T result;

    public e_2(T result) {
        this.result = result;
    }

    public e_2<T> a(c_2<T> listener) {
        listener.a(result);
        return this;
    }
}
