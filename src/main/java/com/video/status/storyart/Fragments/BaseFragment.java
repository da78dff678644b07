/*
 * Base class for the app's fragments, giving subclasses short helpers that show a brief toast and
 * resolve a color resource, both against the hosting activity.
 */
package com.video.status.storyart.Fragments;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    @SuppressLint("WrongConstant")
    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected int getColorWrapper(int id) {
        return ContextCompat.getColor(getActivity(), id);
    }

}
