package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBorrowApprovalRecordAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Approval records of one line of a reimbursement, shown under its details while the lines are
 * paged through. The lines come in the "TravelAndApprovalReimburseDetailBodyinfos" argument;
 * refrshView(index) shows the records of line index (counted from 1), grouped by approval level.
 * The view is hidden while the line has no record.
 */
public class ApprovalExpenseApprovalFragment extends BaseFragment {
	private View rootView;
	private ExpandableListViewForScrollView listView;
	private TravelAndApprovalBorrowApprovalRecordAdapter adapter;
	private List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos;

	@Nullable
	@Override
	@SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.approval_borrowapproval_fragment, container, false);
		listView = (ExpandableListViewForScrollView) rootView.findViewById(R.id.approval_borrowapproval_fragment_listview);
		adapter = new TravelAndApprovalBorrowApprovalRecordAdapter(getActivity(), null);
		listView.setAdapter(adapter);
		listView.setGroupIndicator(null);
		listView.setDivider(null);
		// groups stay open
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		if (getArguments() != null) {
			bodyinfos = (List<TravelAndApprovalReimburseDetailBodyinfos>) getArguments().getSerializable("TravelAndApprovalReimburseDetailBodyinfos");
		}
		refrshView(1);
		return rootView;
	}

	/**
	 * Shows the records of line index (1 is the first line).
	 */
	public void refrshView(int index) {
		if (rootView == null) {
			return;
		}
		ArrayList<ArrayList<OrderApprovalInfo>> datas = new ArrayList<ArrayList<OrderApprovalInfo>>();
		if (bodyinfos != null && index >= 1 && index <= bodyinfos.size() && bodyinfos.get(index - 1) != null) {
			datas = bodyinfos.get(index - 1).formatDatas();
		}
		SetViewUtils.setVisible(rootView, !datas.isEmpty());
		adapter.refreshView(datas);
		for (int i = 0; i < datas.size(); i++) {
			listView.expandGroup(i);
		}
	}
}
