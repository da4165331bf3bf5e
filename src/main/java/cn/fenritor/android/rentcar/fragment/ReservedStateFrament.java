/*
 * Shows the booked ride's trip distance and estimated fare on one line, built from an order-detail
 * response. tv_gongli is bound in onActivityCreated, so resreshViewData must come after it.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class ReservedStateFrament extends BaseFragment {
	private View view;
	private TextView tv_gongli;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frangment_reserved_state, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tv_gongli = (TextView) view.findViewById(R.id.tv_gongli);
	}

	public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response) {
		// Each part is added only when it is not blank. For distance "12km" and fare "45" the text
		// is "12km,预估 ¥45元"; with only the fare it is "预估 ¥45元"; with neither it is empty.
		StringBuilder msg = new StringBuilder();
		if(StringUtils.isNotBlank(response.getXcjl())) {
			msg.append(response.getXcjl() + ",");
		}
		if(StringUtils.isNotBlank(response.getYgje())) {
			msg.append("预估 ¥");
			msg.append(response.getYgje());
			msg.append("元");
		}
 		SetViewUtils.setView(tv_gongli,msg.toString());
	}
}
