/*
 * Shows the repayment summary of a borrow request: total amount, last modifier and last
 * modification time. The panel is hidden as soon as its view is created. The host fills it through
 * refreshView and reveals it with setVisibleOrGone(true).
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalBorrowPayFragment extends BaseFragment {

	@ViewInject(R.id.travel_and_approval_borrow_pay_fragment_price_tv)
	TextView price_tv;//合计：本次还款合计金额
	@ViewInject(R.id.travel_and_approval_borrow_pay_fragment_people_tv)
	TextView people_tv;//最后修改人
	@ViewInject(R.id.travel_and_approval_borrow_pay_fragment_time_tv)
	TextView time_tv;//最后修改时间
	@ViewInject(R.id.travel_and_approval_borrow_pay_fragment_alllayout)
	LinearLayout alllayout;//整个布局
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_and_approval_borrow_pay_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starts hidden until the host has data to show.
		setVisibleOrGone(false);
	}
	/**
	 * Call only after the view is created, since the text views are injected in onCreateView;
	 * response must be non-null.
	 */
	public void refreshView(TravelAndApprovalBorrowDetailResponse response) {
		// The "¥" sign is always added, so a null amount shows the sign alone. The other two
		// fields map null to an empty string.
		SetViewUtils.setView(price_tv,("¥"+(response.getJkje()==null?"":response.getJkje())));
		SetViewUtils.setView(people_tv,response.getWcrmc()==null?"":response.getWcrmc());
		SetViewUtils.setView(time_tv,response.getWcsj()==null?"":response.getWcsj());
	}
	public void setVisibleOrGone(boolean visible){
		if(visible){
			SetViewUtils.setVisible(alllayout, true);
		}else{
			SetViewUtils.setVisible(alllayout, false);
		}
	}
}
