package ir.pelrotro.nahjolbalaghe_full.Act_dtl;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for screens with a background photo; the subclass sets mBackground before calling
 * moveBackground.
 */
public class BaseActivity extends AppCompatActivity {
    protected ImageView mBackground;

    // slowly pans the enlarged background image from side to side and back
    protected void moveBackground() {
        // The 1.2 scale lets the image overhang the view while it drifts 40 px each way, taking 20
        // s per sweep. mBackground must already be set, or this throws.
        mBackground.setScaleX(1.2f);
        mBackground.setScaleY(1.2f);
        ObjectAnimator anim = ObjectAnimator.ofFloat(mBackground, "translationX", -40f, 40f);
        anim.setDuration(20000);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }
}
