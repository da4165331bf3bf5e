/*
 * Shows a pull-to-refresh list of trains for the query passed in the arguments. Once the activity
 * exists, initData takes the TrainQueryRequst from the arguments and builds the list inside a
 * ContentErrorLayout. It then calls updateList. updateList stamps the cached query date and query
 * type onto the request and posts it. On success it fills the adapter, updates the host's tip and
 * title count, and passes the response to the host's trainSortFragment to be screened and sorted.
 * Failures switch the layout to an error view chosen by whether the network is connected. The host
 * must be TrainListActivity.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainListAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 车票预订列表界面
 */
public class TrainListFragment extends BaseFragment {
    /**
     * Wraps the list and swaps it for success or error views.
     */
    private ContentErrorLayout contentLayout;// 异常显示控件
    private PullToRefreshListView trainList;// 车次列表控件
    /**
     * Receives each new train list together with its tip and flag strings.
     */
    private TrainListAdapter adapter;// 车次列表适配器
    /**
     * Paging offset, advanced by 20 on each pull-up.
     */
    private int start;// 开始条数位置
    /**
     * Pull-up paging compares the next offset against this count.
     */
    private int total;// 总数据条数
    /**
     * Replaced in initData by the request passed in the arguments.
     */
    private TrainQueryRequst request=new TrainQueryRequst();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_trainlist_fragment, container, false);
        contentLayout = (ContentErrorLayout) view.findViewById(R.id.cl);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }
    private void initData(){
        // The arguments must hold a serializable "TrainQueryRequst". It is the object updateList
        // later changes and sends.
        request=(TrainQueryRequst) getArguments().getSerializable("TrainQueryRequst");
        // Copies the travel type from the host so this fragment shares it.
        apptraveltype=((TrainListActivity)getActivity()).apptraveltype;
        // The retry button clears the host's screen state and flag and redraws its default view
        // before reloading, so the reload is not filtered by stale conditions.
        contentLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {//异常数据点击刷新列表信息
            @Override
            public void doButtonOnclick() {
                ((TrainListActivity)getActivity()).trainSortFragment.cleanScreenData();
                ((TrainListActivity)getActivity()).trainSortFragment.isScreen=false;
                ((TrainListActivity)getActivity()).trainSortFragment.refreshDefaultView();
                updateList();
            }
        });
        // The list is built in code and handed to contentLayout, which hosts it in place of an
        // inflated view.
        trainList = new PullToRefreshListView(getActivity());
        // BOTH enables pull-down reload and pull-up paging.
        trainList.setMode(PullToRefreshBase.Mode.BOTH);
        trainList.getRefreshableView().setDividerHeight(-1);
        trainList.getRefreshableView().setVerticalScrollBarEnabled(false);
        contentLayout.init(trainList, 0);
        adapter = new TrainListAdapter(getActivity());
        trainList.setAdapter(adapter);
        trainList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                //模拟下拉刷新
                updateList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                //模拟上拉刷新
                start = start + 20;
                // Example: start 0 becomes 20, and while 20 is below total the new offset is
                // written to the request.
                if (start < total)
                    request.setStart(start);
                else {
                    // Once the offset reaches total, the refresh indicator is closed and the
                    // all-loaded toast is shown.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            trainList.onRefreshComplete();
                            ToastUtils
                                    .Toast_default(
                                            getActivity(),
                                            R.string.Data_has_been_loaded_to_complete);
                        }
                    }, 1500);
                }
            }
        });
        // Initial load, after the list and adapter are in place.
        updateList();
    }

     /**
     * 更新列表数据
     */
   public void updateList(){
       // The query date is re-read from the cache on every call, so a date changed elsewhere
       // applies to the next load.
       request .setCcrq(CacheTrainB2GData.getInstance().getQueryTime());
       // Query type is "0" for a normal booking and "1" for an endorsement. The normal path first
       // passes the request to TrainQueryActivity.action.
       if(!CacheTrainB2GData.getInstance().isEndorse()){
           //不是改签
           TrainQueryActivity trainQueryActivity = new TrainQueryActivity();
           trainQueryActivity.action(request);
           request.setCxlx("0");
       }else{
           //改签
           request.setCxlx("1");
       }
       new ProgressDialog(getActivity(), true, true)
                .startNetWork(
                        new RequestForJson(VeApplication.getAppTravelType())
                                .getTrainList(request.toXML()),
                        new ProgressDialog.HpptRequestCallBackImpl() {
                            @Override
                            public String onSuccess(String json) {
                                // Drops the response if the host has gone or is finishing, so no
                                // views of a dead activity are touched.
                                if(getActivity()==null|| getActivity().isFinishing()){
                                    return null;
                                }
                                TrainListResponse resp= PraseUtils.parseJson(
                                        json, TrainListResponse.class);
                                // Three outcomes: trains found, shown normally; success with no
                                // trains, no-data view; failure, system-error view. Both error
                                // views show the server message from getRtp.
                                if(resp.isSuccess()){
                                    if (resp.getCcjh()!=null&&!resp.getCcjh().isEmpty()) {
                                        // The success path shows the list, stops the refresh
                                        // indicator and sets the host tip. It then gives
                                        // trainSortFragment the response and the split data, and
                                        // screens before sorting so the sort runs on the filtered
                                        // list.
                                        contentLayout.setSuccessViewShow();
                                        trainList.onRefreshComplete();
                                        ((TrainListActivity)getActivity()).setTig(resp.getGpts());
                                        if (resp.getCcjh() != null) {
                                            // The service-time flag is true unless sffwsj is "1".
                                            CacheTrainB2GData.getInstance().setServiceTime(!"1".equals(resp.getSffwsj()));
                                            // The adapter gets the trains plus the tip and flag
                                            // strings. The title count is the number of trains
                                            // returned.
                                            refreshDate(resp.getCcjh(),resp.getGpts(),resp.getSfgp());
                                            ((TrainListActivity)getActivity()).setTitleCount(String.valueOf(resp.getCcjh().size()));
                                        }

                                        ((TrainListActivity)getActivity()).trainSortFragment.setResponse(resp);
                                        ((TrainListActivity)getActivity()).trainSortFragment.refreshData(TrainBookLogic.splidData(resp.getCcjh()));
                                        ((TrainListActivity)getActivity()).trainSortFragment.screenList();
                                        ((TrainListActivity)getActivity()).trainSortFragment.sortList();

                                    }else{
                                        contentLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror),resp.getRtp());
                                    }
                                }else{
                                    contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),resp.getRtp());
                                }

                                return null;
                            }

                            @Override
                            public void onFailure(HttpException error,
                                    String msg, ProgressDialog dialog) {
                                if(getActivity()==null|| getActivity().isFinishing()){
                                    return ;
                                }
                                // Stops the refresh indicator before any error view replaces the
                                // list.
                                trainList.onRefreshComplete();
                                // A connected device gets a system-exception view with a refresh
                                // label. Without a network, a no-network view gets an extra "去设置"
                                // button that calls CommonlyLogic.jumpActivity.
                                if(CommonlyLogic.isNetworkConnected(getActivity())){
                                    contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
                                }else{
                                    contentLayout.setFailViewShowMesage(R.mipmap.no_net, "",msg);
                                    contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                        @Override
                                        public void doButtonOnclick() {
                                            CommonlyLogic.jumpActivity(getActivity());
                                        }
                                    });
                                }
                            }
                });
   }

    /**
     * 刷新数据
     * @param trainDate
     */
    public void refreshDate(ArrayList<TrainCcdx> trainDate) {
        // Always switches to the success view, but only a non-empty list reaches the adapter. A
        // null or empty list leaves the previous rows visible.
        setSuccessViewShow();
         if (trainDate != null&&!trainDate.isEmpty()) {
             adapter.refresh(trainDate);
         }
    }
    /**
     * 刷新数据
     * @param trainDate
     */
    public void refreshDate(ArrayList<TrainCcdx> trainDate,String gpts,String sfgp) {
        // Same as the single-argument version, but also passes the tip and flag strings to the
        // adapter.
        setSuccessViewShow();
         if (trainDate != null&&!trainDate.isEmpty()) {
             adapter.refresh(trainDate,gpts,sfgp);
         }
    }
    /**
     * 设置第一个界面失败界面
     */
    public void setFailContentView() {
        ((TrainListActivity) getActivity()).setTitleCount("0");
        // Also sets the host's title count to "0" so the header matches the empty result.
        contentLayout.setFailViewShowMesage(R.mipmap.no_data,
                "抱歉，没有符合条件的车次信息，请重新查询！");
    }
    /**
     * 设置成功界面
     */

    public void setSuccessViewShow() {
        contentLayout.setSuccessViewShow();

    }

    }
