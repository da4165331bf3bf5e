/*
 * Page transformer fading pages by distance from the centre. Alpha falls linearly from 1 at
 * position 0 to 0 at ±1, for example 0.75 at −0.25. Pages beyond ±1 get alpha 0.6.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FadeTransformer extends BaseTransformer
{

    @Override
    protected void onTransform(View view, float position)
    {
        if (position < -1 || position > 1)
        { // [-Infinity,-1) or (1,+Infinity]

            ViewHelper.setAlpha(view, 0.6f);
        }
        else if (position <= 0)
        { // [-1,0]

            ViewHelper.setAlpha(view, position + 1);
        }
        else if (position <= 1)
        { // (0,1]

            ViewHelper.setAlpha(view, 1 - position);
        }
        else if (position == 0)
        {
            ViewHelper.setAlpha(view, 1f);
        }
    }
}
