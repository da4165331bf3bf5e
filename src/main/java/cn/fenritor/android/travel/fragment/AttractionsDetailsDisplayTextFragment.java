/*
 * Shows a list of titled text blocks, or an empty message when there are none. The list comes in
 * through the second constructor and is held in a field. onCreateView inflates the layout and
 * injects the views, and then refreshView builds a new adapter over that list and toggles the list
 * and empty views.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.adapter.AttractionsDetailsDisplayAdapter;
import cn.fenritor.android.travel.entity.AttractionDetails;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 线路详情中的一页“标题:内容”说明（预订须知、产品特色、服务项目）；没有内容时显示暂无信息。The list
 * is passed in through the constructor instead of arguments, so it is lost if the system recreates
 * this fragment.
 */
@SuppressLint("ValidFragment")
public class AttractionsDetailsDisplayTextFragment extends BaseFragment {

	@ViewInject(R.id.attractions_details_display_text_lv)
	ListView listView;
	@ViewInject(R.id.attractions_details_display_text_empty_tv)
	TextView empty_tv;

	AttractionsDetailsDisplayAdapter adapter;
	ArrayList<AttractionDetails> list;

	public AttractionsDetailsDisplayTextFragment() {
		super();
	}

	/**
	 * Holds the caller's list by reference, not a copy; a fragment built with the no-arg
	 * constructor has a null list and shows the empty message.
	 */
	public AttractionsDetailsDisplayTextFragment(ArrayList<AttractionDetails> list) {
		super();
		this.list = list;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.attractions_details_display_text_fragment, container, false);
		x.view().inject(this, view);
		refreshView();
		return view;
	}

	private void refreshView() {
		// A new adapter is made each time the view is created, so a recreated view always reflects
		// the current list field.
		adapter = new AttractionsDetailsDisplayAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		boolean isEmpty = list == null || list.isEmpty();
		SetViewUtils.setVisible(listView, !isEmpty);
		SetViewUtils.setVisible(empty_tv, isEmpty);
	}
}
