/*
 * Stand-in for the MaterialShowcaseView library's config, which no registry here serves: the
 * delay before each item and the colour of its dismiss text.
 */
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Color;

public class ShowcaseConfig {
    private long mDelay;
    private int mDismissTextColor = Color.WHITE;

    public void setDelay(long delay) {
        mDelay = delay;
    }

    public long getDelay() {
        return mDelay;
    }

    public void setDismissTextColor(int color) {
        mDismissTextColor = color;
    }

    public int getDismissTextColor() {
        return mDismissTextColor;
    }
}
