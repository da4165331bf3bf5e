/*
 * Shows an order's travel details: a passenger list fed to OrderDetailTravelPassagerAdapter, plus
 * approval, project, matters and reason texts. onCreateView binds the views and keeps the
 * serialized OrderDetailTravel argument. onViewCreated then fills the views through refreshView,
 * which a host may also call later with new data. Blank texts show a fixed placeholder, and the
 * reason row is hidden when no reason is given.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.OrderDetailTravelPassagerAdapter;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * 订单详情差旅信息界面
 *
 */
public class OrderDetailTravelFragment extends BaseFragment {
    private OrderDetailTravelPassagerAdapter adapter;
    private TextView approval;//出差审批单号
    private TextView project;//项目名称
    private TextView matters;//出差事项
    private LinearLayout reason_layout;//违背原因外层
    private TextView reason;//违背原因
    /**
     * Latest data given to refreshView. It is assigned before the null check, so passing null
     * clears it.
     */
    private OrderDetailTravel detailTravel;

    /**
     * @see Fragment
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        View allView = inflater.inflate(
                R.layout.order_detail_travel_fragment, parent, false);
        // Kept as a local variable because all later updates go through the adapter.
        ListViewForScrollView listview = (ListViewForScrollView) allView
                .findViewById(R.id.order_detail_travel_fragment_listview);
        approval = (TextView) allView.findViewById(R.id.hotel_order_detail_travel_fragment_info_approval);
        project = (TextView) allView.findViewById(R.id.hotel_order_detail_travel_fragment_info_project);
        matters = (TextView) allView.findViewById(R.id.hotel_order_detail_travel_fragment_info_matters);
        reason_layout = (LinearLayout) allView.findViewById(R.id.hotel_order_detail_travel_fragment_info_reason_layout);
        reason = (TextView) allView.findViewById(R.id.hotel_order_detail_travel_fragment_info_reason);
        // The adapter starts with no data; refreshView supplies getDatas().
        adapter = new OrderDetailTravelPassagerAdapter(getActivity(), null);
        listview.setAdapter(adapter);
        if (getArguments() != null) {
            // Only stored here. Filling waits for onViewCreated, after onCreateView has returned
            // the bound views.
            detailTravel = (OrderDetailTravel) getArguments().getSerializable("OrderDetailTravel");
        }
        return allView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (detailTravel != null) {
            refreshView(detailTravel);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 刷新数据
     *
     * @param detailTravel OrderDetailTravel
     */
    public void refreshView(OrderDetailTravel detailTravel) {
        this.detailTravel = detailTravel;
        if (detailTravel != null) {
            // Any exception from the adapter or the text fill is caught and dropped. If the
            // adapter throws, the project texts stay unchanged.
            try {
                /** 出行人信息列表 */
                adapter.refreshView(detailTravel.getDatas());
                //差旅项目信息
                refrshTravle(detailTravel.getQysph(), detailTravel.getXmmc(), detailTravel.getClsx(), detailTravel.getWbyy());
            } catch (Exception e) {
            }
        }
    }

    private void refrshTravle(String approvalNo, String projectNam, String travelMatters, String contraryReason) {
        // A blank approval, project or matters value shows the placeholder "无" instead of an empty
        // field.
        SetViewUtils.setView(approval, StringUtils.isBlank(approvalNo) ? "无" : approvalNo);
        SetViewUtils.setView(project, StringUtils.isBlank(projectNam) ? "无" : projectNam);
        SetViewUtils.setView(matters, StringUtils.isBlank(travelMatters) ? "无" : travelMatters);
        // This method only ever hides the reason row and never shows it again. After one blank
        // reason, a later non-blank reason sets the text while the row stays gone.
        if (StringUtils.isNotBlank(contraryReason)) {
            SetViewUtils.setView(reason, contraryReason);
        }else{
            SetViewUtils.setVisible(reason_layout,false);
        }
    }
}
