/*
 * Filter screen for the order list, prefilled from the launching intent and returning the chosen
 * filters to it. The intent's "flag" selects which order-status labels and codes are offered, and
 * whether a date-type choice is shown. Its "orderListScreenItems" array, when present, restores an
 * earlier selection. Every refresh method writes its current choice into a six-slot array: 0
 * passenger name, 1 start date, 2 end date, 3 status code, 4 travel type code, 5 date type code.
 * The bottom dialogs change the selected indices and call those refresh methods. Submit checks the
 * date order, then returns the array with setResult, using flag as the result code, and finishes
 * the activity.
 */
package cn.fenritor.android.flight.fragment.b2cfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightOrderScreenAdapter;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightB2COrderListScreenFragment extends BaseFragment implements View.OnClickListener{
    @ViewInject(R.id.flight_orderlist_search_ed_passenger)
    public EditText search_ed_passenger;
    /**
     * Read from the intent and reused as the result code on submit, so the caller can tell which
     * order type the filters belong to.
     */
    public int flag;

    @ViewInject(R.id.flight_orderlist_search_select_from_date)
    LinearLayout start_date_real;

    @ViewInject(R.id.flight_orderlist_search_from_date)
    TextView start_date_tv;

    @ViewInject(R.id.flight_orderlist_search_select_end_date)
    LinearLayout end_date_real;

    @ViewInject(R.id.flight_orderlist_search_end_date)
    TextView end_date_tv;
    @ViewInject(R.id.flight_orderlist_search_spinner_ddzt)
            TextView spinner_ddzt;
    /**
     * Dates are strings built as year-month-day; the picker callbacks and the restore step both
     * overwrite them.
     */
    public String startstringtime;
    public String endstringtime;
    @ViewInject(R.id.flight_order_search_deposit_layout)
    RelativeLayout deposit_layout;
    @ViewInject(R.id.flight_orderlist_search_submitbtn)
    SubmitButton search_submitbtn;
    private String stringstandtime;
    /**
     * Parallel to orderstatuscodes: spinnerselectedindex picks a label from this array and the
     * code at the same position.
     */
    private String[] orderstatus;
    private String[] orderstatuscodes;
    private int spinnerselectedindex;
    private String selectedorderstatus;
    @ViewInject(R.id.flight_orderlist_search_ddzt_layout)
    LinearLayout searchorderstateliner;
    @ViewInject(R.id.flight_orderlist_search_datetype)
    LinearLayout search_datetype_lineral;
    /**
     * Sent back to the caller as-is, so its slot layout must match what initScreenDefaultValue
     * reads from the incoming array.
     */
    public String[] orderListScreenItems;
    private String[] hadselectedorderListScreenItems;
    @ViewInject(R.id.flight_orderlist_search_spinner_traveltype)
    TextView spinner_traveltype;
    @ViewInject(R.id.flight_orderlist_search_traveltype_lineral)
    LinearLayout traveltype_lineral;
    /**
     * Parallel label and code arrays; the first code is an empty string meaning no travel-type
     * restriction.
     */
    private String []travelstatus={"不限","因公","因私"};
    private String []travelstatuscodes={"","1","2"};
    private int spinnertraveltypeindex;
    private String []datetypestatus={"预订日期","起飞日期"};
    private String []datetypestatuscodes={"1","2"};
    @ViewInject(R.id.flight_orderlist_search_spinner_datespinner)
    TextView datespinner;
    private int spinnerdatetypeindex;
    @ViewInject(R.id.datetype_starttv)
    TextView datetype_starttv;
    @ViewInject(R.id.datetype_arrivetv)
    TextView datetype_arrivetv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View b2cfragmentview = inflater.inflate(R.layout.plane_orderlistingscreen_b2gfragment_lineral, container, false);
        x.view().inject(this, b2cfragmentview);
        return b2cfragmentview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState ) {
        // The array must exist before innitView, because the refresh methods it calls write
        // straight into its slots.
        orderListScreenItems=new String[6];
        innitView();
        super.onViewCreated(view, savedInstanceState);
    }

    private void innitView() {
        // flag: 0 = flight orders, 1 = refund orders, 2 = change orders
        flag = getActivity().getIntent().getIntExtra("flag", 0);
        hadselectedorderListScreenItems = getActivity().getIntent().getStringArrayExtra("orderListScreenItems");
        search_datetype_lineral.setVisibility(View.VISIBLE);
        traveltype_lineral.setVisibility(View.GONE);
        // The status arrays are assigned only for flags 0, 1 and 2, and the status refresh below
        // indexes into them.
        if (flag == 0) {
            orderstatus=new String[]{"全部","申请中","已订座","已调度","已出票","配送中","部分出票","客户取消","管理员取消","已完成","待审核"};
            // Both index 0 and index 6 carry a null code, so restoring a null status always lands
            // on index 0, because the search loop stops at the first match.
            orderstatuscodes=new String[]{null,"0","1","2","3","4",null,"7","8","9","A"};
        }else if (flag == 1) {
            orderstatus=new String[]{"全部","已申请","已确认待退款","已完成","客户消","系统消"};
            orderstatuscodes=new String[]{null,"1","3","5","7","8"};
        }else if (flag == 2) {
            orderstatus=new String[]{"全部","已申请","已改签","已取消","已完成"};
            orderstatuscodes=new String[]{null,"1","2","7","9"};
        }
       deposit_layout.setVisibility(View.GONE);
        // By default the range starts at the date VeDate.getDayForPreYear derives from today with
        // -1, and ends today.
        stringstandtime= VeDate.getStringDateShort();
        startstringtime=VeDate.getDayForPreYear(stringstandtime, -1);
        endstringtime=stringstandtime;
        start_date_real.setOnClickListener(this);
        end_date_real.setOnClickListener(this);
        search_submitbtn.setOnClickListener(this);
       spinner_ddzt.setOnClickListener(this);
        spinner_traveltype.setOnClickListener(this);
        datespinner.setOnClickListener(this);
        // These calls seed slots 1 to 4 with the defaults; both spinner indices are still 0 at
        // this point.
        refreshStartAndEndTimeShow();
        innitstatusSpinner();
        inittraveltypeSpinner();
        // Only flight orders (flag 0) get a date-type choice. For the other flags, slot 5 stays
        // null, the row is hidden and the labels read as application dates.
        if((flag == 0)) {
            initDateTypeSpinner();
        }else {
            SetViewUtils.setView(datetype_starttv, "申请始:  ");
            SetViewUtils.setView(datetype_arrivetv, "申请止:  ");
            search_datetype_lineral.setVisibility(View.GONE);
        }
        // Restoring runs after the defaults are set, so any slot it overwrites replaces the
        // default value.
        if(hadselectedorderListScreenItems!=null){
            initScreenDefaultValue();
        }
    }
    private void initDateTypeSpinner() {
        refreshDateTypeSpinnerViewShow();
    }
    private void initScreenDefaultValue() {
        String name = hadselectedorderListScreenItems[0];
        if(!TextUtils.isEmpty(name)) {
            search_ed_passenger.setText(name);
        }
        // The restored dates are taken as given, with no null check, and are then formatted for
        // display and copied back into slots 1 and 2.
        startstringtime=hadselectedorderListScreenItems[1];
        endstringtime=hadselectedorderListScreenItems[2];
        refreshStartAndEndTimeShow();
        String haschooseorderstatus=hadselectedorderListScreenItems[3];
        // TextUtils.equals treats two nulls as equal, which lets a null "all" code match. If
        // nothing matches, the index keeps its previous value, which is 0 on first load.
        for (int i = 0; i < orderstatuscodes.length ; i++) {
            String orderstatus = orderstatuscodes[i];
            // status codes may be null ("all")
            if (TextUtils.equals(orderstatus, haschooseorderstatus)) {
                spinnerselectedindex = i;
                break;
            }
        }
        refreshSpinnerViewShow();
        String haschoosetravelstatus=hadselectedorderListScreenItems[4];
        for (int i = 0; i < travelstatuscodes.length ; i++) {
            String travelcodes = travelstatuscodes[i];
            // Here the array element is the receiver, so a null restored value simply matches
            // nothing and the index stays unchanged.
            if (travelcodes.equals(haschoosetravelstatus)) {
                spinnertraveltypeindex = i;
                break;
            }
        }
        refreshTravelTypeSpinnerViewShow();
        // Slot 5 is read only for flight orders, mirroring the earlier choice of whether to show
        // the date-type row.
        if(flag==0){
            String haschoosedatetype=hadselectedorderListScreenItems[5];
            for (int i = 0; i < datetypestatuscodes.length ; i++) {
                String datetypecode = datetypestatuscodes[i];
                if (datetypecode.equals(haschoosedatetype)) {
                    spinnerdatetypeindex = i;
                    break;
                }
            }
            refreshDateTypeSpinnerViewShow();
        }
    }
    private void inittraveltypeSpinner() {
        refreshTravelTypeSpinnerViewShow();

    }

    private void refreshTravelTypeSpinnerViewShow() {

        // The code goes into the result array, and the label at the same index is shown on screen.
        orderListScreenItems[4]=travelstatuscodes[spinnertraveltypeindex];
        SetViewUtils.setView(spinner_traveltype,travelstatus[spinnertraveltypeindex]);
    }

    /**
     * Both date labels and both date slots are refreshed together, so whichever date changed,
     * slots 1 and 2 always match what is displayed.
     */
    private void refreshStartAndEndTimeShow() {
        SetViewUtils.setView(end_date_tv, FlightUtils.getInstance().formatDateShwo(endstringtime, CacheData.formattime, true, true, false));
        SetViewUtils.setView(start_date_tv, FlightUtils.getInstance().formatDateShwo(startstringtime, CacheData.formattime, true, true, false));
        orderListScreenItems[1]=startstringtime;
        orderListScreenItems[2]=endstringtime;
    }


    private void innitstatusSpinner() {
        refreshSpinnerViewShow();

    }

    /**
     * Records the selected order status code and shows its label.
     */
    protected void refreshSpinnerViewShow() {
        orderListScreenItems[3]=orderstatuscodes[spinnerselectedindex];
        SetViewUtils.setView(spinner_ddzt,orderstatus[spinnerselectedindex]);
    }

    protected void refreshDateTypeSpinnerViewShow() {
        orderListScreenItems[5]=datetypestatuscodes[spinnerdatetypeindex];
        SetViewUtils.setView(datespinner,datetypestatus[spinnerdatetypeindex]);
        // The date-range captions follow the chosen code: "1" gives booking-date captions and "2"
        // gives departure-date captions.
        if("1".equals(datetypestatuscodes[spinnerdatetypeindex])){
            SetViewUtils.setView(datetype_starttv, "预订始:  ");
            SetViewUtils.setView(datetype_arrivetv, "预订止: ");
        }else if("2".equals(datetypestatuscodes[spinnerdatetypeindex])){
            SetViewUtils.setView(datetype_starttv, "起飞始:  ");
            SetViewUtils.setView(datetype_arrivetv, "起飞止:  ");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.flight_orderlist_search_spinner_ddzt:
                showOrderStatusTypeChooseDialog();
                break;
            case R.id.flight_orderlist_search_spinner_traveltype:
                showTravelStatusTypeChooseDialog();
                break;
            case R.id.flight_orderlist_search_select_from_date:
                // The picker opens on the current start date. A confirmed pick replaces
                // startstringtime and refreshes both date labels and slots.
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "选择日期", startstringtime, -5, true, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                        startstringtime = year + "-" + month + "-" + day;
                        refreshStartAndEndTimeShow();
                    }
                });
                break;
            case R.id.flight_orderlist_search_select_end_date:
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "选择日期", endstringtime, -5, true, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                        endstringtime = year + "-" + month + "-" + day;
                        refreshStartAndEndTimeShow();
                    }
                });
                break;
            case R.id.flight_orderlist_search_submitbtn:
                // A positive VeDate.getDays result is rejected with a toast saying the start date
                // may not be later than the end date. Zero or negative values are accepted.
                if(VeDate.getDays(startstringtime, endstringtime)<=0){
                    Intent data = new Intent();
                    String name = search_ed_passenger.getText().toString().trim();
                    // A blank or whitespace-only name is stored as null, so the caller can tell
                    // that no passenger filter was set.
                    if(TextUtils.isEmpty(name)) {
                        orderListScreenItems[0] = null;
                    }else {
                        orderListScreenItems[0] = name;
                    }
                    // The whole array is returned, including slot 5, which stays null for refund
                    // and change orders.
                    data.putExtra("orderListScreenItems", orderListScreenItems);
                    getActivity().setResult(flag, data);
                    getActivity().finish();
                }else {
                    ToastUtils.Toast_default("日期始时间不能超过日期止,请重新选择日期!");
                }
                break;
            case R.id.flight_orderlist_search_spinner_datespinner:
                showqueryDateTypeChooseDialog();
                break;
        }
    }

    /**
     * All three choice dialogs reuse one list layout with its cancel and confirm buttons hidden,
     * so tapping a row both selects and dismisses.
     */
    private void showqueryDateTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        view.findViewById(R.id.flightsearch_cabinlist_canclebutton).setVisibility(View.GONE);
        view.findViewById(R.id.flightsearch_cabinlist_verifybutton).setVisibility(View.GONE);
        TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        ListView flightsearch_cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        // The current index is passed to the adapter, presumably so it can mark the current
        // choice.
        FlightOrderScreenAdapter screenadapter = new FlightOrderScreenAdapter(getActivity(),datetypestatus,spinnerdatetypeindex);
        flightsearch_cabinlist_lv.setAdapter(screenadapter);
        flightsearch_cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row position is used directly as the index into both parallel
                // date-type arrays.
                spinnerdatetypeindex=position;
                refreshDateTypeSpinnerViewShow();
                dialog.dismiss();
            }
        });
        dialog_titlename.setText("日期类型");
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.showDialogBottom();
    }

    private void showOrderStatusTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        view.findViewById(R.id.flightsearch_cabinlist_canclebutton).setVisibility(View.GONE);
        view.findViewById(R.id.flightsearch_cabinlist_verifybutton).setVisibility(View.GONE);
        TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        ListView flightsearch_cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        FlightOrderScreenAdapter screenadapter = new FlightOrderScreenAdapter(getActivity(),orderstatus,spinnerselectedindex);
        flightsearch_cabinlist_lv.setAdapter(screenadapter);
        flightsearch_cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap updates slot 3 and the status label before the dialog closes.
                spinnerselectedindex=position;
                refreshSpinnerViewShow();
                dialog.dismiss();
            }
        });
        dialog_titlename.setText("订单类型");
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.showDialogBottom();
    }private void showTravelStatusTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        view.findViewById(R.id.flightsearch_cabinlist_canclebutton).setVisibility(View.GONE);
        view.findViewById(R.id.flightsearch_cabinlist_verifybutton).setVisibility(View.GONE);
        TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        ListView flightsearch_cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        FlightOrderScreenAdapter screenadapter = new FlightOrderScreenAdapter(getActivity(),travelstatus,spinnertraveltypeindex);
        flightsearch_cabinlist_lv.setAdapter(screenadapter);
        flightsearch_cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap updates slot 4 and the travel-type label; passing the current index keeps
                // the dialog in step with what is shown.
                spinnertraveltypeindex=position;
                refreshTravelTypeSpinnerViewShow();
                dialog.dismiss();
            }
        });
        dialog_titlename.setText("差旅类型");
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.showDialogBottom();
    }

}
