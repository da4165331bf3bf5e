/*
 * Builds the pickers used when the choosable cities are limited to a comma-separated code string
 * cs, plus a traveller picker and a check on two cached settings. A lazily created singleton reads
 * every FlightCity row from database 1 into a static list on its first creation. The flight
 * branches filter that list by cs, while train and hotel codes are looked up one by one in their
 * cache classes. showCanChooseQueryCityDialog lists the allowed cities in a bottom dialog, and
 * booleanKzcsIsContainThisCityCode picks a replacement when the current code is not in cs. Both
 * report the chosen city through QueryCityDialogInter.ChooseCityContent.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.adapter.QueryCityDialogAdapter;
import cn.fenritor.android.commonly.adapter.QuerySprContactDialogAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

public class VipTravelLogic {
    private static VipTravelLogic vipTravelLogic = null;
    /**
     * Filled only during the first getInstance call. If that read throws or yields nothing, it is
     * never retried: the flight dialog then shows no cities, and the replacement check falls back
     * to CacheFlightCityCompose.
     */
    private static List<FlightCity> flightCities = null;

    public static VipTravelLogic getInstance() {
        // Instance creation and the flight-list load happen together. The inner null/empty test
        // therefore runs only once, on the first call.
        if (vipTravelLogic == null) {
            vipTravelLogic = new VipTravelLogic();
            if (flightCities == null || flightCities.isEmpty()) {
                try {
                    flightCities = VeApplication.getXDbManager(1).findAll(FlightCity.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return vipTravelLogic;
    }

    /**
     * 显示可供选择的 查询的城市对话框
     * type : 0： flight 1 : train  2 : hotel
     *
     * @param context
     * @param cs                 开闭情况的字符串
     * @param type               业务
     * @param currentcitycode    当前城市code
     * @param queryCityDialogInter 接口
     */
    public void showCanChooseQueryCityDialog(final Context context, String cs, int type, final String currentcitycode, final QueryCityDialogInter queryCityDialogInter) {
        // A null or empty cs shows no dialog at all.
        if (!TextUtils.isEmpty(cs)) {
            final List<CityContent> citycontents = new ArrayList<CityContent>();
            String[] split = cs.split(",");
            // Type 0 filters the preloaded flight list, so the rows follow HashMap iteration
            // order, not cs order. Types 1 and 2 keep cs order and skip codes their cache does not
            // know. Any other type leaves the list empty.
            if (type == 0) {
                if (flightCities != null && !flightCities.isEmpty()) {
                    List<FlightCity> flightsCanChoose = getFlightsCanChoose(split, flightCities);
                    for (int i = 0; i < flightsCanChoose.size(); i++) {
                        citycontents.add(flightsCanChoose.get(i).changeTo());
                    }
                }
            } else {
                for (int i = 0; i < split.length; i++) {
                    String citycode = split[i];
                    if (type == 1) {
                        TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(citycode);
                        if (trainCity != null) {
                            CityContent cityContent = trainCity.changeTo();
                            citycontents.add(cityContent);

                        }
                    } else if (type == 2) {
                        HotelCity hotelCityByCode = CacheHotelCityCompose.getInstance().getHotelCityByCode(citycode);
                        if (hotelCityByCode != null) {
                            CityContent cityContent = hotelCityByCode.changeTo();
                            citycontents.add(cityContent);
                        }

                    }
                }
            }
            final CustomDialog dialog = new CustomDialog(context);
            // Reuses the cabin-choice layout. Its cancel and confirm buttons are hidden because
            // tapping a row picks the city at once.
            View view = LayoutInflater.from(context).inflate(R.layout.flight_search_cabinchoose_dialog, null);
            TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
            TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
            TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
            ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
            dialog.setContentView(view);
            SetViewUtils.setView(dialog_titlename, "选择城市");
            canclebutton.setVisibility(View.GONE);
            verifybutton.setVisibility(View.GONE);
            QueryCityDialogAdapter adapter = new QueryCityDialogAdapter(context, citycontents, currentcitycode, type);
            cabinlist_lv.setAdapter(adapter);
            // Passes half the screen height to the list sizing, for example 960 on a
            // 1920-pixel-tall screen.
            FlightCommonLogic.setListViewHeightBasedOnChildren(cabinlist_lv, ScreenUtils.getScreenHeight(context) / 2);
            cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Position indexes citycontents directly, which lines up because the adapter
                    // was built from this same list.
                    CityContent cityContent = citycontents.get(position);
                    //刷新城市信息
                    if (queryCityDialogInter != null) {
                        queryCityDialogInter.ChooseCityContent(cityContent);
                    }
                    // Dismisses even when no listener was given, so a tap always closes the
                    // dialog.
                    dialog.dismiss();

                }
            });
            dialog.setType(1);
            dialog.setCanceledOnTouchOutside(true);
            dialog.showDialogBottom();

        }

    }

    /**
     * 显示为供选择的 查询的出行人对话框
     *
     * @param context
     * @param sprcontacts
     * @param type
     */
    public void showCanChooseQuerySpCxrDialog(final Context context, List<Contact> sprcontacts, int type, final QuerySprDialogInter querySprDialogInter) {
        // Same layout as the city dialog, but both buttons stay visible here because the adapter
        // allows a selection to be built up before confirming.
        final CustomDialog dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
        TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
        ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        dialog.setContentView(view);
        SetViewUtils.setView(dialog_titlename, "选择出行人");
        final QuerySprContactDialogAdapter dialogAdapter = new QuerySprContactDialogAdapter(context, sprcontacts, type);
        cabinlist_lv.setAdapter(dialogAdapter);
        FlightCommonLogic.setListViewHeightBasedOnChildren(cabinlist_lv, ScreenUtils.getScreenHeight(context) / 2);
        canclebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        verifybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, the confirm button does nothing; it does not even dismiss.
                if (querySprDialogInter != null) {
                    List<Contact> choosedSprContacts = dialogAdapter.getChoosedSprContacts();
                    // An empty or null selection keeps the dialog open and shows a toast asking
                    // for at least one traveller.
                    if (choosedSprContacts != null && !choosedSprContacts.isEmpty()) {
                        querySprDialogInter.ChooseSprContacts(choosedSprContacts);
                        dialog.dismiss();
                    } else {
                        ToastUtils.Toast_default("请至少选择一位旅客!");
                    }
                }
            }
        });
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * 判断此配置是否支持当前的城市不可申请时，替换其中一个赋值给当前控件
     *
     * @param context
     * @param cs
     * @param type
     * @param currentcitycode
     * @param cfordd
     * @param queryCityDialogInter
     */
    public void booleanKzcsIsContainThisCityCode(Context context, String cs, int type, String currentcitycode, int cfordd, QueryCityDialogInter queryCityDialogInter) {
        // A null or empty cs means nothing is checked and nothing is reported.
        if (!TextUtils.isEmpty(cs)) {
            String[] split = cs.split(",");
            boolean isfind = false;
            for (int i = 0; i < split.length; i++) {
                // Empty entries become "" so equals can be called safely. A null currentcitycode
                // never matches, so it is always treated as absent.
                String citycode = TextUtils.isEmpty(split[i]) ? "" : split[i];
                if (citycode.equals(currentcitycode)) {
                    isfind = true;
                }
            }
            // A replacement is chosen only when the current code is missing from cs; otherwise the
            // listener is not called.
            if (!isfind) {
                CityContent cityContent = null;
                if (type == 0) {
                    if (flightCities != null && !flightCities.isEmpty()) {
                        List<FlightCity> flightcityscanchoose = getFlightsCanChoose(split,flightCities);
                        for (int i = 0; i < flightcityscanchoose.size(); i++) {
                            FlightCity flightCity = flightcityscanchoose.get(i);
                            if (flightCity != null) {
                                // The selection rule is repeated in every branch. When cfordd is
                                // not 1, the first usable city wins. When cfordd is 1, the first
                                // is skipped unless it is the only one. For example, candidates
                                // A,B,C give A with cfordd 0 and B with cfordd 1, while a lone A
                                // is picked either way.
                                if (cfordd != 1) {
                                    cityContent = flightCity.changeTo();
                                    break;
                                } else {
                                    // Here the candidates come from getFlightsCanChoose, so which
                                    // city counts as first depends on HashMap order, not on cs.
                                    if (flightcityscanchoose.size() <= 1) {
                                        cityContent = flightCity.changeTo();
                                        break;
                                    } else {
                                        if (i >= 1) {
                                            cityContent = flightCity.changeTo();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Fallback used when the preloaded flight list is missing: each code in cs
                        // is looked up in CacheFlightCityCompose, in cs order.
                        for (int i = 0; i < split.length; i++) {
                            FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(split[i]);
                            if (flightCity != null) {
                                if (cfordd != 1) {
                                    cityContent = flightCity.changeTo();
                                    break;
                                } else {
                                    // Here i counts entries of split, not found cities. With
                                    // cfordd 1 and cs "X,B" where X is unknown, B is still taken
                                    // at i=1. If only the first code is known and cs has two or
                                    // more codes, nothing is picked.
                                    if (split.length <= 1) {
                                        cityContent = flightCity.changeTo();
                                        break;
                                    } else {
                                        if (i >= 1) {
                                            cityContent = flightCity.changeTo();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (type == 1) {
                    // Train codes follow the same index rule as the flight fallback, counted over
                    // split.
                    for (int i = 0; i < split.length; i++) {
                        TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(split[i]);
                        if (trainCity != null) {
                            if (cfordd != 1) {
                                cityContent = trainCity.changeTo();
                                break;
                            } else {
                                if (split.length <= 1) {
                                    cityContent = trainCity.changeTo();
                                    break;
                                } else {
                                    if (i >= 1) {
                                        cityContent = trainCity.changeTo();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else if (type == 2) {
                    // Hotel codes follow the same rule. Any type other than 0, 1 or 2 leaves
                    // cityContent null.
                    for (int i = 0; i < split.length; i++) {
                        HotelCity hotelCityByCode = CacheHotelCityCompose.getInstance().getHotelCityByCode(split[i]);
                        if (hotelCityByCode != null) {
                            if (cfordd != 1) {
                                cityContent = hotelCityByCode.changeTo();
                                break;
                            } else {
                                if (split.length <= 1) {
                                    cityContent = hotelCityByCode.changeTo();
                                    break;
                                } else {
                                    if (i >= 1) {
                                        cityContent = hotelCityByCode.changeTo();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // If no candidate was found, the listener is not called and the current city is
                // left as it is.
                if (cityContent != null) {
                    if (queryCityDialogInter != null) {
                        queryCityDialogInter.ChooseCityContent(cityContent);
                    }
                }
            }
        }
    }

    /**
     * Keeps the flight cities whose airport code appears in split, with at most one entry per
     * code. A later match replaces the stored entry unless the stored one has iscitycode "1". For
     * example, rows P(0), Q(1), R(0) sharing a code keep Q, while rows with no "1" keep the last
     * match. The result order follows HashMap iteration. The work grows with the number of flight
     * cities times the number of codes.
     */
    @NonNull
    private List<FlightCity> getFlightsCanChoose(String[] split, List<FlightCity> flightCities) {
        List<FlightCity> flightcityscanchoose = new ArrayList<FlightCity>();
        HashMap<String,FlightCity> hashmapflight = new HashMap<>();
        for (int i = 0; i < flightCities.size(); i++) {
            FlightCity flightCity = flightCities.get(i);
            String airportCode = TextUtils.isEmpty(flightCity.getAirportCode()) ? "" : flightCity.getAirportCode();
            for (int j = 0; j < split.length; j++) {
                String citycode = TextUtils.isEmpty(split[j]) ? "" : split[j];
                if (airportCode.equals(citycode)) {
                    FlightCity flightCity1 = hashmapflight.get(airportCode);
                    if(flightCity1 != null){
                        // Duplicate codes in split re-match the same row, and putting it again
                        // leaves the map unchanged.
                        if (!"1".equals(flightCity1.getIscitycode())) {
                            hashmapflight.put(airportCode,flightCity);
                        }
                    }else{
                        hashmapflight.put(airportCode,flightCity);
                    }
                }
            }
        }
        Iterator<Map.Entry<String, FlightCity>> iter = hashmapflight.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, FlightCity> entry = iter.next();
            FlightCity val = entry.getValue();
            flightcityscanchoose.add(val);
        }
        return flightcityscanchoose;
    }

    /**
     * Maps the business type to a product-type key via CommonlyLogic and reads two flags for that
     * key from the cached settings response. It returns true only when both flags equal "1", so a
     * null or any other value gives false. CacheB2GData.getSetresponse() must be non-null when
     * this is called.
     */
    public boolean getIsYzSpdh(int type) {
        String comsetCplxByModel = CommonlyLogic.getComsetCplxByModel(type);
        String spdh = CacheB2GData.getSetresponse().getIsspdh(comsetCplxByModel);
        String isyzspdh = CacheB2GData.getSetresponse().getIsyzspdh(comsetCplxByModel);
        return "1".equals(spdh) && "1".equals(isyzspdh);
    }

}
