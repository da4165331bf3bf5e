package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 签证进度查询, on the visa home: opens the member's visa orders, where each order shows how far it
 * has got; a guest is sent to log in first.
 */
public class VisadegreeFragment extends BaseFragment {

    private static final int LOGIN_FOR_DEGREE = 101;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_degree_fragment, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MemberLoginLogic.checkLogin(getActivity(), VisaOrderListActivity.class, LOGIN_FOR_DEGREE)) {
                    startActivity(new Intent(getActivity(), VisaOrderListActivity.class));
                }
            }
        });
        return view;
    }
}
