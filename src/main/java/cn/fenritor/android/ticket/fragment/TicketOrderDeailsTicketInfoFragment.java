/*
 * Shows the ticket section of an order detail screen, filled from either an order detail response
 * or an edit-ticket response passed in the fragment arguments. onCreateView inflates the layout,
 * binds the annotated fields through xUtils injection, then calls refreshView with values read
 * from whichever response "TYPE" selects. refreshView writes every text and visibility, so the
 * injection must have run before it is called. onViewCreated adds a click handler that flips the
 * arrow image and shows or hides the tip text, tracked by the isVisible flag.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TicketOrderDeailsTicketInfoFragment extends BaseFragment {
    @ViewInject(R.id.ticket_order_detail_ticket_name_tv)
    TextView ticket_name_tv;
    @ViewInject(R.id.ticket_order_detail_use_date_content_tv)
    TextView use_date_content_tv;
    @ViewInject(R.id.ticket_order_detail_buy_number_tv)
    TextView buy_number_tv;
    @ViewInject(R.id.ticket_order_detail_buy_number_content_tv)
    TextView buy_number_content_tv;
    @ViewInject(R.id.ticket_order_detail_come_way_content_layout)
    LinearLayout come_way_content_layout;
    @ViewInject(R.id.ticket_order_detail_come_way_content_tv)
    TextView come_way_content_tv;


    @ViewInject(R.id.ticket_order_detail_up_down_layout)
    LinearLayout up_down_layout;
    @ViewInject(R.id.ticket_order_detail_up_down_img)
    ImageView up_down_img;
    @ViewInject(R.id.ticket_order_deails_address_and_time_fragment_tip_tv)
    TextView tip_tv;
    @ViewInject(R.id.ticket_order_detail_retire_num_tv)
    TextView retire_num_tv;

    int type;//0取订单详情  1取EditTicketResponse
    /**
     * Starts false, matching the down arrow; each click on up_down_layout flips it, and the tip is
     * animated toward the new state.
     */
    boolean isVisible = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ticket_order_deails_ticket_info_fragment, container, false);
        // Injection must come before refreshView below, since refreshView writes into these
        // fields.
        x.view().inject(this, v);
        if (getArguments() != null) {
            // A missing key gives 0, so an order response is expected; any value other than 0 or 1
            // leaves the views as the layout defines them.
            type = getArguments().getInt("TYPE", 0);
            if (type == 0) {//订单
                TicketOrderDeailsResponse ticketOrderDeailsResponse = (TicketOrderDeailsResponse) getArguments().getSerializable("TicketOrderDeailsResponse");
                if (ticketOrderDeailsResponse != null) {
                    // The count text is built as "¥", price, "x", count and "张"; for example
                    // getDddj 50 and getMpsl 2 give "¥50x2张".
                    refreshView(0, ticketOrderDeailsResponse.getCpmc(), ticketOrderDeailsResponse.getLyrq(), "¥" + ticketOrderDeailsResponse.getDddj() + "x" + ticketOrderDeailsResponse.getMpsl() + "张", ticketOrderDeailsResponse.getRyfs(), ticketOrderDeailsResponse.getTgsm(), ticketOrderDeailsResponse.getYtpsl(), ticketOrderDeailsResponse.getTpzsl());
                }
            } else if (1 == type) {
                EditTicketResponse editTicketResponse = (EditTicketResponse) getArguments().getSerializable("EditTicketResponse");
                if (editTicketResponse != null) {
                    // Passes 0 for both refund counts, so in this mode the refund count line is
                    // always hidden.
                    refreshView(1, editTicketResponse.getCpmc(), editTicketResponse.getLyqr(), "¥" + editTicketResponse.getDddj() + "x" + editTicketResponse.getTpsl() + "张", editTicketResponse.getRyfs(), editTicketResponse.getTgsm(), 0, 0);
                }

            }
        }
        return v;
    }

    /**
     * @param buyNumber     单价X购票的张数
     */
    public void refreshView(int type, String ticketName, String useDate, String buyNumber, String comeWay, String retire, int retireNum, int retireNumberIng) {
        // Type 1 labels the count row as refunded tickets; any other type labels it as bought
        // tickets.
        if (1 == type) {
            SetViewUtils.setView(buy_number_tv, "退票张数");
        } else {
            SetViewUtils.setView(buy_number_tv, "购买张数");
        }
        SetViewUtils.setView(ticket_name_tv, ticketName);
        SetViewUtils.setView(use_date_content_tv, useDate);
        SetViewUtils.setView(buy_number_content_tv, buyNumber);
        // StringUtils.isNotBlank treats null, empty and whitespace-only text alike, so the whole
        // row hides when comeWay has no visible text.
        SetViewUtils.setVisible(come_way_content_layout, StringUtils.isNotBlank(comeWay));
        SetViewUtils.setView(come_way_content_tv, comeWay);
        // A blank tip falls back to "无", so the collapsible tip never opens empty.
        if (StringUtils.isBlank(retire)) {
            SetViewUtils.setView(tip_tv, "无");
        } else {
            SetViewUtils.setView(tip_tv, retire);
        }
        if (retireNum > 0 || retireNumberIng > 0) {//有退票的人 显示退票人数
            SetViewUtils.setVisible(retire_num_tv, true);
            StringBuilder stringBuilder = new StringBuilder();
            // With retireNum 1 and retireNumberIng 2 this gives "(1人已退票,2人退票中)"; when only one
            // count is positive, just that part is shown.
            if (retireNum > 0 && retireNumberIng > 0) {
                stringBuilder.append("(" + retireNum + "人已退票," + retireNumberIng + "人退票中)");
            } else if (retireNumberIng > 0) {
                stringBuilder.append("(" + retireNumberIng + "人退票中)");
            } else if (retireNum > 0) {
                stringBuilder.append("(" + retireNum + "人已退票)");
            }
            SetViewUtils.setView(retire_num_tv, stringBuilder.toString());
        } else {
            // Both counts at zero or below hide the line.
            SetViewUtils.setVisible(retire_num_tv, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        up_down_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible) {
                    SetViewUtils.setImageViewBg(getActivity(), up_down_img, R.mipmap.arrow_down);
                    isVisible = false;
                } else {
                    SetViewUtils.setImageViewBg(getActivity(), up_down_img, R.mipmap.arrow_top);
                    isVisible = true;
                }
                // tip_tv is set visible before every animation, whichever direction, so the
                // animator always starts from a shown view.
                tip_tv.setVisibility(View.VISIBLE);
                AnimatorUtils.animateForVisableOrGone(tip_tv, isVisible, null);
            }
        });
    }
}
