/*
 * Edits one other-transport entry (ship, bus or taxi) of a travel application: a date, a vehicle
 * type, a budget and a note. The trip's start and end dates come from the fragment arguments and
 * bound the date picker. When the activity intent carries TAG 1, the entry passed as "jtlist" is
 * loaded into the form, and "noEdit" makes it read-only. Saving checks the budget and hands
 * control to TravelAndApprovalAddTrafficActivity.doSubmit(2); getData turns the current form into
 * a new traffic entity. doAddTrafficion files such an entity under the day whose date matches its
 * departure date.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalOtherTrafficFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.travelandapproval_othertraffic_date_tv)
    TextView date_tv;

    @ViewInject(R.id.travelandapproval_othertraffic_date_arrow_img)
    ImageView arrow_img;

    @ViewInject(R.id.travelandapproval_othertraffic_type_tv)
    TextView type_tv;

    @ViewInject(R.id.travelandapproval_othertraffic_type_arrow_img)
    ImageView type_arrow_img;

    @ViewInject(R.id.travelandapproval_othertraffic_search_budget_edit)
    private ClearEditText budget_edit;

    @ViewInject(R.id.travelandapproval_othertraffic_search_reason_edit)
    ClearEditText reason_edit;

    @ViewInject(R.id.travelandapproval_othertraffic_save_btn)
    SubmitButton save_btn;



    /**
     * startDate and endDate bound the picker. currentDate is the date written by getData; it
     * starts at startDate and is changed by the picker or by the saved entry.
     */
    String startDate,endDate,currentDate;

    /**
     * Rebuilt on each getData call; an object returned earlier is never reused.
     */
    TravelAndApprovalAddApplyTrafficinfos flightinfos;

    /**
     * The saved entry being edited; it is only read when TAG is 1.
     */
    TravelAndApprovalAddApplyTrafficinfos jtlist;

    int tag;


    CustomDialog travelTypeDialog;

    /**
     * Vehicle names offered by the picker; the chosen text becomes the entry's type name.
     */
    String[] items = new String[]{"轮船", "大巴", "的士"};

    /**
     * When true, the loaded entry is read-only: setData hides the save button and arrows and
     * disables the inputs.
     */
    boolean noEdit;
    /**
     * Index of the edited entry from the "position" argument, or -1 when it is missing.
     */
    public int position;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_othertraffic_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // TAG comes from the host activity's intent, while the dates come from this fragment's
        // arguments, so both must be supplied.
        tag = getActivity().getIntent().getIntExtra("TAG", 0);
        startDate = getArguments().getString("SDATE");
        endDate = getArguments().getString("EDATE");
        currentDate=startDate;
        if(startDate!=null){
            date_tv.setText(startDate);
        }

        // The date is pickable only when getDays(endDate, startDate) is at least 1. Otherwise the
        // arrow is hidden and the date text gets no click listener.
        long regressdays = VeDate.getDays(endDate, startDate);

        if(regressdays<1){
            arrow_img.setVisibility(View.GONE);
        }else{
            arrow_img.setVisibility(View.VISIBLE);
            date_tv.setOnClickListener(this);
        }
        // 从修改入口进入时回填已有数据
        if(1==tag){
            jtlist = (TravelAndApprovalAddApplyTrafficinfos) getArguments().getSerializable("jtlist");
            noEdit =getActivity().getIntent().getBooleanExtra("noEdit", false);

            position = getArguments().getInt("position", -1);
            save_btn.setText("保存");
            // setData replaces currentDate with the saved date, so the edited item keeps its
            // own date.
            setData();
        }

        type_tv.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    private void setData() {
        if(jtlist !=null){
            // Taking the saved date keeps both getData and the picker's opening date on that day.
            currentDate=jtlist.getCfrq();
            SetViewUtils.setView(date_tv,jtlist.getCfrq());
            SetViewUtils.setView(type_tv,jtlist.getJtcplxmc());
            SetViewUtils.setView(budget_edit,jtlist.getXxfyhj());
            SetViewUtils.setView(reason_edit,jtlist.getFysm());
            if(noEdit){
                SetViewUtils.setVisible(save_btn,false);
                SetViewUtils.setVisible(arrow_img,false);
                SetViewUtils.setVisible(type_arrow_img,false);
                // Both clickable and enabled are cleared. type_tv still gets its listener later in
                // onViewCreated, but the view stays disabled.
                date_tv.setClickable(false);
                date_tv.setEnabled(false);
                type_tv.setClickable(false);
                type_tv.setEnabled(false);
                budget_edit.setHint("");
                reason_edit.setHint("");
                budget_edit.setEnabled(false);
                reason_edit.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_othertraffic_date_tv:
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "选择行程日期");
                // The picker is bounded by the trip dates and opens on currentDate; request code
                // 101 is matched in onActivityResult.
                intent.putExtra("minDate", startDate);
                intent.putExtra("maxDate", endDate);
                intent.putExtra("DATE", currentDate);
                intent.putExtra("MODEL", 1);
                startActivityForResult(intent, 101);
                break;
            case R.id.travelandapproval_othertraffic_type_tv:
                travelTypeDialog = new CustomDialog(getActivity());
                travelTypeDialog.setTitle("选择交通工具");
                travelTypeDialog.setType(1);
                // Preselects the item equal to the shown text; indexOf returns -1 when the text
                // matches none of the three names.
                travelTypeDialog.setSingleItems(items, Arrays.asList(items).indexOf(type_tv.getText().toString()), true, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        type_tv.setText(items[position]);
                        travelTypeDialog.dismiss();
                    }
                });
                travelTypeDialog.showDialogBottom();
                break;
            case R.id.travelandapproval_othertraffic_save_btn://保存
                // An empty budget stops the save with a toast; the date and type are not checked
                // here.
                if(checkSelectInfo(true)){
                    ((TravelAndApprovalAddTrafficActivity)getActivity()).doSubmit(2);
                }
                break;
            default:
                break;
        }
    }

    public boolean checkSelectInfo(boolean isToast)
    {
        // Only the budget is checked, so a blank vehicle type passes; isToast only decides whether
        // the prompt is shown.
        boolean success=true;
        if(TextUtils.isEmpty(budget_edit.getTextTrim())){
            success=false;
            if(isToast){
                ToastUtils.Toast_default("请填写费用预算");
            }

        }
        return success;
    }

    private void doAddTrafficion(TravelAndApprovalAddApplyTrafficinfos trafficinfos,ArrayList<TravelAndApprovalAddApplyTravelinfos> trafficList){
        boolean iscanfindcfrq=false;
        // cfrq must be non-null, since equals is called on it.
        String cfrq = trafficinfos.getCfrq();
        // Only the first day whose rcrq equals the departure date receives the entry; the loop
        // stops there.
        for (int i = 0; i < trafficList.size(); i++) {
            TravelAndApprovalAddApplyTravelinfos travelAndApprovalAddApplyTravelinfos = trafficList.get(i);
            String rcrq = travelAndApprovalAddApplyTravelinfos.getRcrq();
            if(cfrq.equals(rcrq)){
                List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh = travelAndApprovalAddApplyTravelinfos.getJtxcjh();
                List<TravelAndApprovalTravelDisplayInfos> displayXcjh = travelAndApprovalAddApplyTravelinfos.getDisplayXcjh();
                // A fresh display list made here is set on the day.
                if(displayXcjh==null||displayXcjh.isEmpty()){
                    displayXcjh= new ArrayList<>();
                    travelAndApprovalAddApplyTravelinfos.setDisplayXcjh(displayXcjh);
                }
                // Either way, the entry goes into both the day's traffic list and its display
                // list, keeping the two in step. An absent or empty traffic list is replaced by a
                // new list holding just this entry.
                if(jtxcjh!=null&&!jtxcjh.isEmpty()){
                    jtxcjh.add(trafficinfos);
                    TravelAndApprovalTravelDisplayInfos formate = trafficinfos.formate();
                    formate.setTrafficinfos(trafficinfos);
                    displayXcjh.add(formate);
                }else{
                    List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh1 = new ArrayList<>();
                    jtxcjh1.add(trafficinfos);
                    TravelAndApprovalTravelDisplayInfos formate = trafficinfos.formate();
                    formate.setTrafficinfos(trafficinfos);
                    displayXcjh.add(formate);
                    travelAndApprovalAddApplyTravelinfos.setJtxcjh(jtxcjh1);
                }
                iscanfindcfrq=true;
                break;
            }

        }

        // With no matching day, a new day with that date is appended at the end of trafficList,
        // holding one-entry traffic and display lists, so the list is not kept in date order.
        if(!iscanfindcfrq){
            TravelAndApprovalAddApplyTravelinfos travelAndApprovalAddApplyTravelinfos1 = new TravelAndApprovalAddApplyTravelinfos();
            travelAndApprovalAddApplyTravelinfos1.setRcrq(cfrq);
            List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh1 = new ArrayList<>();
            jtxcjh1.add(trafficinfos);
            travelAndApprovalAddApplyTravelinfos1.setJtxcjh(jtxcjh1);
            List<TravelAndApprovalTravelDisplayInfos> displayXcjh = new ArrayList<>();
            TravelAndApprovalTravelDisplayInfos info = trafficinfos.formate();
            info.setTrafficinfos(trafficinfos);
            displayXcjh.add(info);
            travelAndApprovalAddApplyTravelinfos1.setDisplayXcjh(displayXcjh);
            trafficList.add(travelAndApprovalAddApplyTravelinfos1);

        }
    }

    public TravelAndApprovalAddApplyTrafficinfos getData(){
        flightinfos=new TravelAndApprovalAddApplyTrafficinfos();
        flightinfos.setXxfyhj(budget_edit.getTextTrim());
        // Fixed codes for this kind of entry: transport type "3", the fee category from
        // taveAndapprovacode[4] and operation type "1". The traveller name and id come from the
        // shared ApprovalCache.
        flightinfos.setJtcplx("3");
        flightinfos.setJtcplxmc(type_tv.getText().toString());
        flightinfos.setCfrq(currentDate);
        flightinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
        flightinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
        flightinfos.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[4]);
        flightinfos.setFysm(reason_edit.getTextTrim());
        flightinfos.setCzlx("1");
        return flightinfos;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the date picker's result is handled. The result code is not checked, and a null
        // intent leaves the date unchanged.
        if(requestCode==101){
            if(data!=null){
                currentDate = data.getStringExtra("CHOOSE_DATE");
                date_tv.setText(currentDate);
            }
        }
    }
}
