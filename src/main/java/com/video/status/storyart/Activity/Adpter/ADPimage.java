/*
 * Shows a list of image sources given as strings, as item_imges rows loaded with Glide. Each row
 * offers share and download buttons while its delete button is hidden. addAll copies the strings
 * into the adapter's own list and refreshes. onBindViewHolder loads each image centre-cropped with
 * a placeholder. Taps on the image, share and download call ImageList's static CliclItems with the
 * row index as a string and action codes 1, 2 and 3.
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
import com.video.status.storyart.Fragments.ImageList;
import com.video.status.storyart.R;

import java.util.ArrayList;
import java.util.List;

public class ADPimage extends RecyclerView.Adapter<ADPimage.MyView> {
    private String TAG = "ADPimage";
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before addAll. The adapter owns this list, and addAll
     * copies elements into it.
     */
    private List<String> list = new ArrayList<>();

    public ADPimage(Context mContext) {
        this.mContext = mContext;
    }

    public class MyView extends RecyclerView.ViewHolder {
        public ImageView img;
        public LinearLayout ll_main, ll_share, ll_download, ll_delete;

        public MyView(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            ll_main = view.findViewById(R.id.ll_main);
            ll_share = view.findViewById(R.id.ll_share);
            ll_download = view.findViewById(R.id.ll_download);
            ll_delete = view.findViewById(R.id.ll_delete);
        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imges, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        // Set on every bind, so each row, a recycled one included, has its delete button hidden.
        holder.ll_delete.setVisibility(View.GONE);
        // The placeholder shows until the image loads, and centerCrop fills the view, cutting off
        // whatever overflows.
        Glide.with(mContext).load(list.get(position))
                .placeholder(R.drawable.ic_placeholder)
                .centerCrop().into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageList.CliclItems(position + "", 1);
            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageList.CliclItems(position + "", 2);
            }
        });
        holder.ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageList.CliclItems(position + "", 3);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void addAll(ArrayList<String> ratedArrayList) {
        // Clearing first makes addAll a full replacement, and later changes to the caller's
        // ArrayList do not reach this list.
        this.list.clear();
        this.list.addAll(ratedArrayList);
        notifyDataSetChanged();
    }
}
