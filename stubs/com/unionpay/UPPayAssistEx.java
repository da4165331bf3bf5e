// Stand-in for the UnionPay SDK's UPPayAssistEx: starts the payment screen (com.unionpay.uppay.PayActivity
// here) for a result; the screen answers in the result intent's "pay_result".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    static final int REQUEST_PAY = 10;

    /**
     * Starts the payment of the order (the trade number from the back end) with the given pay
     * screen; mode "00" is the live service, "01" the test one. Returns 0 once started.
     */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_PAY);
        return 0;
    }
}
