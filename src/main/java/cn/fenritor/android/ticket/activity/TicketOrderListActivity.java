/*
 * Lists ticket orders in two tabs: regular orders at index 0 and refund orders at index 1, each
 * backed by its own fragment and request. currentPager tracks the visible tab, and the filter,
 * refresh and notice-dot logic use it to choose which fragment's request to work on. The filter
 * button sends that request to a filter screen and applies the returned one. In B2G mode, a
 * personal/all toggle writes currentList into the request's sxfw before each refresh.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.ticket.fragment.OrderCommonListFragment;
import cn.fenritor.android.ticket.fragment.OrderRefundTicketListFragment;
import cn.fenritor.android.ticket.request.TicketOrderListRequest;
import cn.fenritor.android.ticket.request.TicketOrderRefundListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 订单列表页面**/
@ContentView(R.layout.ticket_order_list_activity)
public class TicketOrderListActivity extends BaseActivity{
	
	/**
	 * Hosts the tab titles and pager; commonList and refundList rewrite the titles at index 0 and
	 * 1 with a count, e.g. 5 gives "普通订单(5)".
	 */
	@ViewInject(R.id.order_list_toolbutton)
	private HorizontalScrollToolButtom toolbutton;
	@ViewInject(R.id.ticket_order_list_topview)
	TopView ticket_order_list_tp;
	private int currentPager;
	/**
	 * Stays null until a B2G toggle is tapped; refreshNet copies it into sxfw as it is.
	 */
	public String currentList;
	public void commonList(int count){
		toolbutton.setTitelShowByIndex(0, "普通订单("+count+")");
	}
	public void refundList(int count){
		toolbutton.setTitelShowByIndex(1, "退票订单("+count+")");
	}
	/**
	 * Request code for the filter screen, matched in onActivityResult.
	 */
	private final int Order_Screen=107;
	public OrderCommonListFragment oclf;
	public OrderRefundTicketListFragment ortlf;

	@Override
	public void initWidget() {
		//记录点击的页
		currentPager=getIntent().getIntExtra("CurrentPage", 0);
		initTopView();
		initView();
	}
	
	public void initTopView(){
		ticket_order_list_tp.setTitle("订单列表");
		ticket_order_list_tp.setRightButtontext("筛选");
		if(apptraveltype.equals("B2C")){
			
			ticket_order_list_tp.setTitle("订单列表");
		}else if("B2G".equals(apptraveltype)){
			ticket_order_list_tp.showTitleCheckLayout();
			ticket_order_list_tp.setTitleLeftBtnText("个人订单");
			ticket_order_list_tp.setTitleRightBtnText("全部订单");
			
			ticket_order_list_tp.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				 
				@Override
				public void onClick() {
					currentList="1";
					refreshNet();
					refreshTopView();
				}
			});
			
			ticket_order_list_tp.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				
				@Override
				public void onClick() {
					currentList="2";
					refreshNet();
					refreshTopView();
				}
			});
		}
		ticket_order_list_tp.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				Intent intent=new Intent(TicketOrderListActivity.this,OrderListScreenActivity.class);
				// TYPE 10 or 14 tells the filter screen which request kind it receives; the extra
				// key used here is the one read back in onActivityResult.
				if(currentPager==0){
					intent.putExtra("TYPE", 10);
					intent.putExtra("TicketOrderListRequest", oclf.getRequest());
				}else if(1==currentPager){
					intent.putExtra("TYPE", 14);
					intent.putExtra("TicketOrderRefundListRequest", ortlf.getRequest());
				}
				startActivityForResult(intent, Order_Screen);
			}
		});
	}
	
	private void initView(){
		ArrayList<String> topTitle=new ArrayList<String>();
		topTitle.add("普通列表");
		topTitle.add("退票列表");
		ArrayList<Fragment> fragmentList=new ArrayList<Fragment>();
		oclf=new OrderCommonListFragment();
		ortlf=new OrderRefundTicketListFragment();
		fragmentList.add(oclf);
		fragmentList.add(ortlf);
		// The fragment order must match the indices 0 and 1 that the other methods test;
		// currentPager from the intent picks the first page shown.
		toolbutton.setNoScrollAdapger(topTitle, new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList),currentPager);
		toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			@Override
			public void onChange(int pagePosition, int newPagePosition) {
				// currentPager is updated before refreshNet and refreshTopView so both act on the
				// newly shown tab.
				currentPager=newPagePosition;
				refreshNet();
				refreshTopView();
			}
		});
	}
	
	/**刷新筛选提示*/
	public void refreshTopView(){
		// The notice dot on the filter button shows only when the current tab's request has filter
		// conditions.
		if(currentPager==0){
			if(oclf.getRequest().isNoConditions()){
				ticket_order_list_tp.setRighttextNoticeShow(false);
			}else{
				ticket_order_list_tp.setRighttextNoticeShow(true);
			}
		}else{
			if(ortlf.getRequest().isNoConditions()){
				ticket_order_list_tp.setRighttextNoticeShow(false);
			}else{
				ticket_order_list_tp.setRighttextNoticeShow(true);
			}
		}
	}
	
	/**刷新当前页的订单列表*/
	private void refreshNet(){
		// Reuses the fragment's own request object, so filters chosen earlier stay in place when
		// the tab or the B2G scope changes.
		if(currentPager==0){
			TicketOrderListRequest listRequest=oclf.getRequest();
			if("B2G".equals(apptraveltype)){
				listRequest.setSxfw(currentList);
			}
			oclf.refreshvCurrentView(listRequest);
		}else if(1==currentPager){
			TicketOrderRefundListRequest refund=ortlf.getRequest();
			if("B2G".equals(apptraveltype)){
				refund.setSxfw(currentList);
			}
			ortlf.refreshvCurrentView(refund);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch(requestCode){
		case Order_Screen:
			// A null intent, for example when the filter screen closes without a result, leaves
			// the list and notice dot unchanged.
			if(intent!=null){
				if(currentPager==0){
					TicketOrderListRequest listRequest=(TicketOrderListRequest) intent.getSerializableExtra("TicketOrderListRequest");
					oclf.refreshvCurrentView(listRequest);
				}else if(1==currentPager){
					TicketOrderRefundListRequest refundRequest=(TicketOrderRefundListRequest) intent.getSerializableExtra("TicketOrderRefundListRequest");
					ortlf.refreshvCurrentView(refundRequest);
				}
				refreshTopView();
			}
			break;
		}
	}

	private void goBack(){
		// Opens IndexActivity and finishes this screen so it is not left behind it.
		Intent intent=new Intent(this,IndexActivity.class);
		startActivity(intent);
		finish();
	}
	
	
}
