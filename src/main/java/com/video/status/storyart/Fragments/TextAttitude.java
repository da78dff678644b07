/*
 * Lists the Attitude lines and acts on the row the user last tapped. onCreateView stores the
 * activity in a static field, points Lines at Attitude and calls SetRecyce. SetRecyce fills the
 * adapter from Lines and adds a touch listener that records the tapped row's text in selectedText.
 * CliclItems, given a type string, then shares that text through a send intent (type "2", only
 * while a network is connected) or copies it to the clipboard (type "3"). CliclItems therefore
 * needs onCreateView to have run and a row to have been tapped, since selectedText is null before
 * the first tap.
 */
package com.video.status.storyart.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.video.status.storyart.Activity.Adpter.ADPTextAttitude;
import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.Common.Utils;
import com.video.status.storyart.R;

/**
 * Fragment that shows the Attitude lines as a vertical list and shares or copies the last line
 * tapped. The state the static click handler needs is kept in static fields, so every instance
 * shares one selection and one context.
 */
public class TextAttitude extends BaseFragment {

    public static Context context;
    public static String TAG;
    /**
     * Text of the last tapped row, written by the touch listener and read by CliclItems; null
     * until the first tap.
     */
    static String selectedText;
    public static String Attitude[] = {

            "मेरा अंदाज़ ही ऐसा है, समझ आए तो ठीक, वरना रास्ता खुला है 😎",
            "Hum apni pehchaan khud banate hain, kisi ke naam se nahi 😎🔥",
            "I don't compete with anyone, I just try to be better than yesterday 💪",
            "जलने वाले जलते रहें, हम तो अपनी धुन में चलते रहें 😏",
            "Rule simple hai: respect do, respect lo, warna goodbye 👋",
            "शेर अकेला ही चलता है, भीड़ तो भेड़ों की होती है 🦁",
            "My silence is not weakness, it's just patience with a limit 😌",
    };
    /**
     * Empty until onCreateView points it at Attitude, so no row index is valid before the view is
     * created.
     */
    public static String Lines[] = {};
    ADPTextAttitude aDPText;
    RecyclerView recyclerView;
    /**
     * Row view under the latest touch event, overwritten on every event; rvimPosition1 holds the
     * adapter position of the last tapped row.
     */
    View ChildView1;
    int rvimPosition1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.video_list, container, false);

        // Serves as the log tag in CliclItems.
        TAG = this.getClass().getName();
        // Held statically so CliclItems, setClipboard and ShareText can show toasts, reach the
        // clipboard and start activities without an instance.
        context = getActivity();

        recyclerView = view.findViewById(R.id.recycler_view);
        // Same array reference as Attitude, not a copy, so indices into Lines and Attitude match.
        Lines = Attitude;
        SetRecyce();
        return view;
    }

    /**
     * Needs recyclerView to be found already, which is why onCreateView calls it last.
     */
    private void SetRecyce() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        aDPText = new ADPTextAttitude(getActivity());
        recyclerView.setAdapter(aDPText);
        // The adapter gets the lines of Lines in the same order, so an adapter position is also an
        // index into Lines.
        aDPText.addAll(Lines);
        aDPText.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Reports true only when a tap's finger lifts, so gestureDetector.onTouchEvent is
            // false for the down event and for the moves of a scroll.
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            // RecyclerView hands each event to item touch listeners before its rows; a tap on the
            // third row gives position 2, and selectedText becomes Lines[2].
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                ChildView1 = rv.findChildViewUnder(e.getX(), e.getY());
                if (ChildView1 != null && gestureDetector.onTouchEvent(e)) {
                    rvimPosition1 = rv.getChildAdapterPosition(ChildView1);
                    selectedText = Lines[rvimPosition1];
                }
                // Always false, so the listener only watches: the list still scrolls and the rows
                // still receive the touch.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * relPosition is only logged; the text acted on is selectedText from the last tap. A type
     * other than "2" or "3" does nothing.
     */
    public static void CliclItems(String relPosition, String type) {
        Debug.e(TAG, "CLICK selectedText-------->" + selectedText);
        Debug.e(TAG, "CLICK position-------->" + relPosition);
        Debug.e(TAG, "CLICK type-------->" + type);

        // type "1" does nothing here
        if (!type.equals("1")) {
            if (type.equals("2")) {
                // Sharing is refused with a toast when no network is connected; copying has no
                // such check.
                if (Utils.isInternetConnected(context)) {
                    ShareText(selectedText);
                } else {
                    Toast.makeText(context, "Please Connect the Internet.", Toast.LENGTH_SHORT).show();
                }
            } else if (type.equals("3")) {
                setClipboard(context, selectedText);
            }
        }

    }

    /**
     * Copies text and confirms with a toast; it uses its context parameter, which hides the static
     * field of the same name.
     */
    @SuppressWarnings("deprecation")
    public static void setClipboard(Context context, String text) {
        // Below Honeycomb only the older text ClipboardManager exists; from Honeycomb on, the text
        // goes in as a plain-text ClipData labelled "Copied Text".
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }

        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens whatever app handles a plain-text send intent, with text as its body, through the
     * static context, so onCreateView must have run first.
     */
    private static void ShareText(String text) {

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");
        context.startActivity(share);

    }

}
