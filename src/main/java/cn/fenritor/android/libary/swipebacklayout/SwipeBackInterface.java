package cn.fenritor.android.libary.swipebacklayout;

/**
 * Asked when the user swipes a screen away from its left edge: the screen closes itself its own
 * way and answers whether it did.
 */
public interface SwipeBackInterface {
    boolean finishActivity();
}
