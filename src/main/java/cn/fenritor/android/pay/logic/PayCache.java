/*
 * Keeps payment-flow values in one lazily created, process-wide instance. The synchronized getter
 * makes concurrent first calls share one object.
 */
package cn.fenritor.android.pay.logic;

public class PayCache {

    private static PayCache payCache;

    public static synchronized PayCache getInstance() {
        if (payCache == null) {
            payCache = new PayCache();
        }
        return payCache;
    }


    /**
     *福富共赢
     */
    public String ffgz;

    /**
     * 返回订单列表页面标识
     */
    public boolean isBackToSettlementOrderList = false;


}
