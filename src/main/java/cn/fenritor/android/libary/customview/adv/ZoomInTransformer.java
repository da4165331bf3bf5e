/*
 * Scales pages about their centre by position + 1 on the left and |1 − position| on the right, for
 * example 0.5 at ±0.5. Within ±1 alpha is 2 − scale, and beyond that it is 0.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomInTransformer extends BaseTransformer
{

    @Override
    protected void onTransform(View view, float position)
    {
        float y = position < 0 ? position + 1f : Math.abs(1f - position);
        ViewHelper.setScaleX(view, y);
        ViewHelper.setScaleY(view, y);
        ViewHelper.setPivotX(view, view.getWidth() * .5f);
        ViewHelper.setPivotY(view, view.getHeight() * .5f);
        ViewHelper.setAlpha(view, position < -1f || position > 1f ? 0f : 1f - (y - 1f));
    }
}
