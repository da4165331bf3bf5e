/*
 * Builds the "my travel" menu in the personal centre. The header shows the cached logged-in
 * member's name, department and company, and each menu row opens another screen. Some rows open
 * the same activity and pick its mode with an int "tag" extra. MembercentCostActivity gets tag 1
 * for cost centres and tag 2 for projects. MembercentCostcentreActivity gets no tag, which its
 * default reads as 0, to show travel standards, or tag 1 to show borrowing and reimbursement
 * notes. All the rows share the single onClick switch.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSubsidystandardActivity;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.activity.MemberCentTravelBudgetActivity;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人中心  出差审批
 */
@ContentView(R.layout.membercent_approval_layout)
public class MembercentApprovalActivity extends BaseActivity implements View.OnClickListener {


    private TopView topView;

    @ViewInject(R.id.membercent_approval_head_img)
    ImageView head_img;//头像
    @ViewInject(R.id.membercent_approval_name_tv)
    TextView name_tv;//姓名
    @ViewInject(R.id.membercent_approval_department_tv)
    TextView department_tv;//部门
    @ViewInject(R.id.membercent_approval_company_tv)
    TextView company_tv;//公司
    @Override
    public void initWidget() {
        // The top view is looked up by hand instead of through @ViewInject, so this assignment
        // must come before initTopView uses it.
        topView= (TopView) findViewById(R.id.membercent_approval_topView);
        initTopView();
        findViewById(R.id.membercent_approval_costcenter_layout).setOnClickListener(this);//成本中心
        findViewById(R.id.membercent_approval_project_layout).setOnClickListener(this);//项目
        findViewById(R.id.membercent_approval_approval_standard_layout).setOnClickListener(this);//差旅标准
        findViewById(R.id.membercent_approval_approval_supply_standard_layout).setOnClickListener(this);//补助标准
        findViewById(R.id.membercent_approval_approval_budget_layout).setOnClickListener(this);//差旅预算
        findViewById(R.id.membercent_approval_approval_approalflow_layout).setOnClickListener(this);//审批流程
        // This row opens the agreement product tabs and has no extra.
        findViewById(R.id.membercent_approval_approval_agreement_product_layout).setOnClickListener(this);
        // This row opens the borrowing and reimbursement notes, routed in onClick with tag 1.
        findViewById(R.id.membercent_approval_approval_cash_reimbursement_layout).setOnClickListener(this);
        // The header fields are filled only when a logged-in member is cached. Without one, the
        // avatar, name, department and company views keep whatever the layout gives them.
        LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
        if(vipMember!=null){
            SetViewUtils.setHeadBg(head_img);
            SetViewUtils.setView(name_tv,vipMember.getXm());
            SetViewUtils.setView(department_tv,vipMember.getBmmc());
            SetViewUtils.setView(company_tv,vipMember.getGsjc());
        }
    }

    private void initTopView(){
        topView.setTitle("我的差旅");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membercent_approval_costcenter_layout:    //成本中心
                // MembercentCostActivity reads tag with a default of 1, so the cost-centre list
                // would also appear if this extra were dropped.
                startActivity(new Intent(MembercentApprovalActivity.this, MembercentCostActivity.class).putExtra("tag", 1));
                break;
            case R.id.membercent_approval_project_layout:       //项目
                // Tag 2, or any value other than 1, switches MembercentCostActivity to the project
                // list and the "项目" title.
                startActivity(new Intent(MembercentApprovalActivity.this, MembercentCostActivity.class).putExtra("tag",2));
                break;
            case R.id.membercent_approval_approval_agreement_product_layout:

                startActivity(new Intent(MembercentApprovalActivity.this,MembercentAgreementListActivity.class));
                break;
            case R.id.membercent_approval_approval_cash_reimbursement_layout:
                 //借支报销
                Intent intent = new Intent(MembercentApprovalActivity.this, MembercentCostcentreActivity.class).putExtra("tag", 1);
                // In MembercentCostcentreActivity any non-zero tag selects the notes request, so 1
                // here is what separates this row from the travel-standards row below.
                startActivity(intent);
                break;
            case R.id.membercent_approval_approval_standard_layout:  //差旅标准
                // No tag is sent, so the target reads its default of 0 and loads the
                // travel-standards list.
                startActivity(new Intent(MembercentApprovalActivity.this, MembercentCostcentreActivity.class));
                break;
            case R.id.membercent_approval_approval_approalflow_layout://审批流程
                // Tag 3 is the same extra that MembercentCostActivity sends when it opens this
                // process screen.
                startActivity(new Intent(MembercentApprovalActivity.this, TravelAndApprovalProcessActivity.class).putExtra("tag",3));
                break;
            case R.id.membercent_approval_approval_supply_standard_layout://补助标准
                startActivity(new Intent(this, TravelAndApprovalSubsidystandardActivity.class));
                break;
            case R.id.membercent_approval_approval_budget_layout://差旅预算
                startActivity(new Intent(this, MemberCentTravelBudgetActivity.class));
                break;
            default:
                break;
        }
    }
}
