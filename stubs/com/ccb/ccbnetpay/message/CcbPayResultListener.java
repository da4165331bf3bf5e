// Stand-in for the CCB pay SDK's CcbPayResultListener: told how a payment ended.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {

    void onSuccess(Map<String, String> result);

    void onFailed(String msg);
}
