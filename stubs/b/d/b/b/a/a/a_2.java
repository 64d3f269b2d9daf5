/** Stand-in for the in-app update info: b() availability, a(type) whether that type is allowed, a() install status. */
package b.d.b.b.a.a;

public final class a_2 {
    private final int availability;
    private final boolean allowed;
    private final int installStatus;

    a_2(int availability, boolean allowed, int installStatus) {
        this.availability = availability;
        this.allowed = allowed;
        this.installStatus = installStatus;
    }

    public int b() {
        return availability;
    }

    public boolean a(int type) {
        return allowed;
    }

    public int a() {
        return installStatus;
    }
}
