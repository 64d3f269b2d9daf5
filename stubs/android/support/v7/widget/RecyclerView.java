package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the support library's RecyclerView: a scrolling view that creates and binds a
 * holder for every item and stacks them in rows of the layout manager's span count.
 */
public class RecyclerView extends ScrollView {
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        populate();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        populate();
    }

    private <VH extends ViewHolder> void bind(Adapter<VH> adapter, LinearLayout row, int position) {
        // viewType is always 0 here. The real RecyclerView passes the adapter's view type for each
        // position.
        VH holder = adapter.onCreateViewHolder(this, 0);
        adapter.onBindViewHolder(holder, position);
        row.addView(holder.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Rebuilds every row on each setter call and builds none until both adapter and manager are
     * set. The real view lays out lazily and reuses holders.
     */
    private void populate() {
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i % layoutManager.spanCount == 0) {
                row = new LinearLayout(getContext());
                rows.addView(row);
            }
            bind(adapter, row, i);
        }
        addView(rows);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        final int spanCount;

        LayoutManager(int spanCount) {
            this.spanCount = spanCount;
        }
    }
}
