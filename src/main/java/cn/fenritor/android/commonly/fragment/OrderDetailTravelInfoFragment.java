/*
 * Shows travel-approval fields from a TravelItemsInfo in a block that starts hidden.
 * x.view().inject binds the @ViewInject fields from the inflated layout. refreshtraveInfoViewShow
 * later either reveals the block and fills all six texts, or hides it, and sets isshow to match
 * either way.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderDetailTravelInfoFragment extends BaseFragment {
	private  View allview;
	/**
	 * These fields are assigned by the inject call in onCreateView and are null before it.
	 */
	@ViewInject(R.id.approval_number)
	TextView approval_number;
	@ViewInject(R.id.cost_name)
	TextView cost_name;
	@ViewInject(R.id.project_name)
	TextView project_name;
	@ViewInject(R.id.weibeishixiang_tv)
	TextView weibeishixiang_tv;
	@ViewInject(R.id.fulltankname)
	TextView fulltankname;
	@ViewInject(R.id.travelitems_tv)
	TextView travelitems_tv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.orderdetailtravelinfofragment, container, false);
		// Must run before any field below is used, because it assigns the annotated views from
		// allview.
		x.view().inject(this,allview);
		// Starts hidden until refreshtraveInfoViewShow is called with true.
		allview.setVisibility(View.GONE);
		return allview;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * info is read only when viewshow is true and must then be non-null. A false call ignores info
	 * and leaves the old texts in the hidden view.
	 */
	public void refreshtraveInfoViewShow(boolean viewshow, TravelItemsInfo info) {
		if(viewshow){
			allview.setVisibility(View.VISIBLE);
			isshow = true;
			SetViewUtils.setView(approval_number, info.getBmn());
			SetViewUtils.setView(cost_name, info.getCnm());
			SetViewUtils.setView(project_name, info.getPnm());
			SetViewUtils.setView(weibeishixiang_tv, info.getWeibeishixiang());
			SetViewUtils.setView(fulltankname, info.getTrr());
			SetViewUtils.setView(travelitems_tv, info.getTravelitems());
		}else{
			allview.setVisibility(View.GONE);
			isshow = false;
		}
	}
}
