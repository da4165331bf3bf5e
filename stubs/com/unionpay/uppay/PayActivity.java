// Stand-in for the UnionPay SDK's PayActivity: the card payment screen of a service that can't be
// reached here. It answers at once with pay_result "cancel"; only a test's own call to
// setPaidForTest(true) makes it answer "success" (with result_data).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static volatile boolean paidForTest;

    /** For tests only: whether later payments answer success. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        String tn = getIntent().getStringExtra("tn");
        if (paidForTest && tn != null) {
            result.putExtra("pay_result", "success");
            result.putExtra("result_data", "{\"tn\":\"" + tn + "\"}");
        } else {
            result.putExtra("pay_result", "cancel");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
