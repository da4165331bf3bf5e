/*
 * Runs a two-page airport service order list. Page 0 shows normal orders through one fragment, and
 * page 1 shows refund orders through another, with the tool button strip switching between them. A
 * page change, a B2G title toggle or a returned filter result takes the current page's request
 * from its fragment and hands it back so the fragment reloads. refreshTopView then shows the
 * filter notice when that request carries conditions. currentPager and currentList are the shared
 * state that these refresh paths read.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.airportservice.fragment.AirportServiceOrderListFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceReturnOrderListFragment;
import cn.fenritor.android.airportservice.request.GetCancelOrderListRequest;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_airport_service_order_list)
public class AirportServiceOrderListActivity extends BaseActivity {

	@ViewInject(R.id.act_airport_service_order_list_top)
	TopView topView;
	@ViewInject(R.id.act_airport_service_order_list_toolbutton)
	HorizontalScrollToolButtom toolButtom;/** gongneng button */
	/**
	 * Starts at 0 and changes only in the page-change callback, so it follows the tab the user
	 * moved to.
	 */
	private int currentPager;/** current page: 0 normal orders, 1 refund orders */
	/**
	 * Stays null until a B2G title button is pressed; refreshNet writes it into the request only
	 * under B2G.
	 */
	public String currentList;/** B2G list filter ("1" or "2") */
	/**
	 * Request code that tags the filter screen launch so onActivityResult can recognise its
	 * result.
	 */
	private final int Order_Screen = 107;
	
	/**
	 * Created once as fields, so the adapter shows the same instances that refreshNet,
	 * refreshTopView and the filter button read.
	 */
	AirportServiceOrderListFragment orderListFragment = new AirportServiceOrderListFragment();
	AirportServiceReturnOrderListFragment returnOrderListFragment = new AirportServiceReturnOrderListFragment();
	
	/**
	 * The top view is set up before the fragments are bound; neither step triggers a load by
	 * itself.
	 */
	public void initWidget() {
		initTopView();
		initBindFragment();
	}

	private void initTopView() {
		topView.setTitle("机场服务订单");
		topView.setRightButtontext("筛选");
		// The title toggle exists only for B2G: the left button selects list "1", the right
		// selects "2", and each then reloads the current page and updates the notice.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			topView.showTitleCheckLayout();
			topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				
				@Override
				public void onClick() {
					currentList = "1";
					refreshNet();
					refreshTopView();
				}
			});
			topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				
				@Override
				public void onClick() {
					currentList = "2";
					refreshNet();
					refreshTopView();
				}
			});
		}
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent = new Intent(AirportServiceOrderListActivity.this, OrderListScreenActivity.class);
				// Reads the strip position, not currentPager. It passes the current page's request
				// plus a TYPE (18 for normal, 17 for refund) to the filter screen; any other
				// position launches nothing.
				if (toolButtom.getCurrentPosition()==0) {
					intent.putExtra("GetOrderListRequest", orderListFragment.getRequest());
					intent.putExtra("TYPE", 18);
					startActivityForResult(intent,Order_Screen);
				}else if (1==toolButtom.getCurrentPosition()) {
					intent.putExtra("GetCancelOrderListRequest", returnOrderListFragment.getRequest());
					intent.putExtra("TYPE", 17);
					startActivityForResult(intent,Order_Screen);
				}
			}
		});
	}

	private void initBindFragment() {
		ArrayList<String> icatorStr = new ArrayList<String>();
			icatorStr.add("普通订单");
			icatorStr.add("退款订单");
			
			ArrayList<Fragment> listFragments = new ArrayList<Fragment>();
			listFragments.add(orderListFragment);
			listFragments.add(returnOrderListFragment);
			// Title and fragment lists share indexes (0 normal, 1 refund), which currentPager,
			// refreshNet and refreshCount all assume.
			toolButtom.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(), listFragments));
			toolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
				@Override
				public void onChange(int oldPos, int newPos) {
					currentPager = newPos;
					refreshNet();
					refreshTopView();
				}
			});
		
		
	}

	/**
	 * Takes the request object from the visible page's fragment, sets its sxfw to currentList
	 * under B2G, and passes it back to reload. Pages other than 0 and 1 do nothing.
	 */
	private void refreshNet() {
		if(currentPager==0){
			GetOrderListRequest listRequest = orderListFragment.getRequest();
			if("B2G".equals(apptraveltype)){
				listRequest.setSxfw(currentList);
			}
			orderListFragment.refreshvCurrentView(listRequest);
		}else if(1==currentPager){
			GetCancelOrderListRequest refund = returnOrderListFragment.getRequest();
			if("B2G".equals(apptraveltype)){
				refund.setSxfw(currentList);
			}
			returnOrderListFragment.refreshvCurrentView(refund);
		}
	}

	/**
	 * Any page other than 0 is treated as the refund page. The notice on the right button shows
	 * only when the request reports conditions.
	 */
	public void refreshTopView() {
		
		if(currentPager==0){
			GetOrderListRequest orderListRequest = orderListFragment.getRequest();
			if (orderListRequest.isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			}else {
				topView.setRighttextNoticeShow(true);
			}
		}else{
			GetCancelOrderListRequest refundOrderListRequest = returnOrderListFragment.getRequest();
			if (refundOrderListRequest.isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			}else {
				topView.setRighttextNoticeShow(true);
			}
		}
		
	}

	/**
	 * For example, index 1 and count 3 give the title "退款订单(3)". Indexes other than 0 and 1 are
	 * ignored.
	 */
	public void refreshCount(int index,int count) {
		if (index==0) {
			toolButtom.setTitelShowByIndex(index, "普通订单("+count+")");
		}else if (1==index) {
			toolButtom.setTitelShowByIndex(index, "退款订单("+count+")");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Order_Screen:
			// The result code is not checked; only a returned Intent triggers a reload. The extra
			// key read back matches the key used when launching for that page.
			if(data!=null){
				if(currentPager==0){
					GetOrderListRequest listRequest = (GetOrderListRequest)data.getSerializableExtra("GetOrderListRequest");
					orderListFragment.refreshvCurrentView(listRequest);
				}else if(1==currentPager){
					GetCancelOrderListRequest refundRequest = (GetCancelOrderListRequest) data.getSerializableExtra("GetCancelOrderListRequest");
					returnOrderListFragment.refreshvCurrentView(refundRequest);
				}
				refreshTopView();
			}
						
			break;

		default:
			break;
		}
	}
}
