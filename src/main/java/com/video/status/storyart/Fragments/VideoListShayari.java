/*
 * Shows a vertical list of thumbnail image addresses for a second video category, using the same
 * ADPvideo adapter and RecyclerView layout. onCreateView refills the path list, connects the
 * adapter, and registers a touch listener. On a single tap, that listener records which row was
 * hit and its path in fields. setUserVisibleHint releases every JCVideoPlayer instance when the
 * tab becomes visible and saves this category's name to preferences.
 */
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

public class VideoListShayari extends BaseFragment {
    View ChildView1;
    ADPvideo aDPvideo;
    public String TAG = getClass().getName();
    int rvimPosition1;
    String singleimgpath;
    private ArrayList<String> VideoPaths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_list, container, false);
        // The field keeps its contents across view recreation, so clearing it stops repeated
        // onCreateView calls from duplicating the 94 entries.
        VideoPaths.clear();
        // Unlike the romantic list, this loop starts at 0, so indices 0 through 93 give 94 paths;
        // for example, i = 0 gives ".../thumb/1%20(0).png".
        for (int i = 0; i <= 93; i++) {
            VideoPaths.add("http://videohost.example/Status/Videos/Shayari/thumb/1%20(" + i + ").png");
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        aDPvideo = new ADPvideo(getActivity());
        recyclerView.setAdapter(aDPvideo);
        aDPvideo.addAll(VideoPaths);
        // Records the tapped item without consuming the touch event
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // onSingleTapUp returning true makes the detector's onTouchEvent return true only for
            // the finger-up event of a single tap, so down and move events skip the recording
            // branch.
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }
            });

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                ChildView1 = rv.findChildViewUnder(e.getX(), e.getY());
                if (ChildView1 != null && gestureDetector.onTouchEvent(e)) {
                    // The adapter position lines up with VideoPaths because the adapter was
                    // populated from that list.
                    rvimPosition1 = rv.getChildAdapterPosition(ChildView1);
                    Debug.e(TAG, "rvimPosition1-------->" + rvimPosition1);
                    Debug.e(TAG, "IMG PATH -------->" + VideoPaths.get(rvimPosition1));
                    singleimgpath = VideoPaths.get(rvimPosition1);
                    Debug.e(TAG, "singleimgpath-------->" + singleimgpath);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }
        });
        return view;
    }

    private void refresh() {
        // A detach followed by an attach in one committed transaction recreates the fragment's
        // view, so onCreateView runs again.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Debug.e(TAG, "----TAB1 setUserVisibleHint");
            // Releasing all players as this tab appears stops any video still playing from a
            // previously shown tab.
            JCVideoPlayer.releaseAllVideos();
        }
        // This is written on both visible and hidden calls, saving "Shayari" under the key
        // VIDEO_CAEGOURY_NAME.
        Utils.setPref(getActivity(), "VIDEO_CAEGOURY_NAME", "Shayari");
    }
}
