/*
 * Callbacks for animating the current item out and the next item in, each split into a preparation
 * step and a completion step.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

public interface BaseAnimationInterface
{
    public void onPrepareCurrentItemLeaveScreen(View current);

    public void onPrepareNextItemShowInScreen(View next);

    public void onCurrentItemDisappear(View view);

    public void onNextItemAppear(View view);
}
