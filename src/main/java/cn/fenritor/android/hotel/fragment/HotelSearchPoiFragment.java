/*
 * Hotel landmark search panel that switches between a history list read from the local database
 * and a live list fetched by keyword. The edit box drives it: each text change copies the
 * destination city and the keyword into one shared request object, then picks a mode for
 * refreshShow. Mode 1 loads the stored history for the cached city; mode 2 sends the request and
 * fills the result list. While a request is out, a loading animation replaces the search icon, and
 * a query counter lets only the newest reply update the list, the icon and the messages.
 */
package cn.fenritor.android.hotel.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.adapter.HotelPOIAdapter;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class HotelSearchPoiFragment extends BaseFragment {
    private ClearEditText editview;
    private ContentErrorLayout history_content;
    private HotelPOIAdapter poiAdapter;
    private ContentLayout poi_content;
    private HotelPOIAdapter hisAdapter;
    /**
     * One request object is reused for every search; refreshRequestData overwrites its city and
     * keyword before each mode choice.
     */
    GetNearPlaceRequest request = new GetNearPlaceRequest();
    /** How many queries have been sent; only the answer to the last one is shown. */
    private int queries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        request.setYwlx("3");
        View view = inflater.inflate(R.layout.hotel_search_poi_fragment_layout, container, false);
        editview = (ClearEditText) view.findViewById(R.id.hotel_search_poi_fragment_editview);
        history_content = (ContentErrorLayout) view.findViewById(R.id.hotel_search_poi_fragment_history_content);
        poi_content = (ContentLayout) view.findViewById(R.id.hotel_search_poi_fragment_poi_content);
        ListView hisListView = new ListView(getActivity());
        history_content.init(hisListView, 0);
        hisAdapter = new HotelPOIAdapter(getActivity());
        hisListView.setAdapter(hisAdapter);

        ListView poiListView = new ListView(getActivity());
        poi_content.init(poiListView);
        poiAdapter = new HotelPOIAdapter(getActivity());
        poiListView.setAdapter(poiAdapter);

        refreshSearchDrawable(R.mipmap.icon_search);
        editview.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshRequestData();
                // Two or more characters search remotely and an empty box shows history; a single
                // character matches neither branch, so the current list stays while the request
                // still takes the one-character keyword.
                if(s.length() > 1){
                    refreshShow(2);
                }else if (s.length() == 0){
                    refreshShow(1);
                }
            }
        });
        // A landmark already chosen in the cached search is put back into the box; otherwise
        // history is shown straight away.
        HotelPoi poi = HotelCache.getInstance().getCacheSearch().getPoi();
        if (poi != null){
            SetViewUtils.setView(editview, poi.getPnm());
        }else{
            refreshShow(1);
        }
        return view;
    }
    private void refreshSearchDrawable(int resDrable) {
        Drawable drawable = getResources().getDrawable(resDrable);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        editview.setCompoundDrawables(drawable, null, null, null);
    }
    /**
     * Mode 1 shows history and mode 2 remote results; any other value hides both lists.
     */
    public void refreshShow(int model) {
        SetViewUtils.setVisible(history_content, 1 == model);
        SetViewUtils.setVisible(poi_content, 2 == model);
        if (1 == model){
            history_content.setSuccessViewShow();
            HotelPoi poiQuery = new HotelPoi();
            poiQuery.setCsbh(HotelCache.getInstance().getCacheSearch().getDesCityId());
            ArrayList<HotelPoi> historys = VeDbUtils.searchPoiBy(poiQuery);
            if (historys.isEmpty()){
                history_content.setFailViewShowMesage("暂无历史记录");
            }else{
                hisAdapter.refresh(historys);
            }
        }else if (2 == model){
            refreshSearchDrawable(R.drawable.search_loading_anim);
            // The cast holds only while search_loading_anim is an animation drawable; the captured
            // reference lets this request's callbacks stop the animation it started.
            final AnimationDrawable animationDrawable = (AnimationDrawable) editview.getCompoundDrawables()[0];
            animationDrawable.start();
            poi_content.showContentView();
            // Each keystroke past one character fires a new request; a reply to an earlier one,
            // arriving late, is dropped.
            final int query = ++queries;
            HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {
                @Override
                public void loading() {

                }

                @Override
                public void requestSuccess(BaseResponse baseResponse) {
                    // Stopping comes before the staleness check, so an outdated reply still stops
                    // its own animation, but only the newest reply restores the plain search icon.
                    animationDrawable.stop();
                    // Example: "ab" sends query 1 and "abc" sends query 2; a reply to query 1
                    // landing afterwards finds 1 not equal to 2 and returns.
                    if (query != queries) {
                        return;
                    }
                    refreshSearchDrawable(R.mipmap.icon_search);
                    // A reply of any other type only restores the icon and leaves the list as it
                    // was.
                    if (baseResponse instanceof GetNearPlaceResponse){
                        GetNearPlaceResponse response = (GetNearPlaceResponse)baseResponse;
                        // A missing or empty landmark list clears the old results, then shows the
                        // not-found message quoting the keyword held by the shared request.
                        if (response.getDzjh() == null || response.getDzjh().isEmpty()){
                            poiAdapter.refresh(new ArrayList<HotelPoi>());
                            poi_content.showInfoMessageNoAn("很抱歉未找到您输入的地标["+request.getGjz()+"]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
                        }else{
                            poiAdapter.refresh(response.formatData());
                        }
                    }
                }

                @Override
                public void requestFail() {
                    animationDrawable.stop();
                    if (query != queries) {
                        return;
                    }
                    refreshSearchDrawable(R.mipmap.icon_search);
                    poi_content.showErrorMessage(getString(R.string.interneterror));
                }
            });
        }
    }
    private void refreshRequestData() {
        request.setCsbh(HotelCache.getInstance().getCacheSearch().getDesCityId());
        request.setGjz(editview.getText().toString());
    }
}
