/*
 * Main menu screen that labels itself in English, Arabic or, for any other language key, Persian,
 * using the key from Extra.getLangTitle. It shows item and favourite counts for sermons, letters
 * and sayings, a recently seen list, and a search overlay that queries all three categories. When
 * the database has no sermon rows at creation, the bundled database is copied from assets and the
 * last-seen table is created before counting. onResume reloads the counts and recent items each
 * time the screen returns, so changes made in ListActivity or FavActivity appear. Click handlers
 * open list screens with a TYPE extra, an about dialog and a settings dialog backed by the "stng"
 * preferences.
 */
package ir.pelrotro.nahjolbalaghe_full;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters.SctIndxr_HekmatAdapter;
import ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters.Sh_Hekmat;
import ir.pelrotro.nahjolbalaghe_full.other.DBAdapter;
import ir.pelrotro.nahjolbalaghe_full.other.Extra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SelectSubjActivity extends AppCompatActivity {
    /**
     * Loaded from assets in onCreate and applied to the about and settings dialogs and the
     * settings checkboxes.
     */
    public Typeface font;
    /**
     * Opened and closed around each batch of queries rather than held open for the activity's
     * lifetime.
     */
    DBAdapter db;
    MaterialSearchView searchView;
    RecyclerView rc_srch;
    public AppBarLayout appbar;
    public Toolbar toolbar;
    /**
     * Category keys passed to DBAdapter queries, sent to ListActivity as the TYPE extra and
     * stamped on search results through setextera.
     */
    public static final String T_SERMON = "T_SERMON";
    public static final String T_SAYING = "T_SAYING";
    public static final String T_LETTER = "T_LETTER";
    /**
     * Not a category: passed as the second argument to the title setters and as the mode of both
     * SctIndxr_HekmatAdapter instances.
     */
    public static final String T_LAST_SEEN = "T_LAST_SEEN";
    /**
     * Compared with "en_title" and "ar_title" in every localized branch; any other value takes the
     * Persian branch. It is also the language argument to getLastSeens.
     */
    String LANG_TITLE;
    RecyclerView rcntList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subj);
        appbar= findViewById(R.id.appbar);
        toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        db=new DBAdapter(this);
        font= Typeface.createFromAsset(getResources().getAssets(),"fonts/IRANSansLight.ttf");
        TextView title= findViewById(R.id.title);
        TextView txtLstSeen= findViewById(R.id.txtLastSeen);

        TextView noItmView = findViewById(R.id.noItmTxt);
        rcntList = findViewById(R.id.rcntList);

        // shp is static and assigned only here, so onSetting depends on onCreate having run first.
        shp=getSharedPreferences("stng",MODE_PRIVATE);


        searchView = findViewById(R.id.search_view);
        LANG_TITLE = Extra.getLangTitle(this);
        String search_title;
        // Besides setting visible labels, this fills the string fields noItm and srch_min3Char,
        // which the search listener later uses as placeholder titles.
        if (LANG_TITLE.equals("en_title")){
            wait_txt="please wait";
            favTitle="Favorites";
            hekamLoad="preparation of Content ";
            databaseLoad="database loading";
            srch_min3Char = "Enter at least three letters to search";
            search_title = "Search in Content and titles";
            title.setText("Nahjul Balagha");
            txtLstSeen.setText("Previous seen items:");
            noItmView.setText("No items to display");
            noItm= "No items to display";
        }else if (LANG_TITLE.equals("ar_title")) {
            wait_txt="أرجو الإنتظار";
            favTitle="المفضلة";
            hekamLoad="اعداد المحتوی  ";
            databaseLoad="تحميل قاعدة البيانات";
            srch_min3Char = "أدخل ثلاثة أحرف على الأقل للبحث";
            search_title = "\u0627\u0644\u0628\u062d\u062b \u0641\u06cc \u0627\u0644\u0645\u062d\u062a\u0648\u0649 \u0648 \u0627\u0644\u0639\u0646\u0627\u0648\u06cc\u0646";
            title.setText("\u0646\u0647\u062c \u0627\u0644\u0628\u0644\u0627\u063a\u0647");
            txtLstSeen.setText("البنود السابقة المشاهدة:");
            noItmView.setText("لا توجد عناصر لعرضها");
            noItm= "لا توجد عناصر لعرضها";
        }else{
            wait_txt="لطفا صبر کنید";
            favTitle="نشان دارها";
            hekamLoad="\u0622\u0645\u0627\u062f\u0647 \u0633\u0627\u0632\u06cc \u0645\u062d\u062a\u0648\u06cc ";
            databaseLoad="بارگزاری پایگاه داده";
            srch_min3Char = "برای جستجو حداقل سه حرف وارد نمایید.";
            search_title = "جستجو در محتوی و عنوان ها";
            title.setText("نهج البلاغه");
            txtLstSeen.setText("مطالعه های اخیر:");
            noItmView.setText("موردی برای نمایش وجود ندارد.");
            noItm= "موردی برای نمایش وجود ندارد.";
        }
        searchView.setHint(search_title);
        searchView.setHintTextColor(Color.parseColor("#757575"));

        rc_srch= findViewById(R.id.rc_srch);


        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                List<Sh_Hekmat> res = new ArrayList<>();
                // The trimmed text must be longer than two characters. For example, "ab " trims to
                // length 2 and gets the three-letter prompt, while "abc" runs the search. The
                // untrimmed text is what reaches db.Search.
                if (newText.trim().length()>2) {
                    db.open();
                    // Results are appended in a fixed order: sermons, then sayings, then letters.
                    // Each batch is tagged with its category before it is merged, so every row in
                    // the combined list still carries its source type.
                    List<Sh_Hekmat> hkmt = db.Search(newText, 0, T_SERMON);
                    for (Sh_Hekmat Sh:hkmt
                            ) {
                        Sh.setextera(T_SERMON);
                    }
                    res.addAll(hkmt);
                    hkmt = db.Search(newText, 0, T_SAYING);
                    for (Sh_Hekmat Sh:hkmt
                            ) {
                        Sh.setextera(T_SAYING);
                    }
                    res.addAll(hkmt);
                    hkmt = db.Search(newText, 0, T_LETTER);
                    for (Sh_Hekmat Sh:hkmt
                            ) {
                        Sh.setextera(T_LETTER);
                    }
                    res.addAll(hkmt);

                    // One open/close wraps all three queries, so close only runs after the last
                    // search.
                    db.close();
                    // An empty result becomes a single placeholder row with the same id as the
                    // short-query placeholder below. Its title is set in all three languages, so
                    // the message appears whichever title the adapter reads.
                    if (res.size() == 0){
                        Sh_Hekmat placeholder = new Sh_Hekmat();
                        placeholder.setId(-131272);
                        placeholder.setFA_title(noItm,T_LAST_SEEN);
                        placeholder.setEN_title(noItm,T_LAST_SEEN);
                        placeholder.setAR_title(noItm,T_LAST_SEEN);
                        res.add(placeholder);
                    }
                }else{
                    Sh_Hekmat placeholder = new Sh_Hekmat();
                    placeholder.setId(-131272);
                    placeholder.setFA_title(srch_min3Char,T_LAST_SEEN);
                    placeholder.setEN_title(srch_min3Char,T_LAST_SEEN);
                    placeholder.setAR_title(srch_min3Char,T_LAST_SEEN);
                    res.add(placeholder);
                }
                // A new adapter is built on every text change. The true flag here differs from the
                // false passed for the recent list in initLastSeens.
                rc_srch.setAdapter(new SctIndxr_HekmatAdapter(SelectSubjActivity.this,res,true,T_LAST_SEEN));
                // Returning false in both callbacks leaves the search view's default handling in
                // place.
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // While the search is open, the results list and the disabler overlay are shown
                // and the main scroll content is dimmed to 30% opacity. onSearchViewClosed
                // restores all three.
                rc_srch.setVisibility(View.VISIBLE);
                findViewById(R.id.disabler).setVisibility(View.VISIBLE);
                findViewById(R.id.scroll).setAlpha(0.3f);
            }

            @Override
            public void onSearchViewClosed() {
                rc_srch.setVisibility(View.GONE);
                findViewById(R.id.disabler).setVisibility(View.GONE);
                findViewById(R.id.scroll).setAlpha(1f);


            }
        });
        // ChkDb is true only when no sermon rows can be read, which is taken as the database not
        // yet having been copied.
        if (ChkDb()) {
            // first run: copy the bundled database out of the assets
            try {
                InputStream ins = getAssets().open("nhjblgh");
                // The target is the app's own database path, so any file already there is
                // overwritten.
                File f = getDatabasePath("nhjblgh");
                OutputStream outs = new FileOutputStream(f);
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns 0 or -1. For example, a 2500-byte
                // asset is written as 1024 + 1024 + 452 bytes.
                while ((len = ins.read(buf)) > 0) {
                    outs.write(buf, 0, len);
                }
                outs.flush();
                outs.close();
                ins.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // The last-seen table is created only after the copied file is in place. initCounts
            // runs here, and onResume runs it again right after onCreate.
            db.open();
            db.createLastSeenTable();
            db.close();
            initCounts();
        }

    }

    /**
     * Fills the recent list in the current language and shows either the list or the noItm view,
     * depending on whether any rows came back. Any exception falls back to showing noItm with the
     * list hidden.
     */
    private void initLastSeens() {
        try {
            db.open();
            List<Sh_Hekmat> hkmts = db.getLastSeens(LANG_TITLE);
            db.close();
            rcntList.setAdapter(new SctIndxr_HekmatAdapter(this,hkmts,false,T_LAST_SEEN));
            findViewById(R.id.noItm).setVisibility(hkmts.size() == 0 ? View.VISIBLE : View.GONE);
            rcntList.setVisibility(hkmts.size() == 0 ? View.GONE : View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            findViewById(R.id.noItm).setVisibility(View.VISIBLE);
            rcntList.setVisibility(View.GONE);
        }
    }

    /**
     * The about text comes from per-language string resources, while the dialog title and button
     * labels are inline literals.
     */
    public void onInfo(View view) {
        String abt;
        String title;
        String btn;

        if (LANG_TITLE.equals("en_title")){
            abt = getResources().getString(R.string.en_abt);
            title = "About Us";
            btn = "close";

        }else if(LANG_TITLE.equals("ar_title")){
            abt = getResources().getString(R.string.ar_abt);
            title = "حول بنا";
            btn = "اغلاق";
        }else{
            abt = getResources().getString(R.string.fa_abt);
            title = "درباره ما";
            btn = "بستن";
        }
        new MaterialDialog.Builder(SelectSubjActivity.this)
                .title(title)
                .positiveText(btn)
                .cancelable(true)
                .iconRes(R.mipmap.ic_info_outline_black_24dp)
                .content(abt).typeface(font,font).show();
    }

    public void onSrch(View view) {
        searchView.showSearch();
    }

    @Override
    public void onBackPressed() {

        //show warning dialog on back button behavior ...
        String negative = null;
        String positive = null;
        String message = null;
        String neutral = null;
        String title = null;
        if (LANG_TITLE.equals("en_title")){
            message = "Intend to exit the application?\n";
            title = "Exit the application";
            positive = "Exit";
            negative = "Rating";
            neutral = "Cancel";
        }else if(LANG_TITLE.equals("ar_title")){
            message = "تعتزم إنهاء التطبيق؟\n";
            title = "إنهاء التطبيق";
            positive = "خروج";
            negative = "تصنيف";
            neutral = "إلغاء الأمر";
        }else{
            message = "قصد خروج از برنامه را دارید؟\nنظرتون رو راجع به برنامه بگید";
            title = "خروج از برنامه";
            positive = "خروج";
            negative = "امتیاز";
            neutral = "انصراف";
        }
        // Here the typeface is given by asset file name, unlike the other dialogs, which pass the
        // preloaded font object.
        new MaterialDialog.Builder(this)
                .typeface("IRANSansLight.ttf","IRANSansLight.ttf")
                .title(title)
                .content(message)
                .positiveText(positive)
                .neutralText(neutral)
                .negativeText(negative)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        overridePendingTransition(R.anim.rtl,R.anim.ltr);
                        finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        try {
                            // When no installed app handles the market: scheme, startActivity
                            // throws ActivityNotFoundException. The catch turns that into a short
                            // Persian toast.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (Exception e) {
                            Toast.makeText(SelectSubjActivity.this, "مارکتی" + " نصب نیست!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                    }
                })
                .show();
    }

    /**
     * Holds the "stng" preferences: is_fa, is_ar, is_en and SLIDER_SIZE.
     */
    static public SharedPreferences shp;

    /**
     * These localized strings are assigned in onCreate according to LANG_TITLE.
     */
    String wait_txt;
    String noItm;
    String hekamLoad;
    String databaseLoad;
    String favTitle;
    String srch_min3Char;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that views inflated by this activity go
        // through that library's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Uses its own DBAdapter on the base context and reports true when getAllItms(T_SERMON)
     * returns an empty list. For example, size 0 gives true and triggers the asset copy, while
     * size 5 gives false.
     */
    private boolean ChkDb() {
        DBAdapter DB = new DBAdapter(getBaseContext());
        DB.open();
        List<Sh_Hekmat> hkmats = DB.getAllItms(T_SERMON);
        DB.close();
        Log.i("result:","hkmats.size():"+hkmats.size());
          return !(hkmats.size() > 0);
    }

    /**
     * Kept as a field, not a local, because the positive-button callback reads it after onSetting
     * has chosen its language.
     */
    String errSelectLang_txt;
    public void onSetting(View view) {
        String title;
        String persianSlide;
        String sndLang;
        final String save;
        String sample_title;
        String fontSize;
        if (LANG_TITLE.equals("en_title")){
            title = "Setting";
            fontSize = "Font size";
            persianSlide = "On display of sermons, in what languages should be translated the sermons?";
            sndLang = "change language";
            save = "save";
            sample_title = "Nahjul Balagha";
            errSelectLang_txt = "at least choose one language.";
        }else if(LANG_TITLE.equals("ar_title")){
            title = "الاختیارات";
            fontSize = "حجم الخط";
            persianSlide = "على الشاشة من الخطب، في أي اللغات ينبغي أن تترجم الخطب؟";
            sndLang = "تغییر اللغة";
            save = "ذخیره";
            sample_title = "نهج البلاغة";
            errSelectLang_txt = "على الأقل اختيار لغة واحدة.";
        }else{
            title = "تنظیمات";
            fontSize = "اندازه قلم";
            persianSlide = "در صفحه نمایش خطبه ها، خطبه ها به چه زبانهایی نمایش داده شوند؟";
            sndLang = "تغییر زبان برنامه";
            save = "ذخیره";
            sample_title = "نهج البلاغه";
            errSelectLang_txt = "حداقل یک زبان را انتخاب کنید.";
        }
        // autoDismiss(false) keeps the dialog open when Save is pressed. The dialog only closes
        // through md.dismiss after the language check passes, and cancelable(true) still allows
        // closing it without saving.
        final MaterialDialog md = new MaterialDialog.Builder(this)
                .title(title)
                .customView(R.layout.alert_setting, true)
                .positiveText(save)
                .cancelable(true)
                .autoDismiss(false)
                .typeface(font, font)
                .show();
        final TextView txt_size = (TextView) md.findViewById(R.id.txt_size);
        final SeekBar slider_size = (SeekBar) md.findViewById(R.id.slider_size);
        final CheckBox ch_fa = (CheckBox) md.findViewById(R.id.chk_fa);
        final CheckBox ch_ar = (CheckBox) md.findViewById(R.id.chk_ar);
        final CheckBox ch_en = (CheckBox) md.findViewById(R.id.chk_en);

        ch_ar.setTypeface(font);
        ch_fa.setTypeface(font);
        ch_en.setTypeface(font);

        // Each language defaults to checked when it has never been saved.
        ch_ar.setChecked(shp.getBoolean("is_ar", true));
        ch_en.setChecked(shp.getBoolean("is_en", true));
        ch_fa.setChecked(shp.getBoolean("is_fa", true));

        TextView txtfontSize = (TextView) md.findViewById(R.id.t_1);
        TextView txtSndLang = (TextView) md.findViewById(R.id.t_2);
        TextView txtPersianSlide = (TextView) md.findViewById(R.id.t_3);

        txtfontSize.setText(fontSize);
        txtSndLang.setText(sndLang);
        txtPersianSlide.setText(persianSlide);
        txt_size.setText(sample_title);
        // The preview starts at the saved size, or 15 when none is stored. setTextSize(float)
        // interprets the value as sp.
        txt_size.setTextSize(shp.getInt("SLIDER_SIZE", 15));


        // the seek bar stores the offset from the minimum size of 15
        slider_size.setProgress(shp.getInt("SLIDER_SIZE", 15) - 15);
        slider_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags resize the preview, so the programmatic setProgress above leaves
                // it alone. The size is progress + 15; for example, progress 7 shows the sample at
                // 22 sp.
                if (fromUser)
                    txt_size.setTextSize(progress + 15);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The callback is attached through getBuilder after show, since the dialog is created
        // before the views it reads are looked up.
        md.getBuilder().callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // At least one language must be checked. Otherwise a snackbar shows and the dialog
                // stays open with nothing saved.
                if (!(ch_ar.isChecked() || ch_en.isChecked() || ch_fa.isChecked())) {
                    Snackbar.make(md.getView(), errSelectLang_txt, Snackbar.LENGTH_SHORT).show();
                } else {
                    // commit writes the preferences synchronously before the dialog closes. The
                    // stored size adds the minimum back; for example, progress 5 is saved as
                    // SLIDER_SIZE 20.
                    shp.edit().putBoolean("is_fa", ch_fa.isChecked()).
                            putBoolean("is_ar", ch_ar.isChecked()).
                            putBoolean("is_en", ch_en.isChecked()).
                            putInt("SLIDER_SIZE", slider_size.getProgress() + 15).
                            commit();
                    md.dismiss();
                }
            }

        });
        // Tapping the change-language label finishes this screen and opens SelectLanguageActivity,
        // discarding any unsaved dialog changes.
        md.findViewById(R.id.t_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(SelectSubjActivity.this,SelectLanguageActivity.class));
            }
        });
    }

    /**
     * onSermons, onLetters and onSayings differ only in the TYPE extra handed to ListActivity.
     */
    public void onSermons(View view) {
        Intent i = new Intent(this,ListActivity.class);
        i.putExtra("TYPE",T_SERMON);
        startActivity(i);
    }

    public void onLetters(View view) {
        Intent i = new Intent(this,ListActivity.class);
        i.putExtra("TYPE",T_LETTER);
        startActivity(i);
    }

    public void onSayings(View view) {
        Intent i = new Intent(this,ListActivity.class);
        i.putExtra("TYPE",T_SAYING);
        startActivity(i);
    }

    public void onFavsClick(View view) {
        Intent i = new Intent(this,FavActivity.class);
     startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCounts();
        initLastSeens();
    }

    /**
     * Reads all six counts in one open/close and then writes every label. Favourite lists are
     * always queried with the "en_title" key, whatever the display language. An exception anywhere
     * leaves the labels as they were.
     */
    private void initCounts() {

            try {
                String ltr_title,sr_title,syn_title,fav_title,sr_t,ltr_t,syn_t,fav;

                db.open();
                int fv_sermon = db.getFavTitleItms("en_title",T_SERMON).size();
                int fv_ltr = db.getFavTitleItms("en_title",T_LETTER).size();
                int fv_syn = db.getFavTitleItms("en_title",T_SAYING).size();
                int hkmt_sermon = db.getAllItms(T_SERMON).size();
                int hkmt_ltr = db.getAllItms(T_LETTER).size();
                int hkmt_syn = db.getAllItms(T_SAYING).size();

                db.close();
                // In English counts are appended as plain integers; every other language passes
                // them through Extra.changeNumber first.
                boolean isEnglish = LANG_TITLE.equals("en_title");
                // The first four title sets (ltr_title, syn_title, sr_title, fav_title) follow the
                // numbers in the count lines. The second four (ltr_t, syn_t, sr_t, fav) become the
                // section headings.
                if (LANG_TITLE.equals("en_title")){
                    ltr_title="Letters";
                }else if(LANG_TITLE.equals("ar_title")){
                    ltr_title="الرساله";
                }else{
                    ltr_title="نامه";
                }
                if (LANG_TITLE.equals("en_title")){
                    syn_title="Sayings";
                }else if(LANG_TITLE.equals("ar_title")){
                    syn_title="الحکمه";
                }else{
                    syn_title="حکمت";
                }
                if (LANG_TITLE.equals("en_title"))
                {
                    sr_title="Sermons";
                }else if(LANG_TITLE.equals("ar_title"))
                {
                    sr_title="الخطابه";
                }else
                {
                    sr_title="خطبه";
                }
                if (LANG_TITLE.equals("en_title"))
                {
                    fav_title="Favorites";
                }else if(LANG_TITLE.equals("ar_title"))
                {
                    fav_title="المفضله";
                }else
                {
                    fav_title="نشان";
                }


                if (LANG_TITLE.equals("en_title")){
                    ltr_t="Letters";
                }else if(LANG_TITLE.equals("ar_title")){
                    ltr_t="رسائل";
                }else{
                    ltr_t="نامه ها";
                }
                if (LANG_TITLE.equals("en_title")){
                    syn_t="Sayings";
                }else if(LANG_TITLE.equals("ar_title")){
                    syn_t="حکم";
                }else{
                    syn_t="حکمت ها";
                }
                if (LANG_TITLE.equals("en_title"))
                {
                    sr_t="Sermons";
                }else if(LANG_TITLE.equals("ar_title"))
                {
                    sr_t="خطب";
                }else
                {
                    sr_t="خطبه ها";
                }
                if (LANG_TITLE.equals("en_title"))
                {
                    fav="Favorites";
                }else if(LANG_TITLE.equals("ar_title"))
                {
                    fav="\u0645\u0641\u0636\u0644\u0647";
                }else
                {
                    fav="نشان ها";
                }











                TextView favorite=findViewById(R.id.favorite);
                favorite.setText(fav);
                TextView fav_cnt=findViewById(R.id.fav_cnt);
                // The favourites total is the sum of the three categories. For example, 2 letters,
                // 3 sermons and 1 saying give "6 Favorites" in English.
                fav_cnt.setText((isEnglish ? fv_ltr+fv_sermon+fv_syn:Extra.changeNumber(fv_ltr+fv_sermon+fv_syn))+" "+fav_title);
                TextView fav_fv= findViewById(R.id.fav_fav);
                // The breakdown lists letters, sermons, then sayings, joined by an Arabic comma,
                // and places each number directly before its title with no space. For example:
                // "2Letters، 3Sermons، 1Sayings".
                fav_fv.setText((isEnglish ? fv_ltr: Extra.changeNumber(fv_ltr))+ltr_title+"، "+
                                (isEnglish ? fv_sermon: Extra.changeNumber(fv_sermon))+sr_title+"، "+
                                (isEnglish ? fv_syn: Extra.changeNumber(fv_syn))+syn_title);

                TextView saying=findViewById(R.id.saying);
                saying.setText(syn_t);
                TextView syng_cnt=findViewById(R.id.syng_cnt);

                // Each category card shows its total item count followed by the category title,
                // then its favourite count followed by the favourites title.
                syng_cnt.setText((isEnglish ? hkmt_syn: Extra.changeNumber(hkmt_syn))+" "+syn_title);
                TextView syng_fv= findViewById(R.id.syng_fav);
                syng_fv.setText((isEnglish ? fv_syn: Extra.changeNumber(fv_syn))+" "+fav_title);

                TextView ltrs=findViewById(R.id.ltrs);
                ltrs.setText(ltr_t);
                TextView ltr_cnt=findViewById(R.id.ltr_cnt);
                ltr_cnt.setText((isEnglish ? hkmt_ltr: Extra.changeNumber(hkmt_ltr))+" "+ltr_title);
                TextView ltr_fv= findViewById(R.id.ltr_fav);
                ltr_fv.setText((isEnglish ? fv_ltr: Extra.changeNumber(fv_ltr))+" "+fav_title);

                TextView srmns=findViewById(R.id.srmns);
                srmns.setText(sr_t);
                TextView sr_cnt=findViewById(R.id.sr_cnt);
                sr_cnt.setText((isEnglish ? hkmt_sermon: Extra.changeNumber(hkmt_sermon))+" "+sr_title);
                TextView sr_fv= findViewById(R.id.sr_fav);
                sr_fv.setText((isEnglish ? fv_sermon: Extra.changeNumber(fv_sermon))+" "+fav_title);

            }catch (Exception ex){

            }

    }

    /**
     * Closing the search fires onSearchViewClosed, which hides the results and overlay and
     * restores full opacity.
     */
    public void onDisableSrchClick(View view) {
        searchView.closeSearch();
    }
}
