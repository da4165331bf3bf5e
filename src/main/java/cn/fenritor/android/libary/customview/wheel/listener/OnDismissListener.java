package cn.fenritor.android.libary.customview.wheel.listener;

/**
 * Interface definition for a callback to be invoked when dismiss the dialog.
 */
public interface OnDismissListener {
    /**
     * Receives an object chosen by the caller when the dialog closes.
     */
    void onDismiss(Object o);
}
