/*
 * Edits one "other expense" entry and files it into a list of travel days (xcjh) taken from the
 * intent. initWidget reads the extras and the date range from ApprovalCache, then fills the form.
 * When tag is 1 it also loads the entry being edited. The date picker and the type dialog update
 * currentDate and position2. Save checks the budget, builds the entry with getData, then either
 * replaces it in place or files it under the day whose date matches. The updated list goes back
 * either by starting TravelAndApprovalAddTravelActivity (jumptype 1) or as result code 102.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Form screen for one other-expense entry; each save finishes the activity after handing the day
 * list onward.
 */
@ContentView(R.layout.travelandapproval_addother_layout)
public class TravelAndApprovalAddOtherActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.travelandapproval_addother_topview)
    TopView topView;

    @ViewInject(R.id.travelandapproval_otherdate_arrow_img)
    ImageView arrow_img;

    /**
     * startDate and endDate come from ApprovalCache and bound the date picker; currentDate is the
     * chosen date, which starts at startDate and is what getData stores.
     */
    String startDate, endDate, currentDate;

    @ViewInject(R.id.travelandapproval_otherdate_tv)
    TextView otherdate_tv;

    /**
     * Expense types offered in the dialog; getData maps index 0 to one fee code and any other
     * index to another.
     */
    String[] items = new String[]{"差补", "招待费"};

    @ViewInject(R.id.travelandapproval_othertype_tv)
    TextView othertype_tv;

    @ViewInject(R.id.travelandapproval_other_budget_edit)
    ClearEditText budget_edit;

    @ViewInject(R.id.travelandapproval_other_reason_edit)
    ClearEditText reason_edit;

    /**
     * One instance is refilled by every getData call, so the returned entry is always this same
     * object.
     */
    TravelAndApprovalAddApplyOtherinfos othertravel = new TravelAndApprovalAddApplyOtherinfos();

    @ViewInject(R.id.travelandapproval_other_save_btn)
    SubmitButton save_btn;

    /**
     * A TAG extra of 1 means an existing entry (qtlist) is being edited and replaced on save; any
     * other value adds a new entry.
     */
    int tag;

    /**
     * When true, setData turns the form read-only and hides the save button.
     */
    boolean noEdit;
    int position;
    /**
     * Index into items of the selected expense type; it stays 0 unless setData finds a matching
     * name or the dialog changes it.
     */
    int position2;

    TravelAndApprovalAddApplyOtherinfos qtlist;
    @ViewInject(R.id.travelandapproval_othertype_arrow_img)
    ImageView othertype_arrow_img;

    /**
     * Position of the edited entry: [0] is the day in xcjh, [1] its row in that day's display
     * list, [2] its place in that day's qtxcjh list.
     */
    private int[] indices;
    /**
     * A jumptype of 1 sends the result by starting the travel activity; otherwise it is returned
     * with setResult.
     */
    private int jumpclasstype;
    @Override
    public void initWidget() {
        topView.setTitle("添加其他计划");
        // Must run first: the date checks and the tag test below read the values it sets.
        initJumpData();
        // The arrow hint beside the date is shown only when VeDate.getDays reports at least one
        // day between the dates.
        if (VeDate.getDays(endDate, startDate) < 1) {
            arrow_img.setVisibility(View.GONE);
        } else {
            arrow_img.setVisibility(View.VISIBLE);
        }
        SetViewUtils.setView(otherdate_tv, startDate);
        SetViewUtils.setView(othertype_tv, items[0]);
        currentDate = startDate;

        // Edit mode reads the entry and its indices, then overwrites the defaults set just above.
        if (1 == tag) {
            qtlist = (TravelAndApprovalAddApplyOtherinfos) getIntent().getSerializableExtra("qtlist");
            position = getIntent().getIntExtra("position", 0);
            indices = getIntent().getIntArrayExtra("index");
            save_btn.setText("保存");
            setData();
        }
        otherdate_tv.setOnClickListener(this);
        othertype_tv.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    private void initJumpData() {
        tag = getIntent().getIntExtra("TAG", 0);
        noEdit = getIntent().getBooleanExtra("noEdit", false);
        jumpclasstype=getIntent().getIntExtra("jumptype",0);
        startDate = ApprovalCache.getInstance().startDate;
        endDate = ApprovalCache.getInstance().endDate;
        // A missing list becomes empty, so a save then creates a new day for the entry's date.
        xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) getIntent().getSerializableExtra("xcjh");
        if (xcjh == null) {
            xcjh = new ArrayList<>();
        }
    }

    private void setData() {
        if (qtlist != null) {
            SetViewUtils.setView(otherdate_tv, qtlist.getCfrq());
            // An entry with no date keeps currentDate at startDate.
            if (!TextUtils.isEmpty(qtlist.getCfrq())) {
                currentDate = qtlist.getCfrq();
            }
            SetViewUtils.setView(othertype_tv, qtlist.getQtfymc());
            // The budget shows xxfyhj when it is non-null, otherwise qtfyhj.
            SetViewUtils.setView(budget_edit, qtlist.getXxfyhj() == null ? qtlist.getQtfyhj() : qtlist.getXxfyhj());
            SetViewUtils.setView(reason_edit, qtlist.getFysm());
            // If names repeat, the last match wins; with no match position2 stays 0.
            for (int i = 0; i < items.length; i++) {
                if (qtlist.getQtfymc().equals(items[i])) {
                    position2 = i;
                }
            }
            if (noEdit) {
                SetViewUtils.setVisible(arrow_img, false);
                SetViewUtils.setVisible(othertype_arrow_img, false);
                SetViewUtils.setVisible(save_btn, false);
                otherdate_tv.setClickable(false);
                otherdate_tv.setEnabled(false);
                othertype_tv.setClickable(false);
                othertype_tv.setEnabled(false);
                budget_edit.setHint("");
                budget_edit.setShowClean(false);

                reason_edit.setHint("");
                budget_edit.setEnabled(false);
                reason_edit.setEnabled(false);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_otherdate_tv:
                Intent intent = new Intent(this, CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "选择行程日期");
                intent.putExtra("minDate", startDate);
                // The picker allows startDate up to the day after endDate; its answer comes back
                // under request code 101.
                intent.putExtra("maxDate", VeDate.getNextDay(endDate, "1"));
                intent.putExtra("DATE",
                        currentDate);
                intent.putExtra("MODEL", 1);
                startActivityForResult(intent, 101);
                break;
            case R.id.travelandapproval_othertype_tv:
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setTitle("选择费用类型");
                // The dialog preselects position2; the listener's position parameter hides the
                // field of the same name.
                dialog.setSingleItems(items, position2, true, new AdapterView.OnItemClickListener()    {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        othertype_tv.setText(items[position]);
                        position2 = position;
                        dialog.dismiss();
                    }
                });
                dialog.setType(1);
                dialog.setCanceledOnTouchOutside(true);
                dialog.showDialogBottom();
                break;
            case R.id.travelandapproval_other_save_btn:
                // Saves only when the budget is filled in, showing a toast otherwise.
                if(checkSelectInfo(true)){
                    Intent intent_save = new Intent();
                    if (jumpclasstype==1){
                        intent_save = new Intent(this, TravelAndApprovalAddTravelActivity.class);
                    }else {
                        intent_save = new Intent();
                    }

                    TravelAndApprovalAddApplyOtherinfos data = getData();
                    String getcfrq = data.getCfrq();
                    // Set when an edited entry's date differs from its stored date, since the
                    // entry then belongs under another day.
                    boolean isxiugairiqi = false;
                    if (tag == 1) {
                        String cfrq1 = qtlist.getCfrq();
                        if (!getcfrq.equals(cfrq1)) {
                            isxiugairiqi = true;
                        }

                    }

                    // The old entry is removed from both of its day's lists. If the date is
                    // unchanged, it is put back at the same indices, which keeps the order. For
                    // example, indices {2,3,0} replaces qtxcjh[0] and display row 3 of day 2. If
                    // the date changed, addOtherInfo files the entry under the new day instead.
                    if (tag == 1) {
                        xcjh.get(indices[0]).getQtxcjh().remove(indices[2]);
                        if (!isxiugairiqi){
                            xcjh.get(indices[0]).getQtxcjh().add(indices[2],data);
                        }

                        xcjh.get(indices[0]).getDisplayXcjh().remove(indices[1]);
                        if (!isxiugairiqi){
                            // formate builds the display row, and setOtherinfos links the row back
                            // to the entry it shows.
                            TravelAndApprovalTravelDisplayInfos formate = data.formate();
                            formate.setOtherinfos(data);
                            xcjh.get(indices[0]).getDisplayXcjh().add(indices[1],formate);
                        }
                        if (isxiugairiqi){
                            addOtherInfo(data);
                        }
                    } else {
                        addOtherInfo(data);
                    }
                    // Both paths hand over the whole modified day list, not just the entry.
                    if (jumpclasstype==1){
                        intent_save.putExtra("xcjh",xcjh);
                        intent_save.putExtra("jumptype",jumpclasstype);
                        startActivity(intent_save);
                        finish();
                    }else {
                        intent_save.putExtra("xcjh",xcjh);
                        setResult(102,intent_save);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Always returns true, so checkSelectInfo depends only on the budget test.
     */
    private boolean checkSsSearch(boolean isTost) {
        boolean canSearch = true;
        return canSearch;
    }

    /**
     * 检索之前选择信息判断
     */
    public boolean checkSelectInfo(boolean isToast) {
        // True only when the trimmed budget is non-empty; isToast decides whether the user is told
        // why it failed.
        boolean checkSelect = false;
        if (checkSsSearch(isToast)) {
            if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
                if (isToast) {
                    ToastUtils.Toast_default("请填写费用预算");
                }
            } else {
                checkSelect = true;
            }
        }
        return checkSelect;
    }

    /**
     * Adds the entry to the first day whose rcrq equals its date, adding it to both qtxcjh and the
     * display list. If no day matches, a new day is appended at the end, not sorted. For example,
     * with days for dates A and B, an entry dated B joins the second day, while one dated C makes
     * a third day.
     */
    private void addOtherInfo(TravelAndApprovalAddApplyOtherinfos data) {
        String cfrq = data.getCfrq();
        boolean iscanfindcfrq = false;
        for (int i = 0; i < xcjh.size(); i++) {
            TravelAndApprovalAddApplyTravelinfos travelAndApprovalAddApplyTravelinfos = xcjh.get(i);
            String rcrq = travelAndApprovalAddApplyTravelinfos.getRcrq();
            if (cfrq.equals(rcrq)) {
                List<TravelAndApprovalAddApplyOtherinfos> qtxcjh = travelAndApprovalAddApplyTravelinfos.getQtxcjh();
                List<TravelAndApprovalTravelDisplayInfos> displayXcjh = travelAndApprovalAddApplyTravelinfos.getDisplayXcjh();
                // A null or empty display list is replaced with a new list that is set on the day.
                if (displayXcjh == null || displayXcjh.isEmpty()) {
                    displayXcjh = new ArrayList<>();
                    travelAndApprovalAddApplyTravelinfos.setDisplayXcjh(displayXcjh);
                }
                // A null or empty entry list is replaced with a new one holding just this entry.
                if (qtxcjh == null || qtxcjh.isEmpty()) {
                    List<TravelAndApprovalAddApplyOtherinfos> qtxcjh1 = new ArrayList<>();
                    qtxcjh1.add(data);
                    TravelAndApprovalTravelDisplayInfos formate = data.formate();
                    formate.setOtherinfos(data);
                    displayXcjh.add(formate);
                    travelAndApprovalAddApplyTravelinfos.setQtxcjh(qtxcjh1);
                    iscanfindcfrq = true;
                } else {
                    qtxcjh.add(data);
                    TravelAndApprovalTravelDisplayInfos formate = data.formate();
                    formate.setOtherinfos(data);
                    displayXcjh.add(formate);
                    iscanfindcfrq = true;
                }
                // Only the first matching day receives the entry.
                break;
            }
        }
        if (!iscanfindcfrq) {
            TravelAndApprovalAddApplyTravelinfos infos = new TravelAndApprovalAddApplyTravelinfos();
            infos.setRcrq(cfrq);
            List<TravelAndApprovalAddApplyOtherinfos> qtxcjh = new ArrayList<>();
            List<TravelAndApprovalTravelDisplayInfos> displayXcjh = new ArrayList<>();
            qtxcjh.add(data);
            infos.setQtxcjh(qtxcjh);
            TravelAndApprovalTravelDisplayInfos info = data.formate();
            info.setOtherinfos(data);
            displayXcjh.add(info);
            infos.setDisplayXcjh(displayXcjh);
            xcjh.add(infos);
        }
    }

    /**
     * 获取要返回的实体类
     */
    private TravelAndApprovalAddApplyOtherinfos getData() {
        // Fills the shared entry from the form; the traveller name and id come from ApprovalCache.
        othertravel.setCfrq(currentDate);
        othertravel.setQtfyhj(budget_edit.getTextTrim());
        othertravel.setCxrxm(ApprovalCache.getInstance().cxrStr);
        othertravel.setCxrid(ApprovalCache.getInstance().cxridStr);
        if (position2 == 0) {//差补
            othertravel.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[5]);
        } else {
            othertravel.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[3]);
        }

        othertravel.setFysm(reason_edit.getTextTrim());
        othertravel.setCzlx("1");
        othertravel.setQtfymc(othertype_tv.getText().toString());
        return othertravel;
    }


    List<TravelAndApprovalAddApplyOtherinfos> qtjh = new ArrayList<>();
    private ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picker's answer; a null intent keeps the previous date.
            case 101:
                if (data != null) {
                    currentDate = data.getStringExtra("CHOOSE_DATE");
                    otherdate_tv.setText(currentDate);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Read-only screens use the default back action; otherwise the prompt appears only when
        // qtjh holds entries.
        if (noEdit) {
            super.onBackPressed();
        } else if (qtjh == null || qtjh.isEmpty()) {
            finish();
        } else {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("您的信息尚未保存，确定离开吗？");

            dialog.setRightButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setLeftButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.showDialog();
        }
    }
}
