/*
 * Shows the results of an international flight search in one of two lists that share a single
 * frame. One is a flat pull-to-refresh list backed by the more-adapter, with a header row giving
 * the flight count and lowest price. The other is an expandable list whose groups come from
 * screening data. The host activity passes each response to setRefreshData, which stores it, drops
 * any cached group data and rebuilds the comma-joined zzjc code string. Tapping a bottom tool
 * button sets flightinternationalsearchtype, forwards it to the activity's sortFragment and calls
 * refreshCsScreenViewShow, which shows the expandable list only for type 1.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.adapter.FlightListinglTicketInternationalExpandlvAdapter;
import cn.fenritor.android.flight.adapter.FlightTickInternationalMoreAdapter;
import cn.fenritor.android.flight.entity.FlightInternationalScreenCsGroup;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Every callback below casts getActivity() to FlightTicketInternationalListingActivity, so the
 * fragment must be hosted by that activity or the first click or pull throws ClassCastException.
 */
public class FlightListinglTicketInternationalInfoFragment extends BaseFragment {
    @ViewInject(R.id.flightlistingticketinfo_fragment_scrolltoolbuttom)//底部工具
    public HorizontalScrollToolButtom scrolltoolbuttom;
    @ViewInject(R.id.flightlistingticketinfo_fragment_dissmisslineral)
    RelativeLayout dissmisslineral;
    @ViewInject(R.id.flightlistingticketinfo_fragment_noticebg_dismiss)//关闭按钮
    ImageView noticebg_dismissimg;
    @ViewInject(R.id.flightlistingticketinfo_fragment_contenterrorlayout)//成功/错误显示列表
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.flightlistingticketinfo_layoutviewshow)//成功/错误父亲容器
    RelativeLayout layoutviewshow;
    @ViewInject(R.id.flightlistingticketinfo_fragment_lv)//机票列表显示
    public PullToRefreshListView ticketinfo_lv;
    @ViewInject(R.id.flightlistingticketinfo_fragment_expandlv)//机票列表显示
    public PullToRefreshExpandableListView expandableListView;
    @ViewInject(R.id.flightlistingticketinfo_fragment_jgnoticetv)//价格提示
    TextView jgnoticetv;
    /**
     * Created in onCreateView and shown only when flightinternationalsearchtype is 1; it is fed
     * the screening groups together with the flat adapter's current response.
     */
    public FlightListinglTicketInternationalExpandlvAdapter expandlvAdapter;
    /**
     * These header views are looked up from the header inflated in onCreateView, so
     * refreshNoticeHblvTitleViewShow must not run before that.
     */
    LinearLayout hbnotice_lineral;
    TextView hbnotice_count;
    TextView hbnotice_price;
    private FlightTickInternationalMoreAdapter listAdapter;
    public List<String> indicators;
    private FlightTicketListingInterface listingInterface;
    /**
     * Built by setRefreshData from the codes of getScreenZzjcjh(0); the tool-button handler reads
     * it through the activity's infoFragment field rather than through this reference.
     */
    public String zzjc;
    /**
     * Last response passed to setRefreshData; the tool-button handler uses it to build screening
     * groups when none are cached.
     */
    private FlightTicketListingInternationalResponseInfo listingresponse;
    private FlightB2GSearchRequest goSearchRequest;
    //底部工具按钮选中的搜索类型，1时显示展开列表
    public  int flightinternationalsearchtype=0;

    /**
     * Cached screening groups: set to null by each setRefreshData call and stored again by
     * refreshCsScreenViewShow, so groups are built at most once per response unless the built list
     * is empty.
     */
    private List<FlightInternationalScreenCsGroup> zZcsScreenGroupData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketinfointernational_fragment, null);
        // xUtils fills every @ViewInject field from the inflated view here, so none of them may be
        // touched before this call.
        x.view().inject(this, view);
        View headerviewshow = LayoutInflater.from(getActivity()).inflate(R.layout.international_lvnoticeheaderviewshow_layout, null);
        hbnotice_count = (TextView) headerviewshow.findViewById(R.id.flightlistingticketinfo_hbnotice_count);
        hbnotice_price = (TextView) headerviewshow.findViewById(R.id.flightlistingticketinfo_hbnotice_price);
        hbnotice_lineral = (LinearLayout) headerviewshow.findViewById(R.id.flightlistingticketinfo_hbnotice_lineral);
        // The header goes in before setAdapter, which ListView required before API 19.
        ticketinfo_lv.getRefreshableView().addHeaderView(headerviewshow);
        listAdapter = new FlightTickInternationalMoreAdapter(getActivity());
        ticketinfo_lv.setAdapter(listAdapter);
        // The adapter receives whatever interface is stored at this moment; setListingInterface
        // only assigns the field, so it has to be called before onCreateView.
        listAdapter.updateInterface(listingInterface);
        contentErrorLayout.init(layoutviewshow, 1);
        // The retry button in the error layout asks the activity to run dorequestData again.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((FlightTicketInternationalListingActivity) getActivity()).dorequestData();
            }
        });
        String internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(getActivity());
        // An empty notice string hides the price-notice text entirely rather than leaving a blank
        // row.
        if (TextUtils.isEmpty(internationalJgNoticeString)) {
            jgnoticetv.setVisibility(View.GONE);
        } else {
            jgnoticetv.setVisibility(View.VISIBLE);
            SetViewUtils.setView(jgnoticetv, internationalJgNoticeString);
        }
        //上拉加载下拉刷新listview设置
        ticketinfo_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        // Pull-down passes true and pull-up passes false; both reuse the search request cached in
        // CacheFlightCommonData.
        ticketinfo_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ((FlightTicketInternationalListingActivity) getActivity()).refreshFlightData(CacheFlightCommonData.goSearchRequest, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ((FlightTicketInternationalListingActivity) getActivity()).refreshFlightData(CacheFlightCommonData.goSearchRequest, false);
            }
        });
        //展开列表
        expandlvAdapter = new FlightListinglTicketInternationalExpandlvAdapter(getActivity());
        expandableListView.getRefreshableView().setAdapter(expandlvAdapter);
        // Same settings as the flat list: pull gestures start disabled, and the listeners send the
        // same true/false refresh requests.
        expandableListView.setMode(PullToRefreshBase.Mode.DISABLED);
        expandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                ((FlightTicketInternationalListingActivity) getActivity()).refreshFlightData(CacheFlightCommonData.goSearchRequest, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                ((FlightTicketInternationalListingActivity) getActivity()).refreshFlightData(CacheFlightCommonData.goSearchRequest, false);
            }
        });
        // Passing null removes the default group and child arrow indicators.
        expandableListView.getRefreshableView().setGroupIndicator(null);
        expandableListView.getRefreshableView().setChildIndicator(null);
        // The starting state is the flat list visible and focusable with the expandable list
        // hidden, the same pairing refreshCsScreenViewShow uses for every type other than 1.
        expandableListView.setVisibility(View.GONE);
        expandableListView.setFocusable(false);
        ticketinfo_lv.setFocusable(true);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        noticebg_dismissimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the notice bar; nothing in this fragment shows it again.
                dissmisslineral.setVisibility(View.GONE);
            }
        });
        //国际机票列表
        indicators = new ArrayList<>();
        indicators.add(getResources().getString(R.string.flightinternational_search_zhifeishangwu));
        indicators.add(getResources().getString(R.string.flightinternational_search_jiageyouhui));
        scrolltoolbuttom.initToolButton(indicators, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // Any id other than 0 or 1 keeps the previous type, but the sort fragment and
                // lists are still refreshed.
                if (id==0) {
                    flightinternationalsearchtype=0;
                } else if (id==1) {
                    flightinternationalsearchtype=1;
                }
                ((FlightTicketInternationalListingActivity) getActivity()).sortFragment.refreshSearchType(flightinternationalsearchtype);
                // Cached groups are reused. Otherwise they are built from zzjc and the last
                // response, and refreshCsScreenViewShow stores them, so the next tap reuses that
                // result.
                if(zZcsScreenGroupData!=null&&!zZcsScreenGroupData.isEmpty()){
                    refreshCsScreenViewShow(zZcsScreenGroupData);
                }else{
                    List<FlightInternationalScreenCsGroup> zZcsScreenGroupData = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity) getActivity()).infoFragment.zzjc, listingresponse);
                    refreshCsScreenViewShow(zZcsScreenGroupData);
                }
            }
        });
        // Starts on the first tool button, which matches the default search type of 0.
        scrolltoolbuttom.setCurrentItem(0);
        scrolltoolbuttom.setItemBackground(R.color.sky_blue, R.color.sky_blue, 0);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * listingresponse must be non-null because it is dereferenced at once. Only the flat adapter
     * is updated here; the expandable list gets new groups on the next tool-button tap.
     */
    public void setRefreshData(FlightTicketListingInternationalResponseInfo listingresponse) {
        this.listingresponse = listingresponse;
        this.zZcsScreenGroupData = null;
        StringBuffer buffer = new StringBuffer();
        ArrayList<ScreenChildBase> screenjcjh = listingresponse.getScreenZzjcjh(0);
        if (screenjcjh != null && !screenjcjh.isEmpty()) {
            for (int i = 0; i < screenjcjh.size(); i++) {
                ScreenChildBase screenChildBase = screenjcjh.get(i);
                String code = screenChildBase.getCode();
                if (!TextUtils.isEmpty(code)) {
                    // Each non-empty code is followed by a comma. For example, codes "X", "" and
                    // "Y" give "X,Y,", and the trim below turns that into "X,Y".
                    buffer.append(code + ",");
                }
            }
        }
        zzjc = buffer.toString();
        // With no codes the buffer stays empty and zzjc stays "". With any code the length is at
        // least 2, so the trailing comma is removed.
        if (zzjc.length() > 1) {
            zzjc = zzjc.substring(0, zzjc.length() - 1);
        }
        listAdapter.updataFlis(listingresponse);
    }

    public FlightTickInternationalMoreAdapter getAdaper() {
        return listAdapter;
    }

    public void setListingInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }
    public void setRefeshSearchRequest(FlightB2GSearchRequest goSearchRequest) {
        this.goSearchRequest = goSearchRequest;
    }

    public void contralSuccessViewShow() {
        contentErrorLayout.setSuccessViewShow();
    }

    /**
     * Type 0 is a request failure and checks connectivity to pick the image and button. Type 1
     * shows the no-data image and type 2 the system-error image. Any other type leaves the layout
     * unchanged.
     */
    public void contralFailViewShow(String rtp, int type) {
        if (type == 0) {
            if (CommonlyLogic.isNetworkConnected(getActivity()))
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, getResources().getString(R.string.refresh_data), rtp);
            else {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", rtp);
                // Only when offline a second button is added that calls
                // CommonlyLogic.jumpActivity.
                contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });
            }
        } else if (type == 1) {
            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, rtp);
        } else if (type == 2) {
            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, rtp);
        }
    }

    //清除数据
    public void cleanadapter() {
        // Passing null to both adapters clears the flat and the grouped lists together.
        listAdapter.updataFlis(null);
        expandlvAdapter.updateData(null, null);
    }

    //刷新标题--price and count
    public void refreshNoticeHblvTitleViewShow(int conut) {
        // A count of 0 hides the header. Otherwise the header needs the adapter's lowest-price
        // entry. For example, a count of 12 shows "12" and "¥" followed by formatPrice of that
        // entry's rjhsj; if there is no such entry the header is hidden.
        if(conut==0){
            hbnotice_lineral.setVisibility(View.GONE);
        }else{
            FlightTicketListingInternationalInfo minPriceFlightTicketListingInternationalInfo = listAdapter.getMinPriceFlightTicketListingInternationalInfo();
            if(minPriceFlightTicketListingInternationalInfo!=null){
                hbnotice_lineral.setVisibility(View.VISIBLE);
                SetViewUtils.setView(hbnotice_count, String.valueOf(conut));
                String rjhsj = minPriceFlightTicketListingInternationalInfo.getRjhsj();
                SetViewUtils.setView(hbnotice_price, "¥" + FormatUtils.formatPrice(rjhsj));
            }else{
                hbnotice_lineral.setVisibility(View.GONE);
            }
        }
    }
    //刷新筛选数据
    public void refreshCsScreenViewShow(List<FlightInternationalScreenCsGroup> zZcsScreenGroupData) {
        // In both branches the groups are stored as the cache, and visibility and focus are
        // swapped as a pair. The flat branch does not pass the groups to the expandable adapter.
        if(flightinternationalsearchtype!=1){
            this.zZcsScreenGroupData=zZcsScreenGroupData;
            expandableListView.setVisibility(View.GONE);
            ticketinfo_lv.setVisibility(View.VISIBLE);
            expandableListView.setFocusable(false);
            ticketinfo_lv.setFocusable(true);
            // Returning false lets ExpandableListView's default collapse and expand happen on a
            // group tap.
            expandableListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return false;
                }
            });
        }else{
            this.zZcsScreenGroupData=zZcsScreenGroupData;
            expandableListView.setVisibility(View.VISIBLE);
            ticketinfo_lv.setVisibility(View.GONE);
            expandlvAdapter.updateData(zZcsScreenGroupData,listAdapter.getListingresponse());
            // Expands every group index from 0 to size minus 1, so all flights are visible without
            // tapping.
            for(int i=0;i<zZcsScreenGroupData.size();i++){
                expandableListView.getRefreshableView().expandGroup(i);
            }
            expandableListView.setFocusable(true);
            ticketinfo_lv.setFocusable(false);
            // Returning true consumes the group tap, so the groups expanded above cannot be
            // collapsed.
            expandableListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }
    }
    public int getFlightinternationalsearchtype(){
        return flightinternationalsearchtype;
    }
}
