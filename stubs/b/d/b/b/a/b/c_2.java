/** Stand-in for the in-app update install state listener. */
package b.d.b.b.a.b;

public interface c_2 {
    void a(b_2 state);
}
