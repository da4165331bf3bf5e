/*
 * Collects one trip leg (departure and arrival city, date range and reason) and stores it as a
 * TravelAndApprovalAddApplyTravelinfos in the shared ApprovalCache. Each value is picked in
 * another activity started for a result under its own request code: 100 for the departure city,
 * 200 for dates, 300 for the arrival city and 400 for price detail. onActivityResult copies each
 * answer into fields, labels and the cache. Both save buttons append the current trip to the
 * cache's xcdx list; one keeps the screen open for another leg, the other returns result code 200.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加行程计划
 */
@ContentView(R.layout.travelandapproval_addapplydetail_layout)
public class TravelAndApprovalAddApplyDetailActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.travelandapproval_addapplydetail_topview)
    TopView topView;
    //出发地
    @ViewInject(R.id.travelandapproval_addapplydetail_traveldepartrue_tv)
    TextView departrue_tv;
    //日期
    @ViewInject(R.id.travelandapproval_addapplydetail_traveldate_tv)
    TextView date_tv;
    //目的地
    @ViewInject(R.id.travelandapproval_addapplydetail_travelarrive_tv)
    TextView arrive_tv;
    //出差事由
    @ViewInject(R.id.travelandapproval_addapplydetail_travelreason_edit)
    EditText travelreason_edit;
    @ViewInject(R.id.travelandapproval_addapplydetail_travelreason_img)
    ImageView travelreason_img;
    //预计花费详情
    @ViewInject(R.id.travelandapproval_addapplydetail_travelpricedetail_tv)
    TextView priceDetail_tv;
    //保存并添加
    @ViewInject(R.id.travelandapproval_addapplydetail_saveandadd_btn)
    SubmitButton saveandadd_btn;
    //保存
    @ViewInject(R.id.travelandapproval_addapplydetail_save_btn)
    SubmitButton save_btn;

    @ViewInject(R.id.travelandapproval_addapplydetail_budget_edit)
    ClearEditText budget_edit;
    /**
     * The trip being built. Dates are written into it when chosen; the reason is written only at
     * save time.
     */
    private TravelAndApprovalAddApplyTravelinfos xcdx;
    private TravalAndApprovalAddApplyPriceTypeModel fylb;
    CityContent startCity;
    CityContent endCity;
    ArrayList<Calendar> selectDate;
    ArrayList<Contact> contact=new ArrayList<>();
    /**
     * Day span of the chosen range as the string VeDate.getTwoDay returns; it is also stored in
     * the cache as an int.
     */
    String count;

    ArrayList<DayData> choosed;
    @Override
    public void initWidget() {
        // Only forwarded to the price detail screen. A missing extra leaves it null, replacing the
        // empty list set at declaration.
        contact=(ArrayList<Contact>) getIntent().getSerializableExtra("contact");
        initTopView();
        // Must run before any click, since the city pickers read ApprovalCache.startCity and
        // endCity, which this sets.
        initCurrentCity();
        xcdx=new TravelAndApprovalAddApplyTravelinfos();
        fylb=new TravalAndApprovalAddApplyPriceTypeModel();
        //设置listener
        departrue_tv.setOnClickListener(this);
        arrive_tv.setOnClickListener(this);
        date_tv.setOnClickListener(this);
        travelreason_img.setOnClickListener(this);
        priceDetail_tv.setOnClickListener(this);
        saveandadd_btn.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }
    //初始化topView
    private void initTopView() {
        topView.setTitle("添加行程计划");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.travelandapproval_addapplydetail_traveldepartrue_tv:
                Intent intent3 = new Intent(TravelAndApprovalAddApplyDetailActivity.this, CityListActivity.class);
                intent3.putExtra("TOPVIEW_TITLE", "行程出发地");
                intent3.putExtra("MODEL", 1);
                // Passes the city currently held in the cache; the chosen city comes back under
                // request code 100.
                intent3.putExtra("CURRENT_CITY", ApprovalCache.getInstance().startCity);
                startActivityForResult(intent3, 100);
                break;
            case R.id.travelandapproval_addapplydetail_travelarrive_tv:
                Intent intent = new Intent(TravelAndApprovalAddApplyDetailActivity.this, CityListActivity.class);
                intent.putExtra("TOPVIEW_TITLE", "行程目的地");
                intent.putExtra("MODEL", 1);
                intent.putExtra("CURRENT_CITY", ApprovalCache.getInstance().endCity);
                startActivityForResult(intent, 300);
                break;
            case R.id.travelandapproval_addapplydetail_traveldate_tv:
                Intent intent1 = new Intent(TravelAndApprovalAddApplyDetailActivity.this, CalendarActivity.class);
                intent1.putExtra("TITEL_VALUE","行程日期");
                // Bounds the picker from today's date to the date getNextMonthShort derives from
                // today with 12.
                intent1.putExtra("minDate",VeDate.getStringDateShort());
                intent1.putExtra("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(),12));
                intent1.putExtra("MODEL", 1);
                // The preselected range is rebuilt on every tap from the cache's start and end
                // dates, which strToDate must be able to parse.
                selectDate =new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(VeDate.strToDate(ApprovalCache.getInstance().startDate));
                selectDate.add(calendar);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(VeDate.strToDate(ApprovalCache.getInstance().endDate()));
                selectDate.add(calendar1);
                intent1.putExtra("DATES", selectDate);
                startActivityForResult(intent1, 200);
                break;
            case R.id.travelandapproval_addapplydetail_travelreason_img:
                new VoiceDialog(TravelAndApprovalAddApplyDetailActivity.this, 4, new VoiceDialog.VoiceResultListener<VoiceResult>() {
                    @Override
                    public void onSuccess(VoiceResult response) {
                        // A null result leaves the reason text untouched.
                        if(response!=null)
                            travelreason_edit.setText(response.getText());
                    }
                }).showVoiceDialog();
                break;
            case R.id.travelandapproval_addapplydetail_travelpricedetail_tv:
                // Both cities are non-null after initCurrentCity. Until a pick returns null, this
                // check therefore depends on a date range having been chosen and the reason being
                // non-empty.
                if(startCity==null||endCity==null||choosed==null||travelreason_edit.getText().toString().equals("")){
                    ToastUtils.Toast_default("请先确认信息填写完整");
                }else{
                    // The price detail screen gets the cities, dates, reason and contacts. Its
                    // result under code 400 is not read in onActivityResult.
                    Intent intent2 = new Intent(TravelAndApprovalAddApplyDetailActivity.this, TravelAndApprovalAddPriceDetailActivity.class);
                    intent2.putExtra("contact",contact);
                    intent2.putExtra("endCity",endCity);
                    intent2.putExtra("startCity",startCity);
                    intent2.putExtra("choosed",choosed);
                    intent2.putExtra("reason",travelreason_edit.getText().toString());
                    startActivityForResult(intent2,400);
                }
                break;
            case R.id.travelandapproval_addapplydetail_saveandadd_btn:
                // After each tap a new xcdx object takes the place of the one added, keeping the
                // chosen dates.
                xcdx.setXcsm(travelreason_edit.getText().toString());
                // Replacing xcdx right after the add keeps the next leg's edits off the object
                // just stored.
                ApprovalCache.getInstance().getXcdx().add(xcdx);
                xcdx=new TravelAndApprovalAddApplyTravelinfos();
                if (choosed != null && choosed.size() == 2) {
                    xcdx.setXcrq(VeDate.dateToStr(choosed.get(0).getDate()));
                    xcdx.setXcrqz(VeDate.dateToStr(choosed.get(1).getDate()));
                }
                ToastUtils.Toast_default("保存成功，请继续添加！");
                break;
            case R.id.travelandapproval_addapplydetail_save_btn:
                xcdx.setXcsm(travelreason_edit.getText().toString());
                // Adds the trip as it stands, with dates from the picker or carried over by
                // save-and-add, then returns 200 with an empty intent.
                ApprovalCache.getInstance().getXcdx().add(xcdx);
                Intent intent2 = new Intent();
                setResult(200,intent2);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted: any return carrying an intent is applied, and one with no
        // intent is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case  100:
                if(data!=null){
                    startCity= (CityContent) data.getSerializableExtra("cityContent");
                    // A city without a name is kept out of the label and the cache, though
                    // startCity itself has already been overwritten.
                    if (startCity!= null && startCity.getCityName()!= null) {
                        ApprovalCache.getInstance().startCity=startCity;
                        departrue_tv.setText(startCity.getCityName());
                    }
                }
                break;
            case 200:
                if(data!=null){
                    choosed= (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
                    // Only a two-entry selection (start and end) is accepted; anything else leaves
                    // the label and trip dates unchanged.
                    if (choosed != null && choosed.size() == 2) {
                        String    start = VeDate.dateToStr(choosed.get(0).getDate());
                        String   end = VeDate.dateToStr(choosed.get(1).getDate());
                        // getTwoDay's string is parsed with Integer.parseInt, so it must be a
                        // plain integer or NumberFormatException is thrown.
                        count= VeDate.getTwoDay(end, start);
                        ApprovalCache.getInstance().setDateCount(Integer.parseInt(count));
                        date_tv.setText(start+"至"+end);
                        // Dates are written into the current xcdx, so a range chosen after
                        // save-and-add overrides the dates carried into the new object.
                        xcdx.setXcrq(start);
                        xcdx.setXcrqz(end);
                    }
                }
                break;
            case  300:
                if(data!=null){
                    endCity= (CityContent) data.getSerializableExtra("cityContent");
                    // Mirrors the departure case: the cache and label change only for a named
                    // city.
                    if (endCity!= null && endCity.getCityName()!= null) {
                        ApprovalCache.getInstance().endCity=endCity;
                        arrive_tv.setText(endCity.getCityName());
                    }
                }

                break;

        }
    }

    private void initCurrentCity() {
        startCity = new CityContent();
        endCity = new CityContent();
        // Reuses the last hotel city from SharedPreferences for both ends. Name and code must both
        // be non-blank; otherwise the fixed default code and name below apply to both.
        String checkCityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
        String checkCityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
        if (StringUtils.isNotBlank(checkCityName) && StringUtils.isNotBlank(checkCityCode)) {
            startCity.setCityCode(checkCityCode);
            startCity.setCityName(checkCityName);
            endCity.setCityCode(checkCityCode);
            endCity.setCityName(checkCityName);
        } else {
            //武汉
            startCity.setCityCode("10458");
            startCity.setCityName("武汉");
            endCity.setCityCode("10458");
            endCity.setCityName("武汉");
        }
        // Writes both cities into the cache, overwriting whatever cities it held.
        ApprovalCache.getInstance().startCity=startCity;
        ApprovalCache.getInstance().endCity=endCity;
    }
}
