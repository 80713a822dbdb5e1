/*
 * Shows the user's favorites in three swipeable tabs, one each for sermons, sayings and letters.
 * onCreate reads the language key from Extra and picks the title and tab labels: English, Arabic,
 * or Persian for any other key. It then calls StartApp, which builds the pages and binds the tab
 * strip. Each page is a MyListFragment whose arguments ask it for favorites of one type, and
 * ListActivity's static Adapter holds the pages. The labels must be set before StartApp runs,
 * because setupViewPager uses them as tab titles.
 */
package ir.pelrotro.nahjolbalaghe_full;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import io.karim.MaterialTabs;

import ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters.MyListFragment;
import ir.pelrotro.nahjolbalaghe_full.other.DBAdapter;
import ir.pelrotro.nahjolbalaghe_full.other.Extra;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FavActivity extends AppCompatActivity {

    public AppBarLayout appbar;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public Typeface font;
    DBAdapter db;
    SharedPreferences shp;

    /**
     * Favorite lists for letters, sermons and sayings; assigned in setupViewPager and added to the
     * pager in sermon, saying, letter order.
     */
    MyListFragment favLttr, favSrmn, favSayng;

    /**
     * Language key from Extra.getLangTitle; only "en_title" and "ar_title" are tested, so any
     * other value falls through to the Persian texts.
     */
    String LANG_TITLE;
    String wait_txt;
    String databaseLoad;
    String hekamLoad;
    String ltr;
    String syng;
    String srmn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        appbar = findViewById(R.id.appbar);
        viewPager = findViewById(R.id.viewpager);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DBAdapter(this);

        font = Typeface.createFromAsset(getResources().getAssets(), "fonts/IRANSansLight.ttf");
        TextView titleTxt = findViewById(R.id.title);

        shp = getSharedPreferences("stng", MODE_PRIVATE);

        LANG_TITLE = Extra.getLangTitle(this);

        String favTitle;
        if (LANG_TITLE.equals("en_title")) {
            wait_txt = "please wait";
            favTitle = "Favorites";
            databaseLoad = "database loading";
            hekamLoad = "preparation of Content ";
            srmn = "Sermons";
            syng = "Sayings";
            ltr = "Letters";


        } else if (LANG_TITLE.equals("ar_title")) {

            wait_txt = "أرجو الإنتظار";
            favTitle = "المفضلة";
            databaseLoad = "تحميل قاعدة البيانات";
            hekamLoad = "\u0627\u0639\u062f\u0627\u062f \u0627\u0644\u0645\u062d\u062a\u0648\u06cc  ";

            srmn = "خطب";
            syng = "الحکم";
            ltr = "رسائل";

        } else {
            wait_txt = "لطفا صبر کنید";
            favTitle = "نشان دارها";
            databaseLoad = "بارگزاری پایگاه داده";
            hekamLoad = "آماده سازی محتوی ";


            srmn = "خطبه ها";
            syng = "حکمت ها";
            ltr = "نامه ها";

        }

        titleTxt.setText(favTitle);

        StartApp();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets that library apply its
        // font handling to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void setupViewPager() {
        String lang_title = Extra.getLangTitle(this);

        // Each fragment gets its own Bundle, where ISFAVTAB true plus a TYPE key tells it which
        // favorites to list.
        Bundle bndl = new Bundle();
        bndl.putBoolean("ISFAVTAB", true);
        bndl.putString("TYPE", "T_SERMON");
        favSrmn = new MyListFragment();
        favSrmn.setArguments(bndl);

        bndl = new Bundle();
        bndl.putBoolean("ISFAVTAB", true);
        bndl.putString("TYPE", "T_SAYING");
        favSayng = new MyListFragment();
        favSayng.setArguments(bndl);

        bndl = new Bundle();
        bndl.putBoolean("ISFAVTAB", true);
        bndl.putString("TYPE", "T_LETTER");
        favLttr = new MyListFragment();
        favLttr.setArguments(bndl);


        // Tab order follows the addFragment calls, so position 0 is sermons, 1 sayings and 2
        // letters; the later setCurrentItem(getCount() - 1) therefore selects letters.
        ListActivity.Adapter adapter = new ListActivity.Adapter(getSupportFragmentManager());
        adapter.addFragment(favSrmn, srmn);
        adapter.addFragment(favSayng, syng);
        adapter.addFragment(favLttr, ltr);

        viewPager.setAdapter(adapter);

        // right-to-left languages start on the last tab
        if (!lang_title.equals("en_title"))
            viewPager.setCurrentItem(adapter.getCount() - 1);

    }

    private void StartApp() {

        // setupViewPager needs the pager view, so page creation is skipped when the layout holds
        // none.
        if (viewPager != null) {
            setupViewPager();
        }

        MaterialTabs vpTabs = findViewById(R.id.tabs);
        vpTabs.setViewPager(viewPager);

        Typeface byekan = Typeface.createFromAsset(getAssets(), "BYEKAN.TTF");

        // The label size is set after setViewPager has bound the tab strip to the pager.
        vpTabs.setTextSize(34);

    }

}
