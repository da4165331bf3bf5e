/*
 * Loads and lists the change history of one travel application, identified by the "sqdh" argument.
 * The request is built once in onViewCreated and sent again on every onResume through a
 * ProgressDialog, whose callback fills the adapter. The whole root view is hidden when the call
 * fails, when the server reports an error, or when the history is empty, and getViewHeight exposes
 * the resulting height.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBgAdapter;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBgResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalBGhistoryFragment extends BaseFragment {

	@ViewInject(R.id.bghistory_fragment_listview) 
	PullToRefreshListView listView;
	/**
	 * Reused by each request; only sqdh is set on it here.
	 */
	TravelAndApprovalApplyDetailRequest request = new TravelAndApprovalApplyDetailRequest();
	TravelAndApprovalBgAdapter adapter;
	int start = 0; 
	int count = 20;
	String sqdh;
	/**
	 * Number of history entries in the last successful response.
	 */
	int total;
	View rootView;
	TravelAndApprovalBgResponse response;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.travelandapproval_bghistory_fragment, container, false);
		x.view().inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sqdh = getArguments().getString("sqdh");
		request.setSqdh(sqdh);
		adapter = new TravelAndApprovalBgAdapter(getActivity(), new ArrayList<>());
		listView.getRefreshableView().setAdapter(adapter);
	}

	@Override
	public void onResume() {
		// Every return to the fragment fetches again, so the list shows the server's current state
		// on each resume.
		super.onResume();
		doRequest();
	}


	/**
	 * 获取服务端数据
	 */
	private void doRequest() {
		ProgressDialog dialog = new ProgressDialog(getActivity(), true, true);
		dialog.startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.getTravelChangeListService(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						response =  PraseUtils.parseJson(result, TravelAndApprovalBgResponse.class);
						// A non-success response hides the view and shows the server's rtp message
						// as a toast.
						if(response.isSuccess()){
							if(response.getBgdjh()==null || response.getBgdjh().isEmpty()){ 
								SetViewUtils.setVisible(rootView, false);
							}else{
								SetViewUtils.setVisible(rootView, true);
								total = response.getBgdjh().size();
								adapter.refreshAdapter(response.getBgdjh());								
							}
						}else{
							SetViewUtils.setVisible(rootView, false);
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						SetViewUtils.setVisible(rootView, false);
					}

				}); 
	}

	public int getViewHeight() {
		// Returns 0 until the view has been laid out, since getHeight reports the laid-out size.
		int height = rootView.getHeight();
		return height;
	}
}
