package cn.fenritor.android.libary.customview.wheel.utils;

import android.view.Gravity;

import cn.fenritor.vip.ui.gzby.R;

/**
 * PickerBase animate util
 *
 */
public class PickerViewAnimateUtil {
    /**
     * Returned when the gravity has no animation resource.
     */
    private static final int INVALID = -1;

    /**
     * Get default translate animation
     *
     * @param gravity gravity of the picker, only bottom has an animation
     * @param isInAnimation true for the in animation, false for the out animation
     * @return animation resource, or -1 if none
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Only Gravity.BOTTOM maps to a slide animation; any other gravity, including combined
        // flags, returns -1.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            default:
                return INVALID;
        }
    }
}
