/*
 * Shows an existing reimbursement from ApprovalCache.reimburseDetailData: its number, its
 * applicant and department, a status label colored by status code, and one embedded section
 * fragment. When bxlx is "99004" the travel section is shown; any other value shows the
 * other-expense section. Both children receive the same bundle in view and edit mode. The host
 * activity must be TravelAndApprovalExpenseDetailActivity, because its model, isShowSp and bxdh
 * fields are read through a cast. Nothing is bound when the cache holds no detail.
 * onActivityResult forwards request 100 to the embedded child.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description:费用报销
 */
@ContentView(R.layout.approval_expense_detail_fragment)
public class ApprovalExpenseDetailFragment extends BaseFragment {
    @ViewInject(R.id.travelandapproval_reimbursement_num_tv)
    TextView num_tv;//单号
    @ViewInject(R.id.approval_detail_expense_people_tv)
    TextView people_tv;//申请人
    @ViewInject(R.id.travelandapproval_reimbursement_state_tv)
    TextView state_tv;   //  申请状态
    @ViewInject(R.id.approval_detail_expense_fragment_layout)
    LinearLayout fragment_layout;
    /**
     * Both children are built up front and get the same arguments, but only one of them is ever
     * attached.
     */
    ApprovalExpenseTravelFragment travelFragment = new ApprovalExpenseTravelFragment();
    ApprovalExpenseDailyFragment dailyFragment = new ApprovalExpenseDailyFragment();
    TravelAndApprovalReimbursementResponse response; // 返回的数据

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approval_expense_detail_fragment, container,
                false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        response = ApprovalCache.getInstance().reimburseDetailData;
        // With no cached detail, no child is attached and the header keeps its layout defaults.
        if (response != null) {
            bindFragment();
            refreshView();
        }
    }

    private void bindFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("BXLX", response.getBxlx());
        bundle.putString("CXR", response.getCxr());
        // SCENE 1 and TAG 1 make the other-expense child rebuild its lists from
        // reimburseDetailData and hide its add button.
        bundle.putInt("SCENE", 1);// 场景（1查看，0新建）
        bundle.putInt("TAG", 1);// 标识新建报销单（1是修改申请单， 0是新建）
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        bundle.putInt("MODEL", ((TravelAndApprovalExpenseDetailActivity) getActivity()).model);// 1申请单，2报销单
        bundle.putBoolean("IS_PEND", ((TravelAndApprovalExpenseDetailActivity) getActivity()).isShowSp);// 标识是否是待审批
        bundle.putSerializable("DATA", response);
        travelFragment.setArguments(bundle);
        dailyFragment.setArguments(bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The comparison is written with the constant first, so a null bxlx selects the
        // other-expense child instead of throwing.
        if ("99004".equals(response.getBxlx()))
            transaction.replace(R.id.approval_detail_expense_fragment_layout, travelFragment);
        else
            transaction.replace(R.id.approval_detail_expense_fragment_layout, dailyFragment);
        transaction.commit();
    }

    private void refreshView() {
        // A null status code leaves the label's default color. Any code not listed here falls to
        // the last branch.
        if (response.getDjzt() != null) {
            if (response.getDjzt().equals("1")) {// 新建
                state_tv.setTextColor(getResources().getColor(R.color.price_color));
            } else if (response.getDjzt().equals("2") || response.getDjzt().equals("8")) {// 待审批
                state_tv.setTextColor(getResources().getColor(R.color.red));
            } else if (response.getDjzt().equals("4") || response.getDjzt().equals("6")) {//  失败 撤销
                state_tv.setTextColor(getResources().getColor(R.color.order_state_gray));
            } else { //已审批
                state_tv.setTextColor(getResources().getColor(R.color.topview_bg));
            }
        }

        // A non-blank status name is wrapped in parentheses. For example, "Approved" is shown as
        // "(Approved)", and a blank name clears the label.
        SetViewUtils.setView(state_tv, (StringUtils.isNotBlank(response.getDjztmc())) ? "(" + response.getDjztmc() + ")" : "");
        SetViewUtils.setView(num_tv, ((TravelAndApprovalExpenseDetailActivity) getActivity()).bxdh);
        // The applicant is shown as name(department), built by plain string concatenation.
        SetViewUtils.setView(people_tv, response.getCxrxm() + "(" + response.getBmmc() + ")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only while the cache flag is 200. The other-expense child checks
        // the same flag again and resets it to 0 once it has applied the selection.
        if (requestCode == 100 && 200 == ApprovalCache.getInstance().resultCode) {
            if ("99004".equals(response.getBxlx()))
                travelFragment.onActivityResult(requestCode, resultCode, data);
            else
                dailyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
