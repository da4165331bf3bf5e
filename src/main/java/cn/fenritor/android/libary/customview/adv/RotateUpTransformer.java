/*
 * Rotates each page about its top centre by −15° per unit of position, for example 15° for the
 * page at −1. Horizontal translation is reset to zero, and isPagingEnabled returns true.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateUpTransformer extends BaseTransformer
{

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position)
    {
        final float width = view.getWidth();
        final float rotation = ROT_MOD * position;

        ViewHelper.setPivotX(view, width * 0.5f);
        ViewHelper.setPivotY(view, 0.0f);
        ViewHelper.setTranslationX(view, 0.0f);
        ViewHelper.setRotation(view, rotation);

    }

    @Override
    protected boolean isPagingEnabled()
    {
        return true;
    }
}
