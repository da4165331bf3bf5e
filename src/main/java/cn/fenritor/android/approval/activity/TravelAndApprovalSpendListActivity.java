/*
 * Shows a pull-to-refresh list of reimbursable expense orders, lets the user tick orders, and
 * passes the chosen ones to a detail screen. initWidget reads intent extras to pick the product
 * names (data) and their order codes (code), builds the single query object request, sets up the
 * title and paging, and attaches a top-buttons fragment and a bottom price fragment. The first
 * onResume calls doRequest. Each successful response re-checks orders already selected (matched by
 * order number), refreshes the adapter and rebuilds the bottom bar through setBottom and
 * refreshPrice. The fields start, count and total drive paging, and the product popup, the filter
 * result and the fragment callback all change request before reloading.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSpendListAdapter;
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

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the xUtils ContentView annotation, and the ViewInject fields below are
 * bound by xUtils view injection, so initWidget uses them without any findViewById calls.
 */
@ContentView(R.layout.travelandapproval_bussinesstrip_list_layout)
public class TravelAndApprovalSpendListActivity extends BaseActivity {

	@ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
	SubmitButton submitButton;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
	LinearLayout bottom_layout;
	@ViewInject(R.id.travelandapproval_spendlist_top_layout)
	LinearLayout travelandapproval_spendlist_top_layout;
	/**
	 * Kept for the activity's lifetime: setBottom and refreshPrice fill bottomProceInfo and push
	 * it into this fragment each time a page loads.
	 */
	CommonBottomPriceFragment bottomPriceFragment=new CommonBottomPriceFragment();
	BottomPriceInfo bottomProceInfo=new BottomPriceInfo();
	/**
	 * The one query object that every screen action changes: the product popup sets Ddlx,
	 * doRequest sets start and count, and the filter and sort results replace it entirely.
	 */
	TravelAndApprovalGetReimburseListRequest request;//请求对象
	public TravelAndApprovalSpendListAdapter adapter;
	/**
	 * From the intent "type" extra; in "99004" mode, 1, 2 and 3 select the codes at data/code
	 * indexes 0, 1 and 3, and any other value falls back to index 0.
	 */
	int type;
	/**
	 * Only forwarded as the "TAG" extra to the detail screen when the user confirms.
	 */
	public int tag;
	List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
	String clOrrc;
	ApprovalTopButtonsFragment approvalTopButtonsFragment=new ApprovalTopButtonsFragment();
	/**
	 * Paging offset; with count 20 the pages start at 0, 20, 40 and so on, and total holds the
	 * server's record count from sjzts.
	 */
	int start = 0;
	int count = 20;
	int total;
	/**
	 * Parallel arrays: data[i] is the label shown for the order code code[i]. Both stay null when
	 * clOrrc matches neither branch, or when it is "99006" without a flag, and then no Ddlx or
	 * title is set.
	 */
	String[] data = null;
	String[] code = null;
	/**
	 * Position highlighted in the product grid; it starts at 0 and changes only when a grid item
	 * is tapped.
	 */
	int index = 0;
	String flag = "1";
	/**
	 * Orders the user has chosen. It is seeded from the "seletlist" extra or starts empty, and
	 * after each load it is replaced by the adapter's own selection list.
	 */
	List<TravelAndApprovalGetReimburseListinfos> selectList;
	String jiezhibuluflag;

	/**
	 * The top-buttons fragment calls this after changing the query, so paging goes back to the
	 * first page.
	 */
	private  ApplyListRefreshImpl applyListRefresh=new ApplyListRefreshImpl() {
		@Override
		public void refreshViewData() {
			start = 0;
			doRequest(0,false);
		}
	};
	@Override
	public void initWidget() {
		type=getIntent().getIntExtra("type", 0);
		tag=getIntent().getIntExtra("TAG", 0);
		clOrrc=getIntent().getStringExtra("TYPE");
		jiezhibuluflag=getIntent().getStringExtra("jiezhiOrbulu");//借支单还是补录单
		selectList=(List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("seletlist");
		// The cache receives the extra before the null check below, so it can hold null when no
		// list was passed.
		ApprovalCache.getInstance().setReimburseList(selectList);
		if(selectList==null){
			selectList=new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		}

		// The jiezhi and bulu flags narrow the list to a single order kind, each with its own
		// code. Otherwise the eight travel products are offered.
		if ("99004".equals(clOrrc)){//报销单
			if ("jiezhi".equals(jiezhibuluflag)){
				data=new String[]{"待报销借支单"};
				code=new String[]{"99003"};
			}else if ("bulu".equals(jiezhibuluflag)){
				data=new String[]{"待报销补录单"};
				code=new String[]{"99004"};
			}else {
				// Labels and codes pair by index, e.g. index 1 is hotel with "03001".
				data = new String[]{"机票", "酒店", "火车票", "旅游", "门票", "签证", "用车", "机场服务"};
				code = new String[]{"01001", "03001", "06001", "07001", "08001", "09001", "10001", "05001"};
			}
		}else if ("99006".equals(clOrrc)){//日常补录单
			if ("jiezhi".equals(jiezhibuluflag)){
				data=new String[]{"待报销借支单"};
				code=new String[]{"99005"};
			}else if ("bulu".equals(jiezhibuluflag)){
				data=new String[]{"待报销补录单"};
				code=new String[]{"99006"};
			}
		}

		submitButton.setVisibility(View.GONE);//配置submitbutton的显示状态
//		配置title的显示和点击事件
		initTopView();
		request=new TravelAndApprovalGetReimburseListRequest();//外面传进来一个type，根据type判断产品类型
		request.setRqlx("1");
		// The type mapping here matches the title indexes in initTopView: type 2 queries "03001"
		// and shows data[1].
		if(data!=null&&data.length>0){
			if ("99004".equals(clOrrc)) {
				if (type == 1) {
					request.setDdlx("01001");
				} else if (type == 2) {
					request.setDdlx("03001");
				} else if (type == 3) {
					request.setDdlx("07001");
				}else {
					request.setDdlx(code[0]);
				}
			}else {
				request.setDdlx(code[0]);
			}
		}
		// The error layout is tied to the list view and swaps with it when setFailViewShowMesage
		// or setSuccessViewShow is called.
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		// Retry reuses the current start, so a failed first load or refresh asks for the same page
		// again.
		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
					doRequest(start, false);
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Pull-down resets start to 0, so the list reloads from the first page.
					start = 0;
					doRequest(start, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// start is advanced before the check, so with total 45 and count 20 pulls load at
				// 20 and 40, and the next pull reaches 60, stops and steps back to 40.
				start += count;
				if (total > start) {
					doRequest(start, true);
				} else {
					start -= count;
					ToastUtils.Toast_default("数据已经加载完毕！");
					// This branch sends no request, so no doRequest callback will close the pull
					// indicator. The handler closes it instead.
					new Handler().postAtTime(new Runnable() {
						
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
		// Starts empty; rows arrive only through adapter.update in doRequest's success callback.
		adapter=new TravelAndApprovalSpendListAdapter(this, new ArrayList<TravelAndApprovalGetReimburseListinfos>());
		listView.setAdapter(adapter);
		// The fragment receives the request at creation; later versions reach it through
		// refreshRequest after each successful load.
		Bundle bundle = new Bundle();
		bundle.putInt("type", 28);
		bundle.putSerializable("TravelAndApprovalGetReimburseListRequest", request);
		approvalTopButtonsFragment.setArguments(bundle);

		// The top fragment is added, while the bottom one uses replace, so the bottom container
		// holds a single price fragment.
		getSupportFragmentManager().beginTransaction().add(R.id.travelandapproval_spendlist_top_layout,approvalTopButtonsFragment).commit();
		approvalTopButtonsFragment.setApplyListRefreshImplCallback(applyListRefresh);
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomPriceFragment).commit();
	}
	/**
	 * 配置title的显示点击事件
	 */
	private void initTopView() {

		if (data != null && data.length > 0) {
			if ("99004".equals(clOrrc)) {
				if (type == 1) {
					topView.setTitle(data[0] + "订单");
				} else if (type == 2) {
					topView.setTitle(data[1] + "订单");
				} else if (type == 3) {
					topView.setTitle(data[3] + "订单");
				}else {
					topView.setTitle(data[0]);
				}
			}else {
				topView.setTitle(data[0]);
			}
		}

		// The product popup is only offered in travel reimbursement mode with no jiezhi/bulu flag,
		// since only that mode has several products to choose from.
		if ("99004".equals(clOrrc)){//如果是报销单 补录单 借支单的title不能点击 只有产品是才能点击  如果借支单或者补录单跳转过来时没有下划线
			if (jiezhibuluflag==null) {
				topView.setTitleImageVisible(true);
				topView.setDoTitleButton(new TopView.Dobutton() {

					@Override
					public void execute() {
						showProductPopwindow();
					}
				});
			}else {
				topView.setTitleImageVisible(false);
			}
		}else{
			topView.setTitleImageVisible(false);
		}

		topView.setRighttext("筛选");
		// The filter screen edits a copy of request; its result comes back under request code 200
		// and replaces request in onActivityResult.
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				
				Intent intent =new Intent(TravelAndApprovalSpendListActivity.this,OrderListScreenActivity.class);
				intent.putExtra("TYPE", 28);
				intent.putExtra("TravelAndApprovalGetReimburseListRequest", request);
				startActivityForResult(intent, 200);
			}
		});
	}
	/**
	 * Shows the products in data as a grid under the title; choosing one changes Ddlx and reloads
	 * from the first page.
	 */
	private void showProductPopwindow() {
		View pop = LayoutInflater.from(this).inflate(R.layout.membercent_ticket_filter_product_dialog, null);
		GridView gridView = (GridView) pop.findViewById(R.id.membercent_ticket_filter_product_dialog_grid);
		TextView note_tv = (TextView) pop.findViewById(R.id.membercent_ticket_filter_product_dialog_note_tv);
		SetViewUtils.setVisible(note_tv, true);
		SetViewUtils.setView(note_tv, "99004".equals(clOrrc) ? "差旅费用" : "日常费用");
		gridView.setCacheColorHint(0);
		// getView paints the cell at index in the blue selected style and all other cells grey, so
		// the last choice stays highlighted.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.membercent_ticket_filter_product_dialog_grid_item, data){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.membercent_ticket_filter_product_dialog_grid_item, null);
				}
				TextView textView = (TextView) convertView.findViewById(R.id.membercent_ticket_filter_product_dialog_grid_item_tv);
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
		// -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants: full width, height
		// fitted to the grid.
		final FixedPopWindow popWindow = new FixedPopWindow(pop, -1, -2);
		popWindow.setTouchable(true);
		popWindow.setFocusable(true);
		// With setOutsideTouchable, a background drawable lets touches outside the window reach
		// the interceptor below.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setOutsideTouchable(true);
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				index = position;
				popWindow.dismiss();
				String product = adapter.getItem(position);
				// The 99003–99006 labels already name whole documents, so they are used as they
				// are; product labels get "订单" appended, e.g. "机票" becomes "机票订单".
				if ("99003".equals(code[position]) || "99004".equals(code[position]) || "99005".equals(code[position]) || "99006".equals(code[position])) {
					topView.setTitle(product);
				} else {
					topView.setTitle(product + "订单");
				}
				request.setDdlx(code[position]);
				// A new product is queried from offset 0, so paging restarts for the new type.
				start = 0;
				doRequest(start, false);
			}
		});
		// The view outside the grid inside the popup layout also closes the window without
		// changing the product.
		pop.findViewById(R.id.membercent_ticket_filter_product_dialog_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		popWindow.showAsDropDown(topView);
	}


	 /**
	  * Makes only the first onResume load data; returning from child screens relies on
	  * onActivityResult instead.
	  */
	 boolean isFirst=true;
	
	/**
	 * 
	 * 打开popwindow
	 */
	private void showPopWindow() {
		//加载popwindow的布局
		View view = View.inflate(TravelAndApprovalSpendListActivity.this, R.layout.visa_dispatch_info_dialog, null);
		// Fixed 110dp wide; the offset below is half the screen width minus 55dp, half the popup
		// width, which centres it under the title and raises it 30px.
		final PopupWindow popWindow = new PopupWindow(view, ScreenUtils.dip2px(this, 110), -2);
		popWindow.setTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setOutsideTouchable(true);
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		popWindow.showAsDropDown(topView, getWindowManager().getDefaultDisplay().getWidth() / 2 - ScreenUtils.dip2px(this, 55), -30);

		ListView listview = (ListView) view.findViewById(R.id.dispatch_info_listview);
		if (data != null && data.length > 0) {
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(TravelAndApprovalSpendListActivity.this, R.layout.travelandapproval_titlepopwindow_item, data);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popWindow.dismiss();
					String product = adapter.getItem(position);
					// Sets the title and Ddlx from the tapped list item, then reloads with the
					// current start.
					if ("99003".equals(clOrrc) || "99004".equals(clOrrc) || "99005".equals(clOrrc) || "99006".equals(clOrrc)) {
						topView.setTitle(product);
					} else {
						topView.setTitle(product + "订单");
					}
					request.setDdlx(code[position]);
					doRequest(start, false);
				}
			});
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst=false;
			doRequest(start, false);
		}
	}
	/**
	 * The start parameter shadows the field, so the rollbacks below write the field through the
	 * outer class reference.
	 */
	private void doRequest(final int start,final boolean isAdd){
		request.setStart(start);
		request.setCount(count);
		// Switches back to the list before loading so an earlier error or empty screen does not
		// stay visible.
		contentErrorLayout.setSuccessViewShow();
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				TravelAndApprovalGetReimburseListResponse response = PraseUtils.parseJson(json, TravelAndApprovalGetReimburseListResponse.class);
				if (response.isSuccess()) {
					total=Integer.parseInt(response.getSjzts());
					// An empty result shows the no-data view, but the adapter and bottom bar are
					// still updated below.
					if (total==0) {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
					}

					// Orders returned by the server are fresh objects, so checks are restored by
					// comparing order numbers (getDdbh) with every selected entry.
					if(response.getDdjh()!=null && !response.getDdjh().isEmpty()){
						if(!selectList.isEmpty()){
							for (int i = 0; i <response.getDdjh().size(); i++) {
								TravelAndApprovalGetReimburseListinfos getReimburseListinfos = response.getDdjh().get(i);
								for (int j=0;j<selectList.size();j++){
									if(getReimburseListinfos.getDdbh().equals(selectList.get(j).getDdbh())){
										getReimburseListinfos.setCheck(true);
									}
								}
							}
						}
					}
					// isAdd tells the adapter whether this page follows the loaded rows or
					// replaces them after a refresh.
					adapter.update(selectList,response.getDdjh(), isAdd);
					approvalTopButtonsFragment.refreshRequest(request);
					//配置底部view
					setBottom();

				} else {
					// A failed page fetch undoes the advance made in onPullUpToRefresh, e.g. start
					// 40 returns to 20 so the next pull asks for 40 again.
					if (isAdd) TravelAndApprovalSpendListActivity.this.start = start - count;
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),
							response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();//失败以后无论是加载还是刷新了列表数据都停止释放掉
				// Only a first load or refresh replaces the list with an error screen, chosen by
				// connectivity. A failed page load keeps the rows and only rolls back start.
				if (!isAdd) {
					if (CommonlyLogic.isNetworkConnected(TravelAndApprovalSpendListActivity.this)) {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
					} else {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
					}
				} else {
					TravelAndApprovalSpendListActivity.this.start = start - count;
				}
			}
		});
	}

	/**
	 * 配置底部
	 */
	private void setBottom() {
//		动态添加填入布局
		View view = View.inflate(TravelAndApprovalSpendListActivity.this, R.layout.visa_dispatch_info_dialog, null);
		// The content of the "已选订单" popup is rebuilt on every successful load with a new adapter
		// for the selected orders.
		ListView listview = (ListView) view.findViewById(R.id.dispatch_info_listview);
		RelativeLayout other_layout = (RelativeLayout) view.findViewById(R.id.dispatch_info_layout);
		selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(this);
		listview.setAdapter(selectSupplylist_adapter);
		// From here on, selectList is the adapter's list, so confirm and the price total see the
		// user's latest ticks.
		selectList=adapter.seleceList;
		selectSupplylist_adapter.update(selectList);
		bottomProceInfo.setView(view);

		bottomProceInfo.setDetail_title("已选订单");
		bottomProceInfo.setIsviewheightmatch_parent(true);
		bottomProceInfo.setShowpopheight(50);
		bottomProceInfo.setHideTitle(true);
		bottomProceInfo.setId(R.color.white);

		other_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bottomPriceFragment.booleanPopWindowIsShow()) {
					bottomPriceFragment.dissPopWindow();
				}
			}
		});
		// The supplementary-order codes get a "新增" button placed before "确定"; every other list
		// shows only "确定".
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		//补录单列表额外提供新增按钮
		if("99004".equals(request.getDdlx()) || "99006".equals(request.getDdlx())){
			GroupButton.ButtonConfig button1 =new GroupButton.ButtonConfig();
			button1.setTitle("新增");
			buttons.add(button1);
		}
		GroupButton.ButtonConfig button =new GroupButton.ButtonConfig();
		button.setTitle("确定");
		buttons.add(button);
		bottomProceInfo.setButtons(buttons);
		bottomProceInfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				//判断所选返回的订单 跳转界面

				if ("确定".equals(config.getTitle())){
					// Confirming caches the selection and opens the detail screen under request
					// code 101, whose result is passed straight back to this screen's caller.
					if (selectList!=null&&!selectList.isEmpty()){
						ApprovalCache.getInstance().setReimburseList(selectList);
						Intent intent=new Intent(TravelAndApprovalSpendListActivity.this,TravelAndApprovalGenerateDetailActivity.class);
						intent.putExtra("selectlist",(Serializable)selectList);
						intent.putExtra("TAG",tag);
						startActivityForResult(intent,101);
					}else {
						ToastUtils.Toast_default("至少选择一项行程费用");
					}
				}
				if ("新增".equals(config.getTitle())) {//跳转到新增供应
					// The add-supply screen is opened to return a result under request code 301,
					// which triggers a reload of the first page.
					Intent intent = new Intent(TravelAndApprovalSpendListActivity.this, TravelAndApprovalAddSupplyActivity.class);
					intent.putExtra("MODEL",1);
					intent.putExtra("SETRESULT",true);
					intent.putExtra("BXLX",clOrrc);
					startActivityForResult(intent,301);
				}

			}
		});

		//计算总值
		refreshPrice(selectList);
	}
	TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter;
	/**
	 * selectSupplylist_adapter is only created in setBottom, so this must not run before the first
	 * successful load.
	 */
	public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> data){

		selectSupplylist_adapter.update(data);
		double price=0;
		if(data!=null&&!data.isEmpty()){
			for(int i=0;i<data.size();i++){
				// Each step adds one amount to a BigDecimal built from the running total's string
				// form, e.g. "120.5" then "80" gives 200.5.
				price= new BigDecimal(data.get(i).getPj()).add(new BigDecimal(price+"")).doubleValue();
			}
		}
		bottomProceInfo.setPrice(FormatUtils.formatPrice(price));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomProceInfo);
	}
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch needs data, so a screen closed without a result changes nothing here.
		if(data!=null){
			// The detail screen's "model" list is passed on to this screen's caller with result
			// code 200, and this screen closes.
			if (requestCode== 101){//选择一行程生成运单
				resultlistinfos=(List<TravelAndApprovalGetReimburseListinfos>) data.getSerializableExtra("model");
				Intent intent=new Intent();
				intent.putExtra("model", (Serializable)resultlistinfos);
				setResult(200, intent);
				finish();
			}else if (requestCode == 200){//筛选
				// The filter screen returns a whole new request; the top fragment refreshes its
				// display and the list reloads from offset 0.
				request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				approvalTopButtonsFragment.refreshViewShow();
				start = 0;
				doRequest(0,false);
			}else if(requestCode == 300||resultCode==100){//排序
				request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				start = 0;
				doRequest(0,false);

			}else if (requestCode == 301) {
				doRequest(0, false);
			}

		}
	}
}
