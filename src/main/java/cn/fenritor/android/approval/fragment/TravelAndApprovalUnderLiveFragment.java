/*
 * Edits the hotel stays of a travel approval form: one fixed entry plus any number of added rows,
 * each holding a leave date, a city, a budget and a note. onViewCreated reads the arguments,
 * writes the first end city into the ApprovalCache singleton and, in edit mode, rebuilds the saved
 * stays through setData, addView and refreshLayout. Date and hotel pickers are started for
 * results. onActivityResult writes the picked values into the views and into ApprovalCache, which
 * is shared with other screens. checkEdit validates the entries and getZsxcjh turns them into
 * TravelAndApprovalAddApplyLiveinfos objects, with the fixed entry first and one object per added
 * row in viewList order.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalUnderLiveFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.travelandapproval_underdetail_hotel_layout)
    LinearLayout hotel_layout;

    @ViewInject(R.id.travelandapproval_underdetail_hotel_addview_layout)
    LinearLayout addview_layout;

    @ViewInject(R.id.underdetail_hotel_livecity_tv)
    public TextView livecity_tv;

    @ViewInject(R.id.underdetail_hotel_search_tv)
    TextView search_tv;

    @ViewInject(R.id.underdetail_hotel_enddate_tv)
    TextView enddate_tv;

    @ViewInject(R.id.underdetail_hotel_name_edit)
    ClearEditText name_edit;

    @ViewInject(R.id.underdetail_hotel_roomtype_edit)
    ClearEditText roomtype_edit;

    @ViewInject(R.id.underdetail_hotel_budget_edit)
    ClearEditText budget_edit;

    @ViewInject(R.id.underdetail_hotel_reason_edit)
    ClearEditText reason_edit;

    /**
     * isEdit comes from the arguments. restoring is true only while setData's loop runs, and it
     * tells refreshLayout to fill the row just added from saved data.
     */
    boolean isEdit;
    boolean restoring;

    /**
     * Saved stays for edit mode. Element 0 fills the fixed entry, and element k+1 fills added row
     * k.
     */
    List<TravelAndApprovalAddApplyLiveinfos> editZsxcjh;
    boolean isDetail;
    String dateStart;
    String dateEnd;
    List<CityContent> liveCitys;
    ArrayList<Contact> contacts;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_underdetail_hotel_itemlayout,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here. The keys read are isEdit, isDetail, dateStart,
        // dateEnd, endCity, contacts and, in edit mode, zsxcjh.
        isEdit=getArguments().getBoolean("isEdit",false);
        isDetail=getArguments().getBoolean("isDetail",false);
        dateStart=getArguments().getString("dateStart");
        dateEnd=getArguments().getString("dateEnd");
        liveCitys= (List<CityContent>) getArguments().getSerializable("endCity");
        contacts= (ArrayList<Contact>) getArguments().getSerializable("contacts");
        // The first end city goes into ApprovalCache. refreshLayout, the search click and
        // getZsxcjh all read endCity from there, so it must be set before any of them runs.
        if(liveCitys!=null&&!liveCitys.isEmpty()){
            ApprovalCache.getInstance().endCity=liveCitys.get(0);
            SetViewUtils.setView(livecity_tv,ApprovalCache.getInstance().endCity.getCityName());
        }
        // setData runs after endCity is cached because the rows it adds call refreshLayout, which
        // reads the cached city name before it overwrites it with the saved one.
        if(isEdit){
            editZsxcjh= (List<TravelAndApprovalAddApplyLiveinfos>) getArguments().getSerializable("zsxcjh");
            setData();
        }
        enddate_tv.setOnClickListener(this);
        livecity_tv.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        addview_layout.setOnClickListener(this);
    }

    private void setData() {
            if(editZsxcjh!=null&&!editZsxcjh.isEmpty()){
            enddate_tv.setText(editZsxcjh.get(0).getLdrq());
            livecity_tv.setText(editZsxcjh.get(0).getXccfd());
            reason_edit.setText(editZsxcjh.get(0).getFysm());
            budget_edit.setText(editZsxcjh.get(0).getXxfyhj());
            // One fixed entry plus size-1 added rows; with three saved stays, two rows are added.
            // Each new row is filled from the next saved stay in refreshLayout.
            restoring=true;
            for (int i=0;i<editZsxcjh.size()-1;i++){
                addView();
            }
            restoring=false;
        }
    }

    /**
     * Only updates the field. It is read later as the calendar minimum and default and as Cfrq in
     * getZsxcjh; no view is refreshed here.
     */
    public void refreshStartDate(String date){
        dateStart=date;
    }

    /**
     * Last leave date returned for request 100; only written in onActivityResult.
     */
    String leaveDate;
    @Override
    public void onClick(View v) {

        switch(v.getId()){

            // The calendar allows dates from dateStart up to two days after dateEnd, so if dateEnd
            // is day D, maxDate is D+2.
            case R.id.underdetail_hotel_enddate_tv:
                Intent intent1 = new Intent(getActivity(), CalendarActivity.class);
                intent1.putExtra("TITEL_VALUE", "行程日期");
                intent1.putExtra("minDate", dateStart);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(VeDate.strToDate(dateEnd));
                calendar.add(Calendar.DATE, 2);
                intent1.putExtra("maxDate", VeDate.dateToStr(calendar.getTime()));
                // Preselects the cached leave date once one has been picked, and dateStart before
                // that.
                if(ApprovalCache.getInstance().leaveDate==null) {
                    intent1.putExtra("DATE", dateStart);
                }else{
                    intent1.putExtra("DATE", ApprovalCache.getInstance().leaveDate);
                }
                intent1.putExtra("MODEL", 1);
                // Request code 100 is matched in onActivityResult, which writes the picked date to
                // the fixed entry.
                startActivityForResult(intent1, 100);
                break;

            case R.id.underdetail_hotel_livecity_tv:
                ((TravelAndApprovalAddTravelDetailActivity)getActivity()). trafficFragment.ShowCityDialog(false);
                break;
            case R.id.underdetail_hotel_search_tv:
                // Mutates the shared request object held by HotelCache instead of creating a new
                // one. It needs a non-null cached endCity.
                GetHotelListRequest hotelListRequest = HotelCache.getInstance().getHotelListRequest();
                hotelListRequest.setSzcs(ApprovalCache.getInstance().endCity.getCityCode());
                hotelListRequest.setRzrq(dateStart);
                hotelListRequest.setLdrq(ApprovalCache.getInstance().leaveDate);
                // Request code 200. The chosen hotel comes back through HotelCache, not through
                // the result intent.
                startActivityForResult(new Intent(getActivity(), HotelListActivity.class).putExtra("MODEL", 3), 200);
                break;
            case R.id.travelandapproval_underdetail_hotel_addview_layout:
                addView();
                break;
        }
    }

    /**
     * The row is added to hotel_layout and viewList before refreshLayout runs, so the new row is
     * always the last index, which the restore branch in refreshLayout relies on.
     */
    private void addView() {
        final View view = View.inflate(getActivity(), R.layout.underdetail_underlive_addlayout, null);
        hotel_layout.addView(view);
        viewList.add(view);
        refreshLayout();
        LinearLayout delete_layout= (LinearLayout) view.findViewById(R.id.underdetail_hotel_delete_layout);
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a row shifts the ones after it. Rerunning refreshLayout rebinds their
                // listeners with new indices, so with rows 0, 1 and 2, deleting row 1 turns the
                // old row 2 into count 1.
                hotel_layout.removeView(view);
                viewList.remove(view);
                refreshLayout();
            }
        });
    }

    private void refreshLayout() {
        if(viewList==null||viewList.isEmpty()){
            return;
        }
        // Rebuilds the listeners of every row on each add or delete. While setData restores saved
        // stays, the newly added row i is filled from editZsxcjh.get(i+1).
        for(int i=0;i<viewList.size();i++){
            View view = viewList.get(i);
            final int count=i;
            TextView leaveDate = (TextView) view.findViewById(R.id.underdetail_hotel_enddate_tv);
            TextView liveCity_tv = (TextView) view.findViewById(R.id.underdetail_hotel_livecity_tv);
            ClearEditText reason = (ClearEditText) view.findViewById(R.id.underdetail_hotel_reason_edit);
            // Every refresh resets every row's city text to the cached end city, including rows
            // restored earlier with a saved city.
            SetViewUtils.setView(liveCity_tv,ApprovalCache.getInstance().endCity.getCityName());
            if(isEdit&&restoring&&i==viewList.size()-1){
                leaveDate.setText(editZsxcjh.get(i+1).getLdrq());
                liveCity_tv.setText(editZsxcjh.get(i+1).getXccfd());
                reason.setText(editZsxcjh.get(i+1).getFysm());
                ClearEditText price = (ClearEditText) view.findViewById(R.id.underdetail_hotel_budget_edit);
                price.setText(editZsxcjh.get(i+1).getXxfyhj());
            }
            leaveDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index is kept in the shared cache so that onActivityResult for
                    // request 300 knows which row to update.
                    ApprovalCache.getInstance().leaveDatePosition=count;
                    Intent intent1 = new Intent(getActivity(), CalendarActivity.class);
                    intent1.putExtra("TITEL_VALUE", "行程日期");
                    intent1.putExtra("minDate", dateStart);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(VeDate.strToDate(dateEnd));
                    calendar.add(Calendar.DATE, 2);
                    intent1.putExtra("maxDate", VeDate.dateToStr(calendar.getTime()));
                    // Once otherLeaveDate is non-null, it must have an element at index count, or
                    // get throws.
                    if(ApprovalCache.getInstance().otherLeaveDate==null) {
                        intent1.putExtra("DATE", dateStart);
                    }else{
                        intent1.putExtra("DATE", ApprovalCache.getInstance().otherLeaveDate.get(count));
                    }
                    intent1.putExtra("MODEL", 1);
                    startActivityForResult(intent1, 300);
                }
            });
            liveCity_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TravelAndApprovalAddTravelDetailActivity)getActivity()). trafficFragment.ShowCityDialog(false);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            // Blank or missing dates are ignored, so the previous leave date stays.
            case 100:
                if(data!=null){
                    leaveDate=data.getStringExtra("CHOOSE_DATE");
                    if(StringUtils.isNotBlank(leaveDate))
                    {
                        ApprovalCache.getInstance().leaveDate= leaveDate;
                        enddate_tv.setText(leaveDate);
                    }
                }
                break;
            case 200:
                // This case checks neither resultCode nor data; it reads the cache. Only the first
                // chosen room and that room's first rate plan fill the fields.
                Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
                if(hotel!=null){
                    ArrayList<HotelRoom> rooms = hotel.getChooseRms();
                    if(rooms!=null&&!rooms.isEmpty()){
                        name_edit.setText(hotel.getJdzwmc());
                        HotelRoom room = rooms.get(0);
                        if(room!=null){
                            roomtype_edit.setText(room.getFxmc());
                            ArrayList<RoomRatePlan> plens = room.getChoosedRp();
                            if(plens!=null&&!plens.isEmpty()){
                                RoomRatePlan plan = plens.get(0);
                                SetViewUtils.setView(budget_edit, FormatUtils.formatPrice(plan.getSrxsj()));
                            }
                        }
                    }
                }
                break;
            case 300:
                if(data!=null){
                    String leaveDate=data.getStringExtra("CHOOSE_DATE");
                    if(StringUtils.isNotBlank(leaveDate))
                    {
                        // The picked date is stored both in the cached list and in the row view,
                        // at the position saved when the picker was opened.
                        ApprovalCache.getInstance().otherLeaveDate.set(ApprovalCache.getInstance().leaveDatePosition,leaveDate);
                        TextView leaveDate_tv = (TextView) viewList.get(ApprovalCache.getInstance().leaveDatePosition).findViewById(R.id.underdetail_hotel_enddate_tv);
                            leaveDate_tv.setText(leaveDate);
                    }
                }
                break;
        }
    }

    /**
     * Validation order: the fixed entry is checked first, and each failing row shows its own
     * toast. Tracing: fixed entry incomplete gives false (validCount stays 0). Fixed entry
     * complete with no rows gives true at the early return. Fixed entry complete with two rows,
     * one missing its date, gives validCount 1 ≠ 2, so false.
     */
    public boolean checkEdit(){
        boolean result=true;
        int validCount=0;
        if(TextUtils.isEmpty(enddate_tv.getText())){
            ToastUtils.Toast_default("选择离店日期");
        }else if(TextUtils.isEmpty(livecity_tv.getText())){
            ToastUtils.Toast_default("选择入住城市");
        }else if(TextUtils.isEmpty(budget_edit.getTextTrim())){
            ToastUtils.Toast_default("填写费用预算");
        }else{
            if(viewList==null||viewList.isEmpty()){
                return result;
            }
           for(int i=0;i<viewList.size();i++){
                View view = viewList.get(i);
                TextView leaveDate = (TextView) view.findViewById(R.id.underdetail_hotel_enddate_tv);
                TextView liveCity_tv = (TextView) view.findViewById(R.id.underdetail_hotel_livecity_tv);
                ClearEditText price_edit = (ClearEditText) view.findViewById(R.id.underdetail_hotel_budget_edit);
                if(TextUtils.isEmpty(leaveDate.getText())){
                    ToastUtils.Toast_default("选择离店日期");
                }else if(TextUtils.isEmpty(liveCity_tv.getText())){
                    ToastUtils.Toast_default("选择入住城市");
                }else if(TextUtils.isEmpty(price_edit.getTextTrim())){
                    ToastUtils.Toast_default("填写费用预算");
                }else{
                    validCount++;
                }
            }
        }
        if(viewList.size()==0||validCount!=viewList.size()){
            result=false;
        }
        return result;
    }
   List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
    /**
     * Builds a new list on each call. It holds the fixed entry first and then one entry per row in
     * viewList order. Every entry takes its city and code from the cached endCity and its Cfrq
     * from dateStart. Added rows set Fylb and Zsid differently from the fixed entry.
     */
    public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh(){
        zsxcjh=new ArrayList<>();
        TravelAndApprovalAddApplyLiveinfos liveinfos = new TravelAndApprovalAddApplyLiveinfos();
        liveinfos.setXxfyhj(budget_edit.getTextTrim());
        liveinfos.setXccfd(ApprovalCache.getInstance().endCity.getCityName());
        liveinfos.setXccfdszm(ApprovalCache.getInstance().endCity.getCityCode());
        liveinfos.setCfrq(dateStart);
        liveinfos.setLdrq(enddate_tv.getText().toString());
        StringBuffer nameSb=new StringBuffer();
        StringBuffer idSb=new StringBuffer();
        // contacts must be non-null. Names and ids are joined with commas and the last comma is
        // cut, so contacts A and B give "A,B".
        for(int i=0;i<contacts.size();i++) {
            Contact contact = contacts.get(i);
            nameSb.append(contact.getName()+",");
            idSb.append(contact.getEmpId()+",");
        }
        liveinfos.setCxrxm(nameSb.substring(0,nameSb.length()-1));
        liveinfos.setCxrid(idSb.substring(0,idSb.length()-1));
        liveinfos.setFylb("31201160402");
        liveinfos.setFysm(reason_edit.getTextTrim());
        zsxcjh.add(liveinfos);
        if(viewList.size()!=0) {
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                TextView leaveDate = (TextView) view.findViewById(R.id.underdetail_hotel_enddate_tv);
                ClearEditText price_tv = (ClearEditText) view.findViewById(R.id.underdetail_hotel_budget_edit);
                ClearEditText note_tv = (ClearEditText) view.findViewById(R.id.underdetail_hotel_reason_edit);
                TravelAndApprovalAddApplyLiveinfos liveinfos2 = new TravelAndApprovalAddApplyLiveinfos();
                liveinfos2.setXxfyhj(price_tv.getTextTrim());
                liveinfos2.setXccfd(ApprovalCache.getInstance().endCity.getCityName());
                liveinfos2.setXccfdszm(ApprovalCache.getInstance().endCity.getCityCode());
                liveinfos2.setCfrq(dateStart);
                liveinfos2.setLdrq(leaveDate.getText().toString());
                StringBuffer nameSb2 = new StringBuffer();
                StringBuffer idSb2 = new StringBuffer();
                for (int j = 0; j < contacts.size(); j++) {
                    Contact contact =contacts.get(j);
                    nameSb2.append(contact.getName() + ",");
                    idSb2.append(contact.getEmpId() + ",");
                }
                liveinfos2.setCxrxm(nameSb2.substring(0,nameSb2.length()-1));
                liveinfos2.setCxrid(idSb2.substring(0,idSb2.length()-1));
                liveinfos2.setFylb("2");
                liveinfos2.setZsid("31201160402");
                liveinfos2.setFysm(note_tv.getTextTrim());
                zsxcjh.add(liveinfos2);
            }
        }
        return zsxcjh;
    }

    /**
     * Added rows in display order. A row's index is the position used by leaveDatePosition,
     * otherLeaveDate and the i+1 offset into editZsxcjh.
     */
    List<View> viewList=new ArrayList<>();
    ArrayList<String> dates=new ArrayList<>();
    ArrayList<CityContent> citys=new ArrayList<>();

    public List<View> getViewList() {
        return viewList;
    }

    /**
     * Replaces the list that refreshLayout, checkEdit and getZsxcjh read. The views in it are not
     * added to hotel_layout here.
     */
    public void setViewList(List<View> viewList) {
        this.viewList=viewList;
    }
}
