/*
 * Shows the cabin list for one flight as an expandable list, with an error layout taking its place
 * when a query fails. The adapter is created with the hosting FlightTicketCabinListActivity's
 * cabininterface, so the host must be that activity, and every retry tap goes to its
 * doMoreCabinRequest. Data arrives through setRefreshCabinViewShow, and the host switches between
 * result and failure screens with contralSuccessViewShow or contralFailViewShow. Group headers
 * ignore taps, and at most one group stays open at a time.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightCabinListFragment extends BaseFragment {

    @ViewInject(R.id.flight_ticketdetailexpandlistview_contenterrorlayout)
    ContentErrorLayout contenterrorlayout;
    @ViewInject(R.id.flight_ticketdetailexpandlistview)
    ExpandableListView ticketdetailexpandlistview;
    private FlightCabinListExpandAdapter expandAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightticketdetailcabin_fragment, container, false);
        x.view().inject(this, view);
        // Created here because it needs the injected list view. It starts with null data until
        // setRefreshCabinViewShow supplies some.
        expandAdapter = new FlightCabinListExpandAdapter(getActivity(), null, ticketdetailexpandlistview, null, ((FlightTicketCabinListActivity) getActivity()).cabininterface);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        contenterrorlayout.init(ticketdetailexpandlistview, 1);
        // Both this button and the common one below repeat the cabin query through the host
        // activity.
        contenterrorlayout.setCommonLeftButtonLayout("重新查询", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((FlightTicketCabinListActivity) getActivity()).doMoreCabinRequest();
            }
        }, null);
        contenterrorlayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((FlightTicketCabinListActivity) getActivity()).doMoreCabinRequest();
            }

        });

        ticketdetailexpandlistview.setAdapter(expandAdapter);
        ticketdetailexpandlistview.setGroupIndicator(null);
        ticketdetailexpandlistview.setChildIndicator(null);
        ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);
        ticketdetailexpandlistview.setOnGroupExpandListener(ongroupexpandListener);
    }

    /**
     * Returning true consumes header taps, so the list never opens or closes a group on its own.
     * Groups open only through expandGroup calls such as the one in setRefreshCabinViewShow.
     */
    ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return true;
        }
    };
    /**
     * 展开一组时收起其余分组
     */
    ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Loops to the adapter's current group count, so it covers whatever groups the latest
            // data update produced.
            for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                if (groupPosition != i) {
                    ticketdetailexpandlistview.collapseGroup(i);
                }
            }

        }
    };

    /**
     * 刷新航班信息
     */
    public void setRefreshCabinViewShow(FilghtTicketListingInfo fightticketinfo, FlightTicketDetailRes ticketdetailresponse, ArrayList<FlightDetailParentGroudList> parentgrouplist) {
        // parentgrouplist must not be null, since its size is read right after the adapter update.
        // The first group is opened only when it has at least one child, and an empty list leaves
        // every group closed.
        expandAdapter.updataExpandDetailData(fightticketinfo, ticketdetailresponse, parentgrouplist);
        if (parentgrouplist.size() > 0) {
            FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(0);
            List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
            if (childlistinfo != null && childlistinfo.size() > 0) {
                ticketdetailexpandlistview.expandGroup(0);
            }
        }
    }

    public FlightCabinListExpandAdapter getDetailExpandAdapter() {
        return this.expandAdapter;
    }


    /**
     * 查询成功的页面展示
     */
    public void contralSuccessViewShow() {
        contenterrorlayout.setSuccessViewShow();
    }

    /**
     * 查询失败的页面展示
     */
    public void contralFailViewShow(String rtp, int type) {
        // type selects the failure screen: 0 and 2 hide the retry buttons, 1 shows them, and any
        // other value changes nothing. rtp is passed through as the message in each case.
        if (type == 0) {
            contenterrorlayout.setButtonsVisible(false);
            // For type 0 the picture and text depend on the network state. When offline, a "去设置"
            // button is added that calls CommonlyLogic.jumpActivity.
            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, getResources().getString(R.string.refresh_data), rtp);
            } else {
                contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", rtp);
                contenterrorlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });
            }
        } else if (type == 1) {
            contenterrorlayout.setButtonsVisible(true);
            // The buttons made visible here are the retry buttons wired to doMoreCabinRequest in
            // onViewCreated.
            contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, rtp);
        } else if (type == 2) {
            contenterrorlayout.setButtonsVisible(false);
            contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, getString(R.string.serviceerror), rtp);
        }
    }
}
