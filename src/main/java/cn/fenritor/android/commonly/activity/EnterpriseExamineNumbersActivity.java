/*
 * Shows a searchable, pageable list of travel records fetched from the server, and lets a name
 * typed in the search box narrow the query. One GetTravelListRequest instance is kept and changed
 * in place. Search, retry and text edits reset its start offset to 0 and reload with clean set,
 * while pull-up sets start to the adapter's row count and appends. initVaule sends the request
 * and, on reply, fills the adapter and calls loadmore, which turns pull-up on or off and rewrites
 * a single footer TextView to match. initView must run before any load, since it creates the
 * adapter, footer and listeners that the request path uses.
 */
package cn.fenritor.android.commonly.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.EnterpriseExamineNumbersAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetTravelListRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetTravelListResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.enterpriseexaminenumbersactivity_layout)
public class EnterpriseExamineNumbersActivity extends BaseActivity{
	private LinearLayout search_layout;
	private ClearEditText search_edit;
	private TopView topview;
	/**
	 * Read from the "type" extra, defaulting to 1, and used only to derive the request's ddlx
	 * value.
	 */
	private int type;
	private PullToRefreshListView cost_center_listview;
	private EnterpriseExamineNumbersAdapter numbersadpater;
	/**
	 * Copy of the adapter's full row list, refreshed after each successful non-empty page.
	 */
	protected List<TravelListInfo> tlfs;
	private TextView travel_cost_center_search_btn;
	@ViewInject(R.id.travel_cost_center_listview_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;
	/**
	 * True when the last reply showed that more rows remain; loadmore reads it to decide whether
	 * pull-up stays enabled.
	 */
	boolean loadmoreflag;
	/**
	 * Shared by every load: callers set start and cxr on it before initVaule serializes it with
	 * toXML, so whatever was set last is what gets sent.
	 */
	private GetTravelListRequest getTravelListRequest = new GetTravelListRequest();
	/**
	 * Reused for every state message; each re-add is preceded by a remove, so the list never
	 * carries it twice.
	 */
	private TextView footView;
	/**
	 * Gates the pull-up and search-button listeners and the prefill in initWidget.
	 */
	private boolean showdatainactivity;
	private String firstsousuoname;
	/**
	 * Preselected record from the "travelinfo" extra, passed to the adapter.
	 */
	private TravelListInfo haschoosedlistinfo;
	@Override
	public void initWidget() {
		initView();
		if (showdatainactivity) {
			search_edit.setText(firstsousuoname);
		}
	}

	/**
	 * clean means the reply replaces the current rows, as for a new search or retry; isshowdialog
	 * controls the progress dialog. With clean set, pull-up is re-enabled and the footer is reset
	 * before sending. Old rows are cleared only when the reply arrives, so they stay visible
	 * during the request.
	 */
	private void initVaule(final boolean clean, final boolean isshowdialog) {
		// Switches back to the list before each load so an earlier failure message does not
		// linger.
		contenterrorlayout.setSuccessViewShow();
		if (clean) {
			cost_center_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			cost_center_listview.getRefreshableView().removeFooterView(footView);
			footView.setText("加载更多");
			cost_center_listview.getRefreshableView().addFooterView(footView);
		}
		new ProgressDialog(this, isshowdialog, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelList(getTravelListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						// Skips all view updates once the activity is finishing.
						if (EnterpriseExamineNumbersActivity.this == null
								|| EnterpriseExamineNumbersActivity.this.isFinishing())
							return null;
						GetTravelListResponse travelListResponse = PraseUtils.parseJson(result, GetTravelListResponse.class);
						// Stops the pull-up spinner whatever the reply holds.
						cost_center_listview.onRefreshComplete();
						if (clean) {
							numbersadpater.cleanAllData();
						}
						if (travelListResponse != null) {
							if (travelListResponse.isSuccess() && travelListResponse.getSqdjh() != null
									&& travelListResponse.getSqdjh().size() > 0) {
								List<TravelListInfo> tlfs = travelListResponse.getSqdjh();
								if (tlfs != null) {
									numbersadpater.updateData(tlfs);
									EnterpriseExamineNumbersActivity.this.tlfs = numbersadpater.getAlltlfs();
									// The adapter count already includes this page, so equality
									// with getSjzts turns pull-up off. Example: getSjzts 25 with
									// 20 rows held keeps loading on, and the next pull-up asks
									// from start 20.
									if (travelListResponse.getSjzts() == numbersadpater.getCount()) {
										loadmoreflag = false;
										loadmore();
									} else {
										loadmoreflag = true;
										loadmore();
									}
								}
							} else if (clean) {// 下拉刷新到没有数据
								// An unsuccessful or empty reply on a clean load shows the no-data
								// text in both the footer and the error layout.
								loadmoreflag = false;
								loadmore();
								footView.setText("未查询到数据!");
								contenterrorlayout.setFailViewShow("未查询到数据!");
							}
							else {//上拉加载到没有数据
								// Existing rows stay; only further loading is turned off.
								loadmoreflag = false;
								loadmore();
							}
						} else {//出错
							// A null parse result is handled like an empty clean load.
							loadmoreflag = false;
							loadmore();
							footView.setText("未查询到数据!");
							contenterrorlayout.setFailViewShow("未查询到数据!");
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog pd) {
						// A network failure leaves the rows, loadmoreflag and pull-up mode
						// unchanged; only the error layout changes.
						if (EnterpriseExamineNumbersActivity.this.isFinishing())
							return;
						cost_center_listview.onRefreshComplete();
						contenterrorlayout.setFailViewShow("查询失败,请重新查询");
					}
				});
	}
	
	protected void refreshViewShow() {
		
	}

	private void initView() {
		topview = (TopView) findViewById(R.id.cost_center_topView);
		topview.setTitle("出差申请单号");
		search_edit = (ClearEditText) findViewById(R.id.travel_cost_center_search_edit);
		search_layout = (LinearLayout) findViewById(R.id.travel_cost_center_search_layout);
		cost_center_listview = (PullToRefreshListView) findViewById(R.id.travel_cost_center_listview);
		travel_cost_center_search_btn = (TextView) findViewById(R.id.travel_cost_center_search_btn);
		numbersadpater = new EnterpriseExamineNumbersAdapter(this);
		cost_center_listview.setAdapter(numbersadpater);

		type = getIntent().getIntExtra("type", 1);
		String comsetCplxByModel = CommonlyLogic.getComsetDdlxByModel(type);
		getTravelListRequest.setDdlx(comsetCplxByModel);
		getTravelListRequest.setDqrq(VeDate.getStringDateShort());
		getTravelListRequest.setType("2");

		// Both branches turn showdatainactivity on and show the search box; they differ only in
		// the prefilled name.
		Contact sousuocontact = (Contact) getIntent().getSerializableExtra("sousuocontact");
		if (sousuocontact == null) {
			showdatainactivity = true;
			search_layout.setVisibility(View.VISIBLE);
			firstsousuoname = "";
		} else {
			showdatainactivity = true;
			search_layout.setVisibility(View.VISIBLE);
			firstsousuoname = sousuocontact.getName();
		}
		haschoosedlistinfo = (TravelListInfo) getIntent().getSerializableExtra("travelinfo");
		numbersadpater.setHasChoosedlistinfo(haschoosedlistinfo);//传进来的已选内容
		search_edit.setHint("请输入姓名");
		footView = new TextView(this);
		footView.setText("已加载完成");
		footView.setClickable(true);
		footView.setGravity(Gravity.CENTER);
		int dp_15 = ScreenUtils.dip2px(this, 15);
		footView.setPadding(dp_15, dp_15, dp_15, dp_15);
		footView.setTextColor(Color.parseColor("#666666"));
		if (showdatainactivity) {
			cost_center_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {// 刷新监听
						@Override
						public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						}

						@Override
						public void onPullUpToRefresh(PullToRefreshBase refreshView) {
							// The next page starts at the number of rows already loaded, so pages
							// append without overlap.
							getTravelListRequest.setStart(numbersadpater.getCount());
							initVaule(false, true);
						}

					});

		}

		if (showdatainactivity) {
			travel_cost_center_search_btn.setOnClickListener(new View.OnClickListener() {// 查询按钮监听
						@Override
						public void onClick(View v) {
							// The trimmed, lowercased text becomes the cxr filter; start is reset
							// because this is a new query.
							String contentcondition = search_edit.getText().toString().trim()
									.toLowerCase();
							getTravelListRequest.setStart(0);
							getTravelListRequest.setCxr(contentcondition);
							initVaule(true, true);
						}
					});
		}

		contenterrorlayout.init(cost_center_listview, 1);
		// Retry repeats the current query from the first row, keeping the last cxr.
		contenterrorlayout.setLeftButtonOnclickListener("重新查询", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getTravelListRequest.setStart(0);
				initVaule(true, true);
			}
		});

		
		
		search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				String contentcondition = s.toString();
				String contentcondition1 = search_edit.getText().toString().trim()
						.toLowerCase();
				getTravelListRequest.setStart(0);
				getTravelListRequest.setCxr(contentcondition1);
				initVaule(true, false);
			}
		});

		if (!showdatainactivity) {
			footView.setText("暂未查询到相关数据,请添加相应联系人");
			cost_center_listview.getRefreshableView().addFooterView(footView);
		}
	}

	/**
	 * Chooses the pull-up mode and footer text from loadmoreflag. Both branches remove the footer
	 * and then add it again, so exactly one copy stays at the end of the list.
	 */
	public void loadmore() {
		if (loadmoreflag) {
			cost_center_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			cost_center_listview.getRefreshableView().removeFooterView(footView);
			footView.setText("加载更多");
			cost_center_listview.getRefreshableView().addFooterView(footView);
		} else {
			cost_center_listview.setMode(PullToRefreshBase.Mode.DISABLED);
			cost_center_listview.getRefreshableView().removeFooterView(footView);
			footView.setText("数据加载完成");
			cost_center_listview.getRefreshableView().addFooterView(footView);
		}
	}

}
