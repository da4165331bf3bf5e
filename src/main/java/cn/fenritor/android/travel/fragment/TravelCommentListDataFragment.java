/*
 * Shows a product's comments one page at a time. onCreateView builds one request for the route
 * number in TravelCache and loads offset 0, and each pull from the end of the list advances the
 * offset by the page size. refreshData sends the request and puts the reply into both the list
 * adapter and the score header of the hosting TravelCommentListActivity. The offset field start
 * and the last parsed response are shared between the pull listener, the retry button and
 * refreshData, and the pull listener reads the total record count from that response.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelCommentListActivity;
import cn.fenritor.android.travel.adapter.TravelCommentListDataAdapter;
import cn.fenritor.android.travel.request.TravelGetTripProductCommentDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripProductCommentDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 评论列表Fragment
 */
public class TravelCommentListDataFragment extends BaseFragment{

	/**
	 * Built in initView and handed to errorLayout.init rather than inflated from the layout.
	 */
	private PullToRefreshListView listView;//列表控件
	TravelCommentListDataAdapter adapter;//列表适配器
	ContentErrorLayout errorLayout;//错误结果提示布局
	/**
	 * Built once in onCreateView; between pages only its start offset changes, while the route
	 * number and page size stay fixed.
	 */
	TravelGetTripProductCommentDetailRequest request;
	/**
	 * Last parsed reply; the pull listener reads its total record count to decide whether another
	 * page exists.
	 */
	TravelGetTripProductCommentDetailResponse response;
	int count = 20;//每页记录数
	/**
	 * Offset of the last requested page, advanced by count on each pull: with 45 comments, pulls
	 * ask for offsets 20 and 40, and the next pull moves it to 60 and only shows the "all loaded"
	 * toast.
	 */
	int start = 0;//起始记录位置

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_comment_list_data_fragment,container,false);
		errorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_comment_list_data_contenterrorlayout);
		initView();
		request = new TravelGetTripProductCommentDetailRequest();
		// The route number is read from the TravelCache singleton, so it has to be set there
		// before this view is created.
		request.setXlbh(TravelCache.getInstance().routeNumber);
		request.setCount(count);
		// First page: isAdd is false, so the adapter replaces its rows and there is no pull
		// gesture to finish.
		refreshData(false,start);
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		listView = new PullToRefreshListView(getActivity());
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		errorLayout.init(listView, 0);
		adapter = new TravelCommentListDataAdapter(getActivity());
		listView.setAdapter(adapter);
		// Only pulling up from the end is enabled, so the gesture always means loading the next
		// page; there is no pull-down reload.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				start = start+count;
				if(start < response.getZts()){
					refreshData(true, start);
				}else {
					ToastUtils.Toast_default("数据已加载完成");
					// No request is sent on this path, so the pull view's refreshing state has to
					// be ended here by onRefreshComplete.
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});

		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				// Retries at the current offset; a later page is added to the rows already shown,
				// while the first page replaces the list.
				refreshData(start > 0,start);
			}
		});

		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				// The right button on the failure view closes the hosting activity.
				getActivity().finish();
			}
		});
	}

	/**
	 * 从网络接口加载数据
	 */
	private void refreshData(boolean isAdd,int start){
		request.setStart(start);
		// Clears any failure view left by an earlier attempt before the new request starts.
		errorLayout.setSuccessViewShow();
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductCommentDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The reply can arrive after the host is gone, and then nothing is touched; the
				// casts below require the host to be TravelCommentListActivity.
				if (getActivity() == null || getActivity().isFinishing())
					return null;
				// Only a load started by a pull has a gesture to finish; the first load starts
				// without one.
				if(isAdd){
					listView.onRefreshComplete();
				}
				// Replaces the shared response, so the pull listener's next total check uses the
				// newest count.
				response = PraseUtils.parseJson(json, TravelGetTripProductCommentDetailResponse.class);
				if (response.isSuccess()) {
					// The title carries the score only when the reply has a non-blank one, while
					// the score header is refreshed and shown on every successful reply.
					if(StringUtils.isNotBlank(response.getXlzp())){
						((TravelCommentListActivity)getActivity()).refreshTopView("点评(" + response.getXlzp()+"分)");
					}
					((TravelCommentListActivity)getActivity()).refreshScoreData(response.getXlzp(),response.getCyrs(),response.getHpl());//刷新头部数据
					((TravelCommentListActivity)getActivity()).setScoreViewVisible(true);
					adapter.refreshData(response.getPfjh(), isAdd);
				} else {
					// A reply that is not successful shows its rtp text and hides the score
					// header; the other button gets an empty label and no listener.
					errorLayout.setFailViewShow(response.getRtp());
					((TravelCommentListActivity)getActivity()).setScoreViewVisible(false);
					errorLayout.setOtherButtonOnclickListener("",null);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if (getActivity() == null || getActivity().isFinishing())
					return;
				// Transport failure: no reply body exists, so a fixed network-error string is
				// shown and the score header is hidden.
				errorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
				errorLayout.setOtherButtonOnclickListener("",null);
				((TravelCommentListActivity)getActivity()).setScoreViewVisible(false);
				if(isAdd){
					listView.onRefreshComplete();
				}
			}
		});
	}

}
