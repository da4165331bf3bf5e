/*
 * Shows the original insurance information for the current train order. It hosts an
 * insurance-detail fragment and passes it a request built from two values: the order number held
 * in the shared train cache, and the order-type code that OrderLogic returns for a normal
 * train-ticket order.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.OrderDetailInsuranceFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_insurance_info)
public class TrainInsuranceInfoActivity extends BaseActivity {

	@ViewInject(R.id.act_train_insurance_info_topview)
	TopView info_topview;
	@ViewInject(R.id.act_train_insurance_info_layout)
	LinearLayout info_layout;
	
	private OrderDetailInsuranceFragment insuranceFragment = new OrderDetailInsuranceFragment();

	@Override
	public void initWidget() {
		info_topview.setTitle("原保险信息");
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		OrderDetailInsuranceRequest insuranceRequest = new OrderDetailInsuranceRequest();
		Bundle b = new Bundle();
		// Requires the cache to already hold a train order with its ddxx part; if either is null,
		// this chain throws a NullPointerException.
		insuranceRequest.setDdbh(CacheTrainB2GData.getInstance().getTrainOrder().getDdxx().getDdbh());
		String ddlxtype = "火车票正常单";
		// The Chinese label names the normal train-ticket order type; OrderLogic turns it into the
		// type code the request carries.
		String ddlx = OrderLogic.getOrderDetailOrderTypeCode(ddlxtype);
		insuranceRequest.setDdlx(ddlx);
		b.putSerializable("OrderDetailInsuranceRequest", insuranceRequest);
		// The arguments are attached before the transaction commits, so the fragment can read the
		// request when it is created.
		insuranceFragment.setArguments(b);
		// The isAdded guard skips the replace when the instance is already attached. Leftover
		// views in the container are cleared so only the fragment's view shows.
		if (!insuranceFragment.isAdded()) {
			if (info_layout.getChildCount() > 0) {
				info_layout.removeAllViews();
			}
			fragmentTransaction.replace(R.id.act_train_insurance_info_layout, insuranceFragment);
		}
		fragmentTransaction.commit();
	}

}
