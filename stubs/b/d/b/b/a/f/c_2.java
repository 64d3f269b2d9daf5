/** Stand-in for the Play Core task success listener. */
package b.d.b.b.a.f;

public interface c_2<T> {
    void a(T result);
}
