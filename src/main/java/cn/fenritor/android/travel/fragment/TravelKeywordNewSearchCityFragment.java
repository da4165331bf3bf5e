/*
 * Shows hot travel destinations under up to four category tabs, loading one category from the
 * server at a time. Cities passed in under the "CITYS" argument are marked checked and stored in
 * the TravelCache singleton. After each response, refreshView marks the response cities with a
 * matching getRmbh as checked. Tapping a tab records it in current, restyles the tabs and requests
 * that tab's category. The result fills a grid for the "周边" tab, and for any other tab it is
 * grouped by category name into a pinned-header list. The last response is kept in a field that
 * refreshView and loadData read, so they only work after a successful request.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelDestinationRecommendAdapter;
import cn.fenritor.android.travel.adapter.TravelKeywordSurroundCityAdapter;
import cn.fenritor.android.travel.entity.HotDestinationData;
import cn.fenritor.android.travel.entity.TravelKeywordCitySeperateinfos;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.entity.TravelKeywordHotSeperateinfos;
import cn.fenritor.android.travel.request.TravelKeywordNewSearchRequest;
import cn.fenritor.android.travel.response.TravelKeywordNewSearchResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 热门目的地
 */
public class TravelKeywordNewSearchCityFragment extends BaseFragment implements View.OnClickListener{
    @ViewInject(R.id.travel_keyword_first_tv)//周边 或  国内或频道名称
    TextView first_tv;
    @ViewInject(R.id.travel_keyword_second_tv)
    TextView second_tv;
    @ViewInject(R.id.travel_keyword_third_tv)
    TextView third_tv;
    @ViewInject(R.id.travel_keyword_four_tv)
    TextView four_tv;
    @ViewInject(R.id.travel_keyword_surround_layout)
    LinearLayout surround_layout;
    @ViewInject(R.id.travel_keyword_other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.travel_keyword_other_listview)
    PinnedHeaderListView other_listview;

    @ViewInject(R.id.travel_keyword_surround_gridview)//周边网格
    ScrollViewForGridView gridview;


    /**
     * Grouped sections built by initOtherData, one per category name, which are handed to
     * otherCityAdapter.
     */
    ArrayList<HotDestinationData> hotDestinationDatas;
    ArrayList<TravelKeywordHotCityinfos> domesticDatas;

    /**
     * Maps each category name to its cities. It stays null until a non-surround tab is first shown
     * and is rebuilt from scratch on every loadData call.
     */
    HashMap<String,ArrayList<TravelKeywordHotCityinfos>> map=null;
    TravelDestinationRecommendAdapter otherCityAdapter;
    TravelKeywordSurroundCityAdapter surroundCityAdapter;

    TravelKeywordNewSearchRequest request;
    /**
     * Last parsed server response; refreshView and loadData read its getMddfljh() list, so both
     * depend on an earlier onSuccess having filled it.
     */
    TravelKeywordNewSearchResponse response;

    @Override
    @Nullable public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_keyword_newsearch_city_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Previously selected cities come from the fragment arguments; each is flagged checked and
        // the list replaces TravelCache's list, which refreshView later compares against.
        ArrayList<TravelKeywordHotCityinfos> citys = (ArrayList<TravelKeywordHotCityinfos>) getArguments().getSerializable("CITYS");
        if(citys!=null&&!citys.isEmpty()){
            for(int i=0;i<citys.size();i++){
                citys.get(i).setCheck(true);
            }
            TravelCache.getInstance().list=citys;
        }
        // Both adapters start empty and are filled only when a response arrives.
        surroundCityAdapter = new TravelKeywordSurroundCityAdapter(getActivity(), new ArrayList<>());
        gridview.setAdapter(surroundCityAdapter);

        otherCityAdapter = new TravelDestinationRecommendAdapter(getActivity());
        other_listview.setAdapter(otherCityAdapter);

        request = new TravelKeywordNewSearchRequest();
        // Fixed request parameters reused by every later call; getHotDestination only changes
        // rmflid per tab.
        request.setCfcs("10458");
        request.setLx("D");
        // Loads tab index 0 with category id "1", matching the starting value 1 of current.
        getHotDestination(0,"1");

        first_tv.setOnClickListener(this);
        second_tv.setOnClickListener(this);
        third_tv.setOnClickListener(this);
        four_tv.setOnClickListener(this);
    }


    /**
     * Requests category rmflid and shows tab i of the result. The request object is shared, so
     * setRmflid also changes it for later calls. A failure, an unsuccessful response or an empty
     * category list hides both content layouts.
     */
    public void getHotDestination(final int i, String rmflid){
        request.setRmflid(rmflid);
        new ProgressDialog(getActivity()).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).HotDestinations(request.toXML())
                ,new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override public String onSuccess(String json) {
                        // The parsed result replaces the response field before any view update, so
                        // refreshView and loadData see this category's data.
                        response = PraseUtils.parseJson(json,TravelKeywordNewSearchResponse.class);
                        if(response.isSuccess()){
                            if(response.getRmflList()!=null&&!response.getRmflList().isEmpty()){
                                // Filtered copy without "省内": for example, server names [周边, 省内,
                                // A, B] become [周边, A, B], so index 2 then picks B.
                                List<TravelKeywordHotSeperateinfos> rmflList=new ArrayList<>();
                                for(int j=0;j<response.getRmflList().size();j++){
                                    if(!"省内".equals(response.getRmflList().get(j).getMc())) {//跳过"省内"
                                        rmflList.add(response.getRmflList().get(j));
                                    }
                                }
                                refreshTopLayout(rmflList);
                                // The index i refers to the filtered list, with "省内" removed, so
                                // it matches the tab order set by refreshTopLayout. If fewer
                                // entries come back than the tab that was tapped, both layouts are hidden.
                                if(i<rmflList.size()) {
                                    // The tab counts as the surround tab when its filtered entry
                                    // is named "周边". The same i is then used as an index into
                                    // getMddfljh() in refreshView.
                                    refreshView("周边".equals(rmflList.get(i).getMc()),i);//包含周边
                                }else{
                                    //都隐藏
                                    SetViewUtils.setVisible(other_layout,false);
                                    SetViewUtils.setVisible(surround_layout,false);
                                }
                            }else{
                                //都隐藏
                                SetViewUtils.setVisible(other_layout,false);
                                SetViewUtils.setVisible(surround_layout,false);
                            }
                        }else{
                            //都隐藏
                            SetViewUtils.setVisible(other_layout,false);
                            SetViewUtils.setVisible(surround_layout,false);
                        }
                        return null;
                    }

                    @Override public void onFailure(HttpException error, String msg, ProgressDialog intence) {
                        //都隐藏
                        SetViewUtils.setVisible(other_layout,false);
                        SetViewUtils.setVisible(surround_layout,false);
                    }
                });
    }

    /**
     * Writes names to the first three tabs and writes the fourth only when the list has more than
     * three entries; otherwise four_tv keeps its earlier text. refreshBackground runs first so the
     * highlight follows current.
     */
    private void refreshTopLayout(List<TravelKeywordHotSeperateinfos> rmflList) {
        if (rmflList==null||rmflList.isEmpty()) {
            return;
        }
        refreshBackground();
        SetViewUtils.setView(first_tv,rmflList.get(0).getMc());
        SetViewUtils.setView(second_tv,rmflList.get(1).getMc());
        SetViewUtils.setView(third_tv,rmflList.get(2).getMc());
        if(rmflList.size()>3) {
            SetViewUtils.setView(four_tv,rmflList.get(3).getMc());
        }
    }

    /**
     * Flattens every category's cities into domesticDatas and groups them by category name
     * (getFlmc) into map, then builds the list sections. Categories sharing a name merge: two
     * categories both named X with 3 and 2 cities give X mapped to 5 cities.
     */
    private void loadData() {
        domesticDatas=new ArrayList<>();
        map=new HashMap<>();
        for (int j=0;j<response.getMddfljh().size();j++) {
            List<TravelKeywordHotCityinfos> domesticDatas2 = response.getMddfljh().get(j).getRmmddjh();
            domesticDatas.addAll(domesticDatas2);
            String firstLetter = response.getMddfljh().get(j).getFlmc();//分类名称，例如国内热门
            for (int i = 0; i < domesticDatas2.size(); i++) {
                TravelKeywordHotCityinfos hotDestinationRecommend = domesticDatas2.get(i);
                ArrayList<TravelKeywordHotCityinfos> mapItemList = map.get(firstLetter);
                if (mapItemList==null) {
                    mapItemList = new ArrayList<>();
                    mapItemList.add(hotDestinationRecommend);
                }else {
                    mapItemList.add(hotDestinationRecommend);
                }
                // Putting the list back after each city keeps a freshly created list in the map;
                // for an existing key it stores the same list again.
                map.put(firstLetter, mapItemList);
            }
        }
        initOtherData();
    }

    /**
     * 按分类名称分组，刷新列表
     */
    private void initOtherData() {
        // Section order follows HashMap key iteration order, not the order of the server's
        // categories.
        Set<String> set = map.keySet() ;
        Iterator<String> iterator = set.iterator();
        ArrayList<String> firstLetters = new ArrayList<String>();
        while (iterator.hasNext()) {
            firstLetters.add(iterator.next()) ;
        }
        //每个分类单独作为集合，对数据进行分组处理
        hotDestinationDatas = new ArrayList<HotDestinationData>();
        for (int i=0;i<firstLetters.size();i++) {
            String firstLetter = firstLetters.get(i);
            // Each section holds the very list stored in map for that name.
            HotDestinationData hotDestinationData = new HotDestinationData(firstLetter, map.get(firstLetter));
            hotDestinationDatas.add(hotDestinationData);
        }
        otherCityAdapter.refreshData(hotDestinationDatas);
    }

    /**
     * First marks as checked every response city whose getRmbh equals that of a cached city, by a
     * full nested scan over categories, their cities and the cached cities. Then it shows the grid
     * or the list. position selects the category in getMddfljh() for the grid.
     */
    public void refreshView(boolean isSurround, int position) {
        ArrayList<TravelKeywordHotCityinfos> citys = TravelCache.getInstance().list;
        if(citys!=null&&!citys.isEmpty()){
            for (int i=0;i<response.getMddfljh().size();i++) {
                List<TravelKeywordHotCityinfos> cityinfoses = response.getMddfljh().get(i).getRmmddjh();
                for(int j=0;j<cityinfoses.size();j++){
                    for(int k=0;k<citys.size();k++){
                        if(citys.get(k).getRmbh().equals(cityinfoses.get(j).getRmbh())){
                            cityinfoses.get(j).setCheck(true);
                        }
                    }
                }
            }
        }
        if(isSurround){
            //展示周边  隐藏其他
            SetViewUtils.setVisible(surround_layout,true);
            SetViewUtils.setVisible(other_layout,false);
            // Only the category at position goes to the grid, while the list view below receives
            // all categories.
            surroundCityAdapter.refreshData(response.getMddfljh().get(position).getRmmddjh());
        }else{
            //展示其他 隐藏周边
            SetViewUtils.setVisible(other_layout,true);
            SetViewUtils.setVisible(surround_layout,false);
           loadData();
        }
    }


    /**
     * Selected tab, 1 to 4. refreshBackground reads it, and each click passes current-1 as the tab
     * index.
     */
    int current=1;
    /**
     * The tabs map to fixed category ids 1, 3, 4 and 5, whatever names refreshTopLayout has
     * written on them.
     */
    @Override public void onClick(final View v) {
        switch (v.getId()){
            case R.id.travel_keyword_first_tv:
                current=1;
                refreshBackground();
                getHotDestination(current-1,"1");
                break;
            case R.id.travel_keyword_second_tv:
                current=2;
                refreshBackground();
                getHotDestination(current-1,"3");
                break;
            case R.id.travel_keyword_third_tv:
                current=3;
                refreshBackground();
                getHotDestination(current-1,"4");
                break;
            case R.id.travel_keyword_four_tv:
                current=4;
                refreshBackground();
                getHotDestination(current-1,"5");
                break;
        }
    }

    /**
     * Gives the tab at current white text and a selected background, and the others pale black
     * text and unselected backgrounds. The first and last tabs use their own edge drawables. A
     * value outside 1 to 4 leaves the styles unchanged.
     */
    private void refreshBackground() {
        if(current==1){
            first_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
            first_tv.setBackgroundResource(R.drawable.travel_select_bg);
            second_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            second_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            third_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            third_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            four_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            four_tv.setBackgroundResource(R.drawable.travel_unselect_last_bg);
        }else if(current==2){
            first_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            first_tv.setBackgroundResource(R.drawable.travel_unselect_bg);
            second_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
            second_tv.setBackgroundResource(R.drawable.travel_select_middle_bg);
            third_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            third_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            four_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            four_tv.setBackgroundResource(R.drawable.travel_unselect_last_bg);
        }else if(current==3){
            first_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            first_tv.setBackgroundResource(R.drawable.travel_unselect_bg);
            second_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            second_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            third_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
            third_tv.setBackgroundResource(R.drawable.travel_select_middle_bg);
            four_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            four_tv.setBackgroundResource(R.drawable.travel_unselect_last_bg);
        }else if(current==4){
            first_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            first_tv.setBackgroundResource(R.drawable.travel_unselect_bg);
            second_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            second_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            third_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            third_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            four_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
            four_tv.setBackgroundResource(R.drawable.travel_select_last_bg);
        }
    }
}
