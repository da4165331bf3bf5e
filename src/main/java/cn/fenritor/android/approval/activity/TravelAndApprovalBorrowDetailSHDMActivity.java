/*
 * Shows one loan-detail screen, paged by a "position/total" counter in the title. It reads the
 * selected loan rows and the scene, tag, mode and pending flags from the launching Intent, hands
 * them as arguments to a detail fragment and a bottom fragment, and swaps both into their layouts.
 * On confirm, the rows the detail fragment holds are checked so that no edited amount exceeds its
 * pj value, then stored in ApprovalCache. The screen then may open the add-expense screen, and
 * closes itself and the choose-list screen. refreshTopviewTitle depends on number having been set
 * by initWidget.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalGenerateDetailBottomFragment;
import cn.fenritor.android.approval.fragment.TravelApprovalBorrowDetailSHDMFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/***
 * 借款明细
 */
@ContentView(R.layout.travel_and_approval_borrow_detail_shdm_activity)
public class TravelAndApprovalBorrowDetailSHDMActivity extends BaseActivity {

    //标题
    @ViewInject(R.id.borrow_detail_shdm_activity_topview)
    TopView topView;
    //添加到下层的布局（底部）
    @ViewInject(R.id.borrow_detail_shdm_activity_toolbutton)
    LinearLayout bottom_layout;
    //报销明细线性布局
    @ViewInject(R.id.borrow_detail_activity_shdm_reimbursement_details_layout)
    LinearLayout reimbursement_details_layout;
    //报销明细fragment
    public TravelApprovalBorrowDetailSHDMFragment reimbursementDetailFragment = new TravelApprovalBorrowDetailSHDMFragment();
    //底部fragment
    public TravelAndApprovalGenerateDetailBottomFragment bottomFragment = new TravelAndApprovalGenerateDetailBottomFragment();

    //接受列表
    private List<TravelAndApprovalGetReimburseListinfos> selectList;
    //明细总数
    public int number = 0;
    int scene;
    int tag;
    int flag;
    boolean isShowSp;
    String sqdh;
    /**
     * Always sent to the bottom fragment as its FLAG value, separate from the FLAG extra read into
     * flag.
     */
    int shdmflag = 1;
    /**
     * 单据生成的方式
     *
     * */
    int model;

    @Override
    public void initWidget() {
        topView.setRighttext("确定");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Runs only when the fragment's own edit check passes; a failed check keeps the
                // screen open so the input can be put right.
                if (reimbursementDetailFragment.checkEdit()) {
                    TaveAndapprovalBaseDataLogic.clearCache();
                    ApprovalCache.getInstance().resultCode = 200;
                    // Takes the fragment's list rather than selectList, so the values edited in
                    // the fragment are the ones checked and cached.
                    List<TravelAndApprovalGetReimburseListinfos> s_list=reimbursementDetailFragment.selectList;
                    if(s_list!=null&&s_list.size()>0){
                        for(int i=0;i<s_list.size();i++){
                            // Rows whose pj or editJe is null or empty are skipped, and
                            // non-numeric text here would make parseDouble throw. For example, pj
                            // "500" with editJe "600" gives 500 < 600: the toast shows, the method
                            // returns, and nothing is cached or closed.
                            if(s_list.get(i).getPj()!=null&&!"".equals(s_list.get(i).getPj())&&s_list.get(i).getEditJe()!=null&&!"".equals(s_list.get(i).getEditJe())){
                                double pj=Double.parseDouble(s_list.get(i).getPj());
                                double je=Double.parseDouble(s_list.get(i).getEditJe());
                                if(pj<je){
                                    ToastUtils.Toast_default("还款金额不能超过借款金额");
                                    return;
                                }
                            }
                        }
                    }
                    ApprovalCache.getInstance().setBorrowListShdm(s_list);
                    // Only a FLAG extra of 1 opens the add-expense screen, and the same flag is
                    // forwarded to it.
                    if(flag == 1){
                        Intent intent = new Intent(TravelAndApprovalBorrowDetailSHDMActivity.this, TaveAndapprovalBaseDataLogic.getAddExpenseActivity());
                        intent.putExtra("FLAG",flag);
                        startActivity(intent);
                    }
                    // Result code 200 is set only when the cache marks isItem.
                    if (ApprovalCache.getInstance().isItem) {
                        setResult(200);
                    }
                    // Closes the list-choosing screen by name along with this one.
                    VeApplication.removeActivityByName("TravelAndApprovalChooseBorrowListSHDMActivity");
                    finish();
                }
            }
        });

        scene = getIntent().getIntExtra("SCENE", 0);
        tag = getIntent().getIntExtra("TAG", 0);
        flag = getIntent().getIntExtra("FLAG",0);
        // model falls back to 1 when the extra is absent, unlike the other ints, which default to
        // 0.
        model = getIntent().getIntExtra("model", 1);
        int currentNumber = getIntent().getIntExtra("position", 0);

        isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        sqdh = getIntent().getStringExtra("sqdh");
        selectList = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("selectlist");
        // number stays 0 for a null or empty list.
        if (selectList != null && !selectList.isEmpty())
            number = selectList.size();
        // With 3 rows and position 2 the title reads "借款明细(2/3)". A missing or zero position shows
        // "(1/3)", and no rows shows the bare title.
        if (number == 0)
            topView.setTitle("借款明细");
        else if (currentNumber != 0)
            topView.setTitle("借款明细" + "(" + currentNumber + "/" + number + ")");
        else
            topView.setTitle("借款明细" + "(" + 1 + "/" + number + ")");

        bottomFragment.setNumber(number);

        Bundle bundle = new Bundle();
        bundle.putSerializable("LIST", (Serializable) selectList);
        bundle.putInt("SCENE", scene);
        bundle.putInt("TAG", tag);
        bundle.putInt("model", model);
        bundle.putBoolean("IS_PEND", isShowSp);
        reimbursementDetailFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("SCENE", scene);
        // The bottom fragment gets shdmflag, not the flag read from the Intent.
        bundle1.putInt("FLAG", shdmflag);
        bottomFragment.setArguments(bundle1);

        // Both containers are filled in one transaction, each replacing whatever fragment it held.
        getSupportFragmentManager().beginTransaction().replace(R.id.borrow_detail_activity_shdm_reimbursement_details_layout,
                reimbursementDetailFragment).replace(R.id.borrow_detail_shdm_activity_toolbutton, bottomFragment).commit();
    }

    /**
     * Uses the total from initWidget, so with no rows this shows "(position/0)".
     */
    public void refreshTopviewTitle(int position) {
        topView.setTitle("借款明细" + "(" + position + "/" + number + ")");
    }
}
