/*
 * Shows a paged, pull-to-refresh list of hotel refund orders inside a container that can swap the
 * list for empty, error or no-network messages. onResume resets the offset and calls refreshView,
 * which puts the list into its refreshing state. Pull-down, pull-up and the retry button call
 * doRequestNetWork. That method sends the shared request with the current start offset and a page
 * size of 20, then fills the adapter, replacing or appending. screenForRefresh copies filter
 * fields into the same request object, so later loads use them.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.adapter.HotelRetrentOrderListAdapter;
import cn.fenritor.android.hotel.entity.HoteRefundOrder;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class HotelRetrentOrderListFragment extends BaseFragment{
	ContentErrorLayout contentLayout;
	HotelRetrentOrderListAdapter adapter;
	PullToRefreshListView listview;
	/**
	 * One request object carries paging and filter fields for every load; getRequest hands out
	 * this same instance.
	 */
	HoteRefundOrderListRequest request = new HoteRefundOrderListRequest();
	/**
	 * start is the row offset of the page being requested, count the page size, and total the row
	 * count last reported by the server.
	 */
	private int start;
	private int count = 20;
	private int total;
	boolean isFirst = true;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.hotel_order_list_data_fragment, container, false);
		listview = new PullToRefreshListView(getActivity(), PullToRefreshBase.Mode.PULL_FROM_END);
		listview.getRefreshableView().setDivider(null);
		listview.getRefreshableView().setVerticalScrollBarEnabled(false);
		adapter = new HotelRetrentOrderListAdapter(getActivity());
		listview.setAdapter(adapter);
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		// The content layout wraps the list, so its success and fail views are shown in place of
		// the list.
		contentLayout.init(listview, 0);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				start = 0;
				doRequestNetWork(false);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example with total 45: pull-ups ask for start 20 and then 40. The next pull-up
				// makes start 60, which is not below 45, so the toast shows and the spinner stops
				// after 500 ms. start stays 60 until a pull-down or retry resets it.
				start = start + count;
				if (start < total) {
					doRequestNetWork(true);
				} else {
					ToastUtils.Toast_default("数据已加载完了");
					listview.onRefreshComplete(500);
				}
			}
		});
		// The empty-state left button opens hotel search.
		contentLayout.setCommonLeftButtonLayout("去预订酒店", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				Intent intent = new Intent(getActivity(), HotelSearchAcitivity.class);
				getActivity().startActivity(intent);
			}
		}, null);
		contentLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				start = 0;
				doRequestNetWork(false);
			}
		});
		return contentLayout;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// isFirst starts true and this class never changes it, so each resume restarts from offset
		// 0.
		if(isFirst){
			start = 0;
			refreshView(false);
		}
	}
	
	/**
	 * 刷新视图
	 */
	public void refreshView(boolean isFush){
		// A full refresh re-enables both pull directions and shows the list view before the
		// spinner starts.
		if(!isFush){
			listview.setMode(PullToRefreshBase.Mode.BOTH);
			contentLayout.setSuccessViewShow();
		}
		listview.setRefreshing();
	}

	/**
	 * 网络请求
	 * @param isFush
	 */
	private void doRequestNetWork(final boolean isFush) {
		request.setStart(start);
		request.setCount(count);
        // isFush tells the adapter whether to append this page (pull-up) or replace the rows
        // (pull-down or retry).
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHoteRefundOrderList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String json) {
				// Skips all view updates once the activity is gone or finishing.
				if(getActivity()!=null && !getActivity().isFinishing()){
					listview.onRefreshComplete();
					HoteRefundOrderListResponse response = PraseUtils.parseJson(json, HoteRefundOrderListResponse.class);
					if(response.isSuccess()){
						contentLayout.setSuccessViewShow();
						// The new total drives the pull-up limit and is also pushed to the hosting
						// order-list activity under index 1.
						total = response.getTotal();
						if(getActivity() instanceof HotelOrderListActivity){
							((HotelOrderListActivity)getActivity()).refreshCount(1,total);
						}
						ArrayList<HoteRefundOrder> listData = response.getDdjh();
						// An empty or missing page shows a no-data message built from the
						// request's date range. The filtered and unfiltered branches currently
						// build the same message.
						if(listData == null || listData.isEmpty()){
	                        if(request.existScreen()){//筛选时提示
	                            contentLayout.setButtonsVisible(true);
	                        	String rqsshow = VeDate.getHotelDate(request.getRqs(),false,false,false);
	                        	String rqzshow = VeDate.getHotelDate(request.getRqz(),false,false,false);
	                            String string = CommonlyLogic.getOrderNoDataPromot(rqsshow,rqzshow);
	                            contentLayout.setFailViewShowMesage(R.mipmap.no_data, string);
	                        }else{
	                            contentLayout.setButtonsVisible(true);
	                        	String rqsshow = VeDate.getHotelDate(request.getRqs(),false,false,false);
	                        	String rqzshow = VeDate.getHotelDate(request.getRqz(),false,false,false);
	                            String string = CommonlyLogic.getOrderNoDataPromot(rqsshow,rqzshow);
	                            contentLayout.setFailViewShowMesage(R.mipmap.no_data, string);
	                        }
	                        // The adapter still gets the empty or null list, so a replacing
	                        // refresh clears the old rows.
	                        adapter.refresh(listData, isFush);
						}else{//列表不为空 显示
	                        adapter.refresh(listData, isFush);
                        }
					}else {//查询失败 提示
						// A server-side failure clears the rows and shows the service error
						// together with the response's rtp text.
						adapter.refresh(new ArrayList<HoteRefundOrder>(), false);
                        contentLayout.setButtonsVisible(false);
                        contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getActivity().getResources().getString(R.string.serviceerror), response.getRtp());
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				listview.onRefreshComplete();
				// A failed pull-up returns the offset to the page that was not loaded.
				if(isFush){
					start = start - count;
				}
				// The error view appears only when no rows are shown; otherwise the loaded rows
				// stay visible and the failure is silent.
				if(adapter.getCount() == 0){
	                    contentLayout.setButtonsVisible(false);
						// A connected device gets a generic error with retry text. Without a
						// network, an extra button jumps to the settings screen through
						// CommonlyLogic.
						if(CommonlyLogic.isNetworkConnected(getActivity())){
	                        contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
						}else{
			                contentLayout.setFailViewShowMesage(R.mipmap.no_net,"", msg);
			                contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
								@Override
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(getActivity());
								}
							});
						}
				}
			}
        });
	}

	public HoteRefundOrderListRequest getRequest() {
		return request;
	}

	/**
	 * 通过筛选刷新
	 * @param screen
	 */
	public void screenForRefresh(HoteRefundOrderListRequest screen) {
		// Only copies the offset and filter fields and does not start a request; the next refresh
		// uses them.
		start = screen.getStart();
		request.setSzcs(screen.getSzcs());
		request.setJdzwmc(screen.getJdzwmc());
		request.setRqlx(screen.getRqlx());
		request.setRqs(screen.getRqs());
		request.setRqz(screen.getRqz());
		request.setRzr(screen.getRzr());
		request.setTdzt(screen.getTdzt());
		request.setCllx(screen.getCllx());
	}
}
