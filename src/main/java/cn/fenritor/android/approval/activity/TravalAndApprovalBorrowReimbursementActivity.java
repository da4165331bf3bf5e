/*
 * Shows the borrow-and-reimbursement screen. initWidget titles the top bar and wires its
 * right-hand button to open MembercentCostcentreActivity with a tag extra of 1. It then places a
 * single TravelAndApprovalBorrowReimbursementFragment into the content LinearLayout.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.fragment.TravelAndApprovalBorrowReimbursementFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.activity.MembercentCostcentreActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_traval_and_approval_borrow_reimbursement)
public class TravalAndApprovalBorrowReimbursementActivity extends BaseActivity {

    @ViewInject(R.id.act_traval_and_approval_borrow_reimbursement_topview)
    TopView topView;
    @ViewInject(R.id.act_traval_and_approval_borrow_reimbursement_layout)
    LinearLayout layout;
    /**
     * Created with the activity, so every initBindFragment call reuses this same fragment
     * instance.
     */
    TravelAndApprovalBorrowReimbursementFragment reimbursementFragment = new TravelAndApprovalBorrowReimbursementFragment();

    @Override
    public void initWidget() {
        topView.setTitle("借支报销");
        topView.setRightButtontext("说明");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                startActivity(new Intent(TravalAndApprovalBorrowReimbursementActivity.this,MembercentCostcentreActivity.class).putExtra("tag",1));
            }});
        initBindFragment();
    }

    /**
     * Swaps the fragment into the container only when it is not already added, first clearing any
     * views the layout holds. The transaction is committed either way, so a repeat call commits
     * with no operations.
     */
    private void initBindFragment(){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(!reimbursementFragment.isAdded()){
            if(layout.getChildCount()>0){
                layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_traval_and_approval_borrow_reimbursement_layout,reimbursementFragment);
        }
        fragmentTransaction.commit();
    }
}
