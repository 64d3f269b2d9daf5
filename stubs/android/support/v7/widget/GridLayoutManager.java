package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support library's GridLayoutManager: spanCount items a row. */
public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }
}
