/*
 * Robolectric tests drive the home screen through the Screens helpers, which build activities,
 * write preferences and run the main looper for a while. Each test starts by building the home
 * screen, and the first build installs the bundled database that the counts, recent items and
 * search read. Calling reader opens an item the way a tap would, and the item then shows up among
 * the recent items. Preferences such as the language are read when a screen is created, so a test
 * writes them first and then builds a new home screen. Assertions read visible text, rows by
 * position, the next started intent and the latest dialog.
 */
package ir.pelrotro.nahjolbalaghe_full;

import static ir.pelrotro.nahjolbalaghe_full.Screens.home;
import static ir.pelrotro.nahjolbalaghe_full.Screens.label;
import static ir.pelrotro.nahjolbalaghe_full.Screens.language;
import static ir.pelrotro.nahjolbalaghe_full.Screens.reader;
import static ir.pelrotro.nahjolbalaghe_full.Screens.rowText;
import static ir.pelrotro.nahjolbalaghe_full.Screens.settle;
import static ir.pelrotro.nahjolbalaghe_full.Screens.started;
import static ir.pelrotro.nahjolbalaghe_full.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.pelrotro.nahjolbalaghe_full.Act_dtl.AboutActivity;
import ir.pelrotro.nahjolbalaghe_full.other.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void firstRunInstallsDatabaseAndShowsCountsInChosenLanguage() {
        SelectSubjActivity home = home();
        assertTrue(home.getDatabasePath("nhjblgh").exists());
        DBAdapter db = new DBAdapter(home).open();
        // An empty list, not a failure, shows that the last-seen table exists even though nothing
        // has been opened yet.
        assertEquals("last_seen is made", 0, db.getLastSeens("fa_title").size());
        db.close();
        // Persian is the default, and the counts use Persian digits. The test data holds three
        // sermons, three letters, six sayings and no favourites.
        assertEquals("خطبه ها", text(home, R.id.srmns));
        assertEquals("\u06f3 خطبه", text(home, R.id.sr_cnt));
        assertEquals("\u06f3 نامه", text(home, R.id.ltr_cnt));
        assertEquals("\u06f6 حکمت", text(home, R.id.syng_cnt));
        assertEquals("\u06f0 نشان", text(home, R.id.fav_cnt));

        // The home screen already built keeps its Persian text, so a new one is built after the
        // preference changes.
        language("en_title");
        home = home();
        assertEquals("6 Sayings", text(home, R.id.syng_cnt));
        assertEquals("0 Favorites", text(home, R.id.syng_fav));
        // In English the favourites line lists the count for each type, letters first, with no
        // space between a number and its word.
        assertEquals("0Letters، 0Sermons، 0Sayings", text(home, R.id.fav_fav));
    }

    @Test
    public void recentItemsShowSixNewestFirstAndOpenTheirOwnType() {
        SelectSubjActivity home = home();
        // When nothing has been opened, the empty message is shown in place of the list.
        assertEquals(View.VISIBLE, home.findViewById(R.id.noItm).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rcntList).getVisibility());
        assertEquals("موردی برای نمایش وجود ندارد.", text(home, R.id.noItmTxt));

        // Eight openings, from oldest to newest. Letter 3 is opened twice in a row.
        reader(1, "T_SERMON");
        reader(3, "T_LETTER");
        reader(3, "T_LETTER");
        for (int id : new int[]{260, 261, 1111, 1119})
            reader(id, "T_SAYING");
        reader(2, "T_SERMON");

        home = home();
        assertEquals(View.GONE, home.findViewById(R.id.noItm).getVisibility());
        RecyclerView recent = home.findViewById(R.id.rcntList);
        // Newest first the rows are sermon 2, sayings 1119, 1111, 261 and 260, then letter 3. The
        // list stops at six, so sermon 1, the oldest, is not shown.
        assertEquals(6, recent.getAdapter().getItemCount());
        assertEquals(label(2, "T_SERMON"), rowText(recent, 0, R.id.itm_number));
        assertEquals("درباره شکیبایی", rowText(recent, 0, R.id.itm_title));
        assertEquals(label(1119, "T_SAYING"), rowText(recent, 1, R.id.itm_number));
        assertEquals(label(260, "T_SAYING"), rowText(recent, 4, R.id.itm_number));
        assertEquals(label(3, "T_LETTER"), rowText(recent, 5, R.id.itm_number));

        // Tapping the last row must open the reader with that row's own number and type, here
        // letter 3, and not a sermon.
        recent.getLayoutManager().findViewByPosition(5).performClick();
        Intent open = started(home);
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("hekmat_id", 0));
        assertEquals("T_LETTER", open.getStringExtra("TYPE"));
    }

    @Test
    public void recentItemsKeepASermonAndALetterOfTheSameNumber() {
        home();
        reader(3, "T_SERMON");
        reader(3, "T_LETTER");
        RecyclerView recent = home().findViewById(R.id.rcntList);
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals(label(3, "T_LETTER"), rowText(recent, 0, R.id.itm_number));
        assertEquals(label(3, "T_SERMON"), rowText(recent, 1, R.id.itm_number));
    }

    /**
     * Typing into the field triggers the search. settle runs the work that search posts to the
     * main looper before the caller reads the result rows.
     */
    private static RecyclerView search(SelectSubjActivity home, String query) {
        ((EditText) home.findViewById(R.id.searchTextView)).setText(query);
        settle();
        return home.findViewById(R.id.rc_srch);
    }

    @Test
    public void searchFindsEachTypeAndShowsHintOrNoItemRows() {
        language("en_title");
        SelectSubjActivity home = home();
        // Opening search shows the overlay and dims the content behind it to 0.3 alpha.
        home.findViewById(R.id.btn_srch).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.disabler).getVisibility());
        assertEquals(0.3f, home.findViewById(R.id.scroll).getAlpha(), 0.01f);

        // The English titles match "patience" once in each type. Results are grouped as sermon,
        // saying, letter.
        RecyclerView results = search(home, "patience");
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals("Sermon 2", rowText(results, 0, R.id.itm_number));
        assertEquals("saying 2", rowText(results, 1, R.id.itm_number));
        assertEquals("Letter 2", rowText(results, 2, R.id.itm_number));
        assertEquals("To a friend, on patience", rowText(results, 2, R.id.itm_title));
        // A result row opens the reader with its own type, so the saying in row 1 sends T_SAYING
        // and id 2.
        results.getLayoutManager().findViewByPosition(1).performClick();
        Intent open = started(home);
        assertEquals(2, open.getIntExtra("hekmat_id", 0));
        assertEquals("T_SAYING", open.getStringExtra("TYPE"));

        // A three-character query that ends in a space still gets the hint row in place of
        // results. Tapping that row starts nothing.
        results = search(home, "pa ");
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Enter at least three letters to search", rowText(results, 0, R.id.itm_title));
        results.getLayoutManager().findViewByPosition(0).performClick();
        assertNull(started(home));

        results = search(home, "zzz");
        assertEquals("No items to display", rowText(results, 0, R.id.itm_title));

        // A tap on the overlay closes search: the results and the overlay are hidden, and the
        // content's alpha returns to 1.
        home.findViewById(R.id.disabler).performClick();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.disabler).getVisibility());
        assertEquals(1f, home.findViewById(R.id.scroll).getAlpha(), 0.01f);
    }

    @Test
    public void aboutShowsChosenLanguageTextWithIcon() {
        language("en_title");
        SelectSubjActivity home = home();
        home.findViewById(R.id.btn_info).performClick();
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog text comes from the English string resource because the language was set to
        // en_title before the screen was built.
        assertEquals(home.getString(R.string.en_abt), about.getContentView().getText().toString());
        assertNotNull(about.getIconView().getDrawable());
    }

    @Test
    public void settingsSaveSizeAndLanguagesRefuseNoLanguageAndChangeLanguage() {
        SelectSubjActivity home = home();
        SharedPreferences stng = home.getSharedPreferences("stng", 0);
        home.findViewById(R.id.btn_setting).performClick();
        MaterialDialog settings = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) settings.findViewById(R.id.slider_size)).setProgress(7);
        // All three languages start checked, so one tap unchecks Arabic and leaves Persian and
        // English on.
        settings.findViewById(R.id.chk_ar).performClick();
        settings.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(settings.isShowing());
        assertEquals(22, stng.getInt("SLIDER_SIZE", 0));
        assertFalse(stng.getBoolean("is_ar", true));
        assertTrue(stng.getBoolean("is_fa", false) && stng.getBoolean("is_en", false));

        home.findViewById(R.id.btn_setting).performClick();
        settings = (MaterialDialog) ShadowDialog.getLatestDialog();
        // On reopening, the preview text is drawn at the saved size of 22 pixels.
        assertEquals(22f, ((TextView) settings.findViewById(R.id.txt_size)).getTextSize(), 0.01f);
        // Unchecking the last two languages leaves none checked.
        settings.findViewById(R.id.chk_fa).performClick();
        settings.findViewById(R.id.chk_en).performClick();
        settings.getActionButton(DialogAction.POSITIVE).performClick();
        // settle lets the snackbar appear. The dialog stays open and nothing is written to the
        // preferences.
        settle();
        assertTrue(settings.isShowing());
        TextView snack = settings.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("حداقل یک زبان را انتخاب کنید.", snack.getText().toString());
        assertTrue("nothing saved", stng.getBoolean("is_fa", false));

        // This option leaves home for the language picker and finishes the home screen.
        settings.findViewById(R.id.t_2).performClick();
        assertEquals(SelectLanguageActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /**
     * A back press on home shows the exit dialog instead of leaving at once.
     */
    private static MaterialDialog exit(SelectSubjActivity home) {
        home.onBackPressed();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void exitDialogCancelsRatesOrFinishes() {
        SelectSubjActivity home = home();
        MaterialDialog exit = exit(home);
        // Neutral only dismisses the dialog, and the screen keeps running.
        exit.getActionButton(DialogAction.NEUTRAL).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        // Negative opens the app's store page with ACTION_VIEW.
        exit(home).getActionButton(DialogAction.NEGATIVE).performClick();
        Intent rate = started(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=ir.pelrotro.nahjolbalaghe_full", rate.getDataString());
        // With activity checking on, Robolectric throws when no activity can handle an intent. The
        // next rating attempt therefore fails, and the app shows its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        exit(home).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("مارکتی نصب نیست!", ShadowToast.getTextOfLatestToast());

        // Only the positive button finishes the screen.
        exit(home).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(home.isFinishing());
    }
}
