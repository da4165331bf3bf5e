/*
 * Shows a list of travel products fetched with a product-list request whose parameters come from
 * the TravelCache singleton. initWidget wires the error layout's buttons (the left one resends the
 * request, the right one closes the screen), builds the request and the adapter, then starts the
 * first fetch. getSpecialTripProductList posts the request through a ProgressDialog and, on a
 * successful reply, fills the adapter and shows the count in the top view. The request is kept in
 * a field, so a retry resends exactly the same parameters.
 */
package cn.fenritor.android.travel.activity;

import android.widget.ListView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelProductAdapter;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 畅销兑换列表展示
 * */
@ContentView(R.layout.travel_sale_exchange_list_activity)
public class TravelSaleExchangeListActivity extends BaseActivity{
	@ViewInject(R.id.travel_sale_exchange_list_topview)
	TopView topView;
	@ViewInject(R.id.travel_sale_exchange_list_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.travel_sale_exchange_list_data_listview)
	ListView listView;
	GetSpecialTripProductListRequest request;
	TravelProductAdapter adapter;
	int total;
	@Override
	public void initWidget() {
		errorLayout.init(listView, 1);
		// Retry reuses the request field, which is fully built further down before any button can
		// be pressed.
		errorLayout.setLeftButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getSpecialTripProductList();
			}
		});
		errorLayout.setRightButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		request=new GetSpecialTripProductListRequest();
		adapter = new TravelProductAdapter(this,false);
		adapter.setStorageHistory(false);
		listView.setAdapter(adapter);
		// xllx is copied only when it is not blank, so an empty or whitespace-only cached value
		// leaves the request's own default in place.
		String xllx = TravelCache.getInstance().xllx;
		if(StringUtils.isNotBlank(xllx)) {
			request.setXllx(xllx);
		}
		// sfzty is set to "1" only when the cached type is exactly 3; other types leave it unset.
		if (3==TravelCache.getInstance().type){
			request.setSfzty("1");
		}
		// Requires cityContent in the cache to be non-null, otherwise this line throws before any
		// request is sent.
		request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
		request.setCount(200);
		request.setTjlx("200201");
		// The first fetch must come last, after every request field has been set.
		getSpecialTripProductList();
	}
	//畅销
	private void getSpecialTripProductList() {
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getSpecialTripProductList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// The success view is shown first; a zero count below swaps it back to the fail
				// view with a no-products message.
				errorLayout.setSuccessViewShow();
				GetSpecialTripProductListResponse response = PraseUtils.parseJson(json, GetSpecialTripProductListResponse.class);
				if(response.isSuccess()){
					// Kept in a field because refreshTopView reads it, not the response.
					total = response.getZts();
					if(total == 0){
						errorLayout.setFailViewShow("未查询到满足条件的旅游产品");
						errorLayout.setOtherButtonOnclickListener("", null);
					}
					refreshTopView();
					// The adapter is refreshed even when zts is 0, so the list is replaced by
					// whatever cpjh holds.
					adapter.refresh(response.getCpjh(), false);
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog overlayDialogHttpUtils) {
				// Views are touched only while the activity is not finishing, because the reply
				// can arrive after the user has left.
				if(TravelSaleExchangeListActivity.this!=null&&!TravelSaleExchangeListActivity.this.isFinishing()){
					errorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
					topView.setTitleBelowTextGone();
					errorLayout.setOtherButtonOnclickListener("", null);
				}
			}
		});
	}
	private void refreshTopView() {
		// For example, a total of 12 gives the subtitle "共12条".
		topView.setTitleBelowText("共"+total+"条");
	}
}
