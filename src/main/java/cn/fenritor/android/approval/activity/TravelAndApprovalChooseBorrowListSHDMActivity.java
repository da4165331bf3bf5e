/*
 * Lists reimbursable orders or borrow slips and lets the user pick several, then passes the
 * selection on to a detail screen and sends that screen's result back to the caller. Intent extras
 * choose the expense kind and the category codes, which together build the list request. Each
 * successful load re-marks already chosen orders, rebuilds the bottom price bar with the selection
 * total and its buttons, and updates the top filter fragment. The request is replaced by results
 * from the filter and add screens. Loading always restarts from the first page.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalChooseBorrowAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.fragment.ApprovalTopButtonsFragment;
import cn.fenritor.android.approval.inter.ApplyListRefreshImpl;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.popwindow.FixedPopWindow;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_bussinesstrip_list_layout)
public class TravelAndApprovalChooseBorrowListSHDMActivity extends BaseActivity
{
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
	LinearLayout bottom_layout;
	@ViewInject(R.id.travelandapproval_spendlist_top_layout)
	LinearLayout travelandapproval_spendlist_top_layout;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
	ContentErrorLayout	contentErrorLayout;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshListView	listView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
	SubmitButton submitButton;

	/** 头部 */
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
	TopView	topView;

	/**
	 * Owns the current selection after the first load; setBottom copies its seleceList back into
	 * selectList.
	 */
	public TravelAndApprovalChooseBorrowAdapter adapter;
	/**
	 * Single request object shared with the top buttons fragment and the filter screen;
	 * onActivityResult can swap it for a copy sent back by those screens.
	 */
	TravelAndApprovalGetReimburseListRequest	request;
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	BottomPriceInfo bottomProceInfo = new BottomPriceInfo();

	/**
	 * Orders returned by the detail screen, forwarded unchanged to this activity's caller.
	 */
	List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
	TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter;
	/**
	 * Chosen orders: first taken from the "seletlist" extra, later replaced by the adapter's
	 * selection list on each load.
	 */
	List<TravelAndApprovalGetReimburseListinfos> selectList;
	ApprovalTopButtonsFragment approvalTopButtonsFragment = new ApprovalTopButtonsFragment();
	/**
	 * Never reassigned, so every load asks for rows from offset 0, at most count (20) of them.
	 */
	int start = 0;
	int count = 20;
	/**
	 * data holds the titles and code holds the category codes, kept as parallel arrays so data[i]
	 * is shown for code[i].
	 */
	String[] data = null;
	String[] code = null;
	/**
	 * Position in data of the category currently highlighted in the product grid.
	 */
	int index = 0;
	String flag = "1";
	/**
	 * Forwarded unchanged as the "TAG" extra to the detail screen.
	 */
	public int tag;
	int type;//1 表示机票单，2 表示酒店单，3 表示旅游单
	/**
	 * Expense kind from the "TYPE" extra; 99004 is shown as travel expenses and any other value as
	 * daily expenses in the product popup.
	 */
	String clOrrc;
	int total;
	String jiezhibuluflag;//判断是从借支点来的还是补录点来的

	/**
	 * Lets the top buttons fragment trigger a reload of the first page with the current request.
	 */
	private ApplyListRefreshImpl applyListRefresh = new ApplyListRefreshImpl() {
		@Override
		public void refreshViewData()
		{
			doRequest(0, false);
		}
	};

	@Override
	public void initWidget()
	{

		// All extras are read before the arrays and request are built, because every step below
		// branches on them.
		type = getIntent().getIntExtra("type", 0);
		tag = getIntent().getIntExtra("TAG", 0);
		clOrrc = getIntent().getStringExtra("TYPE");
		jiezhibuluflag = getIntent().getStringExtra("jiezhiOrbulu");

		selectList = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("seletlist");
		// The cache gets the list as passed in; the empty-list substitution below only changes the
		// local field.
		ApprovalCache.getInstance().setReimburseList(selectList);
		if (selectList == null) {
			selectList = new ArrayList<>();
		}
		// For 99004 the flag picks one borrow category (99003), one supplement category (99004)
		// or, with no flag, eight product categories; 99006 only knows the two flagged cases, so
		// with no flag data and code stay null.
		if ("99004".equals(clOrrc))
		{
			if ("jiezhi".equals(jiezhibuluflag)) {
				data = new String[] { "选择借款单" };
				code = new String[] { "99003" };
			} else if ("bulu".equals(jiezhibuluflag)) {
				data = new String[] { "待报销补录单" };
				code = new String[] { "99004" };
			} else {
				data = new String[] { "机票", "酒店", "火车票", "旅游", "门票", "签证", "用车", "机场服务" };
				code = new String[] { "01001", "03001", "06001", "07001", "08001", "09001", "10001", "05001" };
			}
		} else if ("99006".equals(clOrrc))
		{
			if ("jiezhi".equals(jiezhibuluflag)) {
				data = new String[] { "选择借款单" };
				code = new String[] { "99005" };
			} else if ("bulu".equals(jiezhibuluflag)) {
				data = new String[] { "待报销补录单" };
				code = new String[] { "99006" };
			}
		}
		// The submit button is hidden; the bottom price fragment's buttons confirm the selection
		// instead.
		submitButton.setVisibility(View.GONE);
		initTopView();
		request = new TravelAndApprovalGetReimburseListRequest();
		// The fixed rqlx and bxdlb values are sent with every request from this screen.
		request.setRqlx("2");
		request.setBxdlb("2");
		// The order type sent is skipped when no category list was set. For 99004, type 1, 2 or 3
		// fixes it to the flight, hotel or travel code, e.g. type 2 sends 03001; otherwise the
		// first code is used.
		if (data != null && data.length > 0) {
			if ("99004".equals(clOrrc))
			{
				if (type == 1) {
					request.setDdlx("01001");
				} else if (type == 2) {
					request.setDdlx("03001");
				} else if (type == 3) {
					request.setDdlx("07001");
				} else {
					request.setDdlx(code[0]);
				}
			} else {
				request.setDdlx(code[0]);
			}

		}
		// Right error button closes the screen; left one retries the current request.
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface()// 右按钮监听
		{
			@Override
			public void doButtonOnclick()
			{
				finish();
			}
		});
		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface()// 左按钮监听
		{
			@Override
			public void doButtonOnclick()
			{
				doRequest(start, false);
			}
		});

		// Only pull-down refresh is enabled, and it reloads from the start rather than paging.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView)
			{
				doRequest(start, false);
			}
		});
		// Starts empty; rows arrive in doRequest's success callback.
		adapter = new TravelAndApprovalChooseBorrowAdapter(this, new ArrayList<TravelAndApprovalGetReimburseListinfos>());
		listView.setAdapter(adapter);

		Bundle bundle = new Bundle();
		bundle.putInt("type", 28);
		// The fragment receives the same request object this activity keeps changing, and is
		// re-synced after each load via refreshRequest.
		bundle.putSerializable("TravelAndApprovalGetReimburseListRequest", request);
		approvalTopButtonsFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.travelandapproval_spendlist_top_layout, approvalTopButtonsFragment).commit();
		approvalTopButtonsFragment.setApplyListRefreshImplCallback(applyListRefresh);

		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomPriceFragment).commit();

	}

	/**
	 * Sets the title from the chosen category and wires the title tap and the right "筛选" button.
	 */
	private void initTopView()
	{
		if (data != null && data.length > 0) {
			if ("99004".equals(clOrrc))
			{
				// Titles follow the same type mapping as the order type: type 2 shows data[1]
				// (hotel) plus "订单", type 3 shows data[3] (travel); with one-item lists the title
				// is the entry itself.
				if (type == 1) {
					topView.setTitle(data[0] + "订单");
				} else if (type == 2) {
					topView.setTitle(data[1] + "订单");
				} else if (type == 3) {
					topView.setTitle(data[3] + "订单");
				} else {
					topView.setTitle(data[0]);
				}
			} else {
				topView.setTitle(data[0]);
			}
		}

		if ("99004".equals(clOrrc)) {
			// The category picker is offered only for 99004 with no flag, the one case with eight
			// categories to choose from.
			if (jiezhibuluflag == null) {
				topView.setTitleImageVisible(true);
				topView.setDoTitleButton(new TopView.Dobutton() {  //点击头部显示的popwindow

					@Override
					public void execute()
					{
						showProductPopwindow();
					}

				});
			} else {
				topView.setTitleImageVisible(false);
			}
		} else {
			topView.setTitleImageVisible(false);
		}
		topView.setRighttext("筛选");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute()
			{
				//筛选
				Intent intent = new Intent(TravelAndApprovalChooseBorrowListSHDMActivity.this, OrderListScreenActivity.class);
				intent.putExtra("TYPE", 26);
				intent.putExtra("TravelAndApprovalGetReimburseListRequest", request);
				// Request code 200 routes the filter screen's returned request into
				// onActivityResult, which reloads with it.
				startActivityForResult(intent, 200);
			}
		});
	}

	/**
	 * 显示产品
	 */
	private void showProductPopwindow()
	{
		// Builds a drop-down grid of all categories, highlights the one at index, and on tap
		// switches the order type and reloads.
		final View pop = LayoutInflater.from(this).inflate(R.layout.membercent_ticket_filter_product_dialog, null);
		GridView gridView = (GridView) pop.findViewById(R.id.membercent_ticket_filter_product_dialog_grid);
		TextView note_tv = (TextView) pop.findViewById(R.id.membercent_ticket_filter_product_dialog_note_tv);
		SetViewUtils.setVisible(note_tv, true);
		SetViewUtils.setView(note_tv, "99004".equals(clOrrc) ? "差旅费用" : "日常费用");
		gridView.setCacheColorHint(Color.TRANSPARENT);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.membercent_ticket_filter_product_dialog_grid_item, data)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.membercent_ticket_filter_product_dialog_grid_item, null);
				}
				TextView textView = (TextView) convertView.findViewById(R.id.membercent_ticket_filter_product_dialog_grid_item_tv);
				// The selected cell is drawn with a blue border and every other cell with a grey
				// one; convertView is reused, so both branches must set colour and background.
				if (position == index) {
					textView.setTextColor(getResources().getColor(R.color.topview_bg_color));
					textView.setBackgroundResource(R.drawable.border_blue_rd18);

				} else {
					textView.setTextColor(getResources().getColor(R.color.text_pale_dark_gray6));
					textView.setBackgroundResource(R.drawable.border_grey_rd18);
				}
				textView.setText(getItem(position));
				return convertView;
			}
		};
		gridView.setAdapter(adapter);
		final FixedPopWindow popWindow = new FixedPopWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popWindow.setTouchable(true);
		popWindow.setFocusable(true);// 设置PopupWindow可获得焦点
		popWindow.setBackgroundDrawable(new BitmapDrawable());// 设置PopupWindow的背景
		popWindow.setOutsideTouchable(true);
		// Touches outside the popup close it and are consumed.
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				index = position;
				popWindow.dismiss();
				String product = adapter.getItem(position);
				// Borrow and supplement categories are shown without the "订单" suffix, product
				// categories with it, e.g. 酒店 becomes 酒店订单.
				if ("99003".equals(code[position]) || "99004".equals(code[position]) || "99005".equals(code[position]) || "99006".equals(code[position])) {
					topView.setTitle(product);
				} else {
					topView.setTitle(product + "订单");
				}
				// The new order type goes into the shared request before the reload so the query
				// and bottom buttons use it.
				request.setDdlx(code[position]);
				doRequest(start, false);
			}
		});
		// Tapping the dimmed area below the grid also closes the popup.
		pop.findViewById(R.id.membercent_ticket_filter_product_dialog_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				popWindow.dismiss();
			}
		});
		popWindow.showAsDropDown(topView);
	}

	//弹出框
	private void showPopWindow()
	{

		View view = View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
		final PopupWindow popWindow = new PopupWindow(view, ScreenUtils.dip2px(this, 110.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
		popWindow.setTouchable(true);
		popWindow.setFocusable(true);// 设置PopupWindow可获得焦点
		popWindow.setBackgroundDrawable(new BitmapDrawable());// 设置PopupWindow的背景
		popWindow.setOutsideTouchable(true);
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		// Shifting by half the screen width minus 55dp (half of the 110dp popup width) centres the
		// popup horizontally; -30 raises it slightly into the title bar.
		popWindow.showAsDropDown(topView, getWindowManager().getDefaultDisplay().getWidth() / 2 - ScreenUtils.dip2px(this, 55.0f), -30);
		ListView listview = (ListView) view.findViewById(R.id.dispatch_info_listview);

		if (data != null && data.length > 0) {
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.travelandapproval_titlepopwindow_item, data);
			listview.setAdapter(adapter);
			// Captures the code array current when the popup opens, so later clicks index that
			// same array.
			final String[] finalCode = code;
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					popWindow.dismiss();
					String product = adapter.getItem(position);
					// Unlike the grid picker, the suffix decision here checks clOrrc rather than
					// the picked code.
					if ("99003".equals(clOrrc) || "99004".equals(clOrrc) || "99005".equals(clOrrc) || "99006".equals(clOrrc)) {
						topView.setTitle(product);
					} else {
						topView.setTitle(product + "订单");
					}
					request.setDdlx(finalCode[position]);
					doRequest(start, false);
				}
			});

		}
	}

	boolean isFirst = true;

	@Override
	protected void onResume()
	{
		super.onResume();
		// Loads only on the first resume; returning from other screens does not reload unless
		// onActivityResult asks for it.
		if (isFirst) {
			isFirst = false;
			doRequest(start, false);
		}
	}

	/**
	 * 网络请求
	 */
	private void doRequest(int start, final boolean isAdd)
	{
		request.setStart(start);
		request.setCount(count);
		// Any earlier error view is cleared before the call, so the list is shown while loading.
		contentErrorLayout.setSuccessViewShow();
		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json)
					{

						// The pull-to-refresh spinner is stopped in both callbacks, whatever the
						// outcome.
						listView.onRefreshComplete();

						TravelAndApprovalGetReimburseListResponse response = PraseUtils.parseJson(json, TravelAndApprovalGetReimburseListResponse.class);
						if (response.isSuccess()) {

							// Total comes from the server's count string, otherwise from the
							// returned list size; if neither is present, total keeps its value
							// from the previous load.
							if (StringUtils.isNotBlank(response.getSjzts())) {
								total = Integer.parseInt(response.getSjzts());
							} else if (response.getDdjh() != null && !response.getDdjh().isEmpty()) {
								total = response.getDdjh().size();
							}
							if (total == 0) {
								contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
							}

							// Rows whose order number matches a selected one are flagged as
							// checked, e.g. with A and B selected and A, C, D returned, only A is
							// checked; the nested loop compares every pair.
							if (response.getDdjh() != null && !response.getDdjh().isEmpty() && !selectList.isEmpty()) {

								for (int i = 0; i < response.getDdjh().size(); i++) {
									TravelAndApprovalGetReimburseListinfos getReimburseListinfos = response.getDdjh().get(i);
									for (int j = 0; j < selectList.size(); j++) {
										if (getReimburseListinfos.getDdbh().equals(selectList.get(j).getDdbh())) {
											getReimburseListinfos.setCheck(true);
										}
									}
								}
							}

							adapter.update(selectList, response.getDdjh(), isAdd);
							// Gives the fragment the request as just sent, so its buttons match
							// the loaded data.
							approvalTopButtonsFragment.refreshRequest(request);

							setBottom();
						} else {
							contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
						}

						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog)
					{
						listView.onRefreshComplete();
						if (!isAdd) {
							if (CommonlyLogic.isNetworkConnected(TravelAndApprovalChooseBorrowListSHDMActivity.this)) {
								contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
							} else {
								contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
							}
						}
					}

				});
	}

	/**
	 * Rebuilds the bottom bar after each load: a popup list of the chosen orders, the total price
	 * and the action buttons.
	 */
	private void setBottom()
	{
		View view = View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
		ListView listview = (ListView) view.findViewById(R.id.dispatch_info_listview);
		RelativeLayout other_layout = (RelativeLayout) view.findViewById(R.id.dispatch_info_layout);
		selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(this);
		listview.setAdapter(selectSupplylist_adapter);
		// From here on the selection is the adapter's list, so checks made in the list show up in
		// this field.
		selectList = adapter.seleceList;
		selectSupplylist_adapter.update(selectList);
		bottomProceInfo.setView(view);
		bottomProceInfo.setDetail_title("已选订单");
		bottomProceInfo.setIsviewheightmatch_parent(true);
		bottomProceInfo.setShowpopheight(50);
		bottomProceInfo.setHideTitle(true);
		bottomProceInfo.setId(R.color.white);
		other_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				if (bottomPriceFragment.booleanPopWindowIsShow()) {
					bottomPriceFragment.dissPopWindow();
				}
			}
		});

		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
		// "新增" is added only for the supplement order types 99004 or 99006, always before "确定".
		if ("99004".equals(request.getDdlx()) || "99006".equals(request.getDdlx())) {
			GroupButton.ButtonConfig button1 = new GroupButton.ButtonConfig();
			button1.setTitle("新增");
			buttons.add(button1);

		}
		GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
		button.setTitle("确定");
		buttons.add(button);
		bottomProceInfo.setButtons(buttons);
		bottomProceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config)
			{
				// Buttons are told apart by their title text, so the titles here must match those
				// set above.
				if ("确定".equals(config.getTitle())) {
					// The closure reads the field at click time, so it sees the adapter's current
					// selection; an empty selection shows a hint and stays on this screen.
					if (selectList != null && !selectList.isEmpty()) {
						ApprovalCache.getInstance().setBorrowListShdm(selectList);
						Intent intent = new Intent(TravelAndApprovalChooseBorrowListSHDMActivity.this, TravelAndApprovalBorrowDetailSHDMActivity.class);
						intent.putExtra("selectlist", (Serializable) selectList);
						intent.putExtra("TAG", tag);
						intent.putExtra("isShdmBorrowList", true);
						// Request code 101 makes onActivityResult forward the detail screen's
						// result to the caller and close.
						startActivityForResult(intent, 101);

					} else {
						ToastUtils.Toast_default("至少选择一项行程费用");
						return;
					}
				}
				if ("新增".equals(config.getTitle())) {
					Intent intent = new Intent(TravelAndApprovalChooseBorrowListSHDMActivity.this, TravelAndApprovalAddSupplyActivity.class);
					intent.putExtra("MODEL", 1);
					intent.putExtra("SETRESULT", true);
					intent.putExtra("BXLX", clOrrc);
					// Request code 301 only reloads the list when the add screen returns data.
					startActivityForResult(intent, 301);
				}
			}
		});

		refreshPrice(selectList);
	}

	/**
	 * Refreshes the popup list and shows the summed price of the given orders. Entries that are
	 * null or have a blank pj are skipped, so an empty or null list shows 0.
	 */
	public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> data)
	{
		selectSupplylist_adapter.update(data);
		double price = 0;
		if (data != null && !data.isEmpty()) {
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i) != null && StringUtils.isNotBlank(data.get(i).getPj())) {
					// Each pj is added through BigDecimal to the running total, which is turned
					// back into a double at each step, e.g. "100.50" and "20.25" give 120.75.
					price = new BigDecimal(data.get(i).getPj()).add(new BigDecimal(String.valueOf(price))).doubleValue();
				}
			}
		}
		bottomProceInfo.setPrice(FormatUtils.formatPrice(price));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomProceInfo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A returned Intent is required; screens closed without one change nothing here.
		if (data != null) {
			if (requestCode == 101) {
				resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) data.getSerializableExtra("model");
				Intent it = new Intent();
				it.putExtra("model", (Serializable) resultlistinfos);
				// Result code 200 hands the detail screen's list back to this activity's caller.
				setResult(200, it);
				finish();
			} else if (requestCode == 200) {
				// The filter screen returns a new request; the fragment's view is refreshed before
				// reloading from the start.
				request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				approvalTopButtonsFragment.refreshViewShow();
				doRequest(0, false);
			}else if (requestCode == 300 || resultCode == 100) {
				request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				doRequest(0, false);
			} else if(requestCode == 301){
                doRequest(0, false);
            }
		}
	}
}
