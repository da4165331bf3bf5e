/*
 * Shows the refund detail of a ticket order as four child fragments (status, ticket info, ticket
 * holders, refund payment info) inside a pull-to-refresh scroll view wrapped by a
 * ContentErrorLayout. When the view is first created, an EditTicketResponse read from the
 * arguments under "EditTicketResponse" becomes argument bundles for the child fragments. Responses
 * that arrive later, such as those the host loads after a pull-to-refresh through loadRetireData,
 * go through refreshFragment straight into the already attached children. The host must be a
 * TicketOrderRefundDetailActivity, because both paths cast getActivity() to it.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TicketOrderRefundDetailFragment extends BaseFragment {

    @ViewInject(R.id.ticket_order_refund_deails_activity_slv)
    PullToRefreshScrollView scrollView;

    @ViewInject(R.id.ticket_order_refund_deails_activity_state_lly)
    LinearLayout order_deails_state_lly;


    @ViewInject(R.id.ticket_order_refund_deails_activity_ticket_message_lly)
    LinearLayout deails_man_ticket_message_lly;

    @ViewInject(R.id.ticket_order_refund_deails_activity_holder_message_lly)
    LinearLayout order_deails_ticket_holder_message_lly;


    @ViewInject(R.id.ticket_order_refund_deails_activity_pay_info_lly)
    LinearLayout order_deails_pay_info_lly;

    /**
     * The child fragments are created once with the fragment, so initView attaches the same
     * instances that refreshFragment later updates.
     */
    private TicketOrderDeailsStateFragment deailsStateFragment = new TicketOrderDeailsStateFragment();
    private TicketOrderDeailsTicketInfoFragment ticketMessageFragment = new TicketOrderDeailsTicketInfoFragment();
    private TicketOrderDeailsHolderMessageFragment holderMessageFragment = new TicketOrderDeailsHolderMessageFragment();
    private CommonPaymentInformationFragment paymentInformationFragment = new CommonPaymentInformationFragment();
    ContentErrorLayout contentErrorLayout;

    EditTicketResponse editResponse;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the ContentErrorLayout itself, which is why the inflated view can
        // be cast and returned directly.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.ticket_order_refund_deails_activity, container, false);
        // Binds the @ViewInject fields inside the root, and initView depends on this having run
        // before it touches scrollView or the LinearLayouts.
        x.view().inject(this, contentErrorLayout);
        return contentErrorLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
        // Registers the scroll view with the error layout so it can switch between this content
        // and its failure view.
        contentErrorLayout.init(scrollView, 1);
        if (getArguments() != null) {
            editResponse = (EditTicketResponse) getArguments().getSerializable("EditTicketResponse");
        }
        // Success path: the children get their data as arguments before the transaction below, so
        // they can read it when they are created.
        if (editResponse != null && editResponse.isSuccess()) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putSerializable("EditTicketResponse", editResponse);
            deailsStateFragment.setArguments(bundle);

            Bundle bundle1 = new Bundle();
            bundle1.putInt("TYPE", 1);
            bundle1.putSerializable("EditTicketResponse", editResponse);
            ticketMessageFragment.setArguments(bundle1);

            Bundle bundle2 = new Bundle();
            bundle2.putInt("TYPE", 1);
            // Unlike the first two children, the holder fragment gets only the holder list and the
            // SFXYZJ flag, not the whole response.
            bundle2.putSerializable("OrderDetailsTicketHolders", editResponse.getQprjh());
            bundle2.putString("SFXYZJ", editResponse.getSfxyzj());
            holderMessageFragment.setArguments(bundle2);

            // The refund payment section is shown only when Sfytk is "1" and the Tkxxjh list is
            // non-empty; when hidden, its fragment is still attached below but gets no arguments.
            if ("1".equals(editResponse.getSfytk()) && editResponse.getTkxxjh() != null && !editResponse.getTkxxjh().isEmpty()) {
                SetViewUtils.setVisible(order_deails_pay_info_lly, true);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("TYPE", 1);
                bundle3.putSerializable("CommonOrderDetailPayInfos", editResponse.formatRefundInfo());
                paymentInformationFragment.setArguments(bundle3);
            } else {
                SetViewUtils.setVisible(order_deails_pay_info_lly, false);
            }
            ((TicketOrderRefundDetailActivity) getActivity()).refreshBottomPrice(editResponse);
        } else {
            // Null or failed response: nothing happens for null, and a failure switches the error
            // layout to its fail view; the children are still attached below without arguments.
            refreshFragment(editResponse);
        }
        // All four containers are filled in one transaction whichever branch ran, and commit()
        // applies it asynchronously.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.ticket_order_refund_deails_activity_state_lly, deailsStateFragment)
                .replace(R.id.ticket_order_refund_deails_activity_ticket_message_lly, ticketMessageFragment)
                .replace(R.id.ticket_order_refund_deails_activity_holder_message_lly, holderMessageFragment)
                .replace(R.id.ticket_order_refund_deails_activity_pay_info_lly, paymentInformationFragment)
                .commit();
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Builds an abbreviated date-and-time label for the current moment to show as the
                // last update time while the host reloads the data.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
                ((TicketOrderRefundDetailActivity) getActivity()).loadRetireData();
            }
        });
    }

    /**
     * Pushes a newly loaded response into the attached children; a null response is ignored
     * entirely, including the refresh indicator.
     */
    public void refreshFragment(EditTicketResponse editResponse){
        if (editResponse != null) {
            scrollView.onRefreshComplete();
            if (editResponse.isSuccess()) {
                contentErrorLayout.setSuccessViewShow();
                // The leading 1 matches the "TYPE" value that initView puts in every child's
                // arguments.
                deailsStateFragment.setValue(1, editResponse.getTpdh(),
                        editResponse.getSqrq(),
                        editResponse.getDdztmc(),
                        editResponse.getCllx(),
                        editResponse.getSpztmc()
                );
                // The price line is built from unit price and count, e.g. Dddj "50" and Tpsl "2"
                // give "¥50x2张".
                ticketMessageFragment.refreshView(1, editResponse.getCpmc(),
                        editResponse.getLyqr(),
                        "¥" + editResponse.getDddj() + "x" + editResponse.getTpsl() + "张",
                        editResponse.getRyfs(),
                        editResponse.getTgsm(),
                        0, 0);

                holderMessageFragment.resrefhView(1, editResponse.getQprjh(), editResponse.getSfxyzj());
                // Same visibility rule as in initView: refund info needs Sfytk "1" and a non-empty
                // Tkxxjh.
                if ("1".equals(editResponse.getSfytk()) && editResponse.getTkxxjh() != null && !editResponse.getTkxxjh().isEmpty()) {
                    SetViewUtils.setVisible(order_deails_pay_info_lly, true);
                    paymentInformationFragment.refreshView(1,editResponse.formatRefundInfo());

                } else {
                    SetViewUtils.setVisible(order_deails_pay_info_lly, false);
                }
                ((TicketOrderRefundDetailActivity) getActivity()).refreshBottomPrice(editResponse);
            } else {
                // The fail view shows the system-error icon, the generic service-error string and
                // the response's Rtp text.
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), editResponse.getRtp());
            }
        }
    }
}
