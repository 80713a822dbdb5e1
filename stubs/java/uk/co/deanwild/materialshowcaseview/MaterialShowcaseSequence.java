/*
 * Stand-in for the MaterialShowcaseView library's sequence, which no registry here serves: over a
 * dimmed screen it shows each item's text beside its view in turn, each dismissed by its button,
 * and the whole sequence once per sequence id.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private static final String PREFS = "material_showcaseview_prefs";

    private final Activity mActivity;
    private final String mSequenceID;
    private final List<View> mTargets = new ArrayList<>();
    private final List<String> mContents = new ArrayList<>();
    private final List<String> mDismissTexts = new ArrayList<>();
    private ShowcaseConfig mConfig = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceID) {
        mActivity = activity;
        mSequenceID = sequenceID;
    }

    public void setConfig(ShowcaseConfig config) {
        mConfig = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String content, String dismissText) {
        mTargets.add(targetView);
        mContents.add(content);
        mDismissTexts.add(dismissText);
        return this;
    }

    public void start() {
        if (prefs().getBoolean(mSequenceID, false))
            return;
        showItem(0);
    }

    private SharedPreferences prefs() {
        return mActivity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    private void showItem(final int position) {
        if (position == mTargets.size()) {
            prefs().edit().putBoolean(mSequenceID, true).apply();
            return;
        }
        final ViewGroup root = (ViewGroup) mActivity.findViewById(android.R.id.content);
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This stub only dims the whole screen and places the text below the target,
                // unlike the library, which cuts a highlighted shape around the target view.
                final FrameLayout overlay = new FrameLayout(mActivity);
                overlay.setBackgroundColor(Color.parseColor("#CC000000"));
                overlay.setClickable(true);

                LinearLayout box = new LinearLayout(mActivity);
                box.setOrientation(LinearLayout.VERTICAL);
                box.setPadding(32, 32, 32, 32);
                TextView content = new TextView(mActivity);
                content.setText(mContents.get(position));
                content.setTextColor(Color.WHITE);
                content.setTextSize(18);
                box.addView(content);
                Button dismiss = new Button(mActivity);
                dismiss.setText(mDismissTexts.get(position));
                dismiss.setTextColor(mConfig.getDismissTextColor());
                dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        root.removeView(overlay);
                        showItem(position + 1);
                    }
                });
                box.addView(dismiss);

                // the text stands just below its view
                int[] at = new int[2];
                mTargets.get(position).getLocationInWindow(at);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
                lp.topMargin = at[1] + mTargets.get(position).getHeight();
                overlay.addView(box, lp);
                root.addView(overlay);
            }
        }, mConfig.getDelay());
    }
}
