/*
 * Builds the "other expenses" section of a travel application form. It has a fixed budget and
 * reason field, plus any number of extra rows that the user adds or deletes; each row is an
 * inflated sub-layout tracked in viewList. onViewCreated reads the start date and contacts from
 * the arguments, and refreshStartDate can replace the date later. The host calls checkEdit to
 * validate and then getQtxcjh to turn the fixed fields and every row into entity objects. viewList
 * and other_layout must stay in step, because rows are read back only from viewList.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTreatinfos;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalUnderOtherFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(R.id.travelandapproval_underdetail_other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.travelandapproval_underdetail_other_addview_layout)
    LinearLayout addview_layout;
    @ViewInject(R.id.underdetail_other_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.underdetail_other_reason_edit)
    ClearEditText reason_edit;


    /**
     * Holds every added row view in insertion order. addView and each row's delete listener keep
     * it matched with the rows attached to other_layout, and checkEdit and getQtxcjh iterate only
     * this list.
     */
    List<View> viewList=new ArrayList<>();
    List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
    List<TravelAndApprovalAddApplyOtherinfos> editQtxcjh;
    /**
     * isEdit gates the restore of saved entries in onViewCreated. Nothing in this class assigns
     * it, so it keeps whatever value it was given before the view is created.
     */
    boolean isEdit;
    boolean isDetail;
    /**
     * dateStart is copied into the cfrq of every entry that getQtxcjh builds, so a
     * refreshStartDate call only affects results fetched after it.
     */
    String dateStart;
    String dateEnd;
    String priceDate;
    ArrayList<Contact> contacts;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.travelandapproval_underdetail_other_itemlayout, container, false);
        // Injection binds the @ViewInject fields to views inside this inflated layout. It must run
        // before onViewCreated touches any of those fields.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must return a Bundle here. The fragment expects dateStart, dateEnd and
        // contacts to be set before its view is created.
        dateStart=getArguments().getString("dateStart");
        dateEnd=getArguments().getString("dateEnd");
        contacts=(ArrayList<Contact>)getArguments().getSerializable("contacts");
        if(isEdit){
            // Saved entries are read under the key qtxcjh, and only when isEdit is true.
            editQtxcjh=(List<TravelAndApprovalAddApplyOtherinfos>)getArguments().getSerializable("qtxcjh");
            setData();
        }
        addview_layout.setOnClickListener(this);
    }
    public void refreshStartDate(String dateStart1){
        this.dateStart=dateStart1;
    }
    /**
     * The first saved entry fills only the reason field. One row is added for each further entry,
     * and those rows are left unfilled, so two saved entries give one empty row.
     */
    private void setData() {
        if(editQtxcjh==null||editQtxcjh.isEmpty()){

        }else{
            reason_edit.setText(editQtxcjh.get(0).getFysm());
            for(int i=0;i<editQtxcjh.size()-1;i++){
                addView();
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.travelandapproval_underdetail_other_addview_layout:
                addView();
                break;
        }
    }
    /**
     * Each call inflates a new row and attaches it to both other_layout and viewList. The delete
     * listener captures that same view, so a tap removes exactly this row from both places.
     */
    private void addView() {
        View view = View.inflate(getActivity(), R.layout.underdetail_other_addview_layout, null);
        other_layout.addView(view);
        viewList.add(view);
        LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.underdetail_traffic_delete_layout);
        delete_layout.setOnClickListener(new View.OnClickListener() {//删除按钮监听
            @Override
            public void onClick(View v) {
                other_layout.removeView(view);
                viewList.remove(view);
            }
        });
    }
    /**
     * Returns false with a toast when the fixed budget is empty, and returns true when there are
     * no rows. Otherwise it counts rows whose trimmed budget is non-empty and shows one toast per
     * empty row. For example, three rows with one empty give i = 2, one toast, and false.
     */
    public boolean checkEdit(){
        int i=0;
        if(TextUtils.isEmpty(budget_edit.getTextTrim())){
            ToastUtils.Toast_default("填写费用预算");
            return false;
        }
        if(viewList==null||viewList.isEmpty()){
            return true;
        }
        for(int j=0;j<viewList.size();j++){
            View view = viewList.get(j);
            ClearEditText price_tv = (ClearEditText) view.findViewById(R.id.underdetail_other_budget_edit);
            ClearEditText note_tv = (ClearEditText) view.findViewById(R.id.underdetail_other_reason_edit);
            if(TextUtils.isEmpty(price_tv.getTextTrim())){
                ToastUtils.Toast_default("填写费用预算");
            }else{
                i++;
            }
        }
        return i!=0&&i==viewList.size();
    }
    /**
     * Rebuilds qtxcjh on every call. The fixed fields become entry 0 with one category code, then
     * each row, in viewList order, becomes an entry with a different code. All entries share
     * dateStart and the same traveller names and ids.
     */
    public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh(){
        qtxcjh=new ArrayList<>();

        TravelAndApprovalAddApplyOtherinfos qTravelAndApprovalAddApplyOtherinfos = new TravelAndApprovalAddApplyOtherinfos();
        qTravelAndApprovalAddApplyOtherinfos.setQtfyhj(budget_edit.getTextTrim());
       
        qTravelAndApprovalAddApplyOtherinfos.setFylb("31201160404");
        
        qTravelAndApprovalAddApplyOtherinfos.setFysm(reason_edit.getTextTrim());
       
        qTravelAndApprovalAddApplyOtherinfos.setCfrq(dateStart);
       
        // Each name and employee id is appended followed by a comma, and the substring calls below
        // drop the last character. Contacts A and B therefore give "A,B". contacts must be
        // non-empty: an empty buffer has length 0, and substring(0, -1) throws.
        StringBuffer CxrxmSb=new StringBuffer();
        StringBuffer CxridSb=new StringBuffer();
        for(int j=0;j<contacts.size();j++){
            Contact contact1 = contacts.get(j);
            String name = contact1.getName();
            String id = contact1.getEmpId();
            CxrxmSb.append(name+",");
            CxridSb.append(id+",");
        }
        qTravelAndApprovalAddApplyOtherinfos.setCxrxm(CxrxmSb.substring(0,CxrxmSb.length()-1));
       
        qTravelAndApprovalAddApplyOtherinfos.setCxrid(CxridSb.substring(0,CxridSb.length()-1));
        
        qtxcjh.add(qTravelAndApprovalAddApplyOtherinfos);
        if(viewList.size()!=0){
            for(int j=0;j<viewList.size();j++){
                View view = viewList.get(j);
                // The lookups run inside the row view, so ids shared with the fixed fields resolve
                // to that row's own edit texts.
                ClearEditText price_tv = (ClearEditText) view.findViewById(R.id.underdetail_other_budget_edit);
                ClearEditText note_tv = (ClearEditText) view.findViewById(R.id.underdetail_other_reason_edit);
                TravelAndApprovalAddApplyOtherinfos TravelAndApprovalAddApplyTreatinfos = new TravelAndApprovalAddApplyOtherinfos();
                TravelAndApprovalAddApplyTreatinfos.setQtfyhj(price_tv.getTextTrim());
               
                TravelAndApprovalAddApplyTreatinfos.setFylb("4");
               
                TravelAndApprovalAddApplyTreatinfos.setFysm(note_tv.getTextTrim());
               
                TravelAndApprovalAddApplyTreatinfos.setCfrq(dateStart);
             
                
                // The traveller buffers are rebuilt from contacts for each row, and the row entry
                // takes their toString() value.
                StringBuffer CxrxmSb1=new StringBuffer();
                StringBuffer CxridSb1=new StringBuffer();
                for(int k=0;k<contacts.size();k++){
                    Contact contact1 = contacts.get(k);
                    String name = contact1.getName();
                    String id = contact1.getEmpId();
                    CxrxmSb1.append(name+",");
                    CxridSb1.append(id+",");
                }
                CxrxmSb1.substring(0,CxrxmSb1.length()-1);
                CxridSb1.substring(0,CxridSb1.length()-1);
               
                TravelAndApprovalAddApplyTreatinfos.setCxrxm(CxrxmSb1.toString());
              
                TravelAndApprovalAddApplyTreatinfos.setCxrid(CxridSb1.toString());
              
                // The value added here is the row object just filled, so each row becomes its own
                // entry.
                qtxcjh.add(TravelAndApprovalAddApplyTreatinfos);
            }
        }
        return qtxcjh;
    }
}
