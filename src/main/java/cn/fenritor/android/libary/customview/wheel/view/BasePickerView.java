/*
 * Builds a half-transparent full-screen FrameLayout holding a white FrameLayout pinned to the
 * bottom, and attaches it to the activity's android.R.id.content view to show a picker. show adds
 * the layer and plays the slide-in animation on the panel; dismiss plays the slide-out animation,
 * and when it ends dismissImmediately detaches the layer and calls the OnDismissListener.
 * isDismissing guards against a second dismiss while the first is still animating. With a context
 * that is not an Activity, decorView stays null and show does nothing.
 */
package cn.fenritor.android.libary.customview.wheel.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import cn.fenritor.android.libary.customview.wheel.listener.OnDismissListener;
import cn.fenritor.android.libary.customview.wheel.utils.PickerViewAnimateUtil;

/**
 * Base of the bottom pickers: a dimmed layer over the activity's content with a panel
 * (contentContainer) at the bottom that subclasses fill. show() slides the panel in, dismiss()
 * slides it out, removes the layer and tells the OnDismissListener.
 */
public class BasePickerView {

    /**
     * Full width, content height, pinned to the bottom.
     */
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    private final Context context;
    protected ViewGroup contentContainer;
    /** The activity's content view that the layer is added to. */
    private ViewGroup decorView;
    /** The dimmed full-screen layer holding contentContainer. */
    private ViewGroup rootView;

    private OnDismissListener onDismissListener;
    private boolean isDismissing;
    private Animation outAnim;
    private Animation inAnim;
    /**
     * Chooses the slide animations loaded in initAnim.
     */
    private final int gravity = Gravity.BOTTOM;

    public BasePickerView(Context context) {
        this.context = context;
        initViews();
        initAnim();
    }

    protected void initViews() {
        // Only an Activity has a window whose content view can host the layer.
        if (context instanceof Activity) {
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Black at alpha 0x60, about 38% opaque.
        root.setBackgroundColor(0x60000000);
        // Clickable, so touches on the dimmed area do not reach the views underneath.
        root.setClickable(true);
        rootView = root;
        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(0xFFFFFFFF);
        // Clickable, so touches inside the panel are consumed there and never reach the layer's
        // cancel listener.
        container.setClickable(true);
        container.setLayoutParams(params);
        rootView.addView(container);
        contentContainer = container;
    }

    protected void initAnim() {
        int inRes = PickerViewAnimateUtil.getAnimationResource(gravity, true);
        int outRes = PickerViewAnimateUtil.getAnimationResource(gravity, false);
        // -1 means no animation for this gravity; show and dismiss then skip animating.
        inAnim = inRes == -1 ? null : AnimationUtils.loadAnimation(context, inRes);
        outAnim = outRes == -1 ? null : AnimationUtils.loadAnimation(context, outRes);
    }

    /** Shows the picker over the activity. */
    public void show() {
        if (isShowing() || decorView == null) {
            return;
        }
        // addView throws if the view already has a parent, so it is detached first.
        ViewParent parent = rootView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(rootView);
        }
        decorView.addView(rootView);
        if (inAnim != null) {
            contentContainer.startAnimation(inAnim);
        }
    }

    public boolean isShowing() {
        // Showing means attached to this activity's content view specifically, not merely to some
        // parent.
        return decorView != null && rootView.getParent() == decorView;
    }

    public void dismiss() {
        // A dismiss already under way makes later calls return until dismissImmediately resets the
        // flag.
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        // Animates only when there is an out animation and the layer is attached; otherwise the
        // layer is removed at once.
        if (outAnim != null && rootView.getParent() != null) {
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted instead of done inside the animation callback, which runs
                    // while the panel is being drawn.
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissImmediately();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            contentContainer.startAnimation(outAnim);
            // Without a window to run the animation the picker still goes away.
            if (rootView.getWindowToken() == null) {
                dismissImmediately();
            }
        } else {
            dismissImmediately();
        }
    }

    /** Removes the picker from wherever it is shown, at once. */
    public void dismissImmediately() {
        // With no dismiss in progress and no parent there is nothing to remove, so the listener is
        // not called twice.
        if (!isDismissing && rootView.getParent() == null) {
            return;
        }
        ViewParent parent = rootView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(rootView);
        }
        // Stops any slide still running so the panel starts clean on the next show.
        contentContainer.clearAnimation();
        // Reset so the picker can be dismissed again after the next show.
        isDismissing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(BasePickerView.this);
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /** When cancelable, a tap on the dimmed area outside the panel closes the picker. */
    public BasePickerView setCancelable(boolean isCancelable) {
        if (isCancelable) {
            rootView.setOnTouchListener(onCancelableTouchListener);
        } else {
            rootView.setOnTouchListener(null);
        }
        return this;
    }

    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Dismisses on touch-down and returns false, so the layer's own click handling still
            // gets the event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    public View findViewById(int id) {
        // Searches only the panel, where subclasses place their views.
        return contentContainer.findViewById(id);
    }

    /** The layer itself, for callers that place the picker inside their own view. */
    public View getRootView() {
        return rootView;
    }
}
