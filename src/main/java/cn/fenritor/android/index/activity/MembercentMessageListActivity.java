/*
 * Shows one category of member messages as a paged list whose groups stay expanded. initWidget
 * reads the category from the intent and wires up the error layout and pull-to-refresh, and the
 * first onResume loads page one. Pull-down reloads from offset 0 and pull-up appends the next
 * page. Every load goes through doRequest, whose callbacks fill the adapter, switch the pull mode
 * when a short page marks the end, and roll the shared start offset back after a failed append.
 * After each successful load, lockExpendList opens every group and blocks collapsing.
 */
package cn.fenritor.android.index.activity;

import android.view.View;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMessageListDateAdapter;
import cn.fenritor.android.index.request.MembercentMessageListRequest;
import cn.fenritor.android.index.request.MembercentMessageReadRequest;
import cn.fenritor.android.index.response.MembercentMessageListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_message_list_layout)
public class MembercentMessageListActivity extends BaseActivity {
	/**
	 * One request object is reused for every page; doRequest overwrites its start and count before
	 * each send, while the lbbh set in initWidget stays.
	 */
	MembercentMessageListRequest request = new MembercentMessageListRequest();
	MembercentMessageListDateAdapter adapter;
	@ViewInject(R.id.member_cent_message_list_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_message_list_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.member_cent_message_list_listview)
	PullToRefreshExpandableListView listView;
	MembercentMessageListResponse listresponse;
	/**
	 * Offset of the last requested page; the list is loaded on the first onResume only, so a
	 * return to the screen keeps every page loaded.
	 */
	int start = 0;
	/**
	 * Page size sent with each request; pull-up advances start by this amount and a failed append
	 * subtracts it back.
	 */
	int count = 20;
	/**
	 * Guards onResume so the initial load runs once per activity instance.
	 */
	boolean isFirst = true;

	@Override
	public void initWidget() {
		// The LBBH extra selects which messages the request asks for and the LBMC extra becomes
		// the title; both are read once here.
		String lbbh = getIntent().getStringExtra("LBBH");
		String lbmc = getIntent().getStringExtra("LBMC");
		request.setLbbh(lbbh);
		topView.setTitle(lbmc);
		errorLayout.init(listView, 1);
		errorLayout.setButtonsVisible(false);
		errorLayout.setErrorXianShow(false);
		// The retry button reloads from offset 0 and replaces whatever was shown; the other button
		// closes the screen.
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				start = 0;
				doRequest(0, false);
			}
		});
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				finish();
			}

		});
		adapter = new MembercentMessageListDateAdapter(this, new ArrayList<>());
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setGroupIndicator(null);
		// Set a listener to be invoked when the list should be refreshed.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Pull-down resets the field and reloads, so the next pull-up asks for the
				// second page.
				start = 0;
				doRequest(0, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Advances by one page: 0, 20, 40. The offset is rolled back on failure, so the
				// next pull-up requests that page again.
				start += count;
				doRequest(start, true);
			}
		});
	}

	/**
	 * 消息已读
	 * 
	 * @param xxid
	 */
	private void hasReadRequest(String xxid) {
		MembercentMessageReadRequest request = new MembercentMessageReadRequest();
		request.setXxid(xxid);
		ProgressDialog pd = new ProgressDialog(this, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).singleMessageSearch(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}

					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
						if (response.isSuccess()) {
							ToastUtils.Toast_default("消息已读");
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;
			// start is still 0 here, so this asks for the first page and replaces the list.
			doRequest(start, false);
		}
	}

	private void doRequest(int start, final boolean isAdd) {
		request.setStart(start);
		request.setCount(count);
		// Enabling both directions before each request undoes an earlier switch to
		// pull-from-start, so a reload after reaching the end allows paging again.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ProgressDialog pd = new ProgressDialog(this, true, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).messageSearch(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						// Ends the pull indicator for either direction before the body is parsed.
						listView.onRefreshComplete();
						errorLayout.setSuccessViewShow();
						listresponse = PraseUtils.parseJson(json, MembercentMessageListResponse.class);
						if (listresponse.isSuccess()) {
							if (listresponse.getXxjh() != null && !listresponse.getXxjh().isEmpty()) {
								// A page shorter than 20 is taken as the last one: a reply of 13
								// items shows the done toast and disables pull-up, while a full
								// page of 20 keeps both directions.
								if (listresponse.getXxjh().size() < 20) {
									ToastUtils.Toast_default("数据已加载完成");
									listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
								} else {
									listView.setMode(PullToRefreshBase.Mode.BOTH);
								}
							} else {
								// An empty reply shows the no-data screen only for a first page;
								// on an append it only shows a toast, start keeps the advanced
								// offset, and the mode stays BOTH as set at the top of doRequest.
								if (!isAdd) {
									errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容");
								} else {
									ToastUtils.Toast_default("数据已加载完成");
								}
							}
							// isAdd tells the adapter whether to append this page or replace the
							// list; lockExpendList then runs again so groups just added are opened
							// too.
							adapter.update(listresponse.getXxjh(), isAdd);
							lockExpendList();
						} else {
							// A rejected reply also counts as a failure: an append's offset is
							// undone so the next pull-up asks for the same page, and a replacing
							// load leaves start at 0.
							if (isAdd) {
								MembercentMessageListActivity.this.start -= count;
							}
							errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						listView.onRefreshComplete();
						if (isAdd) {
							MembercentMessageListActivity.this.start -= count;
						}
						// Connectivity picks between the server-error image and the no-network
						// image; both pass on the error message.
						if (CommonlyLogic.isNetworkConnected(MembercentMessageListActivity.this)) {
							errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
						} else {
							errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
						}
					}
				});
	}

	/**
	 * 折叠全部展开 取消监听
	 */
	private void lockExpendList() {
		// This local count is the number of groups and hides the page-size field inside the
		// method.
		int count = listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < count; i++) {
			listView.getRefreshableView().expandGroup(i);
		}
		// Returning true consumes every group click, so the expanded groups can't be collapsed by
		// a tap.
		listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
	}
}
