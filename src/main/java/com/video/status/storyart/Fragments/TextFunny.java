/*
 * Shows a fixed list of funny one-line texts in a vertical RecyclerView and lets the static
 * CliclItems act on whichever row was last tapped. onCreateView points Lines at the Funny array,
 * fills an ADPTextFunny adapter from it, and installs a touch listener that stores the tapped
 * row's text in the static selectedText. CliclItems then shares that text through an ACTION_SEND
 * intent or copies it to the clipboard, using the static context saved in onCreateView. Because
 * TAG, context, Lines and selectedText are static, CliclItems works only after onCreateView has
 * run, and it acts on state left by the most recently created view.
 */
package com.video.status.storyart.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.video.status.storyart.Activity.Adpter.ADPTextFunny;
import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.Common.Utils;
import com.video.status.storyart.R;

/**
 * Fragment whose list content is fixed at compile time; the instance fields serve the touch
 * listener, and the static ones are shared with the static click, clipboard and share methods.
 */
public class TextFunny extends BaseFragment  {
    /**
     * Assigned the runtime class name in every onCreateView, so it stays null until the first view
     * is created.
     */
    public static String TAG;
    ADPTextFunny aDPText;
    RecyclerView recyclerView;
    /**
     * Row view under the latest touch, overwritten on every intercepted event, including those
     * that hit no row.
     */
    View ChildView1;
    /**
     * Adapter position of the last tapped row, written only when a tap is recognised on a row.
     */
    int rvimPosition1;
    /**
     * Static so the static CliclItems can read it without a fragment reference; it keeps its value
     * when the view is rebuilt.
     */
    static String selectedText;
    /**
     * Hosting activity, stored on each onCreateView and used for toasts, clipboard access and
     * starting the share intent.
     */
    public static Context context;
    /**
     * Because it starts as an empty array, reading its length before onCreateView gives 0 rather
     * than a null dereference; onCreateView replaces it with Funny.
     */
    public static String[] Lines=new String[0];
    /**
     * Source texts in display order; a tap maps a row position straight to an index here through
     * Lines, so a tap on the third row gives position 2 and selects the string at index 2.
     */
    public static String[] Funny={"पहले सब्र का फल मीठा होता था लेकिन अब सब्र के फल की कहीं और शादी हो जाती है 😄😅😄😅",
            "प्यार ऐसे आलसी इन्सान से करो जो छोड़ कर जाने की सोच से ही थक जाये 😝😝😄😅",
            "I am not lazy, I am on energy saving mode…",
            "God is really creative, I mean.. just look at me every time!",
            "80% of boys have girlfriends.. Rest 20%  boys are having brain.",
            "कल उस लड़के को राह में पिटते देखा, जिसका स्टेटस था हम वहाँ खड़े होते है जहाँ Matter बड़े होते हैं 😄😅",
            "प्यार करने वालों की आधी ज़िन्दगी तो एक दूसरे को block unblock करने में निकल जाती है😝😝",
            "मेरी बात ध्यान से सुन , अगर तू मुझे ना मिली तो मैं मर जाऊँगा , पर किसी और पर 😂😝😂",
            "I’m not failed, Because my success is lost.!",
            "हम वो है जो कभी नहीं सुधरेंगे,या तो BLOCK कीजिए या बर्दाश्त कीजिए 😝😝😄😅",
            "जब से तुम छोड़ कर गई हो यकीन मानो life set हो गयी है मेरी 😄😅",
            "काश ! मैं गोलगप्पा ही होता , कम से कम लड़कियाँ के मुँह में पानी तो आता मुझे देखकर….😄😅😄😅",
            "मुझे तो यही सोचकर tension हो जाती है कि अगर मेरी घरवाला भी मेरी तरह कामचोर निकला तो हमारा काम कौन करेगा ?😂😜😂😜",
            "मैं भी संभाल ही लेता अपनी तन्हाई को , पर फिर मेरे दोस्त मुझे मिल गए 😕👥🍻🍺🥃🍷🥂😝😝",
            "जब तक दिल एक था एक था तब मोहब्बत भी एक से थी , अब दिल टूट गया है….. तो जितने टुकड़े उतनी मोहब्बतें 😂😝😂😝😂😝",
            "फालतू की स्टेटस छोड़िए … काम धंधे पे ध्यान दीजिए और समय पर टैक्स जमा कराइए ये 11300 करोड़ अब अपने को ही भरने है….😄😅",
            "Dear Math, please grow up and solve your own problems, I'm tired of solving them for you.",
            "I don't need a hair stylist, my pillow gives me a new hairstyle every morning.",
            "जुर्म बस इतना है मेरा साहिब 😞… मैं उसकी सहेली पे भी मरता हूँ 😄😅",
            "सबको मालूम है कि लड़कियाँ खर्चाऔर नखरे😏 बहुत करती है😄😅…. अब जब तुम लोग उनके खर्चे💰और नखरे😏 नहीं उठा सकते तो उनको अपनी Gf👫 बनाने के लिये क्यूँ मरे😍 जा रहे हो…🤔😕",
            "शायरी लिखने से लड़कियाँ impress होती है ऐसा सुना है….. चलो Valentines Day तक ये भी करके देख लेते हैं ….😏",
            "एक लड़की के आगे उसकी सहेली की तारीफ़ करना…. Petrol Pump पर सिगरेट पीने के बराबर है😂😜",
            "माना दिल समन्दर है मेरा , पर कसम आपकी मछली एक भी नहीं है 😄",
            "ये नया साल आपकी जिंदगी में धमाल मचाए 😄, आप एक GF की दुआ करो और चार आए 😂😝",
            "लोग बड़ी बेसब्री से नए साल का इंतजार क्यों करते हैं…. जबकि उखाड़ना अगले साल भी कुछ नहीं होता इनको😂😂",
            "अपने दोस्तों की हमेशा सुना करो, क्योंकि उनके घर में उनकी कोई नहीं सुनता 😂😝",
            "रास्ते पलट देते हैं हम ,जब कोई आकर यह कह दे K आगे चालान काट रहे हैं…",
            "ना ढूँढना मुझे इस दुनिया की तन्हाई में…… ठण्ड बहुत है और मैं घुसा पड़ा हूँ अपनी रजाई में😄",
            "छोटी सी बात ने दोस्त को दुश्मन बना दिया … जब मैंने बल्ब 💡 की जगह पंखा चला दिया 😅😂",
            "लडकियों को खुश रखने का तरीका …. उनकी तारीफ से ज्यादा उनकी सहेलियों की बुराई करो..😂😂",
            "सर्दियों का एक फायदा तो है…. गर्मी 😰 नहीं लगती 😂",
            "Nobody Texts Faster Than A Pissed Off Female.",
            "I Can’T Taste My Lips. Could You Do It For Me ?",
            "I Will Marry A Girl Who Looks Pretty In Aadhaar Card.",
            "As Usual, There Is A Great Woman Behind Every Idiot.",
            "स्कूल के टीचर भी भाजपा के होंगे… अब सिर्फ एक यही चीज होनी बाकी है भारत में  😅😂",
            "जो दोस्त कहा करता था ज़िन्दगी भर साथ निभाऊँगा , ट्रैफिक 🚦 पुलिस 👮 को देखते ही मुझे रास्ते में छोड़ गया 😅😅",
            "मुझे मेरी होने वाली सास 👵 की बेटी की बहुत याद आ रही है 😄😄",
            "कुछ लोग cute होकर भी सिंगल होते हैं और कुछ लोग mute होते हुए भी तीन-चार सेटिंग कर जाते हैं 😄😄",
            "पैसो💰की बात ना कर पगली😏….जितना तुने देखा नही होगा…उतना मैने उधार ले रखा है 😅😂",
            "My Boss Told Me To Have A Good Day….So I Went Home.",
            "Kiss Me If I’M Wrong But Dinosaurs Still Exist Right ?",
            "I Love You बोल दो वरना 😒…..मैं दिल्ली जाकर 🚶 साँस ले लूँगा 😌 😖",
            "दोस्तो कदर करो हमारी वरना girlfriend उठा ले जाएंगे तुम्हारी 😂😂",
            "सीखा था guitar जिसे पटाने के लिए अब आर्डर आया है उसी की शादी में बजाने के लिए 😂😂",
            "हम तो ऐसी लड़की पटायेंगे जो हो सबसे हटके ….. जिसे देखते ही दिल को लगे 440 volt के झटके 😂😂",
            "लड़कियाँ जब गाड़ी चलाती है तो ये नही देखती की सड़क पर लोग पैदल 🚶 भी चल रहै है, और जब पैदल चलती है तो ये नही देखती की सड़क पर गाड़ियाँ  🚕 भी चल रही है 😂😂",
            "प्यार हो तो Bluetooth के जैसा पास 👫 रहे तो Connected 😍, दूर गये तो “searching for new device” 😂 😂",
            "My Mom Said ” Follow Your Dreams “, So I Went Back To Bed.",
            "Q Quite Man Is A Thinking Man. A Quite Woman Is Usually Mad.",
            "I Love My Six Pack So Much. I Protect It With A Layer Of Fat.",
            "Parents spend the first part of our lives teaching us to walk and talk, and the rest of it telling us to sit down and shut up…",
            "वक्त बहुत कीमती होता है, इसलिए अपना नहीं दूसरों का बरबाद करें 😂😂",
            "When I was Born DEVIL said ohh shitt, competition",
            "दिल ❤ भी कोई खेलने की चीज है, खेलना है तो Blue Whale Game खेल 😂😂😂",
            "If Women Could Read Minds, Every Second Man Will Get Slapped.",
            "मुझे पता है कि शराब हर सवाल का जवाब नही है , पर साला पीने के बाद सवाल ही किसे याद रहता है 😂😂",
            "I Don’T Have A Bucket List But My Fucket List Is A Mile Long.",
            "एक बात समझ मे नही आ रही इतने Prince और Queen तौ मुग्लो के राज मे भी नही थे जितने आज Facebook पर राज कर रहे है 😂😂",
            "बहुत कम लोग जानते है K “set max ” में जो set है ना उसकी full form ” Suryavansham Entertainment Telivision ” है।",
            "An Apple A Day Keeps Anyone Away, If You Throw It Hard Enough.",
            "बेटी बचाओ, बेटी पढ़ाओ, और ……..इनको ढंग की ड्राइविंग भी सिखाओ…..बाल बाल बचा हूँ अभी 😂😂",
            "बड़े सुकून से जी रहा हूँ ग़ालिब एक तंग करने वाली ही दे दे मालिक",
            "It’S Better To Be Absolutely Ridiculous Than Absolutely Boring",
            "Oh! I Am Sorry. I Forgot. I Only Exist When You Need Something.",
            "I Won’T Be Impressed With Technology Until I Can Download Food.",
            "If I Had A Dollar For Every Smart Thing You’Ve Said I’D Be Poor.",
            "3 तलाक के बाद सुप्रीम कोर्ट को love you as a friend पर भी सुनवाई करनी चाहिए",
            "लड़कियाँ कहती हैं कि सभी लड़के पागल होते है,फिर कहती हैं “हम लड़कों से कम हैं क्या ?” 😂😂",
            "Twinkle Twinkle little star एक और Friend zone कर गई यार  😂😂",
            "Dear Girls कितना भी Makeup 💄💅 कर लो, आजकल के बच्चे एक नजर में देखकर बता सकते है दीदी बोलना है या आंटी 😎😁😁",
            "अगर दर्द भरे गाने 🎶 सुनकर भी आपको दर्द ना हो तो समझ लो आप दोबारा प्यार ❤करने के लिए तैयार हो चुके हो…😂😂😂😂",
            "उसको पटना भी नहीं है और दिन भर फोन 📱से हटना भी नहीं है 😂😂",
            "ये मोहब्बत नहीं, उसूल-ए-वफ़ा है ऐ दोस्त, हम जान तो दे देंगे जान का नंबर नहीं देंगे 😂😂",
            "हम तन्हा ही चले थे ज़िन्दगी का दही जमाने। रास्ते में बुँदियाँ मिलती गईं और ज़िन्दगी का रायता बन गया 😂😂",
            "I Am Currently Experiencing Life At The Rate Of 15 Wtf’S Every Hours.",
            "Dear I Know We Had Problems When I Was Younger….But I Love You Now.",
            "अगर आप किसी से चैट करते वक्त 10% बैटरी🔋 वार्निंग को भी seriously नही लेते हो तो, समझो आप समुद्र के बीचोंबीच बर्बादी का झूला झूल रहे हो 😁 😁",
            "कुछ लड़कियाँ बहुत सुंदर होने के बाद भी घमंड नहीं करती… और कुछ चुड़ैलों का तो वहम जाता ही नहीं😂😂",
            "अपने देश में राय देने वालों की कोई कमी नहीं है इस पर आपकी क्या राय है 😂 😂",
            "हमारे देश का सबसे बड़ा अंधविश्वास , लड़के की शादी करवा दो वो सुधर जाएगा 😀😄",
            "कुछ लोगों की मोहब्बत भी सरकारी होती हैं, ना तो फ़ाइल आगे बड़ती हैं, ना ही मामला बंद होता हैं..😁😁😁",
            "कश्मीर जैसी हो गई है जिंदगी..खूबसूरत तो बहुत है..पर बवाल ही बवाल है..😀😄…",
            "पहले 2 साल लड़की को प्रपॉज करने के लिए भागो 🏃 … फिर ब्रेकअप 💔 ना करने कि मिन्नते करो..आधे लड़को की जिंदगी तो ऐसे ही Namaste London बनी हुई है",
            "Marriage Lets You Annoy One Special Person For The Rest Of Your Life.",
            "No. I Am Not Single. I Am In A Long Distance Relationship Because My Future Boyfriend Lives In Future.",
            "It Takes Real Skill To Choke On Air, Fall Up Stairs &amp; Trip Over Completely Nothing. I Have That Skill.",
            "ज़िन्दगी मे सबसे ज़्यादा खुशी to तब मिलती है जब Mummy कहती है दिमाग तो बहुत है इसका बस पढ़ता ही नही है.",
            "Life is too short smile while u still have teeth.",
            "बचपन ” Handwriting ” सुधारने में गुज़र गया Aur ज़िन्दगी “keyboard ” पर बीत रही है।",
            "Behind every successful man, there is a surprised woman…",
            "तेरी smile confuse Kar देती है , साला पूरा दिन समझ नहीं आता कि ” हँस कर देख रही थी “, या ” देख कर हँस रही थी “",
            "मैंने उसे बताया था कि Psychology में P साइलेंट होता है…और उसने इसे Pyaar में अप्लाई किया ..😂 अब हम अच्छे दोस्त 👫हैं..😕😁",
            "I love my job only when I am on Holiday…..",
            "किसी ने मुझे बताया कि पक्षियों 🐤के लिए पानी रखने से अच्छी पत्नी मिलती …. तब से पक्षियों🐤 के लिए बर्तन में रूह आफ़ज़ा 🍷बना के रख रहा हूँ 😁😁😁😁",
            "दुनिया Ki सारी खुशियाँ एक तरफ ….. और phone की 100 % battery की ख़ुशी एक तरफ",
            "आजकल प्राईवेट स्कुल की मैडम की उम्र इतनी कम हो गई है कि बच्चे सीधे पटाने के जुगाड़ मे लग जाते है 😁",
            "Girls use photoshop to look beautiful.. &amp; Boys use photoshop to show their creativity…",
            "दुनिया में हर इंसान का अलग नाम है, लेकिन जब हम भीड़ में आवाज लगाते हैं..”अबे कमीने” कसम से 10 में से 8 लोग पलटकर देखते हैं..😁😁😁",
            "ब्रेकअप 💔 वाली लड़की दुम कुचली हुई नागिन 🐍 की तरह होती है घायल भले हो मगर जहर पूरा होता है..😁 😁"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching (false), because the fragment manager adds the returned view
        // to container itself.
        View v = inflater.inflate(R.layout.video_list, container, false);
        TAG=getClass().getName();
        context = getActivity();

        recyclerView = v.findViewById(R.id.recycler_view);
        // Assigns the array reference, not a copy, so Lines and Funny are the same object
        // afterwards.
        Lines=Funny;


        // Must run after recyclerView is found and Lines is set, because it reads both.
        SetRecyce();
        return v;
    }
    private void SetRecyce() {

        // A LinearLayoutManager with its default orientation stacks the rows vertically, one text
        // per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        aDPText = new ADPTextFunny(getActivity());
        recyclerView.setAdapter(aDPText);
        // Rows come from Lines, the same array the touch handler indexes, so row positions match
        // Lines indices as long as the adapter keeps the order it is given.
        aDPText.addAll(Lines);
        aDPText.notifyDataSetChanged();

        // Remember the text of the tapped row for the share/copy actions
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Only onSingleTapUp reports true; the other callbacks keep the
            // SimpleOnGestureListener default of false, so onTouchEvent returns true on the
            // release of a plain tap but not on the down event, a scroll or a fling.
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                // Finds the row under the touch point in RecyclerView coordinates; a touch on
                // empty space between or below rows gives null.
                ChildView1 = rv.findChildViewUnder(e.getX(), e.getY());

                // Because && skips the detector when ChildView1 is null, it only sees events that
                // land on a row, and the selection changes only on the event it reports as a
                // completed single tap.
                if (ChildView1 != null && gestureDetector.onTouchEvent(e)) {

                    // The adapter position, not the layout position, is used so it indexes the
                    // data behind the row.
                    rvimPosition1 = rv.getChildAdapterPosition(ChildView1);

                    // Example: releasing a tap on the fifth row gives position 4, and selectedText
                    // becomes Lines[4].
                    selectedText = Lines[rvimPosition1];
                }

                // Returning false never claims the gesture. Scrolling keeps working, and the row's
                // own views still receive the touch after selectedText has been updated here.
                return false;
            }

            // Left empty: RecyclerView forwards events here only after onInterceptTouchEvent
            // returns true, which this listener never does.
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            // Nothing to reset, since the listener tracks no gesture of its own beyond the
            // detector.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

    }

    /**
     * Acts on the text of the most recently tapped row, not on po, which is only logged. Before
     * any tap, selectedText is null. type must not be null. "1" does nothing, "2" shares only
     * while a connection is reported, "3" copies, and any other value is ignored.
     */
    public static void CliclItems(String po,String type) {
        // All three values are logged on every call before any branch, including for type values
        // that do nothing.
        Debug.e(TAG, "CLICK selectedText-------->" + selectedText);
        Debug.e(TAG, "CLICK position-------->" + po);
        Debug.e(TAG, "CLICK type-------->" + type);
        // The comparison is on string content and case-sensitive, so values such as "01" or " 2"
        // match no branch and nothing happens.
        if (type.equals("1")) {

        } else if (type.equals("2")) {
            // Sharing is gated on the connection check even though ShareText itself only starts an
            // activity; without a connection the user gets a short toast instead.
            if (Utils.isInternetConnected(context)) {
                ShareText(selectedText);
            } else {
                Toast.makeText(context, "Please Connect the Internet.", Toast.LENGTH_SHORT).show();
            }

        } else if (type.equals("3")) {
            // Copying has no connection check and passes the static context, so it also needs
            // onCreateView to have run.
            setClipboard(context, selectedText);

        }
    }
    /**
     * Writes text to the system clipboard with the API that fits the running platform level, then
     * confirms with a toast; the deprecation warning is suppressed because the older branch uses
     * the legacy clipboard class.
     */
    @SuppressWarnings("deprecation")
    public static void setClipboard(Context context, String text) {
        // Below API 11 (Honeycomb) only the android.text ClipboardManager exists, and it takes
        // plain text directly.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // From API 11 the text is wrapped in a ClipData labelled "Copied Text"; the label
            // names the clip and is not part of the pasted content.
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
        // Shown after the clipboard write on both branches.
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();

    }
    /**
     * Shares the row's text as plain text.
     */
    private static void ShareText(String text) {

        // An implicit ACTION_SEND intent with type text/plain lets the system offer any app that
        // accepts shared plain text.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // Started from the static context, which holds the activity, so no new-task flag is
        // needed.
        context.startActivity(sendIntent);
    }
    @Override
    public void onDestroy() {
        // Only delegates; the static fields keep their values after the fragment is destroyed.
        super.onDestroy();
    }

    private void refresh() {
        // Detaching and reattaching in one transaction tears down and rebuilds this fragment's
        // view, so onCreateView runs again and rebuilds the adapter and touch listener, while
        // selectedText keeps its last value.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards the visibility hint; visibility changes neither the list nor the
        // selection.
        super.setUserVisibleHint(isVisibleToUser);
    }

}
