/*
 * Assembles a travel query screen from five fragments: search, advertising, destinations, sale
 * exchange and hot products. All of them are added in one fragment transaction inside initWidget.
 * After the commit, initView requests special-trip data twice, with types 0 and 2, and passes both
 * the sale-exchange and hot-product fragments as receivers. The city and route type come from the
 * shared TravelCache. updateRequestCityId repeats the same two requests after a city change,
 * keeping the other request fields.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.travel.fragment.TravelIndependentDestinationFragment;
import cn.fenritor.android.travel.fragment.TravelSaleExchangeFragment;
import cn.fenritor.android.travel.fragment.TravelSearchFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_independent_query_activity)
public class TravelIndependentQueryActivity extends BaseActivity {

    @ViewInject(R.id.travel_independent_search_lly)
    LinearLayout search_linearl;
    @ViewInject(R.id.travel_independent_adv)
    LinearLayout adv_linearl;
    @ViewInject(R.id.travel_independent_destination)
    LinearLayout destination_linearl;
    @ViewInject(R.id.travel_independent_sale_exchange)
    LinearLayout sale_exchange_linearl;
    @ViewInject(R.id.travel_independent_hot_product)
    LinearLayout hot_product_linearl;

    private FragmentManager fragmentManager;

    AdvFragment advFragment;
    /**
     * Created once with the activity, so isAdded below reflects whether this instance is already
     * attached.
     */
    TravelSearchFragment searchFragment = new TravelSearchFragment();
    TravelIndependentDestinationFragment  destinationFragment = new TravelIndependentDestinationFragment();
    TravelSaleExchangeFragment  saleExchangeFragment = new TravelSaleExchangeFragment();
    TravelHotProductFragment  hotProductFragment = new TravelHotProductFragment();

    GetSpecialTripProductListRequest request;
    boolean isFirst = true;
    @Override
    public void initWidget() {
        // This request gets a fixed departure-city value, but initView replaces it with a new one,
        // so the fixed value is not what gets sent.
        request = new GetSpecialTripProductListRequest();
        request.setCfcs("10458");

        ArrayList<String> arr = new ArrayList<>();
        arr.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
        arr.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
        arr.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
        // The advertising fragment receives type 1 and three fixed image address strings.
        advFragment = new AdvFragment(1, arr);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!searchFragment.isAdded()){
            // Any views already in a container are removed before replace puts the fragment there.
            if (search_linearl.getChildCount()>0) {
                search_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_independent_search_lly, searchFragment);
        }
        if (!advFragment.isAdded()){
            if (adv_linearl.getChildCount()>0) {
                adv_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_independent_adv, advFragment);
        }

        if (!destinationFragment.isAdded()){
            if (destination_linearl.getChildCount()>0) {
                destination_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_independent_destination, destinationFragment);
        }

        if (!saleExchangeFragment.isAdded()){
            if (sale_exchange_linearl.getChildCount()>0) {
                sale_exchange_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_independent_sale_exchange, saleExchangeFragment);

        }

        if (!hotProductFragment.isAdded()){
            if (hot_product_linearl.getChildCount()>0) {
                hot_product_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_independent_hot_product, hotProductFragment);

        }

        // All five replacements are committed together, and initView then fires the data requests.
        transaction.commit();
        initView();
    }

    private void initView() {
        // A fresh request carries the cached city id and route type. If cityContent is null, the
        // getCityId call fails here.
        request = new GetSpecialTripProductListRequest();
        request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
        request.setXllx(TravelCache.getInstance().xllx);

        // Type 0 and type 2 are two separate requests, each given both receiving fragments.
        TravelLogic.getSecialTripData(0, request, this, saleExchangeFragment, hotProductFragment);
        TravelLogic.getSecialTripData(2, request, this, saleExchangeFragment, hotProductFragment);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst){
            isFirst =false;
        }
    }

    /**
     * Reuses the request built in initView and updates only the city, so the route type set there
     * is kept.
     */
    public void updateRequestCityId() {
        /**
         * 这里面包含了  特价,促销 切换城市也要更新
         */
        request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
        TravelLogic.getSecialTripData(0, request, this, saleExchangeFragment, hotProductFragment);
        TravelLogic.getSecialTripData(2, request, this, saleExchangeFragment, hotProductFragment);

    }

}
