/** Stand-in for the Google Play services OAuth scope. */
package com.google.android.gms.common.api;

public class Scope {}
