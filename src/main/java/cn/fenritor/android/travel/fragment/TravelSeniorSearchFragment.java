/*
 * Turns its whole inflated view into one button that opens TravelRouteScreenActivity with
 * interfaceType 0.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 高级搜索入口：打开线路筛选页的搜索模式（interfaceType 0），按出发日期、预算、天数和主题查询线路
 */
public class TravelSeniorSearchFragment extends BaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.travel_senior_search_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The listener sits on the root view from onCreateView, so a tap anywhere in the layout
		// starts the screen unless a child view takes the click first.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TravelRouteScreenActivity.class);
				// Sent as an int extra under the key interfaceType.
				intent.putExtra("interfaceType", 0);
				startActivity(intent);
			}
		});
	}
}
