/*
 * Shows one numbered text record, looked up by an integer id and a type string, as a scrolling
 * list of HTML cards that mix Arabic, English and Persian lines according to three language
 * switches in preferences. onCreate loads the record from DBAdapter, logs it as last seen and
 * checks whether neighbouring ids exist. It then builds the cards on an AsyncTask behind a modal
 * progress dialog: sermons are split from the record's own tagged text, and other types are read
 * from a raw resource. Building the cards also fills cnt_ar, cnt_fa and cnt_en, which the share
 * actions send. Floating buttons bookmark the record, jump to the top and open a share panel, and
 * the arrow buttons replace this screen with the neighbouring id.
 */
package ir.pelrotro.nahjolbalaghe_full.Act_dtl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters.CardsAdapter;
import ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters.Sh_Hekmat;
import ir.pelrotro.nahjolbalaghe_full.R;
import ir.pelrotro.nahjolbalaghe_full.other.DBAdapter;
import ir.pelrotro.nahjolbalaghe_full.other.Extra;
import ir.pelrotro.nahjolbalaghe_full.other.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class AboutActivity extends BaseActivity {
    /**
     * Intent extra key for the record id; the arrow handlers write the same literal directly.
     */
    public static final String HKM_ID = "hekmat_id";
    FloatingActionButton fab_fav, fab_share, fab_up;
    SharedPreferences shp;
    LinearLayout ll_share;
    /**
     * The record on screen, set once in onCreate; navigation, titles, sharing and bookmarking all
     * read its id and fields.
     */
    Sh_Hekmat thisHkmt;
    /**
     * Text size in sp from the "SLIDER_SIZE" preference, used for the title and passed to the card
     * adapter.
     */
    int TxtSize;
    /**
     * Plain share texts per language, empty until the card builder runs; the share methods read
     * them as they stand at click time.
     */
    String cnt_ar = "", cnt_fa = "", cnt_en = "";
    DBAdapter db;
    ImageView right_dr, left_dr;
    public static boolean isBottom;
    /**
     * TYPE is the record kind from the intent; "T_SERMON", "T_LETTER" and "T_SAYING" each change
     * behaviour below. LANG_TITLE picks the UI string set.
     */
    String TYPE, LANG_TITLE;
    // string const
    String fav_txt, share_txt, shAr_txt, ndNet_txt, nofav_txt, nxt_txt, per_txt, nextStp_txt, hidBtn_txt;
    RecyclerView rc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.rtl, R.anim.ltr); // load animation
        setContentView(R.layout.activity_about);
        Bundle b = getIntent().getExtras();
        // getExtras() is read without a null check, so the launching intent must carry extras
        // including "TYPE".
        TYPE = b.getString("TYPE");
        fab_fav = findViewById(R.id.fab_fav);
        fab_up = findViewById(R.id.fab_up);
        ll_share = findViewById(R.id.ll_share);


        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));

        shp = getSharedPreferences("stng", MODE_PRIVATE);
        TxtSize = shp.getInt("SLIDER_SIZE", 15);
        // LANG_TITLE has to be set before setLangStrings, which branches on it.
        LANG_TITLE = Extra.getLangTitle(this);
        setLangStrings();

        mBackground = findViewById(R.id.image);
        // Picks one of five background images at random on each launch.
        switch (new Random().nextInt(5)) {
            case 0:
                mBackground.setImageResource(R.mipmap.bg_sfr);
                break;
            case 1:
                mBackground.setImageResource(R.mipmap.bg_y);
                break;
            case 2:
                mBackground.setImageResource(R.mipmap.bg_d);
                break;
            case 3:
                mBackground.setImageResource(R.mipmap.bg_s);
                break;
            case 4:
                mBackground.setImageResource(R.mipmap.bg_ch);
                break;
        }
        moveBackground();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DBAdapter(this);

        // Falls back to id 0 when the extra is missing.
        int HkmtID = getIntent().getIntExtra(HKM_ID, 0);

        // The database stays open only for these four calls; neighbour existence is checked here,
        // before layout, so the arrows can be hidden below.
        db.open();
        thisHkmt = db.getItem(HkmtID, TYPE);
        db.insertLastSeen(thisHkmt, TYPE);
        boolean hasPrevious = db.hasItem(previousId(), TYPE);
        boolean hasNext = db.hasItem(nextId(), TYPE);
        db.close();


        // Card building can read a raw file and parse HTML, so it runs off the UI thread. thisHkmt
        // is already loaded at this point, which the background work relies on.
        new AsyncTask<String, String, List<String>>() {

            private MaterialDialog md;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is not cancelable and stays up until onPostExecute has installed the
                // adapter.
                md = new MaterialDialog.Builder(AboutActivity.this).title("\u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f").
                        content("please waite\n\u0623\u0631\u062c\u0648 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631...").progress(true, 0).cancelable(false)
                        .show();

            }

            @Override
            protected List<String> doInBackground(String... params) {
                // Runs on the background thread and also fills the cnt_* share fields as a side
                // effect.
                return AllinOne(TYPE);
            }

            @Override
            protected void onPostExecute(List<String> result) {


                super.onPostExecute(result);
                // The adapter is created only once, with the full list and the current text size.
                CardsAdapter adapter = new CardsAdapter(result, TxtSize);
                rc.setAdapter(adapter);
                md.dismiss();

            }
        }.execute();


        // Waits for the first layout so that the toolbar and button heights are known.
        fab_fav.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so it runs once; otherwise it would reposition the
                // button on every layout pass. Before Jelly Bean only the older method name
                // exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    fab_fav.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    fab_fav.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Centres the bookmark button on the toolbar's bottom edge: a 168px toolbar and a
                // 112px button give y = 168 - 56 = 112.
                fab_fav.setY(toolbar.getHeight() - fab_fav.getHeight() / 2);

            }
        });

        rc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position of the first visible card, or -1 when the list is empty.
                int r = ((LinearLayoutManager) rc.getLayoutManager()).findFirstVisibleItemPosition();

                // While the first card is in view (or the list is empty) the buttons stay shown.
                // Further down they show only while scrolling up (dy < 0); dy of zero counts as
                // hiding.
                if (r < 1) {
                    showFab(true);

                } else
                    showFab(!(dy >= 0));

            }
        });


        // Bookmark state is stored as an int; only 1 gives the filled icon.
        if (thisHkmt.getfav() == 1) {
            fab_fav.setImageResource(R.mipmap.ic_bookmark_white_24dp);
        } else {
            fab_fav.setImageResource(R.mipmap.ic_bookmark_outline_white_24dp);
        }


        setTitle();
        right_dr = findViewById(R.id.right_dr);
        left_dr = findViewById(R.id.left_dr);
        // An arrow whose id has no row is hidden (id 1 has no previous). The help tour only runs
        // when both arrows are visible.
        if (!hasPrevious) {
            left_dr.setVisibility(View.GONE);
        }
        if (!hasNext) {
            right_dr.setVisibility(View.GONE);
        }
        // nxt_txt and the other tour strings were set by setLangStrings earlier in onCreate, and
        // both arrows are assigned just above, so this call must stay after them.
        if (hasPrevious && hasNext) {
            showHelp();
        }
        fab_share = findViewById(R.id.fab_shareAll);
        fab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The share panel replaces the up and share buttons while it is open;
                // onCloseShareClick brings them back.
                fab_up.hide();
                fab_share.hide();

                ll_share.setVisibility(View.VISIBLE);
                // The panel is made visible but transparent first, so that it takes part in layout
                // and has a real height by the time the delayed step runs.
                ll_share.setAlpha(0.f);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Starts the panel one full height below its place, then slides it to 0
                        // and fades it in over 200 ms.
                        ll_share.setTranslationY(ll_share.getHeight());

                        ll_share.animate().translationY(0)
                                .alpha(1.f)
                                .setDuration(200)
                                .setListener(null)
                                .start();
                    }
                }, 50);

            }
        });


    }

    /**
     * Also called with a null view from showFab, so it must not use its argument. The buttons
     * reappear at once, and the panel is only set to GONE after its 200 ms slide-down ends.
     */
    public void onCloseShareClick(View view) {
        ll_share.animate().translationY(ll_share.getHeight())
                .alpha(0.f)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ll_share.setVisibility(View.GONE);
                    }
                }).start();
        fab_up.show();
        fab_share.show();
    }


    /**
     * Starts a fresh instance for previousId() with the same TYPE and finishes this one, so
     * repeated paging does not grow the back stack.
     */
    public void OnLeftClick(View v)

    {
        Log.d("thisHkmt.getId()", "thisHkmt.getId()" + thisHkmt.getId());
        Intent intent = new Intent(AboutActivity.this, AboutActivity.class);
        intent.putExtra("hekmat_id", previousId());
        intent.putExtra("TYPE", TYPE);
        startActivity(intent);
        finish();

    }

    /**
     * Same as OnLeftClick, but uses nextId().
     */
    public void OnRightClick(View v) {
        Log.d("thisHkmt.getId()", "thisHkmt.getId()" + thisHkmt.getId());
        Intent intent = new Intent(AboutActivity.this, AboutActivity.class);
        intent.putExtra("hekmat_id", nextId());
        intent.putExtra("TYPE", TYPE);
        startActivity(intent);
        finish();
    }

    /**
     * For "T_SAYING", ids 1111 to 1119 sit between 260 and 261, so going back runs 261, 1119,
     * 1118, …, 1111, 260. Every other case is simply id - 1, which can reach 0 from id 1.
     */
    private int previousId() {
        if (TYPE.equals("T_SAYING") && thisHkmt.getId() == 1111) {
            return 260;
        } else if (TYPE.equals("T_SAYING") && thisHkmt.getId() == 261) {
            return 1119;
        }
        return thisHkmt.getId() - 1;
    }

    // This mirrors previousId: 260 goes forward to 1111, and 1119 goes forward to 261.
    private int nextId() {
        if (TYPE.equals("T_SAYING") && thisHkmt.getId() == 260) {
            return 1111;
        } else if (TYPE.equals("T_SAYING") && thisHkmt.getId() == 1119) {
            return 261;
        }
        return thisHkmt.getId() + 1;
    }


    /**
     * Reads the title language from the "usrLang" preferences, which is a separate value from
     * LANG_TITLE. With an unknown preset, only the prefix from Extra.IdHekmatToTitle is shown,
     * with no ": title" part.
     */
    private void setTitle() {
        TextView tv = findViewById(R.id.title);
        SharedPreferences shp = getSharedPreferences("usrLang", MODE_PRIVATE);
        String LANG_PRESET = shp.getString("KEY_LANG_TITLE", "fa_title");

        // The font is loaded from assets on each call.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/IRANSansLight.ttf");
        String title_txt = Extra.IdHekmatToTitle(thisHkmt.getId(), LANG_PRESET, TYPE);

        if (LANG_PRESET.equals("fa_title")) {
            title_txt += ": " + thisHkmt.getFA_title();
        } else if (LANG_PRESET.equals("ar_title")) {
            title_txt += ": " + thisHkmt.getAR_title();
        } else if (LANG_PRESET.equals("en_title")) {
            title_txt += ": " + thisHkmt.getEN_title();
        }
        // Extra.changeNumber is applied to every title except the English one.
        if (!LANG_PRESET.equals("en_title")) {
            title_txt = Extra.changeNumber(title_txt);
        }


        tv.setText(title_txt);
        // setTextSize with a single float is in sp.
        tv.setTextSize(TxtSize);
        tv.setTypeface(typeface);
        // A TextView needs the selected state for marquee scrolling of a long title.
        tv.setSelected(true);


    }

    /**
     * Showing brings the share button back only if the share panel is closed. Hiding also closes
     * an open panel. The up button is not touched here.
     */
    private void showFab(boolean state) {
        if (state) {
            if (ll_share.getVisibility() != View.VISIBLE)
                fab_share.show();

            fab_fav.show();
        } else {
            fab_fav.hide();
            if (ll_share.getVisibility() == View.VISIBLE) {
                onCloseShareClick(null);
            }

            fab_share.hide();


        }
    }

    private boolean fabsVisibilityInverse() {
        // isOrWillBeHidden also counts a hide animation still in progress as hidden.
        return fab_fav.isOrWillBeHidden();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // On Honeycomb or newer, slowly fade in the background photo.
        if (Utils.hasHoneycomb()) {
            final ImageView backgroundImage = findViewById(R.id.image);
            // animate() starts by itself on the next frame, so no start() call is needed. The
            // extra 250 ms delay is applied only on ICS or newer.
            backgroundImage.setAlpha(0f);
            ViewPropertyAnimator propertyAnimator = backgroundImage.animate();
            propertyAnimator.alpha(1f);
            if (Utils.hasICS()) {
                propertyAnimator.setStartDelay(250);
            }
            propertyAnimator.setDuration(1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Zero animations switch off the exit transition when leaving this screen.
        overridePendingTransition(0,
                0);
    }

    /**
     * The bookmark is flipped in memory and on the icon first, then saved with updateFavHekmat.
     * The database is opened only for that write.
     */
    public void onFavClick(View v) {
        if (thisHkmt.getfav() == 1) {
            thisHkmt.setfav(0);
            fab_fav.setImageResource(R.mipmap.ic_bookmark_outline_white_24dp);

            Snack(nofav_txt).show();
        } else {
            thisHkmt.setfav(1);
            fab_fav.setImageResource(R.mipmap.ic_bookmark_white_24dp);

            Snack(fav_txt).show();
        }
        db.open();
        db.updateFavHekmat(thisHkmt, TYPE);
        db.close();

    }


    public void onUpClick(View v) {
        // Posting defers the scroll until after any pending layout of the list.
        rc.post(new Runnable() {
            @Override
            public void run() {
                // Scroll to top
                rc.scrollToPosition(0);
            }
        });
    }

    public void ShareFa(View v) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // Html.fromHtml strips the markup from the share text. The message is the Persian-style
        // title prefix, a newline, then the text. Before the cards have been built, cnt_fa is
        // still "", so only the prefix is sent.
        String cnt = Extra.IdHekmatToTitle(thisHkmt.getId(), "fa_title", TYPE) + "\n" + Html.fromHtml(cnt_fa);
        sendIntent.putExtra(Intent.EXTRA_TEXT, cnt);
        // The same fixed subject is used for all four share actions.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0646\u0647\u062c \u0627\u0644\u0628\u0644\u0627\u063a\u0647");
        startActivity(Intent.createChooser(sendIntent, share_txt));
    }

    public void ShareAr(View v) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // Same as ShareFa, but with the Arabic prefix and text.
        String cnt = Extra.IdHekmatToTitle(thisHkmt.getId(), "ar_title", TYPE) + "\n" + Html.fromHtml(cnt_ar);
        sendIntent.putExtra(Intent.EXTRA_TEXT, cnt);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0646\u0647\u062c \u0627\u0644\u0628\u0644\u0627\u063a\u0647");
        startActivity(Intent.createChooser(sendIntent, share_txt));

    }


    public void ShareEn(View v) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // Same as ShareFa, but with the English prefix and text.
        String cnt = Extra.IdHekmatToTitle(thisHkmt.getId(), "en_title", TYPE) + "\n" + Html.fromHtml(cnt_en);
        sendIntent.putExtra(Intent.EXTRA_TEXT, cnt);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0646\u0647\u062c \u0627\u0644\u0628\u0644\u0627\u063a\u0647");
        startActivity(Intent.createChooser(sendIntent, share_txt));

    }

    public void ShareAll(View v) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // Joins the three language blocks in the order Persian, Arabic, English, each as a title
        // prefix plus text.
        String cnt = Extra.IdHekmatToTitle(thisHkmt.getId(), "fa_title", TYPE) + "\n" + Html.fromHtml(cnt_fa);
        cnt += "\n" + Extra.IdHekmatToTitle(thisHkmt.getId(), "ar_title", TYPE) + "\n" + Html.fromHtml(cnt_ar);
        cnt += "\n" + Extra.IdHekmatToTitle(thisHkmt.getId(), "en_title", TYPE) + "\n" + Html.fromHtml(cnt_en);
        sendIntent.putExtra(Intent.EXTRA_TEXT, cnt);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0646\u0647\u062c \u0627\u0644\u0628\u0644\u0627\u063a\u0647");
        startActivity(Intent.createChooser(sendIntent, share_txt));

    }

    /**
     * Returns the snackbar unshown, so callers must call show(). It is anchored on rl_bg, and its
     * text uses the app font at 18 sp.
     */
    public Snackbar Snack(String txt) {
        RelativeLayout rl = findViewById(R.id.rl_bg);
        Snackbar snackbar = Snackbar
                .make(rl, txt, Snackbar.LENGTH_SHORT);
        View snackbarLayout = snackbar.getView();
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/IRANSansLight.ttf");
        textView.setTypeface(typeface);
        textView.setTextSize(18);
        // The cast assumes the snackbar view is placed in a FrameLayout parent; a different parent
        // would throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        snackbarLayout.setLayoutParams(params);

        return snackbar;
    }


    /**
     * Each tagged text is split on "</br>", and the Persian line count sets the number of rows.
     * Index -1 produces the red title card. Arabic and English lines are added only while they
     * exist: with 3 Persian and 2 Arabic lines, row 2 holds Persian alone.
     */
    private List<String> AllinOneSermons() {
        String[] LET_FA_line = thisHkmt.getFa_cnt_wtag().split("</br>");
        String[] LET_AR_line = thisHkmt.getAr_cnt_wtag().split("</br>");
        String[] LET_EN_line = thisHkmt.getEn_cnt_wtag().split("</br>");

        int i;

        List<String> cardsAdptrLst = new ArrayList<>();

        String fonted_txt;

        for (i = -1; i < LET_FA_line.length; i++) {
            fonted_txt = "";


            if (LET_AR_line.length > i) {
                // Each of the three language switches defaults to on when the preference is
                // missing.
                if (shp.getBoolean("is_ar", true)) {
                    if (i == -1) {
                        fonted_txt += "<b><font color=\"red\">" + thisHkmt.getAR_title() + "</font></b><br/>";


                    } else {
                        fonted_txt += "<b>" + LET_AR_line[i] + "</b><br/>";
                    }
                }
            }

            if (LET_EN_line.length > i) {
                if (shp.getBoolean("is_en", true)) {
                    if (i == -1) {
                        fonted_txt += "<font color=\"red\">" + thisHkmt.getEN_title() + "</font><br/>";

                    } else {
                        fonted_txt += LET_EN_line[i] + "<br/>";
                    }
                }
            }
            if (shp.getBoolean("is_fa", true)) {
                if (i == -1) {
                    fonted_txt += "<font color=\"red\">" + thisHkmt.getFA_title() + "</font><br/>";
                } else {
                    // Persian lines are indexed without a length check, which holds because the
                    // loop bound comes from LET_FA_line.
                    fonted_txt += LET_FA_line[i];
                }
            }
            // A row is kept only if some visible text remains after the markup is removed, so rows
            // with every language switched off are dropped. The stored card keeps its markup.
            String htmlFormattedText = Html.fromHtml(fonted_txt).toString().trim();
            if (htmlFormattedText.length() > 0) {
                cardsAdptrLst.add(fonted_txt);
            }
            // The share texts restart from the titles at index -1. Each later line is added after
            // a space, whether or not its language is switched on for display.
            if (i == -1) {
                cnt_ar = thisHkmt.getAR_title() + "\n";
                cnt_fa = thisHkmt.getFA_title() + "\n";
                cnt_en = thisHkmt.getEN_title() + "\n";

            } else {
                if (LET_AR_line.length > i) {
                    cnt_ar += " " + LET_AR_line[i];
                }
                cnt_fa += " " + LET_FA_line[i];
                if (LET_EN_line.length > i) {
                    cnt_en += " " + LET_EN_line[i];
                }
            }

        }

        return cardsAdptrLst;
    }

    /**
     * Sermons take their text from the record itself. Other types read a raw resource named "ltr"
     * plus the id for "T_LETTER", or "syng" plus the id otherwise; for example, letter 12 uses
     * "ltr12". Read failures are logged, and whatever cards were built so far are returned.
     */
    public List<String> AllinOne(String TYPE) {
        if (TYPE.equals("T_SERMON")) {
            return AllinOneSermons();
        }
        List<String> cardsAdptrLst = new ArrayList<>();

        String fonted_txt = "";
        InputStream inLet = null;
        int res_srcLet;

        try {
            String t = "ltr";
            if (!TYPE.equals("T_LETTER")) {
                t = "syng";
            }
            res_srcLet = getResources().getIdentifier(t + thisHkmt.getId(), "raw", getPackageName());
            Log.d("DBAdapter", t + thisHkmt.getId());
            inLet = getResources().openRawResource(res_srcLet);
            int size = inLet.available();
            byte[] buffer = new byte[size];
            int a = inLet.read(buffer);
            while (a != -1) {
                a = inLet.read(buffer);
            }
            String txtLet = new String(buffer);
            // Each U+200F character is turned into a space before splitting.
            txtLet = txtLet.replaceAll("\u200F", " ");
            String[] lines;
            // Lines are split on "<br/>" when the file contains it, and on newlines otherwise.
            if (txtLet.contains("<br/>")) {
                lines = txtLet.split("<br/>");
            } else {
                lines = txtLet.split("\n");
            }

            // lines come in groups of three: Arabic, English, Persian
            int i, j;
            for (i = 0, j = 1; i < lines.length; i++) {

                // j tracks the position inside the group (1, 2 or 3), and only lines whose
                // language switch is on are appended.
                if (j == 1 && shp.getBoolean("is_ar", true) || j == 2 && shp.getBoolean("is_en", true) || j == 3 && shp.getBoolean("is_fa", true)) {
                    // Number conversion uses i % 3, so it applies to the first and third line of
                    // each group. The third line also has two code points swapped for others.
                    if (i % 3 == 0 || i % 3 == 2) {
                        lines[i] = Extra.changeNumber(lines[i]);
                    }
                    if (i % 3 == 2) {
                        lines[i] = lines[i].replaceAll("\u0643", "\u06a9").replaceAll("\u064a", "\u06cc");
                    }
                    fonted_txt += lines[i];
                }

                // The third line closes a card. Breaks are collapsed, triple first, then double,
                // so an English line switched off turns "a<br/><br/>f<br/>" into "a<br/>f<br/>".
                // With all three languages off, the card is still added as a lone "<br/>". Lines
                // after the last full group of three never form a card.
                if ((i + 1) % 3 == 0) {
                    fonted_txt += "<br/>";
                    Log.d(i + "<>", fonted_txt);
                    fonted_txt = fonted_txt.replaceAll("<br/><br/><br/>", "<br/>");
                    fonted_txt = fonted_txt.replaceAll("<br/><br/>", "<br/>");
                    cardsAdptrLst.add(fonted_txt);
                    fonted_txt = "";
                } else {
                    fonted_txt += "<br/>";
                }

                // The share texts take every line, in its converted form only when its language
                // was displayed. They are joined without separators.
                if (j == 1) {
                    cnt_ar += lines[i];
                } else if (j == 2) {
                    cnt_en += lines[i];
                } else if (j == 3) {
                    cnt_fa += lines[i];
                    // j wraps back to 1 after the third line. The continue skips the j++ below so
                    // the next group starts at 1.
                    j = 1;
                    continue;
                }

                j++;
            }

        } catch (IOException e) {
            Log.e("DBAdapter", e.getMessage());
        } finally {
            if (inLet != null) try {
                inLet.close();
            } catch (IOException e) {
                Log.e("DBAdapter", e.getMessage());
            }
        }

        return cardsAdptrLst;
    }

    /**
     * Any LANG_TITLE other than "en_title" or "ar_title" gets the default set. These strings feed
     * the snackbars, the share chooser title and the help tour.
     */
    private void setLangStrings() {

        if (LANG_TITLE.equals("en_title")) {

            fav_txt = "add to the favorites";
            nofav_txt = "It was deleted from favorites list.";
            shAr_txt = "share arabic text";
            ndNet_txt = "for first time internet is needed";
            nxt_txt = "Click here to view the next";
            per_txt = "Click here to view the previous";
            nextStp_txt = "next";
            hidBtn_txt = "Click on the screen to show or hide buttons.";
            share_txt = "share ...";

        } else if (LANG_TITLE.equals("ar_title")) {


            fav_txt = "\u0627\u0636\u0641 \u0627\u0644\u06cc \u0627\u0644\u0645\u0641\u0636\u0644\u0629";
            nofav_txt = "\u062a\u0645 \u062d\u0630\u0641\u0647 \u0645\u0646 \u0642\u0627\u0626\u0645\u0629 \u0645\u0641\u0636\u0644\u0629.";
            shAr_txt = "\u0633\u0647\u0645 \u0627\u0644\u0646\u0635 \u0627\u0644\u0639\u0631\u0628\u06cc";
            ndNet_txt = "\u0644\u0627\u0648\u0644 \u0627\u0644\u0645\u0631\u0629 \u0647\u0646\u0627\u06a9 \u062d\u0627\u062c\u0629 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a";
            nxt_txt = "\u0627\u0636\u063a\u0637 \u0647\u0646\u0627 \u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u0627\u0644\u0642\u0627\u062f\u0645\u0629";
            per_txt = "\u0627\u0636\u063a\u0637 \u0647\u0646\u0627 \u0644\u0645\u0634\u0627\u0647\u062f\u0629  \u0627\u0644\u0633\u0627\u0628\u0642\u0629";
            nextStp_txt = "\u0627\u0644\u062a\u0627\u0644\u064a";
            hidBtn_txt = "\u0627\u0646\u0642\u0631 \u0639\u0644\u0649 \u0627\u0644\u0634\u0627\u0634\u0629 \u0644\u0625\u0638\u0647\u0627\u0631 \u0623\u0648 \u0625\u062e\u0641\u0627\u0621 \u0623\u0632\u0631\u0627\u0631";
            share_txt = "\u0633\u0647\u0645 ...";

        } else { /* fa_LANGUAGE is default */

            fav_txt = "\u0628\u0647 \u0644\u06cc\u0633\u062a \u0646\u0634\u0627\u0646 \u062f\u0627\u0631\u0647\u0627 \u0627\u0641\u0632\u0648\u062f\u0647 \u0634\u062f";
            nofav_txt = "\u0627\u0632 \u0644\u06cc\u0633\u062a \u0646\u0634\u0627\u0646 \u062f\u0627\u0631\u0647\u0627 \u062d\u0630\u0641 \u0634\u062f";
            shAr_txt = "\u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u062a\u0646 \u0639\u0631\u0628\u06cc";
            ndNet_txt = "\u0645\u0631\u062a\u0628\u0647 \u0627\u0648\u0644\u060c \u0646\u06cc\u0627\u0632 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062f\u0627\u0631\u062f";
            nxt_txt = "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u0628\u0639\u062f\u06cc \u0627\u06cc\u0646\u062c\u0627 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f";
            per_txt = "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u0642\u0628\u0644\u06cc \u0627\u06cc\u0646\u062c\u0627 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f";
            nextStp_txt = "\u0628\u0639\u062f\u06cc";
            hidBtn_txt = "\u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0646 \u06cc\u0627 \u0645\u062e\u0641\u06cc \u0634\u062f\u0646 \u062f\u06a9\u0645\u0647 \u0647\u0627 \u0628\u0631\u0631\u0648\u06cc \u0635\u0641\u062d\u0647 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f";
            share_txt = "\u0627\u0634\u062a\u0631\u0627\u06a9 ...";
        }
    }

    private void showHelp() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        config.setDismissTextColor(getResources().getColor(R.color.colorAccent));

        // The library records that this sequence id has been shown, so the tour appears only once
        // per install; changing the id would show it again.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "131273");

        sequence.setConfig(config);

        // The tour highlights the next arrow, then the previous arrow, then the bookmark button,
        // each step using nextStp_txt as its dismiss label.
        sequence.addSequenceItem(right_dr,
                nxt_txt, nextStp_txt)
                .addSequenceItem(left_dr,
                        per_txt, nextStp_txt)
                .addSequenceItem(fab_fav,
                        hidBtn_txt, nextStp_txt)
                .start();
    }
}
