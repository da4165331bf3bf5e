/*
 * Shows one reimbursement detail of the SHDM response held in ApprovalCache: header and reimburser
 * data, five amounts, the bank account and a list of detail items. onViewCreated reads the
 * arguments, builds an ApprovalExpenseDetailsSHDMAdapter with two listeners and calls refreshView.
 * refreshView copies the totals straight from the response and passes the detail list to the
 * adapter. The two listeners recompute the displayed approved total when the adapter reports
 * changes. Each listener caches the list it receives in travelInfoList or subsidyInfoList, so the
 * other listener can add that list in.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAccountInfoActivity;
import cn.fenritor.android.approval.adapter.ApprovalExpenseDetailsSHDMAdapter;
import cn.fenritor.android.approval.entity.AddReimburseShdmAccountInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmPersonInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmTravelInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailinfosShdm;
import cn.fenritor.android.approval.inter.UpdateShenPiPriceSHDMListener;
import cn.fenritor.android.approval.inter.UpdateSubsidyShenPiPriceSHDMListener;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementSHDMResponse;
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

public class ApprovalExpenseInfoSHDMFragment extends BaseFragment {
    @ViewInject(R.id.approval_expenseinfo_fragment_date_tv)
    TextView date_tv;//日期
    @ViewInject(R.id.approval_expenseinfo_fragment_num_tv)
    TextView num_tv;//单号
    @ViewInject(R.id.approval_expenseinfo_fragment_name_tv)
    TextView name_tv;//报销人
    @ViewInject(R.id.approval_expenseinfo_fragment_phone_tv)
    TextView phone_tv;//报销人电话
    @ViewInject(R.id.approval_expenseinfo_fragment_type_tv)
    TextView type_tv;//类型
    @ViewInject(R.id.approval_expenseinfo_fragment_title)
    TextView expense_title;//标题
    @ViewInject(R.id.approval_expenseinfo_fragment_expenseprice_tv)
    TextView expenseprice_tv;//报销金额
    @ViewInject(R.id.approval_expenseinfo_fragment_invoiceprice_tv)
    TextView invoiceprice_tv;//发票金额
    @ViewInject(R.id.approval_expenseinfo_fragment_shenpiprice_tv)
    TextView shenpiprice_tv;//审批金额
    @ViewInject(R.id.approval_expenseinfo_fragment_bank_number)
    TextView bank_number;//银行卡号
    @ViewInject(R.id.approval_expenseinfo_fragment_subsidy_price_tv)
    TextView subsidy_price_tv;//补贴金额
    @ViewInject(R.id.approval_expenseinfo_fragment_repayment_price_tv)
    TextView repayment_price_tv;//还款金额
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
    @ViewInject(R.id.approval_expenseinfo_fragment_line_view)
    View line_view;//第一条线
    @ViewInject(R.id.approval_expenseinfo_fragment_expense_tirle_tv)
    TextView expense_tirle_tv;//报销信息
    @ViewInject(R.id.approval_expenseinfo_fragment_expense_list)
    ListViewForScrollView listViewForScrollView;//报销列表
    @ViewInject(R.id.approval_expenseinfo_fragment_shenpiprice_ll)
    LinearLayout shenpiprice_ll;
    @ViewInject(R.id.approval_expenseinfo_fragment_use_info_layout)
    RelativeLayout use_info_layout;//账户信息，点击查看详情
    ApprovalExpenseDetailsSHDMAdapter adapter;
    TravelAndApprovalReimbursementSHDMResponse response;
    int model;
    boolean isShowSp;
    /**
     * scene can be preset through setScene before the view is created. onViewCreated forces it to
     * 1 for model 2 with IS_PEND true, then passes the value to the adapter once.
     */
    public int scene = 0;
    double baoxiaoprice = 0;//报销金额
    double fapiaoprice = 0;//发票金额
    double shenpiprice = 0;//审批金额
    double repaymentprice = 0;//还款金额
    double subsidyprice = 0;//补贴金额
    /**
     * These hold the last lists reported by the two listeners. Each listener reads the other's
     * list, so a list stays null until the matching callback has fired.
     */
    private List<AddReimburseShdmTravelInfo> travelInfoList;
    private List<AddReimburseShdmAllowanceInfo> subsidyInfoList;
    String sfkss;// 是否允许审批
    /**
     * Sums getSpje over every xcjh entry of every item in adapter.list, skipping items with a null
     * or empty xcjh. The list passed in is only stored, not summed. The last stored subsidy list
     * is then added. For example, travel amounts 200 and 50 plus a stored subsidy of 30 show
     * ¥280.0.
     */
    UpdateShenPiPriceSHDMListener shenPiPriceListener = new UpdateShenPiPriceSHDMListener() {
        @Override
        public void updateShenPiPriceShdm(List<AddReimburseShdmTravelInfo> travelAndApprovalReimburseDetailBodyinfos) {
            travelInfoList = travelAndApprovalReimburseDetailBodyinfos;
            double shenpiPrice = 0;
            if (adapter.list != null && adapter.list.size() > 0) {
                for (int i = 0; i < adapter.list.size(); i++) {
                    ArrayList<AddReimburseShdmTravelInfo> xcjh = adapter.list.get(i).getXcjh();
                    if (xcjh == null || xcjh.size() <= 0) {
                        continue;
                    }
                    for (int j = 0; j < xcjh.size(); j++) {
                        String spje = xcjh.get(j).getSpje();
                        if (StringUtils.isNotBlank(spje)) {
                            double price = Double.parseDouble(spje);
                            shenpiPrice = Arith.add(shenpiPrice, price);
                        }
                    }

                }
            }
            if (subsidyInfoList != null && !subsidyInfoList.isEmpty()) {
                for (int i = 0; i < subsidyInfoList.size(); i++) {
                    String spfy = subsidyInfoList.get(i).getSpje();
                    if (StringUtils.isNotBlank(spfy)) {
                        double price = Double.parseDouble(spfy);
                        shenpiPrice = Arith.add(shenpiPrice, price);
                    }
                }
            }
            SetViewUtils.setView(shenpiprice_tv, "¥" + shenpiPrice);
        }
    };
    /**
     * Sums the subsidy list it receives plus the last travel list stored by the other listener, so
     * before that listener has fired only subsidies count. Blank amounts count as zero, and
     * non-blank ones must parse as doubles or parseDouble throws.
     */
    UpdateSubsidyShenPiPriceSHDMListener subsidyShenPiPriceListener = new UpdateSubsidyShenPiPriceSHDMListener() {
        @Override
        public void updateSubsidyShenPiPriceShdm(List<AddReimburseShdmAllowanceInfo> subsidyInfoList) {
            ApprovalExpenseInfoSHDMFragment.this.subsidyInfoList = subsidyInfoList;
            double shenpiPrice = 0;
            if (subsidyInfoList != null && !subsidyInfoList.isEmpty()) {
                for (int i = 0; i < subsidyInfoList.size(); i++) {
                    String spfy = subsidyInfoList.get(i).getSpje();
                    if (StringUtils.isNotBlank(spfy)) {
                        double price = Double.parseDouble(spfy);
                        shenpiPrice = Arith.add(shenpiPrice, price);
                    }
                }
            }
            if (travelInfoList != null && !travelInfoList.isEmpty()) {
                for (int i = 0; i < travelInfoList.size(); i++) {
                    String spfy = travelInfoList.get(i).getSpje();
                    if (StringUtils.isNotBlank(spfy)) {
                        double price = Double.parseDouble(spfy);
                        shenpiPrice = Arith.add(shenpiPrice, price);
                    }
                }
            }
            SetViewUtils.setView(shenpiprice_tv, "¥" + shenpiPrice);
        }
    };

    /**
     * This reaches the adapter only if it is called before onViewCreated, since the adapter
     * receives scene by value when it is built.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approval_expenseinfo_fragment_shgm, container, false);
        // xUtils binds the @ViewInject fields from the inflated view here, and they stay null
        // before this call.
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null. Missing keys give 0, null and false.
        model = getArguments().getInt("model");
        sfkss = getArguments().getString("sfxysp");
        isShowSp = getArguments().getBoolean("IS_PEND");
        if (2 == model && isShowSp) {
            scene = 1;
        }
        // The adapter must be built before refreshView runs, because refreshView calls
        // setDanJuState and refreshAdapter on it.
        adapter = new ApprovalExpenseDetailsSHDMAdapter(getActivity(), scene, model, isShowSp, shenPiPriceListener, subsidyShenPiPriceListener);
        listViewForScrollView.setAdapter(adapter);
        refreshView();
    }

    public void refreshView() {
        // The SHDM response must be cached before this runs, or the next line throws on null.
        response = ApprovalCache.getInstance().reimburseDetailShdmData;
        SetViewUtils.setView(date_tv, response.getBxsj());
        SetViewUtils.setView(num_tv, response.getBxdh());
        AddReimburseShdmPersonInfo bxrdx = response.getBxrdx();
        // Name and phone are written only when present. The name line depends only on a non-blank
        // name, not on the department value.
        if (bxrdx != null) {
            if (StringUtils.isNotBlank(bxrdx.getBxrmc())) {
                SetViewUtils.setView(name_tv, bxrdx.getBxrmc() + "(" + bxrdx.getBxrbmmc() + ")");
            }
            if (StringUtils.isNotBlank(bxrdx.getBxrsj())) {
                SetViewUtils.setView(phone_tv, bxrdx.getBxrsj());
            }
        }
        SetViewUtils.setView(expense_title, response.getBxdbt());
        SetViewUtils.setView(type_tv, "99004".equals(response.getBxlx()) ? "差旅费用报销" : "日常费用报销");
        // Here model 2 alone does not show the approval row; state "1" is also needed. State "2"
        // shows the row in any model, and this method never hides it.
        if (2 == model && "1".equals(response.getSpzt())) {
            SetViewUtils.setVisible(shenpiprice_ll, true);
        }
        if ("2".equals(response.getSpzt())) {
            SetViewUtils.setVisible(shenpiprice_ll, true);
        }
        adapter.setDanJuState(response.getSpzt());
        // Totals are taken from the response as given rather than summed from the lines. A blank
        // field leaves the value from the previous call, which is 0 on the first call, and a
        // non-blank field must parse as a double.
        if (StringUtils.isNotBlank(response.getBxfy())) {
            baoxiaoprice = Double.parseDouble(response.getBxfy());
        }
        if (StringUtils.isNotBlank(response.getFpje())) {
            fapiaoprice = Double.parseDouble(response.getFpje());
        }
        if (StringUtils.isNotBlank(response.getSpje())) {
            shenpiprice = Double.parseDouble(response.getSpje());
        }
        if (StringUtils.isNotBlank(response.getHkje())) {
            repaymentprice = Double.parseDouble(response.getHkje());
        }
        if (StringUtils.isNotBlank(response.getBzje())) {
            subsidyprice = Double.parseDouble(response.getBzje());
        }
        SetViewUtils.setView(expenseprice_tv, "¥" + baoxiaoprice);
        SetViewUtils.setView(invoiceprice_tv, "¥" + fapiaoprice);
        SetViewUtils.setView(shenpiprice_tv, "¥" + shenpiprice);
        SetViewUtils.setView(repayment_price_tv, "¥" + repaymentprice);
        SetViewUtils.setView(subsidy_price_tv, "¥" + subsidyprice);

        // Declared final so the click listener below can capture it.
        final AddReimburseShdmAccountInfo zhxxdx = response.getZhxxdx();
        // With no account object, the card number is left untouched and the row gets no click
        // listener, so tapping it does nothing.
        if (zhxxdx != null) {
            SetViewUtils.setView(bank_number, zhxxdx.getYhkh());
            use_info_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TravelAccountInfoActivity.class);
                    intent.putExtra("AccountInfo", zhxxdx);
                    // Opens the account screen with editing turned off.
                    intent.putExtra("isCanEdit", false);
                    startActivity(intent);
                }
            });
        }

        // The detail list is handed to the adapter only after all header views and amounts have
        // been filled.
        adapter.refreshAdapter(response.getBxmxjh());
    }

    /**
     * Adds up getBxje, not getSpje, over every xcjh entry of all detail items in the cached
     * response, skipping items without xcjh and blank amounts. response must already have been set
     * by refreshView, or this throws on null. For example, two items holding 120 and 80.5 plus an
     * empty item return 200.5.
     */
    public double caclauteTotalShenPiPrice() {
        double price = 0;
        if (response.getBxmxjh() != null && response.getBxmxjh().size() > 0) {
            for (int i = 0; i < response.getBxmxjh().size(); i++) {
                ArrayList<AddReimburseShdmTravelInfo> xcjh = response.getBxmxjh().get(i).getXcjh();
                if (xcjh == null || xcjh.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < xcjh.size(); j++) {
                    String bxje = xcjh.get(j).getBxje();
                    if (StringUtils.isNotBlank(bxje)) {
                        double temprice = Double.parseDouble(bxje);
                        price = Arith.add(price, temprice);
                    }
                }

            }
        }
        return price;
    }

    /**
     * 获取差旅信息
     */
    public List<TravelAndApprovalReimburseDetailinfosShdm> getTravelAndApprovalDetailList() {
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
