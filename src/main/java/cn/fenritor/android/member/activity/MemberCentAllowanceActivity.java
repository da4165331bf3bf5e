/*
 * Shows the member subsidy screen as a base-info fragment above a journey-info fragment, with a
 * price-calendar fragment added later into the journey container. The base fragment switches the
 * lower panel through allowanceInter. The journey fragment reports its counts through dataInter,
 * which passes them on to the base fragment. A date range picked in CalendarActivity (request 99,
 * result 300) is pushed into both fragments, and a month picked in the wheel dialog refreshes the
 * price calendar and the base fragment's label. initWidget must register both callbacks before it
 * adds the fragments.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.activity.TravelAndApprovalSubsidystandardActivity;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.fragment.MemberCentAllowanceBaseInfoFragment;
import cn.fenritor.android.member.fragment.MemberCentAllowanceJourneyInfoFragment;
import cn.fenritor.android.member.inter.MembercentAllowanceDataInter;
import cn.fenritor.android.member.inter.MembercentAllowanceInter;
import cn.fenritor.android.travel.fragment.TravelCalendarPriceFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员中心--我的补助
 */
@ContentView(R.layout.membercent_allowance_layout)
public class MemberCentAllowanceActivity extends BaseActivity {

    /**
     * The xUtils ViewInject annotation fills these views from the ContentView layout, so they are
     * ready before initWidget touches topView.
     */
    @ViewInject(R.id.membercent_allowance_topview)
    TopView topView;
    @ViewInject(R.id.membercent_allowance_baseinfo_ll)
    LinearLayout membercent_allowance_baseinfo_ll;
    @ViewInject(R.id.membercent_allowance_journeyinfo_ll)
    LinearLayout membercent_allowance_journeyinfo_ll;

    /**
     * Built at once but attached only on the first switch to "2", so changeView uses isAdded to
     * tell whether both panels exist yet.
     */
    TravelCalendarPriceFragment priceFragment = new TravelCalendarPriceFragment();
    private MemberCentAllowanceBaseInfoFragment allowanceBaseInfoFragment = new MemberCentAllowanceBaseInfoFragment();
    private MemberCentAllowanceJourneyInfoFragment journeyInfoFragment = new MemberCentAllowanceJourneyInfoFragment();
    private TimePickerView dayStartDialog;        //日期选择控件
    /**
     * Set by initWidget to the default range, 31 days before today up to today.
     */
    private String startDay;     //开始时间
    private String endDay;    //结束时间

    /**
     * Registered on the base-info fragment in initWidget, which calls it with "1" for journey info
     * or "2" for the price calendar.
     */
    private MembercentAllowanceInter allowanceInter = new MembercentAllowanceInter() {
        @Override
        public void changeView(String footStr) {

            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // For example, the first "2" adds the price fragment and hides the journey one; a
            // later "1" swaps them back with hide/show. A "1" before any "2" does nothing, since
            // the journey panel is already the only one shown.
            if(priceFragment != null && priceFragment.isAdded()){    //此时存在两个Fragment，则根据点击的类型进行对应Fragment的显示
                if("1".equals(footStr)){
                    //行程信息
                    transaction.hide(priceFragment);
                    transaction.show(journeyInfoFragment);
                    transaction.commit();
                }else{
                    //价格日历
                    transaction.hide(journeyInfoFragment);
                    transaction.show(priceFragment);
                    transaction.commit();
                }
            }else{
                //若只存在一个Fragment，则进行在添加一个Fragment
                if("2".equals(footStr)){
                    // Both fragments share the journey container, so one must be hidden while the
                    // other is visible.
                    transaction.hide(journeyInfoFragment).add(R.id.membercent_allowance_journeyinfo_ll, priceFragment).commit();
                }
            }
        }
    };

    //每次更新选择补助的数据时，同时更新统计的补助数据
    private MembercentAllowanceDataInter dataInter = new MembercentAllowanceDataInter() {
        @Override
        public void refreshAllowanceInfos(String noAllowanceNumber, String alreadyAllowanceNumber, String allowanceNumber, String travelDay) {
            // Passes the four values through unchanged, so the totals in the upper panel follow
            // each change made in the journey panel.
            allowanceBaseInfoFragment.refreshFragmentAllowanceDate(noAllowanceNumber, alreadyAllowanceNumber, allowanceNumber, travelDay);
        }
    };

    @Override
    public void initWidget() {
        initTopView();

        // Same 31-day default that jumpToCalcender falls back to when the passed range has no
        // start.
        startDay = VeDate.getNextDay(VeDate.getStringDateShort(), "-31");
        endDay = VeDate.getStringDateShort();

        // Both callbacks are set before the transaction below, so neither fragment can run without
        // its listener.
        allowanceBaseInfoFragment.setChangeViewCallback(allowanceInter);
        journeyInfoFragment.setAllowanceDataCallback(dataInter);

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // One transaction adds each fragment to its own container, so both appear together.
        transaction.add(R.id.membercent_allowance_baseinfo_ll, allowanceBaseInfoFragment).add(R.id.membercent_allowance_journeyinfo_ll, journeyInfoFragment);
        transaction.commit();
    }

    /**
     * 初始化TopView
     */
    private void initTopView() {
        topView.setTitle("我的补助");
        topView.setRighttext("补助标准");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                //补贴标准
                startActivity(new Intent(MemberCentAllowanceActivity.this, TravelAndApprovalSubsidystandardActivity.class));
            }
        });
    }

    /**
     * 弹出选择时间的dialog
     */
    public void showChooseDateDialog() {
        // The dialog and its listener are built once and reused; later calls only show it again.
        if(dayStartDialog == null){
            dayStartDialog=SetViewUtils.showDateChooseDialog(MemberCentAllowanceActivity.this, TimePickerView.Type.YEAR_MONTH, "选择日期", VeDate.getStringDateShort(), -1, 0, false, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String year, String month, String day, String hour,String minus) {
                    // The pieces are joined twice: with dashes as a day for the price calendar,
                    // and with 年 and 月 as a month label for the base fragment.
                    String chooseStartDay = year + "-" + month + "-" + day;
                    String chooseMonth = year + "年" + month + "月";
                    priceFragment.refreshCalendarData(chooseStartDay);
                    allowanceBaseInfoFragment.refreshFragmentdate(chooseMonth);
                }
            },false);
            dayStartDialog.show();
        }else{
            dayStartDialog.show();
        }
    }

    /**
     * 跳转到日历界面
     */
    public void jumpToCalcender(String date){
        Intent intent=new Intent(MemberCentAllowanceActivity.this, CalendarActivity.class);
        Bundle b=new Bundle();
        b.putInt("MODEL", 8);   //按区间选择
        b.putString("TITEL_VALUE", "请选择日期范围");
        b.putString("minDate", VeDate.getBeforeyearAndAfteryear(-1));  //范围的开始时间
        b.putString("maxDate", VeDate.getBeforeyearAndAfteryear(1)); //范围的结束时间
        //已有的日期
        String[] timeString = date.split("至");
        ArrayList<Calendar> chooseDates=new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        if(StringUtils.isNotBlank(timeString[0].trim())){
            cal.setTime(VeDate.strToDate(timeString[0].trim()));
        }else{
            //默认将开始时间设置为近31天
            cal.setTime(VeDate.strToDate(VeDate.getNextDay(VeDate.getStringDateShort(), "-31")));
        }
        chooseDates.add(cal);
        Calendar cal2 = Calendar.getInstance();
        if(timeString.length > 1 && StringUtils.isNotBlank(timeString[1].trim())){
            cal2.setTime(VeDate.strToDate(timeString[1].trim()));
        }else{
            //默认将结束时间设置为当前时间
            cal2.setTime(VeDate.strToDate(VeDate.getStringDateShort()));
        }
        chooseDates.add(cal2);
        //所需要已经选择的日期
        b.putSerializable("DATES", chooseDates);
        intent.putExtras(b);
        // The code 99 is matched in onActivityResult.
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            // Only result code 300 carries CHOOSE_DATES; entries 0 and 1 are read as the range
            // start and end.
            if (requestCode == 99 && resultCode == 300) {
                ArrayList<DayData> chooseDates = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
                //区间选择，则进行区间的处理
                String startDate = VeDate.dateToStr(chooseDates.get(0).getDate());
                String endDate = VeDate.dateToStr(chooseDates.get(1).getDate());
                // Both fragments are refreshed only when both ends convert to non-blank strings;
                // otherwise they keep their previous range.
                if(StringUtils.isNotBlank(startDate) &&StringUtils.isNotBlank(endDate)){
                    allowanceBaseInfoFragment.refreshFragmentTime(startDate, endDate);
                    journeyInfoFragment.refreshFragmentData(startDate, endDate);
                }
            }
        }
    }
}
