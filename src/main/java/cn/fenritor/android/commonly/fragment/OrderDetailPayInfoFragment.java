/*
 * Shows an order's payment type, price and optional payment account, and reports where its root
 * view sits in the window. onCreateView binds the views, and the host then calls refreshView,
 * which hides the whole view when both type and price are blank. getBootomHeight reads and logs
 * the root view's vertical window position.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class OrderDetailPayInfoFragment extends BaseFragment {
	
	/**
	 * Root view; refreshView toggles it, getBootomHeight measures it, and both need onCreateView
	 * to have run.
	 */
	private View allview;
	private TextView paytype;
	private TextView payprice;
	private TextView payaccount_tv;
	private LinearLayout paycountlinearLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.order_detail_pay_info_fragment_layout, container, false);
		paytype = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_paytype);
		payprice = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_payprice);
		payaccount_tv = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_payaccount);
		paycountlinearLayout = (LinearLayout) allview.findViewById(R.id.order_detail_pay_info_fragment_payaccount_lineral);
		return allview;
	}

	
public void refreshView(String ppayType, String pprice, String payaccount) {
	// The view is hidden only when both values are blank. For example, a blank type with price
	// "100" still shows the view, with an empty type text.
	if(StringUtils.isBlank(ppayType) && StringUtils.isBlank(pprice)) {
		SetViewUtils.setVisible(allview, false);
	} else {
		SetViewUtils.setVisible(allview, true);
		SetViewUtils.setView(paytype,  ppayType);
		// The price is formatted by FormatUtils.formatPrice and then prefixed with "¥".
		SetViewUtils.setView(payprice, "¥" + FormatUtils.formatPrice(pprice));
		// TextUtils.isEmpty treats only null or "" as empty, so a whitespace-only account still
		// shows its row.
		if(!TextUtils.isEmpty(payaccount)) {
			SetViewUtils.setView(payaccount_tv, payaccount);
			paycountlinearLayout.setVisibility(View.VISIBLE);
		}else{
			paycountlinearLayout.setVisibility(View.GONE);
		}
	}
}
/**
 * Returns location[1], the y coordinate of the root view's top edge in window coordinates, and
 * ignores the x value in location[0].
 */
public int getBootomHeight() {
	int[] location = new int[2];
	allview.getLocationInWindow(location);  //获取在当前窗口内的绝对坐标
	int lastheight = location[1];
	LogUtils.e("beginheight:  "+height +"lastheight:  "+lastheight);
	return lastheight;
}

}
