/*
 * Serves as a menu of five tappable rows, each opening a separate travel-approval screen. After
 * the layout is inflated and injected, onViewCreated registers the fragment itself as the click
 * listener of every row. onClick then routes by view id to the matching activity. Only the
 * supply-list row passes an extra, an int "tag" of 1; the others start their activity with no
 * data.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalBorrowListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalMianNeedListFragmemt extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.travelandapproval_main_needlist_travellist_layout)
    LinearLayout travellist_layout;

    @ViewInject(R.id.travelandapproval_main_needlist_borrowlist_layout)
    LinearLayout borrowlist_layout;

    @ViewInject(R.id.travelandapproval_main_needlist_expenseaccount_layout)
    LinearLayout expenseaccount_layout;

    @ViewInject(R.id.travelandapproval_main_needlist_supplylist_layout)
    LinearLayout supplylist_layout;

    @ViewInject(R.id.travelandapproval_main_needlist_approvallist_layout)
    LinearLayout approvallist_layout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_min_needlist_fragment,container,false);
        // x.view().inject fills the @ViewInject fields from this view, so those fields stay null
        // until onCreateView has run, and onViewCreated can rely on them.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All five rows share this one listener, so a new row needs both a call here and a case in
        // onClick.
        travellist_layout.setOnClickListener(this);
        borrowlist_layout.setOnClickListener(this);
        expenseaccount_layout.setOnClickListener(this);
        supplylist_layout.setOnClickListener(this);
        approvallist_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through without starting anything.
        switch (v.getId()) {
            case R.id.travelandapproval_main_needlist_travellist_layout:
                startActivity(new Intent(getActivity(), TravelAndApprovalApplyListActivity.class));
                break;

            case R.id.travelandapproval_main_needlist_borrowlist_layout:
                startActivity(new Intent(getActivity(), TravelAndApprovalBorrowListActivity.class));
                break;

            case R.id.travelandapproval_main_needlist_expenseaccount_layout:
                startActivity(new Intent(getActivity(), TravelAndApprovalReimbursementListActivity.class));
                break;

            case R.id.travelandapproval_main_needlist_supplylist_layout:
                // The supply list is the only screen started with an extra: "tag" set to 1.
                startActivity(new Intent(getActivity(), TravelAndApprovalSupplyListActivity.class).putExtra("tag",1));
                break;

            case R.id.travelandapproval_main_needlist_approvallist_layout:
                startActivity(new Intent(getActivity(), TravelAndApprovalWaitApprovalActivity.class));
                break;

        }
    }
}
