/*
 * Drives the splash and language-picker activities under Robolectric, where the main looper stays
 * paused until a test moves its clock, and checks which screen each one opens and what choice it
 * stores. splashOpens runs one whole splash and returns the class it started. chooseAndGoOn clicks
 * a radio button, or none, and then Next, and hands the screen back so its saved title can be read
 * through Extra.getLangTitle. Within one test, what the first launch stores is still there for the
 * next, which is why two splash runs in a row end on different screens.
 */
package ir.pelrotro.nahjolbalaghe_full;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.time.Duration;

import ir.pelrotro.nahjolbalaghe_full.other.Extra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashAndLanguageTest {

    /**
     * Builds GodActivity through setup (create, start, resume) and checks that nothing has started
     * yet. It then moves the looper clock so the delayed start runs, and returns the class named
     * by the intent the splash fired.
     */
    private String splashOpens() {
        GodActivity splash = Robolectric.buildActivity(GodActivity.class).setup().get();
        assertNull("the animation and 300 ms come first", shadowOf(splash).peekNextStartedActivity());
        // 500 ms covers the 300 ms delay with room to spare; a shorter idle leaves no intent, so
        // the last line would throw on null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns, unlike the peek above, so each
        // call to this helper reads only its own launch.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensLanguageScreenOnFirstLaunchAndHomeLater() {
        // Order matters: the first launch sees a fresh install and lands on the language picker,
        // while the second, in the same test and so with the same stored state, goes straight to
        // SelectSubjActivity.
        assertEquals(SelectLanguageActivity.class.getName(), splashOpens());
        assertEquals(SelectSubjActivity.class.getName(), splashOpens());
    }

    /**
     * A radio id of 0 means no click, so the picker's default choice is the one saved; the screen
     * is returned even though it is finishing, since its views and context can still be read.
     */
    private SelectLanguageActivity chooseAndGoOn(int radio) {
        SelectLanguageActivity screen = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        if (radio != 0)
            screen.findViewById(radio).performClick();
        screen.findViewById(R.id.next).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectSubjActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void languageScreenStoresTheChoiceAndOpensHome() {
        SelectLanguageActivity screen = chooseAndGoOn(0);
        assertEquals("Persian by default", "fa_title", Extra.getLangTitle(screen));

        // Each call builds a new picker, but stored preferences carry over within the test, so
        // each assertion sees the latest choice.
        screen = chooseAndGoOn(R.id.r_ar);
        assertTrue(screen.r_ar.isChecked());
        assertFalse(screen.r_fa.isChecked() || screen.r_eng.isChecked());
        assertEquals("ar_title", Extra.getLangTitle(screen));

        assertEquals("en_title", Extra.getLangTitle(chooseAndGoOn(R.id.r_eng)));
    }

    @Test
    public void languageScreenMovesBackgroundSlidesCardAndBackOnlyShowsToast() {
        // Only create() runs here, so the card's starting pose can be read before start and resume
        // set off its entrance.
        ActivityController<SelectLanguageActivity> controller = Robolectric.buildActivity(SelectLanguageActivity.class).create();
        SelectLanguageActivity screen = controller.get();
        View card = screen.findViewById(R.id.card);
        // Before showing, the card sits 500 px above its place and is fully transparent.
        assertEquals(-500f, card.getTranslationY(), 0.01f);
        assertEquals(0f, card.getAlpha(), 0.01f);
        controller.start().resume().visible();
        // One second of looper time lets the slide and fade finish: the card rests at 0 with alpha
        // 0.8, and the background image has moved sideways.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, card.getTranslationY(), 0.01f);
        assertEquals(0.8f, card.getAlpha(), 0.01f);
        assertTrue(screen.findViewById(R.id.image).getTranslationX() != 0f);

        // Back with no explicit choice keeps the picker open and only shows a reminder toast.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("please select your language"));
    }
}
