package com.video.status.storyart.Fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.video.status.storyart.Activity.Adpter.ADPvideo;
import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.Common.Utils;
import com.video.status.storyart.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

/**
 * Tab fragment listing Shayari thumbnails. A row's adapter position is also its index in
 * VideoPaths.
 */
public class VideoListShayari extends BaseFragment {
    View ChildView1;
    ADPvideo aDPvideo;
    public String TAG = getClass().getName();
    int rvimPosition1;
    String singleimgpath;
    private ArrayList<String> VideoPaths = new ArrayList<>();

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.video_list, viewGroup, false);
        // Cleared first because onCreateView runs again whenever the view is rebuilt, as refresh
        // does. Without it the list would grow by 94 on each rebuild.
        this.VideoPaths.clear();
        // i runs 0..93 inclusive, giving 94 entries. Entry k ends with "(k).png", so index 0 holds
        // "(0).png".
        for (int i = 0; i <= 93; i++) {
            this.VideoPaths.add("http://videohost.example/Status/Videos/Shayari/thumb/1%20(" + i + ").png");
        }
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.aDPvideo = new ADPvideo(getActivity());
        recyclerView.setAdapter(this.aDPvideo);
        // The adapter gets the same entries in the same order, so an adapter position indexes
        // VideoPaths directly.
        this.aDPvideo.addAll(this.VideoPaths);
        // Records the tapped item without consuming the touch event
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(VideoListShayari.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {
                // Only a single tap-up makes the detector return true, so drags and flings never
                // reach the block below.
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }
            });

            public void onRequestDisallowInterceptTouchEvent(boolean z) {
            }

            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent mot) {
                // ChildView1 is replaced on every event and is null when the touch lands outside
                // any item.
                VideoListShayari.this.ChildView1 = recyclerView.findChildViewUnder(mot.getX(), mot.getY());
                if (VideoListShayari.this.ChildView1 != null && this.gestureDetector.onTouchEvent(mot)) {
                    VideoListShayari.this.rvimPosition1 = recyclerView.getChildAdapterPosition(VideoListShayari.this.ChildView1);
                    Debug.e(VideoListShayari.this.TAG, "rvimPosition1-------->" + VideoListShayari.this.rvimPosition1);
                    String tag = VideoListShayari.this.TAG;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("IMG PATH -------->");
                    stringBuilder.append((String) VideoListShayari.this.VideoPaths.get(VideoListShayari.this.rvimPosition1));
                    Debug.e(tag, stringBuilder.toString());
                    VideoListShayari.this.singleimgpath = (String) VideoListShayari.this.VideoPaths.get(VideoListShayari.this.rvimPosition1);
                    String tag2 = VideoListShayari.this.TAG;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("singleimgpath-------->");
                    stringBuilder2.append(VideoListShayari.this.singleimgpath);
                    Debug.e(tag2, stringBuilder2.toString());
                }
                // Since interception is never claimed, onTouchEvent below is never called.
                return false;
            }

            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }
        });
        return inflate;
    }

    private void refresh() {
        // Detaching then attaching destroys and recreates the view, so onCreateView runs again.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            // Stops any player still running from another tab once this tab becomes visible.
            Debug.e(this.TAG, "----TAB1 setUserVisibleHint");
            JCVideoPlayer.releaseAllVideos();
        }
        // Written on every call, visible or hidden, so the stored category is whichever fragment
        // got the latest call.
        Utils.setPref(getActivity(), "VIDEO_CAEGOURY_NAME", "Shayari");
    }
}
