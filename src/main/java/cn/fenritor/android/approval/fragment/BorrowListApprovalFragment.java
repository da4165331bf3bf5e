/*
 * Shows an order's approval records as an expandable list that is always fully open. onCreateView
 * builds the list and an empty adapter. If the arguments hold a request under
 * "GetOrderApprovalRecordsRequest", onCreateView passes it to refreshView. refreshView sends the
 * request as XML behind a progress dialog and parses the JSON reply. It then either fills the
 * adapter or shows a message in the ContentErrorLayout root, and calls lockExpendList after each
 * successful reply.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.adapter.OrderDetailApprovalAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

public class BorrowListApprovalFragment extends BaseFragment {

	OrderDetailApprovalAdapter adapter;
	ExpandableListViewForScrollView listView;
	ContentErrorLayout rootView;
	GetOrderApprovalRecordsRequest request;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = (ContentErrorLayout) inflater.inflate(R.layout.borrow_list_approval_fragment, container, false);
		listView = (ExpandableListViewForScrollView) rootView.findViewById(R.id.borrow_list_approval_fragment_listview);
		// The adapter starts with null data and is filled only from refreshView, so the list stays
		// empty until a reply arrives.
		adapter = new OrderDetailApprovalAdapter(getActivity(), null, 1);
		listView.setAdapter(adapter);
		// The arrow indicators are removed because lockExpendList keeps every group expanded and
		// ignores taps on the groups.
		listView.setGroupIndicator(null);
		listView.setDivider(null);
		rootView.init(listView, 1);
		if (getArguments() != null) {
			GetOrderApprovalRecordsRequest request = (GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest");
			if (request != null) {
				refreshView(request);
			}
		}
		return rootView;
	}

	//锁住展开的列表不能点击
	private void lockExpendList() {
		// Expands each group the adapter reports, then returns true from the group click listener,
		// which consumes the tap so no group can be collapsed. With zero groups the loop does
		// nothing, but the listener is still set.
		int count = listView.getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < count; i++) {
			listView.expandGroup(i);
		}
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
	}

	public void refreshView(GetOrderApprovalRecordsRequest request) {
		if (request != null) {
			this.request = request;
			new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderApprovalRecords(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String result) {
					GetOrderApprovalRecordsResponse response = PraseUtils.parseJson(result, GetOrderApprovalRecordsResponse.class);
					if (response.isSuccess()) {
						// A successful reply with a null or empty record list shows the no-data
						// message and leaves the adapter's previous contents as they are.
						if (response.getSpjljh() == null || response.getSpjljh().isEmpty()) {
							rootView.setFailViewShowMesage("暂无数据");
						} else {
							adapter.refreshView(response.formatDatas());
						}
						lockExpendList();
					} else {
						rootView.setFailViewShowMesage(response.getErm());
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog pd) {

				}
			});
		}
	}
}
