/*
 * Shows feed entries in a RecyclerView list, one card per entry. onCreateViewHolder inflates a row
 * layout and ItemViewHolder caches its child views. onBindViewHolder fills a row with the title,
 * the description with a "...Read More" suffix and the formatted publication date. It loads the
 * row image through Glide and makes a tap open VatraDetailActivity with that entry's description
 * and title. The list and Context passed to the constructor are shared by every bind.
 */
package com.tornetia.mantracollection;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.tornetia.aarticollection.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import rss.feed.reader.RssData;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ItemViewHolder> {
    /**
     * Stored by reference, not copied, so getItemCount and binding always see the caller's current
     * list contents.
     */
    ArrayList<RssData> items;
    Context context;
    public ArticleListAdapter(ArrayList<RssData> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Each bind reads the entry afresh, and the click listener below captures it, so a
        // recycled row opens the entry it currently shows.
        final RssData entry = items.get(position);
        holder.titleText.setText(entry.getTitle());
        // The "...Read More" markup is appended before parsing; String.valueOf then turns the
        // parsed result into a plain String, so the row shows text without HTML tags.
        holder.descriptionText.setText(String.valueOf(Html.fromHtml(entry.getDescription() + "<font color='#0000FF'>" + "...Read More" +"</font>")));
        // Pattern gives abbreviated month, day, four-digit year and a 12-hour clock hour with no
        // AM/PM marker, in the device's default locale.
        String displayDate = new SimpleDateFormat("MMM d yyyy, hh:mm").format(entry.getPubDate());
        holder.dateText.setText(displayDate);
        new b.e.a.c_2();
        // Glide loads whatever string this call returns for the description; a new request is
        // built on every bind and targets this row's ImageView.
        DrawableRequestBuilder<String> req = Glide.with(this.context).load(b.e.a.c_2.a(entry.getDescription()));
        // ALL caches both the source and the transformed image, so scrolling back reuses the
        // cropped result.
        req.diskCacheStrategy(DiskCacheStrategy.ALL);
        req.centerCrop();
        req.crossFade();
        // Both callbacks return false, which leaves Glide to set the loaded image or its error
        // handling on the target as usual.
        req.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }
        });
        // Loading into the holder's ImageView lets Glide cancel the earlier request when the view
        // is recycled for another position.
        req.into(holder.image);
        // The whole row is the tap target, not only the title or image.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VatraDetailActivity.class);
                intent.putExtra("data", entry.getDescription());
                intent.putExtra("title", entry.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself; the parent is
        // passed so layout params are resolved.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_layout, parent, false);
        ItemViewHolder vh = new ItemViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's child views once per inflated row so that binding does not repeat
     * findViewById.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView dateText;
        public TextView descriptionText;
        ImageView image;
        public LinearLayout mainLayout;

        public ItemViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            dateText = (TextView) v.findViewById(R.id.text_date);
            titleText = (TextView) v.findViewById(R.id.text_title);
            descriptionText = (TextView) v.findViewById(R.id.description);
            mainLayout = (LinearLayout) v.findViewById(R.id.main_layout);
        }
    }
}
