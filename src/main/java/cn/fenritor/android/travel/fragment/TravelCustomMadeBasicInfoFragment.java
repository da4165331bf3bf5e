/*
 * Fills a set of text views, bound by xUtils injection in onCreateView, from a
 * GetCustomTravelDemandOrderDetailsResponse: departure and destination names, a date range, day
 * and people counts, and a budget range. refreshView has to run after onCreateView, because the
 * fields stay null until x.view().inject binds them.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.response.GetCustomTravelDemandOrderDetailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 定制申请基本信息页面
 */
public class TravelCustomMadeBasicInfoFragment extends BaseFragment{

	@ViewInject(R.id.travel_custom_made_basic_info_leavecity_tv)
	TextView leavecity_tv;//出发地
	@ViewInject(R.id.travel_custom_made_basic_info_arrivecity_tv)
	TextView arrivecity_tv;//目的地
	@ViewInject(R.id.travel_custom_made_basic_info_start_date)
	TextView start_date;//出发日期
	@ViewInject(R.id.travel_custom_made_basic_info_travel_days)
	TextView travel_days;//出行天数
	@ViewInject(R.id.travel_custom_made_basic_info_travel_number)
	TextView travel_number;//出行人数
	@ViewInject(R.id.travel_custom_made_basic_info_price_title)
	TextView price_title;//每人预算

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_custom_made_basic_info_fragment, container,false);
		x.view().inject(this,view);
		return view;
	}

	/**
	 * 刷新基本信息
	 */
	public void refreshView(GetCustomTravelDemandOrderDetailsResponse response){
		SetViewUtils.setView(leavecity_tv, response.getCfmc());
		SetViewUtils.setView(arrivecity_tv, response.getMdmc());
		// The two dates are joined with a hyphen, and the day and people counts get their unit
		// characters appended.
		SetViewUtils.setView(start_date, response.getCfrqs()+"-"+response.getCfrqz());
		SetViewUtils.setView(travel_days, response.getCyts()+"天");
		SetViewUtils.setView(travel_number, response.getCyrs()+"人");
		// A range is shown when either bound is non-blank and not zero: fyyss "0" with fyysz "500"
		// gives "0-500", while both "0" or both blank gives "不限". A non-blank bound that is not a
		// number makes Double.parseDouble throw.
		if((!StringUtils.isBlank(response.getFyyss()) && Double.parseDouble(response.getFyyss())!=0) || (!StringUtils.isBlank(response.getFyysz()) && Double.parseDouble(response.getFyysz())!=0)){
			SetViewUtils.setView(price_title, response.getFyyss()+"-"+ response.getFyysz());
		}else{
			SetViewUtils.setView(price_title, "不限");
		}
	}

}
