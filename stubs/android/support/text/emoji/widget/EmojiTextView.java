/*
 * A small stand-in written for this project, because no registry reachable here serves the
 * support library's emoji artifact (com.android.support:support-emoji). It replaces
 * android.support.text.emoji.widget.EmojiTextView with a plain AppCompatTextView: the platform
 * itself draws the emoji of the text statuses.
 */
package android.support.text.emoji.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class EmojiTextView extends AppCompatTextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
