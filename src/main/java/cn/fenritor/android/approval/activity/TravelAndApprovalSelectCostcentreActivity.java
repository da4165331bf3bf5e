/*
 * Lets the user give a cost centre to each contact passed in, then hands the list to the apply or
 * apply-change screen named by the "Model" extra. The contacts list from the intent is edited in
 * place. Each cost-centre result that returns with request code 100 writes its id and name into
 * the contact at the position stored in ApprovalCache, and the adapter is then refreshed.
 * Submitting is allowed only when every contact has a cmc value; the list is then sent on and this
 * screen finishes. When tag is not 0, the screen is view-only.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectCostcentreAdapter;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择成本中心页面
 */
@ContentView(R.layout.travelandapproval_selectcostcentre_layout)
public class TravelAndApprovalSelectCostcentreActivity extends BaseActivity
        implements View.OnClickListener {

    @ViewInject(R.id.travelandapproval_selectcostcentre_topview)
    TopView topView;

    @ViewInject(R.id.travelandapproval_selectcostcentre_listview)
    ListView listView;

    @ViewInject(R.id.travelandapproval_selectcostcentre_submitbtn)
    SubmitButton submitbtn;

    TravelAndApprovalSelectCostcentreAdapter adapter;
    ArrayList<Contact> contacts;
    /**
     * 0 means editable with a submit button; any other value makes the list read-only.
     */
    int tag;//新增或修改联系人标识
    /**
     * Compared in onClick with two activity class names to choose which screen receives the
     * contacts.
     */
    String flag ; // 模块标识
    private CostMx currentCostMx;

    @Override
    public void initWidget() {
        topView.setTitle("选择成本中心");
        contacts = (ArrayList<Contact>) getIntent()
                .getSerializableExtra("contacts");
        tag = getIntent().getIntExtra("tag", 0);
        flag = getIntent().getStringExtra("Model");
        adapter = new TravelAndApprovalSelectCostcentreAdapter(this, contacts,
                tag);
        // The adapter is built even for a null or empty list, but it is only attached when there
        // are contacts.
        if (contacts != null && !contacts.isEmpty()) {
            listView.setAdapter(adapter);
        }
        if (tag == 0) {
            submitbtn.setVisibility(View.VISIBLE);
            submitbtn.setOnClickListener(this);
        } else {
            submitbtn.setVisibility(View.GONE);
            // Disabling the list blocks its item clicks in view mode.
            listView.setEnabled(false);//不可点击
            listView.setClickable(false);//不可点击
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {// 收到成本中心返回结果
            if (data != null) {
                currentCostMx = (CostMx) data
                        .getSerializableExtra("CostMx");
                if (currentCostMx != null) {
                    // The row index comes from ApprovalCache's costcentrePosition, so it must
                    // point at the contact being edited before this result arrives. cct receives
                    // the CostMx id and cmc receives its mc.
                    contacts.get(ApprovalCache.getInstance().costcentrePosition)
                            .setCct(currentCostMx.getId());
                    contacts.get(ApprovalCache.getInstance().costcentrePosition)
                            .setCmc(currentCostMx.getMc());
                    adapter.upDate(contacts);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_selectcostcentre_submitbtn:
                if (checkCost()) {
                    Intent intent2 = new Intent();
                    // The whole edited list goes to the next screen under the same "contacts" key
                    // it arrived with. finish closes this screen, so pressing back does not return
                    // to it.
                    intent2.putExtra("contacts", contacts);
                    if ("TravelAndApprovalAddApplyActivity".equals(flag)) {
                        intent2.setClass(TravelAndApprovalSelectCostcentreActivity.this,
                                TravelAndApprovalAddApplyActivity.class);
                    } else if ("TravelAndApprovalApplyChangeActivity".equals(flag)) {
                        intent2.setClass(TravelAndApprovalSelectCostcentreActivity.this,
                                TravelAndApprovalApplyChangeActivity.class);
                    }
                    startActivity(intent2);
                    finish();
                }
                break;
        }
    }

    /**
     * Counts the contacts whose cmc is still null; one or more blocks submission with a toast. An
     * empty list gives a count of 0 and passes.
     */
    private boolean checkCost() {
        int count = 0;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getCmc() == null) {
                count++;
            }
        }
        if (count != 0) {
            ToastUtils.Toast_default("请选择成本中心");
            return false;
        } else {
            return true;
        }

    }
}
