/*
 * Checks the app's small helpers under Robolectric with the real application context: the custom
 * font text views, Cscroll's bottom callback, DBAdapter's raw-query helper, the Extra number,
 * title and preference utilities, ArabicDiacritics, and Sh_Hekmat's title setters and parcel round
 * trip. Each test builds what it needs from the shared context field. Robolectric gives every test
 * a fresh application, so preferences and database rows written in one test do not reach another;
 * the single-row count in the database test depends on this.
 */
package ir.pelrotro.nahjolbalaghe_full.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters.Sh_Hekmat;
import ir.pelrotro.nahjolbalaghe_full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * JUnit creates a new instance for each test method, so this field always holds the current
     * test's application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fontViewsInTheLayoutsSetTheirAssetFonts() {
        // The layouts are inflated with no parent, so only the views' XML constructors run; each
        // custom view must have applied its font by then.
        View row = LayoutInflater.from(context).inflate(R.layout.hkmt_itm, null);
        BYekanTxtView number = row.findViewById(R.id.itm_number);
        BNAZANINTxtView title = row.findViewById(R.id.itm_title);
        BCompsetTxtView label = LayoutInflater.from(context).inflate(R.layout.alert_setting, null).findViewById(R.id.t_1);
        // assertSame requires the very object the view keeps in its font field, not just an equal
        // typeface.
        assertSame(number.font, number.getTypeface());
        assertSame(title.font, title.getTypeface());
        assertSame(label.font, label.getTypeface());
    }

    @Test
    public void cscrollTellsItsListenerWhenTheBottomIsReached() {
        Cscroll scroll = new Cscroll(context);
        View content = new View(context);
        content.setMinimumHeight(1000);
        scroll.addView(content);
        // A 200 px high viewport over 1000 px of content gives a scroll range of 1000 − 200 = 800,
        // so y = 800 is the bottom.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 200);
        // These two scrolls happen before any listener is set, so nothing is counted, and they
        // leave the view back at the top.
        scroll.scrollTo(0, 800);
        scroll.scrollTo(0, 0);

        // A one-slot array lets the anonymous listener change the count, since it can only capture
        // effectively final locals.
        final int[] reached = {0};
        scroll.setOnBottomReachedListener(new Cscroll.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                reached[0]++;
            }
        });
        // 500 is short of the 800 bottom and gives no call; 800 is the bottom and gives exactly
        // one.
        scroll.scrollTo(0, 500);
        assertEquals(0, reached[0]);
        scroll.scrollTo(0, 800);
        assertEquals(1, reached[0]);
    }

    /**
     * getData returns two cursors: index 0 holds the query's rows or null, and index 1 holds a
     * one-column status message, which this reads.
     */
    private static String message(ArrayList<Cursor> result) {
        result.get(1).moveToFirst();
        return result.get(1).getString(0);
    }

    @Test
    public void getDataGivesRowsOrNullAndSuccessOrTheError() {
        // DatabaseHelper is an inner class, so creating it needs an enclosing DBAdapter instance.
        DBAdapter.DatabaseHelper helper = new DBAdapter(context).new DatabaseHelper(context);
        // A write returns no row cursor, only the status.
        ArrayList<Cursor> result = helper.getData("INSERT INTO sermons (id, fav) VALUES (7, 0)");
        assertNull(result.get(0));
        assertEquals("Success", message(result));

        result = helper.getData("SELECT id FROM sermons");
        // The row cursor is read with getInt and no move, so getData must return it already placed
        // on its first row.
        assertEquals(1, result.get(0).getCount());
        assertEquals(7, result.get(0).getInt(0));
        assertEquals("Success", message(result));

        // A bad table name does not throw; SQLite's error text comes back in the status cursor
        // instead.
        result = helper.getData("SELECT id FROM nowhere");
        assertNull(result.get(0));
        assertTrue(message(result).contains("no such table: nowhere"));
        helper.close();
    }

    @Test
    public void changeNumberWritesPersianDigits() {
        // Each ASCII digit maps to its Persian digit and other characters pass through unchanged.
        // The int overload gives the same digits, and a null string gives null.
        assertEquals("\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9 a", Extra.changeNumber("0123456789 a"));
        assertEquals("\u06f4\u06f2", Extra.changeNumber(42));
        assertNull(Extra.changeNumber((String) null));
    }

    @Test
    public void idHekmatToTitleForEachTypeAndLanguage() {
        // Titles are a type word in the chosen language plus the id; the Arabic and Persian forms
        // write the id in Persian digits, English in ASCII.
        assertEquals("Sermon 5", Extra.IdHekmatToTitle(5, "en_title", "T_SERMON"));
        assertEquals("\u062e\u0637\u0628\u0647 \u06f5", Extra.IdHekmatToTitle(5, "ar_title", "T_SERMON"));
        assertEquals("\u062e\u0637\u0628\u0647 \u06f5", Extra.IdHekmatToTitle(5, "fa_title", "T_SERMON"));
        assertEquals("Letter 7", Extra.IdHekmatToTitle(7, "en_title", "T_LETTER"));
        assertEquals("\u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u06f7", Extra.IdHekmatToTitle(7, "ar_title", "T_LETTER"));
        assertEquals("\u0646\u0627\u0645\u0647 \u06f7", Extra.IdHekmatToTitle(7, "fa_title", "T_LETTER"));

        // Sayings from 1111 up form a second series, numbered from 1 with their own heading: 1111
        // gives 1, 1113 gives 3 and 1119 gives 9, while 1110 is still an ordinary saying.
        assertEquals("saying 1110", Extra.IdHekmatToTitle(1110, "en_title", "T_SAYING"));
        assertEquals("\u0627\u0644\u062d\u06a9\u0645\u0629 \u06f1\u06f2", Extra.IdHekmatToTitle(12, "ar_title", "T_SAYING"));
        assertEquals("\u062d\u06a9\u0645\u062a \u06f1\u06f2", Extra.IdHekmatToTitle(12, "fa_title", "T_SAYING"));
        assertEquals("Wonderful Sayings 1", Extra.IdHekmatToTitle(1111, "en_title", "T_SAYING"));
        assertEquals("\u0641\u06cc \u063a\u0631\u0627\u0626\u0628 \u06a9\u0644\u0627\u0645\u0647 \u06f3", Extra.IdHekmatToTitle(1113, "ar_title", "T_SAYING"));
        assertEquals("\u062d\u06a9\u0645\u062a \u0647\u0627\u06cc \u0634\u06af\u0641\u062a\u06cc \u0622\u0648\u0631 \u06f9",
                Extra.IdHekmatToTitle(1119, "fa_title", "T_SAYING"));
        // An unknown language key gives an empty title.
        assertEquals("", Extra.IdHekmatToTitle(1113, "xx_title", "T_SAYING"));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void langTitlePackagesAndPixels() {
        // With nothing stored the title is fa_title; writing KEY_LANG_TITLE into the usrLang
        // preferences changes what getLangTitle returns.
        assertEquals("fa_title", Extra.getLangTitle(context));
        context.getSharedPreferences("usrLang", 0).edit().putString("KEY_LANG_TITLE", "en_title").commit();
        assertEquals("en_title", Extra.getLangTitle(context));

        // The app's own package counts as installed in Robolectric's package manager, and an
        // unknown name does not.
        assertTrue(Extra.isPackageInstalled("ir.pelrotro.nahjolbalaghe_full", context));
        assertFalse(Extra.isPackageInstalled("no.such.app", context));

        // hdpi means density 1.5, so 10 dp gives 15 px, and 1 dp gives 1.5, which rounds to 2
        // rather than being cut to 1.
        assertEquals(15, Extra.dpToPx(10, context));
        assertEquals(2, Extra.dpToPx(1, context));
    }

    @Test
    public void arabicDiacriticsStripsMarksAndWritesPersianLetters() {
        // Counting characters: the first input has 6 and comes out as 3, the second keeps all 3
        // with letters swapped, and the third drops its last one.
        assertEquals("\u06a9\u0644\u0627", new ArabicDiacritics("\u0643\u064e\u0644\u0651\u064e\u0627").getOutput());
        assertEquals("\u06cc\u06cc\u0647", new ArabicDiacritics("\u064a\u0649\u0629").getOutput());
        assertEquals("\u0645\u0627", new ArabicDiacritics("\u0645\u0627\u0621").getOutput());
        // The class's own test routine only has to run without throwing.
        ArabicDiacritics.test();
    }

    @Test
    public void shHekmatSurvivesAParcelAndSermonTitlesLoseTheirNumber() {
        Sh_Hekmat item = new Sh_Hekmat();
        item.setId(12);
        item.setFA_title("\u062e\u0637\u0628\u0647 12 fa", "T_SERMON");
        item.setAR_title("\u062e\u0637\u0628\u0629 12 ar", "T_SERMON");
        item.setEN_title("SERMON 12 en", "T_SERMON");
        item.setAR_cnt("a");
        item.setFA_cnt("f");
        item.setEN_cnt("e");
        item.setzendegi("z");
        item.setfav(1);
        item.setax_joziat("j");
        item.setax_item("i");
        item.setextera("T_SERMON");
        item.setAr_cnt_wtag("aw");
        item.setFa_cnt_wtag("fw");
        item.setEn_cnt_wtag("ew");
        // With T_SERMON the getters give back only the text after the type word and its number
        // ("SERMON 12 en" yields "en"); with T_SAYING, as sayingTitle shows, the whole title is
        // kept.
        assertEquals("fa", item.getFA_title());
        assertEquals("ar", item.getAR_title());
        assertEquals("en", item.getEN_title());
        assertEquals("SERMON 3 x", sayingTitle("SERMON 3 x"));

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before reading, or CREATOR would start past the
        // written data.
        parcel.setDataPosition(0);
        Sh_Hekmat copy = Sh_Hekmat.CREATOR.createFromParcel(parcel);
        assertEquals(12, copy.getId());
        // Joining the fields with | checks all fourteen values in one assertion and shows that the
        // write and read orders match.
        assertEquals("fa|ar|en|a|f|e|z|1|j|i|T_SERMON|aw|fw|ew",
                String.join("|", copy.getFA_title(), copy.getAR_title(), copy.getEN_title(), copy.getAR_cnt(),
                        copy.getFA_cnt(), copy.getEN_cnt(), copy.getzendegi(), "" + copy.getfav(), copy.getax_joziat(),
                        copy.getax_item(), copy.getextera(), copy.getAr_cnt_wtag(), copy.getFa_cnt_wtag(), copy.getEn_cnt_wtag()));
    }

    private static String sayingTitle(String title) {
        Sh_Hekmat saying = new Sh_Hekmat();
        saying.setEN_title(title, "T_SAYING");
        return saying.getEN_title();
    }
}
