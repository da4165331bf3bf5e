/*
 * Shows a company approver list that pages in 20 records at a time and lets the user pick contacts
 * from it. The search button and the first load both start again from offset 0, and a pull from
 * the end of the list fetches the next offset. Every load goes through refreshData, which sends
 * the shared request object and hands the parsed contacts to the adapter. The chosen contacts list
 * is read from the launching intent and is given to both the adapter and the bottom fragment,
 * whose count is refreshed whenever the adapter reports a change.
 */
package cn.fenritor.android.commonly.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonContactBottomFragment;
import cn.fenritor.android.commonly.request.B2GRequest.GetCompApproverRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetCompApproverResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.colleague_approve_list_layout)
public class ColleagueApproveListActivity extends BaseActivity {
	
	/**
	 * Bottom bar that shows how many contacts are chosen; it is updated from the adapter callback
	 * and from refreshBootomView.
	 */
	private CommonContactBottomFragment bottomPriceFragment = new CommonContactBottomFragment();
	/**
	 * Contacts already chosen, seeded from the "CHOOSES" extra and passed to the adapter, so
	 * getAllChoose reports what the adapter marks.
	 */
	private ArrayList<Contact> haschoosecontactlist;
	@ViewInject(R.id.colleague_approve_list_content)
	private ContentErrorLayout contentLayout;
	private PullToRefreshListView listView;
	private ToBookRangeAdapter adapter;
	/**
	 * Total record count from the last successful response, used to decide whether another page
	 * exists.
	 */
	private int total;
	/**
	 * Offset of the page last requested, stepped by 20 per pull.
	 */
	private int start;
	@ViewInject(R.id.colleague_approve_list_search_edit)
	private ClearEditText search_edit;
	@ViewInject(R.id.colleague_approve_list_search_btn)
	private TextView search_btn;
	private GetCompApproverRequest request = new GetCompApproverRequest();

	@Override
	public void initWidget() {
		initJumpData();
		initView();
		this.search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = search_edit.getText().toString();
				// A new search resets to the first page, and isAdd is false so the results stand
				// as a fresh list rather than an appended page.
				start = 0;
				request.setStart(start);
				request.setYgxm(TextUtils.isEmpty(str) ? "" : str);
				refreshData(false);
			}
		});
		refreshData(false);
	}

	private void initJumpData() {
		// Extras can be absent; the list then falls back to an empty one, so the adapter and
		// bottom fragment never get null.
		if (getIntent().getExtras() != null)
			haschoosecontactlist = (ArrayList<Contact>) getIntent().getExtras().getSerializable("CHOOSES");
		if (haschoosecontactlist == null)
			haschoosecontactlist = new ArrayList<Contact>();
	}

	private void initView() {
		getSupportFragmentManager().beginTransaction().replace(R.id.colleague_approve_list_bottom_layout, bottomPriceFragment).commit();
		listView = new PullToRefreshListView(this);
		adapter = new ToBookRangeAdapter(4, 0, ColleagueApproveListActivity.this, haschoosecontactlist,
				9, new ToBookRangeAdapter.RangeCallBack() {
					@Override
					public void execut() {
						bottomPriceFragment.refreshChoosNumber(haschoosecontactlist);
					}
				});
		listView.setAdapter(adapter);
		contentLayout.init(listView, 0);
		// Only pulling at the bottom is enabled, so a refresh always means "load the next page".
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				// With total 45: the first pull gives 20 and the second gives 40, and both are
				// below 45 and fetch; the third gives 60, which is not below 45, so nothing is
				// fetched.
				start = start + 20;
				if (start < total) {
					request.setStart(start);
					refreshData(true);
				} else {
					// Past the last page no request is sent; the runnable only ends the refresh
					// spinner and shows an "all data loaded" toast.
					new Handler().postAtTime(new Runnable() {
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}
		});
	}

	public ArrayList<Contact> getAllChoose() {
		return haschoosecontactlist;
	}

	/**
	 * Re-marks chosen items in the adapter and redraws them, then syncs the bottom count with the
	 * same list.
	 */
	public void refreshBootomView() {
		if (adapter != null) {
			adapter.formatChoosed();
			adapter.notifyDataSetChanged();
		}
		bottomPriceFragment.refreshChoosNumber(getAllChoose());
	}

	private void refreshData(final boolean isAdd) {
		// Switches back to the content view before each request, so an earlier failure view does
		// not stay on screen.
		contentLayout.setSuccessViewShow();
		ProgressDialog dialog = new ProgressDialog(this,true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCompApprover(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				listView.onRefreshComplete();
				// A failed next-page load undoes the +20, so the next pull retries the same
				// offset.
				if (isAdd)
					start = start - 20;
			}

			@Override
			public String onSuccess(String result) {
				listView.onRefreshComplete();
				GetCompApproverResponse response = PraseUtils.parseJson(result, GetCompApproverResponse.class);
				if (response.isSuccess()) {
					// Keeps start equal to the offset that was actually requested.
					start = request.getStart();
					total = response.getSjzts();
					ArrayList<Contact> list = response.formatData("2");
					// isAdd is passed through so a next page can be told apart from a fresh first
					// page.
					adapter.addAll(list, 1, isAdd);
				} else {
					// The server reported failure, so the message from getRtp is shown in the
					// error view.
					contentLayout.setFailViewShow(response.getRtp());
				}
				return null;
			}
		});
	}

}
