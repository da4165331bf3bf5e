/*
 * Shows a paged, pull-to-refresh list of cost centres loaded from the server, with an optional
 * search by name. onCreateView reads the selected cost centre and yycj from the arguments, puts
 * the list inside the error layout and wires the pull and search listeners. onResume and the
 * search button go through loadingView, which starts the list's refresh; the refresh listener then
 * calls refreshView to send the request. Paging state lives in start and the shared cstRequest,
 * and each listener changes them before the request XML is built.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.adapter.CostCenterAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.CostRequest;
import cn.fenritor.android.commonly.response.B2GResponse.CostResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 成本中心列表
 */
@SuppressLint("ValidFragment")
public class CostListFragment  extends BaseFragment {
	/**
	 * Reused for every load, so clkid, the search name and start build up on it; a search term
	 * stays in effect for later pulls until another search replaces it.
	 */
	private CostRequest cstRequest = new CostRequest();
	PullToRefreshListView listView;
	// 页面
	private ContentErrorLayout content_layout;
	// 搜索布局
	private RelativeLayout search_layout;
	// 搜索内容
	private ClearEditText search_edit;
	// 搜索按钮
	private TextView search_btn;
	// 成本中心
	private CostMx currentCost;
	private CostCenterAdapter cotAdapter;
	// 分页
	private int start;
	/**
	 * When this is "1", the search bar is hidden.
	 */
	private String yycj;
 
	public CostListFragment() {}
	/**
	 * The selected cost centre and yycj are kept in the arguments, so a fragment the system
	 * recreates gets them back in onCreateView.
	 */
	public CostListFragment(CostMx currentCost, String yycj) {
		super();
		Bundle args=new Bundle();
		args.putSerializable("costMx",currentCost);
		args.putString("YYCJ",yycj);
		setArguments(args);
	}
	TextView travel_cost_edit_title_tv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(getArguments()!=null){
			currentCost=(CostMx) getArguments().getSerializable("costMx");
			yycj=getArguments().getString("YYCJ");
		}
		View view=inflater.inflate(R.layout.travel_cost_list_fragment_layout, container, false);
		search_layout=(RelativeLayout) view.findViewById(R.id.travel_cost_center_search_layout);
		search_edit=(ClearEditText) view.findViewById(R.id.travel_cost_center_search_edit);
		search_btn=(TextView) view.findViewById(R.id.travel_cost_center_search_btn);
		content_layout=(ContentErrorLayout) view.findViewById(R.id.travel_cost_center_content_layout);
		travel_cost_edit_title_tv=(TextView) view.findViewById(R.id.travel_cost_center_search_edit_title_tv);
		// The list is built in code and placed into content_layout, which switches between the
		// list and the failure view.
		listView = new PullToRefreshListView(getActivity());
		// BOTH allows pull-down to reload and pull-up to fetch the next page; it is narrowed to
		// PULL_FROM_START once a page comes back empty.
		listView.setMode(Mode.BOTH);
		listView.getRefreshableView().setDivider(null);
		content_layout.init(listView, 0);
		cotAdapter = new CostCenterAdapter(getActivity(), currentCost);
		listView.setAdapter(cotAdapter);
		// The cast requires TravelCostProjectCenterActivity as the host, and clkid is sent only
		// when it is non-empty.
		String clkid=((TravelCostProjectCenterActivity)getActivity()).clkid;
		if(!TextUtils.isEmpty(clkid)) {
			cstRequest.setClkid(clkid);
		}
		if("1".equals(yycj)) {
			SetViewUtils.setVisible(search_layout, false); 
		}
		SetViewUtils.setVisible(travel_cost_edit_title_tv, !TaveAndapprovalBaseDataLogic.isSHDMSpecial());
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restarts at offset 0 and passes isAdd false, so refreshView empties
				// the adapter first.
				start = 0;
				cstRequest.setStart(start);
				refreshView(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The offset steps by 20 per pull-up, so after two pull-ups start is 40.
				start = start + 20;
				cstRequest.setStart(start);
				refreshView(true);
			}

		});

		search_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A search resets paging to offset 0 and stores the typed name; loadingView(false)
				// then turns both pull directions back on.
				start = 0;
				cstRequest.setMc( search_edit.getText().toString());
				cstRequest.setStart(start);
				loadingView(false);
				
			}
		});
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads the list, so returning from another screen refreshes it.
		loadingView(false);
	}
	/**
	 * 加载时界面
	 * 
	 * @param isFush
	 */
	public void loadingView(boolean isFush) {
		// With isFush false, both pull modes are restored and any failure view is hidden before
		// refreshing; with true, only the refresh is started.
		if (!isFush) {
			listView.setMode(Mode.BOTH);
			content_layout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}

	/**
	 * 请求服务器数据
	 */
	private void refreshView(final boolean isAdd) {
		content_layout.setSuccessViewShow();// 显示界面内容
		if (!isAdd) {
			listView.setMode(Mode.BOTH);
			// A fresh load clears the old rows before the request, so the new page replaces them
			// instead of being appended.
			cotAdapter.refreshAdapter( null, isAdd);
		}
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), false, true);

		HpptRequestCallBackImpl callBackImpl = new HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				// The response can arrive after the host activity has closed; views are then left
				// untouched.
				if (getActivity() == null || getActivity().isFinishing()) {// 该Activity已关闭
					return null;
				}
				CostResponse costResponse = PraseUtils.parseJson(result, CostResponse.class);
				listView.onRefreshComplete();
				if (costResponse.isSuccess()) {
					ArrayList<CostMx> cstList = costResponse.getCbzxjh();
					// A missing or empty page means there is no more data: pull-up is switched off
					// and the rows already shown stay.
					if (cstList == null || cstList.isEmpty()) {// 数据已经加载完成了
						listView.setMode(Mode.PULL_FROM_START);
						ToastUtils.Toast_default("数据已经加载完成");
					} else {
						cotAdapter.refreshAdapter( costResponse.getCbzxjh(), isAdd);
					}
				} else {
					// When the server reports failure, the list is replaced by the fail view
					// showing the rtp text.
					content_layout.setFailViewShow(costResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog_) {
				listView.onRefreshComplete();
				content_layout.setFailViewShow(msg);// 显示界面内容
			}
		};

		RequestForJson mRequestForJson = new RequestForJson(VeApplication.getAppTravelType());
		// The XML is built from cstRequest at call time, so the start and mc values the listeners
		// have just set are the ones sent.
		progressDialog.startNetWork(mRequestForJson.getCostCenter(cstRequest.toXML()), callBackImpl);
	}
}
