/*
 * Shows one page of up to four apply-bill entries in a grid, with the page cut from the full list
 * by a 1-based page number in the constructor. onCreateView inflates the layout and injects the
 * grid. onViewCreated binds an adapter to the grid and registers the grid with the pager at index
 * page - 1. Each time the fragment resumes on page 1 with travel type "B2G", it requests the
 * number of bills waiting for approval over the last 30 days. That number is written as the badge
 * on the first grid entry.
 */
package cn.fenritor.android.index.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalWaitApprovalResponse;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.B2GApplyBillAdapter;
import cn.fenritor.android.index.entity.ApplyBillEntity;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能：B2G公务差旅申请单菜单（每页4项）
 */
public class B2GTravelMenuFragment extends BaseFragment {
    /**
     * 单据类型集合
     */
    ArrayList<ApplyBillEntity> list;
    /**
     * Created in onViewCreated, so refreshNewsNoticeNum depends on the view having been created
     * before a response arrives.
     */
    B2GApplyBillAdapter adapter;
    @ViewInject(R.id.b2g_apply_bill_fragment_gridview)
    ScrollViewForGridView gridView;

    /**
     * 1-based page number: page 1 holds list items 0 to 3, and page 2 holds items 4 to 7.
     */
    int page;
    ViewPagerForScrollView view_page;

    /**
     * Leaves list, page and view_page unset, so a fragment built this way has no entries and page
     * 0.
     */
    public B2GTravelMenuFragment() {
    }

    @SuppressLint("ValidFragment")
    public B2GTravelMenuFragment(ArrayList<ApplyBillEntity> list, int page,ViewPagerForScrollView view_page) {
        this.page = page;
        this.view_page = view_page;
        this.list = new ArrayList<>();
        if (list != null) {
            int totoalCount;
            totoalCount = list.size();
            // The end index is clamped to the list size; with 10 items, page 3 gives i = min(12,
            // 10) = 10, so only items 8 and 9 are copied.
            int i = page * 4 > totoalCount ? totoalCount : page * 4;
            // Starts at (page - 1) * 4; a page number past the data gives a start at or beyond the
            // end, so nothing is copied.
            for (int temp = (page - 1) * 4; temp < i; temp++) {
                this.list.add(list.get(temp));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b2g_travel_mune_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new B2GApplyBillAdapter(getActivity());
        gridView.setAdapter(adapter);
        adapter.refreshData(list);
        if (view_page != null) {
            // Registers the grid under the zero-based pager position, which is one less than the
            // 1-based page.
            view_page.setObjectForPosition(gridView,page - 1);
        }
    }

    /**
     * 获取近30天待审批申请单数量
     */
    TravelAndApprovalWaitApprovalRequest request;
    public void getApprovalList() {
        CacheData.isFirstStart = false;
        request = new TravelAndApprovalWaitApprovalRequest();
        // The end date is today; the start date is derived from it by getNextDay with "-30",
        // giving a 30-day window.
        request.setJsrq(VeDate.getStringDateShort());
        request.setKsrq(VeDate.getNextDay(request.getJsrq(), "-30"));
        request.setSpzt("1");
        new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprovalList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String response) {
                        TravelAndApprovalWaitApprovalResponse flightResponse = PraseUtils.parseJson(response, TravelAndApprovalWaitApprovalResponse.class);
                        // The badge changes only on success with a non-blank total; the total is
                        // parsed with Integer.parseInt, so it must be a decimal integer.
                        if (flightResponse.isSuccess() && StringUtils.isNotBlank(flightResponse.getTotalcount()))
                            refreshNewsNoticeNum(Integer.parseInt(flightResponse.getTotalcount()));
                        return null;
                    }

                    // Failures are ignored, so the badge keeps whatever number it last showed.
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progress) {
                    }
                }
        );
    }

    /**
     * 刷新申请单角标
     * @param num
     */
    private void refreshNewsNoticeNum(int num) {
        // Always writes to the first entry, so page 1 must hold at least one bill type.
        adapter.getList().get(0).setNewsNum(num);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the count is fetched again each time the page
        // comes back to the foreground.
        if ("B2G".equals(VeApplication.getAppTravelType())&&1==page)
            getApprovalList();
    }
}
