/*
 * Activity whose initWidget is empty, adding nothing beyond BaseActivity.
 */
package cn.fenritor.android.visa.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

/**
 * 
 * 申请退款
 * 
 */
public class VisaApplyRefundActivity extends BaseActivity{

	@Override
	public void initWidget() {
	}
}
