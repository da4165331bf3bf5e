/*
 * Hosts a journey-info panel that starts out hidden. onCreateView inflates and injects the layout,
 * sets it to GONE and copies its shown state into the inherited isshow flag. refreshFragmentData
 * hides the panel again when it gets no order response and then re-reads that flag. A private
 * helper fills one title/content row inside a given view and turns its divider on or off.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightJourneyInfoFragment extends BaseFragment{

	@ViewInject(R.id.flightjourneyinfo_addlineral)
	LinearLayout info_addlineral;
	
	private View allview;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.flightjourneyinfofragment, container, false);
		x.view().inject(this, allview);
		allview.setVisibility(View.GONE);
		refreshIsViewShow();
		return allview;
	}

	/**
	 * isShown() is true only when this view and all its ancestors are visible and attached, so
	 * right after onCreateView hides the view this records false.
	 */
	private void refreshIsViewShow() {
		isshow = allview.isShown();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	public void refreshFragmentData(FlightGetOrderInfoByNoResponse goresponse){
		// A null response hides the panel; a non-null one leaves the current visibility unchanged
		// and only refreshes the flag.
		if(goresponse == null){
			allview.setVisibility(View.GONE);
		}
		refreshIsViewShow();
	}
	
	/**
	 * Looks the row's views up inside the passed view, not inside allview, so the view passed in
	 * must contain the orderdetail_layout ids.
	 */
	private void initJourneyInfoViewShow(String title,String content,boolean visible,View view){
		TextView layout_title = (TextView) view.findViewById(R.id.orderdetail_layout_title);
		TextView layout_content = (TextView) view.findViewById(R.id.orderdetail_layout_content);
		View dlividerview = view.findViewById(R.id.orderdetail_layout_dlivider);
		SetViewUtils.setView(layout_title, title);
		SetViewUtils.setView(layout_content, content);
		// visible only controls the divider; the title and content are set either way.
		if(visible){
			dlividerview.setVisibility(View.VISIBLE);
		}else{
			dlividerview.setVisibility(View.GONE);
		}
	}
}
