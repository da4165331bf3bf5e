/*
 * Pages at positive positions are shifted left by width times position, for example −540 px for a
 * 1080-px page at 0.5. Pages at negative positions stay put.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class StackTransformer extends BaseTransformer
{

    @Override
    protected void onTransform(View view, float position)
    {
        ViewHelper.setTranslationX(view, position < 0 ? 0f : -view.getWidth() * position);
    }

}
