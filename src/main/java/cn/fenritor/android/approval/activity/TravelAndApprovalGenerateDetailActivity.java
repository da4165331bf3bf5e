/*
 * Hosts a reimbursement detail screen. It reads scene, tag, flag, model, position and the selected
 * list from the intent and passes them to a detail fragment and a bottom fragment. In scene 1 it
 * also adds an approval fragment fed with the body-info list. The fragments call
 * refreshTopviewTitle and refreshBottom to keep the "index/total" title and the bottom buttons in
 * step. The confirm button checks amounts, writes the fragment's selected list to ApprovalCache,
 * may open the add-expense screen, removes several named activities and finishes. Photo picker
 * results go to the detail fragment.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.fragment.ApprovalExpenseApprovalFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalGenerateDetailBottomFragment;
import cn.fenritor.android.approval.fragment.TravelApprovalReimbursementDetailFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_and_approval_generate_detail_activity)
public class TravelAndApprovalGenerateDetailActivity extends BaseActivity {
    @ViewInject(R.id.generate_detail_activity_topview)
    TopView topView;
    @ViewInject(R.id.generate_detail_activity_apply_details_layout)
    LinearLayout apply_details_layout;
    @ViewInject(R.id.generate_detail_activity_reimbursement_details_layout)
    LinearLayout reimbursement_details_layout;
    @ViewInject(R.id.generate_detail_activity_toolbutton)
    LinearLayout bottom_layout;
    /**
     * These fragments are created with the activity and are public; initWidget sets their
     * arguments before committing them.
     */
    public TravelApprovalReimbursementDetailFragment reimbursementDetailFragment = new TravelApprovalReimbursementDetailFragment();
    public ApprovalExpenseApprovalFragment approvalFragment = new ApprovalExpenseApprovalFragment();
    public TravelAndApprovalGenerateDetailBottomFragment bottomFragment = new TravelAndApprovalGenerateDetailBottomFragment();
    /**
     * Size of the intent's selectlist, or 0 when it is absent or empty. It is used in the title
     * and passed to the bottom fragment.
     */
    public int number=0;
    int flag;
    int scene;
    int tag ;
    int model;
    //判断是否来自共享代订的行程借款单据
    boolean isShdmBorrowList;
    /**
     * From IS_PEND. With model 2, it enables the confirm logic outside scene 0.
     */
    boolean isShowSp;
    String sqdh;
    List<TravelAndApprovalGetReimburseListinfos> selectList;
    @Override
    public void initWidget() {
        isShdmBorrowList=getIntent().getBooleanExtra("isShdmBorrowList", false);
        topView.setRighttext("确定");
        // The listener reads scene, model, flag and isShowSp only when clicked, so it works even
        // though those fields are set from the intent further down.
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The confirm logic runs only when scene is 0, or when model is 2 and IS_PEND is
                // true. In any other case, or when checkEdit() returns false, the click just
                // finishes the screen.
                if(scene==0 ||(model==2&&isShowSp)){
                    if(reimbursementDetailFragment.checkEdit()){
                        // The cache is cleared and resultCode is set to 200 before the amount
                        // check, so both stay changed even when the check then rejects the input.
                        TaveAndapprovalBaseDataLogic.clearCache();
                        ApprovalCache.getInstance().resultCode=200;
                        // This local list comes from the fragment and shadows the field that was
                        // read from the intent.
                        List<TravelAndApprovalGetReimburseListinfos> selectList= reimbursementDetailFragment.selectList;
                        //报销金额不能超过发票金额
                        if(selectList!=null&&selectList.size()>0){
                            for(int i=0; i < selectList.size(); i++){
                                // Entries with a null or empty pj or editJe are skipped.
                                // parseDouble throws NumberFormatException on non-numeric text.
                                // Example: pj "100.00" and editJe "120" give 100 < 120, so the
                                // toast shows and the method returns before finish, leaving the
                                // screen open.
                                if(selectList.get(i).getPj()!=null&&!selectList.get(i).getPj().isEmpty()&&selectList.get(i).getEditJe()!=null&&!selectList.get(i).getEditJe().isEmpty()){
                                    double leftJe = Double.parseDouble(selectList.get(i).getPj());
                                    double rightJe = Double.parseDouble(selectList.get(i).getEditJe());
                                    if(leftJe < rightJe){
                                        ToastUtils.Toast_default("报销金额不能超过发票金额");
                                        return;
                                    }
                                }
                            }
                        }
                        if(isShdmBorrowList){//判断是否来自共享代订的行程借款列表
                            ApprovalCache.getInstance().setBorrowListShdm(selectList);//存储行程借款列表
                        }else {
                            ApprovalCache.getInstance().selectList=selectList;
                        }
                        //flag为1时跳转到新增费用界面
                        if(flag==1){
                            // The target activity class comes from TaveAndapprovalBaseDataLogic,
                            // and FLAG is passed on to it.
                            Intent intent = new Intent(TravelAndApprovalGenerateDetailActivity.this, TaveAndapprovalBaseDataLogic.getAddExpenseActivity());
                            intent.putExtra("FLAG",flag);
                            startActivity(intent);
                        }
                        //选择回来 setResult
                        if(ApprovalCache.getInstance().isItem){
                            // 200 is a plain code rather than RESULT_OK, so the caller must test
                            // for 200 itself.
                            setResult(200);
                        }
                        //  关闭相关界面
                        VeApplication.removeActivityByName("TravelAndApprovalSpendListActivity");
                        // Each listed activity is removed by its simple class name through
                        // VeApplication.
                        VeApplication.removeActivityByName("TravelAndApprovalNewReimbursementApplyListActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalMyTravelActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalSpendListActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalChooseBorrowListSHDMActivity");
                    }
                }
                // Runs on every click except the early return from the amount check above.
                finish();
            }
        });
        // Defaults: SCENE 0, TAG 0, FLAG 0, model 1, position 0, IS_PEND false.
        scene=getIntent().getIntExtra("SCENE",0);
        tag=getIntent().getIntExtra("TAG",0);
        flag=getIntent().getIntExtra("FLAG",0);
        model=getIntent().getIntExtra("model",1);
        int position=getIntent().getIntExtra("position",0);
        isShowSp=getIntent().getBooleanExtra("IS_PEND",false);
         sqdh=getIntent().getStringExtra("sqdh");
        // Unchecked casts: both extras must hold Serializable lists of the stated entry types.
        selectList=(List<TravelAndApprovalGetReimburseListinfos>)getIntent().getSerializableExtra("selectlist");
        List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos =(List<TravelAndApprovalReimburseDetailBodyinfos>)getIntent().getSerializableExtra("TravelAndApprovalReimburseDetailBodyinfos");
        if(selectList!=null&&!selectList.isEmpty()){
            number=selectList.size();
        }
        // With 3 items and position 2 the title is 报销明细(2/3). Position 0 also shows (1/3), and
        // with no items only 报销明细 appears.
        if (number == 0) {
            topView.setTitle("报销明细");
        } else {
            if (position != 0) {// 其他情况标题为  (选中/总数)格式
                topView.setTitle("报销明细(" + position + "/" + number + ")");
            } else {// position为0时标题为(1/总数)显示
                topView.setTitle("报销明细(1/" + number + ")");
            }
        }
        bottomFragment.setNumber(number);
        Bundle bundle = new Bundle();
        // The detail fragment gets the list and every mode value. The bottom fragment gets only
        // SCENE, and its count comes from setNumber.
        bundle.putSerializable("LIST",(Serializable)selectList);
        bundle.putInt("SCENE", scene);
        bundle.putInt("TAG", tag);
        bundle.putInt("model", model);
        bundle.putBoolean("IS_PEND", isShowSp);
        reimbursementDetailFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("SCENE", scene);
        bottomFragment.setArguments(bundle1);

        // Both fragments go into one transaction, replacing anything already in their containers.
        getSupportFragmentManager().beginTransaction().replace(R.id.generate_detail_activity_reimbursement_details_layout, reimbursementDetailFragment)
                .replace(R.id.generate_detail_activity_toolbutton, bottomFragment)
                .commit();//添加item明细
        if(scene==1){//scene为1时显示申请单据详情
            Bundle bundle2 = new Bundle();
            // bodyinfos is used only here, in scene 1. In other scenes the apply-details container
            // keeps its layout content.
            bundle2.putSerializable("TravelAndApprovalReimburseDetailBodyinfos",(Serializable)bodyinfos);
            approvalFragment.setArguments(bundle2);
            getSupportFragmentManager().beginTransaction().replace(R.id.generate_detail_activity_apply_details_layout, approvalFragment)
                    .commit();//添加申请单据详情
        }
    }
    //由fragment调用改变上部百分标题的数字
    public void refreshTopviewTitle(int index){
        // number is the field set in initWidget; index is shown exactly as the fragment passes it.
        topView.setTitle("报销明细(" + index + "/" + number + ")");
    }
    //由fragment调用刷新下方按钮的条数
    public void refreshBottom(int index,int number){
        // The parameter number shadows the field, so this updates only the bottom fragment and
        // leaves the title count unchanged.
        bottomFragment.setNumber(number);
        bottomFragment.setIndex(index);
        bottomFragment.setPreviousClick(index);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //本应用开启的界面返回
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                //选择发票
                ArrayList<String> fpurl = data.getStringArrayListExtra("SELECTED_PHOTOS");
                String s = fpurl.get(0);
                reimbursementDetailFragment.refreshShowSelectPic(fpurl);
            }
        }else if(resultCode==RESULT_OK && requestCode==666){
            if (data != null) {
                ArrayList<String> fpurl = data.getStringArrayListExtra("SELECTED_PHOTOS");
                String s = fpurl.get(0);
                reimbursementDetailFragment.refreshShowSelectPic(fpurl);
            }
        }
    }
}
