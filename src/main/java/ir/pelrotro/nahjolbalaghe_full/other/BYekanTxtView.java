/*
 * A TextView subclass whose constructors apply a typeface from an asset file, except during layout
 * editor preview.
 */
package ir.pelrotro.nahjolbalaghe_full.other;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BYekanTxtView extends TextView {
    /**
     * Evaluated after super() in each constructor, so getResources() is usable, and it creates one
     * Typeface per view.
     */
    Typeface font = Typeface.createFromAsset(getResources().getAssets(), "BYEKAN.TTF");

    public BYekanTxtView(Context context) {
        super(context);
        // In the editor preview, isInEditMode() is true and the typeface is skipped.
        if (!isInEditMode())
            setTypeface(font);
    }

    public BYekanTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setTypeface(font);
    }

    public BYekanTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            setTypeface(font);
    }
}
