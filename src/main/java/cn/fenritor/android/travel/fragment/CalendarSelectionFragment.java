/*
 * Shows a three-month price calendar for the cached route and tracks the one departure day the
 * user picks. onCreateView builds three TravelCalendarPriceFragment pages in a pager with matching
 * month tabs and wires their selection listeners. It then sends a price request whose team list is
 * turned into PriceData and pushed to all three calendars. The choData fields and nowPage are
 * shared by the listeners: picking a day on the page being shown clears the other two pages, and
 * getCalendar returns the first non-null choice.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.request.TravelGetTripProductPriceDetailRequest;
import cn.fenritor.android.travel.response.TrvaleGetTripProductPriceDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@SuppressLint("ValidFragment")
public class CalendarSelectionFragment extends BaseFragment{
    ViewPagerForScrollView viewPager;
    CommonFragmentAdapter adapter;
    ArrayList<Fragment> list;
    TravelGetTripProductPriceDetailRequest detailRequest;
    ToolButton toolButton;
    /**
     * Pages for the current month and the next two; indexes 0, 1 and 2 are both the pager position
     * and the tab position.
     */
    TravelCalendarPriceFragment calendar1,calendar2,calendar3;
    //三个模块最终选择的一天
    DayData choData1 = null;
    DayData choData2 = null;
    DayData choData3 = null;
    //现在处于哪一个月的选择
    int nowPage = 0;

    /**
     * Filled by getRequestData with one Calendar per team's departure date, replacing any earlier
     * list.
     */
    ArrayList<Calendar> cal;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_selection_fragment, container, false);
        viewPager = (ViewPagerForScrollView)view.findViewById(R.id.calendar_selection_viewpager);
        toolButton = (ToolButton)view.findViewById(R.id.calendar_selection_toolbutton);
        // initData must run before getRequest, because the response handler calls refreshPriceData
        // on the three calendars that initData creates.
        initData();
        getRequest();
        return view;
    }
    
    private void initData(){
        //日历请求参数
        detailRequest = new TravelGetTripProductPriceDetailRequest();
        // The cached route and range drive the price request. A blank start becomes today, and a
        // blank end becomes one month after the start.
        String startDate = TravelCache.getInstance().startDate;
        String endDate = TravelCache.getInstance().endDate;
        if (StringUtils.isBlank(startDate)){
            startDate = VeDate.getStringDateShort();
        }
        if (StringUtils.isBlank(endDate)){
            endDate = VeDate.getNextMonthShort(startDate, 1);
        }
        // The resolved range and the cached route number go into the request, which getRequest
        // serializes with toXML.
        detailRequest.setKsrq(startDate);
        detailRequest.setJsrq(endDate);
        detailRequest.setXlbh(TravelCache.getInstance().routeNumber);
        list = new ArrayList<Fragment>();

        //三个月的控制
        String nowDada = VeDate.getStringDateShort();
        // The pages are anchored to today, not to the request range: page 0 is this month, and
        // pages 1 and 2 are one and two months later through getNextMonthShort.
        calendar1 = new TravelCalendarPriceFragment(VeDate.parse2Cal(nowDada),cal,0,viewPager);
        calendar2 = new TravelCalendarPriceFragment(VeDate.parse2Cal(VeDate.getNextMonthShort(nowDada,1)),cal,1,viewPager);
        calendar3 = new TravelCalendarPriceFragment(VeDate.parse2Cal(VeDate.getNextMonthShort(nowDada,2)),cal,2,viewPager);
        list.add(calendar1);
        list.add(calendar2);
        list.add(calendar3);
        adapter = new CommonFragmentAdapter(getFragmentManager(),list);
        // A limit of 3 keeps all three pages alive while any one is shown, so their selections and
        // price data survive swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The pager and the tab bar both start on the first month; the page listener and the tab
        // click keep them matched afterwards.
        toolButton.setCurrentItem(0);
        //添加月份标签
        getMonth();

        //滑动的控制
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each selection the pager resizes for the chosen page, and the tab bar
                // highlights the same index.
                viewPager.resetHeight(position);
                toolButton.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // nowPage is updated only here, when the scroll state changes; the selection
                // listeners compare against it to decide whether to clear the other pages.
                nowPage = viewPager.getCurrentItem();
            }
        });
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab click moves the pager to the tab's index, which in turn fires
                // onPageSelected.
                viewPager.setCurrentItem(toolButton.getCurrentPosition());
            }
        });

        // Listeners are attached only after all three calendar objects exist, since
        // getOnChangeData uses each of them.
        getOnChangeData();
    }

    /**
     * 监听每个日历的事件
     * 控制三个时间表中，选择之间的影响关系
     */
    private void getOnChangeData(){

        calendar1.setOnPriceChangeListener(new TravelCalendarPriceFragment.OnPriceChangeListener() {
            @Override
            public void choosePriced(DayData chooseData) {
                // A non-null pick while page 0 is current cancels and redraws pages 2 and 3 and
                // drops their stored days, so only one page holds a choice. A null pick, or a
                // callback while another page is current, only updates choData1.
                if (chooseData != null && nowPage == 0) {
                    //清除calendar2可能的选择 以及calendar3可能的选择
                    calendar2.cancelChoose();
                    calendar2.refreshShow();
                    choData2 = null;
                    calendar3.cancelChoose();
                    calendar3.refreshShow();
                    choData3 = null;
                }
                choData1 = chooseData;
            }
        });
        calendar2.setOnPriceChangeListener(new TravelCalendarPriceFragment.OnPriceChangeListener() {
            @Override
            public void choosePriced(DayData chooseData) {
                // Same rule for page 1: when nowPage is 1, a non-null pick clears pages 1 and 3
                // before choData2 is stored.
                if (chooseData!= null && nowPage == 1) {
                    //清除calendar1可能的选择 以及calendar3可能的选择
                    calendar1.cancelChoose();
                    calendar1.refreshShow();
                    choData1 = null;
                    calendar3.cancelChoose();
                    calendar3.refreshShow();
                    choData3 = null;
                }
                choData2 = chooseData;
            }
        });
        calendar3.setOnPriceChangeListener(new TravelCalendarPriceFragment.OnPriceChangeListener() {
            @Override
            public void choosePriced(DayData chooseData) {
                // Same rule for page 3: when nowPage is 2, a non-null pick clears pages 1 and 2
                // before choData3 is stored.
                if (chooseData!= null && nowPage == 2) {
                    //清除calendar2可能的选择 以及calendar1可能的选择
                    calendar2.cancelChoose();
                    calendar2.refreshShow();
                    choData2 = null;
                    calendar1.cancelChoose();
                    calendar1.refreshShow();
                    choData1 = null;
                }
                choData3 = chooseData;
            }
        });

    }

    /**
     * 处理价格日历回调函数
     */
    private void getRequestData(TrvaleGetTripProductPriceDetailResponse trvaleGetTripProductPriceDetailResponse){

        // Each team entry becomes one PriceData carrying its price, departure date and team
        // number, and its departure date is also parsed into cal. An empty team list gives empty
        // lists, so the calendars get no prices.
        ArrayList<TeamInfo> team = trvaleGetTripProductPriceDetailResponse.getTdxxjh();
        cal = new ArrayList<>();
        ArrayList<PriceData> priceDatas = new ArrayList<>();
        for (int i = 0 ; i < team.size() ; i++){
            PriceData priceData = new PriceData();
            priceData.setXljg(team.get(i).getDfcj());
            priceData.setDate(team.get(i).getCfsj());
            priceData.setTddh(team.get(i).getTddh());
            cal.add(VeDate.parse2Cal(team.get(i).getCfsj()));
            priceDatas.add(priceData);
        }
        // All three pages receive the same full list of prices.
        calendar1.refreshPriceData(priceDatas);
        calendar2.refreshPriceData(priceDatas);
        calendar3.refreshPriceData(priceDatas);
    }
    public void getTicketData(){
        
    }

    /**
     * 获取月份
     */
    private void getMonth(){
        // Tabs follow the same anchor as the pages, the current month plus two more, each step
        // made with Calendar.add so that December rolls over into January of the next year.
        Calendar calendar = Calendar.getInstance();
        String month1 = getFormatMonth(calendar.get(Calendar.MONTH)+1);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.MONTH,1);
        String month2 = getFormatMonth(calendar.get(Calendar.MONTH)+1);
        int year2 = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.MONTH,1);
        String month3 = getFormatMonth(calendar.get(Calendar.MONTH)+1);
        int year3 = calendar.get(Calendar.YEAR);
        toolButton.addTextTab(month1 + "月");
        // Only a month whose year differs from the current one gets a year prefix. For example,
        // when the current month is November, the tabs read 11月 and 12月, and the third tab shows
        // the next year before 01月, with that year grayed out.
        if (year1 == year2) {
            toolButton.addTextTab(month2+"月");
        }else {
            TextView button = toolButton.addTextTab(year2+"年"+ month2 + "月");
            setChangeColor(month2,year2,button);
        }
        if (year1 == year3) {
            toolButton.addTextTab(month3 + "月");
        }else {
            TextView button = toolButton.addTextTab(year3+"年"+ month3 + "月");
            setChangeColor(month3,year3,button);
        }
    }

    /**
     * 更改不是这个年的年份
     */
    private void setChangeColor(String month,int year,TextView button){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year).append("年").append(month).append("月");
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        // The span runs from 0 to length minus 3 because the text always ends in a two-digit month
        // plus 月; with a four-digit year the text has 8 characters, and the first 5, the year and
        // 年, are grayed.
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.text_pale_dark_gray)),0,stringBuilder.length()-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This replaces the plain text that addTextTab set with a styled copy of the same string.
        button.setText(spannableString);
    }

    private String getFormatMonth(int month){
        // Pads to two digits: 3 becomes 03, while 10 to 12 stay as they are.
        if (month<10){
            return "0"+String.valueOf(month);
        }else {
            return String.valueOf(month);
        }
    }


    /**
     * 获取选择的日期
     */
    public DayData getCalendar(){

        // Checks the pages in order 1, 2, 3 and returns the first stored day; the listeners
        // normally leave at most one non-null, and null means nothing has been picked.
        if (choData1 != null ){
            return choData1;
        }else if (choData2 != null){
            return choData2;
        }else if (choData3 != null){
            return choData3;
        }else {
            return null;
        }
    }


    /**
     * 请求价格日历，失败时使用假数据
     */
    private void getRequest() {

        // Logs the XML body, then posts it through ProgressDialog; both callbacks end in
        // getRequestData, so the calendars are filled either way.
        Log.i("xml", detailRequest.toXML());
        new ProgressDialog(getActivity())
                .startNetWork(
                        new RequestForJson(VeApplication.getAppTravelType())
                                .getTripProductPriceDetail(detailRequest.toXML()),
                        new ProgressDialog.HpptRequestCallBackImpl() {
                            @Override
                            public String onSuccess(String result) {
                                Log.i("json",result);
                                TrvaleGetTripProductPriceDetailResponse priceDetailResponse = PraseUtils.parseJson(result,TrvaleGetTripProductPriceDetailResponse.class);
                                getRequestData(priceDetailResponse);
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException error, String msg,
                                                  ProgressDialog pdialog) {
                                //使用假数据
                                String result = "{\"res\":{\"xlbh\":\"1612130848574024\",\"xlmc\":\"张家界三日游\",\"tdxxjh\":[{\"tddh\":\"HYCS-GTF2016122401408\",\"cfsj\":\"2016-12-24\",\"bmjz\":\"2016-12-24\",\"kdsl\":\"27\",\"dfcj\":\"100.0\"},{\"tddh\":\"HYCS-GTF2016122501507\",\"cfsj\":\"2016-12-25\",\"bmjz\":\"2016-12-25\",\"kdsl\":\"30\",\"dfcj\":\"100.0\"},{\"tddh\":\"HYCS-GTF2016123101106\",\"cfsj\":\"2016-12-31\",\"bmjz\":\"2016-12-31\",\"kdsl\":\"24\",\"dfcj\":\"100.0\"},{\"tddh\":\"HYCS-GTF2017010101106\",\"cfsj\":\"2017-01-01\",\"bmjz\":\"2017-01-01\",\"kdsl\":\"30\",\"dfcj\":\"100.0\"},{\"tddh\":\"HYCS-GTF2017010701705\",\"cfsj\":\"2017-01-07\",\"bmjz\":\"2017-01-07\",\"kdsl\":\"30\",\"dfcj\":\"100.0\"},{\"tddh\":\"HYCS-GTF2017010801805\",\"cfsj\":\"2017-01-08\",\"bmjz\":\"2017-01-08\",\"kdsl\":\"30\",\"dfcj\":\"100.0\"}],\"sts\":1,\"erc\":\"success\",\"emg\":\"1\",\"ser\":\"161219163851035821\",\"tme\":640,\"syst\":1482136731686}}";
                                TrvaleGetTripProductPriceDetailResponse priceDetailResponse = PraseUtils.parseJson(result,TrvaleGetTripProductPriceDetailResponse.class);
                                getRequestData(priceDetailResponse);
                            }
                        });

    }


}
