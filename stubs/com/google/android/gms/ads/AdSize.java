/** Stand-in for the Google Mobile Ads size: width and height in dp, given in px for a context. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(Context context) {
        return px(context, width);
    }

    public int getHeightInPixels(Context context) {
        return px(context, height);
    }

    private static int px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
