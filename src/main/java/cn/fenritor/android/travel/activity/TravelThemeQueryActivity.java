/*
 * Builds a scrolling theme page from five fragments: search, an ad banner, hot themes,
 * sale-exchange and hot products. initWidget makes the ad fragment from a fixed list of three
 * image addresses and puts each fragment into its placeholder container in one transaction. It
 * then installs a scroll listener that switches the top view between transparent and opaque. Last,
 * initView builds a product request and asks TravelLogic twice to load data, passing the
 * sale-exchange and hot-product fragments. Those fragments are created along with the activity, so
 * the transaction and TravelLogic get the same instances.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.libary.customview.DefineScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.travel.fragment.TravelHotThemeFragment;
import cn.fenritor.android.travel.fragment.TravelSaleExchangeFragment;
import cn.fenritor.android.travel.fragment.TravelSearchFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 专题产品列表
 * */
@ContentView(R.layout.travel_theme_query_activity)
public class TravelThemeQueryActivity extends BaseActivity{
	
	@ViewInject(R.id.travel_theme_query_topview)
	TopView topView;
	@ViewInject(R.id.travel_theme_query_scrollview)
	DefineScrollView scrollView;
	@ViewInject(R.id.travel_theme_query_search_lly)
	LinearLayout search_linearl;
	@ViewInject(R.id.travel_theme_query_adv_lly)
	LinearLayout adv_linearl;
	@ViewInject(R.id.travel_theme_query_hot_theme_lly)
	LinearLayout hot_theme_linearl;
	@ViewInject(R.id.travel_theme_query_sale_exchange)
	LinearLayout sale_exchange_linearl;
	@ViewInject(R.id.travel_theme_query_hot_product)
	LinearLayout hot_product_linearl;
	
	AdvFragment advFragment;
	private FragmentManager fragmentManager;
	/**
	 * Created with the activity so the isAdded checks, the transaction and the TravelLogic calls
	 * all refer to the same objects.
	 */
	TravelSearchFragment searchFragment = new TravelSearchFragment();
	TravelHotThemeFragment hotThemeFragment = new TravelHotThemeFragment();
	TravelSaleExchangeFragment saleExchangeFragment = new TravelSaleExchangeFragment();
	TravelHotProductFragment hotProductFragment = new TravelHotProductFragment();
	GetSpecialTripProductListRequest request;
	boolean isFirst = true;
	@Override
	public void initWidget() {
		// Starts transparent to match the initial scroll offset of 0, which the listener below
		// also maps to transparent.
		topView.setBackgroundTransparent(true);
		ArrayList<String> arr=new ArrayList<String>();
		arr.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
		arr.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
		arr.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
		advFragment=new AdvFragment(1,arr);
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Each fragment is inserted only if it is not already added; any views already inside its
		// container are removed first, so the container ends up holding only that fragment's view.
		if(!searchFragment.isAdded()){
			if(search_linearl.getChildCount()>0){
				search_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_theme_query_search_lly, searchFragment);
		}
		if(!advFragment.isAdded()){
			if(adv_linearl.getChildCount()>0){
				adv_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_theme_query_adv_lly, advFragment);
		}
		if(!hotThemeFragment.isAdded()){
			if(hot_theme_linearl.getChildCount()>0){
				hot_theme_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_theme_query_hot_theme_lly, hotThemeFragment);
		}
		if(!saleExchangeFragment.isAdded()){
			if(sale_exchange_linearl.getChildCount()>0){
				sale_exchange_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_theme_query_sale_exchange, saleExchangeFragment);
		}
		if(!hotProductFragment.isAdded()){
			if(hot_product_linearl.getChildCount()>0){
				hot_product_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_theme_query_hot_product, hotProductFragment);
		}
		// The replacements are applied together when this single commit is processed.
		transaction.commit();
		scrollView.setScrollViewListener(new ScrollViewListener() {
			
			@Override
			public void onScrollChanged(View scrollView, int x, int y, int oldx,
					int oldy) {
				// The listener's parameter shadows the field, so the activity's own scrollView is
				// reached by qualifying it; only an offset of exactly 0 gives a transparent bar,
				// and any other offset gives topview_bg.
				if(TravelThemeQueryActivity.this.scrollView.getScrollY()==0){
					topView.setBackgroundResource(R.color.transparent);
				}else{
					topView.setBackgroundResource(R.color.topview_bg);
				}
			}
		});
		initView();
	}
	private void initView() {
		request = new GetSpecialTripProductListRequest();
		// Unlike the long-line page, the city here is a fixed code rather than the cached city.
		request.setCfcs("10458");
		request.setSfzty("1");
		// Two loads are issued, with first arguments 0 and 2; both share the one request object
		// and the same pair of target fragments.
		TravelLogic.getSecialTripData(0, request, this, saleExchangeFragment, hotProductFragment);
		TravelLogic.getSecialTripData(2, request, this, saleExchangeFragment, hotProductFragment);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// isFirst is cleared on the first resume and stays false afterwards.
		if(isFirst){
			isFirst = false;
		}
	}
}
