/*
 * Shows a grid of six follow-up actions for a train order and, when one is tapped, opens the
 * matching search screen pre-filled from that order. onViewCreated calls initData, which reads the
 * serialized TrainOrder from the arguments, attaches a productAdapter to the grid and fills it
 * through formatData. Each cell's click handler passes its label to jumpToOtherProduct, which
 * picks the target screen by matching that label. The hotel and ticket paths also write shared
 * singletons and static fields that the opened screens read, and onDestroy clears the two
 * TicketDataCache values. getTrainCacheTravelInfo is static and uses only its argument and the
 * train city cache.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCacheTravelInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainQueryData;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainOrderDetailsOrderProductFragment extends BaseFragment {

    /**
     * Filled by the xUtils injection in onCreateView, so it is null until that has run.
     */
    @ViewInject(R.id.train_order_details_order_product_fragment_grid)
    ScrollViewForGridView gridView;
    /**
     * Set only when arguments exist; the cell click handler does nothing while this or its
     * getCcxx() is null.
     */
    TrainOrder trainOrder;
    productAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.train_order_details_order_product_fragment, container, false);
        // Injection must happen here because onViewCreated runs after this returns and initData
        // then uses gridView.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // Without arguments no adapter is set, so the grid stays empty and no click can reach
        // jumpToOtherProduct.
        if (getArguments() != null) {
            trainOrder = (TrainOrder) getArguments().getSerializable("TrainOrder");
            adapter = new productAdapter();
            gridView.setAdapter(adapter);
            formatData();
        }
    }

    private void formatData() {
        // These labels are both the displayed text and the keys that jumpToOtherProduct compares
        // with equals, so a label changed here without its branch leaves that cell doing nothing.
        String content[] = {"接站", "送站", "目的地酒店", "目的地门票", "预订返程", "再次预订"};
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < content.length; i++) {
            result.add(content[i]);
        }
        adapter.refreshView(result);
    }

    private void jumpToOtherProduct(String name) {

        // The first four branches each check isOpenCurrentProduct with their own product code and
        // show the same toast when it is not open; the last two branches have no such check.
        if ("接站".equals(name)) {
            if (CacheData.isOpenCurrentProduct("1000")) {
                Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                // Travel info is attached only when the order has getClxx() and its cllx is "1";
                // it carries cllx and cxsx.
                if (trainOrder.getClxx() != null && "1".equals(trainOrder.getClxx().getCllx())) {
                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(trainOrder.getClxx().getCllx());
                    travelInfo.setClsx(trainOrder.getClxx().getCxsx());
                    intent.putExtra("travelInfo", travelInfo);
                }
                // Pick-up uses the arrival station code ddzd, while the drop-off branch below uses
                // the departure station cfzd.
                intent.putExtra("zdbm", trainOrder.getCcxx().getDdzd());

                // Built as "<ddrq> <ddsj>", the arrival date and time joined by one space, which
                // is the form passed to VeDate.getTwoMin.
                String ycsj = trainOrder.getCcxx().getDdrq() + " " + trainOrder.getCcxx().getDdsj();

                // The returned string goes through Integer.parseInt, which throws
                // NumberFormatException if it is not a whole number.
                String minute = VeDate.getTwoMin(ycsj, VeDate.getStringDateMinute());
                // JUMP_TO is 4 here and 5 in the drop-off branch; DATE is put only when the minute
                // difference is positive, otherwise the target screen gets no DATE.
                intent.putExtra("JUMP_TO", 4);
                if (Integer.parseInt(minute) > 0) {
                    intent.putExtra("DATE", ycsj);
                }
                getActivity().startActivity(intent);

            } else {
                ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
            }
        } else if ("送站".equals(name)) {
            if (CacheData.isOpenCurrentProduct("1000")) {
                Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                if (trainOrder.getClxx() != null && "1".equals(trainOrder.getClxx().getCllx())) {
                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(trainOrder.getClxx().getCllx());
                    travelInfo.setClsx(trainOrder.getClxx().getCxsx());
                    intent.putExtra("travelInfo", travelInfo);
                }

                intent.putExtra("zdbm", trainOrder.getCcxx().getCfzd());
                String minute = VeDate.getTwoMin(trainOrder.getCcxx().getCfrq() + " " + trainOrder.getCcxx().getCfsj(), VeDate.getStringDateMinute());
                if (Integer.parseInt(minute) > 0) {
                    // When the first difference is positive, the departure time is shifted by -90
                    // through getPreTime; the shifted time is used as DATE if its own difference
                    // is also positive, otherwise the unshifted departure time is used.
                    String cfsj = VeDate.getPreTime(trainOrder.getCcxx().getCfrq() + " " + trainOrder.getCcxx().getCfsj(), -90);
                    if (Integer.parseInt(VeDate.getTwoMin(cfsj, VeDate.getStringDateMinute())) > 0) {
                        intent.putExtra("DATE", cfsj);
                    } else {
                        intent.putExtra("DATE", trainOrder.getCcxx().getCfrq() + " " + trainOrder.getCcxx().getCfsj());
                    }
                }
                intent.putExtra("JUMP_TO", 5);
                getActivity().startActivity(intent);
            } else {
                ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
            }
        } else if ("目的地酒店".equals(name)) {
            if (CacheData.isOpenCurrentProduct("0300")) {
                // The hotel cache is cleared before the check-in day is written, so values from an
                // earlier hotel search are not carried into this one.
                HotelCache.getInstance().cleanAllData();
                // The city is looked up by arrival station code; when it is not cached, the saved
                // preferences and choosecitycontent are both skipped.
                TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(trainOrder.getCcxx().getDdzd());
                if (trainCity != null) {
                    SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", trainCity.getCityName());
                    SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", trainCity.getCsbh());
                }

                String ddrq = trainOrder.getCcxx().getDdrq();
                if (StringUtils.isNotBlank(ddrq)) {
                    // The check-in day is set only when getTwoDay is zero or more; otherwise
                    // HotelCache keeps the state left by cleanAllData.
                    if (Integer.parseInt(VeDate.getTwoDay(ddrq, VeDate.getStringDateShort())) >= 0) {
                        HotelCache.getInstance().setCheckInDay(ddrq);
                    }
                }


                // A static field, so this contact list stays visible to every later reader of
                // CacheData.Contacts.
                CacheData.Contacts = trainOrder.formatContact();
                Intent intent = new Intent(getActivity(), HotelSearchAcitivity.class);
                if (trainCity != null) {
                    CityContent citycontent = new CityContent();
                    citycontent.setCityId(trainCity.getCsbh());
                    citycontent.setCityName(trainCity.getCityName());
                    intent.putExtra("choosecitycontent", citycontent);
                }
                // Unlike the car branches, the hotel travel info also carries spdh, taken from
                // cxsqdh.
                if (trainOrder.getClxx() != null && "1".equals(trainOrder.getClxx().getCllx())) {
                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(trainOrder.getClxx().getCllx());
                    travelInfo.setClsx(trainOrder.getClxx().getCxsx());
                    travelInfo.setSpdh(trainOrder.getClxx().getCxsqdh());
                    intent.putExtra("travelInfo", travelInfo);
                }
                getActivity().startActivity(intent);
            } else {
                ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
            }
        } else if ("目的地门票".equals(name)) {
            if (CacheData.isOpenCurrentProduct("0800")) {
                Intent intent = new Intent(getActivity(), TicketNearSceneryActivity.class);
                intent.putExtra("type", 0);
                TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(trainOrder.getCcxx().getDdzd());
                if (trainCity != null) {
                    intent.putExtra("CityCode", trainCity.getCsbh());
                }
                // searchType is 1 when cllx is "1" and 2 otherwise; when getClxx() is null,
                // searchType and the common travel info keep whatever values they had before.
                if (trainOrder.getClxx() != null) {
                    if ("1".equals(trainOrder.getClxx().getCllx())) {
                        CacheB2GData.searchType = 1;
                    } else {
                        CacheB2GData.searchType = 2;
                    }

                    RentCarTravelInfo commonTravelInfo = new RentCarTravelInfo();
                    commonTravelInfo.setCllx(trainOrder.getClxx().getCllx());
                    if (trainOrder.getClxx() != null && "1".equals(trainOrder.getClxx().getCllx())) {
                        commonTravelInfo.setSpdh(trainOrder.getClxx().getCxsqdh());
                        commonTravelInfo.setClsx(trainOrder.getClxx().getCxsx());
                    }

                    TicketDataCache.getInstance().setCommonTravelInfo(commonTravelInfo);
                }
                // Set on every ticket jump and reset to null in onDestroy.
                TicketDataCache.getInstance().setChooseContact(trainOrder.formatContact());
                getActivity().startActivity(intent);
            } else {
                ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
            }
        } else if ("预订返程".equals(name)) {
            // The return trip has no product check and takes its query from
            // getTrainCacheTravelInfo.
            Intent intent = new Intent(getActivity(), TrainQueryActivity.class);
            TrainCacheTravelInfo trainCacheTravelInfo = getTrainCacheTravelInfo(trainOrder);
            intent.putExtra("TrainCacheTravelInfo", trainCacheTravelInfo);
            startActivity(intent);
        } else if ("再次预订".equals(name)) {
            Intent intent = new Intent(getActivity(), TrainQueryActivity.class);
            TrainCacheTravelInfo trainCacheTravelInfo = new TrainCacheTravelInfo();
            TrainQueryData trainQueryData = new TrainQueryData();
            // Re-booking keeps the original direction, uses today's next day as the date, and sets
            // no passengers or travel info.
            trainQueryData.setCfrq(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));
            CityContent startCityContent = new CityContent();
            startCityContent.setCityCode(trainOrder.getCcxx().getCfzd());
            TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(trainOrder.getCcxx().getCfzd());
            if (trainCity != null) {
                startCityContent.setCityName(trainCity.getTrainName());
            }
            trainQueryData.setStartCity(startCityContent);
            CityContent ddCityContent = new CityContent();
            ddCityContent.setCityCode(trainOrder.getCcxx().getDdzd());
            TrainCity ddtrainCity = CacheTrainCityCompose.getInstance().getTrainCity(trainOrder.getCcxx().getDdzd());
            if (ddtrainCity != null) {
                ddCityContent.setCityName(ddtrainCity.getTrainName());
            }
            trainQueryData.setEndCity(ddCityContent);
            trainCacheTravelInfo.setTrainQueryData(trainQueryData);
            intent.putExtra("TrainCacheTravelInfo", trainCacheTravelInfo);
            startActivity(intent);
        }
    }

    /**
     * Builds a return-trip query: the arrival station becomes the start city and the departure
     * station becomes the end city. Passengers come from formatContact, and travel info is added
     * only when cllx is "1". A blank ddrq leaves cfrq unset.
     */
    public static TrainCacheTravelInfo getTrainCacheTravelInfo(TrainOrder trainOrder) {
        TrainCacheTravelInfo trainCacheTravelInfo = new TrainCacheTravelInfo();
        TrainQueryData trainQueryData = new TrainQueryData();
        //到达日期有值且不在当天之前时，返程日期为到达日期次日，否则为当天日期次日
        String ddrq = trainOrder.getCcxx().getDdrq();
        if (StringUtils.isNotBlank(ddrq)) {
            if (Integer.parseInt(VeDate.getTwoDay(ddrq, VeDate.getStringDateShort())) >= 0) {
                trainQueryData.setCfrq(VeDate.getNextDay(trainOrder.getCcxx().getDdrq(), "1"));
            } else {
                trainQueryData.setCfrq(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));
            }
        }

        CityContent startCityContent = new CityContent();
        startCityContent.setCityCode(trainOrder.getCcxx().getCfzd());
        TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(trainOrder.getCcxx().getCfzd());
        if (trainCity != null) {
            startCityContent.setCityName(trainCity.getTrainName());
        }
        trainQueryData.setEndCity(startCityContent);
        CityContent ddCityContent = new CityContent();
        ddCityContent.setCityCode(trainOrder.getCcxx().getDdzd());
        TrainCity ddtrainCity = CacheTrainCityCompose.getInstance().getTrainCity(trainOrder.getCcxx().getDdzd());
        if (ddtrainCity != null) {
            ddCityContent.setCityName(ddtrainCity.getTrainName());
        }
        trainQueryData.setStartCity(ddCityContent);
        if (trainOrder.getClxx() != null && "1".equals(trainOrder.getClxx().getCllx())) {
            trainCacheTravelInfo.setTravelInfo(trainOrder.getTravelInfo());
        }
        trainQueryData.setChoosePerson(trainOrder.formatContact());
        trainCacheTravelInfo.setTrainQueryData(trainQueryData);
        return trainCacheTravelInfo;
    }

    /**
     * Inner, non-static class because getView needs the fragment's getActivity, trainOrder and
     * jumpToOtherProduct.
     */
    public class productAdapter extends BaseAdapter {
        ArrayList<String> result;

        public void refreshView(ArrayList<String> result) {
            this.result = result;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return result != null ? result.size() : 0;
        }

        @Override
        public String getItem(int position) {
            // The empty-string fallback is rarely reached, since getCount returns 0 while result
            // is null.
            return result != null ? result.get(position) : new String();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // getCVH reuses convertView when given one, so the listener below must be set again on
            // every bind.
            CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, getActivity(), R.layout.train_order_details_product_adapter);
            TextView content_tv = (TextView) viewHolder.getView(R.id.train_order_details_product_adapter_content_tv);

            SetViewUtils.setView(content_tv, getItem(position));
            // A new listener is attached on every bind so that a recycled cell sends the label for
            // its current position.
            viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (trainOrder != null && trainOrder.getCcxx() != null) {
                        jumpToOtherProduct(getItem(position));
                    }

                }
            });
            return viewHolder.convertView;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These two values were filled by the ticket branch; clearing them keeps the contact and
        // travel info from carrying over past this fragment.
        TicketDataCache.getInstance().setChooseContact(null);
        TicketDataCache.getInstance().setCommonTravelInfo(null);
    }
}
