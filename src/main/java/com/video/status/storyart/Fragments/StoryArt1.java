package com.video.status.storyart.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.status.storyart.Activity.Adpter.ADPstory1;
import com.video.status.storyart.Activity.StoryArtEditor;
import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of single-photo frames from the assets folder "storyart1". Tapping a frame opens the editor
 * on it with tabtype "1".
 */
public class StoryArt1 extends BaseFragment {
    ADPstory1 aDPstory1;
    public static Context context;
    public static String TAG;
    /**
     * Static, so every StoryArt1 instance shares this list, and the list index is the grid
     * position that CliclItems receives.
     */
    public static ArrayList<String> FramePaths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_list, container, false);
        TAG = getClass().getName();
        context = getActivity();
        // Cleared first so that re-creating the view does not append the same files a second time.
        FramePaths.clear();
        try {
            // The asset listing gives bare file names, so the folder path is put in front of each
            // one to form a full asset uri.
            for (String name : getActivity().getAssets().list("storyart1")) {
                FramePaths.add("file:///android_asset/storyart1/" + name);
            }
        } catch (IOException e) {
            Debug.PrintException(e);
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        aDPstory1 = new ADPstory1(getActivity());
        recyclerView.setAdapter(aDPstory1);
        aDPstory1.addAll(FramePaths);
        return rootView;
    }

    public static void CliclItems(String position, int type) {
        Debug.e(TAG, "CLICK position-------->" + position);
        Debug.e(TAG, "CLICK type-------->" + type);
        if (type == 1) {
            Intent intent = new Intent(context, StoryArtEditor.class);
            // position is parsed as an index into FramePaths, so "3" opens the fourth frame. A
            // string that is not a number makes parseInt throw NumberFormatException.
            intent.putExtra("image_uri", FramePaths.get(Integer.parseInt(position)));
            intent.putExtra("tabtype", "1");
            context.startActivity(intent);
        }
    }
}
