/*
 * Holds the traffic and hotel info section. The layout is inflated and xUtils injects the
 * outbound, return, hotel image, hotel name and hotel details views into package-visible fields.
 * The fragment sets no content itself, so filling these fields is left to callers after
 * onCreateView has run.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelTrafficAndHotelInfoFragment extends BaseFragment {
	@ViewInject(R.id.travel_traffic_go_info_tv)
	TextView go_info_tv;//去程描述
	@ViewInject(R.id.travel_traffic_back_info_tv)
	TextView back_info_tv;//返程描述
	@ViewInject(R.id.travel_hotel_info_img)
	ImageView hotel_img;//酒店图片
	@ViewInject(R.id.travel_hotel_info_name_tv)
	TextView hotel_name_tv;//酒店名称
	@ViewInject(R.id.travel_hotel_info_details_tv)
	TextView hotel_details_tv;//酒店 详情

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_traffic_and_hotel_info_fragment, container, false);
		// Until this injection runs, all five view fields are null.
		x.view().inject(this, view);
		return view;
	}
}
