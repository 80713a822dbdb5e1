/*
 * Lists one kind of content in two tabs, every item and the favorites; the kind comes from the
 * "TYPE" extra. onCreate picks the titles for English, Arabic or, for any other key, Persian. It
 * then wires the search view to both list fragments, and StartApp builds the pager last. Typed
 * queries pass through ArabicDiacritics and go to each fragment's rfrsh, and closing search resets
 * both lists with an empty string. FavActivity also uses the nested Adapter, and two public
 * methods expose the search view's open state and current text.
 */
package ir.pelrotro.nahjolbalaghe_full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.karim.MaterialTabs;

import ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters.MyListFragment;
import ir.pelrotro.nahjolbalaghe_full.other.ArabicDiacritics;
import ir.pelrotro.nahjolbalaghe_full.other.DBAdapter;
import ir.pelrotro.nahjolbalaghe_full.other.Extra;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends AppCompatActivity {
    public AppBarLayout appbar;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public Typeface font;
    DBAdapter db;
    SharedPreferences shp;

    MyListFragment Fav_listFragment,All_listFragment;



    MaterialSearchView searchView;
    String LANG_TITLE;
    String wait_txt;
    String HekamTitle;
    String favTitle;
    String databaseLoad;
    String hekamLoad;

    /**
     * Content kind from the launching Intent, for example "T_SERMON"; passed unchanged to both
     * fragments and to the relaunch Intent.
     */
    String TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The launching Intent must carry extras: a missing extras Bundle fails here, and a
        // missing "TYPE" leaves TYPE null, which fails at the first TYPE.equals below.
        TYPE = getIntent().getExtras().getString("TYPE");

        appbar = findViewById(R.id.appbar);
        viewPager = findViewById(R.id.viewpager);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DBAdapter(this);

        font = Typeface.createFromAsset(getResources().getAssets(), "fonts/IRANSansLight.ttf");
        TextView titleTxt = findViewById(R.id.title);
        titleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        String title="";

        String srchHintTxt = "";

        shp = getSharedPreferences("stng", MODE_PRIVATE);
        searchView = findViewById(R.id.search_view);

        LANG_TITLE = Extra.getLangTitle(this);

        if (LANG_TITLE.equals("en_title")) {
            wait_txt = "please wait";
            favTitle = "Favorites";
            databaseLoad = "database loading";
            hekamLoad = "preparation of Content ";

            // Any TYPE other than T_SERMON or T_LETTER gets the sayings title; for example
            // "T_SAYING" produces "Sayings of Imam ‘Ali".
            HekamTitle = TYPE.equals("T_SERMON")?"Sermons":TYPE.equals("T_LETTER")?"Letters":"Sayings";

            title = HekamTitle+" of Imam ‘Ali";

            srchHintTxt = "Search in Content and titles";

        } else if (LANG_TITLE.equals("ar_title")) {

            wait_txt = "أرجو الإنتظار";
            favTitle = "المفضلة";
            databaseLoad = "تحميل قاعدة البيانات";
            hekamLoad = "\u0627\u0639\u062f\u0627\u062f \u0627\u0644\u0645\u062d\u062a\u0648\u06cc  ";

            HekamTitle = TYPE.equals("T_SERMON")?"خطب":TYPE.equals("T_LETTER")?"رسائل":"الحکم";

            title = HekamTitle+" الإمام علي (ع)";

            srchHintTxt = "\u0627\u0644\u0628\u062d\u062b \u0641\u06cc \u0627\u0644\u0645\u062d\u062a\u0648\u0649 \u0648 \u0627\u0644\u0639\u0646\u0627\u0648\u06cc\u0646";


        }
        else {
            wait_txt = "لطفا صبر کنید";
            favTitle = "نشان دارها";
            databaseLoad = "بارگزاری پایگاه داده";
            hekamLoad = "آماده سازی محتوی ";
            HekamTitle = TYPE.equals("T_SERMON")?"خطبه ها":TYPE.equals("T_LETTER")?"نامه ها":"حکمت ها";

            title = HekamTitle+"ی امام علی(ع)";

            srchHintTxt = "جستجو در محتوی و عنوان ها";

        }

        titleTxt.setText(title);

        searchView.setHint(srchHintTxt);

        searchView.setHintTextColor(Color.parseColor("#757575"));


        // These listeners use All_listFragment and Fav_listFragment, which StartApp assigns at the
        // end of onCreate through setupViewPager, and only when the layout has a pager.
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {

                // Closing search sends both lists an empty query, so each returns to its
                // unfiltered contents.
                All_listFragment.rfrsh("");
                Fav_listFragment.rfrsh("");
            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // restart the activity if either list could not be refreshed
                if (!(All_listFragment.rfrsh(new ArabicDiacritics(newText).getOutput()) && Fav_listFragment.rfrsh(new ArabicDiacritics(newText).getOutput()))) {
                    finish();
                    startActivity(new Intent(ListActivity.this, ListActivity.class).putExtra("TYPE", TYPE));
                }


                return false;
            }
        });
        StartApp();
    }

    /**
     * Pager adapter over two parallel lists, fragments and their titles, which addFragment keeps
     * in step; one position indexes both lists, so pages appear in the order they were added.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }


    /**
     * Reports whether the search view is currently open.
     */
    public boolean RsumeFavFrgChkSrchOpen() {
       return searchView.isSearchOpen();
    }


    /**
     * Reads the current query from the EditText inside the search view, found by its id
     * searchTextView, and returns it as a String.
     */
    public String getSrchTxtForRsumeFavFrg() {
        return ((EditText) searchView.findViewById(R.id.searchTextView)).getText().toString();
    }


    /**
     * The public method taking a single View has the shape an android:onClick handler in XML
     * needs; it opens the search bar.
     */
    public void onSrch(View view) {
        searchView.showSearch();
    }

    private void setupViewPager() {
        String lang_title = Extra.getLangTitle(this);


        // Both fragments get the same TYPE and differ only in ISFAVTAB: false for the all-items
        // tab, true for the favorites tab.
        Bundle bndl = new Bundle();
        bndl.putBoolean("ISFAVTAB",false);
        bndl.putString("TYPE",this.TYPE);
        All_listFragment = new MyListFragment();
        All_listFragment.setArguments(bndl);

        bndl = new Bundle();
        bndl.putBoolean("ISFAVTAB",true);
        bndl.putString("TYPE",this.TYPE);
        Fav_listFragment = new MyListFragment();
        Fav_listFragment.setArguments(bndl);


        ListActivity.Adapter adapter = new ListActivity.Adapter(getSupportFragmentManager());
        // English puts the all-items tab first and favorites second, and other languages reverse
        // that order.
        if (lang_title.equals("en_title")) {

            adapter.addFragment(All_listFragment, HekamTitle);
            adapter.addFragment(Fav_listFragment, favTitle);
        }else{

            adapter.addFragment(Fav_listFragment, favTitle);
            adapter.addFragment(All_listFragment, HekamTitle);
        }


        viewPager.setAdapter(adapter);

        // ViewPager clamps the index to the last page, position 1, which for non-English languages
        // is the all-items list.
        if (!lang_title.equals("en_title"))
            viewPager.setCurrentItem(2);

    }

    private void StartApp() {

        // setupViewPager creates the fragments that the search listeners use, and it runs only
        // when the layout has a pager.
        if (viewPager != null) {
            setupViewPager();
        }

        MaterialTabs vpTabs = findViewById(R.id.tabs);
        vpTabs.setViewPager(viewPager);

        Typeface byekan = Typeface.createFromAsset(getAssets(), "BYEKAN.TTF");

        vpTabs.setTextSize(34);


    }

}
