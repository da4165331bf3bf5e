/*
 * Fragment that only inflates ticket_order_success_fragment; it keeps no state and binds no data,
 * so everything it shows comes from that layout.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 下单成功的提示：成功图标、“预订成功”和尽快支付的提示，门票与签证的预订成功页共用
 */
public class TicketOrderSuccessFragment extends BaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ticket_order_success_fragment, container, false);
	}
}
