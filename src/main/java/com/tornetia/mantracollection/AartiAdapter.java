/*
 * Fills a RecyclerView with one row per MantraEntry in the given array, using the
 * row_design_mantra layout. Each row shows the entry's title, description and icon, and a tap
 * opens MainActivity with the tapped title in the "title_hindi" extra. The array is read by index
 * on every bind and never changed here, so the row count stays items.length. The context passed in
 * both starts MainActivity and must be able to start an activity.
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

public class AartiAdapter extends RecyclerView.Adapter<AartiAdapter.AartiViewHolder> {

    private MantraEntry[] items;
    Context context;

    public AartiAdapter(MantraEntry[] items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(AartiViewHolder holder, int position) {
        // The item is captured as a final local so the click listener below opens this row's
        // entry. A recycled row gets a new listener on its next bind, which replaces the old one.
        final MantraEntry item = items[position];
        // The title goes into the titleHindi view and the description into titleEnglish. getId()
        // is used as a drawable resource id for the icon.
        holder.titleHindi.setText(items[position].getTitle());
        holder.titleEnglish.setText(items[position].getDescription());
        holder.icon.setImageResource(items[position].getId());
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("title_hindi", item.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public AartiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here (false) because RecyclerView adds the returned holder's
        // view to the parent itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_design_mantra, parent, false);
        AartiViewHolder aartiViewHolder = new AartiViewHolder(layoutView);
        return aartiViewHolder;
    }

    @Override
    public int getItemCount() {
        // Reads the array directly, so items must not be null.
        return items.length;
    }

    /**
     * Finds a row's child views once, when the holder is created, so each bind only sets values.
     */
    public static class AartiViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleEnglish;
        public TextView titleHindi;
        public LinearLayout mainLayout;

        public AartiViewHolder(View itemView) {

            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            titleHindi = (TextView) itemView.findViewById(R.id.title_hindi);
            titleEnglish = (TextView) itemView.findViewById(R.id.title_english);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);

        }
    }
}
