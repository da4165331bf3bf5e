/*
 * Callback through which VisaYudingLogic hands back the ddbh string from a successful create-order
 * reply.
 */
package cn.fenritor.android.visa.inter;

public interface OrdernumImpl {
    void getDdbh(String ddbh);
}
