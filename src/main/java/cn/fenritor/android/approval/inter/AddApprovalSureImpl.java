/*
 * Callback reporting a success flag together with a message string.
 */
package cn.fenritor.android.approval.inter;

public interface AddApprovalSureImpl {
    void onResult(boolean success, String message);
}
