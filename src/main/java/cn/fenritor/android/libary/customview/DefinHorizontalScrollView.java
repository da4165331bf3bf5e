package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that drags a partner view along: whenever this one scrolls, the view given
 * to setView scrolls to the same horizontal position (two such views set on each other stay in
 * step).
 */
public class DefinHorizontalScrollView extends HorizontalScrollView {

    private View view;

    public DefinHorizontalScrollView(Context context) {
        super(context);
    }

    public DefinHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefinHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (view != null && view.getScrollX() != l) {
            view.scrollTo(l, view.getScrollY());
        }
    }
}
