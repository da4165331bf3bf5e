/*
 * Collects a change request for an existing travel application. The user ticks change items in a
 * RecyclerView, enters a reason, and may pick a delay date, extra travellers or extra
 * destinations. initData reads the original application from the activity's "listinfos" extra,
 * derives the date limits, and routes item clicks by code to a calendar, a contact picker or a
 * city picker. onActivityResult stores each pick and pushes a display string back into the
 * adapter. checkData validates the collected state and formatData turns it into an
 * ApplyChangeRequest.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.activity.TravelAndApprovalSelectCostcentreActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyChangeAdapter;
import cn.fenritor.android.approval.entity.ApplyChangeRequest;
import cn.fenritor.android.approval.entity.ApprovalChange;
import cn.fenritor.android.approval.entity.ChangePersonData;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalApplyChangeFragment extends BaseFragment {
    /**
     * Request codes for startActivityForResult; onActivityResult matches them to tell the city,
     * contact and date pickers apart.
     */
    private final int AddAdress = 100;
    private final int AddPerson = 101;
    private final int ChooseDate = 102;
    TravelAndApprovalApplyChangeAdapter applyChangeAdapter;
    @ViewInject(R.id.travel_and_approval_apply_change_fragment_rlv)
    RecyclerView recyclerView;
    @ViewInject(R.id.travel_and_approval_apply_change_fragment_reason_content_cet)
    ClearEditText reason_content_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_and_approval_apply_change_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * The original application, or null when the "listinfos" extra is absent; checkData guards
     * each use of it.
     */
    TravelAndApprovalApplyDeatilResponse responseData;

    /**
     * Called from onViewCreated, so recyclerView has already been injected by onCreateView.
     */
    private void initData() {
        responseData = (TravelAndApprovalApplyDeatilResponse) getActivity().getIntent().getSerializableExtra("listinfos");
        // With a non-blank getCcrqz, both the initial choice and the minimum come from
        // VeDate.getNextDay(getCcrqz, "1"), and the maximum applies "180" to that minimum.
        // Otherwise all three stay null and reach the calendar as null extras.
        if (responseData != null && StringUtils.isNotBlank(responseData.getCcrqz())) {
            chooseDate = VeDate.getNextDay(responseData.getCcrqz(), "1");
            minDate = VeDate.getNextDay(responseData.getCcrqz(), "1");
            maxDate = VeDate.getNextDay(minDate, "180");
        }

        applyChangeAdapter = new TravelAndApprovalApplyChangeAdapter(getActivity(), formatShowData(),responseData);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(applyChangeAdapter);

        applyChangeAdapter.setOnItemClickLitener(new TravelAndApprovalApplyChangeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String code) {
                // Codes come from formatShowData. "4" opens the calendar, "5" the contact picker
                // and "7" the city picker. "6" opens nothing; its amount is read later through
                // getAddPrice.
                if ("4".equals(code)) {
                    Intent intent1 = new Intent(getActivity(), CalendarActivity.class);
                    Bundle b1 = new Bundle();
                    b1.putString("DATE", chooseDate);
                    b1.getInt("MODEL", 1);
                    b1.putString("TITEL_VALUE", "延期日期");
                    b1.putString("minDate", minDate);
                    b1.putString("maxDate", maxDate);
                    intent1.putExtras(b1);
                    startActivityForResult(intent1, ChooseDate);
                } else if ("5".equals(code)) {
                    Intent intent12 = new Intent(getActivity(), SelectCommonContactsActivity.class);
                    intent12.putExtra("MODEL", 61);
                    intent12.putExtra("MAXCOUNT", 10000);
                    // Sends the current selection as "contacts"; the list returned under the same
                    // key replaces it in onActivityResult.
                    intent12.putExtra("contacts", choosePeron);
                    intent12.putExtra("TITLE", "添加人员");
                    intent12.putExtra("JUMP_CLASS", TravelAndApprovalSelectCostcentreActivity.class);
                    intent12.putExtra("JUMP_CLASS_FLAG", "TravelAndApprovalApplyChangeActivity");
                    startActivityForResult(intent12, AddPerson);
                } else if ("7".equals(code)) {
                    Intent intent = new Intent(getActivity(), CityListActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("MODEL", 2);
                    b.putInt("TYPE", 1);
                    b.putString("TOPVIEW_TITLE", "选择目的地");
                    // Sends the current cities as "CURRENT_CITYS"; the list returned under that
                    // key replaces choosedCityList.
                    b.putSerializable("CURRENT_CITYS", choosedCityList);
                    intent.putExtras(b);
                    startActivityForResult(intent, AddAdress);
                }
            }
        });
    }

    private ArrayList<ApprovalChange> formatShowData() {
        // Labels and codes are paired by index, and the loop runs over strings.length, so code
        // needs at least as many entries as strings.
        ArrayList<ApprovalChange> reslut = new ArrayList<>();
        String[] strings = new String[]{"项目延期", "增加预算", "增加出差人员", "增加目的地"};
        String[] code = new String[]{"4", "6", "5", "7"};
        for (int i = 0; i < strings.length; i++) {
            ApprovalChange temp = new ApprovalChange();
            temp.setChangeThing(strings[i]);
            temp.setCode(code[i]);
            reslut.add(temp);
        }
        return reslut;
    }

    /**
     * Both lists start empty rather than null, so checkData, formatCity and getChooseData can read
     * them before any pick.
     */
    ArrayList<Contact> choosePeron = new ArrayList<>();
    ArrayList<CityContent> choosedCityList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any non-null data whatever the resultCode. Null data leaves the previous choice
        // in place.
        switch (requestCode) {
            case AddAdress:
                if (data != null) {
                    choosedCityList = (ArrayList<CityContent>) data.getSerializableExtra("CURRENT_CITYS");
                    applyChangeAdapter.refreshCityView(formatCity(choosedCityList, 0));
                }
                break;
            case AddPerson:
                if (data != null) {
                    ArrayList<Contact> ac = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                    refreshContactView(ac);
                }
                break;
            case ChooseDate:
                if (data != null) {
                    chooseDate = data.getStringExtra("CHOOSE_DATE");
                    applyChangeAdapter.refreshDateView(chooseDate);
                }
                break;
        }
    }

    String minDate;
    String maxDate;
    String chooseDate;

    public void refreshContactView(ArrayList<Contact> choosePeron) {
        // Copies into the existing list instead of keeping the argument, so later changes to the
        // caller's list do not reach this fragment. The adapter then gets the names joined by
        // commas.
        this.choosePeron.clear();
        this.choosePeron.addAll(choosePeron);
        applyChangeAdapter.refreshPersonView(formatPerson(this.choosePeron));
    }

    private String formatCity(ArrayList<CityContent> list, int i) {
        // If i is 0, city names are joined; any other value joins city codes. Each entry is
        // followed by a comma and the last one is cut, so codes "A" and "B" build "A,B," and
        // return "A,B". A null or empty list returns "".
        StringBuilder result = new StringBuilder();
        if (list != null && !list.isEmpty()) {
            for (CityContent city : list) {
                if (i == 0) {
                    result.append(city.getCityName());
                } else {
                    result.append(city.getCityCode());
                }
                result.append(",");
            }
        }
        return result.toString().length() > 0 ? result.toString().substring(0, result.toString().length() - 1) : "";
    }

    private String formatPerson(ArrayList<Contact> list) {
        // Joins contact names like formatCity. A blank name still adds an entry: names "X" and ""
        // build "X,," and return "X,".
        StringBuilder result = new StringBuilder();
        if (list != null && !list.isEmpty()) {
            for (Contact temp : list) {
                result.append(temp.getName());
                result.append(",");
            }
        }
        return result.toString().length() > 0 ? result.toString().substring(0, result.toString().length() - 1) : "";
    }

    public boolean checkData() {
        // Checks run in order and stop at the first failure with a toast and false: an item must
        // be chosen; the reason must be non-blank; no added person's getEmpId may equal an
        // original getCxrid; every added person must have a name; and no picked city code may
        // match one in getMddid. Passing every check returns true.
        boolean reslut = false;
        String changeThing = applyChangeAdapter.getChooseData();
        if (StringUtils.isBlank(changeThing)) {
            ToastUtils.Toast_default("请选择变更事项");
            return reslut;
        } else if (StringUtils.isBlank(reason_content_tv.getTextTrim().toString())) {
            ToastUtils.Toast_default("请输入变更原因");
            return reslut;
        } else {
            // The person checks run whenever someone has been added, whichever change items are
            // ticked.
            if (choosePeron != null && !choosePeron.isEmpty()) {
                // responseData is checked for null here and below, as the intent extra may be
                // absent.
                if (responseData != null && responseData.getCxrjh() != null && !responseData.getCxrjh().isEmpty()) {
                    for (TravelAndApprovalAddApplyPeopleinfos temp : responseData.getCxrjh()) {
                        for (Contact con : choosePeron) {
                            if (temp.getCxrid().equals(con.getEmpId())) {
                                ToastUtils.Toast_default("增加出差人中不允许包含原出差申请人！");
                                return reslut;
                            }
                        }
                    }

                }
                for (Contact temp : choosePeron) {
                    if (StringUtils.isBlank(temp.getName())) {
                        ToastUtils.Toast_default("请填写人员姓名");
                        return reslut;
                    }
                }
            }
            if(choosedCityList.size()>0&&responseData != null&&StringUtils.isNotBlank(responseData.getMddid())){//当此时车中增加了目的地
                // getMddid is split on commas and blank parts are skipped, so "A,,B" is compared
                // as A and B against each picked city code.
                String[] mddid=responseData.getMddid().split(",");
                for(int i=0;i<mddid.length;i++){
                    for(CityContent cityContent:choosedCityList){
                        if(StringUtils.isNotBlank(mddid[i])&&mddid[i].equals(cityContent.getCityCode())){
                            ToastUtils.Toast_default("增加目的地和原目的地不能相同！");
                            return reslut;
                        }
                    }
                }
            }
        }
        reslut = true;
        return reslut;
    }

    public ApplyChangeRequest formatData() {
        // Relies on checkData having rejected a blank selection, since contains is called on
        // getChooseData's string. Each code is tested as a substring of that string, and only the
        // fields of selected items are set. setCzlx always receives "I".
        ApplyChangeRequest request = new ApplyChangeRequest();
        request.setCzlx("I");
        request.setBgsx(applyChangeAdapter.getChooseData());
        request.setBgsm(reason_content_tv.getTextTrim());
        if (applyChangeAdapter.getChooseData().contains("4")) {
            request.setYqsj(chooseDate);
        }
        if (applyChangeAdapter.getChooseData().contains("5")) {
            request.setCxrjh(getChooseData());
        }
        if (applyChangeAdapter.getChooseData().contains("6")) {
            String price = applyChangeAdapter.getAddPrice();
            request.setFyys(price);
        }
        if (applyChangeAdapter.getChooseData().contains("7")) {
            // Codes go to setDdcity and names to setDdcityname, both in the order of
            // choosedCityList.
            request.setDdcity(formatCity(choosedCityList, 1));
            request.setDdcityname(formatCity(choosedCityList, 0));
        }

        return request;
    }

    public ArrayList<ChangePersonData> getChooseData() {
        // Maps each chosen Contact to a ChangePersonData, copying the name, getEmpId, getLx and
        // getCct in list order. An empty list gives an empty result.
        ArrayList<ChangePersonData> result = new ArrayList<>();
        if (choosePeron != null) {
            for (Contact contact : choosePeron) {
                ChangePersonData data = new ChangePersonData();
                data.setCxrxm(contact.getName());
                data.setCxrid(contact.getEmpId());
                data.setCxrlx(contact.getLx());
                data.setCbzxid(contact.getCct());
                result.add(data);
            }
        }
        return result;
    }

}
