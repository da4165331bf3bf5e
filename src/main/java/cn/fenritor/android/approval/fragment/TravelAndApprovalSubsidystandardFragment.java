/*
 * Displays allowance standards as an expandable list whose groups are all opened and cannot be
 * collapsed. onCreateView inflates the pull-to-refresh list as the fragment's root and turns off
 * pulling and the group arrow. Only when arguments exist does it build the adapter from the bzxjh
 * list of the "Subsidyatandardinfos" argument and then call lockExpendList.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSubsidystandardAdapter;
import cn.fenritor.android.approval.entity.Subsidyatandardinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.member.entity.Allowanceinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 补助标准Fragment
 */
public class TravelAndApprovalSubsidystandardFragment extends BaseFragment {
    PullToRefreshExpandableListView listView;
    TravelAndApprovalSubsidystandardAdapter adapter;
    /**
     * Starts empty so the adapter still gets a non-null list when the argument has no allowances.
     */
    ArrayList<Allowanceinfos> bzxjh = new ArrayList<Allowanceinfos>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = (PullToRefreshExpandableListView) inflater.inflate(R.layout.travel_and_approval_subsidy_standard_fragment, container, false);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.getRefreshableView().setGroupIndicator(null);
        // Without arguments no adapter is set and lockExpendList is skipped; the call must stay
        // inside this block because it reads the adapter's group count.
        if (getArguments() != null) {
            Subsidyatandardinfos subsidyatandardinfos = (Subsidyatandardinfos) getArguments().getSerializable("Subsidyatandardinfos");
            if (subsidyatandardinfos != null && subsidyatandardinfos.getBzxjh() != null && !subsidyatandardinfos.getBzxjh().isEmpty()) {
                bzxjh = subsidyatandardinfos.getBzxjh();
            }
            adapter = new TravelAndApprovalSubsidystandardAdapter(getActivity(), bzxjh);
            listView.getRefreshableView().setAdapter(adapter);
            listView.getRefreshableView().setDivider(null);
            lockExpendList();
        }
        return listView;
    }


    /**
     * 展开全部分组，并禁止点击分组收起
     */
    private void lockExpendList() {
        // The group count is read once, so groups added to the adapter later are not expanded by
        // this loop.
        int count = listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            listView.getRefreshableView().expandGroup(i);
        }
        listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so tapping a group never collapses it.
                return true;
            }
        });
    }
}
