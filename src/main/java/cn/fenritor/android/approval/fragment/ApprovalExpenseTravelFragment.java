/*
 * Shows the travel-expense part of a reimbursement form, splitting expense items into three
 * categories (traffic, lodging and other, per the type note on setJtVisibleOrGone), each listed by
 * its own child fragment, and showing the requested total and the 99001/99003/99005 sums. Data
 * comes from the ApprovalCache singleton: from its selection list for an editable form, or from
 * its cached detail response when TAG or SCENE is 1. The head and body lists built here are
 * written back into that cache for the child fragments and the picker screens. The add and binding
 * entries open pickers with request code 100. A picker reports a change by setting the cache's
 * resultCode to 200, and onActivityResult then rebuilds categories, totals and child views.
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

import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalRelateBorrowListActivity;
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
 * The three child fragments are created with this instance, so initJumpData can give them data and
 * heads before bindFragment attaches them to their containers.
 */
public class ApprovalExpenseTravelFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by xUtils injection in onCreateView; this and every other injected view stays null
     * until then. Shows the requested total, which refreshData sets and refreshPrice lowers.
     */
    @ViewInject(R.id.approval_expense_travel_applyallprice_tv)
    TextView applyallprice_tv;
    /**
     * Opens the related-borrow list with the current bodies.
     */
    @ViewInject(R.id.approval_expense_travel_detail_tv)
    TextView detail_tv;

    /**
     * Opens the application-form picker; onViewCreated attaches its click listener.
     */
    @ViewInject(R.id.approval_expense_travel_applylist_layout)
    LinearLayout applylist_layout;
    @ViewInject(R.id.approval_expense_travel_timetravel_layout)
    LinearLayout timetravel_layout;
    /**
     * Each of these whole category sections is hidden in scene 1 when the detail response has no
     * item of that category.
     */
    @ViewInject(R.id.approval_expense_travel_traffic_layout)
    LinearLayout traffic_layout;
    @ViewInject(R.id.approval_expense_travel_live_layout)
    LinearLayout live_layout;
    @ViewInject(R.id.approval_expense_travel_other_layout)
    LinearLayout other_layout;

    /**
     * Tapping this header expands or collapses the traffic list. setJtVisibleOrGone attaches the
     * listener only while the category has items.
     */
    @ViewInject(R.id.approval_expense_travel_traffic_pull_layout)
    LinearLayout traffic_pull_layout;
    @ViewInject(R.id.approval_expense_travel_traffic_pull_img)
    ImageView traffic_pull_img;

    @ViewInject(R.id.approval_expense_travel_live_pull_layout)
    LinearLayout live_pull_layout;
    @ViewInject(R.id.approval_expense_travel_live_pull_img)
    ImageView live_pull_img;

    @ViewInject(R.id.approval_expense_travel_other_pull_layout)
    LinearLayout other_pull_layout;
    @ViewInject(R.id.approval_expense_travel_other_pull_img)
    ImageView other_pull_img;

    /**
     * The add buttons open the spend picker for their category; hintAdd hides all three in scene
     * 1.
     */
    @ViewInject(R.id.approval_expense_travel_trafficadd_img)
    TextView trafficadd_tv;

    @ViewInject(R.id.approval_expense_travel_liveadd_img)
    TextView liveadd_tv;

    @ViewInject(R.id.approval_expense_travel_otheradd_img)
    TextView otheradd_tv;

    /**
     * Hidden by hintAdd in scene 1.
     */
    @ViewInject(R.id.approval_expense_travel_applyandtravel_layout)
    LinearLayout applyandtravel_layout;

    /**
     * 申请金额，借款金额，优惠价格，
     */
    @ViewInject(R.id.approval_expense_travel_borrowprice_tv)
    TextView borrowprice_tv;

    /**
     * Shows the bxje sum of the 99001/99003/99005 bodies, the same value stored in the cdje field.
     */
    @ViewInject(R.id.approval_expense_travel_discountprice_tv)
    TextView discountprice_tv;

    /**
     * setBottomPrice makes this visible once it finds a matching body; nothing in this class hides
     * it again.
     */
    @ViewInject(R.id.approval_expense_travel_applyprice_layout)
    LinearLayout applyprice_layout;

    /**
     * These three containers are replaced by the child fragments in bindFragment.
     */
    @ViewInject(R.id.approval_expense_travel_trafficitem_layout)
    LinearLayout trafficitem_layout;

    @ViewInject(R.id.approval_expense_travel_liveitem_layout)
    LinearLayout liveitem_layout;

    @ViewInject(R.id.approval_expense_travel_otheritem_layout)
    LinearLayout otheritem_layout;

    /**
     * The child fragments get category numbers 1, 2 and 3 through setData.
     */
    public TravelAndApprovalReimburseItemFragment trafficFragment = new TravelAndApprovalReimburseItemFragment();
    public TravelAndApprovalReimburseItemFragment liveFragment = new TravelAndApprovalReimburseItemFragment();
    public TravelAndApprovalReimburseItemFragment otherFragment = new TravelAndApprovalReimburseItemFragment();

    /**
     * At most one head per category. It is rebuilt by either separation method, and the same list
     * object is stored in the cache.
     */
    public List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<>();
    /**
     * All bodies in the order traffic, lodging, other. The cache's bodyinfos refers to this same
     * list, so clearing it also empties the cached list.
     */
    public List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<>();

    /**
     * Sums of the heads' sqbxfy and fpfy strings, recomputed from zero by refreshData.
     */
    public double sqbxfy;
    public double zfy;
    /**
     * Mirrors the cache's selectList at the last load or accepted picker result.
     */
    public List<TravelAndApprovalGetReimburseListinfos> selectlist;

    /**
     * Read from IS_PEND (default false) and forwarded to each child; cxr comes from CXR and is
     * copied onto every body built from the selection list.
     */
    boolean isShowSp;
    String cxr;

    /**
     * When scene is 1, the add and binding entries are hidden, and sections without detail items
     * are hidden too.
     */
    int scene;

    /**
     * Forwarded to the children and the pickers; a value of 1 also loads the cached detail
     * response.
     */
    int tag;

    /**
     * Read from MODEL with a default of 1 and used only in the children's setData.
     */
    int model;

    /**
     * The total currently on screen. refreshData resets it to sqbxfy, and each refreshPrice call
     * subtracts from it.
     */
    double finalbxfy;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must run on the inflated view before onViewCreated touches any view field.
        View view = inflater.inflate(R.layout.approval_expense_travel_fragemnt, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears a leftover 200 so that an earlier screen's result is not taken as a change on the
        // first return.
        ApprovalCache.getInstance().resultCode = 0;

        // Runs before bindFragment so that the cache's category lists are already rebuilt when
        // bindFragment packs them as child arguments. It also needs the injected views, because
        // the separation methods toggle the arrows.
        initJumpData();

        bindFragment();

        trafficadd_tv.setOnClickListener(this);
        liveadd_tv.setOnClickListener(this);
        otheradd_tv.setOnClickListener(this);

        applylist_layout.setOnClickListener(this);
        timetravel_layout.setOnClickListener(this);
        detail_tv.setOnClickListener(this);
    }

    private void initJumpData() {

        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle.
        cxr = getArguments().getString("CXR");
        scene = getArguments().getInt("SCENE", 0);
        model = getArguments().getInt("MODEL", 1);
        tag = getArguments().getInt("TAG", 0);
        isShowSp = getArguments().getBoolean("IS_PEND", false);


        selectlist = ApprovalCache.getInstance().selectList;

        if (selectlist != null && !selectlist.isEmpty()) {

            // Separation must come first, because refreshData sums the heads it builds and
            // setBottomPrice walks the bodies it builds.
            sepratePriceType(selectlist);
            refreshData();
            setBottomPrice();
        }

        // The last argument is the category number that each child handles.
        trafficFragment.setData(scene, tag, model, isShowSp, true, 1);
        otherFragment.setData(scene, tag, model, isShowSp, true, 3);
        liveFragment.setData(scene, tag, model, isShowSp, true, 2);

        // 详情跳转过来的
        if (tag == 1 || scene == 1) {

            // The cached reimburseDetailData must be non-null here. If a selection list was loaded
            // above, this step clears and replaces the heads and bodies, and refreshData then
            // recomputes totals from the response's heads.
            TravelAndApprovalReimbursementResponse datas = ApprovalCache.getInstance().reimburseDetailData;
            sepratePriceTypeResponse(datas.getBxbtjh(), datas.getBxmxjh());
            refreshData();
            setBottomPrice();
        }

        // Runs after the loading steps, so arrow toggles enabled there stay active; only the entry
        // points that change the selection are hidden.
        if (1 == scene) {
            hintAdd();
        }
    }


    /**
     * Re-derives each arrow toggle from whether its cache list is non-empty, then pushes the lists
     * to the children. Totals and labels are left unchanged.
     */
    public void refreshView() {

        if (ApprovalCache.getInstance().jtBodyinfos != null && !ApprovalCache.getInstance().jtBodyinfos.isEmpty()) {
            setJtVisibleOrGone(1, true);
        } else {
            setJtVisibleOrGone(1, false);
        }

        if (ApprovalCache.getInstance().zsBodyinfos != null && !ApprovalCache.getInstance().zsBodyinfos.isEmpty()) {
            setJtVisibleOrGone(2, true);
        } else {
            setJtVisibleOrGone(2, false);
        }

        if (ApprovalCache.getInstance().qtBodyinfos != null && !ApprovalCache.getInstance().qtBodyinfos.isEmpty()) {
            setJtVisibleOrGone(3, true);
        } else {
            setJtVisibleOrGone(3, false);
        }

        trafficFragment.refreshView(ApprovalCache.getInstance().jtBodyinfos);
        liveFragment.refreshView(ApprovalCache.getInstance().zsBodyinfos);
        otherFragment.refreshView(ApprovalCache.getInstance().qtBodyinfos);

    }

    /**
     * 隐藏添加按钮及申请单、行程入口
     */
    private void hintAdd() {

        // This only changes visibility; the data already loaded stays as it is.
        SetViewUtils.setVisible(trafficadd_tv,false);
        SetViewUtils.setVisible(liveadd_tv,false);
        SetViewUtils.setVisible(otheradd_tv,false);
        SetViewUtils.setVisible(applyandtravel_layout,false);
    }

    private void bindFragment() {

        // A null cache list is put into the Bundle as null, because casting null to Serializable
        // does not throw.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().jtBodyinfos);
        trafficFragment.setArguments(bundle);

        Bundle live = new Bundle();
        live.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().zsBodyinfos);
        liveFragment.setArguments(live);

        Bundle other = new Bundle();
        other.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().qtBodyinfos);
        otherFragment.setArguments(other);

        // commit() is asynchronous, so the children may attach later; data is therefore handed to
        // the instances through setData and setHeadinfo, not only through these arguments.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.approval_expense_travel_trafficitem_layout, trafficFragment)
                .replace(R.id.approval_expense_travel_liveitem_layout, liveFragment)
                .replace(R.id.approval_expense_travel_otheritem_layout, otherFragment)
                .commit();

    }

    /**
     * Expanded state per category, starting expanded. A collapsed list shows the down image and an
     * expanded one shows the up image.
     */
    boolean jtShow = true;

    boolean zsShow = true;

    boolean qtShow = true;

    @Override
    public void onClick(View v) {

        Intent intent;
        // The three add buttons send the same TYPE literal and differ only in type 1, 2 or 3. All
        // pickers share request code 100, and onActivityResult tells them apart only through the
        // cache.
        switch (v.getId()) {
            case R.id.approval_expense_travel_detail_tv: // 关联借款
                intent = new Intent(getActivity(), TravelAndApprovalRelateBorrowListActivity.class);
                // The extra is omitted entirely when there are no bodies, so the receiving screen
                // must handle its absence.
                if (bodyinfoses != null && !bodyinfoses.isEmpty()) {
                    intent.putExtra("bodyinfoses", (Serializable) bodyinfoses);
                }
                startActivity(intent);
                break;

            case R.id.approval_expense_travel_traffic_pull_layout: //交通费下拉
                // This flips the flag, swaps the arrow image and tells the child to show or hide
                // its list; the other two pull cases below work the same way.
                if (jtShow) {
                    jtShow = false;
                    traffic_pull_img.setImageResource(R.mipmap.down);
                } else {
                    jtShow = true;
                    traffic_pull_img.setImageResource(R.mipmap.up);
                }

                trafficFragment.showList(jtShow);
                break;
            case R.id.approval_expense_travel_trafficadd_img: // 交通费添加
                // Passes the current selection as seletlist so that the picker can start from what
                // is already chosen.
                intent = new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("TYPE", "99004");
                intent.putExtra("TAG", tag);
                intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                startActivityForResult(intent, 100);
                break;
            case R.id.approval_expense_travel_live_pull_layout:
                if (zsShow) {
                    zsShow = false;
                    live_pull_img.setImageResource(R.mipmap.down);
                } else {
                    zsShow = true;
                    live_pull_img.setImageResource(R.mipmap.up);
                }
                liveFragment.showList(zsShow);
                break;
            case R.id.approval_expense_travel_liveadd_img:
                intent = new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("TYPE", "99004");
                intent.putExtra("TAG", tag);
                intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                startActivityForResult(intent, 100);
                break;
            case R.id.approval_expense_travel_other_pull_layout:
                if (qtShow) {
                    qtShow = false;
                    other_pull_img.setImageResource(R.mipmap.down);
                } else {
                    qtShow = true;
                    other_pull_img.setImageResource(R.mipmap.up);
                }
                otherFragment.showList(qtShow);
                break;
            case R.id.approval_expense_travel_otheradd_img:
                intent = new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("TYPE", "99004");
                intent.putExtra("TAG", tag);
                intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                startActivityForResult(intent, 100);
                break;
            case R.id.approval_expense_travel_applylist_layout: // 绑定申请单
                // Binding an application form returns through the same request code and cache
                // result as the add pickers.
                intent = new Intent(getActivity(), TravelAndApprovalNewReimbursementApplyListActivity.class);
                intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                intent.putExtra("TAG", tag);
                startActivityForResult(intent, 100);
                break;
            case R.id.approval_expense_travel_timetravel_layout: // 绑定行程
                // Binding a trip follows the same pattern as the application-form picker.
                intent = new Intent(getActivity(), TravelAndApprovalMyTravelActivity.class);
                intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                intent.putExtra("TAG", tag);
                startActivityForResult(intent, 100);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is signalled by the cache's resultCode being 200; the resultCode argument and
        // the data Intent are ignored.
        if (requestCode == 100 && 200 == ApprovalCache.getInstance().resultCode) {
            // Reset at once, so that a later return without changes does not rebuild again.
            ApprovalCache.getInstance().resultCode = 0;
            selectlist = ApprovalCache.getInstance().selectList;

            // An empty or null selection leaves the previous totals, labels and child views
            // unchanged.
            if (selectlist != null && !selectlist.isEmpty()) {

                sepratePriceType(selectlist);
                refreshData();
                // The children are already attached at this point, so their views are refreshed
                // directly; initJumpData could rely on bindFragment's arguments instead.
                trafficFragment.refreshView(ApprovalCache.getInstance().jtBodyinfos);
                liveFragment.refreshView(ApprovalCache.getInstance().zsBodyinfos);
                otherFragment.refreshView(ApprovalCache.getInstance().qtBodyinfos);
                setBottomPrice();
            }
        }
    }


    /**
     * @param type 1 交通费 2 住宿费 3 其它
     */
    public void setJtVisibleOrGone(int type, boolean isShow) {

        // The arrow is hidden and the listener removed together, so an empty category cannot be
        // toggled. Type values other than 1 to 3 do nothing.
        if (1 == type) {
            if (isShow) {
                SetViewUtils.setVisible(traffic_pull_img, true);

                traffic_pull_layout.setOnClickListener(this);
            } else {
                SetViewUtils.setVisible(traffic_pull_img, false);
                traffic_pull_layout.setOnClickListener(null);
            }
        } else if (2 == type) {
            if (isShow) {
                SetViewUtils.setVisible(live_pull_img, true);
                live_pull_layout.setOnClickListener(this);
            } else {
                SetViewUtils.setVisible(live_pull_img, false);
                live_pull_layout.setOnClickListener(null);
            }
        } else if (3 == type) {
            if (isShow) {
                SetViewUtils.setVisible(other_pull_img, true);
                other_pull_layout.setOnClickListener(this);
            } else {
                SetViewUtils.setVisible(other_pull_img, false);
                other_pull_layout.setOnClickListener(null);
            }
        }
    }

    private void refreshData() {
        // Both sums restart from zero on every call, so repeated calls do not accumulate.
        this.zfy = 0;
        this.sqbxfy = 0;
        // With no heads, the sums stay 0, but finalbxfy and the total label keep their previous
        // values.
        if (headinfoses != null && !headinfoses.isEmpty()) {
            for (int i = 0; i < headinfoses.size(); i++) {

                if (headinfoses.get(i) != null) {
                    // Both strings must parse as numbers: a null string throws
                    // NullPointerException and non-numeric text throws NumberFormatException. Null
                    // heads are skipped.
                    this.zfy = zfy + Double.parseDouble(headinfoses.get(i).getFpfy());
                    this.sqbxfy = sqbxfy + Double.parseDouble(headinfoses.get(i).getSqbxfy());
                }
            }

            // For example, heads with sqbxfy "150.0" and "80.5" give 230.5, which is shown as ¥
            // plus FormatUtils' formatting and becomes the new base for refreshPrice.
            this.finalbxfy = this.sqbxfy;
            SetViewUtils.setView(applyallprice_tv, "¥" + FormatUtils.formatPrice(this.sqbxfy));
        }
    }

    /**
     * 分类显示
     */
    private void sepratePriceType(List<TravelAndApprovalGetReimburseListinfos> datas) {
        // Builds fresh per-category body lists from the selection-list entries and sums two
        // amounts per category for the heads.
        List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyinfos = new ArrayList<>();
        List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyinfos = new ArrayList<>();
        List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos = new ArrayList<>();
        double jtprice = 0, zsprice = 0, qtprice = 0;
        double jtprice2 = 0, zsprice2 = 0, qtprice2 = 0;

        // Cleared in place, so the cache entries that refer to these same lists see the new
        // content.
        headinfoses.clear();
        bodyinfoses.clear();

        for (int i = 0; i < datas.size(); i++) {

            TravelAndApprovalGetReimburseListinfos listinfos1 = datas.get(i);
            // getDdlx() must not be null. These three codes go to category 1 and 03001 goes to
            // category 2; every other code, including the 99001/99003/99005 ones that
            // setBottomPrice reads, falls into category 3.
            if (listinfos1.getDdlx().equals("01001") || listinfos1.getDdlx().equals("06001") || listinfos1.getDdlx().equals("10001")) {

                // editJe feeds the requested sum and pj feeds the invoice sum; both must parse as
                // numbers.
                jtprice += Double.parseDouble(listinfos1.getEditJe());
                jtprice2 += Double.parseDouble(listinfos1.getPj());
                TravelAndApprovalReimburseDetailBodyinfos jtBodyinfos1 = new TravelAndApprovalReimburseDetailBodyinfos();
                jtBodyinfos1.setYelx(listinfos1.getDdlx());

                jtBodyinfos1.setXcxx(listinfos1.getXcxx());
                // The body's fyje takes pj and its bxje takes editJe. setBottomPrice later reads
                // the same two fields back under those names.
                jtBodyinfos1.setFyje(listinfos1.getPj());

                jtBodyinfos1.setBxje(listinfos1.getEditJe());
                jtBodyinfos1.setFyfsrq(listinfos1.getCxrq());
                jtBodyinfos1.setSpyj(listinfos1.getSpyj());
                jtBodyinfos1.setSpfy(listinfos1.getSpfy());
                jtBodyinfos1.setBxfpjh(listinfos1.getBxfpjh());
                jtBodyinfos1.setCxr(cxr);

                jtBodyinfos1.setYwdh(listinfos1.getDdbh());
                jtBodyinfos1.setBz(listinfos1.getNote());

                // tkno takes mxid and ywdh takes ddbh; the lodging and other branches copy the
                // same fields.
                jtBodyinfos1.setTkno(listinfos1.getMxid());

                jtBodyinfos.add(jtBodyinfos1);

                // Enables the toggle as soon as the category has one item; nothing in this method
                // disables a toggle.
                setJtVisibleOrGone(1, true);

            } else if (listinfos1.getDdlx().equals("03001")) {
                zsprice += Double.parseDouble(listinfos1.getEditJe());
                zsprice2 += Double.parseDouble(listinfos1.getPj());
                TravelAndApprovalReimburseDetailBodyinfos zsBodyinfos1 = new TravelAndApprovalReimburseDetailBodyinfos();
                zsBodyinfos1.setYelx(listinfos1.getDdlx());

                zsBodyinfos1.setXcxx(listinfos1.getXcxx());
                zsBodyinfos1.setFyje(listinfos1.getPj());
                zsBodyinfos1.setBxje(listinfos1.getEditJe());
                zsBodyinfos1.setFyfsrq(listinfos1.getCxrq());
                zsBodyinfos1.setSpyj(listinfos1.getSpyj());
                zsBodyinfos1.setSpfy(listinfos1.getSpfy());
                zsBodyinfos1.setBxfpjh(listinfos1.getBxfpjh());
                zsBodyinfos1.setCxr(cxr);

                zsBodyinfos1.setYwdh(listinfos1.getDdbh());
                zsBodyinfos1.setBz(listinfos1.getNote());
                zsBodyinfos1.setTkno(listinfos1.getMxid());

                zsBodyinfos.add(zsBodyinfos1);
                setJtVisibleOrGone(2, true);
            } else {
                // The other branch works like the traffic one, with category number 3.
                qtprice += Double.parseDouble(listinfos1.getEditJe());
                qtprice2 += Double.parseDouble(listinfos1.getPj());
                TravelAndApprovalReimburseDetailBodyinfos qtBodyinfos1 = new TravelAndApprovalReimburseDetailBodyinfos();
                qtBodyinfos1.setYelx(listinfos1.getDdlx());

                qtBodyinfos1.setXcxx(listinfos1.getXcxx());
                qtBodyinfos1.setFyje(listinfos1.getPj());
                qtBodyinfos1.setBxje(listinfos1.getEditJe());
                qtBodyinfos1.setFyfsrq(listinfos1.getCxrq());
                qtBodyinfos1.setSpyj(listinfos1.getSpyj());
                qtBodyinfos1.setSpfy(listinfos1.getSpfy());
                qtBodyinfos1.setBxfpjh(listinfos1.getBxfpjh());
                qtBodyinfos1.setCxr(cxr);

                qtBodyinfos1.setYwdh(listinfos1.getDdbh());
                qtBodyinfos1.setBz(listinfos1.getNote());
                qtBodyinfos1.setTkno(listinfos1.getMxid());

                qtBodyinfos.add(qtBodyinfos1);
                setJtVisibleOrGone(3, true);
            }
        }

        // A category that came out empty leaves the cache's earlier list for that category in
        // place.
        if (jtBodyinfos != null && !jtBodyinfos.isEmpty()) {
            ApprovalCache.getInstance().jtBodyinfos = jtBodyinfos;
            bodyinfoses.addAll(jtBodyinfos);
        }

        if (zsBodyinfos != null && !zsBodyinfos.isEmpty()) {
            ApprovalCache.getInstance().zsBodyinfos = zsBodyinfos;
            bodyinfoses.addAll(zsBodyinfos);
        }

        if (qtBodyinfos != null && !qtBodyinfos.isEmpty()) {
            ApprovalCache.getInstance().qtBodyinfos = qtBodyinfos;
            bodyinfoses.addAll(qtBodyinfos);
        }

        // Stores a reference to the field itself, not a copy.
        ApprovalCache.getInstance().bodyinfos = bodyinfoses;

        // A head is made only when the editJe sum is not zero. For example, traffic items with
        // editJe "100" and "50" and pj "120" and "60" give bxxm "1", sqbxfy "150.0" and fpfy
        // "180.0". Items whose amounts sum to 0 get no head.
        if (jtprice != 0) {

            TravelAndApprovalReimburseDeatilHeadinfos head = new TravelAndApprovalReimburseDeatilHeadinfos();
            head.setBxxm("1");

            head.setFpfy(String.valueOf(jtprice2));
            head.setSqbxfy(String.valueOf(jtprice));
            headinfoses.add(head);

            // The child keeps this head; a category that gets no head is not sent a new one, so it
            // keeps any head it was given earlier.
            trafficFragment.setHeadinfo(head);
        }

        if (zsprice != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos head2 = new TravelAndApprovalReimburseDeatilHeadinfos();
            head2.setBxxm("2");

            head2.setFpfy(String.valueOf(zsprice2));
            head2.setSqbxfy(String.valueOf(zsprice));
            headinfoses.add(head2);

            liveFragment.setHeadinfo(head2);
        }

        if (qtprice != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos head3 = new TravelAndApprovalReimburseDeatilHeadinfos();
            head3.setBxxm("3");

            head3.setFpfy(String.valueOf(qtprice2));
            head3.setSqbxfy(String.valueOf(qtprice));
            headinfoses.add(head3);

            otherFragment.setHeadinfo(head3);
        }

        // This is the same list object as the field, so later clears show up in the cache.
        ApprovalCache.getInstance().headinfoses = headinfoses;
    }


    /**
     * Rebuilds the categories from a saved reimbursement: bxbtjh supplies the heads as they are,
     * and the details are sorted by their yelx code.
     */
    private void sepratePriceTypeResponse(List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh, List<TravelAndApprovalReimburseDetailBodyinfos> datas) {
        List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyinfos = new ArrayList<>();
        List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyinfos = new ArrayList<>();
        List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos = new ArrayList<>();

        headinfoses.clear();
        bodyinfoses.clear();

        // With no details, the method only clears the fields; the heads are skipped too, and the
        // cache and selection list stay unchanged.
        if (datas != null && !datas.isEmpty()) {

            if (bxbtjh != null && !bxbtjh.isEmpty()) {

                // Each head is dispatched to a child by bxxm "1", "2" or "3". Heads with any other
                // value are still kept in headinfoses and are counted by refreshData.
                for (TravelAndApprovalReimburseDeatilHeadinfos info : bxbtjh) {
                    headinfoses.add(info);
                    if ("1".equals(info.getBxxm())) {

                        trafficFragment.setHeadinfo(info);

                    } else if ("2".equals(info.getBxxm())) {
                        liveFragment.setHeadinfo(info);
                    } else if ("3".equals(info.getBxxm())) {
                        otherFragment.setHeadinfo(info);
                    }
                }
                ApprovalCache.getInstance().headinfoses = headinfoses;
            }

            for (int i = 0; i < datas.size(); i++) {

                TravelAndApprovalReimburseDetailBodyinfos listinfos1 = datas.get(i);
                // getYelx() must not be null; the code grouping matches sepratePriceType.
                if (listinfos1.getYelx().equals("01001") || listinfos1.getYelx().equals("06001") || listinfos1.getYelx().equals("10001")) {

                    jtBodyinfos.add(listinfos1);
                    setJtVisibleOrGone(1, true);

                } else if (listinfos1.getYelx().equals("03001")) {

                    zsBodyinfos.add(listinfos1);
                    setJtVisibleOrGone(2, true);
                } else {

                    qtBodyinfos.add(listinfos1);

                    setJtVisibleOrGone(3, true);
                }
            }

            if (jtBodyinfos != null && !jtBodyinfos.isEmpty()) {
                ApprovalCache.getInstance().jtBodyinfos = jtBodyinfos;
                bodyinfoses.addAll(jtBodyinfos);
            } else {
                // The whole section is hidden only in scene 1; otherwise it stays visible so that
                // items can be added.
                if (scene == 1)
                    SetViewUtils.setVisible(traffic_layout, false);
            }

            if (zsBodyinfos != null && !zsBodyinfos.isEmpty()) {
                ApprovalCache.getInstance().zsBodyinfos = zsBodyinfos;
                bodyinfoses.addAll(zsBodyinfos);
            } else {
                if (scene == 1)
                    SetViewUtils.setVisible(live_layout, false);

            }

            if (qtBodyinfos != null && !qtBodyinfos.isEmpty()) {
                ApprovalCache.getInstance().qtBodyinfos = qtBodyinfos;
                bodyinfoses.addAll(qtBodyinfos);
            } else {
                if (scene == 1)
                    SetViewUtils.setVisible(other_layout, false);

            }

            ApprovalCache.getInstance().bodyinfos = bodyinfoses;

            //由明细转换出选择列表
            ApprovalCache.getInstance().selectList = TaveAndapprovalBaseDataLogic.bodyChangetoList(bodyinfoses);

            // Mirrors the new cache list in the field, as initJumpData and onActivityResult do.
            selectlist = ApprovalCache.getInstance().selectList;

        }

    }


    /**
     * Set only by setBottomPrice to the latest bxje sum of the 99001/99003/99005 bodies.
     */
    public double cdje = 0;

    private void setBottomPrice() {

        // This local cdje shadows the field, which is assigned once after the loop.
        double sqjsje = 0, cdje = 0;


        if (bodyinfoses != null && !bodyinfoses.isEmpty()) {

            for (int i = 0; i < bodyinfoses.size(); i++) {

                TravelAndApprovalReimburseDetailBodyinfos listinfos1 = bodyinfoses.get(i);

                String ddlx = listinfos1.getYelx();

                // getYelx() must not be null. For example, a 99001 body with fyje "300" and bxje
                // "200" plus a 99005 body with fyje "100" and no bxje give sqjsje 400 and cdje
                // 200.
                if (ddlx.equals("99001") || ddlx.equals("99003") || ddlx.equals("99005")) {
                    applyprice_layout.setVisibility(View.VISIBLE);

                    // A null amount is skipped, but non-numeric text throws NumberFormatException.
                    if (listinfos1.getFyje() != null) {
                        sqjsje += Double.parseDouble(listinfos1.getFyje());
                    }

                    if (listinfos1.getBxje() != null) {
                        cdje += Double.parseDouble(listinfos1.getBxje());
                    }

                }

            }
        }

        this.cdje = cdje;
        // Both labels are always rewritten and show ¥0 formatted when no body matches.
        SetViewUtils.setView(borrowprice_tv, "¥" + FormatUtils.formatPrice(sqjsje));

        SetViewUtils.setView(discountprice_tv, "¥" + FormatUtils.formatPrice(cdje));


    }


    /**
     * Lowers only the displayed total. For example, finalbxfy 230.5 with removePrice 50 gives
     * 180.5, and a second call with 30 gives 150.5. sqbxfy and zfy stay unchanged until
     * refreshData resets everything.
     */
    public void refreshPrice(double removePrice) {

        finalbxfy = finalbxfy - removePrice;
        SetViewUtils.setView(applyallprice_tv, "¥" + FormatUtils.formatPrice(finalbxfy));
    }

}
