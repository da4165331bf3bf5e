/*
 * Loads hot travel themes from the server as soon as the view is created and shows them in a grid
 * through ThemeTravelHotThemeAdapter; refreshView lets a caller replace the grid contents
 * directly.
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
import cn.fenritor.android.travel.adapter.ThemeTravelHotThemeAdapter;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.request.TravelGetHotThemeRequest;
import cn.fenritor.android.travel.response.TravelGetHotThemeResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * app旅游首页热点主题
 *
 */

public class TravelHotThemeFragment extends BaseFragment{
    ScrollViewForGridView gridView;
    /**
     * Built in initData and then read by getHotTheme, so it must exist before the request is sent.
     */
    TravelGetHotThemeRequest hotThemeRequest;

    ThemeTravelHotThemeAdapter adapter;

    private final String[] themes = new String[]{"滑雪","自然探索","潜水","高尔夫","禅修养生","体检","健康理疗","查看全部"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.travel_hot_theme_fragment, container,false);
        gridView = (ScrollViewForGridView)v.findViewById(R.id.travel_hot_theme_gridview);
        adapter = new ThemeTravelHotThemeAdapter(getActivity());
        gridView.setAdapter(adapter);
        // The request starts on every view creation, so when the view is rebuilt the themes are
        // loaded again.
        initData();
        return v;
    }


    /**
     * Lets a host push themes without a request; the adapter must already exist, so this only
     * works after onCreateView.
     */
    public void refreshView(ArrayList<HotTheme> lists){
        adapter.refreshData(lists);
    }

    /**
     * Asks for the first seven themes (offset 0, count 7) and sends the request right away.
     */
    private void initData() {
        hotThemeRequest = new TravelGetHotThemeRequest();
        hotThemeRequest.setStart(0);
        hotThemeRequest.setCount(7);
        getHotTheme();
    }

    private void getHotTheme() {
        new ProgressDialog(getActivity()).startNetWork( new RequestForJson(VeApplication.getAppTravelType()).getHotTheme(hotThemeRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){

            @Override
            public String onSuccess(String json) {
                TravelGetHotThemeResponse response = PraseUtils.parseJson(json, TravelGetHotThemeResponse.class);
                // An unsuccessful reply, like a network failure, leaves the grid as it was.
                if(response.isSuccess()){
                    adapter.refreshData(response.getZtjh());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog mPDialog) {

            }
        });
    }
}
