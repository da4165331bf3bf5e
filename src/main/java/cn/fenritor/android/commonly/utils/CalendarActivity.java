/*
 * Full-screen date picker that returns the chosen dates to its caller. initJumpData reads the
 * launch extras into the range, selection and mode fields. On the first onStart those fields
 * configure the CalendarPickerView, and prices are fetched asynchronously and pushed into the
 * picker when they arrive. A pick, single or multiple, is written into the launching intent's
 * extras and returned with result code 300 before the activity finishes.
 */
package cn.fenritor.android.commonly.utils;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.logic.b2glogic.PriceRequestLogic;
import cn.fenritor.android.libary.calender.CalendarPickerView;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.calendar_layout)
public class CalendarActivity extends BaseActivity{
    @ViewInject(R.id.calendar_picker_view)
    private CalendarPickerView calendar_picker_view;
    @ViewInject(R.id.calendar_topview)
    private TopView topview;
    private String unitChecekName;
    /**
     * Picker mode from the MODEL extra, 1 when that extra is absent, and also sent to the price
     * request; it stays 0 if the activity starts with no extras at all.
     */
    private int model;
    /**
     * Both bounds start at the current time; maxCal gains six months in initJumpData unless a
     * maxDate extra replaces it.
     */
    private Calendar minCal = Calendar.getInstance();
    private Calendar maxCal = Calendar.getInstance();
    /**
     * Dates preselected in the picker; the list stays empty if there are no extras.
     */
    private ArrayList<Calendar> selected = new ArrayList<Calendar>();
    private boolean isConEnd = false;
    /**初始化页面**/
    @Override
    public void initWidget() {
        initJumpData();
        topview.setRightButtontext("回到顶部");
        topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The top bar's right button scrolls the picker back to its first row.
                calendar_picker_view.setSelection(0);
            }
        });
    }
    boolean isFirst = true;
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the foreground, so the flag keeps
        // the picker from being reinitialised and prices from being requested again.
        if(isFirst){
            isFirst = false;
            calendar_picker_view.init_data(unitChecekName, isConEnd, minCal, maxCal, selected, model, new CalendarPickerView.CallBackDate() {
                @Override
                public void exceut(String year, String month, String day, String day_price, DayData daydata) {
                    // Results go into the launching intent itself, so the original extras go back
                    // to the caller along with the choice.
                    getIntent().putExtra("CHOOSE_DATE", FormatUtils.formatDate(year, month, day));
                    getIntent().putExtra("CHOOSE_PRICE",day_price);
                    getIntent().putExtra("CHOOSE_DAYDATA",daydata);
                    CalendarActivity.this.setResult(300, getIntent());
                    finish();
                }

                @Override
                public void exceut(ArrayList<DayData> choosedates) {
                    getIntent().putExtra("CHOOSE_DATES",choosedates);
                    CalendarActivity.this.setResult(300,getIntent());
                    finish();
                }

                @Override
                public void refreshTopView(String titlevalue) {
                    if(StringUtils.isNotBlank(titlevalue)){
                        topview.setTitle(titlevalue);
                    }
                }
            });
            // The price callback may arrive after the picker is already showing; refreshPrice then
            // fills in the prices.
            PriceRequestLogic.refreshPriceCalendar(CalendarActivity.this, model, new RequestCallBackForPrice() {
                @Override
                public void callBack(ArrayList<PriceData> s) {
                    calendar_picker_view.refreshPrice(s);
                }
            });
        }
    }

    private void initJumpData() {
        // Done before the extras are read, so a maxDate extra overrides the six-month default
        // instead of being shifted by it.
        maxCal.add(Calendar.MONTH,6);
        Bundle bundle =getIntent().getExtras();
        if(bundle!=null){
            isConEnd = bundle.getBoolean("IS_CON_END",false);
            unitChecekName = bundle.getString("UNIT_CHECKD_NAME","");
            String titlevalue = bundle.getString("TITEL_VALUE");
            if(StringUtils.isNotBlank(titlevalue)){
                topview.setTitle(titlevalue);
            }
            if(StringUtils.isNotBlank(bundle.getString("minDate"))){
                minCal.setTime(VeDate.strToDate(bundle.getString("minDate")));
            }
            if(StringUtils.isNotBlank(bundle.getString("maxDate"))){
                maxCal.setTime(VeDate.strToDate(bundle.getString("maxDate")));
            }
            model = bundle.getInt("MODEL",1);
            String date = bundle.getString("DATE");
            // Selection precedence is a non-empty DATES list, then the single DATE string, then
            // the lower bound; a DATE that fails to parse leaves that selection at the current
            // time.
            ArrayList<Calendar> datescal = (ArrayList<Calendar>) bundle.getSerializable("DATES");
            if(datescal != null && !datescal.isEmpty()){
                selected.addAll(datescal);
            }else if(StringUtils.isNotBlank(date)){
                Calendar sec = Calendar.getInstance();
                Date paser = VeDate.strToDate(date);
                if(paser!=null){
                    sec.setTime(paser);
                }
                selected.add(sec);
            }else{
                // Adds the same Calendar instance that serves as the lower bound, not a copy.
                selected.add(minCal);
            }
        }
    }
    public interface RequestCallBackForPrice {
        void callBack(ArrayList<PriceData> result);
    }

}
