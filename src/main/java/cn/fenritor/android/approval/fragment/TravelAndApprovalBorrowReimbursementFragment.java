/*
 * Shows a yearly summary of borrowings and reimbursements: counts, totals and a list of entries
 * for one year. The first onResume sends one request built from reimbursementRequest, and a
 * successful reply fills the header, the year title, the date range and the list adapter. Picking
 * another year changes the request's year and sends it again. Picking a date range in
 * CalendarActivity filters the rows of the last reply without a new request. startDate, endDate,
 * minDate and maxDate are shared by all three paths and are reset by each successful load.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBorrowReimbursementAdapter;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.response.TravalAndApprovalBorrowReimbursementResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 借支报销汇总
 */
public class TravelAndApprovalBorrowReimbursementFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_borrow_number_tv)
    TextView borrow_number_tv;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_borrow_price_tv)
    TextView borrow_price_tv;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_reimbursement_number_tv)
    TextView reimbursement_number_tv;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_reimbursement_price_tv)
    TextView reimbursement_price_tv;

    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_list)
    ListViewForScrollView listViewForScrollView;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_contenterror_layout)
    private ContentErrorLayout contenterror_layout;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_content_layout)
    private LinearLayout content_layout;

    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_year)
    private TextView year_tv;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_date_layout)
    private RelativeLayout date_layout;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_date_tv)
    TextView date_tv;
    /**
     * minDate and maxDate are the outer bounds handed to the calendar; startDate and endDate are
     * the range currently shown in date_tv and used for filtering.
     */
    String minDate;
    String maxDate;
    String startDate;
    String endDate;
    /**
     * One request object is reused for every load; its year (getNyear) drives the title, the date
     * range and the year picker's initial value.
     */
    TravalAndApprovalBorrowReimbursementRequest reimbursementRequest = new TravalAndApprovalBorrowReimbursementRequest();
    /**
     * Last parsed reply, kept so that a calendar result can filter its rows locally.
     */
    TravalAndApprovalBorrowReimbursementResponse reimbursementResponse;
    TravelAndApprovalBorrowReimbursementAdapter adapter;
    /**
     * Request code that onActivityResult matches to recognise the calendar's result.
     */
    private int JUMP_TO_CALENDAR = 111;
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_and_approval_borrow_reimbursement_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the error layout to the list before any request can switch it to the success or
        // fail view.
        contenterror_layout.init(listViewForScrollView, 1);
        year_tv.setOnClickListener(this);
        date_layout.setOnClickListener(this);

        initData();
    }

    TimePickerView yearPicker;

    private void initData() {
        // The adapter is created here, before any request is sent, because onSuccess refreshes it
        // directly.
        adapter = new TravelAndApprovalBorrowReimbursementAdapter(getActivity());
        listViewForScrollView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs every time the fragment returns to the foreground; the flag limits the
        // automatic load to the first time, and later loads come only from the year picker. The
        // Handler is created on the main thread, so requestNet runs there 200 ms later.
        if (isFirst) {
            isFirst = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestNet();
                }
            }, 200);
        }
    }

    /**
     * Recomputes the range from the request year. For example, year "2019" when the current year
     * is later gives 2019-01-01 to 2019-12-31; for the current year the end is
     * VeDate.getStringDateShort(). Any range chosen earlier in the calendar is overwritten.
     * Integer.parseInt throws if the year is not numeric.
     */
    private void refreshView(TravalAndApprovalBorrowReimbursementResponse res) {
        SetViewUtils.setView(borrow_number_tv, res.getJzds() + "笔");
        SetViewUtils.setView(borrow_price_tv, "¥" + res.getJzze());
        SetViewUtils.setView(reimbursement_number_tv, res.getBxds() + "笔");
        SetViewUtils.setView(reimbursement_price_tv, "¥" + res.getBxze());
        if (reimbursementRequest != null) {
            SetViewUtils.setView(year_tv, reimbursementRequest.getNyear() + "年借支报销汇总");
            startDate = reimbursementRequest.getNyear() + "-01-01";
            minDate = startDate;
            if (Integer.parseInt(reimbursementRequest.getNyear()) < Calendar.getInstance().get(Calendar.YEAR)) {
                endDate = reimbursementRequest.getNyear() + "-12-31";
            } else {
                endDate = VeDate.getStringDateShort();
            }
            maxDate = endDate;
            SetViewUtils.setView(date_tv, VeDate.getFormateHotelDate(startDate, false) + " 至 " + VeDate.getFormateHotelDate(endDate, false));
        }
    }

    /**
     * Serialises the request to XML and sends it through bxjztzlb on a RequestForJson for the
     * app's travel type; ProgressDialog runs the call and reports back to the callback.
     */
    private void requestNet() {// 借支报销汇总
        new ProgressDialog(getActivity(), true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).bxjztzlb

                        (reimbursementRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                    }

                    @Override
                    public String onSuccess(String json) {
                        // The parsed reply replaces the previous one, so later calendar filtering
                        // works on this year's data.
                        reimbursementResponse = PraseUtils.parseJson(json, TravalAndApprovalBorrowReimbursementResponse.class);
                        if (reimbursementResponse.isSuccess()) {
                            contenterror_layout.setSuccessViewShow();
                            if (reimbursementResponse.isSuccess()) {
                                refreshView(reimbursementResponse);
                                // With a null or empty entry list the no-data view replaces the
                                // list, but the header totals and date range above have already
                                // been refreshed.
                                if (reimbursementResponse.getJzbxjh() != null && !reimbursementResponse.getJzbxjh().isEmpty()) {
                                    adapter.refreshView(reimbursementResponse.getJzbxjh());
                                } else {
                                    contenterror_layout.setFailViewShowMesage(R.mipmap.no_data, getActivity().getResources().getString(R.string.noinfoerror));
                                }
                            } else {
                                contenterror_layout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), reimbursementResponse.getRtp());
                            }
                        }
                        return null;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travel_and_approval_borrow_reimbursement_fragment_year:
                // The picker is built once and reused, so its starting year is the request year at
                // the moment of the first click.
                if (yearPicker == null) {
                    yearPicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR, "选择年份", reimbursementRequest.getNyear(), -10, false, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String nyaer, String yue, String ri, String shi, String fen) {
                            // Choosing the year already shown does nothing. A new year sets the
                            // request and the calendar bounds, and then requestNet reloads; on
                            // success refreshView recomputes all four dates from that year.
                            if (!nyaer.equals(reimbursementRequest.getNyear())) {
                                reimbursementRequest.setNyear(nyaer);
                                minDate = nyaer + "-01-01";
                                if (Integer.parseInt(nyaer) < Calendar.getInstance().get(Calendar.YEAR)) {
                                    maxDate = nyaer + "-12-31";
                                }
                                requestNet();
                            }
                        }
                    });
                }
                yearPicker.show();
                break;
            case R.id.travel_and_approval_borrow_reimbursement_fragment_date_layout:
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                ArrayList<Calendar> alist = new ArrayList<Calendar>();
                Calendar startC = Calendar.getInstance();
                // startDate and endDate are set only by refreshView or a calendar result, so
                // the calendar is not opened before the first load succeeds.
                if (startDate == null || endDate == null) {
                    break;
                }
                // The current range goes to the calendar as two Calendars under "DATES", and the
                // bounds go as the minDate and maxDate strings.
                startC.setTime(VeDate.strToDate(startDate));
                alist.add(startC);
                Calendar endC = Calendar.getInstance();
                endC.setTime(VeDate.strToDate(endDate));
                alist.add(endC);
                Bundle bundel = new Bundle();
                intent.putExtra("IS_CON_END", true);
                bundel.putSerializable("DATES", alist);
                intent.putExtra("minDate", minDate);
                intent.putExtra("maxDate", maxDate);
                bundel.putInt("MODEL", 7);
                intent.putExtras(bundel);
                startActivityForResult(intent, JUMP_TO_CALENDAR);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the calendar closes without returning a result; only a pair of exactly
        // two dates is accepted.
        if (data != null) {
            if (JUMP_TO_CALENDAR == requestCode) {
                @SuppressWarnings("unchecked")
                ArrayList<DayData> dates = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
                if (dates != null && dates.size() == 2) {
                    startDate = VeDate.dateToStr(dates.get(0).getDate());
                    endDate = VeDate.dateToStr(dates.get(1).getDate());
                    // Filtering is done on the stored reply through fromatScreenData with the new
                    // start and end; no request is sent and the header totals are left unchanged.
                    adapter.refreshView(reimbursementResponse.fromatScreenData(startDate, endDate));
                    SetViewUtils.setView(date_tv, VeDate.getFormateHotelDate(startDate, false) + " 至 " + VeDate.getFormateHotelDate(endDate, false));
                }
            }
        }
    }
}
