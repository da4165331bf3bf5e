/*
 * Shows a pull-to-refresh list of airport service products for the city and date chosen before
 * this screen opened. onViewCreated builds one GetAirSerProductRequest from the
 * AirportServiceCache date and the host activity's intent extras. getAirSerProduct then sends it
 * as XML and gives the parsed product list to the adapter, or fills the error layout with a
 * no-data, server-error or network-error view. The request is a field kept for the fragment's
 * life, so pull-to-refresh, retry and queryAll all resend the same filters, with only start, count
 * and cplx changing. The host can read or replace the request through getRequest and setRequest.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceListActivity;
import cn.fenritor.android.airportservice.adapter.AirportServiceListDataAdapter;
import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.request.GetAirSerProductRequest;
import cn.fenritor.android.airportservice.response.GetAirSerProductResponse;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceListDataFragment extends BaseFragment {

    @ViewInject(R.id.airport_service_list_data_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.airport_service_list_data_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.airport_service_list_data_date_tv)
    TextView date_tv;
    @ViewInject(R.id.airport_service_list_data_place_tv)
    TextView place_tv;
    String chooseDate;
    CityContent currentCity;
    AirportServiceListDataAdapter adapter;
    /**
     * Page size sent with each request; start is the offset, and it is set back to 0 before a full
     * reload.
     */
    int count = 20;
    int start = 0;
    GetAirSerProductRequest request;
    /**
     * Last parsed server reply, overwritten on each successful call.
     */
    GetAirSerProductResponse response;

    public GetAirSerProductRequest getRequest() {
        return request;
    }

    public void setRequest(GetAirSerProductRequest request) {
        this.request = request;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_list_data_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        errorLayout.init(listView, 1);
        adapter = new AirportServiceListDataAdapter(getActivity());
        listView.setAdapter(adapter);
        // The request must exist before initJumpData, which writes cllx, clsx, ccsqdh and ckid
        // into it; chooseDate and currentCity are also read there, so the three setters below must
        // run after it.
        request=new GetAirSerProductRequest();
        initJumpData();
        request.setYdsj(chooseDate);
        // Requires the intent to carry a CHOOSE_CITY extra, since currentCity is dereferenced
        // here.
        request.setSzm(currentCity.getCityCode());
        request.setType("2");
        errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry resends with the current start value rather than resetting it.
                getAirSerProduct(start, false);
            }
        });
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the top restarts paging at offset 0 and passes isAdd false to the
                // adapter.
                start = 0;
                getAirSerProduct(start, false);
            }
        });
        refreshDateAndPlace();
        getAirSerProduct(start, false);
    }

    private void initJumpData() {
        chooseDate = AirportServiceCache.getInstance().chooseDate;
        currentCity = (CityContent) getActivity().getIntent().getSerializableExtra("CHOOSE_CITY");
        String cllx=getActivity().getIntent().getStringExtra("CLLX");
        if (StringUtils.isNotBlank(cllx)){
            request.setCllx(cllx);
        }
        CommonTravelInfo commonTravelInfo= (CommonTravelInfo) getActivity().getIntent().getSerializableExtra("CommonTravelInfo");
        if (commonTravelInfo!=null){
            request.setClsx(commonTravelInfo.getTravelitems());
            request.setCcsqdh(commonTravelInfo.getApn());
        }
        List<Contact> contacts= (List<Contact>) getActivity().getIntent().getSerializableExtra("contacts");
        StringBuffer stringBuffer=new StringBuffer();
        // Joins the contacts' employee ids with commas and no trailing separator: ids 11, 22, 33
        // append 11, then a comma, then 22, then a comma, then 33, giving "11,22,33". ckid is left
        // untouched when the list is absent or empty.
        if (contacts!=null&&!contacts.isEmpty()){
            for (int i=0;i<contacts.size();i++){
                Contact contact=contacts.get(i);
                stringBuffer.append(contact.getEmpId());
                if (i!=contacts.size()-1){
                    stringBuffer.append(",");
                }
            }
            request.setCkid(stringBuffer.toString());
        }
    }

    public void refreshDateAndPlace() {
        // Formats the cached date with the pattern yyyy-MM-dd and the given flags. The place label
        // shows the airport cached for the city code and is left unchanged when no city was
        // passed.
        SetViewUtils.setView(date_tv, FormatUtils.formatDateShwoafterminute(chooseDate, "yyyy-MM-dd", false, true, false, true));
        if (currentCity != null) {
            SetViewUtils.setView(place_tv, CacheFlightCityCompose.getInstance().getAirport(currentCity.getCityCode()));
        }
    }

    /**
     * Sends one page request. The start parameter shadows the field, so callers set the field
     * themselves before passing it. isAdd goes unchanged to adapter.refreshData together with the
     * page's products.
     */
    public void getAirSerProduct(int start, final boolean isAdd) {
        // Clears any earlier error view before the new request starts.
        errorLayout.setSuccessViewShow();
        boolean isShow = true;
        // The host's screen sign is shown only while a product type filter (cplx) is set; queryAll
        // blanks cplx, which hides the sign on its next call.
        if (StringUtils.isBlank(request.getCplx())) {
            isShow = false;
        }
        request.setStart(start);
        request.setCount(count);
        ((AirportServiceListActivity) (getActivity())).bottomScreenFragment.setScreenSignIsShow(isShow);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAirSerProduct(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Stops the refresh indicator first, even when the screen has already gone away.
                listView.onRefreshComplete();
                // Skips all UI work when the fragment is detached or the activity is finishing,
                // since getResources and the views depend on a live activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                response = PraseUtils.parseJson(result, GetAirSerProductResponse.class);
                if (response.isSuccess()) {
                    // This local count holds the number of products in the page and shadows the
                    // page-size field; a null or empty cpjh counts as 0.
                    int count = 0;
                    if (response.getCpjh() != null && !response.getCpjh().isEmpty()) {
                        count = response.getCpjh().size();
                    }
                    if (count == 0) {
                        if (!request.isNoConditions()) {//有筛选条件
                            errorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                            // With filters set, the empty view offers a button that calls
                            // queryAll, which drops the product type filter and reloads from
                            // offset 0.
                            errorLayout.setOtherButtonOnclickListener("查看所有机场服务产品", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    queryAll();
                                }
                            });
                        } else {
                            errorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                            // An empty label and a null listener clear any button left over from
                            // an earlier empty or offline result.
                            errorLayout.setOtherButtonOnclickListener("", null);
                        }
                    }
                    // Runs even when the page is empty, so the adapter also receives a null or
                    // empty list.
                    adapter.refreshData(response.getCpjh(), isAdd);
                } else {
                    // A reply that parses but is not successful shows the server-error image with
                    // the message from rtp.
                    errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                    errorLayout.setOtherButtonOnclickListener("", null);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                listView.onRefreshComplete();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // When connected, a failure shows the system-exception view with the refresh_data
                // text. When offline, it shows the no-network view with a 去设置 button that calls
                // CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }
            }
        });
    }

    private void queryAll() {
        // Blanking cplx removes only the product type filter; date, airport and the other request
        // fields stay as they were.
        request.setCplx("");
        start = 0;
        getAirSerProduct(start, false);
    }

    /**
     * Returns the adapter's current list; after the host works with it, refreshAdapter redraws the
     * list.
     */
    public ArrayList<AirportServiceProduct> getAirSerProducts() {
        return adapter.getList();
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
