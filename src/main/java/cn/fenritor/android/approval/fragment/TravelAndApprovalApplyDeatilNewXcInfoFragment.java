package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 行程信息: the trips of an application, one row per day with that day's traffic, stays and other
 * items. refreshViewShow may come before the view exists; the trips are kept and shown once it is
 * created. type 3 is the editing mode of the add-trip screen (items can be changed or removed).
 */
public class TravelAndApprovalApplyDeatilNewXcInfoFragment extends BaseFragment {
	private TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter adapter;
	private List<TravelAndApprovalAddApplyTravelinfos> xcjh;
	private int type;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapprovalapplydeatilnewxcinfofragment_layout, container, false);
		ListViewForScrollView listView = (ListViewForScrollView) view.findViewById(R.id.travelandapprovalapplydeatilnewxcinfofragment_listview);
		adapter = new TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.updataData(xcjh, type);
		return view;
	}

	public void refreshViewShow(List<TravelAndApprovalAddApplyTravelinfos> xcjh, int type) {
		this.xcjh = xcjh;
		this.type = type;
		if (adapter != null) {
			adapter.updataData(xcjh, type);
		}
	}
}
