// Stand-in for the CCB pay SDK's Platform: one payment, made by CcbPayPlatform.Builder.
package com.ccb.ccbnetpay.platform;

public abstract class Platform {

    /** How the payment is made: APP_OR_H5_PAY, in the bank's app or else its web page. */
    public enum PayStyle {
        APP_OR_H5_PAY
    }

    public abstract void pay();
}
