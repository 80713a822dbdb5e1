/*
 * Language picker with three radio buttons for Persian, Arabic and English; Persian is checked at
 * start. onNextClick stores the chosen key in the "usrLang" preferences and moves on to subject
 * selection. Back is intercepted so the screen cannot be left without choosing. The card animates
 * in when the screen opens, and the background work comes from BaseActivity.
 */
package ir.pelrotro.nahjolbalaghe_full;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import ir.pelrotro.nahjolbalaghe_full.Act_dtl.BaseActivity;

public class SelectLanguageActivity extends BaseActivity {

    /**
     * Preference file and key for the chosen language; the stored value is "fa_title", "ar_title"
     * or "en_title".
     */
    public static final String SHP_LANG_NAME = "usrLang";
    public static final String SHP_LANG_KEY = "KEY_LANG_TITLE";

    RadioButton r_fa, r_ar, r_eng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/IRANSansLight.ttf");

        r_fa = findViewById(R.id.r_fa);
        r_ar = findViewById(R.id.r_ar);
        r_eng = findViewById(R.id.r_eng);

        r_fa.setTypeface(font);
        r_ar.setTypeface(font);
        r_eng.setTypeface(font);

        // keep the three radio buttons mutually exclusive
        CompoundButton.OnCheckedChangeListener chkLis = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

               r_ar.setChecked(false);
                r_fa.setChecked(false);
                r_eng.setChecked(false);
                buttonView.setChecked(isChecked);

            }
        };

        r_ar.setOnCheckedChangeListener(chkLis);
        r_fa.setOnCheckedChangeListener(chkLis);
        r_eng.setOnCheckedChangeListener(chkLis);
        // Persian starts checked, matching the fa_title default in onNextClick.
        r_fa.setChecked(true);

        mBackground = findViewById(R.id.image);
        moveBackground();

        final View card = findViewById(R.id.card);
        // The card starts transparent and 500 px above its place, then over 500 ms slides down
        // into place and fades to 0.8 alpha, slowing near the end.
        card.setTranslationY(-500);
        card.setAlpha(0);
        card.animate().setDuration(500).alpha(0.8f).translationY(0).setInterpolator(new DecelerateInterpolator());


    }


    public void onNextClick(final View view) {

        // fa_title is the fallback when no button is checked; Arabic is tested first, then
        // Persian, then English.
        String langTitle = "fa_title";
        if(r_ar.isChecked())
                langTitle = "ar_title";
         else if(r_fa.isChecked())
                langTitle ="fa_title";
        else if(r_eng.isChecked())
                langTitle="en_title";

             // apply writes to disk in the background, but the new value is visible at once to
             // code that reads these preferences in the same process.
             getSharedPreferences(SHP_LANG_NAME, MODE_PRIVATE).edit().putString(SHP_LANG_KEY, langTitle).apply();


        finish();
        startActivity(new Intent(SelectLanguageActivity.this, SelectSubjActivity.class));


    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen; instead a toast asks for a
        // language choice in Persian, Arabic and English.
        Toast.makeText(this,"لطفا زبان خود را انتخاب کنید\n" +
                "الرجاء اختیار لغتک\n" +
                "please select your language\n",Toast.LENGTH_SHORT).show();
    }
}
