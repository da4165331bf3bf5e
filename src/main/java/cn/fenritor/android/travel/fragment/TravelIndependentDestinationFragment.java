/*
 * Shows recommended destinations grouped into categories, all returned by one request sent when
 * the view is created, each category with its own icon and destination list. On success the reply
 * is kept in destinationResponse. The horizontal tab bar is then built from the first four
 * categories, and the grid shows the destinations of the selected category. Tapping a tab re-reads
 * the stored reply without another request, so tab handling relies on that request having
 * succeeded first.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.travel.adapter.TravelIndependentDestinationAdapter;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelSearchCommendDestinationRequest;
import cn.fenritor.android.travel.response.TravelSearchCommendDestinationResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * app旅游首页独立成行目的地
 *
 */

public class TravelIndependentDestinationFragment extends BaseFragment{
    ScrollViewForGridView gridView;
    HorizontalScrollToolButtom toolButton;
    TravelSearchCommendDestinationRequest destinationRequest;
    /**
     * Holds the latest reply; initToolButton and refreshHotDestinationRecommendData read
     * categories from it, so neither may run before the request returns.
     */
    TravelSearchCommendDestinationResponse destinationResponse;
    ArrayList<HotDestinationRecommend> list;

    TravelIndependentDestinationAdapter adapter;

    /**
     * Four tab slots; its length bounds the icon loop, matching the four labels.
     */
    private final String[] toolbuttons = new String[]{"热门","出境长线","亚洲","国内"};
    private final String[] destinations = new String[]{"三亚","厦门","香港","台湾","日本","韩国","新加坡","泰国","普吉岛","巴厘岛","毛里求斯","马尔代夫"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.travel_independent_destination_fragment, container,false);
        toolButton = (HorizontalScrollToolButtom)v.findViewById(R.id.travel_Independent_destination_toolbutton);
        gridView = (ScrollViewForGridView)v.findViewById(R.id.travel_Independent_destination_gridview);
        adapter = new TravelIndependentDestinationAdapter(getActivity());
        gridView.setAdapter(adapter);
        destinationRequest = new TravelSearchCommendDestinationRequest();
        destinationRequest.setStart(0);
        // Integer.MAX_VALUE as the count asks the server for all destinations in one page.
        destinationRequest.setCount(Integer.MAX_VALUE);
        getHotDestination();
        return v;
    }

    private void initToolButton() {
        List<String> lists = new ArrayList<>();
        // Labels come from the first four categories and icons from the first toolbuttons.length
        // (also four), so each tab gets the name and icon at the same index.
        for (int i=0;i<4;i++){
            lists.add(destinationResponse.getMddfljh().get(i).getFlmc());
        }
        List<String> urls = new ArrayList<>();
        for (int i =0;i<toolbuttons.length;i++){
            urls.add(destinationResponse.getMddfljh().get(i).getFltb());
        }
        toolButton.initToolButtonLeftWebPicture(lists,urls, new HorizontalScrollToolButtom.OnClickItem() {
            @Override
            public void onClick(int oldPos, int currPos) {
                // The tapped tab is restyled with the white and light grey colors, and the grid
                // then reloads the category at that same index.
                toolButton.setItemBackground(R.color.white,R.color.light_grey_bg,currPos);
                refreshHotDestinationRecommendData(currPos);
            }
        });
        // Starts on tab 0: it is selected, styled like a tapped tab and its destinations are
        // loaded, with the separator line hidden.
        toolButton.setCurrentItem(0);
        toolButton.setLineShow(false);
        toolButton.setItemBackground(R.color.white,R.color.light_grey_bg,toolButton.getCurrentPosition());
        refreshHotDestinationRecommendData(0);
    }

    private void initData(){
        list = new ArrayList<>();
        for (int i=0;i<destinations.length;i++){
            HotDestinationRecommend recommend = new HotDestinationRecommend();
            recommend.setRmmc(destinations[i]);
            list.add(recommend);
        }
        adapter.refreshData(list);
    }

    /**
     * 刷新热门推荐目的地
     */
    private void refreshHotDestinationRecommendData(int position){
        list = new ArrayList<>();
        // The tab position indexes mddfljh directly, so position 2 shows the destinations of the
        // third category.
        ArrayList<HotDestinationRecommend> destinationRecommends = destinationResponse.getMddfljh().get(position).getRmmddjh();
        // The category's list is passed through TravelLogic.interceptHotDestinationData with 12
        // and false before it replaces the adapter data.
        list = TravelLogic.interceptHotDestinationData(12,false,destinationRecommends);
        adapter.refreshData(list);
    }


    private void getHotDestination() {
        new ProgressDialog(getActivity()).startNetWork( new RequestForJson(VeApplication.getAppTravelType()).searchCommendDestination(destinationRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){

            @Override
            public String onSuccess(String json) {
                // The reply is stored even when unsuccessful, but the tabs are built only on
                // success; otherwise, as on a network failure, the tab bar and grid stay as they
                // were.
                destinationResponse = PraseUtils.parseJson(json, TravelSearchCommendDestinationResponse.class);
                if(destinationResponse.isSuccess()){
                    initToolButton();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog mPDialog) {

            }
        });
    }
}
