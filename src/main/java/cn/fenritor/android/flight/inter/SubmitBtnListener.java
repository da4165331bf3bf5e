/*
 * Two callbacks: comfirm carries a firstnum string, and retrieveVerificationCode takes nothing.
 */
package cn.fenritor.android.flight.inter;

public interface SubmitBtnListener {
    void comfirm(String firstnum);

    void retrieveVerificationCode();
}
