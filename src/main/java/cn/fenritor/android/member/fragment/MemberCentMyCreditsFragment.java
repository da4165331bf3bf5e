/*
 * Shows the logged-in member's point figures, read from the cached LoginResponse, in three text
 * views, and opens the point details screen when the accumulated-points row is tapped.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.activity.MemberCentCreditsDetailsActivity;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The fragment is its own click listener, so onClick has to switch on the view id.
 */
public class MemberCentMyCreditsFragment  extends BaseFragment implements View.OnClickListener {
    /**
     * All four views are injected in onCreateView, before onViewCreated reads them.
     */
    @ViewInject(R.id.member_cent_my_credits_fragment_can_use_tv)
    TextView can_use_tv;
    @ViewInject(R.id.member_cent_my_credits_fragment_all_credits_number_tv)
    TextView all_credits_number_tv;
    @ViewInject(R.id.member_cent_my_credits_fragment_have_change_tv)
    TextView have_change_tv;
    @ViewInject(R.id.member_cent_my_credits_fragment_all_credits_layout)
    LinearLayout all_credits_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_my_credits_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached even when no cached member exists, so the details screen can
        // still be opened.
        all_credits_layout.setOnClickListener(this);
        LoginResponse loginResponse= CacheLoginMemberInfo.getVipMember();
        // With no cached member the text views keep their layout defaults.
        if(loginResponse!=null)
            refreshView(loginResponse);
    }

    private void refreshView(LoginResponse loginResponse) {
        // can_use_tv gets kyjf, all_credits_number_tv gets ljjf and have_change_tv gets yxfjf;
        // SetViewUtils does the formatting.
        SetViewUtils.setView(can_use_tv,loginResponse.getKyjf());
        SetViewUtils.setView(all_credits_number_tv,loginResponse.getLjjf());
        SetViewUtils.setView(have_change_tv,loginResponse.getYxfjf());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the accumulated-points layout is registered, so this is the only case handled.
            case R.id.member_cent_my_credits_fragment_all_credits_layout:/**累计积分*/
                startActivity(new Intent(getActivity(), MemberCentCreditsDetailsActivity.class));
                break;
        }
    }
}
