/*
 * Loads an order's insurance list over the network and shows it in a ListView wrapped by a
 * ContentErrorLayout. onCreateView creates an adapter with no data. If a serialized
 * OrderDetailInsuranceRequest argument exists, it calls refreshView, which sends the request's XML
 * through RequestForJson under a ProgressDialog. When the response succeeds with a non-empty bxjh
 * list, the adapter and the optional OrderDetailInsuranceInter listener receive the data. When the
 * list is empty or the response fails, the layout shows a message, a hosting OrderDetailActivity
 * removes its insuranceFragment, and the listener receives null.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.adapter.OrderDetailInsuranceAdapter;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

/**
 * 订单详情保险信息界面
 *
 */
public class OrderDetailInsuranceFragment extends BaseFragment {
    /**
     * Root view returned by onCreateView; it also shows the failure messages in place of the list.
     */
    private ContentErrorLayout contentView;
    private OrderDetailInsuranceAdapter adapter;
    private ListView listview;
    /**
     * Last request passed to refreshView; a null request does not overwrite it.
     */
    private OrderDetailInsuranceRequest request;

    /**
     * Optional listener set through setInterface. Every callback site checks it for null, so it
     * may stay unset.
     */
    private OrderDetailInsuranceInter orderDetailInsuranceInter;
    /**
     * @see Fragment
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {

        contentView = (ContentErrorLayout) inflater.inflate(
                R.layout.order_detail_insurance_fragment, parent, false);
        listview = (ListView) contentView
                .findViewById(R.id.order_detail_insurance_fragment_listview);
        // Registers the list with the error layout, which later receives messages through
        // setFailViewShowMesage.
        contentView.init(listview, 1);
        // Starts with no data; the list fills only after a successful response calls
        // adapter.refreshView.
        adapter = new OrderDetailInsuranceAdapter(getActivity(), null);
        listview.setAdapter(adapter);
        if (getArguments() != null) {
            OrderDetailInsuranceRequest request = (OrderDetailInsuranceRequest) getArguments().
                    getSerializable("OrderDetailInsuranceRequest");
            // A missing request skips the network call entirely, leaving the empty list.
            if (request != null) {
                refreshView(request);
            }
        }
        return contentView;
    }
    /**
     * 刷新数据
     * @param request OrderDetailInsuranceRequest
     */
    public void refreshView(final OrderDetailInsuranceRequest request) {
        if (request != null) {
            this.request = request;
            // A new dialog is created on every refresh, so repeated calls start separate requests.
            ProgressDialog dialog = new ProgressDialog(getActivity(), true);
            dialog.startNetWork(
                    new RequestForJson(VeApplication.getAppTravelType())
                            .COMM_B2C_OrdergetInsurance(request.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {

                        @Override
                        public String onSuccess(String result) {
                            // The result string is parsed into the response type, and both its
                            // success flag and its bxjh list decide the branch below.
                            OrderDetailInsuranceResponse response = PraseUtils.parseJson(
                                    result, OrderDetailInsuranceResponse.class);
                            if (response.isSuccess()) {
                                // An empty list is handled the same as a missing one.
                                if (response.getBxjh() != null
                                        && !response.getBxjh().isEmpty()) {
                                    adapter.refreshView(response.getBxjh());
                                    if(orderDetailInsuranceInter!=null) {
                                        orderDetailInsuranceInter.refreshInsuranceData(response.getBxjh());
                                    }
                                } else {
                                    contentView.setFailViewShowMesage("暂无数据");
                                    // Removal happens only when the host is an OrderDetailActivity
                                    // whose insuranceFragment is set. Any other host keeps this
                                    // fragment on screen, showing the message.
                                    if ((getActivity() instanceof OrderDetailActivity)
                                            && ((OrderDetailActivity)getActivity()).insuranceFragment != null) {
                                        ((OrderDetailActivity) getActivity()).
                                                removeFragment(((OrderDetailActivity) getActivity()).insuranceFragment);
                                    }
                                    if(orderDetailInsuranceInter!=null)
                                    orderDetailInsuranceInter.refreshInsuranceData(null);
                                }
                            } else {
                                // The server's erm text is shown as the failure message.
                                contentView.setFailViewShowMesage(response.getErm());
                                if ((getActivity() instanceof OrderDetailActivity)
                                        && ((OrderDetailActivity)getActivity()).insuranceFragment != null) {
                                    ((OrderDetailActivity) getActivity()).
                                            removeFragment(((OrderDetailActivity) getActivity()).insuranceFragment);
                                }
                                if(orderDetailInsuranceInter!=null)
                                orderDetailInsuranceInter.refreshInsuranceData(null);
                            }
                            // The returned string is null, and this callback does nothing else
                            // with it.
                            return null;
                        }

                        // A network failure changes nothing here: no message, no removal, and no
                        // listener call.
                        @Override
                        public void onFailure(HttpException error,
                                              String msg, ProgressDialog dialog) {
                        }
                    });
        }
    }
    /**
     * Only responses that arrive after this call reach the listener.
     */
    public void setInterface(OrderDetailInsuranceInter orderDetailInsuranceInter) {
        this.orderDetailInsuranceInter=orderDetailInsuranceInter;
    }
}
