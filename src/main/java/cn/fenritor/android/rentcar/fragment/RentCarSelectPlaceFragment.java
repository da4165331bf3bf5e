/*
 * Lets the user pick a pickup or drop-off place for a car rental. On creation, initJump reads the
 * hosting activity's intent to set the mode (tag) and a seed place, which fills locationResponse,
 * chooseCity and the city on nearPlaceRequest. If the seed has coordinates, mapMoveSearch fills
 * the nearby list. Typing more than one character switches to refreshShow and its separate search
 * list, and shortening the text hides that list and reruns the nearby search. Picking a city
 * through CityListActivity (request 103) updates the request and reruns whichever search fits the
 * text box. Both searches share one mutable nearPlaceRequest, so a field set for one search, such
 * as the text from setGjz, is still on it when the other runs.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.rentcar.adapter.RentCarSelectPlaceAdapter;
import cn.fenritor.android.rentcar.adapter.RentcarCollectPlaceDialogAdapter;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 租车选择上下车地点
 */
public class RentCarSelectPlaceFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Views bound by xUtils injection in onCreateView. They stay null until x.view().inject runs,
     * so nothing may touch them earlier.
     */
    @ViewInject(R.id.rentcar_select_place_currentcity_tv)
    TextView currentcity_tv;
    @ViewInject(R.id.rentcar_select_place_edit)
    ClearEditText editText;
    @ViewInject(R.id.rentcar_selectplace_list_layout)
    LinearLayout list_layout;
    @ViewInject(R.id.rentcar_selectplace_home_layout)
    LinearLayout home_layout;
    @ViewInject(R.id.rentcar_selectplace_company_layout)
    LinearLayout company_layout;
    @ViewInject(R.id.rentcar_selectplace_collect_layout)
    LinearLayout collect_layout;
    @ViewInject(R.id.rentcar_selectplace_horizon_layout)
    LinearLayout horizon_layout;
    /**
     * listView shows nearby places through bottomPoiAdapter, and search_listview shows text
     * results through searchAdapter. The code toggles their visibility so only one result view is
     * shown at a time.
     */
    @ViewInject(R.id.rentcar_selectplace_listview)
    ListView listView;
    @ViewInject(R.id.rentcar_selectplace_list_noinfo_layout)
    LinearLayout noinfo_layout;
    @ViewInject(R.id.rentcar_selectplace_list_search_listview)
    ListView  search_listview;
    /**
     * A single request object reused by mapMoveSearch, refreshShow and the city-change path. Each
     * of them writes the fields it needs before sending, and fields it does not write keep their
     * earlier values.
     */
    private GetNearPlaceRequest nearPlaceRequest=new GetNearPlaceRequest();
    CityContent chooseCity ;
    /**
     * Read from the intent extra "title" in initJump. A value of 0 selects the pickup hint and
     * uses depart; any other value selects the drop-off hint and prefers arrive.
     */
    int tag=0;
    public Dzdx depart;
    private Dzdx arrive;
    /**
     * The place whose lat/lon feed the nearby search. It is set from depart or arrive in initJump,
     * or from SpecialCache after a city change.
     */
    private Dzdx locationResponse;
    /**
     * Starts as the current date string, then initJump replaces it with the intent's "time" extra.
     * getStringExtra yields null when that extra is absent.
     */
    public String time=VeDate.getStringDate();
    private RentCarSelectPlaceAdapter bottomPoiAdapter;
    private RentCarSelectPlaceAdapter  searchAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.rentcar_selectplace_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // chooseCity must exist before initJump, which writes the seed city into it.
        chooseCity=new CityContent();
        // Runs before the adapters are built so they receive the tag from the intent rather than
        // the default 0.
        initJump();
        // Both adapters start with null data and are filled later by refreshHistory. The third
        // argument differs: 2 for the nearby list and 1 for the search list.
        bottomPoiAdapter=new RentCarSelectPlaceAdapter(null,getActivity(),2,tag);
        listView.setAdapter(bottomPoiAdapter);
        searchAdapter=new RentCarSelectPlaceAdapter(null,getActivity(),1,tag);
        search_listview.setAdapter(searchAdapter);
        // The nearby search runs only when the seed place has both a non-blank lat and a non-blank
        // lon. Without a seed, the list stays as initJump left it.
        if(locationResponse!=null&&StringUtils.isNotBlank(locationResponse.getLat())&&
                StringUtils.isNotBlank(locationResponse.getLon())){
            mapMoveSearch(Double.parseDouble(locationResponse.getLat()),
                    Double.parseDouble(locationResponse.getLon()));
        }
        home_layout.setOnClickListener(this);
        company_layout.setOnClickListener(this);
        collect_layout.setOnClickListener(this);
        currentcity_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), CityListActivity.class);
                Bundle bundle=new Bundle();
                // The city list opens with MODEL 2 and the current city. The same object is also
                // stored on the shared SpecialCache singleton as poiCity.
                bundle.putInt("MODEL", 2);
                bundle.putString("TOPVIEW_TITLE", "选择城市");
                bundle.putSerializable("CURRENT_CITY", chooseCity);
                SpecialCache.getInstance().poiCity = chooseCity;
                intent.putExtras(bundle);
                // The request code 103 is matched in onActivityResult.
                startActivityForResult(intent, 103);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the full text into the request and sets ywlx to "3", even when
                // no text search follows.
                nearPlaceRequest.setGjz(editText.getText().toString());
                nearPlaceRequest.setYwlx("3");
                // For example, "a" hides the search list and reruns the nearby search at
                // locationResponse, while "ab" runs refreshShow.
                if(s.length()>1){
                    refreshShow();
                }else {
                    search_listview.setVisibility(View.GONE);
                    if(locationResponse!=null&&StringUtils.isNotBlank(locationResponse.getLat())&&
                            StringUtils.isNotBlank(locationResponse.getLon())){
                        mapMoveSearch(Double.parseDouble(locationResponse.getLat()),
                                Double.parseDouble(locationResponse.getLon()));
                    }

                }
            }
        });


    }

    /**
     * 初始化赋值，包括传过来的地点信息的赋值
     */
    private void initJump(){
        // getIntExtra falls back to 0, so a missing extra behaves as pickup mode.
        tag=getActivity().getIntent().getIntExtra("title", 0);
        depart=(Dzdx)getActivity().getIntent().getSerializableExtra("NearLocationResponse");
        arrive=(Dzdx)getActivity().getIntent().getSerializableExtra("NearLocationResponse2");
        time=getActivity().getIntent().getStringExtra("time");
        // Pickup mode uses only depart. Drop-off mode uses arrive when present and otherwise falls
        // back to depart, so the drop-off search starts in the pickup city.
        if(tag==0){
            if(depart==null){
                // With no seed place the nearby list is hidden and the label asks for a city.
                // chooseCity stays empty and the request has no city until the user picks one.
                SetViewUtils.setVisible(list_layout,false);
                SetViewUtils.setView(currentcity_tv,"请选城市");
            }else {
                locationResponse=depart;
                chooseCity.setCityId(depart.getCsbh());
                chooseCity.setCityName(depart.getCsmc());
                nearPlaceRequest.setCsbh(depart.getCsbh());
                SetViewUtils.setView(currentcity_tv,chooseCity.getCityName());
            }
            editText.setHint("您在哪上车");
        }
        else {
            editText.setHint("您在哪下车");
            if(arrive==null){
                if(depart==null){
                    SetViewUtils.setVisible(list_layout,false);
                    SetViewUtils.setView(currentcity_tv,"请选城市");
                }else {
                    locationResponse=depart;
                    chooseCity.setCityId(depart.getCsbh());
                    chooseCity.setCityName(depart.getCsmc());
                    nearPlaceRequest.setCsbh(depart.getCsbh());
                    SetViewUtils.setView(currentcity_tv,chooseCity.getCityName());
                }
            }else {
                locationResponse=arrive;
                chooseCity.setCityId(arrive.getCsbh());
                chooseCity.setCityName(arrive.getCsmc());
                nearPlaceRequest.setCsbh(arrive.getCsbh());
                SetViewUtils.setView(currentcity_tv,chooseCity.getCityName());
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rentcar_selectplace_collect_layout:
                // Only the saved-places row opens anything. Taps on the home and company rows
                // reach the default branch.
                showCollectDialog();
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103:
                // A null result Intent ends handling. The result code itself is not examined.
                if (data == null) {
                    break;
                }
                 // The chosen city replaces chooseCity. That object is sent as CURRENT_CITY the
                 // next time the city list opens.
                 chooseCity= (CityContent) data.getSerializableExtra("cityContent");
                    if (chooseCity != null) {
                        SetViewUtils.setView(currentcity_tv,chooseCity.getCityName());
                        nearPlaceRequest.setCsbh(chooseCity.getCityId());
                                // The follow-up search depends on SpecialCache's location
                                // response. When that is null, only the label and the request city
                                // change.
                                Dzdx dzdx=SpecialCache.getInstance().getLoactionResponse();
                                if(dzdx!=null){
                                    // The cached place is adopted when there is no current place
                                    // or when its csbh differs. With the same csbh, the existing
                                    // place and its coordinates are kept.
                                    if(locationResponse==null||!locationResponse.getCsbh().equals(dzdx.getCsbh())) {
                                        locationResponse=SpecialCache.getInstance().getLoactionResponse();
                                    }
                                    // An empty trimmed box reruns the nearby search in the newly
                                    // resolved place. Otherwise the current text is searched again
                                    // with ywlx "3".
                                    if(TextUtils.isEmpty(editText.getTextTrim())){
                                        if(StringUtils.isNotBlank(locationResponse.getLat())&&
                                                StringUtils.isNotBlank(locationResponse.getLon())){
                                            mapMoveSearch(Double.parseDouble(locationResponse.getLat()),
                                                    Double.parseDouble(locationResponse.getLon()));
                                        }
                                    }
                                    else {
                                        nearPlaceRequest.setGjz(editText.getText().toString());
                                        nearPlaceRequest.setYwlx("3");
                                        refreshShow();
                                    }
                                }
                        }
                        break;
            default:
                break;
            }
    }

    private void showCollectDialog(){
        // Builds a bottom sheet listing places stored through VeDbUtils. It is closed by tapping
        // outside or by the dismiss image.
        final CustomDialog dialog=new CustomDialog(getActivity());
        View view=View.inflate(getActivity(), R.layout.rentcar_collect_place_dialog,null);
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setDialogHeight(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
        LinearLayout noinfo_layout= (LinearLayout) view.findViewById(R.id.rentcar_collect_place_dialog_noinfo_layout);
        ImageView delete_img= (ImageView) view.findViewById(R.id.rentcar_collect_place_dialog_dismiss_img);
        ListView listView= (ListView) view.findViewById(R.id.rentcar_collect_place_dialog_listview);
        RentcarCollectPlaceDialogAdapter adapter=new RentcarCollectPlaceDialogAdapter(getActivity());
        listView.setAdapter(adapter);
        // A null or empty result hides the list and shows the no-info view. Otherwise the adapter
        // receives the whole list.
        ArrayList<RentCarSearchHistory> list= VeDbUtils.getRentcarSave();
        if(list==null||list.isEmpty()){
            SetViewUtils.setVisible(listView,false);
            SetViewUtils.setVisible(noinfo_layout,true);
        }else {
            SetViewUtils.setVisible(listView,true);
            SetViewUtils.setVisible(noinfo_layout,false);
            adapter.refreshAdapter(list);
        }
        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     *
     * 描述 根据经纬度搜索周边地点
     */

    private void mapMoveSearch(double lat,double lng){
        // Longitude goes to setJd and latitude to setWd. For example, mapMoveSearch(39.9, 116.4)
        // sends Jd "116.4" and Wd "39.9", with ywlx "2".
        nearPlaceRequest.setJd(String.valueOf(lng));
        nearPlaceRequest.setWd(String.valueOf(lat));
        nearPlaceRequest.setYwlx("2");
        HotelLogic.getNearPlace(getActivity(), nearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void requestFail() {
                // On failure all three views are hidden, including the no-info view. refreshShow
                // instead shows the no-info view when it fails.
                noinfo_layout.setVisibility(View.GONE);
                list_layout.setVisibility(View.GONE);
                search_listview.setVisibility(View.GONE);
            }

            @Override
            public void loading() {

            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                // A response of any other type is ignored, and the views keep their previous
                // state.
                if(baseResponse!=null&&baseResponse instanceof GetNearPlaceResponse){
                    GetNearPlaceResponse response= (GetNearPlaceResponse) baseResponse;
                    List<Dzdx> dzjh=response.getDzjh();
                    if(dzjh==null||dzjh.isEmpty()){
                        // An empty result hides everything here, whereas refreshShow shows the
                        // no-info view for the same case.
                        noinfo_layout.setVisibility(View.GONE);
                        list_layout.setVisibility(View.GONE);
                        search_listview.setVisibility(View.GONE);
                    }
                    else {
                        noinfo_layout.setVisibility(View.GONE);
                        list_layout.setVisibility(View.VISIBLE);
                        Dzdx current=dzjh.get(0);
                        StringBuilder sb_add=new StringBuilder();
                        sb_add.append(current.getDz());
                        sb_add.append(current.getDbm());
                        try{
                            Double.parseDouble(current.getGdlat());
                            Double.parseDouble(current.getGdlon());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        ArrayList<RentCarSearchHistory> searchData = new ArrayList<>();
                        // Every result is converted, so a single place is shown as well.
                        if (dzjh.size() > 0) {
                            for (int i = 0; i < dzjh.size(); i++) {
                                searchData.add(dzjh.get(i).changeToRent());
                            }
                        }
                        // The one-argument refreshHistory is used for the nearby list, while the
                        // search list also receives the typed text.
                        bottomPoiAdapter.refreshHistory(searchData);

                    }
                }
            }
        });



    }

    private void refreshShow(){
        // The caller must have set gjz and ywlx "3" on the shared request before this runs, as
        // afterTextChanged and the city-change path do.
        SearchLogic.refreshLocaCity(getActivity(), nearPlaceRequest, true, new HotelInter.LocationCallBack() {
            @Override
            public void requestFail() {
                    // A failed text search shows the no-info view and hides both lists.
                    noinfo_layout.setVisibility(View.VISIBLE);
                    list_layout.setVisibility(View.GONE);
                    search_listview.setVisibility(View.GONE);
            }

         @Override
         public void loading() {

         }

         @Override
         public void requestSuccess(BaseResponse baseResponse) {
             if(baseResponse!=null&&baseResponse instanceof GetNearPlaceResponse){
                 GetNearPlaceResponse response= (GetNearPlaceResponse) baseResponse;
                 List<Dzdx> dzjh=response.getDzjh();
                 ArrayList<RentCarSearchHistory> searchData = new ArrayList<>();
                 if(dzjh==null||dzjh.isEmpty()){
                     noinfo_layout.setVisibility(View.VISIBLE);
                     list_layout.setVisibility(View.GONE);
                     search_listview.setVisibility(View.GONE);
                 }
                 else {
                     noinfo_layout.setVisibility(View.GONE);
                     // The nearby list is hidden while text results are shown. It returns when the
                     // text drops to one character or fewer and mapMoveSearch succeeds.
                     list_layout.setVisibility(View.GONE);
                     search_listview.setVisibility(View.VISIBLE);

                     for (Dzdx item : dzjh) {
                         searchData.add(item.changeToRent());
                     }
                     // The text that produced these results is passed together with them.
                     searchAdapter.refreshHistory(searchData, nearPlaceRequest.getGjz());


                 }
             }
         }
     });



    }
}
