/*
 * A TextView that uses a typeface loaded from the app's assets, set in every constructor except in
 * the layout editor preview.
 */
package ir.pelrotro.nahjolbalaghe_full.other;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BCompsetTxtView extends TextView {
    /**
     * Field initializers run after super() returns, so getResources() already works here; each
     * instance loads its own Typeface.
     */
    Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/IRANSansLight.ttf");

    public BCompsetTxtView(Context context) {
        super(context);
        // isInEditMode() is true in the layout editor preview, where the typeface is not applied.
        if (!isInEditMode())
            setTypeface(font);
    }

    public BCompsetTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setTypeface(font);
    }

    public BCompsetTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            setTypeface(font);
    }
}
