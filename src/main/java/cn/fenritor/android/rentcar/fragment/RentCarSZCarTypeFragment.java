/*
 * Drives a ride-search panel where the user picks immediate or scheduled use, a use time, a
 * departure and a destination. Airport and train buttons open another screen instead. The picker
 * callback, onClick and onActivityResult share the timeCode, depart and arrive fields. A departure
 * click opens a city list while depart is null, and otherwise opens a place picker whose result
 * replaces depart. Views are injected in onCreateView, and onViewCreated then wires every click to
 * onClick. The back button needs the host activity to be a RentCarSZSearchActivity.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.rentcar.activity.RentCarMeetSentAirportActivity;
import cn.fenritor.android.rentcar.activity.RentCarSZSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectPlaceActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarSZCarTypeFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rent_car_sz_car_type_back_to_location)
    ImageView back_to_location;
    //现在用车
    @ViewInject(R.id.rent_car_sz_car_type_now_layout)
    RelativeLayout now_layout;
    @ViewInject(R.id.rent_car_sz_car_type_now_img)
    ImageView now_img;
    @ViewInject(R.id.rent_car_sz_car_type_now_tv)
    TextView now_tv;
    //预约用车
    @ViewInject(R.id.rent_car_sz_car_type_appointment_layout)
    RelativeLayout appointment_layout;
    @ViewInject(R.id.rent_car_sz_car_type_appointment_img)
    ImageView appointment_img;
    @ViewInject(R.id.rent_car_sz_car_type_appointment_tv)
    TextView appointment_tv;
    //接机，送机
    @ViewInject(R.id.rent_car_sz_car_type_airport_layout)
    TextView airport_layout;
    //接站，送站
    @ViewInject(R.id.rent_car_sz_car_type_train_layout)
    TextView train_layout;
    //预约用车时间
    @ViewInject(R.id.rent_car_sz_car_type_usetime_layout)
    LinearLayout usetime_layout;
    @ViewInject(R.id.rent_car_sz_car_type_usetime_tv)
    TextView usetime_tv;
    //出发地选择
    @ViewInject(R.id.rent_car_sz_car_type_depart_layout)
    LinearLayout depart_layout;
    @ViewInject(R.id.rent_car_sz_car_type_depart_tv)
    TextView depart_tv;

    //目的地选择
    @ViewInject(R.id.rent_car_sz_car_type_arrive_layout)
    LinearLayout arrive_layout;
    @ViewInject(R.id.rent_car_sz_car_type_arrive_tv)
    TextView arrive_tv;
    /**
     * Holds the second string from the time picker callback; it re-selects the picker's time on
     * later opens and is sent as "time" to the destination picker. It is null until a time is
     * chosen.
     */
    private String timeCode;
    /**
     * Created lazily on the first use-time click and reused after that, so each later open keeps
     * the same dialog instance.
     */
    private SpecailCarTimePickerView pickerView;
    //出发地，为空时需先选择城市
    private Dzdx depart;
    /**
     * Request codes that onActivityResult matches; the city-list launch uses 102 directly instead
     * of a constant.
     */
    private final int DEPART_JUMP = 101;
    private final int ARRIVE_JUMP = 103;
    /**
     * Only a result for ARRIVE_JUMP assigns this field.
     */
    private Dzdx arrive;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_sz_car_type_fragment, container, false);
        // Injection has to happen here so that the bound views exist when onViewCreated registers
        // their listeners.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_to_location.setOnClickListener(this);
        now_layout.setOnClickListener(this);
        appointment_layout.setOnClickListener(this);
        airport_layout.setOnClickListener(this);
        train_layout.setOnClickListener(this);
        usetime_layout.setOnClickListener(this);
        depart_layout.setOnClickListener(this);
        arrive_layout.setOnClickListener(this);
        // Starts in the "use now" state with the default time label, before the user has touched
        // anything.
        doButton(1);
        refreshUseTimeText("");
    }

    /**
     * 刷新出发地
     *
     * @param location
     */
    public void refreshDepartText(String location) {
        SetViewUtils.setView(depart_tv, location);
    }
    /**
     * Unlike the one-argument overload, this one also stores the Dzdx, so the next departure click
     * opens the place picker instead of the city list, and destination clicks pass it along.
     */
    public void refreshDepartText(String location,Dzdx dzdx) {
        depart=dzdx;
        SetViewUtils.setView(depart_tv, location);
    }
    /**
     * 刷新用车时间
     *
     * @param time
     */
    public void refreshUseTimeText(String time) {
        // Blank input (null, empty or whitespace) shows the fixed "use now" label; any other value
        // is reformatted from the "yyyy-MM-dd HH:mm" pattern.
        if (StringUtils.isNotBlank(time)) {
            SetViewUtils.setView(usetime_tv, FormatUtils.formatDateShwo(time, "yyyy-MM-dd HH:mm", false, true, true, true));
        } else {
            SetViewUtils.setView(usetime_tv, "现在用车");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rent_car_sz_car_type_back_to_location:
                ((RentCarSZSearchActivity) getActivity()).backToLocation();
                break;
            case R.id.rent_car_sz_car_type_now_layout:
                doButton(1);
                break;
            case R.id.rent_car_sz_car_type_appointment_layout:
                doButton(2);
                break;
            case R.id.rent_car_sz_car_type_airport_layout:
                doButton(3);
                break;
            case R.id.rent_car_sz_car_type_train_layout:
                doButton(4);
                break;
            case R.id.rent_car_sz_car_type_usetime_layout:
                // On the first click the dialog is built and shown; its listener stores time1 in
                // timeCode and reuses it for the label, so timeCode and the displayed time stay in
                // step.
                if (pickerView == null) {
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(true,
                            getActivity(), "用车时间选择", 3, 1, "愿等30分钟,更容易被接单", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(String time, String time1) {
                                    timeCode = time1;
                                    refreshUseTimeText(time1);
                                }
                            });
                    pickerView.show();
                } else {
                    // Later clicks reuse the existing dialog, resetting its selection from the
                    // last chosen timeCode before showing it.
                    pickerView.refreshChooseTime(3, 1, timeCode);
                    pickerView.show();
                }

                break;
            case R.id.rent_car_sz_car_type_depart_layout:
                // With no departure yet, the user must first pick a city; the CityListActivity is
                // started with MODEL 2 under request code 102.
                if(depart==null){
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                Bundle bd = new Bundle();
                bd.putInt("MODEL", 2);
                bd.putString("TOPVIEW_TITLE", "选择城市");
                intent.putExtras(bd);
                startActivityForResult(intent, 102);
                }else {
                    // Once a departure exists, the place picker is opened with title 0 and the
                    // current departure, and its result returns under DEPART_JUMP.
                    Intent intent = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
                    intent.putExtra("title", 0);
                    intent.putExtra("NearLocationResponse", depart);
                    startActivityForResult(intent, DEPART_JUMP);
                }

                break;
            case R.id.rent_car_sz_car_type_arrive_layout:
                // The destination picker gets title 1 plus the current departure, destination and
                // time, any of which may be null.
                Intent intent1 = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
                intent1.putExtra("title", 1);
                intent1.putExtra("NearLocationResponse", depart);
                intent1.putExtra("NearLocationResponse2", arrive);
                intent1.putExtra("time",timeCode);
                // A result is requested only while depart is null. When a departure exists the
                // activity is started without a result, so nothing in this class updates arrive
                // from that launch.
                if(depart==null) {
                    startActivityForResult(intent1, ARRIVE_JUMP);
                }else {
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * 1 现在用车
     * 2 预约用车
     * 3  机场接送
     * 4 接站送站
     *
     * @param index
     */
    private void doButton(int index) {
        // Values 1 and 2 only swap the check images and text colors. For example, doButton(2)
        // hides now_img, shows appointment_img and darkens appointment_tv while greying now_tv.
        // Values 3 and 4 launch the airport/train screen with tag 0 or 1, and any other value does
        // nothing.
        if (1 == index || 2 == index) {
            SetViewUtils.setVisible(now_img, 1 == index);
            SetViewUtils.setVisible(appointment_img, 2 == index);
            now_tv.setTextColor(ContextCompat.getColor(getActivity(), 1 == index ? R.color.text_pale_black : R.color.text_pale_dark_gray));
            appointment_tv.setTextColor(ContextCompat.getColor(getActivity(), 2 == index ? R.color.text_pale_black : R.color.text_pale_dark_gray));
        } else if (3 == index || 4 == index) {
            Intent intent = new Intent(getActivity(), RentCarMeetSentAirportActivity.class);
            if (3 == index) {
                intent.putExtra("tag", 0);
            } else {
                intent.putExtra("tag", 1);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent makes the whole result be ignored, and resultCode is never checked.
        if (data != null) switch (requestCode) {
            case DEPART_JUMP:
                HotelPoi hotelPoi = (HotelPoi) data.getSerializableExtra("HotelPoi");
                if (hotelPoi != null) {
                    // DEPART_JUMP is only launched while depart is non-null, so depart.getCsbh()
                    // has a value here. When the city code changes, only the shown destination
                    // text is cleared; the arrive field keeps its old value.
                    if(!hotelPoi.getCsbh().equals(depart.getCsbh())){
                        SetViewUtils.setView(arrive_tv, "");
                    }
                    // The new place replaces depart, so the next departure or destination click
                    // starts from it.
                    depart = hotelPoi.changeToDzdx();
                    SetViewUtils.setView(depart_tv, hotelPoi.getPnm());
                }
                break;
            case ARRIVE_JUMP:
                HotelPoi hotelPoi1 = (HotelPoi) data.getSerializableExtra("HotelPoi");
                if(hotelPoi1!=null){
                    // The chosen place becomes arrive, and its name is shown in the destination
                    // text.
                    arrive=hotelPoi1.changeToDzdx();
                    SetViewUtils.setView(arrive_tv,hotelPoi1.getPnm());
                }
                break;
            default:
                break;
        }
    }
}
