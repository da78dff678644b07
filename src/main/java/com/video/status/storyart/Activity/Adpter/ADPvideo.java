/*
 * Backs a RecyclerView of image rows. addAll replaces the held strings and notifies the view,
 * onCreateViewHolder inflates an item_storyart row, and onBindViewHolder asks Glide to load the
 * string at that row's position into the row's ImageView.
 */
package com.video.status.storyart.Activity.Adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.video.status.storyart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of video thumbnails, one row per address, loaded with Glide.
 */
public class ADPvideo extends RecyclerView.Adapter<ADPvideo.MyView> {
    private String TAG = "ADPvideo";
    private Context mContext;
    /**
     * Owned by the adapter. addAll copies the caller's element references into it, so later
     * changes to the caller's list do not reach the rows.
     */
    private List<String> list = new ArrayList<>();

    public ADPvideo(Context mContext) {
        this.mContext = mContext;
    }

    public class MyView extends RecyclerView.ViewHolder {
        public ImageView img;
        public LinearLayout ll_main;

        public MyView(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            ll_main = view.findViewById(R.id.ll_main);
        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storyart, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        // Glide is tied to the constructor's context, not the parent's. The image is
        // centre-cropped to fill the ImageView, with the placeholder drawable showing until the
        // load finishes.
        Glide.with(mContext).load(list.get(position))
                .placeholder(R.drawable.ic_placeholder)
                .centerCrop().into(holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(ArrayList<String> ratedArrayList) {
        // Clearing first makes this a replace rather than an append. notifyDataSetChanged then
        // rebinds every visible row, since no finer change is reported.
        this.list.clear();
        this.list.addAll(ratedArrayList);
        notifyDataSetChanged();
    }
}
