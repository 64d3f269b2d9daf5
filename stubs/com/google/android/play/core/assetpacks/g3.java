/** Stand-in for a Play Core asset pack dependency. */
package com.google.android.play.core.assetpacks;

public class g3 {}
