/*
 * Splash screen that plays an animation on the image in its layout and, 300 ms after the animation
 * ends, closes itself and opens the next screen. The target depends on the boolean "ISFrst" in the
 * "FRST" preferences: the first launch goes to language selection, and later launches go straight
 * to subject selection.
 */
package ir.pelrotro.nahjolbalaghe_full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class GodActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_god);

        ImageView bsm_txt = findViewById(R.id.img_bsm);


        Animation anim = AnimationUtils.loadAnimation(this, R.anim.aplha_scale);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationEnd(Animation animation) {

                // A Handler made with no arguments posts to the current thread's looper, so the
                // Runnable runs on the UI thread after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        SharedPreferences isFrstPref = getSharedPreferences("FRST", MODE_PRIVATE);

                        // A missing key reads as true, so a fresh install counts as the first
                        // launch.
                        boolean isFrst = isFrstPref.getBoolean("ISFrst", true);

                        if (isFrst) {
                            // The flag is cleared before the language screen opens, so later
                            // launches go to subject selection whether or not a language was
                            // saved.
                            getSharedPreferences("FRST", MODE_PRIVATE).edit().putBoolean("ISFrst", false).apply();
                            startActivity(new Intent(GodActivity.this, SelectLanguageActivity.class));
                        } else
                            startActivity(new Intent(GodActivity.this, SelectSubjActivity.class));
                    }
                }, 300);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bsm_txt.startAnimation(anim);


    }
}
