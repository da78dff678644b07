/*
 * Shows a list of image sources for SavedImageList as item_imges rows loaded with Glide. Each row
 * has share and delete buttons while its download button is hidden. addAll copies the strings into
 * the adapter's own list and refreshes. onBindViewHolder loads each image centre-cropped and wires
 * the buttons. Taps call SavedImageList's static CliclItems with the row index as a string and an
 * action code: 1 for the image, 2 share, 3 download, 4 delete.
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
import com.video.status.storyart.Fragments.SavedImageList;
import com.video.status.storyart.R;

import java.util.ArrayList;
import java.util.List;

public class ADPimageF extends RecyclerView.Adapter<ADPimageF.MyView> {
    private String TAG = "ADPimageF";
    private Context mContext;
    /**
     * Empty until addAll fills it, so an adapter attached early shows no rows.
     */
    private List<String> list = new ArrayList<>();

    public ADPimageF(Context mContext) {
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
        // Hidden on each bind so recycled rows stay consistent, and GONE also removes the button
        // from the layout.
        holder.ll_download.setVisibility(View.GONE);
        // Glide shows a placeholder image while this row's picture loads, then centre-crops the
        // result into the view.
        Glide.with(mContext).load(list.get(position))
                .placeholder(R.drawable.ic_placeholder)
                .centerCrop()

                .placeholder(R.mipmap.ic_launcher)
                .into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedImageList.CliclItems(position + "", 1);
            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedImageList.CliclItems(position + "", 2);
            }
        });
        holder.ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedImageList.CliclItems(position + "", 3);
            }
        });
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 4 is delete, and only this adapter sends it. For example, row 2 sends "2"
                // and 4.
                SavedImageList.CliclItems(position + "", 4);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void addAll(ArrayList<String> ratedArrayList) {
        // Clear followed by addAll gives a full replacement, holding the adapter's own copy of the
        // elements.
        this.list.clear();
        this.list.addAll(ratedArrayList);
        notifyDataSetChanged();
    }
}
