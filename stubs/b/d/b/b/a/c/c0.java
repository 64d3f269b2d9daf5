/** Stand-in for the Play Core provider interface. */
package b.d.b.b.a.c;

public interface c0<T> {
    T a();
}
