/*
 * Shows the car type and seat count of an order detail, and tapping the info row alternately hides
 * and shows the rule section. The rule fragment is reached through the host activity, so the host
 * must be RentCarOrderDetailActivity. Normal details show the type as jslx and cxmc joined by a
 * dash, while refund details show cxmc alone.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailCarInfoFragment extends BaseFragment {
	@ViewInject(R.id.rentcar_orderdetail_cartype)
	TextView cartype_tv;
	@ViewInject(R.id.rentcar_zuowei_num_tv)
	TextView zuowei_tv;
	@ViewInject(R.id.rentcar_carinfo_layout)
	LinearLayout carinfo_layout;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rentcar_orderdetail_carinfo, container, false);
		x.view().inject(this, view);
		return view;
	}

	/**
	 * Starts true, so the first tap hides the rule section and the second shows it again.
	 */
	boolean isopen = true;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		carinfo_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isopen) {
					((RentCarOrderDetailActivity) getActivity()).rentCarOrderDetailRuleFragment.setviewhide();
					isopen = false;
				} else {
					((RentCarOrderDetailActivity) getActivity()).rentCarOrderDetailRuleFragment.setviewshow();
					isopen = true;
				}
			}
		});
	}

	public void refreshView(RentCaroOrderDetailUseCarInfos infos) {
		// For example, jslx "A", cxmc "B" and zws 5 show "A-B" and "可乘坐5人".
		cartype_tv.setText(infos.getJslx()+"-"+infos.getCxmc());
		zuowei_tv.setText("可乘坐"+infos.getZws()+"人");
	}

	/**
	 * Same seat text as refreshView, but without the jslx prefix.
	 */
	public void refreshRefundView(RentCaroOrderDetailUseCarInfos infos) {
		cartype_tv.setText(infos.getCxmc());
		zuowei_tv.setText("可乘坐"+infos.getZws()+"人");
		
	}
}
