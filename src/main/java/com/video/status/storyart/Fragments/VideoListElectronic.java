/*
 * Shows 20 thumbnail addresses for the Electronic category in a vertical RecyclerView fed by an
 * ADPvideo adapter. A touch listener takes the adapter position of a tapped row and reads the same
 * index from VideoPaths, which works only while both share one order. When the pager makes this
 * page visible, all videos are released. Every visibility hint passes "Electronic" to
 * Utils.setPref.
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

public class VideoListElectronic extends BaseFragment {

    ADPvideo aDPvideo;
    View ChildView1;
    String singleimgpath;
    int rvimPosition1;
    /**
     * Entry i corresponds to adapter position i. It is held by the fragment, so it outlasts a
     * rebuilt view.
     */
    private ArrayList<String> VideoPaths = new ArrayList<>();

    /**
     * Set to the fully qualified class name, ending in VideoListElectronic, for logging.
     */
    public String TAG = getClass().getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.video_list, container, false);

        // Keeps the size at 20. Because the field survives a rebuilt view, skipping this would
        // give 40 entries after a second onCreateView.
        VideoPaths.clear();

        for (int i = 1; i <= 20; i++) {
            // Loop bounds are 1 and 20 inclusive. %20 encodes a space, so i = 20 ends in "1
            // (20).png".
            VideoPaths.add("http://media.example/Status/Videos/Electronic/thumb/1%20(" + i + ").png");
        }

        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        aDPvideo = new ADPvideo(getActivity());

        recyclerView.setAdapter(aDPvideo);
        aDPvideo.addAll(VideoPaths);


        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {

                    return true;
                }

            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent rvmotionEvent) {

                // Located first, so the && means touches between or outside rows are never passed
                // to the detector.
                ChildView1 = rv.findChildViewUnder(rvmotionEvent.getX(), rvmotionEvent.getY());

                // True only on the finger-up of a tap: onSingleTapUp above returns true, while
                // SimpleOnGestureListener leaves onDown false. Scrolling and long presses do not
                // set the fields.
                if (ChildView1 != null && gestureDetector.onTouchEvent(rvmotionEvent)) {
                    rvimPosition1 = rv.getChildAdapterPosition(ChildView1);

                    Debug.e(TAG, "rvimPosition1-------->" + rvimPosition1);

                    Debug.e(TAG, "IMG PATH -------->" + VideoPaths.get(rvimPosition1));

                    singleimgpath = VideoPaths.get(rvimPosition1);
                    Debug.e(TAG, "singleimgpath-------->" + singleimgpath);

                }
                // The listener never takes over the gesture, so the RecyclerView still scrolls and
                // rows still receive clicks. The framework therefore never calls onTouchEvent
                // below.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent rvmotionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        return v;
    }

    private void refresh() {
        // Re-attaching runs onCreateView again, whose clear of VideoPaths prevents duplicated
        // rows.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Debug.e(TAG, "----TAB1 setUserVisibleHint");
            JCVideoPlayer.releaseAllVideos();
        }

        // Runs on true and false hints alike, so the page whose hint came last sets the stored
        // value.
        Utils.setPref(getActivity(), "VIDEO_CAEGOURY_NAME", "Electronic");

    }
}
