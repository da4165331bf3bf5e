package cn.fenritor.android.libary.customview.popwindow;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose drop-down fills the screen below its anchor. From Android 7 a full-height
 * window shown with showAsDropDown covers the anchor instead of sitting under it, so the height is
 * cut to the space left below the anchor before it is shown.
 */
public class FixedPopWindow extends PopupWindow {

    public FixedPopWindow() {
        super();
    }

    public FixedPopWindow(Context context) {
        super(context);
    }

    public FixedPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public FixedPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor) {
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
    }
}
