// Stand-in for the Alipay SDK's PayTask: the client of Alipay's payment service, which can't be
// reached here. pay() answers at once that the user cancelled (resultStatus 6001); only a test's own
// call to setPaidForTest(true) makes it answer paid (9000). The answer is "resultStatus={..};memo={..};result={..}".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paidForTest;

    /** For tests only: whether later payments answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Pays for the order; called off the main thread, it returns the answer. */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        if (paidForTest && orderInfo != null && orderInfo.length() > 0) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
