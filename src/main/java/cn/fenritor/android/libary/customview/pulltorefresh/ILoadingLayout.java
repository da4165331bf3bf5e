/*
 * Declares setters for the texts shown while pulling, releasing and refreshing, a last-updated
 * label, a loading drawable and a typeface, so callers can restyle a loading view without knowing
 * its class.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    public void setPullLabel(CharSequence pullLabel);

    public void setRefreshingLabel(CharSequence refreshingLabel);

    public void setReleaseLabel(CharSequence releaseLabel);

    public void setLastUpdatedLabel(CharSequence label);

    public void setLoadingDrawable(Drawable imageDrawable);
    /**
     * 设置字体
     */
    public void setTextTypeface(final Typeface tf);
}
