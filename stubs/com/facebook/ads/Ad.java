/** Stand-in for the Audience Network ad marker. */
package com.facebook.ads;

public interface Ad {}
