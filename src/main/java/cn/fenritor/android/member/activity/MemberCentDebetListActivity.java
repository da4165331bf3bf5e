/*
 * Shows a paged, pull-to-refresh list of debt orders, twenty rows per request, with a filter popup
 * for a date range and product types. The field start holds the row offset. Pull-down sets it to 0
 * and replaces the list, pull-up advances it by 20 and appends, and doRequest writes it into the
 * single shared request object along with any filter values the popup confirmed. Each reply sets
 * the list's pull mode, fills the adapter, or picks which error view the ContentErrorLayout shows.
 * After a filter is confirmed, refreshScreenViewShow toggles a notice on the top view's right text
 * when the filter differs from the default.
 */
package cn.fenritor.android.member.activity;

import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentDebetListAdapter;
import cn.fenritor.android.member.inter.PopwindowConfirmListener;
import cn.fenritor.android.member.request.MemberCentDebetListRequest;
import cn.fenritor.android.member.response.MemberCentDebetListResponse;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 欠款单列表
 */
@ContentView(R.layout.membercent_debet_list_layout)
public class MemberCentDebetListActivity extends BaseActivity {

	@ViewInject(R.id.membercent_debet_list_topview)
	TopView topView;

	@ViewInject(R.id.membercent_debet_list_listview)
	PullToRefreshListView listview;

	@ViewInject(R.id.membercent_debet_list_errorlayout)
	ContentErrorLayout contenterrolayout;
	@ViewInject(R.id.rule_line_tv)
	TextView topLinetv;

	/**
	 * The same list instance is passed to the popup on every show and refilled on confirm, so it
	 * holds the last confirmed product types.
	 */
	private List<String> productTypeNameList = new ArrayList<>();

	MemberCentDebetListAdapter adapter;
	MemberCentDebetListRequest request;

	/**
	 * Read by setPopup when building the popup; getScreenPixels fills them from the display
	 * metrics.
	 */
	public static int screenW;// 屏幕宽
	public static int screenH;// 屏幕高
	private MembercentNoReimPopwindow debetPopwindow; // 筛选popup
	private String startdate;
	private String enddate;

	@Override
	public void initWidget() {

		initTopView();

		request = new MemberCentDebetListRequest();
		adapter = new MemberCentDebetListAdapter(this);
		contenterrolayout.init(listview, 1);
		contenterrolayout.setErrorXianShow(false);
		// The 10 dp gap between rows is converted to pixels for the divider height.
		listview.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(this, 10));
		listview.setAdapter(adapter);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				start = 0;
				doRequest(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				start += 20;
				doRequest(true);
			}
		});
		doRequest(false);
	}

	/**
	 * Row offset of the next request, moved in steps of 20 by the pull handlers and rolled back by
	 * 20 when an append fails.
	 */
	int start = 0;

	private void doRequest(final boolean isAdd) {
		request.setStart(start);
		request.setCount(20);
		// Any earlier error view is hidden before each request; the adapter is cleared only when
		// replacing, so pull-down and filter changes start from an empty list while pull-up keeps
		// the loaded rows.
		contenterrolayout.setSuccessViewShow();
		if (!isAdd) {
			adapter.cleanData();
		}

		new ProgressDialog(MemberCentDebetListActivity.this, true)
				.startNetWork(
						new RequestForJson(VeApplication.getAppTravelType())
								.queryDebtOrder(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String response) {
								// Ends the pull-to-refresh animation before parsing, as onFailure
								// also does.
								listview.onRefreshComplete();
								MemberCentDebetListResponse Response = PraseUtils
										.parseJson(response,
												MemberCentDebetListResponse.class);
								if (Response.isSuccess()) {
									if (Response.getQkdjh() == null
											|| Response.getQkdjh().isEmpty()) {
										// An empty page while appending only shows a toast; on a
										// replacing load the error layout shows the no-data image
										// with a prompt built from the request's date range, its
										// buttons hidden, and pull-up is disabled.
										if (isAdd) {
											ToastUtils.Toast_default("\u6682\u65e0\u66f4\u591a\u6570\u636e");
										} else {
											String resid = CommonlyLogic
													.getOrderNoDataPromot(request.getKsrq(),
															request.getJsrq());
											contenterrolayout.setButtonsVisible(false);
											contenterrolayout
													.setFailViewShowMesage(
															R.mipmap.no_data,
															resid);
											listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
										}
									} else {
										// A short page means there are no more rows: 7 rows, for
										// example, switches to PULL_FROM_START and shows a toast,
										// while a full page of 20 enables both directions so the
										// next pull-up asks for start plus 20.
										if (Response.getQkdjh().size() < 20) {
											listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
											ToastUtils.Toast_default("\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");

										} else {
											listview.setMode(PullToRefreshBase.Mode.BOTH);
										}
										adapter.refreshAdapter(Response.getQkdjh(), isAdd);
									}
								} else {
									// When the server reports failure, an append rolls start back
									// so the next pull-up asks for the same offset (40 becomes 60
									// on pull-up, then 40 again); a replacing load shows the error
									// image with the server message.
									if (isAdd) {
										ToastUtils.Toast_default(Response.getRtp());
										start -= 20;
									} else {

										contenterrolayout
												.setFailViewShowMesage(
														R.mipmap.pic_service_broke_error,
														Response.getRtp());
									}
								}
								return null;
							}

							@Override
							public void onFailure(HttpException exception, String errortMsg, ProgressDialog dialog) {
								listview.onRefreshComplete();
								// Same rollback for transport failures. Only replacing loads show
								// an error view, chosen by connectivity: when connected, the
								// system exception image with the refresh text; otherwise the
								// no-network image plus an extra button whose handler calls
								// CommonlyLogic.jumpActivity.
								if (isAdd) {
									start -= 20;
								}
								if (!isAdd) {
									contenterrolayout.setButtonsVisible(false);
									boolean isNetConn = CommonlyLogic
											.isNetworkConnected(MemberCentDebetListActivity.this);
									if (isNetConn) {
										contenterrolayout
												.setFailViewShowMesage(
														R.mipmap.system_exception,
														R.string.refresh_data,
														errortMsg);
									} else {
										contenterrolayout.setFailViewShowMesage(
												R.mipmap.no_net, "", errortMsg);
										contenterrolayout
												.setOtherButtonOnclickListener(
														"\u53bb\u8bbe\u7f6e",
														new ContentErrorLayoutInterface() {

															@Override
															public void doButtonOnclick() {
																CommonlyLogic
																		.jumpActivity(MemberCentDebetListActivity.this);
															}
														});
									}
								}
							}
						});
	}

	
	
	/**
	 * 初始化topview
	 */
	private void initTopView() {
		topView.setTitle("\u6b20\u6b3e\u660e\u7ec6");
		topView.setRighttext("\u7b5b\u9009");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				// The popup is rebuilt on every tap with the current screen size, then shown under
				// topLinetv with the current product types and dates so it opens with the previous
				// filter.
				setPopup();
				debetPopwindow.show(topLinetv, productTypeNameList, startdate, enddate);
			}
		});
	}

	/**
	 * 筛选浮动框
	 */
	private void setPopup() {
		debetPopwindow = new MembercentNoReimPopwindow(this, screenW, screenH,
				new PopwindowConfirmListener() {

					@Override
					public void confirm(List<String> productType, String ksrq, String js) {

						// Both branches end with the list holding exactly the items of
						// productType; the list object is kept rather than replaced because the
						// popup is given this same instance.
						if (productTypeNameList != null && productTypeNameList.size() > 0) {
							productTypeNameList.clear();
							productTypeNameList.addAll(productType);
						} else {
							productTypeNameList.addAll(productType);
						}

						startdate = ksrq;
						enddate = js;
						// The filters go into the shared request, so later pull-to-refresh
						// requests keep them; cpbh is derived from the type names by
						// PayLogic.getProductTypeNum.
						request.setKsrq(startdate);
						request.setJsrq(enddate);
						request.setCpbh(PayLogic.getProductTypeNum(productTypeNameList));
						refreshScreenViewShow(ksrq, js);
						// Reloads as a replacing request, clearing the current rows first.
						doRequest(false);
					}
				});
	}
	
	/**
	 * 刷新是否显示筛选条件的提醒图标
	 * @param ksrq
	 * @param js
	 */
	private void refreshScreenViewShow(String ksrq, String js) {
		// The notice is hidden only when the filter matches the default: the start date equals
		// what VeDate.getNextDay returns for today with offset "-90", the end date is today, and
		// no product type is selected; any other combination shows it.
		boolean isscreen = false;
		String tianshu = "-90";
		String redate = VeDate.getNextDay(VeDate.getStringDateShort(), tianshu);
		String today = VeDate.getStringDateShort();
		if(ksrq.equals(redate)&& js.equals(today) && productTypeNameList.size() == 0){
			isscreen = false;
		}else{
			isscreen = true;
		}
		topView.setRighttextNoticeShow(isscreen);
	}

	/**********************************************************
	 * 获取屏幕像素
	 **********************************************************/
	private void getScreenPixels() {

		// Reads the default display's metrics into the static screenW and screenH that setPopup
		// passes to the popup.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenW = dm.widthPixels;// 获取屏幕分辨率宽度
		screenH = dm.heightPixels;// 获取屏幕分辨率高度

	}
}
