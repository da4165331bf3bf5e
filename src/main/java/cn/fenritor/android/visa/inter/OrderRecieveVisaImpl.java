/*
 * Callback that VisaOrderLogic calls, only ever with true, after a successful receive-visa reply.
 */
package cn.fenritor.android.visa.inter;

public interface OrderRecieveVisaImpl {
    void isSuccess(boolean isSuccess);
}
