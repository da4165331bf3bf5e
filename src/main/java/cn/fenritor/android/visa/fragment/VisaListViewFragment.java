/*
 * Shows a paged, pull-to-refresh expandable list of visa products for the country held by the
 * hosting VisaListActivity, and keeps that activity's bottomFragment and title count in step with
 * each response. onViewCreated builds the request and wires pull-down (restart at 0, replace rows)
 * and pull-up (advance by count, append rows) to doListRequest, and onResume sends the first
 * request once. doListRequest posts the request XML through a ProgressDialog; on success the
 * returned total decides whether pull-up stays enabled, and refreshData hands the groups to the
 * adapter and the response to bottomFragment. Whenever bottomFragment.screenFlag is set, its
 * filterRequest is sent in place of this fragment's own request. Every callback casts
 * getActivity() to VisaListActivity, so the fragment must be hosted there.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.adapter.VisaListExpandableAdapter;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import cn.fenritor.android.visa.request.VisaListProductRequest;
import cn.fenritor.android.visa.response.VisaListProductResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 签证产品列表Fragment
 *
 */
public class VisaListViewFragment extends BaseFragment {

	/**
	 * 列表
	 */
	@ViewInject(R.id.visa_list_pulltorefresh_listView)
	public PullToRefreshExpandableListView listView;
	/**
	 * 加载动画
	 */
	@ViewInject(R.id.visa_list_contenterrorlayout)
	public ContentErrorLayout contentErrorLayout;
	/**
	 * Listview的适配器
	 */
	private VisaListExpandableAdapter adapter;
	/**
	 * 列表中的数据
	 */
	private ArrayList<VisaListTopiteminfos> list;

	VisaListProductResponse productResponse;
	/**
	 * 当前页面起始位置
	 */
	int start = 0;
	/**
	 * 分页数量
	 */
	int count = 20;
	/**
	 * 数据总量
	 */
	int total;
	/**
	 * 判断是否是首次进入
	 */
	private boolean isfirst = true;
	/**
	 * 发送请求所需数据
	 */
	private VisaListProductRequest productrequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.visa_list_listview_fragment,
				container, false);
		// The list is created before the adapter in onViewCreated, which receives this same list
		// instance.
		list = new ArrayList<>();
		// Injection must follow inflation so the @ViewInject fields are bound before onViewCreated
		// uses them.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		contentErrorLayout.init(listView, 1);
		productrequest = new VisaListProductRequest();
		// 获取国家ID
		productrequest.setGjdm(((VisaListActivity) getActivity()).countryId);
		// The retry button reloads the page at the current start; start > 0 makes it append, so a
		// failed later page is added to the rows already shown.
		contentErrorLayout
				.setCommonButtonLayout(new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						if (((VisaListActivity) getActivity()).bottomFragment.screenFlag) {
							doListRequest(
									start,
									start > 0,
									((VisaListActivity) getActivity()).bottomFragment.filterRequest);
						} else {
							doListRequest(start, start > 0, productrequest);
						}
					}
				});
		adapter = new VisaListExpandableAdapter(getActivity(), list, listView, apptraveltype);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setGroupIndicator(null);
		// Both directions stay enabled until a response's total says there is only one page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// Pull-down restarts paging at 0 and passes isAdd false, so the adapter replaces
				// its rows.
				start = 0;
				if (((VisaListActivity) getActivity()).bottomFragment.screenFlag) {
					doListRequest(
							start,
							false,
							((VisaListActivity) getActivity()).bottomFragment.filterRequest);
				} else {
					doListRequest(start, false, productrequest);
				}
				((VisaListActivity) getActivity()).bottomFragment
						.initPriceBtn();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// Example with count 20 and total 45: pulls give start 20 and 40, both below 45,
				// so both load; the next pull gives 60, which is not below 45, so no request is
				// sent.
				start += count;
				if (total > start) {
					listView.setMode(PullToRefreshBase.Mode.BOTH);
					if (((VisaListActivity) getActivity()).bottomFragment.screenFlag) {
						doListRequest(
								start,
								true,
								((VisaListActivity) getActivity()).bottomFragment.filterRequest);
					} else {
						doListRequest(start, true, productrequest);
					}
				} else {
					// Turning off pull-up stops further page requests, and the posted runnable
					// ends the refresh indicator because no response will.
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					ToastUtils.Toast_default("数据已经加载完毕！");
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
				((VisaListActivity) getActivity()).bottomFragment
						.initPriceBtn();
			}
		});
		// The base class's onViewCreated runs only after the list and listeners are set up.
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// isfirst limits the automatic load to the first resume, always with the unfiltered
		// productrequest; later resumes keep what is shown.
		if (isfirst) {
			doListRequest(start, false, productrequest);
			isfirst = false;
		}
	}

	/**
	 * * 更新界面
	 * 
	 * @param start
	 *            起始位置
	 * @param isAdd
	 *            是否是继续添加
	 * @param productrequest
	 *            请求数据
	 */
	public void doListRequest(final int start, final boolean isAdd,
			VisaListProductRequest productrequest) {
		// Paging values are written into whichever request object is passed, so productrequest or
		// filterRequest keeps the last start and count.
		productrequest.setStart(start);
		productrequest.setCount(count);
		// The success view is shown before sending, which clears any error message from an earlier
		// attempt.
		contentErrorLayout.setSuccessViewShow();
		String requestXML = productrequest.toXML();
		final ProgressDialog progDialog = new ProgressDialog(getActivity(), true);
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		progDialog.startNetWork(requestForJson.searchProductList(requestXML),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						// The refresh indicator is ended on both the success and failure paths.
						listView.onRefreshComplete();
						productResponse = PraseUtils.parseJson(json,
								VisaListProductResponse.class);
						// While filtering, the response is also stored on
						// bottomFragment.productResponsenew1.
						if (productResponse.isSuccess()) {
							if (((VisaListActivity) getActivity()).bottomFragment.screenFlag) {
								((VisaListActivity) getActivity()).bottomFragment.productResponsenew1=productResponse;
							}
							total = productResponse.getZts();
							// The total picks the mode: 0 shows the no-data message, fewer than 20
							// (one page, e.g. 15) allows pull-down only, and 20 or more allows
							// both; refreshData still runs in every case.
							if (total == 0) {
								contentErrorLayout.setFailViewShowMesage(
										R.mipmap.no_data, "暂无数据！");
							} else if (total < 20) {
								listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							} else {
								listView.setMode(PullToRefreshBase.Mode.BOTH);
							}
							refreshData(productResponse, isAdd);
						} else {
							// A non-success response shows the service-error image and text
							// together with the message from getRtp.
							contentErrorLayout.setFailViewShowMesage(
									R.mipmap.system_wrong,
									getResources().getString(
											R.string.serviceerror),
									productResponse.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						listView.onRefreshComplete();
						// A connected device gets the exception view with a refresh text;
						// otherwise the no-network view gains a button whose click calls
						// CommonlyLogic.jumpActivity.
						if(CommonlyLogic.isNetworkConnected(getActivity())){
							contentErrorLayout.setFailViewShowMesage(
									R.mipmap.system_exception,
									R.string.refresh_data, msg);
						}else{
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
							contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
								@Override
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(getActivity());
								}
							});
						}
					}
				});
	}

	/**
	 * 更新界面和数据
	 */
	public void refreshData(VisaListProductResponse productResponse,
			boolean isAdd) {
		// A null response sets the title count to 0 and leaves the adapter untouched.
		if (productResponse != null) {
			// After updating the adapter, bottomFragment gets the response and the adapter, and
			// the title count comes from getZts, the total rather than the rows loaded.
			adapter.update(productResponse.getFzjh(), isAdd);
			((VisaListActivity) getActivity()).bottomFragment
					.setResponseData(productResponse);
			((VisaListActivity) getActivity()).bottomFragment
					.setData(productResponse);
			((VisaListActivity) getActivity()).bottomFragment
					.setAdapter(adapter);
			((VisaListActivity) getActivity()).visaInterface
					.refreshTitleCount(productResponse.getZts());

		} else {
			((VisaListActivity) getActivity()).visaInterface.refreshTitleCount(0);
		}
	}

	/**
	 * 模拟测试数据
	 */
	public VisaListProductResponse getFailDate() {
		// Builds a local sample response with zts 10 and ten groups, each holding two identical
		// product entries; the loop index picks each group's name, type and city, so indexes 0, 3
		// and 7 share one set.
		VisaListProductResponse visaListProductResponse = new VisaListProductResponse();
		visaListProductResponse.setZts(10);
		List<VisaListTopiteminfos> divideInfoses = new ArrayList<VisaListTopiteminfos>();
		for (int i = 0; i < 10; i++) {
			VisaListTopiteminfos visaListDivideInfos = new VisaListTopiteminfos();
			visaListDivideInfos.setXsj("1200");
			if (i == 0 || i == 3 || i == 7) {
				visaListDivideInfos.setFzmc("美国--旅游签证(北京)");
				visaListDivideInfos.setQzlx("10025001");
				visaListDivideInfos.setLqhf("北京");
			} else if (i == 1 || i == 2) {
				visaListDivideInfos.setFzmc("美国--商务签证（成都）");
				visaListDivideInfos.setQzlx("10025002");
				visaListDivideInfos.setLqhf("成都");
			} else if (i == 4 || i == 6) {
				visaListDivideInfos.setFzmc("美国--探亲签证（广州）");
				visaListDivideInfos.setQzlx("10025003");
				visaListDivideInfos.setLqhf("广州");
			} else if (i == 5) {
				visaListDivideInfos.setFzmc("美国--留学签证（上海）");
				visaListDivideInfos.setQzlx("10025004");
				visaListDivideInfos.setLqhf("上海");
			} else if (i == 8) {
				visaListDivideInfos.setFzmc("美国--夏令营签证（武汉）");
				visaListDivideInfos.setQzlx("10025005");
				visaListDivideInfos.setLqhf("武汉");
			} else if (i == 9) {
				visaListDivideInfos.setFzmc("美国--其他（成都）");
				visaListDivideInfos.setQzlx("10025006");
				visaListDivideInfos.setLqhf("成都");
			}
			List<VisaListProductinfos> productses = new ArrayList<>();
			for (int j = 0; j < 2; j++) {
				VisaListProductinfos visaListProducts = new VisaListProductinfos();
				visaListProducts.setQzid("5457484984");
				visaListProducts.setQzmc("美国个人旅游签证（加急）");
				visaListProducts.setScj("1200");
				visaListProducts.setBhxm("代陪签，翻译材料");
				visaListProducts.setQxgz("送签前取消，送签后取消");
				visaListProducts.setGymc("翼虎");
				visaListProducts.setGy_shbh("15648");
				visaListProducts.setTcfl("1");
				visaListProducts.setTcflmc("舒适型");
				productses.add(visaListProducts);
			}
			visaListDivideInfos.setQzjh(productses);
			divideInfoses.add(visaListDivideInfos);
		}
		visaListProductResponse.setFzjh(divideInfoses);
		return visaListProductResponse;
	}

}
