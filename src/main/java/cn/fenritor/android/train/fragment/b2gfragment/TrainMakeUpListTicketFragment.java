/*
 * Shows a non-refreshable list of trains from a TrainListResponse passed in the arguments,
 * narrowed to one seat class. initData reads the seat name, arrival station and response, then
 * sets up the list and adapter. For a specific seat, getScreenData builds a one-group filter with
 * that seat chosen, and response.doScreen applies it. "全部座席" or a blank seat name shows every
 * train. refreshDate switches between the list and a no-data view, and getResponse hands the
 * original response back to callers.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.train.adapter.b2gadapter.TrainMakeUpTicketListAdapter;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 补票
 */

public class TrainMakeUpListTicketFragment extends BaseFragment {
    private ContentErrorLayout contentLayout;// 异常显示控件
    private PullToRefreshListView trainList;// 车次列表控件
    private TrainMakeUpTicketListAdapter adapter;// 车次列表适配器
    /**
     * Seat class to filter by. "全部座席" and a blank value both mean no filtering.
     */
    String seatName;
    /**
     * Passed to the adapter when the list is built.
     */
    String arriveStation;
    /**
     * Unfiltered source data, exposed through getResponse.
     */
    TrainListResponse response;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_make_up_list_ticket_fragment, container,false);
        contentLayout= (ContentErrorLayout) view.findViewById(R.id.train_make_up_list_ticket_fragment_error_layout);
        trainList = (PullToRefreshListView) view.findViewById(R.id.train_make_up_list_ticket_fragment_listview);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // Without arguments, the seat name, arrival station and response all stay null.
        if(getArguments()!=null){
            //获取座席
            seatName = getArguments().getString("SeatName");
            //获取到站
            arriveStation = getArguments().getString("ArriveStation");
            //获取集合
            response = (TrainListResponse) getArguments().getSerializable("TrainListResponse");
        }

        // Pulling is disabled because the data comes only from the arguments.
        trainList.setMode(PullToRefreshBase.Mode.DISABLED);
        contentLayout.init(trainList, 1);
        adapter = new TrainMakeUpTicketListAdapter(getActivity(),arriveStation);
        trainList.setAdapter(adapter);

        //根据座席筛选数据
        if(StringUtils.isNotBlank(seatName)){
            // "全部座席" shows the full list and still passes the seat name to the adapter.
            if("全部座席".equals(seatName)){
                refreshDate(response.getCcjh(),seatName);
            }else{
                // Builds a filter for this seat name and lets the response apply it to its own
                // train list.
                ArrayList<TrainCcdx> arrayList=response.doScreen(getScreenData(seatName));
                refreshDate(arrayList,seatName);
            }
        }else{
            // A blank seat name shows every train and gives the adapter an empty seat name.
            refreshDate(response.getCcjh(),"");
        }
    }

    /**
     * Builds one "座席类型:" group with two children: "不限", unchosen, then the given seat name,
     * chosen. For seat name S the filter therefore selects only S.
     */
    public ArrayList<SCreenGroupItem> getScreenData(String content) {
        ArrayList<SCreenGroupItem> sCreenGroupItemArrayList=new ArrayList<>();
        SCreenGroupItem sCreenGroupItem=new SCreenGroupItem();
        sCreenGroupItem.setGroupType("座席类型:");
        ArrayList<ScreenChildBase> childBases=new ArrayList<>();
        ScreenChildBase childBase1=new ScreenChildBase();
        childBase1.setChoose(false);
        childBase1.setCode("不限");
        childBases.add(childBase1);
        ScreenChildBase childBase=new ScreenChildBase();
        childBase.setChoose(true);
        childBase.setCode(content);
        childBases.add(childBase);
        sCreenGroupItem.setChildata(childBases);
        sCreenGroupItemArrayList.add(sCreenGroupItem);
        return sCreenGroupItemArrayList;
    }

    /**
     * 刷新数据
     * @param trainDate
     * @param seatName
     */
    public void refreshDate(ArrayList<TrainCcdx> trainDate,String seatName) {
        // A null or empty result shows the no-data view with "暂无筛选数据" instead of the list.
        if (trainDate != null&&!trainDate.isEmpty()) {
            contentLayout.setSuccessViewShow();
            adapter.refresh(trainDate,seatName);
        }else{
            contentLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror),"暂无筛选数据");
        }
    }

    /**
     * Returns the response as received, not the filtered subset.
     */
    public TrainListResponse getResponse() {
        return response;
    }
}
