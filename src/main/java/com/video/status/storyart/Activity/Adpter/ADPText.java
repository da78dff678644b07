/*
 * Lists an array of strings as item_text rows, each with share and copy buttons. The host passes
 * the array through addAll, which refreshes the list. RecyclerView then inflates rows in
 * onCreateViewHolder and fills them in onBindViewHolder. Share and copy clicks go to TextLove's
 * static CliclItems with the row index and an action code.
 */
package com.video.status.storyart.Activity.Adpter;

import android.content.Context;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.video.status.storyart.Fragments.TextLove;
import com.video.status.storyart.R;

public class ADPText extends RecyclerView.Adapter<ADPText.MyView> {
    private String TAG = "ADPimage";
    private Context mContext;

    public ADPText(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's array reference, not a copy. It stays null until addAll runs, so addAll
     * must come before the list is shown.
     */
    private String[] list;

    public class MyView extends RecyclerView.ViewHolder {
        public EmojiTextView emohjitext;
        public LinearLayout ll_main, ll_share, ll_copy;

        public MyView(View view) {
            super(view);
            emohjitext = view.findViewById(R.id.emohjitext);
            ll_main = view.findViewById(R.id.ll_main);
            ll_share = view.findViewById(R.id.ll_share);
            ll_copy = view.findViewById(R.id.ll_copy);
        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        holder.emohjitext.setText("" + list[position]);
        holder.emohjitext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bind-time position as a decimal string (row 4 becomes "4"), with "2"
                // for share. notifyDataSetChanged in addAll rebinds the rows, so the captured
                // index stays current.
                TextLove.CliclItems(position + "", "2");
            }
        });
        holder.ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextLove.CliclItems(position + "", "3");
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    public void addAll(String[] ratedArrayList) {
        list = ratedArrayList;
        notifyDataSetChanged();
    }

}
