/*
 * Lists hotel orders in two tabs, normal orders and check-out orders, each a fragment that owns
 * its own request object. The filter button opens OrderListScreenActivity with the current tab's
 * request and a type code (2 or 7). The edited request comes back through onActivityResult, which
 * reloads that tab's fragment and updates the filter notice. In B2G mode, a title toggle sets cxfw
 * to "1" or "2" and reloads the current tab from its first item; switching tabs reapplies cxfw and
 * that tab's notice. refreshCount lets the fragments show their totals in the tab titles.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.hotel.fragment.HotelOrderListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelRetrentOrderListFragment;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_order_list_layout)
public class HotelOrderListActivity extends BaseActivity{
	@ViewInject(R.id.hotel_order_list_toolbuttom)
	private HorizontalScrollToolButtom toolbuttom;
	@ViewInject(R.id.hotel_order_list_topview)
	private TopView topview;
	private HotelOrderListDataFragment normalListFragment;
	/**
	 * Created at field initialization, while the normal fragment is created in initWidget; both
	 * must exist before initBindFragment adds them to the adapter.
	 */
	private HotelRetrentOrderListFragment retrentListFragment = new HotelRetrentOrderListFragment();
	/**
	 * Request codes that tell onActivityResult which tab's filtered request came back.
	 */
	private final int JUMP_NORMAL_SCREEN = 100;
	private final int JUMP_RETENT_SCREEN = 200;
	/**
	 * Stays null outside B2G mode, yet tab changes still write it into the requests through
	 * refreshB2GOrderType.
	 */
	private String cxfw; // b2g需要区分查询权限
	@Override
	public void initWidget() {
		normalListFragment = new HotelOrderListDataFragment();
		topview.setRightButtontext("筛选");
		if("B2G".equals(VeApplication.getAppTravelType())){
			cxfw = "1";
			topview.showTitleCheckLayout();
			topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {

				@Override
				public void onClick() {
					cxfw = "1";
					refreshB2GOrderType(cxfw);
				}
			});

			topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {

				@Override
				public void onClick() {
					cxfw = "2";
					refreshB2GOrderType(cxfw);
				}
			});
		}
		topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				Intent intent = new Intent(HotelOrderListActivity.this, OrderListScreenActivity.class);
				// Only positions 0 and 1 open the filter screen; each passes its own request under
				// a distinct extra key and type code.
				if (toolbuttom.getCurrentPosition()==0) {
					intent.putExtra("HoteOrderListRequest", normalListFragment.getRequest());
					intent.putExtra("TYPE", 2);
					startActivityForResult(intent, JUMP_NORMAL_SCREEN);
				}else if(1==toolbuttom.getCurrentPosition()){
					intent.putExtra("HoteRefundOrderListRequest", retrentListFragment.getRequest());
					intent.putExtra("TYPE", 7);
					startActivityForResult(intent, JUMP_RETENT_SCREEN);
				}
			}
		});
		
		initBindFragment();
	}

	private void refreshB2GOrderType(String cxfw){
		// Start is reset to 0 so the reload begins at the first item under the new cxfw.
		if (toolbuttom.getCurrentPosition()==0) {
			normalListFragment.getRequest().setCxfw(cxfw);
			normalListFragment.getRequest().setStart(0);
			normalListFragment.refreshView(false);
		}else if(1==toolbuttom.getCurrentPosition()){
			retrentListFragment.getRequest().setCxfw(cxfw);
			retrentListFragment.getRequest().setStart(0);
			retrentListFragment.refreshView(false);
		}
	}

	private void initBindFragment(){
		ArrayList<String> icatorStr = new ArrayList<String>();
		icatorStr.add("普通订单");
		icatorStr.add("退房订单");
		ArrayList<Fragment> listFragments = new ArrayList<Fragment>();
		listFragments.add(normalListFragment);
		listFragments.add(retrentListFragment);
		
		// Titles and fragments are added in the same order; every position check here relies on 0
		// being normal orders and 1 check-out orders.
		toolbuttom.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(), listFragments));
		toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			
			@Override
			public void onChange(int oldposiiton, int newposition) {
				// On each tab change, the filter notice follows the new tab's request, and the tab
				// is reloaded from the start with the current cxfw.
				if (newposition==0) {
					refreshScreenNotice(normalListFragment.getRequest().existScreen());
					refreshB2GOrderType(cxfw);
				}else if(1==newposition){
					refreshScreenNotice(retrentListFragment.getRequest().existScreen());
					refreshB2GOrderType(cxfw);
				}
			}
		});
	}
	
	public void refreshScreenNotice(boolean show){
		topview.setRighttextNoticeShow(show);
	}
	
	/**
	 * Indices other than 0 and 1 are ignored; e.g. refreshCount(1, 5) sets the second tab's title
	 * with a count of 5.
	 */
	public void refreshCount(int currentindex,int totalcount){
		if (currentindex==0) {
			toolbuttom.setTitelShowByIndex(currentindex, "普通订单("+totalcount+")");
		}else if(1==currentindex){
			toolbuttom.setTitelShowByIndex(currentindex, "退房订单("+totalcount+")");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A filter screen closed without data leaves both tabs unchanged; otherwise the returned
		// request replaces the fragment's filters and drives the notice.
		if (data!=null) {
			if (JUMP_NORMAL_SCREEN==requestCode) {
				HoteOrderListRequest request = (HoteOrderListRequest) data.getSerializableExtra("HoteOrderListRequest");
				if (request!=null) {
					normalListFragment.screenForRefresh(request);
					refreshScreenNotice(request.existScreen());
				}
			}else if (JUMP_RETENT_SCREEN==requestCode) {
				HoteRefundOrderListRequest request = (HoteRefundOrderListRequest) data.getSerializableExtra("HoteRefundOrderListRequest");
				if (request!=null) {
					retrentListFragment.screenForRefresh(request);
					refreshScreenNotice(request.existScreen());
				}
			}
		}
	}

}
