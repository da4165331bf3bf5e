/*
 * Sets up a flight-change search screen, pre-filled from the flights the user already picked for
 * the change. initWidget puts the city, date and search-button fragments into their containers in
 * one transaction. The first onResume calls initData. initData reads the cached chosen flights to
 * set the cities and dates, and keeps cabin, discount and airline values for the outbound and
 * return legs in public fields. When searchType is 1 and an order response is cached, it also
 * fetches that order's travel list and passes the first entry to the date fragment.
 */
package cn.fenritor.android.flight.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetTravelListRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetTravelListResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GBtnSearchFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightCabinChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightorderendorsesearchactivity_layout)
public class FlightOrderEndorseSearchActivity extends BaseActivity {
	@ViewInject(R.id.flightorderendorsesearchactivity_topview)
	TopView topview;
    @ViewInject(R.id.flightorderendorsesearch_startorarrivecitylineral)
    LinearLayout startorarrivecitylineral;
    @ViewInject(R.id.flightorderendorsesearch_searchorvoicebuttonlineral)
    LinearLayout dynamicadd_btnsearch_lineral;
    @ViewInject(R.id.flightorderendorsesearch_startorarrivedatelineral)
    LinearLayout startorarrivedatelineral;
    @ViewInject(R.id.flightorderendorsesearch_flightshiplineral)
    LinearLayout flightshiplineral;
    private CommonFragmentInterface fragmentinterface=new CommonFragmentInterface() {
        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo mTravelXckzInfo) {

        }

        @Override
        public void refreshTravelType(int travelType) {

        }

        @Override
        public void againGetTravelStandPrice() {

        }
    };

    public StartorArriveCityFragment cityFragment = new StartorArriveCityFragment(3, fragmentinterface);
    public StartorArriveDayFragment dayfragment = new StartorArriveDayFragment(3, fragmentinterface);
    public FlightCabinChooseFragment cabinChooseFragment = new FlightCabinChooseFragment(1);
    public FlightB2GBtnSearchFragment b2gbtnsearchfragment =new FlightB2GBtnSearchFragment();
    private FragmentManager supportFragmentManager;
    /**
     * The go fields come from the first chosen flight and the back fields from the second. backhs
     * is the first two characters of the return flight's getHbh value, so "XY123" gives "XY".
     */
    public String backhs, backdis, backcab, gohs, godis, gocab;
    /**
     * 是否初次进来
     */
    private boolean isfirst	=	true;
    /**
     * 申请单
     */
    private TravelListInfo travelListInfo;

    /**
     * Passed to CommonlyLogic.getComsetDdlxByModel to get the ddlx value for the travel-list
     * request.
     */
    private int type=1;
    @Override
    public void initWidget() {
        initView();
        supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager
                .beginTransaction();
        // replace only swaps fragments, so any plain views already in the container are removed
        // first. The isAdded check keeps an attached fragment from being added again.
        if (!cityFragment.isAdded()) {
            if (startorarrivecitylineral.getChildCount() > 0) {
                startorarrivecitylineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightorderendorsesearch_startorarrivecitylineral, cityFragment);
        }
        if (!dayfragment.isAdded()) {
            if (startorarrivedatelineral.getChildCount() > 0) {
                startorarrivedatelineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightorderendorsesearch_startorarrivedatelineral, dayfragment);
        }
        // Unlike the city and date fragments, the search-button fragment is replaced every time
        // this runs. Its TYPE argument of 1 is set just before the replace.
        if (dynamicadd_btnsearch_lineral.getChildCount() > 0) {
            dynamicadd_btnsearch_lineral.removeAllViews();
        }
        Bundle b=new Bundle();
        b.putInt("TYPE",1);
        b2gbtnsearchfragment.setArguments(b);
     	beginTransaction.replace(R.id.flightorderendorsesearch_searchorvoicebuttonlineral, b2gbtnsearchfragment);

		// One commit applies all the replacements together.
		beginTransaction.commit();
    }
	private void initData() {
        // The request is made only when searchType is 1 and the cached order response has a travel
        // section with a non-null qysph. In every other case travelListInfo stays null.
        if (1 == CacheB2GData.searchType && CacheFlightCommonData.flightgetorderinfobynoresponse != null) {
            FlightOrderDetailTravelInfo clxxInfo = CacheFlightCommonData.flightgetorderinfobynoresponse.getClxx();
            if (clxxInfo != null) {
                String qysph = clxxInfo.getQysph();
                if (qysph != null) {
                    GetTravelListRequest request = new GetTravelListRequest();
                    String comsetCplxByModel = CommonlyLogic.getComsetDdlxByModel(type);
                    request.setDdlx(comsetCplxByModel);
                    // Sends today's date as dqrq, with type fixed to "2" and the order's qysph as
                    // sqdh.
                    request.setDqrq(VeDate.getStringDateShort());
                    request.setType("2");
                    request.setSqdh(qysph);
                    // The dialog runs the request and passes the JSON reply to onSuccess. The null
                    // return value is not used anywhere in this file.
                    new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String json) {
     						GetTravelListResponse response = PraseUtils.parseJson(json, GetTravelListResponse.class);
							// Only the first entry of a successful reply is used. An unsuccessful
							// reply or an empty or null list leaves the date fragment without
							// travel info.
							if (response.isSuccess()) {
								List<TravelListInfo> tlfs = response.getSqdjh();
								if (tlfs != null && tlfs.size() > 0) {
									travelListInfo = tlfs.get(0);
									dayfragment.setTravelSqdInfo(travelListInfo);
								}

								}
							return null;
						}
						
						// A failure is ignored, so the screen keeps only what the cached flights
						// supplied.
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog progressdialog) {
							
						}
					});
                }
            }
        }
        List<FlightOrderIsEndorseLegChangeFliBean> nums = CacheFlightCommonData.endorseChoosedFlightHb;
        if (nums != null && nums.size() > 0) {
            // Index 0 is the outbound leg. Its departure and arrival codes are also the city codes
            // here.
            FlightOrderIsEndorseLegChangeFliBean gobean = nums.get(0);

            gocab = gobean.getCwbh();

            godis = gobean.getCwzk();

            gobean.getHbh();
            gohs = gobean.getHkgs();
            CityContent cc = new CityContent();
            // The city name is looked up from the flight-city cache by code, and the code itself
            // is stored next to it.
            cc.setCityName(CacheFlightCityCompose.getInstance().getFlightCity(gobean.getCfjc()).getCityName());
            cc.setCityCode(gobean.getCfjc());
            CityContent mCityContent = new CityContent();
            mCityContent
                    .setCityName(CacheFlightCityCompose.getInstance().getFlightCity(gobean.getDdjc()).getCityName());
            mCityContent.setCityCode(gobean.getDdjc());
            cityFragment.setStartCity(cc);
            cityFragment.setArriveCity(mCityContent);
            String dpt = gobean.getCfsj();
            // Keeps the text before the first space, so a date-and-time value becomes only its
            // date part.
            String dptdate = dpt.split(" ")[0];
            dayfragment.setstartdate(dptdate);
            // The return leg is filled in only for trip type 2 with exactly two chosen flights.
            // Otherwise the back fields keep their earlier values.
            if (CacheFlightCommonData.flighttravle_type == 2) {
                if (nums.size() == 2) {
                    FlightOrderIsEndorseLegChangeFliBean backbean = nums.get(1);
                    String tdt = backbean.getCfsj();
                    backcab = backbean.getCwbh();
                    backdis = backbean.getCwzk();
                    String backfno = backbean.getHbh();
                    // backhs is set only when the flight number is longer than two characters. A
                    // shorter or empty value leaves the old backhs in place.
                    if (!TextUtils.isEmpty(backfno) && backfno.length() > 2) {
                        backhs = backfno.substring(0, 2);
                    }
                    dayfragment.setArriveDate(tdt.split(" ")[0]);

                }
            }

            // The date fragment is redrawn once, after both dates are set.
            dayfragment.refreshControldayshow();
        }
    }

    private void initView() {
        topview.setTitle(getResources().getString(R.string.flightorderendorsesearchactivity_title));
        // Sets a shared static flag that other code reading CacheFlightCommonData can see. Nothing
        // in this class sets it back to false.
        CacheFlightCommonData.isEndorse = true;
    }

    @Override
    protected void onResume() {
        // initData runs only on the first resume of this instance. Running it again would reset
        // the fragments to the cached flights and send the request again.
        if(isfirst) {
            initData();
            isfirst=false;
        }
        super.onResume();
    }
}
