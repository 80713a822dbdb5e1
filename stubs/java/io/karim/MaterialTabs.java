/*
 * Stand-in for the MaterialTabs library, which no registry here serves: one tab a page, titled
 * with the pager's page title; a tap switches the page and the current page's tab stands out.
 */
package io.karim;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class MaterialTabs extends LinearLayout {
    private ViewPager mPager;
    private float mTextSizePx = -1;

    public MaterialTabs(Context context) {
        this(context, null);
    }

    public MaterialTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            if (mTextSizePx > 0)
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        markSelected(pager.getCurrentItem());
    }

    public void setTextSize(int textSizePx) {
        mTextSizePx = textSizePx;
        for (int i = 0; i < getChildCount(); i++)
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    /**
     * In this stub the current tab is marked only by text colour and bold type, with no indicator
     * line, unlike the library, which draws an indicator under the selected tab.
     */
    private void markSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? Color.WHITE : Color.parseColor("#B2DFDB"));
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
