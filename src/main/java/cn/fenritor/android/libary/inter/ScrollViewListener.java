package cn.fenritor.android.libary.inter;

import android.view.View;

/**
 * Told each time a scrolling view moves: the view, its new scroll position and the old one.
 */
public interface ScrollViewListener {
    void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
}
