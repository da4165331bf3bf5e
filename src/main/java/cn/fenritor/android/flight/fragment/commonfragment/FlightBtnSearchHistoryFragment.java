/*
 * Shows past flight searches as a horizontal row of tappable items, read from the local database
 * each time the fragment is created or resumed. Tapping an item sends it through
 * booleanisCompleteTravelContral, which can reject routes that fall outside a business-trip
 * application. The item is then written back into the hosting FlightTicketSearchActivity: city
 * fragment and trip-type bar for one-way and round-trip, multi-segment fragment for multi-city. An
 * entry flagged as the clean button instead asks to delete all history rows and then rebuilds the
 * row. Comma-separated city codes, names and dates inside one history record are split and paired
 * by index throughout.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.commonentity.InternationalMoreHcChooseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Must be hosted by FlightTicketSearchActivity, because every restore step casts getActivity() to
 * it.
 */
public class FlightBtnSearchHistoryFragment extends BaseFragment {

    @ViewInject(R.id.flight_horizontalscrollview_lineral)
    LinearLayout horizontalscrollview_lineral;
    /**
     * Replaced on every loadData call; never null after the first call.
     */
    private ArrayList<FlightBtnSearchHistory> flightBtnSearchHistoryData;
    private View allview;
    /**
     * Travel restriction set from outside; while null, no route check is made.
     */
    private TravelXckzInfo xckzInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.flightbtnsearchhistoryfragment_layout, container, false);
        x.view().inject(FlightBtnSearchHistoryFragment.this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        loadData();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 组装航空的要求条件
     *
     * @param data
     */
    private void zuzhuangRequestInfo(FlightBtnSearchHistory data) {
        // Restores a history entry into the search form. All exceptions are swallowed, so a bad
        // record can leave the form partly updated with no message shown.
        int flighttraveltype = data.getFlighttraveltype();//单程、往返或多程
        // Checked before anything is changed; on failure a toast has already been shown and
        // nothing is restored.
        boolean iscompletecontral = booleanisCompleteTravelContral(data);
        try {
            if (iscompletecontral) {
                // One-way and round-trip copy the first departure and arrival fields straight from
                // the record. Then the trip-type bar is moved to type minus one and that index is
                // applied through toolbuttononclick.
                if (flighttraveltype == 1 || flighttraveltype == 2) {
                    String cfcscode = data.getCfcscode();
                    CityContent startcity = new CityContent();
                    startcity.setCityCode(cfcscode);
                    startcity.setIscitycode(data.getCfcsiscitycode());
                    startcity.setGngj(data.getCfcsgngj());
                    startcity.setCityName(data.getCfcsname());
                    startcity.setCityId(data.getCfcsid());
                    ((FlightTicketSearchActivity) getActivity()).cityFragment.setStartCity(startcity);
                    String ddcscode = data.getDdcscode();
                    CityContent arrivecity = new CityContent();
                    arrivecity.setCityCode(ddcscode);
                    arrivecity.setIscitycode(data.getDdcsiscitycode());
                    arrivecity.setGngj(data.getDdcsgngj());
                    arrivecity.setCityName(data.getDdcsname());
                    arrivecity.setCityId(data.getDdcsid());
                    ((FlightTicketSearchActivity) getActivity()).cityFragment.setArriveCity(arrivecity);
                    ((FlightTicketSearchActivity) getActivity()).rangetypefragment.toolbutton.setCurrentItem(flighttraveltype - 1);
                    ((FlightTicketSearchActivity) getActivity()).rangetypefragment.toolbuttononclick(flighttraveltype - 1);
                } else {
                    // Multi-city: each segment's codes are looked up in the flight city cache and
                    // converted to CityContent.
                    List<FlightSearchHdInfo> internationalhuangchenginfos = getInternnationalHcjh(data);
                    List<InternationalMoreHcChooseInfo> internaltionahuangechenginfos = new ArrayList<>();
                    for (int j = 0; j < internationalhuangchenginfos.size(); j++) {
                        FlightSearchHdInfo hdinfo = internationalhuangchenginfos.get(j);
                        InternationalMoreHcChooseInfo chooseinfo = new InternationalMoreHcChooseInfo();
                        String cfcscode = hdinfo.getCfcs();
                        String ddcscode = hdinfo.getDdcs();
                        // A failed lookup drops only that segment; the other segments are kept.
                        try {
                            FlightCity newflightcity = CacheFlightCityCompose.getInstance().getFlightCity(cfcscode);
                            CityContent newcontent = newflightcity.changeTo();
                            FlightCity newflightcity2 = CacheFlightCityCompose.getInstance().getFlightCity(ddcscode);
                            CityContent newcontent2 = newflightcity2.changeTo();
                            chooseinfo.setCfcs(newcontent);
                            chooseinfo.setDdcs(newcontent2);
                            chooseinfo.setCfrq(hdinfo.getCfrq());
                            internaltionahuangechenginfos.add(chooseinfo);
                        } catch (Exception e) {
                        }
                    }
                    // Needs at least two surviving segments. With fewer, neither the multi-segment
                    // fragment nor the trip type is touched.
                    if (internaltionahuangechenginfos.size() >= 2) {
                        ((FlightTicketSearchActivity) getActivity()).hcChooseFragment.refreshHbCityData(internaltionahuangechenginfos);
                        ((FlightTicketSearchActivity) getActivity()).rangetypefragment.toolbutton.setCurrentItem(flighttraveltype - 1);
                        ((FlightTicketSearchActivity) getActivity()).rangetypefragment.toolbuttononclick(flighttraveltype - 1);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否符合因公出差与自助预订之间的切换
     *
     * @return
     */
    private boolean booleanisCompleteTravelContral(FlightBtnSearchHistory data) {
        // The check runs only when all of these hold: the app travel type is "B2G",
        // CacheB2GData.searchType is 1, a restriction is set, istssqd is false, iskzxc is true and
        // isKzdz is true. Otherwise the entry is accepted.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            if (CacheB2GData.searchType == 1) {

                if (xckzInfo != null) {
                    if (!xckzInfo.istssqd()) {
                        if (xckzInfo.iskzxc()) {
                            if (xckzInfo.isKzdz()) {
                                //开始拿几组过来进行比较
                                if (!TextUtils.isEmpty(xckzInfo.getCfcs())) {
                                    String xckzcfcs = xckzInfo.getCfcs();
                                    String cfcs = data.getCfcscode();
                                    // Each departure code must occur somewhere inside the allowed
                                    // string, matched as a substring. For example, allowed
                                    // "AAA,BBB" with history "AAA,CCC" fails on CCC: a toast is
                                    // shown and the method returns false.
                                    String[] cfcssplit = cfcs.split(",");
                                    for (int i = 0; i < cfcssplit.length; i++) {
                                        String onecfcs = cfcssplit[i];
                                        //xckzcfcs包含不onecfcs
                                        int indexcfcs = xckzcfcs.indexOf(onecfcs);
                                        if (indexcfcs == -1) {
                                            ToastUtils.Toast_default("您选择的行程不符合申请单要求，请重新选择！");
                                            return false;
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(xckzInfo.getDdcs())) {
                                    String xckzddcs = xckzInfo.getDdcs();
                                    String ddcs = data.getDdcscode();
                                    String[] ddcssplit = ddcs.split(",");
                                    // Arrival codes are checked the same way against the allowed
                                    // arrival string.
                                    for (int j = 0; ddcssplit.length > 0 && j < ddcssplit.length; j++) {
                                        String oneddcs = ddcssplit[j];
                                        int indexddcs = xckzddcs.indexOf(oneddcs);
                                        if (indexddcs == -1) {
                                            ToastUtils.Toast_default("您选择的行程不符合申请单要求，请重新选择！");
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取多程航段集合
     *
     * @param data
     * @return
     */
    private List<FlightSearchHdInfo> getInternnationalHcjh(FlightBtnSearchHistory data) {
        // Builds one segment per departure code. Index i is also used into the arrival and date
        // arrays, so they must have at least as many entries; otherwise the index exception
        // reaches the caller's catch.
        List<FlightSearchHdInfo> infos = new ArrayList<>();
        String cfcs = data.getCfcscode();
        String[] cfcssplit = cfcs.split(",");
        String ddcs = data.getDdcscode();
        String[] ddcssplit = ddcs.split(",");
        String cfsj = data.getCfsj();
        String[] scfsjplit = cfsj.split(",");
        for (int  i= 0; i < cfcssplit.length; i++) {
            FlightSearchHdInfo hdinfo = new FlightSearchHdInfo();
            hdinfo.setCfcs(cfcssplit[i]);
            hdinfo.setDdcs(ddcssplit[i]);
            hdinfo.setCfrq(scfsjplit[i]);
            infos.add(hdinfo);
        }
        int flighttraveltype = data.getFlighttraveltype();
        // For type 2 a return segment is appended: first arrival to first departure, dated with
        // the second date entry, which must exist.
        if (flighttraveltype == 2) {//是往返还需要添加一程
            FlightSearchHdInfo hdinfo = new FlightSearchHdInfo();
            hdinfo.setCfcs(ddcssplit[0]);
            hdinfo.setDdcs(cfcssplit[0]);
            hdinfo.setCfrq(scfsjplit[1]);
            infos.add(hdinfo);
        }
        //将起飞日期，应为大于今天的情况
        int indexcfrqold = -1;
        // Only the first segment for which getTwoDay(date, today) parses as negative is re-dated
        // to today. The loop stops there, and earlier segments are left alone.
        for (int i = 0; i < infos.size(); i++) {
            FlightSearchHdInfo hdInfo = infos.get(i);
            String cfrq = hdInfo.getCfrq();
            String twoday = VeDate.getTwoDay(cfrq, VeDate.getStringDateShort());
            int after = Integer.parseInt(twoday);
            if (after < 0) {//起飞日期早于今天，改为今天
                hdInfo.setCfrq(VeDate.getStringDateShort());
                indexcfrqold = i;
                break;
            }
        }
        // Runs only when a segment was re-dated and a later segment exists.
        if (indexcfrqold != -1) {
            String cfrq = infos.get(indexcfrqold).getCfrq();
            if (indexcfrqold + 1 <= infos.size() - 1) {
                FlightSearchHdInfo hdInfo = infos.get(indexcfrqold + 1);
                String twoday = VeDate.getTwoDay(cfrq, hdInfo.getCfrq());
                int after = Integer.parseInt(twoday);
                // If getTwoDay(new date, next date) is positive, every segment after the re-dated
                // one is re-dated in a chain. Each gets VeDate.getNextDay of the segment before it
                // with "3", and that segment may itself have just been re-dated. For example, if
                // index 1 became today, segment 2 is derived from segment 1, then segment 3 from
                // segment 2.
                if (after > 0) {//后续航段早于该日期，依次顺延
                    for (int j = 0; j < infos.size(); j++) {
                        FlightSearchHdInfo newhdInfo = infos.get(j);
                        if (j > indexcfrqold) {
                            FlightSearchHdInfo oldhdinfo = infos.get(j - 1);
                            String newdate = VeDate.getNextDay(oldhdinfo.getCfrq(), "3");
                            newhdInfo.setCfrq(newdate);
                        }
                    }
                }
            }
        }
        return infos;
    }

    /**
     * 判断是否是国际还是国内
     *
     * @param data
     * @return
     */
    private boolean booleanisInternational(FlightBtnSearchHistory data) {
        // Returns true as soon as any comma-separated flag in the departure list, then the arrival
        // list, equals "0"; false if none does.
        String cfcsgngj = data.getCfcsgngj();
        String ddcsgngj = data.getDdcsgngj();
        String[] cfgngjsplit = cfcsgngj.split(",");
        for (int i = 0; i < cfgngjsplit.length; i++) {
            String fnfj = cfgngjsplit[i];
            if ("0".equals(fnfj)) {
                return true;
            }
        }
        String[] ddgngjspilt = ddcsgngj.split(",");
        for (int i = 0; i < ddgngjspilt.length; i++) {
            String fnfj = ddgngjspilt[i];
            if ("0".equals(fnfj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拿出数据进行赋值与匹配
     */
    private void loadData() {
        // A null result is replaced by an empty list. The copy loop adds nothing in this branch,
        // because it is only entered when the list is null or empty.
        flightBtnSearchHistoryData = VeDbUtils.getFlightBtnSearchHistoryData();
        VeDate.getStringDateShort();
        if(flightBtnSearchHistoryData==null||flightBtnSearchHistoryData.isEmpty()){
            ArrayList<FlightBtnSearchHistory> emptyarrayList=new ArrayList<FlightBtnSearchHistory>();
            for (int i = 0; flightBtnSearchHistoryData != null && i < flightBtnSearchHistoryData.size(); i++) {
                FlightBtnSearchHistory data = flightBtnSearchHistoryData.get(i);
                emptyarrayList.add(data);
                if(i==5){
                    break;
                }
            }
            flightBtnSearchHistoryData=emptyarrayList;
        }
        // An empty history hides the whole fragment view.
        if (flightBtnSearchHistoryData != null && !flightBtnSearchHistoryData.isEmpty()) {
            //遍历数组
            horizontalscrollview_lineral.removeAllViews();
            // Existing item views were removed just above, so repeated loads on resume do not add
            // duplicates.
            for (int i = 0; i < flightBtnSearchHistoryData.size(); i++) {
                FlightBtnSearchHistory data = flightBtnSearchHistoryData.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_historycity_list_item, null);
                TextView list_item_nm = (TextView) view.findViewById(R.id.flight_historycity_list_item_nm);
                //拿到标识
                final boolean cleanButton = data.isCleanButton();
                // The clean-button flag is captured as final so the click listener below can use
                // it.
                if (cleanButton) {
                    SetViewUtils.setView(list_item_nm, "全部清除");
                } else {
                    String showString = getShowString(data);
                    SetViewUtils.setView(list_item_nm, showString);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cleanButton) {
                            CustomDialog customDialog = new CustomDialog(getActivity());
                            customDialog.setTitle("提示");
                            customDialog.setMessage("是否清空历史记录?");
                            customDialog.setLeftButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            });
                            customDialog.setRightButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletes every FlightBtnSearchHistory row from database
                                    // manager 2 and rebuilds the row. If either step throws, the
                                    // error is swallowed and the dialog stays open.
                                    try {
                                        VeApplication.getXDbManager(2).delete(FlightBtnSearchHistory.class);
                                        loadData();
                                        customDialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            customDialog.showDialog();
                        } else {
                            // Any other entry is restored into the search form.
                            zuzhuangRequestInfo(data);
                        }
                    }
                });
                horizontalscrollview_lineral.addView(view);
            }
            allview.setVisibility(View.VISIBLE);
        } else {
            allview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Reloads so entries added while the fragment was in the background appear.
        loadData();
        super.onResume();
    }

    /**
     * 拿到显示要求的结果集合
     *
     * @param data
     * @return
     */
    private String getShowString(FlightBtnSearchHistory data) {
        StringBuffer showbuffer = new StringBuffer();
        int flighttraveltype = data.getFlighttraveltype();
        // Label starts with the trip type word and a space; an unknown type adds no word.
        if (flighttraveltype == 1) {
            showbuffer.append("单程"+" ");
        } else if (flighttraveltype == 2) {
            showbuffer.append("往返"+" ");
        } else if (flighttraveltype == 3) {
            showbuffer.append("多程"+" ");
        }
        String cfcsname = data.getCfcsname();
        String[] cfcsnamesplit = cfcsname.split(",");
        String ddcsname = data.getDdcsname();
        String[] ddcsnamesplit = ddcsname.split(",");
        StringBuffer cfddcsshowbuffer = new StringBuffer();
        // Pairs departure and arrival names by index, each followed by a space. For example, type
        // 2 with names "X" and "Y" gives the round-trip word, then "X-Y ". The arrival list must
        // be at least as long as the departure list.
        for (int i = 0; i < cfcsnamesplit.length; i++) {
            String cfcsname1 = cfcsnamesplit[i];
            String ddcsname2 = ddcsnamesplit[i];
            cfddcsshowbuffer.append(cfcsname1 + "-" + ddcsname2 +" ");
        }
        showbuffer.append(cfddcsshowbuffer.toString());
        return showbuffer.toString();
    }

    /**
     * Passing null turns off the route check in booleanisCompleteTravelContral.
     */
    public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
        this.xckzInfo = xckzInfo;
    }

}
