/*
 * A horizontal row with a small spinner, an optional image and a column holding the state label
 * and an optional "last updated" line. The constructor builds the child views, picks header or
 * footer texts and ends in the reset state. The owner drives it with pullToRefresh,
 * releaseToRefresh, refreshing and reset, each of which rewrites the label and the spinner and
 * image visibility. Label setters only store text, which shows at the next state call.
 */
package cn.fenritor.android.libary.customview.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.pulltorefresh.ILoadingLayout;

/**
 * Header or footer of a pull-to-refresh view: a spinner, an optional image, the state label and
 * an optional "last updated" line. It follows the pull through pullToRefresh, releaseToRefresh,
 * refreshing and reset.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

    /**
     * These child views are created once in the constructor and are never replaced.
     */
    private final ProgressBar progress;
    private final ImageView image;
    private final TextView label;
    private final TextView subLabel;

    /**
     * Each state label is shown the next time its state method runs.
     */
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public LoadingLayout(Context context, boolean isFooter) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // dp(10) converts 10dp to pixels on the current screen.
        int pad = dp(10);
        setPadding(pad, pad, pad, pad);

        // The spinner stays hidden until refreshing() runs.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(dp(20), dp(20)));

        // The image stays hidden until a drawable is set and the spinner is not showing.
        image = new ImageView(context);
        image.setVisibility(View.GONE);
        addView(image, new LayoutParams(dp(20), dp(20)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(Color.GRAY);
        texts.addView(label);
        subLabel = new TextView(context);
        subLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        subLabel.setTextColor(Color.GRAY);
        // The sub-label stays hidden until setLastUpdatedLabel gets non-empty text.
        subLabel.setVisibility(View.GONE);
        texts.addView(subLabel);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(texts, lp);

        // The footer flag chooses between the load-more texts and the refresh texts.
        if (isFooter) {
            pullLabel = "上拉加载更多";
            releaseLabel = "松开加载更多";
            refreshingLabel = "正在加载...";
        } else {
            pullLabel = "下拉刷新";
            releaseLabel = "松开立即刷新";
            refreshingLabel = "正在刷新...";
        }
        // The view starts in its idle state: it shows the pull label, the spinner is hidden and
        // the image is shown only if it has a drawable.
        reset();
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 2.75, 10dp gives 27.5 + 0.5
     * = 28; at density 1.5 it gives 15.5, which truncates to 15.
     */
    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height the header or footer needs when fully pulled out. */
    public int getContentSize() {
        // With UNSPECIFIED in both directions the view measures its natural height, not a height
        // limited by a parent.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    public void pullToRefresh() {
        label.setText(pullLabel);
    }

    public void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    public void refreshing() {
        label.setText(refreshingLabel);
        // The spinner replaces the image while refreshing is under way.
        progress.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
    }

    public void reset() {
        label.setText(pullLabel);
        progress.setVisibility(View.GONE);
        // Once a drawable is set, the image reappears on each reset.
        image.setVisibility(image.getDrawable() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        // Only the field changes here; the label on screen keeps its old text until a state method
        // runs.
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence text) {
        subLabel.setText(text);
        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the line.
        subLabel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
        image.setImageDrawable(imageDrawable);
        // A null drawable hides the image, and so does a visible spinner.
        image.setVisibility(imageDrawable != null && progress.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        label.setTypeface(tf);
        subLabel.setTypeface(tf);
    }
}
