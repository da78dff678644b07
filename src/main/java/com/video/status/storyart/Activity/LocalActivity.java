/*
 * Base activity that gives subclasses a class-name log tag and a getActivity() returning itself.
 */
package com.video.status.storyart.Activity;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

public class LocalActivity extends AppCompatActivity {


    public String TAG = getClass().getName();


    public FragmentActivity getActivity() {
        return this;
    }

}
