/*
 * Shows a paged list of cash withdrawal records. Pull-down reloads from offset 0, and pull-up
 * requests the next 20 records until the server total is reached. Each response either fills the
 * adapter or shows a message in contentErrorLayout. The fragment's root view is that
 * ContentErrorLayout, with the list registered inside it; its retry button reruns the first-page
 * load and its other button finishes the activity. When the host is MemberCentWalletListActivity,
 * each request first passes rewardListRequest.existScreen() to that activity's
 * refreshScreenNotice.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.adapter.MemberCentCashRegisterListAdapter;
import cn.fenritor.android.index.request.CashRegisterRequest;
import cn.fenritor.android.index.response.CashRegisterResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentCashRegisterListFragment extends BaseFragment {

	private PullToRefreshListView listView;
	private MemberCentCashRegisterListAdapter adapter;
	/**
	 * Total count from the last successful response, used as the pull-up bound. It is 0 until a
	 * response arrives.
	 */
	int total;
	/**
	 * Request whose start offset carries the paging position between pulls. It is serialized to
	 * XML for each call.
	 */
	public CashRegisterRequest rewardListRequest = new CashRegisterRequest();
	private ContentErrorLayout contentErrorLayout;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.member_cent_recharge_list_fragment, container, false);
		listView = (PullToRefreshListView) contentErrorLayout.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
		adapter = new MemberCentCashRegisterListAdapter(getActivity(),new ArrayList());

		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView(false);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example with total 30: the first pull-up asks for offset 20. The next computes
				// 40, which is not below 30, so it only closes the indicator and shows the toast.
				int start= rewardListRequest.getStart()+20;
				if(start<total){
					rewardListRequest.setStart(start);
					refreshView(true);
				}else{
					new Handler().postAtTime(new Runnable(){
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}
		});
		contentErrorLayout.init(listView, 1);
		// Retrying always reloads the first page, whatever offset paging had reached.
		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				refreshView(false);
			}
		});
		contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		return contentErrorLayout;
	}
	public void refreshView(final boolean isAdd){
		if(!isAdd)
			rewardListRequest.setStart(0);
		// Only this host activity receives the notice; any other host skips it.
		if(getActivity() instanceof MemberCentWalletListActivity){
			((MemberCentWalletListActivity)getActivity()).refreshScreenNotice(rewardListRequest.existScreen());
		}
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype).cashRegister(rewardListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				contentErrorLayout.setSuccessViewShow();
				CashRegisterResponse response = PraseUtils.parseJson(json, CashRegisterResponse.class);
				if(response.isSuccess()){
					total = response.getZts();
					// A missing list and an empty list both produce the "no withdrawal records"
					// view, and the adapter keeps its previous rows.
					if(response.getTxjh()==null||response.getTxjh().isEmpty()){
						contentErrorLayout.setFailViewShow("暂无提现记录");
					}else{
						adapter.refreshData(response.getTxjh(),isAdd);
					}
				}else{
					// On a server-side failure, the response's own rtp text is shown.
					contentErrorLayout.setFailViewShow(response.getRtp());
				}
				return null;
			}

			// Network failures complete the pull-to-refresh indicator, restore the previous start
			// offset and show the error view.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// Example: a failed pull-up at offset 40 drops back to 20, so the next pull-up
				// recomputes 40 and asks for the same page again.
				if(isAdd)
					rewardListRequest.setStart(rewardListRequest.getStart()-20);
				contentErrorLayout.setFailViewShow(msg);
			}
		});
	}

	/**
	 * False before onCreateView has created the adapter, and also false while the adapter holds no
	 * rows.
	 */
	public boolean hasData() {
		return adapter != null && adapter.getCount() > 0;
	}
}
