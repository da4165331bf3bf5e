/*
 * Shows the order details of a ticket refund from the SearchTrainReturnTicketDetailResponse passed
 * in the arguments. initView builds argument bundles from that response for five child fragments
 * (order summary, train, passengers, refund payment and contact) and commits them into the
 * layout's containers. refreshFragmentData later pushes a newer response straight into those same
 * child instances, and pull-to-refresh asks the host to request again through reuqest. Both paths
 * build the status label the same way, and both show the payment block only when the order marks a
 * refund and refund data exists. Both paths cast the host to TrainReturnOrderDetailsActivity.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.ReturnPriceInfo;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainReturnOrderDetailsFragment extends BaseFragment{


    @ViewInject(R.id.return_cn)
    PullToRefreshScrollView scrollView;
    @ViewInject(R.id.return_ll_old_order_info_layout)
    LinearLayout old_order_info_layout;

    @ViewInject(R.id.return_ll_checi_info)
    LinearLayout ll_checi_info;


    @ViewInject(R.id.return_ll_order_info)
    LinearLayout ll_order_info;


    @ViewInject(R.id.return_ll_passengerInfo)
    LinearLayout ll_passengerInfo;


    @ViewInject(R.id.return_ll_contact_Info)
    LinearLayout ll_contact_Info;

    @ViewInject(R.id.return_ll_pay_info)
    LinearLayout return_ll_pay_info;

    /**
     * Root of the inflated layout; its init, success and failure calls switch the screen between
     * content and an error view.
     */
    ContentErrorLayout contentErrorLayout;


    /**
     * Each child is created once with this fragment, so initView sets its arguments and
     * refreshFragmentData later updates the same instance.
     */
    TrainOrderInfoFragment orderInfo = new TrainOrderInfoFragment(2);
    public TraincheciFragment traincheciFragment= new TraincheciFragment(2);
    public PassengerInformationFragmnet informationFragmnet = new PassengerInformationFragmnet(1);
    /**
     * Order number (ddbh) used by the old-order row; the row reads it when tapped, so it reflects
     * the last response applied.
     */
    String orderNumber;
    public OrderDetailContactInfoFrament contactInfoFrament= new OrderDetailContactInfoFrament();
    private SearchTrainReturnTicketDetailResponse response;
    // 支付方式
    private CommonPaymentInformationFragment detailPayInfoFragment = new CommonPaymentInformationFragment();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout root is cast to ContentErrorLayout, and inject fills the @ViewInject fields
        // from it.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.act_train_return_order_detail, container, false);
        x.view().inject(this, contentErrorLayout);
        return contentErrorLayout;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        contentErrorLayout.init(scrollView, 1);
        // Row linking to the original order: a tap opens TrainOrderDetailsActivity with "Orderid",
        // which is null if no response has set orderNumber.
        RelativeLayout info = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.train_order_details_check_old_order_layout, null);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TrainOrderDetailsActivity.class).putExtra("Orderid", orderNumber));
            }
        });

        old_order_info_layout.addView(info);
        // Without arguments the response stays null, and the else branch below handles it.
        if (getArguments() != null) {
            response = (SearchTrainReturnTicketDetailResponse) getArguments().getSerializable("SearchTrainReturnTicketDetailResponse");

        }
        // Only a successful response fills the child bundles; otherwise refreshFragmentData shows
        // the failure view, or for a null response it only stops the refresh indicator.
        if(response != null && response.isSuccess()){
            if(response.getDdxx()!=null) {
                orderNumber = response.getDdxx().getDdbh();
                Bundle bundle = new Bundle();
                String orderState = response.getDdxx().getDdzw();
                // For "B2G", clxx's cllx adds a suffix: "1" appends "|因公", "2" appends "|因私", and
                // other values add nothing; a non-blank spzw is then appended after another "|".
                // For example, ddzw "A", cllx "2" and spzw "B" give "A|因私|B". Other travel types
                // keep ddzw unchanged.
                if("B2G".equals(apptraveltype)){
                    if ("1".equals(response.getClxx().getCllx())) {
                        orderState = orderState + "|因公";
                    } else if ("2".equals(response.getClxx().getCllx())) {
                        orderState = orderState + "|因私";
                    }
                    if(StringUtils.isNotBlank(response.getDdxx().getSpzw())){
                        orderState = orderState + "|" + response.getDdxx().getSpzw();
                    }
                }
                bundle.putString("TIP", response.getDdxx().getCwyy());
                // ORDER is always null, matching the null that refreshFragmentData passes in the
                // same position.
                bundle.putString("ORDER", null);
                bundle.putString("NUMBER", response.getDdxx().getTpdh());
                bundle.putString("STATE", orderState);
                bundle.putString("TIME", response.getDdxx().getSqsj());
                orderInfo.setArguments(bundle);
            }

            Bundle checi = new Bundle();
            // The train child receives the whole response rather than selected fields.
            checi.putSerializable("SearchTrainReturnTicketDetailResponse", response);
            traincheciFragment.setArguments(checi);


            Bundle passenger = new Bundle();
            // As with getDdxx() above, getDdxx() and getLxrxx() are checked for null before use
            // below.
            passenger.putSerializable("ReturnPassengerInfo", response.getCkjh());
            informationFragmnet.setArguments(passenger);


            // The payment block shows only when ddxx exists, its sftk is "1" and tkxx is present;
            // TYPE is fixed at 1, followed by the refund method, amount, serial and payment time.
            if (response.getDdxx() != null && "1".equals(response.getDdxx().getSftk()) && response.getTkxx() != null) {
                SetViewUtils.setVisible(return_ll_pay_info, true);
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 1);
                bundle.putString("MODEL", response.getTkxx().getTkfs());
                bundle.putString("PRICE", response.getTkxx().getTpje());
                bundle.putString("ACCOUNT", response.getTkxx().getLsh());
                bundle.putString("TIME", response.getTkxx().getZfsj());
                detailPayInfoFragment.setArguments(bundle);
            } else {
                SetViewUtils.setVisible(return_ll_pay_info, false);
            }
            // Without contact info, the contact child gets no arguments.
            if (response.getLxrxx() != null) {
                Bundle contactBundle=new Bundle();
                contactBundle.putString("LXR_XM", response.getLxrxx().getLxr());
                contactBundle.putString("LXR_DH", response.getLxrxx().getLxsj());
                contactBundle.putString("LXR_YX",  response.getLxrxx().getLxyx());
                contactInfoFrament.setArguments(contactBundle);
            }

            ((TrainReturnOrderDetailsActivity)getActivity()).refreshBottomView(response);
        }else{
            // Reached when the response is null or unsuccessful.
            refreshFragmentData(response);
        }

        // All five children are always committed, even after a failed load. The transaction goes
        // through this fragment's child fragment manager, as the containers lie in its view.
        getChildFragmentManager().beginTransaction().replace(R.id.return_ll_order_info, orderInfo).replace(R.id.return_ll_checi_info, traincheciFragment)
                .replace(R.id.return_ll_passengerInfo, informationFragmnet)
                .replace(R.id.return_ll_pay_info,detailPayInfoFragment)
                .replace(R.id.return_ll_contact_Info,contactInfoFrament).commit();

        // A pull only triggers the host's request; the indicator is stopped in
        // refreshFragmentData.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((TrainReturnOrderDetailsActivity)getActivity()).reuqest();
            }
        });
    }
    /**
     * Applies a newer response to the children already committed by initView by calling their
     * update methods instead of setting arguments.
     */
    public void refreshFragmentData(SearchTrainReturnTicketDetailResponse response) {
        // The refresh is stopped first, so a null response still ends it and leaves everything
        // else as it was.
        scrollView.onRefreshComplete();
        if (response != null) {
            if (response.isSuccess()) {
                contentErrorLayout.setSuccessViewShow();

                if (response.getDdxx() != null) {
                    orderNumber = response.getDdxx().getDdbh();
                    String state = response.getDdxx().getDdzw();
                    // Same suffix rule as in initView: cllx "1" or "2" adds its label, then a
                    // non-blank spzw adds its own part.
                    if("B2G".equals(apptraveltype)){
                        if ("1".equals(response.getClxx().getCllx())) {
                            state = state + "|因公";
                        } else if ("2".equals(response.getClxx().getCllx())) {
                            state = state + "|因私";
                        }
                        if(StringUtils.isNotBlank(response.getDdxx().getSpzw())){
                            state = state + "|" + response.getDdxx().getSpzw();
                        }
                    }
                    // The arguments follow the bundle keys of initView in order: cwyy, null, tpdh,
                    // state, sqsj.
                    orderInfo.refreshView(response.getDdxx().getCwyy(), null, response.getDdxx().getTpdh(), state, response.getDdxx().getSqsj());
                }
                traincheciFragment.setView(response);
                informationFragmnet.setRinfs(response.getCkjh());
                if (response.getLxrxx() != null) {
                    contactInfoFrament.refreshContactInfoFragmentData(response.getLxrxx().getLxr(), response.getLxrxx().getLxsj(), response.getLxrxx().getLxyx());
                }
                ReturnPriceInfo tkxx= response.getTkxx();
                // Same visibility rule as initView, except that the amount passes through
                // String.valueOf.
                if (response.getDdxx() != null && "1".equals(response.getDdxx().getSftk()) && tkxx != null) {
                    SetViewUtils.setVisible(return_ll_pay_info, true);
                    detailPayInfoFragment.refreshView(1, tkxx.getTkfs(), String.valueOf(tkxx.getTpje()), tkxx.getLsh(), tkxx.getZfsj());
                } else {
                    SetViewUtils.setVisible(return_ll_pay_info, false);
                }

                ((TrainReturnOrderDetailsActivity)getActivity()).refreshBottomView(response);
            } else {
                // A failed response shows the system_wrong icon, the serviceerror text and the
                // response's getRtp message.
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
            }
        }
    }

}
