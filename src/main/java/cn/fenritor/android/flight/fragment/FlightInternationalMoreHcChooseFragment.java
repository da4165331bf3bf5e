/*
 * Lets the user build a multi-leg international flight search as a vertical list of leg rows, each
 * with departure city, arrival city and departure date, held in the chooseInfos list. The first
 * resume seeds two legs from the host FlightTicketSearchActivity. Every edit (city or date
 * pickers, swap, add, delete) changes chooseInfos and then calls refreshViewShow, which rebuilds
 * every row from the list. The shared fields index and flag remember which leg and which field a
 * picker was opened for, so that onActivityResult can write the result back. checkChooseHcData
 * validates the finished list before a search, and setTravelXckzInfo moves dates and cities into
 * the range a B2G travel request allows.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.commonentity.InternationalMoreHcChooseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightInternationalMoreHcChooseFragment extends BaseFragment {

    /**
     * Guards onResume so the two default legs are built only once; later resumes, such as
     * returning from a picker activity, keep the user's edits.
     */
    private boolean isfirst = true;
    /**
     * Container for the leg rows; xUtils injects it in onCreateView, so it is null until then.
     */
    @ViewInject(R.id.flightinternationalmorehcchoosefragment_layout_addlineral)
    LinearLayout layout_addlineral;
    /**
     * Upper bound on the number of legs; the add-more link is shown only while the last row's
     * position is below maxHc - 1, so at most six rows can exist.
     */
    private int maxHc = 6;//最大航程数

    /**
     * Leg list that is the single source of truth for the rows; position in the list is the leg
     * number minus one.
     */
    private List<InternationalMoreHcChooseInfo> chooseInfos;
    /**
     * Position of the leg whose picker was opened last; it is set by every click handler before a
     * picker starts and read again when its result arrives.
     */
    private int index;
    private int flag;//flag值:0表出发城市;1表示到达城市;2表示时间
    /**
     * Upper date limit passed to the calendar as maxDate when it is not empty; it is read at each
     * date click, so a change applies to the next picker opened.
     */
    private String canChooseMaxDate;
    /**
     * Travel request limits; when they are present in B2G mode they restrict which cities and
     * dates can be picked.
     */
    private TravelXckzInfo xckzInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the fragment layout; x.view().inject then binds layout_addlineral, so it must
        // run before any call to refreshViewShow.
        View view = inflater.inflate(R.layout.flightinternationalmorehcchoosefragment_layout, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // The seeding runs before super.onResume; because isfirst is cleared, a later call such as
        // refreshHbCityData is not overwritten on the next resume.
        if (isfirst) {
            initInternationalChooseCityData();
            isfirst = false;
        }
        super.onResume();
    }

    /**
     * Rebuilds chooseInfos from scratch with two legs: leg 1 takes the host activity's departure
     * city and start date, and leg 2 has no cities and a date derived from that start date. The
     * casts require the fragment to be hosted by FlightTicketSearchActivity with its cityFragment
     * and startorarrivedayfragment already set.
     */
    private void initInternationalChooseCityData() {
        chooseInfos = new ArrayList<>();
        CityContent departCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getDepartCityContent();
        String startData = ((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.getStartData();
        InternationalMoreHcChooseInfo info = new InternationalMoreHcChooseInfo();
        info.setCfcs(departCityContent);
        info.setCfrq(startData);
        chooseInfos.add(info);

        InternationalMoreHcChooseInfo infoone = new InternationalMoreHcChooseInfo();
        // Leg 2's date comes from VeDate.getNextDay with the argument "3", the same rule
        // addHcChooseInfo and checkChooseHcRq use for each later leg.
        String nextDay = VeDate.getNextDay(startData, "3");
        infoone.setCfrq(nextDay);
        chooseInfos.add(infoone);
        refreshViewShow();
    }

    /**
     * Discards every row view and inflates one row per leg, so all listeners are rebuilt each time
     * and capture that row's position, its info object and the cities it had at build time. When
     * the list is null or empty, the container is left empty.
     */
    private void refreshViewShow() {
        layout_addlineral.removeAllViews();
        if (chooseInfos != null && !chooseInfos.isEmpty()) {
            // Resets every leg's swap state to unswapped before drawing, so the swap button on a
            // freshly drawn row always starts from the first branch of its handler.
            for (int i = 0; i < chooseInfos.size(); i++) {
                chooseInfos.get(i).setNoChange(true);
            }
            for (int i = 0; i < chooseInfos.size(); i++) {

                View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalmorehcchoose_view, null);
                TextView choose_view_flag = (TextView) view.findViewById(R.id.flightinternationalmorehcchoose_view_flag);
                TextView startcitytv = (TextView) view.findViewById(R.id.flightinternationalmorehcchoose_view_startcitytv);
                ImageView changecityimg = (ImageView) view.findViewById(R.id.flightinternationalmorehcchoose_view_changecityimg);
                TextView arrivelcitytv = (TextView) view.findViewById(R.id.flightinternationalmorehcchoose_view_arrivelcitytv);
                TextView startdatetv = (TextView) view.findViewById(R.id.flightinternationalmorehcchoose_view_startdate);
                ImageView view_deleteimg = (ImageView) view.findViewById(R.id.flightinternationalmorehcchoose_view_deleteimg);
                LinearLayout addmore_lineral = (LinearLayout) view.findViewById(R.id.flightinternationalmorehcchoose_view_addmore_lineral);
                InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(i);
                CityContent cfcs = internationalMoreHcChooseInfo.getCfcs();
                CityContent ddcs = internationalMoreHcChooseInfo.getDdcs();
                String cfrq = internationalMoreHcChooseInfo.getCfrq();

                // Legs 1 and 2 can never be deleted, and only the last row shows a delete icon;
                // for example, with 4 legs only row index 3 shows it, so legs are removed from the
                // end one at a time.
                if (i == 0 || i == 1) {
                    view_deleteimg.setVisibility(View.GONE);
                } else if (i == chooseInfos.size() - 1) {
                    view_deleteimg.setVisibility(View.VISIBLE);
                } else {
                    view_deleteimg.setVisibility(View.GONE);
                }
                // The add link appears only on the last row and only while it is below the limit;
                // with 6 legs the last index is 5, and 5 < 5 is false, so the link is hidden.
                if (i == chooseInfos.size() - 1 && i < maxHc - 1) {
                    addmore_lineral.setVisibility(View.VISIBLE);
                } else {
                    addmore_lineral.setVisibility(View.GONE);
                }
                view_deleteimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by object reference, so the row's own leg is dropped even though
                        // positions shift afterwards; the rebuild then renumbers the rows.
                        chooseInfos.remove(internationalMoreHcChooseInfo);
                        refreshViewShow();
                    }
                });
                // Copies the loop counter into a final local so that each anonymous listener keeps
                // its own row position.
                final int position = i;
                startcitytv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index = position;
                        flag = 0;
                        // In B2G mode, when the request limits departure cities and has a
                        // departure city list, a dialog restricted to that list replaces the
                        // generic city list activity; its callback writes straight into the leg
                        // and redraws.
                        if ("B2G".equals(VeApplication.getAppTravelType()) && xckzInfo != null && xckzInfo.iskzxc() && xckzInfo.isKzdz() && !TextUtils.isEmpty(xckzInfo.getCfcs()) && !xckzInfo.istssqd()) {
                            String fromcitycode = null;
                            if (cfcs != null) {
                                fromcitycode = cfcs.getCityCode();
                            }
                            // The dialog receives the leg's current departure city code, or null
                            // when no city is set yet.
                            VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getCfcs(), 0, fromcitycode, new QueryCityDialogInter() {
                                @Override
                                public void ChooseCityContent(CityContent cityContent) {
                                    chooseInfos.get(index).setCfcs(cityContent);
                                    refreshViewShow();
                                }
                            });
                        } else {//出现选择城市弹框
                            Intent cityIntent = new Intent(v.getContext(), CityListActivity.class);
                            Bundle cityBundle = new Bundle();
                            cityBundle.putInt("MODEL", 0);
                            cityBundle.putSerializable("CURRENT_CITY", internationalMoreHcChooseInfo.getCfcs());
                            cityIntent.putExtras(cityBundle);
                            // The request code is the leg position, but onActivityResult ignores
                            // it and relies on the index and flag fields set just above.
                            startActivityForResult(cityIntent, index);
                        }
                    }
                });
                arrivelcitytv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index = position;
                        flag = 1;
                        // Same choice as for the departure city, but it checks the request's
                        // arrival city list and writes the result to the arrival field.
                        if ("B2G".equals(VeApplication.getAppTravelType()) && xckzInfo != null && xckzInfo.iskzxc() && xckzInfo.isKzdz() && !TextUtils.isEmpty(xckzInfo.getDdcs()) && !xckzInfo.istssqd()) {
                            String tocitycode = null;
                            if (ddcs != null) {
                                tocitycode = ddcs.getCityCode();
                            }
                            VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getDdcs(), 0, tocitycode, new QueryCityDialogInter() {
                                @Override
                                public void ChooseCityContent(CityContent cityContent) {
                                    chooseInfos.get(index).setDdcs(cityContent);
                                    refreshViewShow();
                                }
                            });
                        } else {//出现选择城市弹框
                            Intent cityIntent = new Intent(v.getContext(), CityListActivity.class);
                            Bundle cityBundle = new Bundle();
                            cityBundle.putInt("MODEL", 0);
                            cityBundle.putSerializable("CURRENT_CITY", internationalMoreHcChooseInfo.getDdcs());
                            cityIntent.putExtras(cityBundle);
                            startActivityForResult(cityIntent, index);
                        }
                    }
                });
                // Opens the calendar for this leg's date; the previous leg's date becomes the
                // lower bound, so a leg cannot be dated before the one before it.
                startdatetv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index = position;
                        flag = 2;
                        Intent dateIntent = new Intent(v.getContext(), CalendarActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("DATE", internationalMoreHcChooseInfo.getCfrq());
                        bundle.putString("TITEL_VALUE", "出发日期");
                        // For leg 1, beforeidnex is -1, so no minDate is sent from the list.
                        int beforeidnex = index - 1;
                        if (beforeidnex >= 0) {
                            String minDate = chooseInfos.get(beforeidnex).getCfrq();
                            bundle.putString("minDate", minDate);
                        }
                        if (!TextUtils.isEmpty(canChooseMaxDate)) {
                            bundle.putString("maxDate", canChooseMaxDate);
                        }
                        // B2G request date limits are put last, so they overwrite both the minDate
                        // from the previous leg and the canChooseMaxDate bound.
                        if ("B2G".equals(apptraveltype) && xckzInfo != null) {
                            if (xckzInfo.isKzrq() && xckzInfo.isKzrq() && !xckzInfo.istssqd()) {
                                bundle.putString("minDate", xckzInfo.getRqs());
                                bundle.putString("maxDate", xckzInfo.getRqz());
                            }
                        }
                        dateIntent.putExtras(bundle);
                        startActivityForResult(dateIntent, index);
                    }
                });

                // Adding a leg first checks every existing leg for both cities and stops at the
                // first gap with a toast, such as "leg 2 arrival city missing"; the inner index is
                // the one-based leg number and hides the field of the same name.
                addmore_lineral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < chooseInfos.size(); i++) {
                            InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(i);
                            CityContent cfcs = internationalMoreHcChooseInfo.getCfcs();
                            CityContent ddcs = internationalMoreHcChooseInfo.getDdcs();
                            int index = i + 1;
                            if (cfcs == null) {
                                ToastUtils.Toast_default("请完善第" + index + "程的出发城市");
                                return;
                            }
                            if (ddcs == null) {
                                ToastUtils.Toast_default("请完善第" + index + "程的到达城市!");
                                return;
                            }
                        }
                        // The captured leg is the last row's leg, because only that row shows the
                        // link; the new leg continues from it.
                        addHcChooseInfo(internationalMoreHcChooseInfo);
                    }
                });
                SetViewUtils.setView(choose_view_flag, (i + 1) + "");
                if (cfcs != null) {
                    SetViewUtils.setView(startcitytv, cfcs.getCityName());
                }
                if (ddcs != null) {
                    SetViewUtils.setView(arrivelcitytv, ddcs.getCityName());
                }
                // The date is shown only when it is set; the text is formatted by
                // VeDate.getHotelDate.
                if (!TextUtils.isEmpty(cfrq)) {
                    String hotelDate = VeDate.getHotelDate(cfrq, false);
                    SetViewUtils.setView(startdatetv, hotelDate);
                }

                // The swap button swaps the leg's cities while the leg is in its unswapped state,
                // or writes back the cities captured when the row was built otherwise, and then
                // animates the two labels.
                changecityimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (internationalMoreHcChooseInfo.isNoChange()) {
                            internationalMoreHcChooseInfo.setCfcs(ddcs);
                            internationalMoreHcChooseInfo.setDdcs(cfcs);
                        } else {
                            internationalMoreHcChooseInfo.setCfcs(cfcs);
                            internationalMoreHcChooseInfo.setDdcs(ddcs);
                        }
                        // change_person also flips the swap state; the arrival animation's
                        // callback rebuilds the rows, which resets that state to unswapped.
                        change_person(startcitytv, arrivelcitytv, internationalMoreHcChooseInfo);
                    }
                });
                layout_addlineral.addView(view);

            }
        }
    }

    /**
     * Appends a leg that departs from the given leg's arrival city and whose date comes from
     * getNextDay with "3" applied to that leg's date; its arrival city is left empty for the user.
     * It does nothing when the list is empty or the given leg is null.
     */
    private void addHcChooseInfo(InternationalMoreHcChooseInfo internationalMoreHcChooseInfo) {
        if (chooseInfos != null && !chooseInfos.isEmpty() && internationalMoreHcChooseInfo != null) {
            InternationalMoreHcChooseInfo info = new InternationalMoreHcChooseInfo();
            info.setCfcs(internationalMoreHcChooseInfo.getDdcs());
            String nextDay = VeDate.getNextDay(internationalMoreHcChooseInfo.getCfrq(), "3");
            info.setCfrq(nextDay);
            chooseInfos.add(info);
            refreshViewShow();
        }
    }


    /**
     * Slides the two city labels towards each other's place to animate a swap, then toggles the
     * leg's swap state. Only the arrival label's finish callback redraws, so the rows are rebuilt
     * once per swap.
     */
    private void change_person(final TextView diparturecity_tv, final TextView arrivecity_tv, final InternationalMoreHcChooseInfo chooseinfo) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();

        // Measures each label with unconstrained specs to get its natural text width, without
        // relying on its laid-out size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        diparturecity_tv.measure(w, h);
        int departure_width = diparturecity_tv.getMeasuredWidth();

        int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        arrivecity_tv.measure(w1, h1);
        int arrive_width = arrivecity_tv.getMeasuredWidth();

        // Travel distance is the screen width minus the label width minus 70 dp; for example, with
        // a 1080 px screen, a 200 px label and 70 dp equal to 210 px, the label moves 670 px.
        int departure_length = screenWidth - departure_width - DensityUtil.dip2px(70);
        int arrive_length = screenWidth - arrive_width - DensityUtil.dip2px(70);

        // Choosing the animator by swap state is read before the state is toggled at the end of
        // this method.
        if (chooseinfo.isNoChange()) {
            AnimatorUtils.translateXCity(diparturecity_tv, true, departure_length, new AnimatorUtils.OnFinshListener() {
                @Override
                public void isFinish(boolean b) {
                }
            }, 500);

            AnimatorUtils.translateXCity(arrivecity_tv, false, arrive_length, new AnimatorUtils.OnFinshListener() {
                @Override
                public void isFinish(boolean b) {
                    refreshViewShow();
                }
            }, 500);

        } else {
            AnimatorUtils.translateXCity2(diparturecity_tv, false, departure_length, new AnimatorUtils.OnFinshListener() {
                @Override
                public void isFinish(boolean b) {
                }
            }, 500);

            AnimatorUtils.translateXCity2(arrivecity_tv, true, arrive_length, new AnimatorUtils.OnFinshListener() {
                @Override
                public void isFinish(boolean b) {
                    refreshViewShow();
                }
            }, 500);
        }
        if (chooseinfo.isNoChange()) {
            chooseinfo.setNoChange(false);
        } else {
            chooseinfo.setNoChange(true);
        }
    }


    /**
     * Routes a picker result through flag: 0 sets the departure city, 1 sets the arrival city, 2
     * sets the date, each on the leg at index. Any result with null data, such as a cancelled
     * picker, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (flag == 0) {//选择出发城市
                CityContent cc = (CityContent) data.getSerializableExtra("cityContent");
                chooseInfos.get(index).setCfcs(cc);
                refreshViewShow();
            } else if (flag == 1) {//选择到达城市
                CityContent cc = (CityContent) data.getSerializableExtra("cityContent");
                chooseInfos.get(index).setDdcs(cc);
                // An arrival city is copied as the next leg's departure city only when that city
                // is still empty; for the last leg, get(index + 1) throws, and the catch leaves
                // the list as it is.
                try {
                    InternationalMoreHcChooseInfo nextInfo = chooseInfos.get(index + 1);
                    CityContent cfcs = nextInfo.getCfcs();
                    if (cfcs == null) {
                        nextInfo.setCfcs(cc);
                    }
                } catch (Exception e) {

                }
                refreshViewShow();
            } else if (flag == 2) {//选择航程时间

                // A blank date is ignored; a new date may push later legs forward through
                // checkChooseHcRq before the redraw.
                String back_date = data.getStringExtra("CHOOSE_DATE");
                if (StringUtils.isNotBlank(back_date)) {
                    chooseInfos.get(index).setCfrq(back_date);
                    // This runs before refreshViewShow, so the rows redraw with the shifted dates.
                    checkChooseHcRq();
                    refreshViewShow();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 修改航程日期后,若与下一程日期的差值大于0,则从下一程起依次按前一程日期重新推算后续各程日期
     */
    private void checkChooseHcRq() {
        // Works from the leg at index; when it is the last leg, there is no next leg and nothing
        // changes.
        String cfrq = chooseInfos.get(index).getCfrq();
        int nexthc = index + 1;
        if (nexthc <= chooseInfos.size() - 1) {
            InternationalMoreHcChooseInfo nextInfo = chooseInfos.get(nexthc);
            String nextcfrq = nextInfo.getCfrq();
            // The gap from VeDate.getTwoDay is parsed as an integer; a positive value triggers a
            // rebuild of the dates.
            String twoDay = VeDate.getTwoDay(cfrq, nextcfrq);
            int parseInt = Integer.parseInt(twoDay);
            if (parseInt > 0) {
                // Walks the later legs in order so that each one is dated from its already updated
                // predecessor by getNextDay with "3", making the whole tail shift together.
                for (int i = 0; i < chooseInfos.size(); i++) {
                    InternationalMoreHcChooseInfo laterInfo = chooseInfos.get(i);
                    if (i > index) {
                        InternationalMoreHcChooseInfo previousInfo = chooseInfos.get(i - 1);
                        String nextDay = VeDate.getNextDay(previousInfo.getCfrq(), "3");
                        laterInfo.setCfrq(nextDay);
                    }
                }

                refreshViewShow();
            }
        }
    }

    /**
     * Sets the calendar's upper bound, used at the next date click when it is not empty.
     */
    public void setMaxDate(String canChooseMaxDate) {
        this.canChooseMaxDate = canChooseMaxDate;
    }

    /**
     * Returns true only when every leg has both cities and a date, no leg's cities share a code,
     * no two legs repeat the same route on the same date, at least one city is marked with gngj
     * "0", and there are at least two legs. It shows a toast or dialog for the first failure it
     * finds.
     */
    public boolean checkChooseHcData(ResultImpl impl) {
        boolean hasinternationalcity = false;
        // An empty or null list fails without any message.
        if (chooseInfos != null && !chooseInfos.isEmpty()) {

            for (int i = 0; i < chooseInfos.size(); i++) {
                InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(i);
                CityContent cfcs = internationalMoreHcChooseInfo.getCfcs();
                CityContent ddcs = internationalMoreHcChooseInfo.getDdcs();
                String cfrq = internationalMoreHcChooseInfo.getCfrq();
                int index = i + 1;
                // A null city stops at once, so later checks on this leg can assume both cities
                // are set.
                if (cfcs != null) {
                    String gngj = cfcs.getGngj();
                    if ("0".equals(gngj)) {
                        hasinternationalcity = true;
                    }
                } else {
                    ToastUtils.Toast_default("当前您选择的第" + index + "趟航班出发城市为空,请选择出发城市!");
                    return false;
                }
                if (ddcs != null) {
                    String gngj = ddcs.getGngj();
                    if ("0".equals(gngj)) {
                        hasinternationalcity = true;
                    }
                } else {
                    ToastUtils.Toast_default("当前您选择的第" + index + "趟航班到达城市为空,请选择到达城市!");
                    return false;
                }
                if (TextUtils.isEmpty(cfrq)) {
                    ToastUtils.Toast_default("当前您选择的第" + index + "趟航班出发日期为空,请选择出发日期!");
                    return false;
                }
                // A missing city code is treated as the empty string, so two cities that both lack
                // a code count as the same city.
                if (cfcs != null && ddcs != null) {
                    String cfcscode;
                    if (TextUtils.isEmpty(cfcs.getCityCode())) {
                        cfcscode = "";
                    } else {
                        cfcscode = cfcs.getCityCode();
                    }
                    String ddcscode;
                    if (TextUtils.isEmpty(ddcs.getCityCode())) {
                        ddcscode = "";
                    } else {
                        ddcscode = ddcs.getCityCode();
                    }
                    if (cfcscode.equals(ddcscode)) {
                        ToastUtils.Toast_default("当前您选择的第" + index + "趟航班出发城市与到达城市相同,请重新选择!");
                        return false;
                    }
                }

                // The duplicate check runs inside the per-leg loop, so legs after this one that
                // are still incomplete report their own missing fields first.
                boolean hasXtHc = findHasXtHc(i, chooseInfos);
                if (hasXtHc) {
                    return false;
                }

                // The international city check is judged after the last leg, when
                // hasinternationalcity covers every city; a purely domestic list gets a dialog
                // instead of a toast.
                if (i == chooseInfos.size() - 1) {
                    if (!hasinternationalcity) {
                        final CustomDialog dialog = new CustomDialog(getActivity());
                        dialog.setTitleGone();
                        dialog.setMessage("暂不支持国内多段的查询，请至少输入一个国际城市或者港澳台城市进行查询");
                        dialog.setLeftButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.showDialog();
                        return false;
                    }
                }
            }


            // This is reached only after every leg has passed; with one complete leg, for example,
            // this toast is the result.
            if (chooseInfos.size() < 2) {
                ToastUtils.Toast_default("请至少选择两程航班进行查询!");
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Reports whether leg i has the same departure code, arrival code and date as any other leg
     * that has both cities. The toast names both one-based leg numbers, for example legs 1 and 3
     * when i is 0 and j is 2.
     */
    private boolean findHasXtHc(int i, List<InternationalMoreHcChooseInfo> chooseInfos) {
        int index = i + 1;
        if (chooseInfos != null && !chooseInfos.isEmpty()) {
            InternationalMoreHcChooseInfo selectedInfo = chooseInfos.get(i);
            CityContent selectedCfcs = selectedInfo.getCfcs();
            CityContent selectedDdcs = selectedInfo.getDdcs();
            String selectedCfrq = selectedInfo.getCfrq();
            for (int j = 0; j < chooseInfos.size(); j++) {
                InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(j);
                CityContent cfcs = internationalMoreHcChooseInfo.getCfcs();
                CityContent ddcs = internationalMoreHcChooseInfo.getDdcs();
                String cfrq = internationalMoreHcChooseInfo.getCfrq();
                // 后面尚未填写完整的航程在其自身的校验中提示
                if (i != j && cfcs != null && ddcs != null) {
                    int jnext = j + 1;
                    // The selected leg's cities are not null here, because checkChooseHcData has
                    // already rejected null cities for leg i.
                    if (selectedCfcs.getCityCode().equals(cfcs.getCityCode())) {
                        if (selectedDdcs.getCityCode().equals(ddcs.getCityCode())) {
                            if (selectedCfrq.equals(cfrq)) {
                                ToastUtils.Toast_default("当前您选择的第" + index + "趟航班与第" + jnext + "趟航班重复,请重新选择!");
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy, so changes by the caller affect the rows at the next
     * redraw.
     */
    public List<InternationalMoreHcChooseInfo> getChooseInfos() {
        return chooseInfos;
    }

    /**
     * Replaces the list without a redraw; refreshHbCityData does the same and also redraws.
     */
    public void setChooseInfos(List<InternationalMoreHcChooseInfo> chooseInfos) {
        this.chooseInfos = chooseInfos;
    }

    /**
     * Stores the request limits and corrects the current legs against them: a date outside the
     * request range becomes the request date, and each city is checked against the request's city
     * lists. Passing null only clears the stored limits.
     */
    public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
        this.xckzInfo = xckzInfo;
        if (xckzInfo != null) {
            //数据矫正问题
            if (chooseInfos != null && !chooseInfos.isEmpty()) {
                for (int i = 0; i <chooseInfos.size() ; i++) {
                    InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(i);
                    String cfrq = internationalMoreHcChooseInfo.getCfrq();
                    if (!TextUtils.isEmpty(cfrq)) {
                        //如果属于在指定范围内就不操作,如果不属于则指定日期为申请单的日期
                        Boolean aBoolean = VeDate.checkDateInScope(xckzInfo.getRqs(), xckzInfo.getRqz(), cfrq, 1);
                        if (!aBoolean) {
                            internationalMoreHcChooseInfo.setCfrq(xckzInfo.getSqdrq());
                        }
                    }
                }
                refreshViewShow();
            }
            // For each leg, booleanKzcsIsContainThisCityCode gets the allowed departure (type 0)
            // or arrival (type 1) list and the leg's current code, which is null when no city is
            // set; its callback replaces that city.
            if (chooseInfos != null && !chooseInfos.isEmpty()) {
                for (int i = 0; i < chooseInfos.size(); i++) {
                    final InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(i);
                    final CityContent cfcscitycontent = internationalMoreHcChooseInfo.getCfcs();
                    final CityContent ddcscitycontent = internationalMoreHcChooseInfo.getDdcs();
                    String from_cityCode = null;
                    if (cfcscitycontent != null) {
                        from_cityCode = cfcscitycontent.getCityCode();
                    }
                    String to_cityCode = null;
                    if (ddcscitycontent != null) {
                        to_cityCode = ddcscitycontent.getCityCode();
                    }
                    String cfcs = xckzInfo.getCfcs();
                    VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), cfcs, 0, from_cityCode, 0, new QueryCityDialogInter() {
                        @Override
                        public void ChooseCityContent(CityContent cityContent) {
                            internationalMoreHcChooseInfo.setCfcs(cityContent);
                        }
                    });
                    String ddcs = xckzInfo.getDdcs();
                    VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), ddcs, 0, to_cityCode, 1, new QueryCityDialogInter() {
                        @Override
                        public void ChooseCityContent(CityContent cityContent) {
                            internationalMoreHcChooseInfo.setDdcs(cityContent);
                        }
                    });
                }
                // Redraws after the city checks are started; the callbacks change the leg objects
                // but do not redraw on their own.
                refreshViewShow();
            }
        }
    }

    /**
     * Replaces the leg list and redraws at once; because isfirst is already false after the first
     * resume, the list is not reset later.
     */
    public void refreshHbCityData(List<InternationalMoreHcChooseInfo> chooseInfos) {
        this.chooseInfos = chooseInfos;
        refreshViewShow();
    }
}
