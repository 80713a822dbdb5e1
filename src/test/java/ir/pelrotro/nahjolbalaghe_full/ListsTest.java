/*
 * Robolectric tests for the list screens. ListActivity shows one type of item across two pager
 * tabs, all items and favourites. FavActivity has one tab for each type. Screens are opened the
 * way the app opens them: tap a home button, then build the activity from the intent it started,
 * so the extras match those home sets. Favourites are set up beforehand by tapping the bookmark in
 * the reader. The tall screen qualifier gives room for every row to be laid out, so rows read by
 * position exist.
 */
package ir.pelrotro.nahjolbalaghe_full;

import static ir.pelrotro.nahjolbalaghe_full.Screens.home;
import static ir.pelrotro.nahjolbalaghe_full.Screens.label;
import static ir.pelrotro.nahjolbalaghe_full.Screens.language;
import static ir.pelrotro.nahjolbalaghe_full.Screens.open;
import static ir.pelrotro.nahjolbalaghe_full.Screens.reader;
import static ir.pelrotro.nahjolbalaghe_full.Screens.rowText;
import static ir.pelrotro.nahjolbalaghe_full.Screens.settle;
import static ir.pelrotro.nahjolbalaghe_full.Screens.started;
import static ir.pelrotro.nahjolbalaghe_full.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.HashSet;
import java.util.Set;

import ir.pelrotro.nahjolbalaghe_full.Act_dtl.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ListsTest {

    @Before
    public void installDatabase() {
        // Building home first installs the database that every list reads.
        home();
    }

    /** Opens the screen that a home button starts. */
    private static <T extends Activity> T fromHome(int button, Class<T> screen) {
        // The intent comes from the button's own click, so the TYPE extra is the one home really
        // sends.
        SelectSubjActivity home = home();
        home.findViewById(button).performClick();
        return open(screen, started(home));
    }

    private static RecyclerView tab(Activity screen, int page) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The rows live in the page fragment's view, so that fragment must already have been
        // created by the pager.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.listView);
    }

    private static String pageTitles(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            titles.append(pager.getAdapter().getPageTitle(i)).append(i == pager.getCurrentItem() ? "*|" : "|");
        return titles.toString();
    }

    private static void favourite(int id, String type) {
        // Tapping the reader's bookmark writes the favourite to the database, which the lists read
        // later.
        reader(id, type).findViewById(R.id.fab_fav).performClick();
    }

    @Test
    public void sayingsListHasFourHeadingsNumberedTitlesFlowersAndOpensReader() {
        ListActivity list = fromHome(R.id.sayings, ListActivity.class);
        assertEquals("حکمت های امام علی(ع)", text(list, R.id.title));
        // In Persian the favourites tab comes first and the all-items tab, at index 1, is
        // selected.
        assertEquals("نشان دارها|حکمت ها*|", pageTitles(list));
        RecyclerView all = tab(list, 1);
        // The ten rows are four headings around six sayings: a start heading, sayings 1 to 3, a
        // heading that opens the section containing 1111 and 1119, a heading that closes it,
        // saying 261, and a finish heading.
        assertEquals(10, all.getAdapter().getItemCount());
        assertEquals(list.getString(R.string.d_start_fa), rowText(all, 0, R.id.itm_title));
        assertEquals(label(1, "T_SAYING"), rowText(all, 1, R.id.itm_number));
        assertEquals("درباره خاموشی", rowText(all, 1, R.id.itm_title));
        assertEquals(list.getString(R.string.d_start_gharib_fa), rowText(all, 4, R.id.itm_title));
        assertEquals(label(1111, "T_SAYING"), rowText(all, 5, R.id.itm_number));
        assertEquals(list.getString(R.string.d_finish_gharib_fa), rowText(all, 7, R.id.itm_title));
        assertEquals(label(261, "T_SAYING"), rowText(all, 8, R.id.itm_number));
        assertEquals(list.getString(R.string.d_finish_fa), rowText(all, 9, R.id.itm_title));
        // Each item row has a flower image, and heading rows are skipped.
        for (int row : new int[]{1, 2, 3, 5, 6, 8})
            assertNotNull(((ImageView) all.getLayoutManager().findViewByPosition(row).findViewById(R.id.itm_flower)).getDrawable());

        // Row 4 is a heading, so tapping it starts nothing. Row 5 opens saying 1111.
        all.getLayoutManager().findViewByPosition(4).performClick();
        assertNull("headings ignore taps", started(list));
        all.getLayoutManager().findViewByPosition(5).performClick();
        Intent open = started(list);
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1111, open.getIntExtra("hekmat_id", 0));
        assertEquals("T_SAYING", open.getStringExtra("TYPE"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowsDrawEachOfTheTwentyFlowers() {
        RecyclerView sermons = tab(fromHome(R.id.sermons, ListActivity.class), 1);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = sermons.getAdapter();
        // A single view holder is bound to row 0 again and again, so each new flower can only come
        // from binding.
        RecyclerView.ViewHolder row = adapter.createViewHolder(sermons, adapter.getItemViewType(0));
        Set<Integer> flowers = new HashSet<>();
        // Across 1000 binds the test expects exactly twenty distinct flower resources, f_t among
        // them. This shows that the flower is chosen on each bind from a set of twenty.
        for (int i = 0; i < 1000; i++) {
            adapter.bindViewHolder(row, 0);
            flowers.add(shadowOf(((ImageView) row.itemView.findViewById(R.id.itm_flower)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(20, flowers.size());
        assertTrue(flowers.contains(R.mipmap.f_t));
    }

    @Test
    public void lettersInEnglishHaveOneHeadingAndSermonsNone() {
        language("en_title");
        ListActivity letters = fromHome(R.id.letters, ListActivity.class);
        assertEquals("Letters of Imam ‘Ali", text(letters, R.id.title));
        // In English the tabs are reversed: the items tab comes first and is selected at index 0.
        assertEquals("Letters*|Favorites|", pageTitles(letters));
        RecyclerView all = tab(letters, 0);
        // The letters tab has four rows: one start heading and three letters.
        assertEquals(4, all.getAdapter().getItemCount());
        assertEquals(letters.getString(R.string.ltr_start_en), rowText(all, 0, R.id.itm_title));
        assertEquals("Letter 3", rowText(all, 3, R.id.itm_number));
        assertEquals("To a son, on knowledge", rowText(all, 3, R.id.itm_title));

        RecyclerView sermons = tab(fromHome(R.id.sermons, ListActivity.class), 0);
        // Sermons have three rows and no heading, so row 0 is already sermon 1.
        assertEquals(3, sermons.getAdapter().getItemCount());
        assertEquals("Sermon 1", rowText(sermons, 0, R.id.itm_number));
        assertEquals("On seeking knowledge", rowText(sermons, 0, R.id.itm_title));
    }

    @Test
    public void listSearchFiltersBothTabsRestoresOnCloseAndFavouritesKeepItOnResume() {
        language("en_title");
        // Favouriting before the list opens means the favourites tab starts with two sayings, 2
        // and 260.
        favourite(2, "T_SAYING");
        favourite(260, "T_SAYING");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("TYPE", "T_SAYING");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class, intent).setup();
        ListActivity list = controller.get();
        settle();
        assertEquals(2, tab(list, 1).getAdapter().getItemCount());

        list.findViewById(R.id.btn_srch).performClick();
        ((EditText) list.findViewById(R.id.searchTextView)).setText("شكيبايي");
        settle();
        RecyclerView all = tab(list, 0);
        assertEquals(1, all.getAdapter().getItemCount());
        assertEquals("On patience", rowText(all, 0, R.id.itm_title));
        assertEquals("saying 2", rowText(all, 0, R.id.itm_number));
        assertEquals(1, tab(list, 1).getAdapter().getItemCount());

        // Resuming reloads favourites, but the active search still filters them down to one row.
        controller.pause().resume();
        settle();
        assertEquals(1, tab(list, 1).getAdapter().getItemCount());

        // Closing search restores the full lists: ten rows in the items tab and two in favourites.
        list.searchView.closeSearch();
        settle();
        assertEquals(10, tab(list, 0).getAdapter().getItemCount());
        assertEquals(2, tab(list, 1).getAdapter().getItemCount());
    }

    @Test
    public void searchBeforeTheListsExistRelaunchesTheSameType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("TYPE", "T_LETTER");
        // Only create runs, so the tab lists do not exist yet. Typing makes the screen finish and
        // start again for the same TYPE.
        ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).create().get();
        ((EditText) list.findViewById(R.id.searchTextView)).setText("abc");
        assertTrue(list.isFinishing());
        assertEquals("T_LETTER", started(list).getStringExtra("TYPE"));
    }

    @Test
    public void favouritesScreenHasATabEachTypeOpeningTheReader() {
        // One favourite of each type, so each tab of the favourites screen has exactly one row.
        favourite(1, "T_SERMON");
        favourite(1111, "T_SAYING");
        favourite(2, "T_LETTER");
        FavActivity favs = fromHome(R.id.favs, FavActivity.class);
        assertEquals("نشان دارها", text(favs, R.id.title));
        // The tabs run sermons, sayings, letters, and the letters tab at index 2 starts selected.
        assertEquals("خطبه ها|حکمت ها|نامه ها*|", pageTitles(favs));
        RecyclerView letters = tab(favs, 2);
        assertEquals(1, letters.getAdapter().getItemCount());
        assertEquals(label(2, "T_LETTER"), rowText(letters, 0, R.id.itm_number));
        letters.getLayoutManager().findViewByPosition(0).performClick();
        Intent open = started(favs);
        assertEquals(2, open.getIntExtra("hekmat_id", 0));
        assertEquals("T_LETTER", open.getStringExtra("TYPE"));

        ((ViewPager) favs.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Moving to the first page and settling makes the pager create and lay out the other tabs'
        // lists before they are read.
        settle();
        assertEquals(label(1, "T_SERMON"), rowText(tab(favs, 0), 0, R.id.itm_number));
        assertEquals(label(1111, "T_SAYING"), rowText(tab(favs, 1), 0, R.id.itm_number));
    }
}
