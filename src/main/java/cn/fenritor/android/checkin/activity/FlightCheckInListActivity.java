/*
 * Shows the flight check-in records for the phone number passed in the launching Intent, with
 * pull-down refresh and pull-up paging. doSearchOrderRequest sends the request through
 * ProgressDialog. A clean load replaces parseJson and switches between the list and
 * ContentErrorLayout, while a paging load appends to parseJson.getDdjh(). refreshData then passes
 * the accumulated response to the adapter and shows the count in the title. Cancel results from
 * the adapter come back through checkinlistinterface and trigger either a clean reload or the
 * failure view.
 */
package cn.fenritor.android.checkin.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import cn.fenritor.android.checkin.adapter.FlightCheckInListAdapter;
import cn.fenritor.android.checkin.inter.FlightCheckInListInterface;
import cn.fenritor.android.checkin.request.b2grequest.FlightCheckInSearchOrderRequest;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInSearchOrderResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightcheckinlistactivity_layout)
public class FlightCheckInListActivity extends BaseActivity {

	@ViewInject(R.id.flightcheckinlistactivity_topview)
	TopView topview;

	@ViewInject(R.id.flightcheckinlistactivity_lv)
	PullToRefreshListView refreshlistview;

	@ViewInject(R.id.flightcheckinlistactivity_showreal)
	RelativeLayout listviewshowreal;
	@ViewInject(R.id.flightcheckinlistactivity_ceontenterrorlayout)
	ContentErrorLayout ceontenterrorlayout;

	private String phonenumber;
	/**
	 * Reused across requests: start is the paging offset, reset to 0 on clean loads and set to the
	 * adapter count before a page load.
	 */
	private FlightCheckInSearchOrderRequest orderRequest = new FlightCheckInSearchOrderRequest();
	private String errcup;
	/**
	 * Accumulated response for the current list. It is null from the start of a clean load until
	 * that load succeeds, and later pages are appended to its list.
	 */
	private FlightCheckInSearchOrderResponse parseJson;
	private FlightCheckInListAdapter listadapter;
	/**
	 * Makes only the first onResume start the initial load, so returning from another screen does
	 * not reload the list.
	 */
	private boolean isfirst = true;

	@Override
	public void initWidget() {
		initView();
	}

	/**
	 * @category 初始化页面
	 */
	private void initView() {
		topview.setTitle("值机记录");
		// doSearchOrderRequest copies this into orderRequest on every call.
		phonenumber = getIntent().getStringExtra("phonenumber");
		listadapter = new FlightCheckInListAdapter(
				FlightCheckInListActivity.this, checkinlistinterface);
		refreshlistview.setAdapter(listadapter);
		// Links the error layout to the list container so that setFailViewShow and
		// setSuccessViewShow can switch between them.
		ceontenterrorlayout.init(listviewshowreal, 1);
		// BOTH enables pull-down refresh and pull-up paging; paging is turned off later when a
		// page comes back empty.
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		ceontenterrorlayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						doSearchOrderRequest(true);
					}
				});
		ceontenterrorlayout.setRightButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						finish();
					}
				});

		refreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				doSearchOrderRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The offset is the number of rows the adapter already holds; for example, 20 rows
				// shown requests the page starting at 20.
				orderRequest.setStart(listadapter.getCount());
				doSearchOrderRequest(false);
			}
		});
	}

	@Override
	protected void onResume() {
		if (isfirst) {
			doSearchOrderRequest(true);
			isfirst = false;
		}
		super.onResume();
	}

	/**
	 * @category 加载更多或者刷新
	 */
	private void doSearchOrderRequest(final boolean isclean) {
		// A clean load restarts at offset 0, drops the old response and re-enables any paging that
		// an earlier empty page turned off.
		if (isclean) {
			orderRequest.setStart(0);
			parseJson = null;
			refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		}
		orderRequest.setLxsj(phonenumber);
		new ProgressDialog(this, true)
				.startNetWork(
						new RequestForJson(apptraveltype)
								.getCheckInOrder(orderRequest.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(final String json) {
								if (FlightCheckInListActivity.this == null
										|| FlightCheckInListActivity.this
												.isFinishing()) {
									return null;
								}
								// Stops the pull indicator before parsing, whatever the result.
								refreshlistview.onRefreshComplete();
								FlightCheckInSearchOrderResponse responselist = PraseUtils
										.parseJson(json,
												FlightCheckInSearchOrderResponse.class);
								// On failure, clean loads show the error view with the server's
								// getRtp() text, while page loads only show a toast, so the rows
								// already shown stay.
								if (!responselist.isSuccess()) {
									if (isclean) {
										contralFailViewShow(
												responselist.getRtp(), null, 2);
									} else {
										ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
									}

								} else {
									if (isclean) {
										parseJson = responselist;
										// A missing or empty list on a clean load shows the
										// empty-data message (type 1) instead of the list.
										if (parseJson.getDdjh() == null
												|| parseJson.getDdjh().size() <= 0) {
											contralFailViewShow(
													getResources()
															.getString(
																	R.string.flightcheckinlistactivity_emptydata),
													null, 1);
										} else {
											contralSuccessViewShow();
											refreshData();
										}
									} else {
										if (responselist.getDdjh() != null
												&& responselist.getDdjh()
														.size() != 0) {
											// Appends to the list from the last clean load, so the
											// adapter receives the whole accumulated set, not just
											// this page.
											parseJson.getDdjh().addAll(
													responselist.getDdjh());
											refreshData();
										} else {
											// An empty page means there is no more data: pull-up
											// stays disabled until the next clean load sets BOTH
											// again.
											refreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
											ToastUtils.Toast_default("数据加载完毕!");
										}
									}
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
								// A network failure shows the error view for both clean loads and
								// page loads.
								contralFailViewShow(
										getResources().getString(
												R.string.flight_internodata),
										null, 0);
							}
						});
	}

	/**
	 * @category 取消值机结果监听
	 */
	FlightCheckInListInterface checkinlistinterface = new FlightCheckInListInterface() {

		@Override
		public void doCancleCheckInResponseSuccess() {
			// A successful cancel reloads from offset 0 so the list shows the new state.
			doSearchOrderRequest(true);
		}

		@Override
		public void doCancleCheckInResponseFail(String cup, String ert) {
			// ert is passed as the message and cup as the link for the extra button.
			contralFailViewShow(ert, cup, 1);
		}
	};

	/**
	 * @param ert
	 *            内容
	 * @param cup
	 *            前往官网
	 * @param errorType
	 *            错误类型 0代表网络数据错误 1代表数据为空 2代表数据错误,请重新加载
	 * @category 网络请求完成显示最后结果展示
	 */
	protected void contralFailViewShow(String ert, final String cup,
			int errorType) {
		ceontenterrorlayout.setFailViewShow(ert);
		// Without a link, the extra button gets a null label and a listener that does nothing,
		// which replaces any link handler from an earlier failure. With a link, it is labeled and
		// opens cup through an ACTION_VIEW Intent.
		if (TextUtils.isEmpty(cup)) {
			ceontenterrorlayout.setOtherButtonOnclickListener(null,
					new ContentErrorLayoutInterface() {

						@Override
						public void doButtonOnclick() {
						}
					});
		} else {
			ceontenterrorlayout.setOtherButtonOnclickListener("前往官网",
					new ContentErrorLayoutInterface() {

						@Override
						public void doButtonOnclick() {
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(cup);
							intent.setData(content_url);
							startActivity(intent);
						}
					});
		}
	}

	/**
	 * @category 网络请求成功显示界面
	 */
	protected void contralSuccessViewShow() {
		ceontenterrorlayout.setSuccessViewShow();
	}

	/**
	 * @category 刷新下载界面
	 */
	protected void refreshData() {
		// Skips the update when the list is empty, leaving the title and adapter as they were.
		if (parseJson.getDdjh() != null && parseJson.getDdjh().size() > 0) {
			topview.setTitleBelowText("共" + parseJson.getDdjh().size() + "条");
			listadapter.updateData(parseJson);
		}
	}
}
