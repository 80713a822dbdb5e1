package ir.pelrotro.nahjolbalaghe_full;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import ir.pelrotro.nahjolbalaghe_full.Act_dtl.AboutActivity;
import ir.pelrotro.nahjolbalaghe_full.other.Extra;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Opens the app's screens as the app does, for the tests. */
final class Screens {

    static void language(String langTitle) {
        RuntimeEnvironment.getApplication().getSharedPreferences("usrLang", 0).edit()
                .putString("KEY_LANG_TITLE", langTitle).commit();
    }

    static void settle() {
        // 600 ms of looper time lets posted work and animations finish before a test reads views.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The home screen; its first start installs the bundled database. */
    static SelectSubjActivity home() {
        // setup runs create, start and resume, so the first call installs the database.
        return Robolectric.buildActivity(SelectSubjActivity.class).setup().get();
    }

    static AboutActivity reader(int id, String type) {
        // the reader builds its cards in an AsyncTask: run it in step with the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return open(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)
                .putExtra("hekmat_id", id).putExtra("TYPE", type));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Settling after setup lets the screen's posted work finish.
        settle();
        return activity;
    }

    static void settings(boolean fa, boolean ar, boolean en, int size) {
        RuntimeEnvironment.getApplication().getSharedPreferences("stng", 0).edit().putBoolean("is_fa", fa)
                .putBoolean("is_ar", ar).putBoolean("is_en", en).putInt("SLIDER_SIZE", size).commit();
    }

    /** An item's number label in Persian, as Extra makes it. */
    static String label(int id, String type) {
        // The label is always the Persian one, whatever language is set.
        return Extra.IdHekmatToTitle(id, "fa_title", type);
    }

    static Intent started(Activity from) {
        // Each call consumes one started intent and gives null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The text of a TextView on a screen. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of view id in the row at position of a list that is on screen. */
    static String rowText(RecyclerView list, int position, int id) {
        // This is null for a row that is not laid out, which is why the screens are made tall.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    private Screens() {
    }
}
