package cn.fenritor.android.libary.customview.adv;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Base of the slide change animations. Before each subclass transform the page is reset to its
 * plain state and held in place (unless paging moves it), and pages more than one step away are
 * hidden.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    /**
     * @param position -1 one page to the left, 0 centred, 1 one page to the right
     */
    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        onPreTransform(view, position);
        onTransform(view, position);
    }

    /** Whether pages more than one step away are made invisible. */
    protected boolean hideOffscreenPages() {
        return true;
    }

    /** True keeps the pager's own sliding; false holds every page in place for the animation. */
    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onPreTransform(View view, float position) {
        final float width = view.getWidth();
        ViewHelper.setRotationX(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setRotation(view, 0);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        ViewHelper.setPivotX(view, 0);
        ViewHelper.setPivotY(view, 0);
        ViewHelper.setTranslationY(view, 0);
        ViewHelper.setTranslationX(view, isPagingEnabled() ? 0f : -width * position);
        if (hideOffscreenPages()) {
            ViewHelper.setAlpha(view, position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            ViewHelper.setAlpha(view, 1f);
        }
    }
}
