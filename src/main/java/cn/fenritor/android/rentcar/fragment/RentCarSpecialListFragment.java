package cn.fenritor.android.rentcar.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.adapter.RentCarSpecialListAdapter;
import cn.fenritor.android.rentcar.response.RentCarSpecialListResponse;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 专车产品列表: the special-car model groups, each opening onto the offers of its suppliers.
 */
public class RentCarSpecialListFragment extends BaseFragment {

	private ExpandableListView listView;
	private RentCarSpecialListAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rent_car_special_list_fragment, container, false);
		listView = (ExpandableListView) view.findViewById(R.id.rent_car_special_list_fragment_listview);
		listView.setSelector(new ColorDrawable(0));
		adapter = new RentCarSpecialListAdapter(getActivity());
		listView.setAdapter(adapter);
		return view;
	}

	/**
	 * Shows the model groups of the answer, every group opened so the offers show without a tap.
	 * Does nothing before the view exists.
	 */
	public void refreshView(RentCarSpecialListResponse response) {
		if (adapter == null || response == null) {
			return;
		}
		adapter.refreshView(response.getCxjh());
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
	}
}
