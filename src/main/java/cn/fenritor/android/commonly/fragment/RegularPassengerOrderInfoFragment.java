/*
 * Shows and edits a frequent traveller's extra details (sex, nationality, birthday, phone, staff
 * rank, cost centre) and copies them into a request or a Contact. onCreateView reads MODEL and the
 * passed request, fills the views, and starts an asynchronous load of the member rank list. The
 * ranks array and rankList are kept in step and both are indexed by choosePos. Nationality and
 * cost centre are picked in other activities and come back through onActivityResult. checkInput
 * validates the phone, while formatRequestData and formatContact read the current view state into
 * the caller's object.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 机票下单,维护常旅客 其他信息
 */
public class RegularPassengerOrderInfoFragment extends BaseFragment implements View.OnClickListener {

    private RadioButton sex_boy;
    private RadioButton sex_girl;
    private TextView nationality;
    private RelativeLayout nationality_layout;
    private TextView birthday;
    private RelativeLayout birthday_layout;
    private ClearEditText phone;
    private TextView rank;
    private RelativeLayout rank_layout;
    private CustomDialog rankDialog;
    /**
     * Index into both ranks and rankList; it starts at 0 and is valid only while it is below
     * rankList.size(), which the format methods check.
     */
    private int choosePos;
    /**
     * Set only when the user picks from the rank dialog; in edit mode (model 1) formatRequestData
     * writes a rank only if this is true, so the stored rank is kept otherwise.
     */
    private boolean rankChosen;
    private TextView cost;
    private RelativeLayout cost_layout;
    private TimePickerView timePicker;

    private ArrayList<Rank> rankList;
    /**
     * Empty until the rank request succeeds, so the rank dialog has no items before then.
     */
    private String[] ranks = new String[]{};

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a cost-centre
     * result (100) from a nationality result (200).
     */
    private final int JUMP_COST_CENT = 100;
    private final int JUMP_NATIONAL_CENT = 200;

    private CostMx currentCostMx;//成本中心
    /**
     * Starts as an empty Nationality; onActivityResult can set it to null if the result lacks the
     * extra, hence the null checks where it is read.
     */
    private Nationality currentNationality = new Nationality();//国籍

    int model;    //0 为新增乘机人 , 1 为修改乘机人, 2为机票下单

    FrequentPassengerAddOrModifyRequest request; //修改时的乘机人基本信息

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.regular_passenger_order_info_fragment, container, false);
        LinearLayout boy_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_order_info_sex_boy_layout);
        sex_boy = (RadioButton) rootView.findViewById(R.id.regular_passenger_order_info_sex_boy);
        LinearLayout girl_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_order_info_sex_girl_layout);
        sex_girl = (RadioButton) rootView.findViewById(R.id.regular_passenger_order_info_sex_girl);
        nationality_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_order_info_nationality_layout);
        nationality = (TextView) rootView.findViewById(R.id.regular_passenger_order_info_nationality);
        birthday_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_order_info_birthday_layout);
        birthday = (TextView) rootView.findViewById(R.id.regular_passenger_order_info_birthday);
        phone = (ClearEditText) rootView.findViewById(R.id.regular_passenger_order_info_phone);
        rank_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_order_info_rank_layout);
        rank = (TextView) rootView.findViewById(R.id.regular_passenger_order_info_rank);
        cost_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_order_info_cost_layout);
        cost = (TextView) rootView.findViewById(R.id.regular_passenger_order_info_cost);

        // A missing MODEL gives 0 (add); in mode 1 the views are filled from the passed request.
        model = getArguments().getInt("MODEL", 0);
        request = (FrequentPassengerAddOrModifyRequest) getArguments().getSerializable("FrequentPassengerAddOrModifyRequest");
        if (1 == model) {
            setData();
        }

        // The rank row is shown only when the app travel type is "B2G".
        SetViewUtils.setVisible(rank_layout, "B2G".equals(VeApplication.getAppTravelType()));

        boy_layout.setOnClickListener(this);
        girl_layout.setOnClickListener(this);
        nationality_layout.setOnClickListener(this);
        birthday_layout.setOnClickListener(this);
        rank_layout.setOnClickListener(this);
        cost_layout.setOnClickListener(this);

        // Reads MODEL again into a local, with the same default of 0; mode 2 also shows the
        // cost-centre row for B2G.
        if (getArguments() != null) {
            int model = getArguments().getInt("MODEL");
            if (2 == model) {// 机票从订单界面来  信息可以更改
                SetViewUtils.setVisible(cost_layout, "B2G".equals(VeApplication.getAppTravelType()));
                cost_layout.setOnClickListener(this);
            }
            // On first creation rankList is still null here, so refreshShow skips rank matching
            // and sets only sex, birthday, phone and the cost-centre name.
            Contact currenContact = (Contact) getArguments().getSerializable("CURRENT_CONTACT");
            if (currenContact != null) {
                refreshShow(currenContact);
            }
        }

        // Loads member ranks and builds the label array in the same order as rankList, so a dialog
        // position maps directly to a Rank; a null Rank leaves a null label at its index.
        CommonlyLogic.getMemberRanks(getActivity(), false, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                GetMemberRanksResponse response = PraseUtils.parseJson(result, GetMemberRanksResponse.class);
                if (response.isSuccess()) {
                    rankList = response.getZjjh();
                    if (rankList != null && !rankList.isEmpty()) {
                        ranks = new String[rankList.size()];
                        for (int i = 0; i < rankList.size(); i++) {
                            Rank rank = rankList.get(i);
                            if (rank != null) {
                                ranks[i] = rank.getZjmc();
                            }
                        }
                        // Only add mode preselects the first rank; edit mode keeps the rank name
                        // already shown from the request.
                        if (model == 0){
                            choosePos = 0;
                            SetViewUtils.setView(rank, ranks[choosePos]);
                        }
                    }
                }
                return null;
            }

            // On failure ranks stays empty and rankList keeps its previous value.
            @Override
            public void onFailure(HttpException error, String errorMsg, ProgressDialog progressDialog) {
            }
        });

        // Add mode defaults the nationality to China with code "CN".
        if (model == 0){
            currentNationality.setGjzw("中国");
            currentNationality.setGjezm("CN");
            SetViewUtils.setView(nationality,currentNationality.getGjzw());
        }
        return rootView;
    }


    /**
     *  设置乘机人基本信息
     */

    private void setData() {
        // Any sex value other than "M", including null, checks the female button.
        if (request!= null){
            if ("M".equals(request.getXb())){
                sex_boy.setChecked(true);
                sex_girl.setChecked(false);
            }else {
                sex_boy.setChecked(false);
                sex_girl.setChecked(true);
            }
            if (StringUtils.isNotBlank(request.getGj())){
                // The nationality code is resolved against the local database, and the first match
                // supplies the displayed name.
                List<Nationality> nationalities = VeDbUtils.searchNationalByCode(request.getGj());
                if (nationalities != null && !nationalities.isEmpty()) {
                    currentNationality = nationalities.get(0);
                    if (currentNationality != null) {
                        SetViewUtils.setView(nationality,currentNationality.getGjzw());
                    }
                }
            }
            SetViewUtils.setView(birthday, request.getCsrq());
            SetViewUtils.setView(phone, request.getSjh());
            SetViewUtils.setView(rank,request.getYgzjmc());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The two sex layouts act as a manual radio group: checking one always unchecks the other.
        switch (v.getId()) {
            case R.id.regular_passenger_order_info_sex_boy_layout:
                if (!sex_boy.isChecked()) {
                    sex_boy.setChecked(true);
                    sex_girl.setChecked(false);
                }
                break;
            case R.id.regular_passenger_order_info_sex_girl_layout:
                if (!sex_girl.isChecked()) {
                    sex_girl.setChecked(true);
                    sex_boy.setChecked(false);
                }
                break;
            case R.id.regular_passenger_order_info_nationality_layout:
                Intent intent_nation = new Intent(getActivity(), NationalityListActivity.class);
                // The current nationality is passed so the list can show it; the choice returns
                // with request code 200.
                intent_nation.putExtra("Nationality",currentNationality);
                startActivityForResult(intent_nation,JUMP_NATIONAL_CENT);
                break;
            case R.id.regular_passenger_order_info_birthday_layout:
                // The picker is built once, starting from the shown birthday or, if that is blank,
                // the date 30 years before today; later taps only call show, so the start date is
                // not rebuilt.
                if (timePicker == null) {
                    String s;
                    if (StringUtils.isNotBlank(birthday.getText().toString())){
                        s = birthday.getText().toString();
                    }else {
                        s = VeDate.getDayForPreYear(VeDate.getStringDateShort(), -30);
                    }
                    timePicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "出生日期选择", s, -100, false, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                            // The selected parts are joined as year-month-day, the same form
                            // formatRequestData and formatContact later send.
                            SetViewUtils.setView(birthday, year +"-" + month + "-" +day);
                        }
                    });
                } else {
                    timePicker.show();
                }
                break;
            case R.id.regular_passenger_order_info_rank_layout:
                // The dialog is created once, but its items are reset on every tap so that ranks
                // loaded after the first tap still appear, with choosePos marked as selected.
                if (rankDialog == null) {
                    rankDialog = new CustomDialog(getActivity());
                    rankDialog.setType(1);
                }
                rankDialog.setSingleItems(ranks, choosePos, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        choosePos = position;
                        rankChosen = true;
                        SetViewUtils.setView(rank, ranks[choosePos]);
                        rankDialog.dismiss();
                    }
                });
                rankDialog.showDialogBottom();
                break;
            case R.id.regular_passenger_order_info_cost_layout:
                // Opens cost-centre selection with MODEL 1 and the current choice; the result
                // returns with request code 100.
                intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
                intent.putExtra("MODEL", 1);
                intent.putExtra("CostMx",currentCostMx);
                startActivityForResult(intent,JUMP_COST_CENT);
                break;
            default:
                break;
        }
    }


    /**
     * 最后格式化请求参数
     * @param request
     */
    public void formatRequestData(FrequentPassengerAddOrModifyRequest request){
        // Sex is "M" only when the male button is checked, otherwise "F".
        request.setXb(sex_boy.isChecked() ? "M" : "F");
        request.setCsrq(birthday.getText().toString());
        request.setSjh(phone.getTextTrim());
        // Nationality is written as its code, not its display name.
        if (currentNationality != null){
            request.setGj(currentNationality.getGjezm());
        }
        if ("B2G".equals(VeApplication.getAppTravelType())){
            if (currentCostMx != null){
                request.setCbzx(currentCostMx.getBh());
            }
            // Outside edit mode the rank at choosePos is always written once ranks have loaded; in
            // edit mode it is written only after a new pick from the dialog.
            if ((model != 1 || rankChosen) && rankList != null && rankList.size() > choosePos){
                Rank rank = rankList.get(choosePos);
                if (rank != null){
                    request.setYgzj(rank.getZjbh());
                }
            }
            // Sets Clklx to "1" only when the host is RegularPassengerEditActivity with type 0.
            if (getActivity() instanceof RegularPassengerEditActivity && ((RegularPassengerEditActivity) getActivity()).type == 0){
                request.setClklx("1");
            }
        }
    }


    /**
     * 刷新所选择的对象信息
     * @param currenContact
     */
    public void refreshShow(Contact currenContact){
        // Only the matching button is set checked; the other one is not changed here.
        if ("F".equals(currenContact.getSex())){
            sex_girl.setChecked(true);
        }else {
            sex_boy.setChecked(true);
        }
        SetViewUtils.setView(birthday,currenContact.getBirthday());
        SetViewUtils.setView(phone,currenContact.getPhone());
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            // Matches the contact's Erk against each Rank's Zjbh; the first match sets choosePos
            // and the shown name, and with no match the earlier selection stays.
            if (rankList != null && StringUtils.isNotBlank(currenContact.getErk())) {
                for (int i = 0; i < rankList.size(); i++) {
                    Rank rank = rankList.get(i);
                    if (rank != null && currenContact.getErk().equals(rank.getZjbh())) {
                        choosePos = i;
                        SetViewUtils.setView(this.rank, rank.getZjmc());
                        break;
                    }
                }
            }
            // Only the cost-centre name is shown; currentCostMx is unchanged, so formatContact
            // keeps the contact's cost fields unless a new centre is picked.
            SetViewUtils.setView(cost,currenContact.getCmc());
        }
    }


    /**
     * 格式化对象
     * @param currenContact
     */
    public void formatContact(Contact currenContact) {
        if (currenContact != null) {
            // Sex is "F" only when the female button is checked, otherwise "M".
            currenContact.setSex(sex_girl.isChecked() ? "F" : "M");
            currenContact.setBirthday(birthday.getText().toString());
            // Unlike formatRequestData, the raw phone text is copied without trimming.
            currenContact.setPhone(phone.getText().toString());
            // The nationality is written only when a code exists, so a null code keeps the
            // contact's old value.
            if (currentNationality != null && currentNationality.getGjezm() != null){
                currenContact.setNat(currentNationality.getGjezm());
            }
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                // Unlike formatRequestData, the rank at choosePos is written whether or not the
                // user picked one.
                if (rankList != null && rankList.size() > choosePos) {
                    Rank rank = rankList.get(choosePos);
                    if (rank != null) {
                        currenContact.setErk(rank.getZjbh());
                    }
                }
                // Both the id and the name of the picked cost centre are written, so the two
                // fields stay consistent.
                if (currentCostMx != null){
                    currenContact.setCct(currentCostMx.getId());
                    currenContact.setCmc(currentCostMx.getMc());
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the returned data are checked; with null data both current
        // selections stay as they were.
        if (data != null){
            if (JUMP_COST_CENT == requestCode){
                // A result without the "CostMx" extra sets the field to null and leaves the shown
                // name unchanged.
                currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
                if (currentCostMx != null){
                    SetViewUtils.setView(cost,currentCostMx.getMc());
                }
            } else if (JUMP_NATIONAL_CENT == requestCode){
                currentNationality = (Nationality) data.getSerializableExtra("Nationality");
                if (currentNationality != null){
                    SetViewUtils.setView(nationality,currentNationality.getGjzw());
                }
            }

        }
    }


    /**
     * Returns false and shows a toast when the trimmed phone is blank or fails
     * CheckColumn.isMobileNO; otherwise it returns true.
     */
    public boolean checkInput() {
        if (StringUtils.isBlank(phone.getTextTrim())) {
            ToastUtils.Toast_default("请输入手机号码");
            return false;
        } else if (!CheckColumn.isMobileNO(phone.getTextTrim())) {
            ToastUtils.Toast_default("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * sexNum must parse as an int, or parseInt throws; an even value selects female and an odd one
     * male, so "7" gives male.
     */
    public void refreshSexAndDate(String sexNum,String dateNum){
        if (StringUtils.isNotBlank(sexNum)){
            int i = Integer.parseInt(sexNum);
            if (i % 2 == 0){
                sex_girl.setChecked(true);
                sex_boy.setChecked(false);
            }else {
                sex_boy.setChecked(true);
                sex_girl.setChecked(false);
            }
        }
        if (StringUtils.isNotBlank(dateNum)){
            // dateNum is read as yyyyMMdd, so "19900512" becomes "1990-05-12"; the day is
            // everything after index 6, and a string shorter than 6 characters throws.
            String year = dateNum.substring(0,4);
            String month = dateNum.substring(4,6);
            String day = dateNum.substring(6);
            SetViewUtils.setView(birthday,year+"-"+month+"-"+day);
        }

    }


    /**
     * Returns a Chinese display label, not the "M"/"F" codes that the format methods write.
     */
    public String getSex(){
        return sex_boy.isChecked() ? "男" : "女";
    }

    /**
     * Returns the shown birthday trimmed; it is empty when no date has been set.
     */
    public String getDate(){
        return birthday.getText().toString().trim();
    }

}
