/** Stand-in for the in-app update install state; c() is the install status. */
package b.d.b.b.a.b;

public final class b_2 {
    private final int installStatus;

    public b_2(int installStatus) {
        this.installStatus = installStatus;
    }

    public int c() {
        return installStatus;
    }
}
