/*
 * Extends ScrollView only to pass each onScrollChanged to one optional listener, which receives
 * this view together with the new and old offsets after the superclass has handled the change.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.fenritor.android.libary.inter.ScrollViewListener;

/**
 * ScrollView that reports every scroll change to a ScrollViewListener (e.g. to fade a title bar).
 */
public class DefineScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public DefineScrollView(Context context) {
        super(context);
    }

    public DefineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefineScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling behaves exactly like a plain ScrollView.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
