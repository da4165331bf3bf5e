/*
 * Builds and shows the "other expenses" section of a reimbursement. It turns the items selected in
 * ApprovalCache, or a saved reimbursement detail, into head and body entries, shows them in a
 * child TravelAndApprovalReimburseItemFragment, and computes the totals. onViewCreated resets the
 * cache result flag, runs initJumpData to convert the data and fill the totals, then attaches the
 * child fragment. The add button opens TravelAndApprovalSpendListActivity with request code 100.
 * When a new selection comes back, the cache's resultCode of 200 marks it, and the section is
 * converted and totalled again. The ApprovalCache singleton is shared state: this class reads and
 * writes selectList, qtBodyinfos, dailyBodyinfos, dailyHeadinfoses and resultCode there, and reads
 * reimburseDetailData.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description:其他费用报销
 */
public class ApprovalExpenseDailyFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_reimbursement_daily_pull_layout)
    LinearLayout pull_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_dailyadd_img)
    TextView add_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_daily_pull_img)
    ImageView pull_img;
    @ViewInject(R.id.travelandapproval_reimbursement_dailyitem_layout)
    LinearLayout item_layout;
    @ViewInject(R.id.approval_expense_travel_applyallprice_tv)
    TextView applyallprice_tv;// 合计
    @ViewInject(R.id.approval_expense_travel_applyprice_layout)
    LinearLayout applyprice_layout;
    @ViewInject(R.id.approval_expense_travel_borrowprice_tv)
    TextView borrowprice_tv;//   借款合计
    @ViewInject(R.id.approval_expense_travel_discountprice_tv)
    TextView discountprice_tv;//  冲抵合计
    @ViewInject(R.id.approval_expense_travel_detail_tv)
    TextView detail_tv;//  详情
    /**
     * The child fragment is created together with this fragment. setHeadinfo and setData are
     * called on it during initJumpData, which runs before bindFragment attaches it.
     */
    public TravelAndApprovalReimburseItemFragment dailyFragment = new TravelAndApprovalReimburseItemFragment();// Fragment对象
    public List<TravelAndApprovalGetReimburseListinfos> selectlist;
    /**
     * Both lists are cleared and refilled in place rather than replaced. The same instances are
     * stored in ApprovalCache, so the cache sees every later change to them.
     */
    public List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<>();
    public List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<>();
    /**
     * Tracks whether the child list is expanded. It starts true and is flipped by clicks on
     * pull_layout.
     */
    boolean isShow = true;
    /**
     * 该单的费用
     */
    public double zfy;
    /**
     * 申请报销费用
     */
    public double sqbxfy;
    /**
     * 本单冲抵的借款
     */
    public double cdje = 0;
    /**
     * 本单最终报销的费用
     */
    double finalbxfy;
    /**
     * 1查看 0 新建
     */
    int scene;
    /**
     * 标识1 修改   0  新建
     */
    int tag;
    /**
     * 模式(1申请单/报销单2报销单新建3/申请单查看/报销单查看)
     */
    int model;
    /**
     * Read from the "CXR" argument and copied into every body entry built by sepratePriceType.
     */
    String cxr;
    boolean isShowSp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approval_expense_daily_fragment, container,
                false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any 200 left from an earlier screen, so that onActivityResult only reacts to a
        // selection made from this fragment.
        ApprovalCache.getInstance().resultCode = 0;//重置
        // initJumpData runs before bindFragment, so the bundle built in bindFragment carries the
        // qtBodyinfos that initJumpData has just rebuilt.
        initJumpData();
        bindFragment();
        add_tv.setOnClickListener(this);
    }

    private void initJumpData() {
        // Expects arguments to be set. The defaults are scene 0, model 1, tag 0 and IS_PEND false.
        cxr = getArguments().getString("CXR");
        scene = getArguments().getInt("SCENE", 0);
        model = getArguments().getInt("MODEL", 1);
        tag = getArguments().getInt("TAG", 0);
        isShowSp = getArguments().getBoolean("IS_PEND", false);
        selectlist = ApprovalCache.getInstance().selectList;//界面显示数据列表
        // Selection path: builds the entries and totals from the items currently selected in the
        // cache.
        if (selectlist != null && !selectlist.isEmpty()) {
            sepratePriceType(selectlist);
            refreshData();
            setBottomPrice();
        }
        dailyFragment.setData(scene, tag, model, isShowSp, false, 3);
        // In edit mode (tag 1) or view mode (scene 1), the entries are rebuilt from
        // reimburseDetailData. sepratePriceTypeResponse clears both lists first, so this replaces
        // anything built from the selection above. This path needs reimburseDetailData to be set.
        if(tag==1||scene==1){
            TravelAndApprovalReimbursementResponse datas = ApprovalCache.getInstance().reimburseDetailData;
            sepratePriceTypeResponse(datas.getBxbtjh(), datas.getBxmxjh());
            refreshData();
            setBottomPrice();
        }
        // View mode removes the add button, so the selection cannot be changed.
        if (1 == scene) {
            hintAdd();
        }
    }

    /**
     * 刷新其他费用列表
     */
    public void refreshView() {
        // The expand arrow and its click handler are enabled only when the cache holds at least
        // one other-expense body; the same list is then passed to the child.
        if (ApprovalCache.getInstance().qtBodyinfos != null && !ApprovalCache.getInstance().qtBodyinfos.isEmpty())
            setJtVisibleOrGone(true);
        else
            setJtVisibleOrGone(false);
        dailyFragment.refreshView(ApprovalCache.getInstance().qtBodyinfos);
    }

    private void hintAdd() {
        SetViewUtils.setVisible(add_tv, false);
    }

    private void bindFragment() {
        Bundle bundle = new Bundle();
        // The child receives the current cache list under "ITEM", and it is placed into
        // item_layout, replacing any fragment already there.
        bundle.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().qtBodyinfos);
        dailyFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_dailyitem_layout, dailyFragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This case only fires after setJtVisibleOrGone(true) has registered the listener. The
            // arrow image shows down when the list is collapsed and up when it is expanded.
            case R.id.travelandapproval_reimbursement_daily_pull_layout:
                if (isShow) {
                    isShow = false;
                    pull_img.setImageResource(R.mipmap.down);
                } else {
                    isShow = true;
                    pull_img.setImageResource(R.mipmap.up);
                }
                dailyFragment.showList(isShow);
                break;
            case R.id.travelandapproval_reimbursement_dailyadd_img:
                Intent intent = new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("TYPE", "99006");
                intent.putExtra("TAG", tag);//tag=1标识是修改其他费用报销而跳入
                // The current selection is sent along so the picker can start from it. The result
                // is read from ApprovalCache, not from the returned Intent.
                intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode argument is not checked; the cache flag of 200 is the signal. It is reset
        // to 0 so that a later return without a new selection does not apply the same data twice.
        if (requestCode == 100 && 200 == ApprovalCache.getInstance().resultCode) {
            ApprovalCache.getInstance().resultCode = 0;
            selectlist = ApprovalCache.getInstance().selectList;
            if (selectlist != null) {
                sepratePriceType(selectlist);
                refreshData();
                // refreshData only updates the total when a head exists. When no item had a
                // nonzero editJe, no head is created, so the total is zeroed here instead.
                if (headinfoses.isEmpty()) {
                    finalbxfy = 0;
                    SetViewUtils.setView(applyallprice_tv, "¥" + FormatUtils.formatPrice(finalbxfy));
                }
                setJtVisibleOrGone(!bodyinfoses.isEmpty());
                dailyFragment.refreshView(bodyinfoses);
                setBottomPrice();
            }
        }

    }


    /**
     * 设置其他费用时是否可见
     *
     * @param isShow
     */
    public void setJtVisibleOrGone(boolean isShow) {
        // The arrow and the click listener are switched together, so a section with nothing to
        // expand shows no arrow and ignores taps.
        if (isShow) {
            SetViewUtils.setVisible(pull_img, true);
            pull_layout.setOnClickListener(this);
        } else {
            SetViewUtils.setVisible(pull_img, false);
            pull_layout.setOnClickListener(null);
        }
    }

    /**
     * Sums fpfy into zfy and sqbxfy into sqbxfy over the non-null heads, using Double.parseDouble.
     * For example, heads with sqbxfy "120.5" and "30" give a finalbxfy of 150.5, which is shown
     * with a "¥" prefix. With no heads, both sums become 0 but finalbxfy and its label are left
     * unchanged.
     */
    private void refreshData() {
        zfy = 0;
        sqbxfy = 0;
        if (null != headinfoses && !headinfoses.isEmpty()) {
            for (int i = 0; i < headinfoses.size(); i++) {
                if (null != headinfoses.get(i)) {
                    zfy += Double.parseDouble(headinfoses.get(i).getFpfy());
                    sqbxfy += Double.parseDouble(headinfoses.get(i).getSqbxfy());
                }
            }
            finalbxfy = sqbxfy;
            SetViewUtils.setView(applyallprice_tv, "¥" + FormatUtils.formatPrice(finalbxfy));
        }
    }


    /**
     * Maps each selected item to a body entry, such as ddlx to yelx, pj to fyje, editJe to bxje,
     * ddbh to ywdh and mxid to tkno. At the same time it sums editJe into trafficPrice and pj into
     * trafficPrice2. For example, items with editJe "100" and "50" and pj "120" and "50" produce
     * one head whose sqbxfy is "150.0" and whose fpfy is "170.0".
     */
    private void sepratePriceType(List<TravelAndApprovalGetReimburseListinfos> datas) {
        double trafficPrice = 0;
        double trafficPrice2 = 0;
        headinfoses.clear();
        bodyinfoses.clear();
        List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos = new ArrayList<>();

        for (int m = 0; m < datas.size(); m++) {
            TravelAndApprovalGetReimburseListinfos reimburseListinfos = datas.get(m);
            trafficPrice += Double.parseDouble(reimburseListinfos.getEditJe());
            trafficPrice2 += Double.parseDouble(reimburseListinfos.getPj());
            TravelAndApprovalReimburseDetailBodyinfos bodyinfos = new TravelAndApprovalReimburseDetailBodyinfos();
            bodyinfos.setYelx(reimburseListinfos.getDdlx());
            bodyinfos.setXcxx(reimburseListinfos.getXcxx());
            bodyinfos.setFyje(reimburseListinfos.getPj());
            bodyinfos.setBxje(reimburseListinfos.getEditJe());
            bodyinfos.setFyfsrq(reimburseListinfos.getCxrq());
            bodyinfos.setSpyj(reimburseListinfos.getSpyj());
            bodyinfos.setSpfy(reimburseListinfos.getSpfy());
            bodyinfos.setBxfpjh(reimburseListinfos.getBxfpjh());
            bodyinfos.setCxr(cxr);
            bodyinfos.setYwdh(reimburseListinfos.getDdbh());
            bodyinfos.setBz(reimburseListinfos.getNote());
            bodyinfos.setTkno(reimburseListinfos.getMxid());
            qtBodyinfos.add(bodyinfos);
            // Called once per item, so the arrow appears as soon as any item exists. An empty
            // selection never turns it on here.
            setJtVisibleOrGone(true);
        }
        if (qtBodyinfos != null) {
            ApprovalCache.getInstance().qtBodyinfos = qtBodyinfos;
            bodyinfoses.addAll(qtBodyinfos);
        }
        // The cache keeps this same list instance, not a copy.
        ApprovalCache.getInstance().dailyBodyinfos = bodyinfoses;
        // A zero sum adds no head, and in that case the child's head info is left as it was.
        if (trafficPrice != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos headinfos = new TravelAndApprovalReimburseDeatilHeadinfos();
            headinfos.setBxxm("3");
            headinfos.setFpfy(String.valueOf(trafficPrice2));
            headinfos.setSqbxfy(String.valueOf(trafficPrice));
            headinfoses.add(headinfos);
            dailyFragment.setHeadinfo(headinfos);
        }
        ApprovalCache.getInstance().dailyHeadinfoses = headinfoses;
    }

    /**
     * Loads a saved reimbursement. If the body list is null or empty, both local lists end up
     * cleared and the cache keys are left untouched. Otherwise the heads are copied as given and
     * the first one goes to the child. The bodies are copied, and selectList is rebuilt from them
     * so that a later add starts from the saved items.
     */
    private void sepratePriceTypeResponse(List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh,
                                          List<TravelAndApprovalReimburseDetailBodyinfos> datas) {
        headinfoses.clear();
        bodyinfoses.clear();
        if (datas != null && !datas.isEmpty()) {
            if (null != bxbtjh && !bxbtjh.isEmpty()) {
                headinfoses.addAll(bxbtjh);
                dailyFragment.setHeadinfo(bxbtjh.get(0));
                ApprovalCache.getInstance().dailyHeadinfoses = headinfoses;
            }

            List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos = new ArrayList<>();
            for (int m = 0; m < datas.size(); m++) {
                TravelAndApprovalReimburseDetailBodyinfos reimburseListinfos = datas.get(m);
                qtBodyinfos.add(reimburseListinfos);
                setJtVisibleOrGone(true);
            }
            if (qtBodyinfos != null && !qtBodyinfos.isEmpty()) {
                ApprovalCache.getInstance().qtBodyinfos = qtBodyinfos;
                bodyinfoses.addAll(qtBodyinfos);
            }
            ApprovalCache.getInstance().dailyBodyinfos = bodyinfoses;
            ApprovalCache.getInstance().selectList = TaveAndapprovalBaseDataLogic.bodyChangetoList(bodyinfoses);
            selectlist = ApprovalCache.getInstance().selectList;
        }
    }

    /**
     * 底部计算三项金额
     */
    private void setBottomPrice() {
        // Only bodies whose yelx is "99003" or "99005" count. Their fyje adds to the borrow total
        // and their bxje adds to the offset total. For example, one body of type "99003" with fyje
        // "200" and bxje "150", plus one of type "99006", shows ¥200 and ¥150. applyprice_layout
        // is made visible here but is never hidden by this method.
        double sqjsje = 0;
        double cdje = 0;
        if (bodyinfoses != null && !bodyinfoses.isEmpty()) {
            for (int j = 0; j < bodyinfoses.size(); j++) {
                TravelAndApprovalReimburseDetailBodyinfos listinfos1 = bodyinfoses.get(j);
                String ddlx = listinfos1.getYelx();
                if (ddlx.equals("99003") || ddlx.equals("99005")) {
                    applyprice_layout.setVisibility(View.VISIBLE);
                    if (listinfos1.getFyje() != null)
                        sqjsje += Double.parseDouble(listinfos1.getFyje());
                    if (listinfos1.getBxje() != null)
                        cdje += Double.parseDouble(listinfos1.getBxje());
                }
            }
        }
        // The local cdje shadows the field, so the result is copied into the field explicitly.
        this.cdje = cdje;
        SetViewUtils.setView(borrowprice_tv, "¥" + FormatUtils.formatPrice(sqjsje));
        SetViewUtils.setView(discountprice_tv, "¥" + FormatUtils.formatPrice(cdje));
    }

    /**
     * 刷新合计
     *
     * @param removePrice
     */
    public void refreshPrice(double removePrice) {
        // Adjusts the running total by the amount passed in, without recomputing it from the
        // lists. For example, 150.5 minus 30 shows ¥120.5.
        finalbxfy -= removePrice;
        SetViewUtils.setView(applyallprice_tv, "¥" + FormatUtils.formatPrice(finalbxfy));
    }
}
