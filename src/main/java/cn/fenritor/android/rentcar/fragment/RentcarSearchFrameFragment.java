/*
 * Drives a place search for car rental: a text box queries nearby landmarks for the chosen city,
 * and below it a list of saved history entries is shown until the user types. Launch data from the
 * hosting activity's intent, a cached location or a live lookup decides the starting city, which
 * is written into one shared GetNearPlaceRequest that every later search reuses. Picking another
 * city through CityListActivity rewrites that request and the stored location, then reruns either
 * the search or the history load. Results and history both get distances from an optional start
 * place when it lies in the same city.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.adapter.RentcarSearchAdapter;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 用车搜索
 */
public class RentcarSearchFrameFragment extends BaseFragment implements View.OnClickListener {

    ClearEditText editText;
    TextView search_city;
    View historyView,searchView;
    /**
     * Shared by every search, so the city code, coordinates and keyword set in one place carry
     * over to the next query until overwritten.
     */
    GetNearPlaceRequest request = new GetNearPlaceRequest();
    ListViewForScrollView history_listview;
    RentcarSearchAdapter rentCarHistoryListAdapger;
    RentcarSearchAdapter searchPoiAdapter;
    ContentLayout searchPoiContent;
    private CityContent currentCity;
    /**
     * locationResponse holds the current city and coordinates; cfddx is the optional start place
     * used only for distance calculation.
     */
    private Dzdx locationResponse,cfddx;
    /**
     * Request code that lets onActivityResult tell the city picker's reply apart from others.
     */
    private final int RENTCAR_CITY_JUMP=1111;
    /**
     * Defaults to true but is replaced by the intent extra in initJumpData.
     */
    boolean isShowCommonAddress=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.rentcar_search_frame_fragment,container,false);
        editText = (ClearEditText) view.findViewById(R.id.rentcar_search_edit_text);
        search_city = (TextView)view.findViewById(R.id.search_city_tv);

        historyView = view.findViewById(R.id.rentcar_list_view_layout);
        searchView = view.findViewById(R.id.rentcar_search_poi_fragment_search_layout);

        search_city.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The widgets must exist before initJumpData writes the city name into search_city and
        // before getCarHistory fills the history adapter.
        initWidget();
        // Runs before the common-address fragment is built and before getCarHistory, because both
        // read locationResponse. After this call it is never null, though it may still be an empty
        // Dzdx while the async lookup is pending.
        initJumpData();
        if(isShowCommonAddress){
            RentCarSelectCommonAddressFragment selectCommonAddressFragment=new RentCarSelectCommonAddressFragment();
            Bundle bundle=new Bundle();
            bundle.putSerializable("DZDX",locationResponse);
            selectCommonAddressFragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.rent_car_common_address_layout,selectCommonAddressFragment).commit();
        }
        getCarHistory();
    }

    private void initWidget() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The business type is reset to "3" on every edit because initJumpData may have
                // left it at "1".
                request.setYwlx("3");
                request.setGjz(s.toString());
                // Two or more characters start a search; for example "a" keeps the history shown,
                // while "ab" hides it and queries. Falling back to one or zero characters empties
                // the result list and brings history back.
                if (s.length() > 1) {// 输入超过一个字符时搜索
                    setHistoryViewShow(false);
                    getRequestResult();
                } else {
                    searchPoiAdapter.refreshHistory(new ArrayList<RentCarSearchHistory>());
                    searchPoiContent.showContentView();
                    setHistoryViewShow(true);
                }
            }
        });
        history_listview=(ListViewForScrollView)historyView.findViewById(R.id.rentcar_list_view);
        // The last argument picks the adapter's mode: 0 here for history, 1 below for search
        // results.
        rentCarHistoryListAdapger=new RentcarSearchAdapter(null,getActivity(),0);
        history_listview.setAdapter(rentCarHistoryListAdapger);

        searchPoiContent = (ContentLayout) searchView.findViewById(R.id.rentcar_search_poi_fragment_content);
        // The result list is created in code and handed to ContentLayout, which can then swap it
        // for loading or message views.
        ListViewForScrollView searchList = new ListViewForScrollView(getActivity());
        searchPoiContent.init(searchList);
        searchPoiAdapter = new RentcarSearchAdapter(null, getActivity(), 1);
        searchList.setAdapter(searchPoiAdapter);
        setHistoryViewShow(true);
    }

    /**
     * 搜索数据
     */
    private void getRequestResult() {
        searchPoiContent.showContentView();
        // The loading animation is installed as the left compound drawable, so index 0 below is
        // that drawable. The cast depends on this resource being an animation drawable.
        refreshSearchDrawable(R.drawable.search_loading_anim);
        final AnimationDrawable animationDrawable = (AnimationDrawable) editText.getCompoundDrawables()[0];
        animationDrawable.start();
        HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {

            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                animationDrawable.stop();
                // On success the animation stops and the plain search icon returns. On failure
                // only the animation is stopped, so the loading drawable stays in place.
                refreshSearchDrawable(R.mipmap.icon_search);
                if (baseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
                    if (response.getDzjh() != null && !response.getDzjh().isEmpty()) {
                        // The current text is passed along with the results, which lets the
                        // adapter relate each entry to the typed keyword.
                        searchPoiAdapter.refreshHistory(calculateDistance(response.changeGet()),editText.getText().toString());
                    } else {
                        searchPoiAdapter.refreshHistory(new ArrayList<RentCarSearchHistory>());
                        // An empty result set clears the list and shows a message that repeats the
                        // keyword held in the shared request.
                        searchPoiContent.showInfoMessageNoAn("很抱歉未找到您输入的地标["+request.getGjz()+"]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
                    }
                }
            }

            @Override
            public void requestFail() {
                animationDrawable.stop();
            }
        });
    }

    /**
     * 计算距离
     */
    private ArrayList<RentCarSearchHistory> calculateDistance(ArrayList<RentCarSearchHistory> dzjh) {
        // Distances are only computed when a start place with both coordinates was passed in.
        // Otherwise the list comes back unchanged.
        if(cfddx!=null&& StringUtils.isNotBlank(cfddx.getGdlon())&&StringUtils.isNotBlank(cfddx.getGdlat())){
            if(dzjh!=null&&!dzjh.isEmpty()){
                for(RentCarSearchHistory item:dzjh){
                    // An item is measured only when it is in the same city as the start place and
                    // has both coordinates. Other items keep whatever distance they already had.
                    if(cfddx.getCsbh()!=null&&cfddx.getCsbh().equals(item.getCsbh())&&StringUtils.isNotBlank(item.getLon())&&StringUtils.isNotBlank(item.getLat())){
                        // Arguments go latitude then longitude for each point. The items are
                        // changed in place, and the same list object is returned.
                        item.setJl(RentCarLogic.getDistance1(Double.parseDouble(cfddx.getGdlat()),Double.parseDouble(cfddx.getGdlon()),Double.parseDouble(item.getLat()),Double.parseDouble(item.getLon())));
                    }
                }
            }
        }
        return dzjh;
    }

    /**
     * 切换历史记录与搜索结果的显示
     */
    private void setHistoryViewShow(boolean isShow) {
        if (isShow) {
            SetViewUtils.setVisible(historyView,true);
            SetViewUtils.setVisible(searchView,false);
        } else {
            SetViewUtils.setVisible(searchView,true);
            SetViewUtils.setVisible(historyView,false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_city_tv:
                Bundle bundle=new Bundle();
                Intent intent=new Intent(getActivity(),CityListActivity.class);
                // Hands the picker a mode value and a title. An empty CityContent is sent when no
                // city has been chosen yet, so the extra is never null.
                bundle.putInt("MODEL", 6);
                bundle.putString("TOPVIEW_TITLE", "选择城市");
                if(currentCity==null)
                    currentCity = new CityContent();
                bundle.putSerializable("CURRENT_CITY", currentCity);
                intent.putExtras(bundle);
                startActivityForResult(intent, RENTCAR_CITY_JUMP);
                break;
        }
    }

    private void initJumpData() {
        request.setYwlx("3");
        // The intent extra is tried first. If it is missing or has a blank city code, the cached
        // location is used instead.
        locationResponse= (Dzdx) getActivity().getIntent().getSerializableExtra("ZDDX");
        cfddx=(Dzdx)getActivity().getIntent().getSerializableExtra("cfddx");
        isShowCommonAddress=getActivity().getIntent().getBooleanExtra("isShowCommonAddress",true);
        if(locationResponse==null || StringUtils.isBlank(locationResponse.getCsbh()))
            locationResponse = SpecialCache.getInstance().getLoactionResponse();
        // A usable location fills the shared request's city code and coordinates and labels the
        // city button, with no network call.
        if(locationResponse!=null&&StringUtils.isNotBlank(locationResponse.getCsbh())){
            request.setCsbh(locationResponse.getCsbh());
            request.setJd(locationResponse.getLon());
            request.setWd(locationResponse.getLat());
            SetViewUtils.setView(search_city,locationResponse.getCsmc());
        }else {
            // Otherwise an empty Dzdx is assigned at once so later readers such as getCarHistory
            // do not meet null. A nearby-place lookup then runs with a fresh request that has no
            // keyword.
            locationResponse=new Dzdx();
            GetNearPlaceRequest  nearPlaceRequest=new GetNearPlaceRequest();
            // This changes the shared search request, not the lookup request. afterTextChanged
            // sets it back to "3" before any keyword search.
            request.setYwlx("1");
            HotelLogic.getNearPlace((BaseActivity) getActivity(), true, nearPlaceRequest, new HotelInter.LocationCallBack() {
                @Override
                public void loading() {

                }

                @Override
                public void requestSuccess(BaseResponse response) {
                    if(response instanceof GetNearPlaceResponse){
                        GetNearPlaceResponse  placeResponse=(GetNearPlaceResponse)response;
                        if(placeResponse.getDzjh()!=null&&!placeResponse.getDzjh().isEmpty()){
                            // The first returned place becomes the current location and supplies
                            // city code, coordinates and label.
                            locationResponse=placeResponse.getDzjh().get(0);
                            request.setCsbh(locationResponse.getCsbh());
                            request.setJd(locationResponse.getLon());
                            request.setWd(locationResponse.getLat());
                            SetViewUtils.setView(search_city,locationResponse.getCsmc());
                        }
                    }else{
                        // A response of another type falls back to a fixed city code and name with
                        // no coordinates. An empty result list changes nothing.
                        locationResponse=new Dzdx();
                        locationResponse.setCsbh("10458");
                        locationResponse.setCsmc("武汉");
                        request.setCsbh(locationResponse.getCsbh());
                        SetViewUtils.setView(search_city,locationResponse.getCsmc());
                    }
                }

                @Override
                public void requestFail() {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The result code is not checked here; any reply to the picker request that has data
            // and a city is applied.
            if (RENTCAR_CITY_JUMP==requestCode) {
                currentCity = (CityContent) data.getSerializableExtra("cityContent");
                if (currentCity != null) {
                    request.setCsbh(currentCity.getCityId());
                    // locationResponse is updated too, because getCarHistory reads its city code
                    // rather than the request's.
                    locationResponse.setCsbh(currentCity.getCityId());
                    locationResponse.setCsmc(currentCity.getCityName());
                    SetViewUtils.setView(search_city,currentCity.getCityName());
                    // The same two-character threshold as afterTextChanged decides whether to
                    // re-query for the new city or reload its history.
                    if (editText.length() > 1) {
                        setHistoryViewShow(false);
                        request.setCsbh(currentCity.getCityId());
                        getRequestResult();
                    } else {
                        setHistoryViewShow(true);
                        getCarHistory();
                    }
                }
            }
        }
    }

    /**
     * 获取历史
     */
    public void getCarHistory() {
        RentCarSearchHistory rentCarSearchHistory=new RentCarSearchHistory();
        // History is filtered by the current city code and a fixed model value of "2".
        rentCarSearchHistory.setCsbh(locationResponse.getCsbh());
        rentCarSearchHistory.setModel("2");
        ArrayList<RentCarSearchHistory> historyList=VeDbUtils.getCarPoiHistory(rentCarSearchHistory);
        if(historyList!=null&&!historyList.isEmpty()){
            rentCarHistoryListAdapger.refreshHistory(calculateDistance(historyList));
            // History is only visible when entries exist. An empty result hides the area even
            // though initWidget showed it.
            SetViewUtils.setVisible(historyView,true);
        }else{
            SetViewUtils.setVisible(historyView,false);
        }
    }

    private void refreshSearchDrawable(int resDrable) {
        Drawable drawable = getResources().getDrawable(resDrable);
        // setCompoundDrawables draws using the drawable's own bounds, so without this line the
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        editText.setCompoundDrawables(drawable, null, null, null);
    }
}
