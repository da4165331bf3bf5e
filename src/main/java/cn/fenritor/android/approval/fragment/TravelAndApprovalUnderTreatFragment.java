/*
 * Builds another expense section of the travel application, laid out like the other-expense
 * fragment but producing TravelAndApprovalAddApplyTreatinfos entries whose budget goes into zdfhj.
 * onViewCreated reads the edit and detail flags, the dates and the contacts from the arguments,
 * and in edit mode restores saved entries into the fixed fields and added rows. The host calls
 * checkEdit to validate and getZdfjh to collect the entries. Rows live both in other_layout and in
 * viewList, and every read goes through viewList.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class TravelAndApprovalUnderTreatFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(R.id.travelandapproval_underdetail_other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.travelandapproval_underdetail_other_addview_layout)
    LinearLayout addview_layout;
    @ViewInject(R.id.underdetail_other_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.underdetail_other_reason_edit)
    ClearEditText reason_edit;


    /**
     * Row views in insertion order. addView appends to it and each row's delete listener removes
     * from it, so its size is the number of visible extra rows.
     */
    List<View> viewList=new ArrayList<>();
    List<TravelAndApprovalAddApplyTreatinfos> zdfjh;
    List<TravelAndApprovalAddApplyTreatinfos> editZdxcjh;
    boolean isEdit;
    boolean isDetail;
    String dateStart;
    String dateEnd;
    ArrayList<Contact> contacts;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.travelandapproval_underdetail_other_itemlayout, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both flags default to false when the key is absent, so a Bundle without them skips the
        // restore.
        isEdit=getArguments().getBoolean("isEdit",false);
        isDetail=getArguments().getBoolean("isDetail",false);
        dateStart=getArguments().getString("dateStart");
        dateEnd=getArguments().getString("dateEnd");
        contacts=(ArrayList<Contact>)getArguments().getSerializable("contacts");
        if(isEdit){
            // Saved entries come from the key zdxcjh, while the list this fragment returns is
            // built separately by getZdfjh.
            editZdxcjh=(List<TravelAndApprovalAddApplyTreatinfos>)getArguments().getSerializable("zdxcjh");
            setData();
        }
        addview_layout.setOnClickListener(this);

    }
    public void refreshStartDate(String dateStart1){
        this.dateStart=dateStart1;
    }
    private void setData() {
        if(editZdxcjh==null||editZdxcjh.isEmpty()){

        }else{

            // Entry 0 restores the fixed budget and reason. A null or empty list leaves every
            // field blank and adds no rows.
            budget_edit.setText(editZdxcjh.get(0).getZdfhj());
            reason_edit.setText(editZdxcjh.get(0).getFysm());
            // The first saved entry fills the fixed fields, and one row is added and filled per
            // remaining entry; for three entries, two rows are added. Budget and reason text are
            // restored.
            for(int i=0;i<editZdxcjh.size()-1;i++){
                addView();
                // addView appends to viewList, so the row just created is always the last element
                // and can be filled straight away.
                View view = viewList.get(viewList.size()-1);
                ((ClearEditText) view.findViewById(R.id.underdetail_other_budget_edit)).setText(editZdxcjh.get(i+1).getZdfhj());
                ((ClearEditText) view.findViewById(R.id.underdetail_other_reason_edit)).setText(editZdxcjh.get(i+1).getFysm());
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
     * Inflates one row and registers it in both other_layout and viewList. Its delete listener
     * captures the same view, so deleting removes exactly that row from both.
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
     * Fails fast with a toast if the fixed budget is empty, and succeeds with no rows. Otherwise
     * each row with an empty trimmed budget shows a toast and is not counted. Two rows with both
     * filled give i = 2 and true; one empty gives i = 1 and false.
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
     * Creates a fresh zdfjh list on each call. Entry 0 comes from the fixed fields with one
     * category code, and every row in viewList order becomes an entry with another code. All
     * entries carry dateStart and the joined traveller names and ids.
     */
    public List<TravelAndApprovalAddApplyTreatinfos> getZdfjh(){
        zdfjh=new ArrayList<>();

        TravelAndApprovalAddApplyTreatinfos qTravelAndApprovalAddApplyTreatinfos = new TravelAndApprovalAddApplyTreatinfos();
        qTravelAndApprovalAddApplyTreatinfos.setZdfhj(budget_edit.getTextTrim());
      
        qTravelAndApprovalAddApplyTreatinfos.setFylb("31201160403");
      
        qTravelAndApprovalAddApplyTreatinfos.setFysm(reason_edit.getTextTrim());
     
        qTravelAndApprovalAddApplyTreatinfos.setCfrq(dateStart);
     
        // Names and employee ids are joined with a trailing comma, then trimmed by substring on
        // the lines below, so contacts A and B give "A,B". An empty contacts list makes the length
        // 0, and substring(0, -1) throws.
        StringBuffer CxrxmSb=new StringBuffer();
        StringBuffer CxridSb=new StringBuffer();
        for(int j=0;j<contacts.size();j++){
            Contact contact1 = contacts.get(j);
            String name = contact1.getName();
            String id = contact1.getEmpId();
            CxrxmSb.append(name+",");
            CxridSb.append(id+",");
        }
        qTravelAndApprovalAddApplyTreatinfos.setCxrxm(CxrxmSb.substring(0,CxrxmSb.length()-1));
       
        qTravelAndApprovalAddApplyTreatinfos.setCxrid(CxridSb.substring(0,CxridSb.length()-1));
       
        zdfjh.add(qTravelAndApprovalAddApplyTreatinfos);
        if(viewList.size()!=0){
            for(int j=0;j<viewList.size();j++){
                View view = viewList.get(j);
                // The row's own budget and reason fields are found by searching inside the row
                // view, even though they share ids with the fixed fields.
                ClearEditText price_tv = (ClearEditText) view.findViewById(R.id.underdetail_other_budget_edit);
                ClearEditText note_tv = (ClearEditText) view.findViewById(R.id.underdetail_other_reason_edit);
                TravelAndApprovalAddApplyTreatinfos TravelAndApprovalAddApplyTreatinfos = new TravelAndApprovalAddApplyTreatinfos();
                TravelAndApprovalAddApplyTreatinfos.setZdfhj(price_tv.getTextTrim());
               
                TravelAndApprovalAddApplyTreatinfos.setFylb("3");
                
                TravelAndApprovalAddApplyTreatinfos.setFysm(note_tv.getTextTrim());
               
                TravelAndApprovalAddApplyTreatinfos.setCfrq(dateStart);
               
                // For each row the traveller buffers are rebuilt from contacts, and the row entry
                // receives their toString() value.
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
                
                zdfjh.add(TravelAndApprovalAddApplyTreatinfos);
            }
        }
        return zdfjh;
    }
}
