/** Stand-in for the splash library's animation techniques. */
package b.b.a.a;

public enum b_2 { FadeIn, BounceInUp }
