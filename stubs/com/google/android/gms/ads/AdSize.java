/** Stand-in for the Google Mobile Ads size: width and height in dp, b()/a() give them in px. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int b(Context context) {
        return px(context, width);
    }

    public int a(Context context) {
        return px(context, height);
    }

    private static int px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
