/*
 * Holds one slide's settings: a picture from a URL or resource id, placeholder resources, a
 * description, a scale type and a click listener. The builder-style setters each return this so
 * calls can be chained. A subclass's getView builds the slide's view and calls bindEventAndShow,
 * which wires the click and starts the Glide load into the given ImageView.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * One slide of a SliderLayout: a picture (from a URL or a resource) with an optional
 * description. Subclasses build the slide's view and hand the picture's ImageView to
 * bindEventAndShow, which loads the picture and wires the click.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    private String mUrl;
    /**
     * A resource id of 0 means no resource is set; the placeholder ids use the same convention.
     */
    private int mRes;
    private int mErrorPlaceHolderRes;
    private int mEmptyPlaceHolderRes;
    private String mDescription;
    private ScaleType mScaleType = ScaleType.Fit;
    protected OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView image(int res) {
        mRes = res;
        return this;
    }

    /** Shown while the picture loads. */
    public BaseSliderView empty(int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    /** Shown when the picture cannot be loaded. */
    public BaseSliderView error(int resId) {
        mErrorPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        mOnSliderClickListener = l;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public Context getContext() {
        return mContext;
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    /** Loads the picture into target and makes a tap on v report this slide. */
    protected void bindEventAndShow(final View v, ImageView target) {
        // Keeps a reference to the slide, because inside the anonymous listener this refers to the
        // listener itself.
        final BaseSliderView me = this;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(me);
                }
            }
        });
        // The click is wired before this check, so a slide without an ImageView still reports
        // taps.
        if (target == null) {
            return;
        }
        DrawableRequestBuilder<?> request;
        // A URL takes priority over a resource id; with neither, the error placeholder (if any) is
        // shown directly and nothing is loaded.
        if (mUrl != null) {
            request = Glide.with(mContext).load(mUrl);
        } else if (mRes != 0) {
            request = Glide.with(mContext).load(mRes);
        } else {
            if (mErrorPlaceHolderRes != 0) {
                target.setImageResource(mErrorPlaceHolderRes);
            }
            return;
        }
        if (mEmptyPlaceHolderRes != 0) {
            request.placeholder(mEmptyPlaceHolderRes);
        }
        if (mErrorPlaceHolderRes != 0) {
            request.error(mErrorPlaceHolderRes);
        }
        switch (mScaleType) {
            case Fit:
                target.setScaleType(ImageView.ScaleType.FIT_XY);
                // Fit leaves the bitmap untransformed and lets the FIT_XY ImageView stretch it to
                // fill the view.
                request.dontTransform();
                break;
            case CenterCrop:
            // FitCenterCrop is handled the same as CenterCrop.
            case FitCenterCrop:
                request.centerCrop();
                break;
            case CenterInside:
                // CenterInside maps to Glide's fitCenter, which scales the whole picture to fit
                // inside the view.
                request.fitCenter();
                break;
        }
        request.into(target);
    }

    /** The view of this slide. */
    public abstract View getView();
}
