/*
 * Lays out image sources as item_storyart tiles for StoryArt2, each loaded by Glide at fitCenter
 * over a background colour chosen from its position. addAll replaces the adapter's own list and
 * refreshes. onBindViewHolder colours the tile, loads the image and sends image taps to
 * StoryArt2's static CliclItems as the index string with action 1.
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
import com.video.status.storyart.Fragments.StoryArt2;
import com.video.status.storyart.R;

import java.util.ArrayList;
import java.util.List;

public class ADPstory2 extends RecyclerView.Adapter<ADPstory2.MyView> {
    private String TAG = "ADPimage";
    private Context mContext;
    private List<String> list = new ArrayList<>();

    public ADPstory2(Context mContext) {
        this.mContext = mContext;
    }

    public class MyView extends RecyclerView.ViewHolder {
        public ImageView img;
        public LinearLayout ll_main, ll_share;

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
        // An index that is a multiple of 3 gives tabcolor2 and any other gives tabcolor3, so
        // position 6 gets tabcolor2 and position 7 gets tabcolor3. Setting a colour in both
        // branches overwrites whatever a recycled tile held.
        if (position % 3 == 0) {
            holder.ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.tabcolor2));
        } else {
            holder.ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.tabcolor3));
        }

        Glide.with(mContext).load(list.get(position))
                .fitCenter()
                .into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryArt2.CliclItems(position + "", 1);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void addAll(ArrayList<String> ratedArrayList) {
        // Clearing before copying makes each call a full replacement rather than an append.
        this.list.clear();
        this.list.addAll(ratedArrayList);
        notifyDataSetChanged();
    }
}
