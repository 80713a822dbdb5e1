/*
 * Stand-in for the MaterialSearchView library, which no registry here serves: a hidden bar with
 * one text field (id searchTextView) and a close button, shown by showSearch and hidden by
 * closeSearch; text changes and submit go to the query listener, showing and closing to the view
 * listener.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText mSearchSrcTextView;
    private OnQueryTextListener mOnQueryChangeListener;
    private SearchViewListener mSearchViewListener;
    private boolean mIsSearchOpen;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
        mSearchSrcTextView = new EditText(context);
        mSearchSrcTextView.setId(R.id.searchTextView);
        mSearchSrcTextView.setSingleLine(true);
        mSearchSrcTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchSrcTextView.setTextColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(mSearchSrcTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setText("✕");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
        bar.addView(close);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnQueryChangeListener != null)
                    mOnQueryChangeListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchSrcTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                return mOnQueryChangeListener != null
                        && mOnQueryChangeListener.onQueryTextSubmit(v.getText().toString());
            }
        });
    }

    public void setHint(CharSequence hint) {
        mSearchSrcTextView.setHint(hint);
    }

    public void setHintTextColor(int color) {
        mSearchSrcTextView.setHintTextColor(color);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    public boolean isSearchOpen() {
        return mIsSearchOpen;
    }

    public void showSearch() {
        if (mIsSearchOpen)
            return;
        mIsSearchOpen = true;
        // The bar appears at once, with no reveal or fade, unlike the library, whose showSearch()
        // animates by default.
        setVisibility(VISIBLE);
        mSearchSrcTextView.requestFocus();
        if (mSearchViewListener != null)
            mSearchViewListener.onSearchViewShown();
    }

    // the text is cleared first, so the next search starts empty
    public void closeSearch() {
        if (!mIsSearchOpen)
            return;
        mSearchSrcTextView.setText(null);
        mIsSearchOpen = false;
        setVisibility(GONE);
        if (mSearchViewListener != null)
            mSearchViewListener.onSearchViewClosed();
    }
}
