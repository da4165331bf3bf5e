/*
 * Hosts the trip-item screen of an application detail as two child fragments: a page header
 * (TravelAndApprovalApplyItemFragment) and TravelAndApprovalApplyTravelFragment. onViewCreated
 * takes the response and newXcjh list from ApprovalCache, puts the list into both children's
 * arguments, gives the header the item count, and places both in one transaction. addView appends
 * a new item and pushes the new count and page to the header, so number and currentpager here must
 * stay in step with the header's.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalApplyDetailTravelFragment extends BaseFragment {
    /**
     * Count of trip items; onViewCreated sets it to at least 1.
     */
    public int number;
    @ViewInject(R.id.travelandapproval_applydetail_item_layout)
    LinearLayout item_layout;
    /**
     * Page being shown, counted from 1.
     */
    public int currentpager = 1;
    @ViewInject(R.id.travelandapproval_applydetail_travel_layout)
    LinearLayout travel_layout;
    TravelAndApprovalApplyDeatilResponse response;
    List<TravelAndApprovalAddApplyTravelinfos> xcjh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_applydetail_travel_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    /**
     * Returns false in every case.
     */
    public boolean isEdit() {
        return false;
    }

    /**
     * Both children are created once with this host, so a later onViewCreated reuses the same
     * instances.
     */
    TravelAndApprovalApplyItemFragment itemFragment = new TravelAndApprovalApplyItemFragment();
    public TravelAndApprovalApplyTravelFragment applyTravelFragment = new TravelAndApprovalApplyTravelFragment();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        response = ApprovalCache.getInstance().getResponse();
        if (ApprovalCache.getInstance().newXcjh != null) {
            xcjh = ApprovalCache.getInstance().newXcjh;
        } else {
            xcjh = new ArrayList<>();
        }
        // An empty list still counts as one item, so the header has a page to show.
        if (xcjh != null && !xcjh.isEmpty()) {
            number = xcjh.size();
        } else {
            number = 1;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("LIST", (Serializable) xcjh);
        // Android refuses setArguments once a fragment is added, so an existing bundle is updated
        // with putAll instead.
        if (applyTravelFragment.getArguments() != null) {
            applyTravelFragment.getArguments().putAll(bundle);
        } else {
            applyTravelFragment.setArguments(bundle);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putInt("NUM", number);
        bundle2.putSerializable("LIST", (Serializable) xcjh);
        if (itemFragment.getArguments() != null) {
            itemFragment.getArguments().putAll(bundle2);
        } else {
            itemFragment.setArguments(bundle2);
        }
        // Both children are placed in a single transaction, so they appear together.
        getChildFragmentManager().beginTransaction().replace(R.id.travelandapproval_applydetail_item_layout, itemFragment).
                replace(R.id.travelandapproval_applydetail_travel_layout, applyTravelFragment).commit();
    }

    /**
     * Adds a trip item and moves to it, e.g. with 2 items number and currentpager become 3 and the
     * header shows "行程事项3" with only the left arrow. The new item runs from the response's ccrqs
     * to the day VeDate.getNextDay returns for it, so response must be non-null.
     */
    public void addView() {
        number++;
        currentpager = number;
        TravelAndApprovalAddApplyTravelinfos xcdx = new TravelAndApprovalAddApplyTravelinfos();
        xcdx.setXcrq(response.getCcrqs());
        xcdx.setXcrqz(VeDate.getNextDay(response.getCcrqs(), "1"));
        xcjh.add(xcdx);
        itemFragment.refreshItem(number);
        itemFragment.refreshBtns(currentpager);
        itemFragment.refreshFragment(currentpager);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setCurrentpager(int currentpager) {
        this.currentpager = currentpager;
    }
}
