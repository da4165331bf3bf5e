/*
 * Lists refunded train tickets page by page in a pull-to-refresh list hosted inside
 * TrainOrderListActivity. Every load goes through refreshView(int, boolean), which fills defaults
 * on the shared request, sends its XML through a ProgressDialog network call, and on the callback
 * fills the adapter, switches ContentErrorLayout between the list and an error view, and reports a
 * count to the host through refundList. Paging state lives in start and total: pull-down resets
 * start to 0 and pull-up advances it by count. Filters arrive through refreshScreenData, which
 * replaces the request and reloads from the first page.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainrefundOrderAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainReturn;
import cn.fenritor.android.train.request.b2grequest.SearchTrainReturnTicketRequest;
import cn.fenritor.android.train.response.b2gresponse.SearchTrainReturnTicketResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TrainRefundOrderFragment extends BaseFragment {

	/**
	 * Root view; the list is built in code and placed inside it by init.
	 */
	private ContentErrorLayout contentLayout;
	private PullToRefreshListView listView;
	/**
	 * Shared by every load; refreshView only fills blank fields, so values set by
	 * refreshScreenData or by earlier loads carry over to later pages.
	 */
	private SearchTrainReturnTicketRequest returnTicketRequest = new SearchTrainReturnTicketRequest();
	/**
	 * start is the offset sent with the request; total is the record count from the last
	 * successful response.
	 */
	private int start,total;// 当前开始条数
	private SearchTrainReturnTicketResponse returnTicketResponse;
	/**
	 * Page step for pull-up: start goes 0, 20, 40, and paging stops once it reaches total. For
	 * example, with total 45 the third pull-up gives 60 and shows the done toast instead of
	 * loading.
	 */
	private int count = 20;// 每页返回的数量
	private TrainrefundOrderAdapter trainrefundOrderAdapter;
	List<TrainReturn> cos;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentLayout = (ContentErrorLayout) inflater.inflate(
				R.layout.act_refund_order_fragment, container, false);
		return contentLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Builds the list and issues the first load once the host activity exists.
		initData();
	}

	private void initData() {
		listView = new PullToRefreshListView(getActivity());
		contentLayout.init(listView, 0);
		contentLayout.setErrorXianShow(false);
		listView.getRefreshableView().setSelector(R.color.transparent);
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		listView.getRefreshableView().setDivider(null);
		trainrefundOrderAdapter = new TrainrefundOrderAdapter(getActivity());
		listView.setAdapter(trainrefundOrderAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				start = 0;
				// Pull-down reloads from offset 0 and passes false as the adapter flag, while
				// pull-up passes true.
				refreshView(start, false);

			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				start = start + count;
				if (start < total)
					refreshView(start, true);
				else
					new Handler().postAtTime(new Runnable() {
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
			}

		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

				// The position is reduced by one before indexing the adapter list, so list
				// position 1 opens the first order, sending its tpdh as Orderid.
				String oderidString = trainrefundOrderAdapter.list.get(i - 1)
						.getTpdh();
				Intent intent = new Intent(getActivity(),
						TrainReturnOrderDetailsActivity.class);
				intent.putExtra("Orderid", oderidString);
				startActivity(intent);

			}
		});
		// The initial rqlx is "1", but refreshScreenData with a null argument resets it to "0".
		returnTicketRequest.setRqlx("1");
		refreshView(start, false);

	}

	/**
	 * Limits the onResume reload to the first resume.
	 */
	boolean isFirst = true; // 判断是否为第一次启动
	@Override
	public void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;
			start = 0;
			refreshView(false);
		}
	}
    /**
     * Triggers the pull-to-refresh indicator rather than calling the network itself. With isFush
     * false it first re-enables both pull directions and shows the list view.
     */
    public void refreshView(boolean isFush) {
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

	/**
	 * The start parameter shadows the field; only the request's copy of it changes here.
	 */
	public void refreshView(final int start, final boolean isclaer) {
		returnTicketRequest.setStart(start);

		// apptraveltype is not declared here; sxfw and cllx get defaults only when it is "B2G".
		if ("B2G".equals(apptraveltype)) {
			if (StringUtils.isBlank(returnTicketRequest.getSxfw())) {
				returnTicketRequest.setSxfw("1");
			}
			if (StringUtils.isBlank(returnTicketRequest.getCllx())) {
				returnTicketRequest.setCllx("");
			}
		}
        //设置日期筛选默认值
        String now = VeDate.getStringDateShort();
        // Date range defaults are an end date of today and a start date from
        // getNextMonthShort(now, -3). They apply only when blank, so user-chosen dates survive
        // later pages.
        if (StringUtils.isBlank(returnTicketRequest.getJsrq())) {
            returnTicketRequest.setJsrq(now);
        }
        if (StringUtils.isBlank(returnTicketRequest.getKsrq())) {
            returnTicketRequest.setKsrq(VeDate.getNextMonthShort(now, -3));
        }
		new ProgressDialog(getActivity(), false, true).startNetWork(
				new RequestForJson(apptraveltype)
						.getTrainRefundOrder(returnTicketRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						// The callback can arrive after the activity is gone, so this guard skips
						// all UI work in that case.
						if (TrainRefundOrderFragment.this.getActivity() != null && !TrainRefundOrderFragment.this.getActivity().isFinishing()) {
							listView.onRefreshComplete();
							listView.setMode(PullToRefreshBase.Mode.BOTH);
							returnTicketResponse = PraseUtils.parseJson(result,
									SearchTrainReturnTicketResponse.class);
							// On success total is stored for paging. A non-empty list reports
							// total to the host, while an empty one still goes through addall,
							// shows the no-data view with the request's failure text and reports
							// 0.
							if (returnTicketResponse.isSuccess()) {
								contentLayout.setSuccessViewShow();
								total = returnTicketResponse.getTotal();
								cos = returnTicketResponse.getDdjh();
								if (cos != null && !cos.isEmpty()) {
									trainrefundOrderAdapter.addall(cos, isclaer);
									((TrainOrderListActivity) TrainRefundOrderFragment.this.getActivity()).refundList(total);

								} else {
									trainrefundOrderAdapter.addall(cos, isclaer);
									contentLayout.setButtonsVisible(false);
									contentLayout.setFailViewShowMesage(
											R.mipmap.no_data, returnTicketRequest
													.getFaildInfo());
									((TrainOrderListActivity) TrainRefundOrderFragment.this.getActivity()).refundList(0);
								}

							} else {
								// A server-side failure shows the system_wrong icon with the
								// response's rtp message and reports a count of 0.
								contentLayout.setButtonsVisible(false);
								contentLayout.setFailViewShowMesage(
										R.mipmap.system_wrong, TrainRefundOrderFragment.this.getResources()
												.getString(R.string.serviceerror),
										returnTicketResponse.getRtp());
								((TrainOrderListActivity) TrainRefundOrderFragment.this.getActivity()).refundList(0);
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						if (TrainRefundOrderFragment.this.getActivity() != null && !TrainRefundOrderFragment.this.getActivity().isFinishing()) {
							listView.onRefreshComplete();
							contentLayout.setButtonsVisible(false);
							// On a transport failure with a connected network, the exception view
							// is shown. With no network it shows no_net plus a 去设置 button that
							// calls CommonlyLogic.jumpActivity.
							if (CommonlyLogic.isNetworkConnected(TrainRefundOrderFragment.this.getActivity())) {
								contentLayout.setFailViewShowMesage(
										R.mipmap.system_exception,
										R.string.refresh_data, msg);
							} else {
								contentLayout.setFailViewShowMesage(
										R.mipmap.no_net, "", msg);
								contentLayout
										.setOtherButtonOnclickListener(
												"去设置",
												new ContentErrorLayoutInterface() {
													@Override
													public void doButtonOnclick() {
														CommonlyLogic.jumpActivity(TrainRefundOrderFragment.this.getActivity());

													}
												});
							}
							((TrainOrderListActivity) TrainRefundOrderFragment.this.getActivity()).refundList(0);
						}

					}

				});
	}

	/**
	 * Replaces the whole request, so fields defaulted earlier are dropped. A null argument builds
	 * a fresh request with rqlx "0", and either way the reload starts from offset 0.
	 */
	public void refreshScreenData(SearchTrainReturnTicketRequest returnTicketRequest) {
		start = 0;
		if (returnTicketRequest != null) {
			this.returnTicketRequest = returnTicketRequest;
		} else {
			this.returnTicketRequest = new SearchTrainReturnTicketRequest();
			this.returnTicketRequest.setRqlx("0");
		}
		refreshView(start, false);
	}

	/**
	 * Returns the live request object itself, so changes made by the caller affect the next load.
	 */
	public SearchTrainReturnTicketRequest getReturnTicketRequest() {
		return returnTicketRequest;
	}
}
