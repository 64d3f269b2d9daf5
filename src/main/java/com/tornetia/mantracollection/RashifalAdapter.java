/*
 * Binds an array of ZodiacSign items to RecyclerView rows, each showing the sign's name and icon.
 * Tapping a row opens RasifalDetailActivity with that sign's details and name as extras. The array
 * is kept by reference, and its length is the item count.
 */
package com.tornetia.mantracollection;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetia.aarticollection.R;

public class RashifalAdapter extends RecyclerView.Adapter<RashifalAdapter.RashifalViewHolder> {
    private ZodiacSign[] items;

    /**
     * Holds the icon, title and clickable container, looked up once per inflated row so that
     * binding repeats no view lookups.
     */
    public static class RashifalViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public LinearLayout mainLayout;

        public RashifalViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            titleView = (TextView) itemView.findViewById(R.id.title);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);
        }
    }
    Context context;

    public RashifalAdapter(ZodiacSign[] categories, Context context) {
        items = categories;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RashifalViewHolder holder, int position) {
        // Captured as final so the click listener, which runs later, opens the sign bound at this
        // moment.
        final ZodiacSign sign = items[position];
        holder.titleView.setText(items[position].getName());
        holder.iconView.setImageResource(items[position].getImageRes());
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context given to the constructor, so that context must be able to start
                // activities.
                Intent intent = new Intent(context, RasifalDetailActivity.class);
                intent.putExtra("data", sign.getDetails());
                intent.putExtra("title", sign.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RashifalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_design_rashifal, parent, false);
        RashifalViewHolder viewHolder = new RashifalViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
