/*
 * Displays the booked ride's summary (vendor and car type, ride time, departure and destination
 * names) from an order-detail response. The views are looked up in onActivityCreated, so
 * resreshViewData has to be called after that point or the TextViews are still null.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

public class ReservedInfomation extends BaseFragment {
	private View view;
	private TextView tv_pingtai,tv_yongcheshijian,tv_chufadidian,tv_daodadidian;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_infomaction, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tv_pingtai = (TextView) view.findViewById(R.id.tv_pingtai);
		tv_yongcheshijian = (TextView) view.findViewById(R.id.tv_yongcheshijian);
		tv_chufadidian = (TextView) view.findViewById(R.id.tv_chufadidian);
		tv_daodadidian = (TextView) view.findViewById(R.id.tv_daodadidian);
	}

	public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response) {
		// The two names are joined with " | ".
		SetViewUtils.setView(tv_pingtai,response.getGysmc()+" | " + response.getCxzmc());
 		// The ride time is parsed with the pattern "yyyy-MM-dd HH:mm" and reformatted for display.
 		SetViewUtils.setView(tv_yongcheshijian,FormatUtils.formatDateShwo(response.getYcsj(), "yyyy-MM-dd HH:mm",false,true,true,true));
		SetViewUtils.setView(tv_chufadidian,response.getCfdmc());
		SetViewUtils.setView(tv_daodadidian,response.getMddmc());
	}
}
