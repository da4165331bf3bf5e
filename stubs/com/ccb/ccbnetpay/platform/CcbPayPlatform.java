// Stand-in for the CCB pay SDK's CcbPayPlatform: the bank's payment service, which can't be reached
// here. pay() answers on the main thread that the payment was cancelled; only a test's own call to
// setPaidForTest(true) makes it answer paid (SUCCESS=Y).
package com.ccb.ccbnetpay.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

import java.util.HashMap;
import java.util.Map;

public class CcbPayPlatform extends Platform {

    private static volatile boolean paidForTest;

    /** For tests only: whether later payments answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private final CcbPayResultListener listener;
    private final String params;

    private CcbPayPlatform(CcbPayResultListener listener, String params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void pay() {
        final boolean paid = paidForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (paid && params != null) {
                    Map<String, String> result = new HashMap<String, String>();
                    result.put("SUCCESS", "Y");
                    listener.onSuccess(result);
                } else {
                    listener.onFailed("支付已取消");
                }
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;
        private PayStyle payStyle = PayStyle.APP_OR_H5_PAY;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        /** The order, as the bank's query string. */
        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setPayStyle(PayStyle payStyle) {
            this.payStyle = payStyle;
            return this;
        }

        public Platform build() {
            return new CcbPayPlatform(listener, params);
        }
    }
}
