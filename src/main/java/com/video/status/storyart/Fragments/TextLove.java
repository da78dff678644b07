/*
 * A fragment that shows a fixed set of text entries as a vertical list and lets the user share or
 * copy the entry last tapped. onCreateView points Lines at Love and hands it to an ADPTextLove
 * adapter. A touch listener on the list stores the tapped row's text in the static selectedText.
 * The static CliclItems later reads that text and, depending on its type string, sends it through
 * a share intent or copies it to the clipboard. The static fields are only filled once
 * onCreateView has run and a row has been tapped, so CliclItems depends on that order.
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

import com.video.status.storyart.Activity.Adpter.ADPTextLove;
import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.Common.Utils;
import com.video.status.storyart.R;

public class TextLove extends BaseFragment {

    /**
     * Null until onCreateView runs, so any static method that uses it needs the fragment's view to
     * have been created first.
     */
    public static Context context;
    /**
     * Used as the log tag by CliclItems and set to the fully qualified class name in onCreateView;
     * it is null before then.
     */
    public static String TAG;
    /**
     * Text of the most recently tapped row, written by the touch listener and read by CliclItems.
     * It stays null until the first tap, and a later tap overwrites it.
     */
    static String selectedText;
    /**
     * The entries in the order they appear as rows. Row position n shows Love[n] because Lines is
     * assigned this same array and passed to the adapter in the same order.
     */
    public static String Love[] = {

            "\u0926\u0947\u0916 \u092a\u0917\u0932\u0940\ud83d\udc78\ud83d\udc78\u2026\u092e\u0941\u091d\u0947 \u092f\u0942\u0901 \ud83d\ude22\ud83d\ude22 \u200eWhat\u202c\u2019s App\ud83d\ude22\ud83d\ude22 \ud83d\ude02\ud83d\ude02\u202aInstagram\u202c\ud83d\ude02\ud83d\ude02\u202aHike\u202c \u0914\u0930 \u202a\u200eFacebook\u202c \u092a\u0930 \u092e\u0924 \ud83d\ude02\u0924\u0932\u093e\u0936 \u0915\u093f\u092f\u093e \u0915\u0930\u094b\u2026\u0939\u092e \u0924\u094b \u0939\u092e\u0947\u0936\u093e \ud83d\udc69\u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0947 \u2764\u0926\u093f\u0932 \u092e\u0947\u0902 On Line \u0930\u0939\u0924\u0947 \u0939\u0948\u0902\u2026.\ud83d\udc49\ud83d\udc94",
            "\u0938\u0941\u0928 \u092a\u0917\u0932\u0947 \ud83d\udc66 \u202a\u200e\u0938\u094d\u091f\u093e\u0908\u0932\u202c \ud83d\ude0e \u0924\u094b \u092e\u0947\u0902 \ud83d\udc69 \u202a\u0938\u093f\u0930\u094d\u092b_\u0936\u094b\u0915\u202c \u261d \u0915\u0947 \u0932\u093f\u090f \u0915\u0930\u0924\u0940 \u0939\u0942\u0901, \ud83d\ude0c\u0935\u0930\u0928\u093e \u202a\u091c\u093c\u092e\u093e\u0928\u0947\u202c \ud83d\udc6b \u0915\u0947 \u0932\u093f\u090f \u0924\u094b\u092e\u0947\u0930\u0940 \u202a\u200e\u0928\u0936\u0940\u0932\u0940_\u0906\u0901\u0916\u094b\u202c \ud83d\udc40 \u0915\u0947 \u202a\u200e\u0907\u0936\u093e\u0930\u0947\u202c \u261d \u0939\u0940 \u0915\u093e\u092b\u0940 \u0939\u0948 \u0964\u0964 \ud83d\ude0f",
            "Ansu humari ankho ki kaad me thai,Bas teri yaad aye or inhe zamanat mil gai…",
            "Tu naraz na raha kar Hamse ,tujhe vaasta hai aus khuda ka, Ek tera chehra khush dekhkar to hum apna gum bhulate hai..!!",
            "\u0906\u091c\u202c \u261d \u202a\u0926\u0930\u0917\u093e\u0939 \u092e\u0947\u0902\u202c \ud83d\udd4c \u202a\u092e\u0928\u094d\u0928\u0924\u202c \ud83d\ude0d \u0915\u093e \u202a\u200e\u0927\u093e\u0917\u093e \u0928\u0939\u0940\u0902\u202c, \ud83d\ude0c \u202a\u0905\u092a\u0928\u093e \u0926\u093f\u0932\u202c \ud83d\udc66\u2764 \u202a\u200e\u092c\u093e\u0901\u0927\u202c \u261d \u0915\u0947 \u202a\u0906\u092f\u093e\u202c \ud83d\udc66 \u0939\u0942\u0901 \u202a\u0924\u0947\u0930\u0947 \u0932\u093f\u090f\u202c \u0964\u0964 \ud83d\ude18\ud83d\udc69",
            "Kal raat barasti rhi sawan ki ghata bhi,Aur hum bhi teri yaad mein dil khol ke roye",
            "\u092a\u094d\u092f\u093e\u0930 \ud83d\udc8f \u0915\u0930\u0928\u093e \u0938\u093f\u0916\u093e \u0939\u0948\u2026.\u0928\u092b\u0930\u0924\u094b \ud83d\ude21 \u0915\u093e \u0915\u094b\u0908 \u0920\u094c\u0930 \u0928\u0939\u0940, \u274c\u092c\u0938 \u0924\u0941 \ud83d\udc48 \u0939\u0940 \u0924\u0941 \u0939\u0948 \u0907\u0938 \u0926\u093f\u0932 \u2764 \u092e\u0947\u2026.. \u0926\u0942\u0938\u0930\u093e \u0915\u094b\u0908 \ud83d\udc46\u0914\u0930 \u0928\u0939\u0940. \u274c",
            "\u0939\u094b\u0902\u0920 \ud83d\udc44 \u0924\u094b \u092e\u0947\u0930\u0947 \u0939\u0948\u2026.\u092a\u0930 \u092e\u0941\u0938\u094d\u0915\u093e\u0928 \u263a \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940 \u0915\u094d\u092f\u094b\u0902 \u0939\u0947,\u0932\u092c\u094d\u091c\u093c \ud83d\udc95 \u0924\u094b \u092e\u0947\u0930\u0947 \u0939\u0947\u2026.\u092b\u093f\u0930 \u0909\u0928 \u092a\u0930 \u092c\u093e\u0924\u0947\u0902 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940  \u0915\u094d\u092f\u094b\u0902 \u0939\u0947 ?",
            "जिंदगी की राहों में मुस्कराते 😊 रहो हमेशा, क्योंकिउदास दिलों 💘 को हमदर्द 💖 तो मिलते हैं, हमसफ़र 💑 नहीं. ❌",
            "\u0924\u0947\u0930\u0947 \u0926\u093f\u0932 \u2764 \u092e\u0947\u0902 \u092e\u0947\u0930\u0940 \u0938\u093e\u0901\u0938\u094b\u0902 \ud83d\udc93 \u0915\u094b \u092a\u0928\u093e\u0939 \u092e\u093f\u0932 \u091c\u093e\u092f\u0947 \ud83d\udc95\u0924\u0947\u0930\u0947 \u0907\u0936\u094d\u0915 \ud83d\udc91 \u092e\u0947\u0902 \u092e\u0947\u0930\u0940 \u091c\u093e\u0902 \u092b\u093c\u0928\u093e \u0939\u094b \u091c\u093e\u092f. \ud83d\ude0c\ud83d\ude18",
            "\u091b\u0942 \u091c\u093e\u0924\u0947 \u0939\u094b \u0924\u0941\u092e \ud83d\udc48 \u092e\u0941\u091d\u0947 \u0939\u0930 \u0930\u094b\u091c \u090f\u0915 \u0928\u092f\u093e \u0916\u094d\u0935\u093e\u092c \ud83d\udc7c \u092c\u0928\u0915\u0930\u092f\u0947 \u0926\u0941\u0928\u093f\u092f\u093e \u0924\u094b \u0916\u093e\u092e\u0916\u093e\u0902 \u0915\u0939\u0924\u0940 \u0939\u0948 \u0915\u093f \u0924\u0941\u092e \u092e\u0947\u0930\u0947 \u0915\u0930\u0940\u092c \u0928\u0939\u0940. \ud83d\ude18\ud83d\udc8f",
            "मेरे 👈 दोस्त कहते कि तेरे स्टेटस मस्त 👌 होते है ,मेनै कहा जिस पगली 👸 के लिये लिखता 📝 हू वो है हि इतनी प्यारी. 😘😍",
            "मेरी दिल की दिवार पर तस्वीर हो Teri,और तेरे हाथों में हो तकदीर मेरी.",
            "मुझसे नफरत 😡 ही करनी है तो इरादे मजबूत रखना,जरा से भी चुके तो महोब्बत 💞 हो जायेगी.",
            "उनकी आँखों 😍 में लगा है सुरमा ऐसे जैसेचाकू पर लगायी हो धार किसी ने. 😘😍",
            "क्या ऐसा नहीं हो सकता हम प्यार मांगे 😍 ,और तुम गले लगा के कहो, ‘और कुछ ? 😍",
            "दुनिया में सिर्फ #दिल ❤ ही है जो बिना आराम किये काम करता है,इसलिए उसे # खुश रखो चाहे वो # अपना हो या # अपनों का.",
            "\u0932\u094b\u0917 \u0915\u0939\u0924\u0947 \u0939\u0948\u0902 \u0915\u093f \u092e\u0947\u0930\u0940 \u092a\u0938\u0902\u0926 \u0916\u0930\u093e\u092c \u0939\u0948, \ud83d\ude4d\u0932\u0947\u0915\u093f\u0928 \u092b\u093f\u0930 \u092d\u0940 \u092e\u0948\u0902 \u0924\u0941\u092e\u094d\u0939\u0947\u0902 \u092a\u0938\u0902\u0926 \u0915\u0930\u0924\u093e \u0939\u0942\u0902. \ud83d\ude18",
            "अंग्रेजी की किताब 📖 बन गए हो तुम, 👸पसंद 😍 तो बहुत आते हो पर समझ 😜 नहीं ❌ आते.",
            "\ud83d\udc49\u202a\u0924\u0947\u0930\u0947\u202c \ud83d\udc67\u0938\u093f\u0935\u093e \u0915\u094c\u0928 \u200e\u0938\u092e\u093e\u202c\ud83d\udc8f \u0938\u0915\u0924\u093e \u0939\u0948 \u200e\u092e\u0947\u0930\u0947\u202c \u2764\u0926\u093f\u0932 \u092e\u0947\u0902,\u2026\u2026.\u202a\u0930\u0942\u0939\u202c \ud83d\ude47\u092d\u0940 \u0917\u093f\u0930\u0935\u0940\ud83d\udc4d\u0930\u0916 \u0926\u0940 \u0939\u0948 \u092e\u0948\u0902\u0928\u0947 \ud83d\udc68\ud83d\udc48\u200e\u0924\u0947\u0930\u0940\u202c \ud83d\udc67\u091a\u093e\u0939\u0924 \u092e\u0947\u0902 !!\ud83d\udc90",
            "क्या पता था कि महोब्बत 💏 हो जायेगी,हमें 👈 तो बस तेरा मुस्कुराना 😃 अच्छा लगा था. 😞",
            "\u0938\u0941\u0928\u093e \ud83d\udc42 \u0939\u0948 \u0906\u091c\u0915\u0932 \u0924\u0947\u0930\u0940 \u092e\u0941\u0938\u094d\u0915\u0941\u0930\u093e\u0939\u091f \ud83d\udc69 \u0917\u093e\u092f\u092c \u0939\u094b \u0917\u092f\u0940 \u0939\u0948,\u0924\u0942 \ud83d\udc48 \u0915\u0939\u0947 \u0924\u094b \u092b\u093f\u0930 \u0938\u0947 \u0924\u0947\u0930\u0947 \u0958\u0930\u0940\u092c \ud83d\udc8f \u0906 \u091c\u093e\u090a\u0901. \ud83d\ude0d",
            "\u0916\u093c\u0941\u0926\u0915\u0941\u0936\u0940 \u0939\u0930\u093e\u092e \u0939\u0948 \u0938\u093e\u0939\u092c. \ud83d\ude0f\u092e\u0947\u0930\u0940 \u092e\u093e\u0928\u094b \u0924\u094b \u0907\u0936\u094d\u0915\u093c \ud83d\udc8f \u0915\u0930 \u0932\u094b. \ud83d\ude4d",
            "छेड़ने लगीं सहेलियां उसकी, उसको मुजसे मिलने के बाद,कि रंग क्यों बदला है तेरे होठों का उसको मिलने के बाद.",
            "#\u200e\u0926\u0947\u0916_\u092a\u0917\u0932\u0940\u202c \ud83d\udc69 Mai \u0924\u0947\u0930\u0947 \u202a#\u200e\u0926\u093f\u0932\u202c \u2764 \u0915\u093e,#\u200e\u0939\u0958\u0926\u093e\u0930\u202c \u092c\u0928\u0928\u093e \u202a#\u200e\u091a\u093e\u0939\u0924\u093e\u202c \u0939\u0941, #\u200e\u091a\u094c\u0915\u0940\u0926\u093e\u0930\u202c  \u0928\u0939\u0940. \u274c",
            "\u090f\u0915 \u0924\u094b \u0938\u0941\u0915\u0941\u0928 \u0914\u0930 \u090f\u0915 \u0924\u0941\u092e,\u0915\u0939\u093e\u0901 \u0930\u0939\u0924\u0947 \u0939\u094b \u0906\u091c\u0915\u0932 \u092e\u093f\u0932\u0924\u0947 \u0939\u0940 \u0928\u0939\u0940.",
            "डकनों को कुछ तो काबू में कर ए दिल,,अभी तो पलकें झुकाई है मुस्कुराना अभी बाकी है Unka.",
            "\u0924\u0947\u0930\u0940 \u092f\u093e\u0926\u094b\u0901 \u0915\u0947 \u2018\u0928\u0936\u0947\u2019 \u092e\u0947\u0901, \u0905\u092c \u2018\u091a\u0942\u0930\u2019 \u0939\u094b \u0930\u0939\u093e \u0939\u0942\u0901,\u0932\u093f\u0916\u0924\u093e \u0939\u0942\u0901 \u2018\u0924\u0941\u092e\u094d\u0939\u0947\u0901\u2019 \u0914\u0930, \u2018\u092e\u0936\u0939\u0942\u0930\u2019 \u0939\u094b \u0930\u0939\u093e \u0939\u0942\u0901.",
            "\u091c\u093f\u0902\u0926\u0917\u0940 \u091c\u093f\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0928\u091c\u0930\u094b \ud83d\udc40 \u0915\u0940 \u0928\u0939\u093f,\u0928\u091c\u093e\u0930\u094b\u0902 \ud83d\ude0d \u0915\u0940 \u091c\u0930\u0941\u0930\u0924 \u0939\u094b\u0924\u093f \u0939\u0948.",
            "\u0909\u0938\u0915\u0947 \ud83d\udc48 \u0930\u0942\u0920\u0928\u0947 \ud83d\ude0f \u0915\u0940 \u0905\u0926\u093e\u092f\u0947\u0902 \u092d\u0940, \u0915\u094d\u092f\u093e \u0917\u095b\u092c \u0915\u0940 \u0939\u0948,\u092c\u093e\u0924-\u092c\u093e\u0924 \u092a\u0930 \u092f\u0947 \u0915\u0939\u0928\u093e, \u0938\u094b\u0902\u091a \u0932\u094b.. \u095e\u093f\u0930 \u092e\u0948\u0902 \u092c\u093e\u0924 \u0928\u0939\u0940 \u274c \u0915\u0930\u0942\u0902\u0917\u0940. \ud83d\ude18\ud83d\ude1a\ud83d\ude1c",
            "Love is just a word until someone special gives it a meaning.",
            "Kiss me, and you may see stars, love me and I will give them to you",
            "वो लाख तुझे पूजती होगी। मगर तू खुश न हो ए खुदा,वो पगली मन्दिर भी जाती है तो बस मेरी गली से गुजरने के लिए.",
            "ये दुनियाँ के तमाम चेहरे तुम्हें गुमराह कर देंगें, 😏तुम 👈 बस मेरे दिल ❤ में रहो, यहाँ 👆 कोई आता जाता नहीं. ❌",
            "Love doesn’t need to be perfect.It needs to be true.",
            "Love means never having to say you’re sorry.",
            "\u0915\u094d\u092f\u093e \u0915\u094d\u092f\u093e \u0930\u0902\u0917 \u0926\u093f\u0916\u093e\u0924\u0940 \u0939\u0948 \u091c\u093f\u0902\u0926\u0917\u0940 \u0915\u094d\u092f\u093e \u0916\u0942\u092c \u0907\u0915\u094d\u0924\u0947\u092b\u093c\u093e\u0915 \u0939\u094b\u0924\u093e \u0939\u0948,\u092a\u094d\u092f\u093e\u0930 \u092e\u0947\u0902 \u090a\u092e\u094d\u0930 \u0928\u0939\u0940 \u0939\u094b\u0924\u0940 \u092a\u0930 \u0939\u0930 \u090a\u092e\u094d\u0930 \u092e\u0947\u0902 \u092a\u094d\u092f\u093e\u0930 \u0939\u094b\u0924\u093e \u0939\u0948.",
            "\u0916\u0941\u0926 \u0939\u0940 \u0926\u0947 \u091c\u093e\u0913\u0917\u0947 \u0924\u094b \u092c\u0947\u0939\u0924\u0930 \u0939\u0948..!\u0935\u0930\u0928\u093e \u0939\u092e \u0926\u093f\u0932 \u091a\u0941\u0930\u093e \u092d\u0940 \u0932\u0947\u0924\u0947 \u0939\u0948\u0902..! \ud83d\ude0f",
    };
    /**
     * The array the list currently shows, empty until onCreateView assigns Love to it. The touch
     * listener indexes it by adapter position, so it must match the adapter's contents item for
     * item.
     */
    public static String Lines[] = {};
    ADPTextLove aDPText;
    RecyclerView recyclerView;
    /**
     * The row view and adapter position found for the last tap, kept as fields but only used
     * inside the touch listener.
     */
    View ChildView1;
    int rvimPosition1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.video_list, container, false);

        TAG = this.getClass().getName();
        // Held statically so CliclItems, setClipboard and ShareText can show toasts, reach the
        // clipboard and start activities without an instance.
        context = getActivity();

        recyclerView = view.findViewById(R.id.recycler_view);
        // This shares the Love array reference rather than copying it, so Lines[i] and Love[i] are
        // the same string.
        Lines = Love;
        // Must run after recyclerView is found and Lines is assigned, since it reads both.
        SetRecyce();
        return view;
    }

    /**
     * Builds the list with a vertical LinearLayoutManager, a new adapter filled from Lines, and a
     * touch listener that records taps. Each onCreateView builds a new RecyclerView, so each call
     * adds exactly one listener to that fresh view.
     */
    private void SetRecyce() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        aDPText = new ADPTextLove(getActivity());
        recyclerView.setAdapter(aDPText);
        aDPText.addAll(Lines);
        // Signals that the whole data set changed so the rows added above get bound and drawn.
        aDPText.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Only onSingleTapUp returns true, so gestureDetector.onTouchEvent reports true just
            // for the up event of a single tap. Down, scroll and fling events return false and do
            // not change the selection.
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Null when the touch lands on empty space with no row under it, for example below
                // the last row. The check on the next line then skips the update.
                ChildView1 = rv.findChildViewUnder(e.getX(), e.getY());
                if (ChildView1 != null && gestureDetector.onTouchEvent(e)) {
                    // Converts the touched view into its index in the adapter's data. For example,
                    // a tap on the third row gives 2, so selectedText becomes Lines[2].
                    rvimPosition1 = rv.getChildAdapterPosition(ChildView1);
                    selectedText = Lines[rvimPosition1];
                }
                // Returning false never claims the gesture, so scrolling and the row's own views
                // still receive the events. RecyclerView consults item touch listeners before its
                // children, so selectedText is already updated when the row's click handling runs
                // for the same tap.
                return false;
            }

            // Called only after onInterceptTouchEvent returns true, which never happens here, so
            // it is left empty.
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * Acts on selectedText rather than on relPosition, which is only logged, so the result depends
     * on the last recorded tap. Type "2" shares the text if Utils reports a connection and
     * otherwise shows a toast. Type "3" copies the text. Any other type only logs.
     */
    public static void CliclItems(String relPosition, String type) {
        Debug.e(TAG, "CLICK selectedText-------->" + selectedText);
        Debug.e(TAG, "CLICK position-------->" + relPosition);
        Debug.e(TAG, "CLICK type-------->" + type);

        // type "1" does nothing here
        if (!type.equals("1")) {
            if (type.equals("2")) {
                // Only the share path is gated on connectivity; copying works offline.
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
     * Copies text to the system clipboard and then confirms with a toast. It uses the context
     * passed in, not the static field.
     */
    @SuppressWarnings("deprecation")
    public static void setClipboard(Context context, String text) {
        // Below API 11 only the older android.text.ClipboardManager exists, and it takes a plain
        // string. Newer versions need the text wrapped in ClipData.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Copied Text" is the clip's label for the system; the clip's content is just the
            // text argument.
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }

        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends an implicit ACTION_SEND intent with the text as EXTRA_TEXT, so the system offers apps
     * that accept text/plain.
     */
    private static void ShareText(String text) {

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");
        // The static context holds the host activity, so the intent can be started without
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(share);

    }


    /**
     * Only delegates to the superclass; the static fields keep their values after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Detaching and reattaching the fragment rebuilds its view through onCreateView, which creates
     * a new adapter and listener from Lines. commit is asynchronous, so the rebuild happens on a
     * later pass of the main thread.
     */
    private void refresh() {
        getFragmentManager()
                .beginTransaction()
                .detach(this)
                .attach(this)
                .commit();
    }

    /**
     * Adds no behaviour of its own; the list is not reloaded when the fragment becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
