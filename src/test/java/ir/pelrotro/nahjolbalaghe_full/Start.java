/*
 * Runs as a plain Java program: main hands this class to JUnitCore, so the Robolectric runner
 * still builds the Android environment, and the single test does the work. The test follows the
 * splash's intent to the next activity, builds that activity from the same intent, lets it settle
 * and renders its whole window into a bitmap.
 */
package ir.pelrotro.nahjolbalaghe_full;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/**
 * Starts the app with Robolectric as its host (mvn test-compile exec:exec): launches GodActivity,
 * lets the splash finish, prints the screen that it opens and saves a picture of it in
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Prints each failure's stack trace to stderr and exits with 0 on success or 1 otherwise, so
     * the command that launched it can tell the outcome.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(GodActivity.class).setup().get();
        // Two seconds of simulated time lets the splash's delayed start run; if nothing was
        // started, next is null and the following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class name from the intent is loaded by reflection and checked to be an Activity.
        // The intent itself is passed on, so the new screen sees the same extras the app would
        // give it.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Opened: " + screen.getClass().getName());

        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The NATIVE graphics mode on the class
        // makes Robolectric draw real pixels into it.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory. The quality argument of 100 has no effect
        // on PNG output, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
