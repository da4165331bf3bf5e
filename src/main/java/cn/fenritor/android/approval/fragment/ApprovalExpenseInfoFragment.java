/*
 * Shows the header, the detail list and the money totals of one reimbursement detail held in
 * ApprovalCache. onCreateView inflates the layout and binds the annotated views with xUtils.
 * onViewCreated then reads the fragment arguments, builds an ApprovalExpenseInfoAdapter with the
 * scene and a listener, and calls refreshView. refreshView fills the header fields, sums three
 * amounts over the detail list and hands that list to the adapter. The adapter can call back into
 * shenPiPriceListener with its list, so the approved total is recomputed and shown again without a
 * full refresh.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.adapter.ApprovalExpenseInfoAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.inter.UpdateShenPiPriceListener;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ApprovalExpenseInfoFragment extends BaseFragment {
    @ViewInject(R.id.approval_expenseinfo_fragment_line_view)
    View line_view;//第一条线
    @ViewInject(R.id.approval_expenseinfo_fragment_date_tv)
    TextView date_tv;//日期
    @ViewInject(R.id.approval_expenseinfo_fragment_num_tv)
    TextView num_tv;//单号
    @ViewInject(R.id.approval_expenseinfo_fragment_name_tv)
    TextView name_tv;//报销人
    @ViewInject(R.id.approval_expenseinfo_fragment_type_tv)
    TextView type_tv;//类型
    @ViewInject(R.id.approval_expenseinfo_fragment_expense_tirle_tv)
    TextView expense_tirle_tv;//报销信息
    @ViewInject(R.id.approval_expenseinfo_fragment_expense_list)
    ListViewForScrollView listViewForScrollView;//报销列表
    @ViewInject(R.id.approval_expenseinfo_fragment_expenseprice_tv)
    TextView expenseprice_tv;//报销金额
    @ViewInject(R.id.approval_expenseinfo_fragment_invoiceprice_tv)
    TextView invoiceprice_tv;//发票金额
    @ViewInject(R.id.approval_expenseinfo_fragment_shenpiprice_tv)
    TextView shenpiprice_tv;//审批金额
    @ViewInject(R.id.approval_expenseinfo_fragment_add_appraval_layout)
    LinearLayout applyinfo_layout;//补充信息根布局
    @ViewInject(R.id.approval_expenseinfo_fragment_explain_layout)
    LinearLayout explain_layout;//费用说明布局
    @ViewInject(R.id.approval_expenseinfo_fragment_explain_tv)
    TextView explain_tv;//费用说明
    @ViewInject(R.id.approval_expenseinfo_fragment_add_layout)
    LinearLayout add_layout;//说明布局
    @ViewInject(R.id.approval_expenseinfo_fragment_add_tv)
    TextView add_tv;//说明
    @ViewInject(R.id.approval_expenseinfo_fragment_shenpiprice_ll)
    LinearLayout shenpiprice_ll;
    ApprovalExpenseInfoAdapter adapter;
    TravelAndApprovalReimbursementResponse response;
    /**
     * scene stays 0 unless onViewCreated finds model 2 together with IS_PEND true, in which case
     * it becomes 1. It is passed to the adapter once, when the adapter is built.
     */
    int model;
    boolean isShowSp;
    int scene = 0;
    /**
     * These running totals are rebuilt by refreshView, but they are reset only when the detail
     * list is non-empty.
     */
    double baoxiaoprice = 0;//报销金额
    double fapiaoprice = 0;//发票金额
    double shenpiprice = 0;//审批金额
    String sfkss;// 是否允许审批
    /**
     * Recomputes only the approved total, from the list the adapter passes in, by summing each
     * non-blank getSpfy value. Blank entries count as zero, and a null or empty list shows zero.
     * Each non-blank value must parse as a double, or parseDouble throws. For example, values
     * "100.5", "" and "20" give 120.5, which is shown as ¥120.5.
     */
    UpdateShenPiPriceListener shenPiPriceListener = new UpdateShenPiPriceListener() {
        @Override
        public void updateShenPiPrice(List<TravelAndApprovalReimburseDetailBodyinfos> travelAndApprovalReimburseDetailBodyinfos) {
            double shenpiPrice = 0;
            if (travelAndApprovalReimburseDetailBodyinfos != null && !travelAndApprovalReimburseDetailBodyinfos.isEmpty()) {
                for (int i = 0; i < travelAndApprovalReimburseDetailBodyinfos.size(); i++) {
                    String spfy = travelAndApprovalReimburseDetailBodyinfos.get(i).getSpfy();
                    if (StringUtils.isNotBlank(spfy)) {
                        double price = Double.parseDouble(spfy);
                        shenpiPrice = Arith.add(shenpiPrice, price);
                    }
                }
            }
            // Concatenating a double always prints a decimal part, so a zero total shows as ¥0.0.
            SetViewUtils.setView(shenpiprice_tv, "¥" + shenpiPrice);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approval_expenseinfo_fragment, container, false);
        // xUtils fills every @ViewInject field from this view here, and the fields stay null
        // before this call.
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null. Missing keys fall back to 0, null and false.
        model = getArguments().getInt("model");
        sfkss = getArguments().getString("sfxysp");
        isShowSp = getArguments().getBoolean("IS_PEND");
        if (2 == model && isShowSp) {
            scene = 1;
        }
        // The adapter must exist before refreshView runs, because refreshView calls setDanJuState
        // and refreshAdapter on it.
        adapter = new ApprovalExpenseInfoAdapter(getActivity(), scene, model, isShowSp, shenPiPriceListener);
        listViewForScrollView.setAdapter(adapter);
        refreshView();
    }

    public void refreshView() {
        // Reads whatever detail is currently cached, so the response must be stored in
        // ApprovalCache first. A null entry makes the next line throw.
        response = ApprovalCache.getInstance().reimburseDetailData;
        SetViewUtils.setView(date_tv, response.getSqsj());
        // The host must be a TravelAndApprovalExpenseDetailActivity, or this cast throws
        // ClassCastException.
        SetViewUtils.setView(num_tv, ((TravelAndApprovalExpenseDetailActivity) getActivity()).bxdh);
        // The name is set only when both the name and the department are non-blank; otherwise the
        // view keeps its previous text.
        if (StringUtils.isNotBlank(response.getCxrxm()) && StringUtils.isNotBlank(response.getBmmc())) {
            SetViewUtils.setView(name_tv, response.getCxrxm() + "(" + response.getBmmc() + ")");
        }
        // Any type code other than 99004, including null, gets the second label.
        SetViewUtils.setView(type_tv, "99004".equals(response.getBxlx()) ? "差旅费用报销" : "日常费用报销");
        // This method only ever makes the approval-amount row visible and never hides it. Either
        // model 2 or state "2" is enough to show it.
        if (2 == model) {
            SetViewUtils.setVisible(shenpiprice_ll, true);
        }
        if ("2".equals(response.getSpzt())) {
            SetViewUtils.setVisible(shenpiprice_ll, true);
        }
        adapter.setDanJuState(response.getSpzt());
        List<TravelAndApprovalReimburseDetailBodyinfos> infoslist = response.getBxmxjh();
        if (infoslist != null && !infoslist.isEmpty()) {
            // Totals are reset only inside this branch, so a null or empty list leaves the values
            // from the previous call, which are 0 on the first call.
            baoxiaoprice = 0;
            fapiaoprice = 0;
            shenpiprice = 0;
            for (int i = 0; i < infoslist.size(); i++) {
                String bxprice = infoslist.get(i).getBxje();
                // This local string shadows the field of the same name, which is why the field is
                // reached through this below.
                String fapiaoprice = infoslist.get(i).getFyje();
                String spprice = infoslist.get(i).getSpfy();
                if (StringUtils.isNotBlank(bxprice)) {
                    double price = Double.parseDouble(bxprice);
                    baoxiaoprice = Arith.add(baoxiaoprice, price);
                }
                if (StringUtils.isNotBlank(fapiaoprice)) {
                    double price = Double.parseDouble(fapiaoprice);
                    this.fapiaoprice = Arith.add(this.fapiaoprice, price);
                }
                if (StringUtils.isNotBlank(spprice)) {
                    double price = Double.parseDouble(spprice);
                    shenpiprice = Arith.add(shenpiprice, price);
                }
            }
        }
        SetViewUtils.setView(expenseprice_tv, "¥" + baoxiaoprice);
        SetViewUtils.setView(invoiceprice_tv, "¥" + fapiaoprice);
        SetViewUtils.setView(shenpiprice_tv, "¥" + shenpiprice);
        adapter.refreshAdapter(response.getBxmxjh());
        // The section title is shown only when there is at least one detail line.
        SetViewUtils.setVisible(expense_tirle_tv, response.getBxmxjh() == null || response.getBxmxjh().isEmpty() ? false : true);
        // Without head items the method returns here, and the divider and both explanation blocks
        // stay as they were.
        if (response.getBxbtjh() == null || response.getBxbtjh().isEmpty()) {
            return;
        }
        String zhaiyao = "";
        String beizhu = "";
        // When several head items carry text, the last non-blank value of each field wins.
        for (TravelAndApprovalReimburseDeatilHeadinfos item : response.getBxbtjh()) {
            if (StringUtils.isNotBlank(item.getFysm())) {
                zhaiyao = item.getFysm();
            }
            if (StringUtils.isNotBlank(item.getBz())) {
                beizhu = item.getBz();
            }
        }
        // The divider shows when at least one of the two texts is present, while each block shows
        // only when its own text is present.
        SetViewUtils.setVisible(line_view, StringUtils.isNotBlank(zhaiyao) || StringUtils.isNotBlank(beizhu) ? true : false);
        SetViewUtils.setVisible(explain_layout, StringUtils.isNotBlank(zhaiyao) ? true : false);
        SetViewUtils.setView(explain_tv, zhaiyao);
        SetViewUtils.setVisible(add_layout, StringUtils.isNotBlank(beizhu) ? true : false);
        SetViewUtils.setView(add_tv, beizhu);
    }

    /**
     * 获取差旅信息
     */
    public List<TravelAndApprovalReimburseDetailBodyinfos> getTravelAndApprovalDetailList() {
        // Never returns null: an absent adapter, or a null or empty list, yields a new empty
        // raw-typed ArrayList.
        return adapter != null && adapter.getTravelAndApprovalList() != null && adapter.getTravelAndApprovalList().size() > 0 ? adapter.getTravelAndApprovalList() : new ArrayList();
    }

    /**
     * Returns the injected layout, which is null until onCreateView has run.
     */
    public LinearLayout getApplyinfo_layout() {
        return applyinfo_layout;
    }
}
