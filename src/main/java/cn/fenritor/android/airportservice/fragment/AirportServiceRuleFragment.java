/*
 * Shows a list of AirportServiceRule entries in a list view that sits inside a scroll view.
 * onCreateView reads TYPE and RULES from the arguments and fills a new adapter with them. Later
 * lists arrive through refreshView, which replaces the adapter's data.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.airportservice.adapter.AirportServiceRuleAdapter;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class AirportServiceRuleFragment extends BaseFragment{
    ArrayList<AirportServiceRule> rules;
    ListViewForScrollView listView;
    /**
     * Defaults to 2 and can be overridden by the TYPE argument. It is passed to the adapter once,
     * when the view is created.
     */
    int type=2;
    AirportServiceRuleAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = (ListViewForScrollView) inflater.inflate(R.layout.airport_service_rule_fragment, container, false);
        Bundle bundle = getArguments();
        if(bundle != null){
            type = bundle.getInt("TYPE",2);
            rules =(ArrayList<AirportServiceRule>) bundle.getSerializable("RULES");
        }
        // The adapter starts empty and exists only once onCreateView has run, so refreshView needs
        // the view to be created first.
        adapter = new AirportServiceRuleAdapter(getActivity(), new ArrayList<AirportServiceRule>(),type);
        listView.setAdapter(adapter);
        if(rules!=null) {
            adapter.refreshData(rules);
        }
      return listView;
    }
    public void refreshView(ArrayList<AirportServiceRule> rules){
        // A null list is ignored, so the current rows stay as they are.
        if(rules!=null) {
            adapter.refreshData(rules);
        }
    }
    /**
     * Shows a fixed two-entry list, a usage rule and then a cancellation rule, through
     * refreshView.
     */
    public void initListData(){
        ArrayList<AirportServiceRule> arrayList = new ArrayList<>();
        AirportServiceRule airportServiceRule = new AirportServiceRule();
        airportServiceRule.setGzlxmc("使用规则");
        airportServiceRule.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
        arrayList.add(airportServiceRule);
        AirportServiceRule  rule = new AirportServiceRule();
        rule.setGzlxmc("取消规则");
        rule.setGzsm("起飞时间前(含)5.0小时免费取消;\n5.0小时至起飞时间收取50.0%;\n超过起飞时间收取100.0%");
        arrayList.add(rule);
        refreshView(arrayList);
    }
    public void setViewIsShow(boolean isShow) {
        AnimatorUtils.animateForVisableOrGone(listView,isShow,null);
    }
    /**
     * View.isShown is true only when the list and every one of its ancestors are visible.
     */
    public boolean isViewShow(){
        return listView.isShown();
    }
}
