package cn.fenritor.android.libary.customview.wheel.listener;

/**
 * Interface definition for a callback to be invoked when an item in a
 * wheel has been selected.
 */
public interface OnItemSelectedListener {
    /**
     * Callback method to be invoked when an item in this view has been
     * selected.
     *
     * @param options1 index of the selected item
     */
    void onItemSelected(int options1);
}
