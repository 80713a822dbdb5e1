package ir.pelrotro.nahjolbalaghe_full.other;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that detects when its content bottom edge meets the viewport bottom edge.
 */
public class Cscroll extends ScrollView {
    OnBottomReachedListener mListener;

    public Cscroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Cscroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Cscroll(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int deltaL, int deltaT) {
        // grab the last child placed in the ScrollView, we need it to determinate the bottom position
        View view = getChildAt(getChildCount() - 1);

        // calculate the scroll position
        int diff = (view.getBottom() - (getHeight() + getScrollY()));

        // Zero means the last child's bottom exactly equals the visible bottom, for example a
        // child bottom of 2000 with height 800 and scrollY 1200; the listener, if set, is told.
        if (diff == 0) {
            Log.d("DBAdapter", "MyScrollView: Bottom has been reached");
            if (mListener != null)
                mListener.onBottomReached();
        }

        // The superclass callback still runs on every scroll change.
        super.onScrollChanged(l, t, deltaL, deltaT);
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return mListener;
    }

    /**
     * Event listener to listen for when the scrollview has been scrolled to bottom
     */
    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        mListener = onBottomReachedListener;
    }
}
