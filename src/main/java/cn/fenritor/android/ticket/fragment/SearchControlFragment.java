/*
 * Top search bar with two tap areas. One opens a configured target activity; the other opens the
 * scenery screen for the current city held in TicketDataCache. The two-argument constructor sets
 * the target class and the flg value; the no-argument one leaves targetClass null, so yz shows a
 * toast and blocks that navigation. onViewCreated finds the views, registers this fragment as the
 * click listener for both areas, and fills the city label when a current city is cached.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.vip.ui.gzby.R;

public class SearchControlFragment extends BaseFragment implements View.OnClickListener{

	private View view;
	private LinearLayout fragment_search_control_lication_layout;
	TextView fragment_search_control_depart_tv;
	private RelativeLayout fragment_search_control_rly;
	private Class targetClass;
	/**
	 * Passed to the target activity as the "flg" extra.
	 */
	private int flg;

	public SearchControlFragment() {
		super();
	}
	public SearchControlFragment(Class targetClass,int flg) {
		super();
		this.targetClass = targetClass;
		this.flg = flg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_search_control, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		fragment_search_control_lication_layout=(LinearLayout) view.findViewById(R.id.fragment_search_control_lication_layout);
		fragment_search_control_depart_tv=(TextView) view.findViewById(R.id.fragment_search_control_depart_tv);
		fragment_search_control_rly=(RelativeLayout) view.findViewById(R.id.fragment_search_control_rly);
		fragment_search_control_lication_layout.setOnClickListener(this);
		fragment_search_control_rly.setOnClickListener(this);
		if(TicketDataCache.getInstance().currentCity!=null){
			refreshView(TicketDataCache.getInstance().currentCity.getCityName());
		}
	}
	/**
	 * Returns true only when a target class is set; otherwise it toasts and returns false, so
	 * onClick starts nothing.
	 */
	public boolean yz() {
		boolean result=true;
		if (targetClass==null) {
			result=false;
			ToastUtils.Toast_default("跳转的页面不能为空");
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Both registered views share this listener, so the view id selects the action; any other
		// id does nothing.
		switch (v.getId()) {
		case R.id.fragment_search_control_rly:
			if (yz()) {
				// Starts the configured class and carries flg along.
				Intent intent=new Intent(getActivity(),targetClass).putExtra("flg", flg);
				startActivity(intent);
			}
			break;
		case R.id.fragment_search_control_lication_layout:
			// Reads currentCity with a null check, like onViewCreated.
			if (TicketDataCache.getInstance().currentCity == null) {
				break;
			}
			Intent intent=new Intent(getActivity(),TicketNearSceneryActivity.class);
			// The title is the city name with the 景点 suffix, and CityCode together with type 0
			// asks for scenery near that city.
			intent.putExtra("Title",TicketDataCache.getInstance().currentCity.getCityName()+"景点");
			intent.putExtra("CityCode",TicketDataCache.getInstance().currentCity.getCityCode());
			intent.putExtra("type",0);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Appends the 景点 suffix, so content X shows X景点. It is called from onViewCreated once the
	 * label view has been found.
	 */
	public void refreshView(String content){
		SetViewUtils.setView(fragment_search_control_depart_tv,content+"景点");

	}
}
