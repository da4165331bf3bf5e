/*
 * Shows a list of flight tickets for one leg of a trip. It reads a query from the launching intent
 * and builds an outbound search request into CacheFlightCommonData; for a round trip it also
 * builds a return request there. It mounts the calendar, list and sort fragments. On the first
 * resume it sends the request for the leg that getSearchTravle() selects, and passes the parsed
 * result to both the list and sort fragments. The fragments call back through ListingInterface to
 * search again or to update the count shown under the title, and onDestroy clears cached flight
 * state according to the current leg and endorse mode.
 */
package cn.fenritor.android.flight.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GListingTicketSortFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightListingTicketInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListingTicketCalenderFragment;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flight_ticketlisting_layout)
public class FlightTicketListingActivity extends BaseActivity {
    public static final int SCREENREQUESTCODE = 125;
    @ViewInject(R.id.flightticketlisting_topview)
    TopView topview;
    @ViewInject(R.id.flightticketlisting_calender_lineral)
    LinearLayout calender_lineral;
    @ViewInject(R.id.flightticketlisting_flightticketlisting_lineral)
    LinearLayout flightticketlisting_lineral;
    @ViewInject(R.id.flightticketlisting_sort_lineral)
    public LinearLayout sort_lineral;

    private FragmentManager fragmentManager;
    /**
     * The three fragments are created with the activity, so dorequestData can link the sort
     * fragment to the list fragment's adapter before any data arrives.
     */
    private FlightListingTicketCalenderFragment calenderFragment = new FlightListingTicketCalenderFragment();
    public FlightListingTicketInfoFragment infoFragment = new FlightListingTicketInfoFragment();
    private FlightB2GListingTicketSortFragment sortFragment = new FlightB2GListingTicketSortFragment();

    @Override
    public void initWidget() {
        // initData runs first so the static search requests exist before onResume calls
        // dorequestData.
        initData();
        fragmentManager = getSupportFragmentManager();
        // One transaction carries all three replacements and is committed once, at the end of this
        // method.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //初始化顶部日历
        if (!calenderFragment.isAdded()) {
            // Any views already inside a container are removed before replace, so the container
            // holds only the fragment's view.
            if (calender_lineral.getChildCount() > 0) {
                calender_lineral.removeAllViews();
            }
            // The calendar and list fragments get ListingInterface, so a date change triggers a
            // new search and the list can update the count line; the sort fragment is not given
            // the interface here.
            calenderFragment.setListingInterface(ListingInterface);
            fragmentTransaction.replace(R.id.flightticketlisting_calender_lineral, calenderFragment);
        }
        if (!infoFragment.isAdded()) {
            if (flightticketlisting_lineral.getChildCount() > 0) {
                flightticketlisting_lineral.removeAllViews();
            }
            infoFragment.setListingInterface(ListingInterface);
            fragmentTransaction.replace(R.id.flightticketlisting_flightticketlisting_lineral, infoFragment);
        }
        if (!sortFragment.isAdded()) {
            if (sort_lineral.getChildCount() > 0) {
                sort_lineral.removeAllViews();
            }
            fragmentTransaction.replace(R.id.flightticketlisting_sort_lineral, sortFragment);
        }
        fragmentTransaction.commit();
    }

    private void initData() {
        // If the extra is missing or either city is null, the else branch only shows the calendar
        // and leaves any cached requests untouched.
        FlightTicketListingQueryInfo info = (FlightTicketListingQueryInfo) getIntent().getSerializableExtra("ListingQueryInfo");
        if (info != null &&
                info.getCfcityContent() != null &&
                info.getDdcityContent() != null) {
            // The calendar strip is hidden when a complete query is passed in and shown otherwise.
            SetViewUtils.setVisible(calender_lineral, false);
            int flight_traveltype = info.getFlight_traveltype();
            int flight_type = info.getFlight_type();
            int cllx = info.getCllx();
            List<Contact> cxrjh = info.getCxrjh();
            CityContent cfcityContent = info.getCfcityContent();
            CityContent ddcityContent = info.getDdcityContent();
            String cfrq = info.getCfrq();
            FlightB2GSearchRequest searchticketrequest = new FlightB2GSearchRequest();
            searchticketrequest.setCfcs(cfcityContent.getCityCode());
            searchticketrequest.setDdcs(ddcityContent.getCityCode());
            searchticketrequest.setCfrq(cfrq);
            // The "1" flag on a city is copied into cfszmbs or ddszmbs; for any other value the
            // field is left unset on the request.
            if ("1".equals(cfcityContent.getIscitycode())) {
                searchticketrequest.setCfszmbs("1");
            }
            if ("1".equals(ddcityContent.getIscitycode())) {
                searchticketrequest.setDdszmbs("1");
            }
            // Only B2G requests carry cllx, and only when cllx is 1 do they also carry the
            // traveller list.
            if ("B2G".equals(apptraveltype)) {
                searchticketrequest.setCllx(cllx + "");
                if (cllx == 1) {
                    setTravelInfo(searchticketrequest, cxrjh);
                }
            }
            // The city names are stored here because refreshTopView builds the title from these
            // preference values.
            SharedPreferencesUtils.put("DepartCityNAME", cfcityContent.getCityName());
            SharedPreferencesUtils.put("ArrivelCityNAME", ddcityContent.getCityName());
            CacheFlightCommonData.goSearchRequest = searchticketrequest;
            // For traveltype 2 the return request swaps the cities and their flags and uses fhrq
            // as its date. For example, an outbound A→B on cfrq gives a return B→A on fhrq, with
            // A's flag now in ddszmbs.
            if (flight_traveltype == 2) {
                String fhrq = info.getFhrq();
                FlightB2GSearchRequest backsearchticketrequest = new FlightB2GSearchRequest();
                backsearchticketrequest.setCfcs(ddcityContent.getCityCode());
                backsearchticketrequest.setDdcs(cfcityContent.getCityCode());
                backsearchticketrequest.setCfrq(fhrq);
                if ("1".equals(ddcityContent.getIscitycode())) {
                    backsearchticketrequest.setCfszmbs("1");
                }
                if ("1".equals(cfcityContent.getIscitycode())) {
                    backsearchticketrequest.setDdszmbs("1");
                }
                if ("B2G".equals(apptraveltype)) {
                    backsearchticketrequest.setCllx(cllx + "");
                    if (cllx == 1) {
                        setTravelInfo(backsearchticketrequest, cxrjh);
                    }
                }
                CacheFlightCommonData.backSearchRequest = backsearchticketrequest;
            }
            CacheFlightCommonData.setFlighttravle_type(flight_traveltype);
            CacheFlightCommonData.setFlight_type(flight_type);
            CacheFlightCommonData.orderHbListCaches = null;
            // For B2G with cllx 1 the search type is cached; the contacts are copied only when
            // flight_type is 0 and the list is non-empty, and clear then addAll replaces the old
            // contents rather than appending to them.
            if ("B2G".equals(apptraveltype) && cllx == 1) {
                CacheB2GData.setSearchType(cllx);
                if (flight_type == 0 && cxrjh != null && !cxrjh.isEmpty()) {
                    CacheData.Contacts.clear();
                    CacheData.Contacts.addAll(cxrjh);
                }
            }
        } else {
            SetViewUtils.setVisible(calender_lineral, true);
        }
    }

    /**
     * Builds one passenger entry per contact, with a blank type defaulting to "3" and the employee
     * id as the passenger id. A null or empty contact list still sets an empty list on the
     * request, not null.
     */
    public void setTravelInfo(FlightB2GSearchRequest searchticketrequest, List<Contact> contacts) {
        List<FlightTravelPassengerInfo> cxrjh = new ArrayList<>();
        if (contacts != null && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                FlightTravelPassengerInfo passengerinfo = new FlightTravelPassengerInfo();
                String lx = contact.getLx();
                if (TextUtils.isEmpty(lx)) {
                    lx = "3";
                }
                passengerinfo.setCxrlx(lx);
                passengerinfo.setCxrid(contact.getEmpId());
                cxrjh.add(passengerinfo);
            }
        }
        searchticketrequest.setCxrjh(cxrjh);
    }

    @Override
    protected void onResume() {
        // Only the first resume starts a search; later searches come through
        // ListingInterface.changeSearchFlightDate.
        if (isfirst) {
            dorequestData();
            isfirst = false;
        }
        super.onResume();
    }

    boolean isfirst = true;

    public void dorequestData() {
        // The sort fragment works on the list fragment's adapter, so its sorting applies to the
        // list being shown.
        sortFragment.setadapter(infoFragment.getAdaper());
        // A leg value of 1 selects the outbound request; any other value selects the return
        // request.
        if (CacheFlightCommonData.getSearchTravle() == 1) {
            refreshFlightData(CacheFlightCommonData.goSearchRequest);
        } else {
            refreshFlightData(CacheFlightCommonData.backSearchRequest);
        }
    }

    private void refreshFlightData(final FlightB2GSearchRequest goSearchRequest) {
        /**刷新标题*/
        if (CacheFlightCommonData.flighttravle_type == 1) {
            refreshTopView(goSearchRequest.getCfcs(), goSearchRequest.getDdcs(), 0);
        } else {
            refreshTopView(goSearchRequest.getCfcs(), goSearchRequest.getDdcs(), CacheFlightCommonData.getSearchTravle());
        }
        // The old list is cleared before the request, so earlier results are not shown while
        // loading.
        infoFragment.cleanadapter();
        // Endorse mode calls searchChangeTicket instead of searchTicket. The code normalisation
        // below changes the request object itself, so the cached request keeps the merged code
        // afterwards; for example, a cfcs of "PVG" is sent and stored as "SHA".
        if (CacheFlightCommonData.isEndorse) {
            /**单独请求列表数据*/
            String cfcs = goSearchRequest.getCfcs();
            String ddcs = goSearchRequest.getDdcs();
            //            北京  PEK,NAY,BJS      上海 SHA,PVG
            if (StringUtils.isNotBlank(cfcs)) {
                if (cfcs.equals("PEK") || cfcs.equals("NAY") || cfcs.equals("BJS")) {
                    goSearchRequest.setCfcs("BJS");
                }
                if (cfcs.equals("SHA") || cfcs.equals("PVG")) {
                    goSearchRequest.setCfcs("SHA");
                }
            }
            if (StringUtils.isNotBlank(ddcs)) {
                if (ddcs.equals("PEK") || ddcs.equals("NAY") || ddcs.equals("BJS")) {
                    goSearchRequest.setDdcs("BJS");
                }
                if (ddcs.equals("SHA") || ddcs.equals("PVG")) {
                    goSearchRequest.setDdcs("SHA");
                }
            }
            ProgressDialog progressDialog = new ProgressDialog(FlightTicketListingActivity.this, true, true);
            progressDialog.startNetWork(new RequestForJson(apptraveltype).searchChangeTicket(goSearchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(final String result) {
                    // The result is applied only while the activity is not finishing, so fragments
                    // are not updated during shutdown.
                    if (FlightTicketListingActivity.this != null && !FlightTicketListingActivity.this.isFinishing()) {
                        final FilghtTicketListingResponseInfo listingresponse = PraseUtils.parseJson(result, FilghtTicketListingResponseInfo.class);
                        refreshListinfoViewShow(listingresponse, goSearchRequest);
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    // In endorse mode a network failure shows a fixed string resource, while the
                    // normal path below shows the msg given by the callback; both pass 0.
                    infoFragment.contralFailViewShow(getResources().getString(
                            R.string.flight_interneterror), 0);
                }
            });
        } else {
            // While the sort fragment's screenflag is set, sid and sfsx are blanked before
            // sending, and after a successful search the current filter results are applied to the
            // new response.
            if (sortFragment.screenflag) {
                goSearchRequest.setSid("");
                goSearchRequest.setSfsx("");
            }
            ProgressDialog progressDialog = new ProgressDialog(FlightTicketListingActivity.this, true, true, true);
            progressDialog.startNetWork(new RequestForJson(apptraveltype).searchTicket(goSearchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(final String result) {
                    if (FlightTicketListingActivity.this != null && !FlightTicketListingActivity.this.isFinishing()) {
                        final FilghtTicketListingResponseInfo listingresponse = PraseUtils.parseJson(result, FilghtTicketListingResponseInfo.class);
                        refreshListinfoViewShow(listingresponse, goSearchRequest);
                        if (sortFragment.screenflag) {
                            FlightCommonLogic.screenHblistData(sortFragment.screenlistinginterface, sortFragment.screenResaultList, listingresponse);
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    infoFragment.contralFailViewShow(msg, 0);
                }
            });
        }
    }

    /**
     * 显示刷新机票列表数据
     */
    private void refreshListinfoViewShow(FilghtTicketListingResponseInfo listingresponse, FlightB2GSearchRequest goSearchRequest) {
        // On success both fragments receive the request and response, and the list view is
        // switched to its success state. On failure only the sort fragment receives them, and the
        // list fragment shows the response's rtp text with 2.
        if (listingresponse.isSuccess()) {
            infoFragment.contralSuccessViewShow();
            infoFragment.setRefeshSearchRequest(goSearchRequest);
            sortFragment.setRefreshSearchRequest(goSearchRequest);
            infoFragment.setRefreshData(listingresponse);
            sortFragment.setresponseData(listingresponse);
            sortFragment.setRefreshViewShow();
        } else {
            sortFragment.setRefreshSearchRequest(goSearchRequest);
            sortFragment.setresponseData(listingresponse);
            infoFragment.contralFailViewShow(listingresponse.getRtp(), 2);
        }
    }

    /**
     * Leg 0 adds no prefix, 1 adds "(去)" and any other value adds "(回)". For leg 2 the stored
     * names are swapped; for example, a departure named X and an arrival named Y give the title
     * "(回)Y-X".
     */
    private void refreshTopView(String departcityszm, String arrivecityszm, int searchTravle) {
        String title = "";
        if (searchTravle == 0) {
            title = "";
        } else if (searchTravle == 1) {
            title = "(去)";
        } else {
            title = "(回)";
        }

        String departcityname = SharedPreferencesUtils.get("DepartCityNAME");
        String arrivelcityname = SharedPreferencesUtils.get("ArrivelCityNAME");
        // Without a top view nothing is set, but the prefix and names are still computed above.
        if (topview != null) {
            StringBuilder sb_title = new StringBuilder();
            sb_title.append(title);
            if (searchTravle == 2) {
                sb_title.append(arrivelcityname);
                sb_title.append("-");
            } else {
                sb_title.append(departcityname);
                sb_title.append("-");
            }

            if (searchTravle == 2) {
                sb_title.append(departcityname);
            } else {
                sb_title.append(arrivelcityname);
            }
            topview.setTitle(sb_title.toString());
        }

    }

    /**
     * Callbacks shared with the calendar and list fragments: a date change re-runs dorequestData
     * for the current leg, and the count becomes the line below the title, written as "共N条".
     */
    FlightTicketListingInterface ListingInterface = new FlightTicketListingInterface() {

        @Override
        public void changeSearchFlightDate() {
            //改变日期重新查询
            dorequestData();
        }

        @Override
        public void refreshTitleHbCount(int conut) {
            if (conut == 0) {
                topview.setTitleBelowText("共0条");
            } else {
                topview.setTitleBelowText("共" + conut + "条");
            }
        }

        @Override
        public void refreshFlightCabinData(Object listingresponsenew) {
        }
    };

    @Override
    protected void onDestroy() {

        // On leg 1 in endorse mode only the endorse cache for the app type is cleared. Outside
        // endorse mode the full B2G or B2C cache is cleared, then the screen cabin data is
        // refreshed and the common flight cache is cleared.
        if (CacheFlightCommonData.getSearchTravle() == 1) {
            if (CacheFlightCommonData.isEndorse) {
                if ("B2G".equals(apptraveltype)) {
                    CacheFlightB2GData.clean_endorseData();
                } else if ("B2C".equals(apptraveltype)) {
                    CacheFlightB2CData.clean_endorseData();
                }
            } else {
                if ("B2G".equals(apptraveltype)) {
                    CacheFlightB2GData.cleanData();
                } else if ("B2C".equals(apptraveltype)) {
                    CacheFlightB2CData.cleanData();
                }

                FlightCommonLogic.refreshSearchScreenCabinListData();
                CacheFlightCommonData.clearn_data();
            }
        } else if (CacheFlightCommonData.getSearchTravle() == 2) {
            // On leg 2 only the outbound choice stored under "GO_FLIGHT_DATA" and the return-leg
            // filter lists are dropped, and backweibei is reset for B2G. Any other leg value
            // clears nothing.
            CacheFlightCommonData.travelDataMap.remove("GO_FLIGHT_DATA");
            CacheFlightCommonData.backlastScreenResaultList = null;
            CacheFlightCommonData.backnowScreenResaultList = null;
            if ("B2G".equals(apptraveltype)) {
                CacheFlightB2GData.backweibei = false;
            }
        }
        super.onDestroy();
    }
}
