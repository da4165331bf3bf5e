/*
 * Shows an order's approval summary: a header with the name and status of the current approval
 * step, a detail panel that can be collapsed, and a list of every approver. The constructor fixes
 * the order type, and initApproveFragment(orderId) requests the records for that type and order.
 * On success the records are sorted by approval level and written to the views; on failure or an
 * empty list the whole view is hidden, together with an optional divider image that the host
 * passes in through setImageBottomLiner. The inherited isshow flag follows that visibility. The
 * views and the adapter must exist before a response arrives, because the callback writes to them.
 */
package cn.fenritor.android.commonly.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.FlightOrderDetailApprovePersonAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;

@SuppressLint({ "NewApi", "ValidFragment" })
public class OrderDetailApproveFragment extends BaseFragment implements View.OnClickListener {

    private ListViewForScrollView approve_listview;
    private FlightOrderDetailApprovePersonAdapter approvepersonadapter;
    private TextView detailapprovedetail_tv;
    private ImageView detailexpandimg;
    private LinearLayout price_detail_lineral;
    // The last parsed response; refreshViewShow reads its record list.
    private GetOrderApprovalRecordsResponse approveResponse;
    private TextView detailapprove_name, flight_order_detailapprove_status;
    // The divider image belongs to the host and may be null; it is shown or hidden together with
    // this fragment's view.
    private ImageView approve_lineral_bootomline;
    private View allview;
    // The order type sent as ddlx in the request, for example 1 becomes "1".
    private int type;

    public OrderDetailApproveFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.flightorderdetailapprovefragment, container, false);
        detailapprove_name = (TextView) allview.findViewById(R.id.flight_order_detailapprove_name);
        flight_order_detailapprove_status = (TextView) allview.findViewById(R.id.flight_order_detailapprove_status);
        detailapprovedetail_tv = (TextView) allview.findViewById(R.id.flight_order_detailapprovedetail_tv);
        detailexpandimg = (ImageView) allview.findViewById(R.id.flight_order_detailexpandimg);
        price_detail_lineral = (LinearLayout) allview.findViewById(R.id.flight_order_price_detail_lineral);
        approve_listview = (ListViewForScrollView) allview.findViewById(R.id.flight_order_detailapprove_listview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        detailapprovedetail_tv.setOnClickListener(this);
        // The adapter is created here, so onViewCreated must have run before initApproveFragment's
        // response is handled.
        approvepersonadapter = new FlightOrderDetailApprovePersonAdapter(getActivity());
        approve_listview.setAdapter(approvepersonadapter);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.flight_order_detailapprovedetail_tv:
            // isShown is true only if the panel and all its ancestors are visible; each click
            // flips the panel and swaps the arrow to right (collapsed) or down (expanded).
            if (price_detail_lineral.isShown()) {
                price_detail_lineral.setVisibility(View.GONE);
                detailexpandimg.setImageResource(R.mipmap.detailright);
            } else {
                price_detail_lineral.setVisibility(View.VISIBLE);
                detailexpandimg.setImageResource(R.mipmap.detaildown);
            }
            break;
        default:
            break;
        }
    }

    public void initApproveFragment(String orderId) {
        GetOrderApprovalRecordsRequest recordrequest = new GetOrderApprovalRecordsRequest();
        recordrequest.setDdlx(type + "");
        recordrequest.setDdbh(orderId);
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).getOrderApprovalRecords(recordrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }

            @Override
            public String onSuccess(String result) {
                // A response that arrives after the activity is gone or finishing is ignored.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                approveResponse = PraseUtils.parseJson(result, GetOrderApprovalRecordsResponse.class);
                // The view is shown before refreshViewShow runs, and refreshViewShow hides it
                // again if the record list is empty.
                if (approveResponse.isSuccess()) {
                    allview.setVisibility(View.VISIBLE);
                    isshow = true;
                    if (approve_lineral_bootomline != null) {
                        approve_lineral_bootomline.setVisibility(View.VISIBLE);
                    }
                    refreshViewShow();
                } else {
                    if (approve_lineral_bootomline != null) {
                        approve_lineral_bootomline.setVisibility(View.GONE);
                    }
                    allview.setVisibility(View.GONE);
                    isshow = false;
                    if (type == 1) {
                    }
                    // On failure, the server's error text is returned to the dialog callback
                    // instead of null.
                    return approveResponse.getErm();
                }
                return null;
            }
        });
    }

    protected void refreshViewShow() {
        // This is the response's own list, so the sort below reorders it in place and the adapter
        // receives it in that order.
        List<OrderApprovalInfo> alt = approveResponse.getSpjljh();
        if (alt.size() > 0) {
            // Bubble sort, ascending by spjb parsed as an int; each pass moves the largest
            // remaining level to the end, and equal levels keep their order because a swap needs
            // strictly greater. For example "2","1","3" becomes "1","2","3". Every spjb must be a
            // decimal integer string, or parseInt throws.
            if (alt.size() > 1) {
                for (int i = 0; i < alt.size() - 1; i++) {
                    for (int j = 1; j < alt.size() - i; j++) {
                        if (Integer.compare(Integer.parseInt(alt.get(j - 1).getSpjb()), Integer.parseInt(alt.get(j).getSpjb())) > 0) {
                            OrderApprovalInfo a = alt.get(j - 1);
                            alt.set(j - 1, alt.get(j));
                            alt.set(j, a);
                        }
                    }
                }
            }
            // The header shows the first record whose status is not "1" (passed); if all have
            // passed, it shows the last record.
            int titleViewShow = getTitleViewShow(alt);
            OrderApprovalInfo orderApprovalInfo = alt.get(titleViewShow);
            detailapprove_name.setText(orderApprovalInfo.getYgxm() == null ? "" : orderApprovalInfo.getYgxm());
            String aps = orderApprovalInfo.getZt();
            // A zt of "1" shows 通过, "0" shows 不通过, and any other value, including null, shows 待审批.
            if ("1".equals(aps)) {
                flight_order_detailapprove_status.setText("通过");
            } else if ("0".equals(aps)) {
                flight_order_detailapprove_status.setText("不通过");
            } else {
                flight_order_detailapprove_status.setText("待审批");
            }
            approvepersonadapter.refreshData(alt);
            isshow = true;
        } else {
            if (approve_lineral_bootomline != null) {
                approve_lineral_bootomline.setVisibility(View.GONE);
            }
            allview.setVisibility(View.GONE);
            isshow = false;
        }
        if (type == 1) {
        }
    }

    // For example, statuses "1","1",null give index 2, and "1","1" give index 1; an empty list
    // would give -1, but the only caller checks the size first.
    private int getTitleViewShow(List<OrderApprovalInfo> alt) {
        int i;
        for (i = 0; i < alt.size(); i++) {
            if (!"1".equals(alt.get(i).getZt())) {
                return i;
            }
        }
        return alt.size() - 1;
    }

    public void setImageBottomLiner(ImageView approve_lineral_bootomline) {
        this.approve_lineral_bootomline = approve_lineral_bootomline;
    }
}
