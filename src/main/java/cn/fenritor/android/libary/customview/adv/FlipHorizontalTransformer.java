/*
 * Flips pages around their vertical centre line by 180° per unit of position. Past 90°, where
 * |position| is above 0.5, a page is made fully transparent so its back side stays hidden.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FlipHorizontalTransformer extends BaseTransformer
{

    @Override
    protected void onTransform(View view, float position)
    {
        final float rotation = 180f * position;

        ViewHelper.setAlpha(view, (rotation > 90f || rotation < -90f) ? 0 : 1);
        ViewHelper.setPivotY(view, view.getHeight() * 0.5f);
        ViewHelper.setPivotX(view, view.getWidth() * 0.5f);
        ViewHelper.setRotationY(view, rotation);

    }
}
