/*
 * Shows the name of the scenery product cached by SceneryDetailsCacheUtils and opens its details
 * dialog when the ticket row is tapped. Views are bound in onCreateView and filled in
 * onViewCreated through initData, so setValueMessage works only after the view has been created.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomTicketSceneryDetailsDialog;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.gzby.R;

@SuppressLint("ValidFragment")
public class OrderFillTicketMessageFragment extends BaseFragment {
    LinearLayout order_fill_ticket_layout;
    TextView order_fill_ticket_name_tv;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fill_ticket_message_fragment, container, false);
        order_fill_ticket_layout = (LinearLayout) view.findViewById(R.id.order_fill_ticket_layout);
        order_fill_ticket_name_tv = (TextView) view.findViewById(R.id.order_fill_ticket_name_tv);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        getActivity().getIntent();

        // The product is read once per view creation; if none is cached, the name view is left as
        // laid out.
        SceneryDetailsProduct sceneryDetailsProduct = SceneryDetailsCacheUtils.getProduct();
        if (sceneryDetailsProduct != null) {
            String productName = sceneryDetailsProduct.getCpmc();// 产品名称
            setValueMessage(productName);
        }

        // The listener is attached even without a cached product, in which case the dialog is
        // given null.
        order_fill_ticket_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomTicketSceneryDetailsDialog(getActivity(), sceneryDetailsProduct, 1).showDialog();
            }
        });
    }

    /**
     * Public so a caller can replace the shown name later; how a null or empty name is rendered is
     * left to SetViewUtils.
     */
    public void setValueMessage(String productName) {
        SetViewUtils.setView(order_fill_ticket_name_tv, productName);
    }

}
