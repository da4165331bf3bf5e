/*
 * Lets the user pick filters for a travel order list and passes them back through a shared cache.
 * Choices are gathered in orderListScreenItems, a five-slot array: 0 visitor name, 1 date type
 * code, 2 start date, 3 end date, 4 order state code. onCreateView creates the array, and initView
 * then fills it with defaults, wires the spinners and date pickers, and reloads an earlier
 * selection from TravelCache when one exists. On submit, once the date check passes, the array is
 * stored in TravelCache. The host activity then gets result Order_Screen and is finished.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelOrderScreenFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.travel_order_screen_fragment_spinner_datespinner)
    Spinner spinner_datespinner;
    @ViewInject(R.id.travel_order_screen_fragment_spinner_ddzt)
    Spinner spinner_ddzt;
    @ViewInject(R.id.travel_order_screen_fragment_from_date_layout)
    LinearLayout from_date_layout;
    @ViewInject(R.id.travel_order_screen_fragment_from_date_tv)
    TextView from_date_tv;
    @ViewInject(R.id.travel_order_screen_fragment_select_end_date_layout)
    LinearLayout end_date_layout;
    @ViewInject(R.id.travel_order_screen_fragment_end_date_tv)
    TextView end_date_tv;
    @ViewInject(R.id.travel_order_screen_fragment_submitbtn)
    SubmitButton submitbtn;
    @ViewInject(R.id.travel_order_screen_fragment_visitor_name_cet)
    EditText visitor_name_cet;

    /**
     * Spinner positions. Both start at 0, so the first entry stays selected until a cached choice
     * is found.
     */
    private int spinnerDateTypeIndex;
    private int spinnerOrderStateIndex;
    /**
     * Result code set on the host activity after a successful submit.
     */
    private static final int Order_Screen = 0x01;
    public String[] orderListScreenItems;
    private String date_temp;
    private String end_data;//结束时间
    private String start_data;//开始时间
    /**
     * data_type and data_type_code are parallel, so position i in the date spinner maps to
     * data_type_code[i]; for example, 出发日期 at position 1 maps to "2".
     */
    private String[] data_type = new String[]{"预订日期", "出发日期"};
    private String[] data_type_code = new String[]{"1", "2"};
    /**
     * Holds the same array reference as the cache, read once in initView; its slots follow the
     * layout of orderListScreenItems.
     */
    private String[] hadselectedorderListScreenItems;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.travel_order_screen_fragment,container,false);
        x.view().inject(this,view);
        // Must exist before initView, because every init step writes into its slots.
        orderListScreenItems = new String[5];
        initView();
        return view;
    }

    private void initView() {
        hadselectedorderListScreenItems = TravelCache.getInstance().hadSelectedOrderListScreenItems;
        date_temp = VeDate.getStringDateShort();
        // The default range ends today and starts at the date VeDate.getDayForPreYear derives from
        // today with -1. The refresh right after writes both into slots 2 and 3.
        start_data = VeDate.getDayForPreYear(date_temp,-1);
        end_data = date_temp;
        refreshStartAndEndTimeShow();
        initDateTypeSpinner();
        innitstatusSpinner();
        from_date_layout.setOnClickListener(this);
        end_date_layout.setOnClickListener(this);
        submitbtn.setOnClickListener(this);
        // isNull() returns true when any cached slot is non-null, so cached choices replace the
        // defaults only when the cache already holds at least one value.
        if (isNull()){
            initScreenDefaultValue();
        }
    }

    //修改开始和结束时间显示
    private void refreshStartAndEndTimeShow() {
        // The views show the formatted dates, while the array keeps the raw date strings.
        SetViewUtils.setView(end_date_tv,FlightUtils.getInstance().formatDateShwo(end_data, CacheData.formattime,true,true,false));
        SetViewUtils.setView(from_date_tv,FlightUtils.getInstance().formatDateShwo(start_data, CacheData.formattime,true,true,false));
        orderListScreenItems[2] = start_data;
        orderListScreenItems[3] = end_data;
    }

    //初始化预订订单状态
    private void innitstatusSpinner() {
        // Assumes TravelLogic.order_state and TravelLogic.order_state_code line up by position,
        // because the listener turns a position into a code.
        spinner_ddzt.setAdapter(CommonlyLogic.getCommonSpinnerAdatper(getActivity(),TravelLogic.order_state));
        spinner_ddzt.setSelection(spinnerOrderStateIndex);
        spinner_ddzt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerOrderStateIndex = position;
                orderListScreenItems[4] = TravelLogic.order_state_code[spinnerOrderStateIndex];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The slot is written here as well as in the listener, so it holds the code for the
        // current position even before any selection callback has run.
        orderListScreenItems[4] = TravelLogic.order_state_code[spinnerOrderStateIndex];
    }

    //初始化日期类型下拉
    private void initDateTypeSpinner() {
        ArrayAdapter<String> spinneradapter = new ArrayAdapter<>(getActivity(), R.layout.sprinner_tv, data_type);
        spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_datespinner.setAdapter(spinneradapter);
        spinner_datespinner.setSelection(spinnerDateTypeIndex);
        spinner_datespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerDateTypeIndex = position;
                orderListScreenItems[1] = data_type_code[spinnerDateTypeIndex];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // As with the state spinner, the code for the current position is stored at once instead
        // of waiting for the listener.
        orderListScreenItems[1] = data_type_code[spinnerDateTypeIndex];
    }

    //初始化已选条件
    private void initScreenDefaultValue() {
        String hadselectedname = hadselectedorderListScreenItems[0];
        // An empty cached name leaves the text field as it is.
        if (!TextUtils.isEmpty(hadselectedname)){
            visitor_name_cet.setText(hadselectedname);
        }
        String haschoosedatetype = hadselectedorderListScreenItems[1];
        // Linear search for the cached code. If none matches, the index keeps its current value,
        // which is 0 on a fresh fragment.
        for (int i=0;i < data_type_code.length ; i++){
            String datetypecode = data_type_code[i];
            if (datetypecode.equals(haschoosedatetype)){
                spinnerDateTypeIndex = i;
                break;
            }
        }
        spinner_datespinner.setSelection(spinnerDateTypeIndex);

        // Cached dates are copied as they are, and the refresh writes them back into slots 2 and
        // 3.
        start_data = hadselectedorderListScreenItems[2];
        end_data = hadselectedorderListScreenItems[3];
        refreshStartAndEndTimeShow();

        String haschooseorderstatus = hadselectedorderListScreenItems[4];
        for (int i=0;i< TravelLogic.order_state_code.length; i++){
            String orderstatus = TravelLogic.order_state_code[i];
            if (orderstatus.equals(haschooseorderstatus)){
                spinnerOrderStateIndex = i;
                break;
            }
        }
        spinner_ddzt.setSelection(spinnerOrderStateIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.travel_order_screen_fragment_from_date_layout:
                chooseDateDialogShow(1);
                break;
            case R.id.travel_order_screen_fragment_select_end_date_layout:
                chooseDateDialogShow(2);
                break;
            case R.id.travel_order_screen_fragment_submitbtn:
                // The range is accepted only when VeDate.getDays(start_data, end_data) returns 0
                // or less. Otherwise a toast is shown and nothing is stored.
                long days = VeDate.getDays(start_data, end_data);
                if (days <= 0) {
                    String visitor_name = visitor_name_cet.getText().toString().trim();
                    if (TextUtils.isEmpty(visitor_name)){
                        // A blank or whitespace-only name is stored as null rather than as an
                        // empty string.
                        orderListScreenItems[0] = null;
                    }else {
                        orderListScreenItems[0] = visitor_name;
                    }
                    // The array itself goes into the cache, so the cache and this fragment share
                    // one object from here on.
                    TravelCache.getInstance().hadSelectedOrderListScreenItems = orderListScreenItems;
                    getActivity().setResult(Order_Screen);
                    getActivity().finish();
                }else {
                    ToastUtils.Toast_default("日期始时间不能超过日期止,请重新选择日期!");
                }
                break;
            default:
                break;
        }
    }
    //选择日期
    private void chooseDateDialogShow(final int type) {
        // The builder joins the picked parts as year 年 month 月 day 日, and that string becomes the
        // new start or end date.
        final StringBuilder sb = new StringBuilder();
        String dateParam = "";
        String tittle = "";
        // type 1 edits the start date and type 2 edits the end date. Any other value opens the
        // picker with an empty title and date, and the picked result is discarded.
        if (1 == type){
            dateParam = start_data;
            tittle = "请选择预订日期始";
        }else if (2 == type){
            dateParam = end_data;
            tittle = "请选择预订日期止";
        }
        SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, tittle, dateParam, -1, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                sb.append(year).append("年").append(month).append("月").append(day).append("日");
                if (1 == type){
                    start_data = sb.toString();
                }else if (2 == type){
                    end_data = sb.toString();
                }
                refreshStartAndEndTimeShow();
            }
        });
    }

    //恢复默认
    public void recoverDefault() {
        // The new default dates reach slots 2 and 3 through the refresh. The cache is left alone
        // until the next submit.
        visitor_name_cet.setText(null);
        spinner_datespinner.setSelection(0);
        date_temp = VeDate.getStringDateShort();
        start_data = VeDate.getDayForPreYear(date_temp,-1);
        end_data = date_temp;
        refreshStartAndEndTimeShow();
        spinner_ddzt.setSelection(0);
    }

    //判断第一次进入
    public boolean isNull(){
        // Returns true as soon as any slot is non-null, and false only when every slot is null.
        for (int i=0;i < hadselectedorderListScreenItems.length;i++){
            if (hadselectedorderListScreenItems[i] != null){
                return true;
            }
        }
        return false;
    }
}
