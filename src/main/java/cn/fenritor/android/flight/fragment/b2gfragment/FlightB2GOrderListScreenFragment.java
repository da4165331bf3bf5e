/*
 * Lets the user narrow a B2G flight order list by passenger name, date range, order status, travel
 * type and, in mode 0, date type, then hands the choices back to the calling activity. The host
 * intent supplies a mode flag and an optional six-slot array of earlier choices. The flag picks
 * the status labels and codes, and the earlier choices prefill the form. Each picker and refresh
 * method stores its code into the shared orderListScreenItems array as it updates the label, so
 * the array tracks what is shown. Submitting checks the date order, stores the trimmed name and
 * returns the array as the activity result, with the flag as result code.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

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

/**
 * b2g订单列表的筛选功能fragment
 *
 */
public class FlightB2GOrderListScreenFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fields marked with ViewInject are filled by x.view().inject in onCreateView, so they are
     * null until that call has run.
     */
    @ViewInject(R.id.flight_orderlist_search_select_from_date)
    LinearLayout start_date_real;
    @ViewInject(R.id.flight_orderlist_search_from_date)
    TextView start_date_tv;
    @ViewInject(R.id.flight_orderlist_search_select_end_date)
    LinearLayout end_date_real;
    @ViewInject(R.id.flight_orderlist_search_ddzt_layout)
    LinearLayout searchorderstateliner;
    /**
     * Row holding the date type picker; innitView hides it when the flag is not 0.
     */
    @ViewInject(R.id.flight_orderlist_search_datetype)//选择预定日期与起飞日期
            LinearLayout search_datetype_lineral;
    @ViewInject(R.id.flight_orderlist_search_end_date)
    TextView end_date_tv;
    /**
     * Passenger name input; read and trimmed on submit to fill slot 0.
     */
    @ViewInject(R.id.flight_orderlist_search_ed_passenger)
    public EditText search_ed_passenger;
    @ViewInject(R.id.flight_orderlist_search_spinner_ddzt)
    TextView spinner_ddzt;
    @ViewInject(R.id.flight_orderlist_search_spinner_traveltype)
    TextView spinner_traveltype;
    @ViewInject(R.id.flight_orderlist_search_spinner_datespinner)
    TextView datespinner;

    /**
     * innitView hides this layout in every mode.
     */
    @ViewInject(R.id.flight_order_search_deposit_layout)
    RelativeLayout deposit_layout;
    @ViewInject(R.id.flight_orderlist_search_traveltype_lineral)
    LinearLayout traveltype_lineral;//选择差旅类型
    @ViewInject(R.id.datetype_starttv)
    TextView datetype_starttv;
    @ViewInject(R.id.datetype_arrivetv)
    TextView datetype_arrivetv;

    /**
     * Today's date from VeDate.getStringDateShort, the base for the default date range.
     */
    private String stringstandtime;
    /**
     * 开始时间赋值
     */
    public String startstringtime;
    /**
     * 结束时间赋值
     */
    public String endstringtime;

    @ViewInject(R.id.flight_orderlist_search_submitbtn)
    SubmitButton search_submitbtn;
    /**
     * Status labels and their codes, kept parallel by index; innitView fills both from the flag,
     * and spinnerselectedindex indexes into both.
     */
    private String[] orderstatus ;
    private String[] orderstatuscodes ;
    /**
     * Travel type labels and the codes sent back in slot 4; the empty code goes with the first,
     * unrestricted entry.
     */
    private String[] travelstatus={"不限","因公","因私"};
    private String[] travelstatuscodes={"","1","2"};
    /**
     * Date type labels and the codes sent back in slot 5; refreshDateTypeSpinnerViewShow also
     * switches the start and end captions on code 1 or 2.
     */
    private String[] datetypestatus={"预订日期", "起飞日期"};
    private String[] datetypestatuscodes={"1","2"};
    /**
     * Result array returned to the caller: slot 0 is the passenger name or null, 1 the start date,
     * 2 the end date, 3 the order status code, 4 the travel type code, 5 the date type code.
     */
    public String[] orderListScreenItems;
    /**
     * Earlier result array from the intent, read with the same slot layout; when the intent
     * carries none it is null and the defaults stay.
     */
    private String[] hadselectedorderListScreenItems;
    /**
     * Selected positions in the parallel label and code arrays; they start at 0, the first entry,
     * and only the dialogs and initScreenDefaultValue change them.
     */
    private int spinnerselectedindex;
    private String selectedorderstatus;
    private int spinnerdatetypeindex;
    private int spinnertraveltypeindex;
    /**
     * Mode from the intent extra flag, 0 when absent. It picks the status set, decides whether the
     * date type row shows, and becomes the result code on submit.
     */
    public int flag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View b2gfragmentview = inflater.inflate(R.layout.plane_orderlistingscreen_b2gfragment_lineral, container, false);
        // Binds the ViewInject fields to children of the new view; onViewCreated relies on this
        // having run first.
        x.view().inject(this, b2gfragmentview);
        return b2gfragmentview;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must exist before innitView, because every refresh method it calls stores into this
        // array.
        orderListScreenItems = new String[6];
        innitView();
        // Only the three picker labels are wired here; the date rows and the submit button get
        // their listeners inside innitView.
        spinner_ddzt.setOnClickListener(this);
        spinner_traveltype.setOnClickListener(this);
        datespinner.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    //根据intent传递的标志位来判断要显示什么布局
    private void innitView() {
        // Both extras come from the host activity's intent, so this fragment depends on the
        // activity it sits in.
        flag = getActivity().getIntent().getIntExtra("flag", 0);
        hadselectedorderListScreenItems = getActivity().getIntent().getStringArrayExtra("orderListScreenItems");
        // Flag 0 has seven statuses, flag 1 six and flag 2 five; each label list has the same
        // length as its code list.
        if(flag==0){
            orderstatus = new String[]{"全部","未审批","审批中","申请中","已订座","已出票","已取消"};
            orderstatuscodes = new String[]{"","0","1" ,"A","2","3","4"};
        }else if(flag==1){
            orderstatus = new String[]{"全部","已申请", "待确认","办理中","已办理","已取消"};
            orderstatuscodes=new String[]{"","0","1","2","3","4"};
        }else if(flag==2){
            orderstatus = new String[]{"全部","待确认", "改签中","已改签","已取消"};
            orderstatuscodes=new String[]{"","1","2","3","4"};
        }
        deposit_layout.setVisibility(View.GONE);

        stringstandtime = VeDate.getStringDateShort();
        // The default start is derived from today through getDayForPreYear with -1, and the
        // default end is today.
        startstringtime=VeDate.getDayForPreYear(stringstandtime,-1);
        endstringtime=stringstandtime;
        start_date_real.setOnClickListener(this);
        end_date_real.setOnClickListener(this);
        search_submitbtn.setOnClickListener(this);
        // Runs after the defaults are set, so slots 1 and 2 hold the default range even when no
        // earlier choices arrive.
        refreshStartAndEndTimeShow();//刷新开始和结束时间显示
        innitstatusSpinner();
        inittraveltypeSpinner();//初始化差旅类型
        // Only mode 0 offers a date type. Other modes relabel the date captions as application
        // start and end, hide the date type row, and leave slot 5 null.
        if(flag==0){
            initDateTypeSpinner();
        }else {
            SetViewUtils.setView(datetype_starttv, "申请始:  ");
            SetViewUtils.setView(datetype_arrivetv, "申请止:  ");
            search_datetype_lineral.setVisibility(View.GONE);
        }
        // Prefill runs last, so the restored values overwrite the defaults written above.
        if (hadselectedorderListScreenItems != null) {
            initScreenDefaultValue();
        }
    }
    private void initDateTypeSpinner() {
        refreshDateTypeSpinnerViewShow();
    }

    /**
     * Restores the form from the earlier array, matching each stored code against the current code
     * array by linear search. When a code is not found, the index keeps its current value, 0 on
     * first entry. For example, code A passed in mode 1 is absent from that mode's codes, so index
     * 0 and the first label are shown.
     */
    private void initScreenDefaultValue() {
        String name = hadselectedorderListScreenItems[0];
        if (!TextUtils.isEmpty(name)) {
            search_ed_passenger.setText(name);
        }
        // Restored dates are taken as stored; the start-before-end check happens only on submit.
        startstringtime = hadselectedorderListScreenItems[1];
        endstringtime = hadselectedorderListScreenItems[2];
        refreshStartAndEndTimeShow();
        String haschooseorderstatus = hadselectedorderListScreenItems[3];
        for (int i = 0; i < orderstatuscodes.length; i++) {
            String orderstatus=orderstatuscodes[i];
            // Calling equals on the array entry means a null stored code matches nothing rather
            // than throwing.
            if(orderstatus.equals(haschooseorderstatus)){
                spinnerselectedindex = i;
                break;
            }
        }
        refreshSpinnerViewShow();
        String haschoosetravelstatus=hadselectedorderListScreenItems[4];
        for (int i=0;i<travelstatuscodes.length;i++){
            String travelcodes=travelstatuscodes[i];
            if (travelcodes.equals(haschoosetravelstatus)){
                spinnertraveltypeindex=i;
                break;
            }
        }
        refreshTravelTypeSpinnerViewShow();
        // Slot 5 is read only in mode 0, the same mode in which it is written.
        if(flag==0){
            String haschoosedatetype=hadselectedorderListScreenItems[5];
            for(int i=0;i<datetypestatuscodes.length;i++){
                String datetypecode=datetypestatuscodes[i];
                if(datetypecode.equals(haschoosedatetype)){
                    spinnerdatetypeindex=i;
                    break;
                }
            }
            refreshDateTypeSpinnerViewShow();
        }
    }

    private void inittraveltypeSpinner() {
        refreshTravelTypeSpinnerViewShow();
    }

    /**
     * Writes the travel code to slot 4 and shows its label; for example, index 1 stores code 1 and
     * shows 因公.
     */
    private void refreshTravelTypeSpinnerViewShow() {
        orderListScreenItems[4]=travelstatuscodes[spinnertraveltypeindex];
        SetViewUtils.setView(spinner_traveltype,travelstatus[spinnertraveltypeindex]);
    }

    /**
     * Shows both dates through FlightUtils.formatDateShwo with the CacheData.formattime pattern,
     * while slots 1 and 2 get the raw strings, so the caller receives the unformatted values.
     */
    private void refreshStartAndEndTimeShow() {
        SetViewUtils.setView(end_date_tv,
                FlightUtils.getInstance().formatDateShwo(endstringtime, CacheData.formattime, true, true, false));
        SetViewUtils.setView(start_date_tv,
                FlightUtils.getInstance().formatDateShwo(startstringtime, CacheData.formattime, true, true, false));
        orderListScreenItems[1]=startstringtime;
        orderListScreenItems[2]=endstringtime;
    }

    private void innitstatusSpinner() {
        refreshSpinnerViewShow();
    }
    /**
     * Stores the order status code in slot 3 and shows its label; with flag 0, index 3 stores code
     * A.
     */
    protected void refreshSpinnerViewShow() {
        orderListScreenItems[3]=orderstatuscodes[spinnerselectedindex];
        SetViewUtils.setView(spinner_ddzt,orderstatus[spinnerselectedindex]);
    }
    /**
     * Stores the date type code in slot 5, shows its label, and switches the start and end
     * captions between booking and departure wording.
     */
    protected void refreshDateTypeSpinnerViewShow() {
        orderListScreenItems[5]=datetypestatuscodes[spinnerdatetypeindex];
        SetViewUtils.setView(datespinner,datetypestatus[spinnerdatetypeindex]);
        if("1".equals(datetypestatuscodes[spinnerdatetypeindex])){
            SetViewUtils.setView(datetype_starttv,"预订始:  ");
            SetViewUtils.setView(datetype_arrivetv,"预订止: ");
        }else  if("2".equals(datetypestatuscodes[spinnerdatetypeindex])){
            SetViewUtils.setView(datetype_starttv,"起飞始:  ");
            SetViewUtils.setView(datetype_arrivetv,"起飞止:  ");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flight_orderlist_search_spinner_datespinner:
                showqueryDateTypeChooseDialog();
                break;
            case R.id.flight_orderlist_search_select_from_date:
                // The cast applies to 365.25 alone, so this is 365 * 5 = 1825, passed negated to
                // the picker.
                int day=(int) 365.25*5;
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "选择日期", startstringtime, -day, true,new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                        // Month and day are joined as the picker supplies them; the refresh then
                        // updates the label and slot 1.
                        startstringtime = year + "-" + month + "-" + day;
                        refreshStartAndEndTimeShow();
                    }
                });
                break;
            case R.id.flight_orderlist_search_select_end_date:
                int day1=(int) 365.25*5;
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "选择日期", endstringtime,-day1, true, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                        // Same as the start picker, but the refresh updates slot 2.
                        endstringtime = year + "-" + month + "-" + day;
                        refreshStartAndEndTimeShow();
                    }
                });
                break;
            case R.id.flight_orderlist_search_spinner_ddzt:
                showOrderStatusTypeChooseDialog();
                break;
            case R.id.flight_orderlist_search_spinner_traveltype:
                showTravelStatusTypeChooseDialog();
                break;
            case R.id.flight_orderlist_search_submitbtn:
                // Submit goes ahead only when VeDate.getDays returns zero or less for start then
                // end; as the toast says, the start may not lie after the end. Otherwise the
                // activity stays open.
                if(VeDate.getDays(startstringtime,endstringtime)<=0){
                    Intent data = new Intent();
                    String name = search_ed_passenger.getText().toString().trim();
                    // A blank or whitespace-only name becomes null rather than an empty string, so
                    // the caller sees no name filter.
                    if (TextUtils.isEmpty(name)) {
                        orderListScreenItems[0] = null;
                    } else {
                        orderListScreenItems[0] = name;
                    }
                    data.putExtra("orderListScreenItems", orderListScreenItems);
                    // The result code is the mode flag rather than RESULT_OK, so the caller must
                    // read the code as 0, 1 or 2.
                    getActivity().setResult(flag, data);
                    getActivity().finish();
                }else{
                    ToastUtils.Toast_default("日期始时间不能超过日期止,请重新选择日期!");
                }

                break;
        }
    }

    /**
     * Bottom dialog listing the date types, with the current index given to the adapter. The
     * shared layout's cancel and confirm buttons are hidden, so tapping an item both selects and
     * closes. The other two show methods follow the same steps with their own arrays and index.
     */
    private void showqueryDateTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        view.findViewById(R.id.flightsearch_cabinlist_canclebutton).setVisibility(View.GONE);
        view.findViewById(R.id.flightsearch_cabinlist_verifybutton).setVisibility(View.GONE);
        TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        ListView flightsearch_cabinlist_lv = (ListView) view
                .findViewById(R.id.flightsearch_cabinlist_lv);
        FlightOrderScreenAdapter screenadapter = new FlightOrderScreenAdapter(getActivity(), datetypestatus, spinnerdatetypeindex);
        flightsearch_cabinlist_lv.setAdapter(screenadapter);
        flightsearch_cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight into the label and code arrays, because the adapter is
                // built from datetypestatus.
                spinnerdatetypeindex=i;
                refreshDateTypeSpinnerViewShow();
                dialog.dismiss();
            }
        });
        dialog_titlename.setText("日期类型");
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.showDialogBottom();

    }

    /**
     * Same pattern over orderstatus; with flag 1 the list has six entries, so i runs from 0 to 5.
     */
    private void showOrderStatusTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        view.findViewById(R.id.flightsearch_cabinlist_canclebutton).setVisibility(View.GONE);
        view.findViewById(R.id.flightsearch_cabinlist_verifybutton).setVisibility(View.GONE);
        TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        ListView flightsearch_cabinlist_lv = (ListView) view
                .findViewById(R.id.flightsearch_cabinlist_lv);
        FlightOrderScreenAdapter screenadapter = new FlightOrderScreenAdapter(getActivity(), orderstatus, spinnerselectedindex);
        flightsearch_cabinlist_lv.setAdapter(screenadapter);
        flightsearch_cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                 spinnerselectedindex=i;
                 refreshSpinnerViewShow();
                 dialog.dismiss();
            }
        });
        dialog_titlename.setText("订单类型");
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.showDialogBottom();

    }
    /**
     * Same pattern over the three travel types; choosing i updates slot 4 through the refresh.
     */
    private void showTravelStatusTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        view.findViewById(R.id.flightsearch_cabinlist_canclebutton).setVisibility(View.GONE);
        view.findViewById(R.id.flightsearch_cabinlist_verifybutton).setVisibility(View.GONE);
        TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        ListView flightsearch_cabinlist_lv = (ListView)view.findViewById(R.id.flightsearch_cabinlist_lv);
        FlightOrderScreenAdapter screenadapter = new FlightOrderScreenAdapter(getActivity(), travelstatus,spinnertraveltypeindex);
        flightsearch_cabinlist_lv.setAdapter(screenadapter);
        flightsearch_cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                spinnertraveltypeindex=i;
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
