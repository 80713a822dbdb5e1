/*
 * Robolectric tests for the reader screen. They cover its cards, which follow the enabled
 * languages and saved text size, its title, bookmark toggling, arrows to previous and next items,
 * the share panel, buttons that react to scrolling, and the record of the last item seen. The
 * reader builds its cards in an AsyncTask, which Screens.reader runs inline so the cards exist
 * once settle returns. Preferences for languages and size are written with settings before the
 * reader is opened, because they are read when the screen is created. Helpers step through the
 * arrows, collect shared text and search the view tree for a label.
 */
package ir.pelrotro.nahjolbalaghe_full;

import static ir.pelrotro.nahjolbalaghe_full.Screens.home;
import static ir.pelrotro.nahjolbalaghe_full.Screens.label;
import static ir.pelrotro.nahjolbalaghe_full.Screens.language;
import static ir.pelrotro.nahjolbalaghe_full.Screens.reader;
import static ir.pelrotro.nahjolbalaghe_full.Screens.rowText;
import static ir.pelrotro.nahjolbalaghe_full.Screens.settings;
import static ir.pelrotro.nahjolbalaghe_full.Screens.settle;
import static ir.pelrotro.nahjolbalaghe_full.Screens.started;
import static ir.pelrotro.nahjolbalaghe_full.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import ir.pelrotro.nahjolbalaghe_full.Act_dtl.AboutActivity;
import ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters.Sh_Hekmat;
import ir.pelrotro.nahjolbalaghe_full.other.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * The exact help text searched for in the view tree. It is shown for sermon 2 but not for
     * sermon 1.
     */
    private static final String NEXT_HELP = "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u0628\u0639\u062f\u06cc \u0627\u06cc\u0646\u062c\u0627 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f";

    @Before
    public void installDatabase() {
        home();
    }

    @Test
    public void sermonCardsComeFromDatabaseInEnabledLanguagesAtSavedSize() {
        // Persian and Arabic are on, English is off, and the text size is 20.
        settings(true, true, false, 20);
        AboutActivity reader = reader(2, "T_SERMON");
        RecyclerView cards = reader.findViewById(R.id.rc);
        // Three cards: a header with the Arabic title above the Persian title, then two cards that
        // each join the enabled languages' text for one passage.
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("في الصبر\nدرباره شکیبایی", rowText(cards, 0, R.id.cnt).trim());
        String first = rowText(cards, 1, R.id.cnt);
        assertTrue(first.contains("نص تجريبي للخطبة 2، الفقرة الأولى.") && first.contains("متن نمونه خطبه 2، بند نخست."));
        assertFalse(first.contains("Sample text"));
        TextView card = cards.getLayoutManager().findViewByPosition(1).findViewById(R.id.cnt);
        assertEquals(20f, card.getTextSize(), 0.01f);
        // The title is the Persian number label, a colon, then the item's Persian title.
        assertEquals(label(2, "T_SERMON") + ": درباره شکیبایی", text(reader, R.id.title));
        assertNotNull(((ImageView) reader.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void letterAndSayingCardsComeFromRawFilesInThrees() {
        language("en_title");
        // Persian and English are on, at size 15.
        settings(true, false, true, 15);
        AboutActivity reader = reader(2, "T_LETTER");
        RecyclerView cards = reader.findViewById(R.id.rc);
        // Letter 2 has two cards. In each, the English line comes before the Persian one.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("Sample text of letter 2, second passage.\nمتن نمونه نامه \u06f2، بخش دوم.", rowText(cards, 1, R.id.cnt).trim());
        assertEquals("Letter 2: To a friend, on patience", text(reader, R.id.title));

        reader = reader(1111, "T_SAYING");
        // Saying 1111 is titled as number 1 of the wonderful sayings in English, so its label does
        // not use the raw id.
        assertEquals("Wonderful Sayings 1: On rare words", text(reader, R.id.title));
        assertTrue(rowText(reader.findViewById(R.id.rc), 0, R.id.cnt).contains("Sample text of saying 1111, first passage."));
    }

    @Test
    public void favouriteChangesIconSnackbarAndRowSoCountsFollow() {
        AboutActivity reader = reader(1, "T_SERMON");
        FloatingActionButton fav = reader.findViewById(R.id.fab_fav);
        // The outline icon means the item is not yet a favourite.
        assertEquals(R.mipmap.ic_bookmark_outline_white_24dp, shadowOf(fav.getDrawable()).getCreatedFromResId());
        fav.performClick();
        settle();
        assertEquals(R.mipmap.ic_bookmark_white_24dp, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertEquals("\u0628\u0647 \u0644\u06cc\u0633\u062a \u0646\u0634\u0627\u0646 \u062f\u0627\u0631\u0647\u0627 \u0627\u0641\u0632\u0648\u062f\u0647 \u0634\u062f", text(reader, R.id.snackbar_text));
        DBAdapter db = new DBAdapter(reader).open();
        // The tap is written to the database, and home's favourite count for sermons rises to one.
        assertEquals(1, db.getItem(1, "T_SERMON").getfav());
        db.close();
        assertEquals("\u06f1 نشان", text(home(), R.id.sr_fav));

        // A second tap reverses everything: outline icon, the removal snackbar, and a count of
        // zero.
        fav.performClick();
        settle();
        assertEquals(R.mipmap.ic_bookmark_outline_white_24dp, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertEquals("\u0627\u0632 \u0644\u06cc\u0633\u062a \u0646\u0634\u0627\u0646 \u062f\u0627\u0631\u0647\u0627 \u062d\u0630\u0641 \u0634\u062f", text(reader, R.id.snackbar_text));
        assertEquals("\u06f0 نشان", text(home(), R.id.fav_cnt));
    }

    /**
     * Each arrow finishes the current reader and starts a new one of the same type. The new item's
     * id is returned.
     */
    private static int step(int id, String type, int arrow) {
        AboutActivity reader = reader(id, type);
        reader.findViewById(arrow).performClick();
        assertTrue(reader.isFinishing());
        Intent next = started(reader);
        assertEquals(type, next.getStringExtra("TYPE"));
        return next.getIntExtra("hekmat_id", 0);
    }

    @Test
    public void previousAndNextOpenNeighboursAcrossSayingBridges() {
        // The right arrow goes to the next item and the left arrow to the previous one.
        assertEquals(3, step(2, "T_SERMON", R.id.right_dr));
        assertEquals(1, step(2, "T_SERMON", R.id.left_dr));
        // Sayings jump across sections: after 260 comes 1111, and after 1119 comes 261. The left
        // arrow reverses each jump.
        assertEquals(1111, step(260, "T_SAYING", R.id.right_dr));
        assertEquals(260, step(1111, "T_SAYING", R.id.left_dr));
        assertEquals(261, step(1119, "T_SAYING", R.id.right_dr));
        assertEquals(1119, step(261, "T_SAYING", R.id.left_dr));
    }

    @Test
    public void arrowsHideWhereTheirItemHasNoRow() {
        AboutActivity first = reader(1, "T_SERMON");
        // Sermon 1 has no previous row, so its left arrow is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.left_dr).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.right_dr).getVisibility());
        // Letter 3 is the last letter, so its right arrow is hidden.
        assertEquals(View.GONE, reader(3, "T_LETTER").findViewById(R.id.right_dr).getVisibility());
        AboutActivity wonderful = reader(1111, "T_SAYING");
        // Saying 1111 has no row at 1112, so its right arrow hides. Only 1119 jumps forward to
        // 261.
        assertEquals(View.GONE, wonderful.findViewById(R.id.right_dr).getVisibility());
        assertEquals(View.VISIBLE, wonderful.findViewById(R.id.left_dr).getVisibility());
    }

    private static String share(AboutActivity reader, int button) {
        // The share button starts a chooser that wraps an ACTION_SEND intent. The text shared is
        // taken from that inner intent.
        reader.findViewById(button).performClick();
        Intent chooser = started(reader);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sharePanelOpensClosesAndSendsEachLanguage() {
        AboutActivity reader = reader(2, "T_SERMON");
        View panel = reader.findViewById(R.id.ll_share);
        reader.findViewById(R.id.fab_shareAll).performClick();
        // settle lets the panel's animation finish, so the panel is fully opaque when checked.
        settle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1f, panel.getAlpha(), 0.01f);

        String fa = share(reader, R.id.share_fa);
        // Shared text starts with the number label and a newline, then the passages, including the
        // second one.
        assertTrue(fa.startsWith(label(2, "T_SERMON") + "\n") && fa.contains("متن نمونه خطبه 2، بند دوم."));
        assertTrue(share(reader, R.id.share_ar).contains("نص تجريبي للخطبة 2، الفقرة الثانية."));
        String en = share(reader, R.id.share_en);
        assertTrue(en.startsWith("Sermon 2\n") && en.contains("Sample text of sermon 2, second paragraph."));
        String all = share(reader, R.id.share_all);
        // Sharing all puts the text in all three languages into one message.
        assertTrue(all.contains("متن نمونه خطبه 2") && all.contains("نص تجريبي للخطبة 2") && all.contains("Sample text of sermon 2"));

        reader.findViewById(R.id.share_close).performClick();
        settle();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * Walks the view tree depth first. It returns true when any TextView shows exactly the given
     * text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void scrollingHidesAndShowsButtonsUpGoesToTopAndHelpShows() {
        // A short screen with large text makes the cards longer than the window, so the list can
        // scroll.
        settings(true, true, true, 35);
        AboutActivity reader = reader(2, "T_SERMON");
        View decor = reader.getWindow().getDecorView();
        assertTrue(shows(decor, NEXT_HELP));
        // The help label appears for sermon 2 but not for sermon 1.
        assertFalse(shows(reader(1, "T_SERMON").getWindow().getDecorView(), NEXT_HELP));

        RecyclerView cards = reader.findViewById(R.id.rc);
        FloatingActionButton fav = reader.findViewById(R.id.fab_fav);
        // Scrolling down hides the buttons, a small scroll up shows them again, and scrolling down
        // once more hides them.
        cards.scrollBy(0, 300);
        settle();
        assertTrue(fav.isOrWillBeHidden());
        cards.scrollBy(0, -20);
        settle();
        assertTrue(fav.isOrWillBeShown());
        cards.scrollBy(0, 20);
        settle();
        assertTrue(fav.isOrWillBeHidden());

        // The up button scrolls back to the first card and shows the buttons again.
        reader.findViewById(R.id.fab_up).performClick();
        settle();
        assertEquals(0, ((LinearLayoutManager) cards.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(fav.isOrWillBeShown());
    }

    @Test
    public void openingRecordsTheItemInLastSeen() {
        // Opening one saying writes a single last-seen entry that holds both its id and its type.
        reader(1119, "T_SAYING");
        DBAdapter db = new DBAdapter(home()).open();
        List<Sh_Hekmat> seen = db.getLastSeens("en_title");
        db.close();
        assertEquals(1, seen.size());
        assertEquals(1119, seen.get(0).getId());
        assertEquals("T_SAYING", seen.get(0).getextera());
    }
}
