/*
 * Stacks a content view under an overlay so callers can switch between the content, a full error
 * message with an optional button, and a short info banner. The overlay is always added after the
 * content, so it draws on top. Its default form is inflated from a layout, and its inner views are
 * cached in fields that the show and hide methods use. A clickable overlay consumes touches, which
 * is how lockContentView keeps taps from reaching the content beneath.
 */
package cn.fenritor.android.libary.customview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.gzby.R;

public class ContentLayout extends FrameLayout
{

    /**
     * Inflation constructor: no content view exists yet, so only the default overlay is added, and
     * init(View) can attach content later.
     */
    public ContentLayout(Context context, AttributeSet attrs)
    {

        super(context,  attrs);
        init();
    }

    View hint_err;

    TextView hint_info;

    TextView network_error_title;

    TextView network_error_desc;

    SubmitButton submit;

    public ContentLayout(Context context, View contentView)
    {
        super(context);
        this.contentView = contentView;
        init();
    }

    public ContentLayout(Context context, View contentView, View errorView)
    {
        super(context);
        this.contentView = contentView;
        this.errorView = errorView;
        init();
    }

    private void init()
    {
        if (errorView == null)
            setDefaultErrorView();
        if (contentView != null)
            addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(errorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Clearing all children first lets this run again without stacking duplicates, and a fresh
     * default overlay replaces any earlier one.
     */
    public void init(View contentView)
    {
        removeAllViews();
        setDefaultErrorView();
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(errorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Model 0 rebuilds the children through init(View). Any other value only stores the view for
     * the show and hide methods to toggle, without adding it as a child.
     */
    public void init(View contentView, int model)
    {
        if (model == 0)
            this.init(contentView);
        else
            this.contentView = contentView;
    }

    View contentView;

    View errorView;

    protected void setDefaultErrorView()
    {
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.list_err_layout, null);
        hint_err = errorView.findViewById(R.id.hint_err_layout);
        hint_info = (TextView) errorView.findViewById(R.id.list_err_hint_info);
        network_error_title = (TextView) errorView.findViewById(R.id.list_err_title);
        network_error_desc = (TextView) errorView.findViewById(R.id.list_err_desc);
        submit = (SubmitButton) errorView.findViewById(R.id.list_err_submit);
    }

    public void showErrorMessage(String message)
    {
        this.showErrorMessage(message, true);
    }

    /**
     * Locks first so taps on the overlay stay there. The message goes in the title, and the button
     * hides when hideSubmit is true, which is what the one-argument form passes.
     */
    public void showErrorMessage(String message, boolean hideSubmit)
    {
        lockContentView();
        SetViewUtils.setVisible(contentView, false);
        SetViewUtils.setVisible(errorView, true);
        hint_err.setVisibility(View.VISIBLE);
        hint_info.setVisibility(View.GONE);
        if (hideSubmit)
            submit.setVisibility(View.GONE);
        else
            submit.setVisibility(View.VISIBLE);
        network_error_title.setText(message);
    }

    /**
     * The button takes the caller's id and label, so a listener set through setOnClickListener can
     * read that id from the clicked view.
     */
    public void showErrorMessage(String message, int id, String buttonStr)
    {
        lockContentView();
        SetViewUtils.setVisible(contentView, false);
        SetViewUtils.setVisible(errorView, true);
        hint_err.setVisibility(View.VISIBLE);
        hint_info.setVisibility(View.GONE);
        submit.setVisibility(View.VISIBLE);
        submit.setId(id);
        submit.setText(buttonStr);
        network_error_title.setText(message);
    }

    /**
     * Sends the listener to the overlay's button instead of the frame itself. It is dropped when
     * there is no default overlay.
     */
    @Override
    public void setOnClickListener(OnClickListener l)
    {
        if (submit != null)
            submit.setOnClickListener(l);
    }

    Handler handler = new Handler()
    {
        @SuppressLint("NewApi")
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    ObjectAnimator.ofFloat(hint_info, "y", 0, -hint_info.getHeight()).start();
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Leaves the content visible and unlocked. The banner slides from one height above into place,
     * and 1500 ms later message 0 slides it back up. Before layout its height is 0, so there is no
     * motion.
     */
    @SuppressLint("NewApi")
    public void showInfoMessage(String message)
    {
        unLockContentView();
        errorView.setVisibility(View.VISIBLE);
        hint_err.setVisibility(View.GONE);
        hint_info.setVisibility(View.VISIBLE);
        hint_info.setText(message);
        ObjectAnimator.ofFloat(hint_info, "y", -hint_info.getHeight(), 0).start();
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    public void showInfoMessageNoAn(String message)
    {
        unLockContentView();
        SetViewUtils.setVisible(contentView, false);
        SetViewUtils.setVisible(errorView, true);
        errorView.setVisibility(View.VISIBLE);
        hint_err.setVisibility(View.GONE);
        hint_info.setVisibility(View.VISIBLE);
        hint_info.setText(message);
    }

    public void hideErrorView()
    {
        errorView.setVisibility(View.GONE);
        hint_err.setVisibility(View.GONE);
        hint_info.setVisibility(View.GONE);
        network_error_desc.setVisibility(View.GONE);
        SetViewUtils.setVisible(contentView, true);
        SetViewUtils.setVisible(errorView, false);
        unLockContentView();
    }

    /**
     * Only hides the overlay, leaving the content's visibility and the lock state as they are.
     */
    public void showContentView()
    {
        errorView.setVisibility(View.GONE);
    }

    public void lockContentView()
    {
        errorView.setClickable(true);
    }

    public void unLockContentView()
    {
        errorView.setClickable(false);
    }
}
