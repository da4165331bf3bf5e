/*
 * Shows reimbursement details one item at a time, lets the user edit them, and on confirm writes
 * the edits back into the expense list it was given. initWidget reads the intent extras and
 * flattens every detail of every eligible expense into its own item with formatDetailData. It then
 * hands that list to the detail fragment and the item count to the bottom fragment, and adds the
 * approval fragment only for scene 1. On confirm, formatAddExpenseData copies the fragment's
 * edited items onto the matching details by mxid, and the amounts are checked before ApprovalCache
 * is updated and the screen closes.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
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

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_and_approval_generate_detail_activity)
public class TravelAndApprovalGenerateDetailShdmActivity extends BaseActivity {
    @ViewInject(R.id.generate_detail_activity_topview)
    TopView topView;
    @ViewInject(R.id.generate_detail_activity_reimbursement_details_layout)//报销明细布局
    LinearLayout reimbursement_details_layout;
    @ViewInject(R.id.generate_detail_activity_apply_details_layout)//申请单详情布局
    LinearLayout apply_details_layout;
    @ViewInject(R.id.generate_detail_activity_toolbutton)//底部按钮布局
    LinearLayout bottom_layout;
    /**
     * All three fragments are created with the activity; these same instances are placed in the
     * containers and later read or updated directly (selectList, checkEdit, setNumber, setIndex).
     */
    public TravelApprovalReimbursementDetailFragment reimbursementDetailFragment = new TravelApprovalReimbursementDetailFragment();
    public ApprovalExpenseApprovalFragment approvalFragment = new ApprovalExpenseApprovalFragment();
    public TravelAndApprovalGenerateDetailBottomFragment bottomFragment = new TravelAndApprovalGenerateDetailBottomFragment();

    /**
     * Scene 0 enables the save path and scene 1 adds the approval fragment; flag 1 opens the
     * add-expense screen after saving; tag is only forwarded to the detail fragment.
     */
    int scene, tag, flag;//从哪个页面点进来的
    /**
     * Defaults to 1; only model 2 together with isShowSp also enables saving.
     */
    int model;//模式
    /**
     * Flattened list from formatDetailData, with one entry per detail; this is what the detail
     * fragment receives.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectList;//选择费用列表
    List<TravelAndApprovalGetReimburseListinfos> selectListCopy;//选择费用列表副本
    /**
     * Edits are written into this list, and it is returned as the save result.
     */
    List<TravelAndApprovalGetReimburseListinfos> reimburseListinfos;//传过来的费用数据
    /**
     * Stays 0 when flattening yields nothing, and the title then shows no counter.
     */
    public int number = 0;//明细数量
    boolean isShowSp = false;//是否显示审批单明细
    String sqdh;//申请单号

    @Override
    public void initWidget() {
        topView.setRighttext("确定");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Outside scene 0 and outside model 2 with isShowSp, the button only closes the
                // screen and writes nothing.
                if (scene == 0 || (model == 2 && isShowSp)) {
                    // If the fragment's check fails, nothing is saved and the screen stays open.
                    if (reimbursementDetailFragment.checkEdit()) {
                        TaveAndapprovalBaseDataLogic.clearCache();

                        // The status code is stored in the shared cache for whichever screen reads
                        // it next.
                        ApprovalCache.getInstance().resultCode = 200;// 更新状态码
                        // This list is reimburseListinfos itself, already updated in place with
                        // the fragment's edits.
                        List<TravelAndApprovalGetReimburseListinfos> selectList =
                                formatAddExpenseData();
                        if(selectList!=null && selectList.size()>0){
                            for (int i=0;i<selectList.size();i++){
                                TravelAndApprovalGetReimburseListinfos sqddInfos = selectList.get(i);
                                // Expenses that are null or have no detail list are skipped.
                                if(sqddInfos==null || sqddInfos.getSqddjh()==null || sqddInfos.getSqddjh().isEmpty()){
                                    continue;
                                }
                                for (TravelAndApprovalDetailOrderinfos sqddItem:sqddInfos.getSqddjh()){
                                    // The amount check runs only when both sfgsyj and fpje are
                                    // non-blank; non-numeric text makes parseDouble throw.
                                    if(StringUtils.isNotBlank(sqddItem.getSfgsyj())&&StringUtils.isNotBlank(sqddItem.getFpje())){
                                        double fpje = Double.parseDouble(sqddItem.getFpje());
                                        // The check applies when sfgsyj is "1" or fpje is zero or
                                        // above; for example, fpje "-50" with sfgsyj "0" skips it.
                                        if("1".equals(sqddItem.getSfgsyj())||!(fpje<0)){
                                            if(StringUtils.isNotBlank(sqddItem.getFyje())){
                                                double pj = Double.parseDouble(sqddItem.getFpje());
                                                double editJe = Double.parseDouble(sqddItem.getFyje());
                                                // For example, fpje "100" and fyje "120" show the
                                                // toast and return, so the cache is not updated and
                                                // the screen stays open; equal amounts pass.
                                                if(pj<editJe){
                                                    ToastUtils.Toast_default("报销金额不能超过发票金额");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The cache receives the list only after every detail has passed the
                        // check.
                        ApprovalCache.getInstance().selectList = selectList;// 更新缓存
                        // Passes FLAG on to the screen class returned by getAddExpenseActivity.
                        if (flag == 1) {// 跳转到新增页面
                            Intent intent = new Intent(TravelAndApprovalGenerateDetailShdmActivity.this,
                                    TaveAndapprovalBaseDataLogic.getAddExpenseActivity());
                            intent.putExtra("FLAG", flag);
                            startActivity(intent);
                        }
                        // The custom result 200 is set only when the cache's isItem is true, so
                        // otherwise the caller gets the default result.
                        if (ApprovalCache.getInstance().isItem == true) {
                            setResult(200);
                        }
                        // After finishing, the listed screens are also removed by name through
                        // VeApplication.
                        finish();
                        VeApplication.removeActivityByName("TravelAndApprovalSpendListActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalNewReimbursementApplyListShdmActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalMyTravelActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalSpendListActivity");
                    }
                } else {
                    finish();
                }
            }
        });

        // Defaults are SCENE 0, TAG 0, FLAG 0, model 1, position 0 and IS_PEND false.
        scene = getIntent().getIntExtra("SCENE", 0);
        tag = getIntent().getIntExtra("TAG", 0);
        flag = getIntent().getIntExtra("FLAG", 0);
        model = getIntent().getIntExtra("model", 1);
        int position = getIntent().getIntExtra("position", 0);
        isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        sqdh = getIntent().getStringExtra("sqdh");
        // Both fields are read from the same "selectlist" extra; the first is the write-back
        // target and the second is the source for flattening.
        reimburseListinfos = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("selectlist");
        selectListCopy = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("selectlist");
        // Must run after selectListCopy is assigned, because formatDetailData reads only that
        // field.
        selectList = formatDetailData();
        List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos = (List<TravelAndApprovalReimburseDetailBodyinfos>) getIntent().getSerializableExtra("TravelAndApprovalReimburseDetailBodyinfos");
        if (selectList != null && !selectList.isEmpty()) {
            number = selectList.size();
        }
        // With number 3, position 0 gives "(1/3)" and position 2 gives "(2/3)"; position is shown
        // as passed and is not checked against number.
        if (number == 0) {
            topView.setTitle("报销明细");
        } else {
            if (position != 0) {
                topView.setTitle("报销明细(" + position + "/" + number + ")");
            } else {
                topView.setTitle("报销明细(1/" + number + ")");
            }
        }

        bottomFragment.setNumber(number);
        // 传递明细列表到报销明细Fragment
        Bundle bundle = new Bundle();
        // The cast works because formatDetailData returns an ArrayList.
        bundle.putSerializable("LIST", (Serializable) selectList);
        bundle.putInt("SCENE", scene);
        bundle.putInt("TAG", tag);
        bundle.putInt("model", model);
        bundle.putBoolean("IS_PEND", isShowSp);
        reimbursementDetailFragment.setArguments(bundle);

        Bundle bundle_bottom_fragment = new Bundle();
        bundle_bottom_fragment.putInt("SCENE", scene);
        bottomFragment.setArguments(bundle_bottom_fragment);
        // One transaction places the detail fragment and the bottom fragment together.
        getSupportFragmentManager().beginTransaction().replace(R.id.generate_detail_activity_reimbursement_details_layout,
                reimbursementDetailFragment).replace(R.id.generate_detail_activity_toolbutton, bottomFragment).commit();

        // The approval fragment is added only for scene 1; bodyinfos is passed on as read, which
        // is null if the extra is absent.
        if (scene == 1) { // scene为1时才传申请单详情

            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("TravelAndApprovalReimburseDetailBodyinfos", (Serializable) bodyinfos);
            approvalFragment.setArguments(bundle2);
            getSupportFragmentManager().beginTransaction().replace(R.id.generate_detail_activity_apply_details_layout,
                    approvalFragment).commit();


        }

    }

    /**
     * 将明细的编辑结果写回传过来的费用数据
     */
    public List<TravelAndApprovalGetReimburseListinfos> formatAddExpenseData() {
        // Reads the detail fragment's own selectList, which holds the user's edits, rather than
        // this activity's selectList field.
        List<TravelAndApprovalGetReimburseListinfos> selectList = reimbursementDetailFragment.selectList;
        for (int i = 0; i < selectList.size(); i++) {
            // For every edited item, scans every detail of every expense and updates each one with
            // the same mxid; editJe goes to fyje, pj goes to fpje, and note is copied.
            for (int j = 0; j < reimburseListinfos.size(); j++) {
                List<TravelAndApprovalDetailOrderinfos> sqddjh = reimburseListinfos.get(j).getSqddjh();
                if (sqddjh != null && sqddjh.size() > 0) {
                    for (int k = 0; k < sqddjh.size(); k++) {
                        if (selectList.get(i) != null && sqddjh.get(k) != null) {
                            if (selectList.get(i).getMxid().equals(sqddjh.get(k).getMxid())) {
                                sqddjh.get(k).setFyje(selectList.get(i).getEditJe());
                                sqddjh.get(k).setFpje(selectList.get(i).getPj());
                                sqddjh.get(k).setNote(selectList.get(i).getNote());
                                ArrayList<TravelAndApprovalAddFpurlinfos> list = new ArrayList<>();
                                // The invoice list is copied and its first element dropped, so [x,
                                // y, z] becomes [y, z]; if the item's list is null or empty, the
                                // detail keeps its existing bxfpjh.
                                if (selectList.get(i).getBxfpjh() != null && !selectList.get(i).getBxfpjh().isEmpty()) {
                                    list.addAll(selectList.get(i).getBxfpjh());
                                    list.remove(0);// 删除第一个元素
                                    sqddjh.get(k).setBxfpjh(list);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns the list from the intent as modified here; if the fragment's list is empty, it
        // comes back unchanged.
        return reimburseListinfos;
    }

    /**
     * 将每笔费用下的每条明细拆成单独的明细数据
     */
    public List<TravelAndApprovalGetReimburseListinfos> formatDetailData() {

        // Always returns a non-null list, which is empty when selectListCopy is null.
        List<TravelAndApprovalGetReimburseListinfos> reimdataList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
        if (selectListCopy != null) {
            for (int j = 0; j < selectListCopy.size(); j++) {
                // Skips expenses that are null, have isStrictAdd true, or have no details.
                if (selectListCopy.get(j) != null && !selectListCopy.get(j).isStrictAdd()
                        && selectListCopy.get(j).getSqddjh() != null
                        && selectListCopy.get(j).getSqddjh().size() > 0) {
                    List<TravelAndApprovalDetailOrderinfos> sqddjh = selectListCopy.get(j).getSqddjh();
                    // Each detail becomes one item, so two expenses with 2 and 3 details give 5
                    // items.
                    for (int i = 0; i < sqddjh.size(); i++) {
                        TravelAndApprovalGetReimburseListinfos listinfos = new TravelAndApprovalGetReimburseListinfos();
                        listinfos.setCxrq(sqddjh.get(i).getCxrq());
                        // The editable amount starts at fyje, and pj falls back to fyje when fpje
                        // is blank.
                        listinfos.setEditJe(sqddjh.get(i).getFyje());
                        if (StringUtils.isNotBlank(sqddjh.get(i).getFpje())) {
                            listinfos.setPj(sqddjh.get(i).getFpje());
                        } else {
                            listinfos.setPj(sqddjh.get(i).getFyje());
                        }
                        listinfos.setMxid(sqddjh.get(i).getMxid());
                        listinfos.setXcxx(sqddjh.get(i).getXcxx());
                        // The item's ddlx comes from the detail's ywlx, while its ywlx comes from
                        // the expense's ddlx.
                        listinfos.setDdlx(sqddjh.get(i).getYwlx());
                        // The remaining fields are taken from the parent expense and are the same
                        // for all of its details.
                        listinfos.setYwlx(selectListCopy.get(j).getDdlx());
                        listinfos.setDdbh(selectListCopy.get(j).getDdbh());
                        listinfos.setBxfpjh(sqddjh.get(i).getBxfpjh());
                        listinfos.setBxzt(selectListCopy.get(j).getBxzt());
                        listinfos.setCcry(selectListCopy.get(j).getCcry());
                        listinfos.setCcsy(selectListCopy.get(j).getCcsy());
                        listinfos.setCfd(selectListCopy.get(j).getCfd());
                        listinfos.setCfzd(selectListCopy.get(j).getCfzd());
                        listinfos.setCxms(selectListCopy.get(j).getCxms());
                        listinfos.setCxr(selectListCopy.get(j).getCxr());
                        listinfos.setDdd(selectListCopy.get(j).getDdd());
                        listinfos.setDdsj(selectListCopy.get(j).getDdsj());
                        listinfos.setDdzd(selectListCopy.get(j).getDdzd());
                        listinfos.setNote(sqddjh.get(i).getNote());
                        listinfos.setSpfy(selectListCopy.get(j).getSpfy());
                        listinfos.setSpyj(selectListCopy.get(j).getSpyj());
                        listinfos.setSzdh(selectListCopy.get(j).getSzdh());
                        listinfos.setFwf(sqddjh.get(i).getFwf());
                        listinfos.setSfgsyj(sqddjh.get(i).getSfgsyj());
                        reimdataList.add(listinfos);
                    }
                }

            }
        }

        return reimdataList;
    }

    /**
     * 刷新顶部标题
     *
     * @param index 当前明细序号
     */
    public void refreshTopviewTitle(int index) {
        // Uses the number field set in initWidget, not a count passed by the caller.
        topView.setTitle("报销明细(" + index + "/" + number + ")");
    }

    /**
     * 重设底部数字
     *
     * @param current 当前明细序号
     * @param number  明细个数
     */
    public void refreshBottom(int current, int number) {
        // The number parameter shadows the field, so only the bottom fragment gets the new count
        // and the title keeps the earlier one.
        bottomFragment.setNumber(number);
        bottomFragment.setIndex(current);
        bottomFragment.setPreviousClick(current);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and request codes 233 and 666 take the same path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                case 666:
                    if (data != null) {
                        // The photo paths under SELECTED_PHOTOS are forwarded to the detail
                        // fragment to refresh its pictures.
                        ArrayList<String> fpurl = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        String s = fpurl.get(0);
                        reimbursementDetailFragment.refreshShowSelectPic(fpurl);
                    }
                    break;
            }
        }
    }


}
