/*
 * Shows one month as a calendar grid in which days carrying allowance records become tappable, and
 * a tap opens a dialog listing that day's record. The month is built by the four-argument
 * constructor or by refreshTravelCalendarPriceFragment. Both move the start Calendar to the 1st,
 * work out the month's last day and ask DataTool for week rows. onViewCreated then calls
 * refreshCalendarData, which rebuilds the month without prices and fetches allowance records, and
 * the response is passed to formatCalendarDataPrice. Each path that changes month ends in
 * refreshShow, which redraws the grid. The fetched records stay in list so a tap can look up its
 * day, and the tapped day goes to choosedDay and the listener.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DataTool;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.DayView;
import cn.fenritor.android.libary.calender.MonthData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.calender.WeekData;
import cn.fenritor.android.libary.calender.WeekView;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentAllowanceAdapter;
import cn.fenritor.android.member.entity.MemberCentAllowanceListInfo;
import cn.fenritor.android.member.request.MemberCentAllowanceListRequest;
import cn.fenritor.android.member.response.MemberCentAllowanceListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * A fragment re-created by the system goes through the no-argument constructor, which leaves
 * viewPager, mode and monthBegin unset, so onViewCreated then falls back to the month containing
 * today.
 */
@SuppressLint("ValidFragment")
public class TravelCalendarPriceFragment extends BaseFragment{

    /**
     * Replaced on every rebuild and null until a constructor or refresh sets it; refreshShow draws
     * nothing while it is null.
     */
    public MonthData month;
    private TextView month_title;
    private OnPriceChangeListener opcl;
    private LinearLayout month_grid;
    /**
     * The last priced day tapped, or null after cancelChoose.
     */
    private DayData choosedDay;
    private ViewPagerForScrollView viewPager;
    private int type;
    /**
     * Taken from SkinManager, so the cell colours follow the active skin's resources.
     */
    private Resources resource;

    /**
     * Called on each tap of a priced day, after its allowance dialog has been shown.
     */
    public interface OnPriceChangeListener{
        public void choosePriced(DayData d);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // refreshShow treats child 0 of month_grid as a header row, children from 1 on as
        // WeekViews, and each WeekView child as a DayView, so the layout must keep that shape.
        View view = inflater.inflate(R.layout.calendar_month_view,container,false);
        month_grid = (LinearLayout) view.findViewById(R.id.month_grid);
        month_title = (TextView) view.findViewById(R.id.month_title);
        resource = SkinManager.getInstance().getResourceManager().getResources();
        x.view().inject(this, view);
        // viewPager is null when the no-argument constructor was used; otherwise this page's view
        // is handed to the pager together with mode.
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, mode);
        }
        return view;
    }

    public TravelCalendarPriceFragment(){
    }

    private int mode;

    private String monthBegin;

    /**
     * The caller's start Calendar is changed in place to the 1st of its month; choosed may be
     * null.
     */
    public TravelCalendarPriceFragment(Calendar start,ArrayList<Calendar> choosed, int modle, ViewPagerForScrollView viewPager) {
        this.viewPager = viewPager;
        this.mode = modle;
        start.set(Calendar.DAY_OF_MONTH,1);
        Calendar end = Calendar.getInstance();
        end.setTime(start.getTime());
        // Adding a month to the 1st gives the 1st of the next month, and stepping back a day gives
        // the last day of the start month, e.g. the 30th for a 30-day month.
        end.add(Calendar.MONTH,1);
        end.add(Calendar.DATE,-1);
        month = new MonthData(start.get(Calendar.MONTH),start.get(Calendar.YEAR),start.getTime());
        // Kept only so onViewCreated can fetch this month; refreshTravelCalendarPriceFragment does
        // not update it.
        monthBegin = VeDate.dateToStr(start.getTime());
        List<WeekData> weekDatas = DataTool.getSimpleMonthCells(month, start, end, choosed);
        month.setListweek(weekDatas);
    }

    /**
     * Builds the month in the same way as the constructor but redraws at once, so it needs
     * onCreateView to have set month_grid and resource first.
     */
    public void refreshTravelCalendarPriceFragment(Calendar start,ArrayList<Calendar> choosed, int type){
        this.type = type;
        start.set(Calendar.DAY_OF_MONTH,1);
        Calendar end = Calendar.getInstance();
        end.setTime(start.getTime());
        end.add(Calendar.MONTH,1);
        end.add(Calendar.DATE,-1);
        month = new MonthData(start.get(Calendar.MONTH),start.get(Calendar.YEAR),start.getTime());
        List<WeekData> weekDatas = DataTool.getSimpleMonthCells(month, start, end, choosed);
        month.setListweek(weekDatas);
        refreshShow();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        month_title.setVisibility(View.GONE);
        // Loads the month given to the constructor, or the month containing today when none was
        // given.
        refreshCalendarData(monthBegin != null ? monthBegin : VeDate.getMonthBegin(VeDate.getStringDateShort()));
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Draws the weeks of month into the grid, resetting each cell before applying today,
     * other-month and price states, because cell views are reused across refreshes.
     */
    public void refreshShow(){
        if(month != null){
            List<WeekData> weekList = month.getListweek();
            if(weekList != null && !weekList.isEmpty()){
                // With seven grid children (header plus six weeks) and five weeks of data, only
                // child 6 is hidden; rows hidden earlier come back through the VISIBLE call below.
                if(weekList.size() < month_grid.getChildCount() -1){
                    for(int i = weekList.size()+1;i < month_grid.getChildCount();i++){
                        month_grid.getChildAt(i).setVisibility(View.GONE);
                    }
                }
                month_grid.getChildAt(0).setBackgroundResource(R.color.calendar_default_bg);
                for (int i = 0; i < weekList.size(); i++) {
                    WeekView weekview = (WeekView) month_grid.getChildAt(i+1);
                    weekview.setVisibility(View.VISIBLE);
                    WeekData weekData = weekList.get(i);
                    List<DayData> dayList = weekData.getWeekList();
                    if(dayList != null && ! dayList.isEmpty()){
                        for(int c = 0;c < dayList.size();c++){
                            final DayData day = dayList.get(c);
                            DayView dayView = (DayView) weekview.getChildAt(c);
                            dayView.setVisibility(View.VISIBLE);
                            // Reset to the unselected look first so a cell does not keep the
                            // colours of its previous day.
                            dayView.setDefaultBg();
                            dayView.setBackgroundColor(resource.getColor(R.color.calendar_default_bg));
                            dayView.setTextColor(resource.getColor(R.color.calendar_text_unchoose_color),resource.getColor(R.color.calendar_text_unchoose_color));
                            dayView.setClickable(day.isSelectable());
                            // Today's cell shows a fixed label instead of its day number; the
                            // second text is the cell's price line.
                            dayView.setText(day.isToday()?"今天":day.getValue(),day.showPriceValue());
                            // Days from neighbouring months are greyed and get no click listener.
                            if(!day.isCurrentMonth()){
                                dayView.setTextColor(resource.getColor(R.color.shendark_bg),0);
                            }else{
                                // Only priced days of this month get a listener, which shows the
                                // day's dialog, then records and reports the choice.
                                if(day.hasPrice()){
                                    dayView.setTextColor(resource.getColor(R.color.topview_bg),0);
                                    dayView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            showAllowanceInfoDialog(VeDate.dateToStr(day.getDate()));
                                            choosedDay = day;
                                            if(opcl != null){
                                                // This passes choosedDay, the day just tapped.
                                                opcl.choosePriced(choosedDay);
                                            }
                                        }
                                    });
                                }else{
                                    dayView.setTextColor(resource.getColor(R.color.shendark_bg),0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills month with prices from PriceData entries instead of allowance records, then redraws.
     */
    public void refreshPriceData(ArrayList<PriceData> list){
        DataTool.formatMonthDataPrice(month, list);
        refreshShow();
    }

    public void setOnPriceChangeListener(OnPriceChangeListener opcl){
        this.opcl = opcl;
    }

    /**
     * Clears the selected flag on the stored day, but the grid keeps its look until the next
     * refreshShow.
     */
    public void cancelChoose(){
        if(choosedDay != null){
            choosedDay.setSelected(false);
            choosedDay = null;
        }
    }

    /**
     * Records from the last successful fetch; null until then, which makes
     * getCurrentDateAllowanceData return an empty list.
     */
    ArrayList<MemberCentAllowanceListInfo> list;

    /**
     * date is a month's first day, as VeDate.getMonthBegin gives, and is sent as rqs.
     */
    public void refreshCalendarData(String date){
        MemberCentAllowanceListRequest request = new MemberCentAllowanceListRequest();
        request.setRqs(date);
        Calendar rqs = Calendar.getInstance();
        rqs.setTime(VeDate.strToDate(date));
        Calendar rqz = Calendar.getInstance();
        // For a start on the 1st of a 31-day month, rqz becomes the 31st; a blank date leaves rqz
        // at the current time.
        if(StringUtils.isNotBlank(date)) {
            rqz.setTime(VeDate.strToDate(date));
            rqz.add(Calendar.MONTH, 1);
            rqz.add(Calendar.DATE,-1);
        }
        request.setRqz(VeDate.dateToStr(new Date(rqz.getTimeInMillis())));
        // The grid is drawn without prices before the request, so the month shows straight away
        // and prices appear once the response arrives.
        refreshTravelCalendarPriceFragment(rqs, null, 1);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryAllowance(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }

            @Override
            public String onSuccess(String result) {
                MemberCentAllowanceListResponse response = PraseUtils.parseJson(result, MemberCentAllowanceListResponse.class);
                // A failed response keeps the unpriced grid and shows the server's rtp text.
                if(response.isSuccess()){
                    formatCalendarDataPrice((ArrayList<MemberCentAllowanceListInfo>) response.getBzjhList());
                }else{
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }
        });
    }

    /**
     * Keeps the records for later tap lookups, has DataTool mark the matching days in month, then
     * redraws.
     */
    public void formatCalendarDataPrice(ArrayList<MemberCentAllowanceListInfo> list){
        this.list = list;
        DataTool.formatCalendarDataPrice(month,list);
        refreshShow();
    }

    public void showAllowanceInfoDialog(String date){
        // Holds at most one record, matched on the tapped day's date string.
        final ArrayList<MemberCentAllowanceListInfo> list = getCurrentDateAllowanceData(date);
        final PromotDialog dialog=new PromotDialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.allowance_info_dialog_layout, null);
        TextView sure_tv = (TextView) view.findViewById(R.id.allowance_info_dialog_sure_tv);
        ScrollViewForListView listView = (ScrollViewForListView) view.findViewById(R.id.allowance_info_dialog_listview);
        MemberCentAllowanceAdapter adapter = new MemberCentAllowanceAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.updateData(list);
        // Every group starts expanded, since the indicator is removed and group clicks are
        // consumed below.
        for(int i=0;i<adapter.getGroupCount();i++) {
            listView.expandGroup(i, false);
        }
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so users cannot collapse a group.
                return true;
            }
        });
        dialog.setContentView(view);
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }

    /**
     * 获取当前日期的补助信息（只取第一条匹配的记录）
     */
    public ArrayList<MemberCentAllowanceListInfo> getCurrentDateAllowanceData(String date){
        // date must have the form VeDate.dateToStr gives, as the tap handler passes, to equal a
        // record's getBzrq value.
        ArrayList<MemberCentAllowanceListInfo> currentDateAlloanceInfo = new ArrayList<>();
        if(list!=null&&!list.isEmpty()){
            for(int i=0;i<list.size();i++){
                MemberCentAllowanceListInfo itemData = list.get(i);
                if(date.equals(itemData.getBzrq())){
                    currentDateAlloanceInfo.add(itemData);
                    break;
                }
            }
        }
        return currentDateAlloanceInfo;
    }

}
