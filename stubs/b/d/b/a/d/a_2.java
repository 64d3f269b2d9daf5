/** Stand-in for a Google Play services connection result. */
package b.d.b.a.d;

public class a_2 {}
