/*
 * Shows coupon rows in a list that refreshes from both ends, and leaves all loading to the host
 * activity, which pushes results back through the two refreshView methods. The first onResume asks
 * the host for initial data. Pulling down asks again from offset 0, and pulling up asks for the
 * next page of 20 while the host's start plus 20 is below its total. Rows arrive in
 * refreshView(list, isAdd) and failures in refreshView(error, rtp, listener), and both close the
 * refresh indicator.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.activity.MemberCentDiscountListActivity;
import cn.fenritor.android.index.adapter.MemberCentTicketListAdapter;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.member.activity.MemberCentCouponsCentActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentTicketListFragment extends BaseFragment {
    @ViewInject(R.id.membercent_ticket_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.membercent_ticket_errorlayout)
    ContentErrorLayout contentErrorLayout;

    MemberCentTicketListAdapter adapter;
    /**
     * Read from the "TAG" argument, 0 when absent, and only passed on to the adapter.
     */
    int tag;
    int start = 0;
    /**
     * Lets onResume load data only on the first resume, so returning to this screen keeps the rows
     * already shown.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membercent_ticket_list_fragment, container, false);
        // Fills the @ViewInject fields from view; listView and contentErrorLayout are null until
        // this runs.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null){
            tag = getArguments().getInt("TAG",0);
        }
        adapter = new MemberCentTicketListAdapter(new ArrayList<MemberCentTicketListinfo>(),getActivity(),tag);
        listView.setAdapter(adapter);

        contentErrorLayout.init(listView, 1);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarts paging from the first row.
                start = 0;
                if(getActivity() instanceof MemberCentDiscountListActivity){
                    ((MemberCentDiscountListActivity)getActivity()).doRequest(start,false);
                }else if(getActivity() instanceof MemberCentCouponsCentActivity){
                    ((MemberCentCouponsCentActivity)getActivity()).getCardDatas(start,false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(getActivity() instanceof MemberCentDiscountListActivity){
                    // This local start shadows the field and holds the host's current offset;
                    // pages are 20 rows. Example: host start 20 and total 45 give 40 < 45, so
                    // offset 40 is requested; with total 40 the toast is shown instead.
                    int start = ((MemberCentDiscountListActivity)getActivity()).start;
                    start += 20;
                    if (start < ((MemberCentDiscountListActivity)getActivity()).total) {
                        ((MemberCentDiscountListActivity)getActivity()).doRequest(start,true);
                    } else {
                        ToastUtils.Toast_default("数据已经加载完毕！");
                        // Closes the indicator one second later through a Handler on the calling
                        // thread, rather than straight away.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        }, 1000);
                    }
                }else if(getActivity() instanceof MemberCentCouponsCentActivity){
                    int start = ((MemberCentCouponsCentActivity)getActivity()).start;
                    start += 20;
                    // The coupon-centre host gets the same page test but is called with false as
                    // the second argument.
                    if (start < ((MemberCentCouponsCentActivity)getActivity()).total) {
                        ((MemberCentCouponsCentActivity)getActivity()).getCardDatas(start,false);
                    } else {
                        ToastUtils.Toast_default("数据已经加载完毕！");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFirst){
            isFirst = false;
            // Initial load: the list host is asked from offset 0, and the coupon-centre host
            // through its refreshView with an empty string.
            if(getActivity() instanceof MemberCentDiscountListActivity){
                ((MemberCentDiscountListActivity)getActivity()).doRequest(start,false);
            }else if(getActivity() instanceof MemberCentCouponsCentActivity){
                ((MemberCentCouponsCentActivity)getActivity()).refreshView("");
            }

        }

    }

    /**
     * Always ends the pull animation, but only hands a non-empty list to the adapter; a null or
     * empty result leaves the current rows untouched. isAdd is passed to the adapter unchanged.
     */
    public void refreshView(List<MemberCentTicketListinfo> yhjjh, boolean isAdd) {
        listView.onRefreshComplete();
        if (yhjjh != null && !yhjjh.isEmpty()) {
            adapter.refreshAdapter(yhjjh,isAdd);
        }
    }

    public void contralSuccessViewShow() {
        contentErrorLayout.setSuccessViewShow();
        contentErrorLayout.setErrorXianShow(false);
    }

    /**
     * error picks the picture: 0 no data, 1 system error, and 2 a failure split by connectivity.
     * Any other value only ends the pull animation. rtp is the message shown with the picture.
     */
    public void refreshView(int error, String rtp, ContentErrorLayoutInterface commonbuttonlayoutInterface) {
        // A null listener keeps whatever button handler was set before.
        if (commonbuttonlayoutInterface != null) {
            contentErrorLayout.setCommonButtonLayout(commonbuttonlayoutInterface);
        }
        listView.onRefreshComplete();
        if (error == 0) {
            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, rtp);
        } else if (1 == error) {
            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, rtp);
        } else if (2 == error) {
            // When connected, the exception image is shown. Otherwise the no-network image is
            // shown along with an extra button that calls CommonlyLogic.jumpActivity.
            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, rtp);
            } else {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, rtp);
                contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });
            }
        }
    }
}
