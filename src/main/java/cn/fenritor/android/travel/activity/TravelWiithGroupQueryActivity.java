/*
 * Builds the long-line group tour page from six fragments (search, advanced search, destination,
 * ad banner, sale-exchange, hot products) plus a grid of hot themes. initWidget attaches the grid
 * adapter, builds the ad fragment from three fixed image addresses and puts every fragment into
 * its container in one transaction. initView then builds a product request from the cached city
 * and xllx and asks TravelLogic for two loads into the sale-exchange and hot-product fragments,
 * and initData fetches the first six hot themes into the grid. updateRequestCityId reuses the same
 * request field, so it works only after initWidget has run initView.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.HotThemeAdapter;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.travel.fragment.TravelSaleExchangeFragment;
import cn.fenritor.android.travel.fragment.TravelSearchFragment;
import cn.fenritor.android.travel.fragment.TravelSeniorSearchFragment;
import cn.fenritor.android.travel.fragment.TravelWithGroupDestinationFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.request.TravelGetHotThemeRequest;
import cn.fenritor.android.travel.response.TravelGetHotThemeResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 长线跟团查询界面
 * */
@ContentView(R.layout.travel_with_group_query_activity)
public class TravelWiithGroupQueryActivity extends BaseActivity{

	@ViewInject(R.id.travel_with_group_search_lly)
	LinearLayout search_linearl;
	@ViewInject(R.id.travel_with_group_senior_search)
	LinearLayout senior_search_linearl;
	@ViewInject(R.id.travel_with_group_destination)
	LinearLayout destination_linearl;
	@ViewInject(R.id.travel_with_group_adv)
	LinearLayout adv_linearl;
	@ViewInject(R.id.travel_with_group_hot_product)
	LinearLayout hot_product_linearl;
	@ViewInject(R.id.travel_with_group_sale_exchange)
	LinearLayout sale_exchange_linearl;
	@ViewInject(R.id.travel_with_group_theme)
	ScrollViewForGridView gridView;
	
	/**
	 * Owned by the grid; getHotTheme only refreshes its data, so it must exist before that reply
	 * arrives.
	 */
	HotThemeAdapter adapter;
	AdvFragment advFragment;
	private FragmentManager fragmentManager;
	/**
	 * Created with the activity so the isAdded checks, the transaction and the TravelLogic calls
	 * share the same instances.
	 */
	TravelSearchFragment searchFragment = new TravelSearchFragment();
	TravelSeniorSearchFragment seniorSearchFragment = new TravelSeniorSearchFragment();
	TravelWithGroupDestinationFragment destinationFragment = new TravelWithGroupDestinationFragment();
	TravelSaleExchangeFragment saleExchangeFragment  = new TravelSaleExchangeFragment();
	TravelHotProductFragment hotProductFragment = new TravelHotProductFragment();
	
	TravelGetHotThemeRequest hotThemeRequest;
	GetSpecialTripProductListRequest request;
	private final String[] themes = new String[]  { "春节", "海岛", "古镇", "蜜月", "亲子", "爸妈游" };
	boolean isFirst = true;
	@Override
	public void initWidget() {
		// The adapter is set before any fragment or network work starts, so the grid is ready when
		// the hot-theme reply comes back.
		adapter = new HotThemeAdapter(this);
		gridView.setAdapter(adapter);
		ArrayList<String> arr=new ArrayList<String>();
		arr.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
		arr.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
		arr.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
		advFragment=new AdvFragment(1,arr);
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Each fragment is inserted only if it is not yet added; leftover views in its container
		// are removed first, so the fragment's view is the container's only child.
		if(!searchFragment.isAdded()){
			if(search_linearl.getChildCount()>0){
				search_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_with_group_search_lly, searchFragment);
		}
		if(!seniorSearchFragment.isAdded()){
			if(senior_search_linearl.getChildCount()>0){
				senior_search_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_with_group_senior_search, seniorSearchFragment);
		}
		if(!advFragment.isAdded()){
			if(adv_linearl.getChildCount()>0){
				adv_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_with_group_adv, advFragment);
		}
		if(!destinationFragment.isAdded()){
			if(destination_linearl.getChildCount()>0){
				destination_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_with_group_destination, destinationFragment);
		}
		if(!saleExchangeFragment.isAdded()){
			if(sale_exchange_linearl.getChildCount()>0){
				sale_exchange_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_with_group_sale_exchange, saleExchangeFragment);
		}
		if(!hotProductFragment.isAdded()){
			if(hot_product_linearl.getChildCount()>0){
				hot_product_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_with_group_hot_product, hotProductFragment);
		}
		// All six replacements are applied together when this single commit is processed; initView
		// and initData run right after it.
		transaction.commit();
		initView();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// isFirst turns false on the first resume and is never set back.
		if(isFirst){
			isFirst = false;
		}
	}
	
	/**
	 * 更新热销产品和畅销产品的幅员；
	 * */
	public void updateRequestCityId(){
		// Throws if request is still null, which is the case before initView has run; only cfcs
		// changes, so the xllx set in initView is kept for both reloads.
		request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
		// The same two loads as initView (first arguments 0 and 2) are repeated, so both product
		// fragments follow the newly cached city.
		TravelLogic.getSecialTripData(0, request, this, saleExchangeFragment, hotProductFragment);
		TravelLogic.getSecialTripData(2, request, this, saleExchangeFragment, hotProductFragment);
	}
	private void initView() {
		request = new GetSpecialTripProductListRequest();
		request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
		// xllx is copied as-is with no blank check, unlike the sale-exchange list screen, which
		// skips a blank value.
		request.setXllx(TravelCache.getInstance().xllx);
		TravelLogic.getSecialTripData(0, request, this, saleExchangeFragment, hotProductFragment);
		TravelLogic.getSecialTripData(2, request, this, saleExchangeFragment, hotProductFragment);
	}

	private void initData() {
		hotThemeRequest = new TravelGetHotThemeRequest();
		// Start 0 with count 6 asks for the first page of six themes.
		hotThemeRequest.setStart(0);
		hotThemeRequest.setCount(6);
		getHotTheme();
	}
	/**
	 * 专题列表
	 */
	private void getHotTheme() {
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotTheme(hotThemeRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// Only a reply whose isSuccess is true replaces the grid data with ztjh; any other
				// reply leaves the grid unchanged.
				TravelGetHotThemeResponse response = PraseUtils.parseJson(json, TravelGetHotThemeResponse.class);
				if(response.isSuccess()){
					adapter.refreshData(response.getZtjh());
				}
				return null;
			}
			
			// On a network failure the grid keeps whatever it already showed.
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog overlayDialogHttpUtils) {
				
			}
		});
	}
}
