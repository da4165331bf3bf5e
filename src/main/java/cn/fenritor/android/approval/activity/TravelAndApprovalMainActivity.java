/*
 * Entry screen for travel documents and approval. initWidget sets up the top bar, places two
 * fragments into their two containers in one transaction, and asks TaveAndapprovalBaseDataLogic to
 * load base data with this activity. The "新增" button opens a dialog with four labels set in code,
 * and each label starts its matching list activity.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.fragment.TravelAndApprovalMainProblemFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalMianNeedListFragmemt;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅单据及审批
 */
@ContentView(R.layout.travelandapprovel_main_layout)
public class TravelAndApprovalMainActivity extends BaseActivity {
    @ViewInject(R.id.travelandapprovel_main_topview)
    TopView topView;
    @ViewInject(R.id.travelandapprovel_main_horizontallist_layout)
    LinearLayout horizontallist_layout;
    @ViewInject(R.id.travelandapprovel_main_problemlist_layout)
    LinearLayout problemlist_layout;
    /**
     * Both fragments are created with the activity; initWidget then places them with a replace
     * into containers from the layout.
     */
    TravelAndApprovalMianNeedListFragmemt needlistFragment = new TravelAndApprovalMianNeedListFragmemt();
    TravelAndApprovalMainProblemFragment problemFragment = new TravelAndApprovalMainProblemFragment();

    @Override
    public void initWidget() {
        initTopView();
        // Both replacements go into one transaction, so the two panes are committed together
        // rather than one after the other.
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapprovel_main_horizontallist_layout, needlistFragment)
                .replace(R.id.travelandapprovel_main_problemlist_layout, problemFragment).commit();
        TaveAndapprovalBaseDataLogic.getBaseData(this);
    }

    private void initTopView() {
        topView.setTitle("差旅单据及审批");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        topView.setRighttext("新增");
        topView.setDobutton(new TopView.Dobutton() {


            @Override
            public void execute() {
                showAddTypeDialog();
            }
        });
    }

    /**
     * The shared dialog layout hides its list section unless made visible, so it is shown here and
     * its four labels are filled in code. The dialog closes on an outside touch. A label click
     * starts a list activity but does not dismiss the dialog, so it is still open on return.
     */
    private void showAddTypeDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        View view = View.inflate(this, R.layout.travelandapproval_selecttype_dialog, null);
        LinearLayout alllist_Lay = (LinearLayout) view.findViewById(R.id.travelandapproval_alllist_layout);
        alllist_Lay.setVisibility(View.VISIBLE);
        TextView applylist_tv = (TextView) view.findViewById(R.id.travelandapproval_selecttype_spendlist_tv);
        TextView borrowlist_tv = (TextView) view.findViewById(R.id.travelandapproval_selecttype_pricesupply_tv);
        TextView reimburselist_tv = (TextView) view.findViewById(R.id.travelandapproval_reimburselist_tv);
        TextView suoolylist_tv = (TextView) view.findViewById(R.id.travelandapproval_supplylist_tv);
        applylist_tv.setText("出差申请单");
        borrowlist_tv.setText("借支单");
        reimburselist_tv.setText("报销单");
        suoolylist_tv.setText("费用补录单");
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
        applylist_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalApplyListActivity.class));
            }
        });
        borrowlist_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalBorrowListActivity.class));
            }
        });
        reimburselist_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalReimbursementListActivity.class));
            }
        });
        suoolylist_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the expense supplement list gets the extra "tag" set to 1; the other three
                // list screens start without extras.
                startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalSupplyListActivity.class).putExtra("tag", 1));
            }
        });
    }
}
