/*
 * Shows a menu of eight order categories (flight, hotel, train, travel, ticket, visa, car rental
 * and airport service) and opens the matching order list activity. The type comes from the
 * constructor, or from the "TYPE" argument when one is present. It sets the title, and on a click
 * only type 0 starts an activity. Each click first checks that the row's product code is open with
 * CacheData.isOpenCurrentProduct, and shows a toast if it is not. It then calls
 * MemberLoginLogic.checkLoginAndJump and goes on only when that returns true. mShowBack decides
 * whether the top bar's back button finishes the host activity or is hidden.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.vip.ui.gzby.R;

public class MemberCentAllOrderFragment extends BaseFragment implements View.OnClickListener {
    TopView topView;
    RelativeLayout flight_layout;
    RelativeLayout hotel_layout;
    RelativeLayout train_layout;
    RelativeLayout travel_layout;
    RelativeLayout ticket_layout;
    RelativeLayout visa_layout;
    RelativeLayout rentcar_layout;
    RelativeLayout airport_layout;
    /**
     * Request code passed to every checkLoginAndJump call in onClick.
     */
    private int JUMP_TO_LOGIN = 111;
    /**
     * Defaults to true, so a fragment made with the no-argument constructor shows the back button.
     */
    boolean mShowBack = true;
    /**
     * 0 means all orders, 1 awaiting payment and 2 not yet travelled, as the titles in initTopView
     * show. The default is 0.
     */
    int type;

    /**
     * Needed when the framework re-creates the fragment. In that case type comes only from the
     * arguments and mShowBack stays true.
     */
    public MemberCentAllOrderFragment() {
    }

    /**
     * These values are kept only in fields, not in the arguments, so a re-created instance loses
     * them.
     */
    public MemberCentAllOrderFragment(int type, boolean isShowBack) {
        super();
        this.type = type;
        mShowBack = isShowBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A present argument overrides the constructor's type, and a missing "TYPE" key gives 0.
        // With no arguments at all, the constructor value stays.
        if(getArguments()!=null)
            type = getArguments().getInt("TYPE",0);
        View view = inflater.inflate(R.layout.member_cent_allorders_fragment, container, false);
        topView = (TopView) view.findViewById(R.id.member_cent_allorders_topview);
        flight_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_flight_layout);
        hotel_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_hotel_layout);
        train_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_train_layout);
        travel_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_travel_layout);
        ticket_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_ticket_layout);
        visa_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_visa_layout);
        rentcar_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_rentcar_layout);
        airport_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_flightservice_layout);
        // All eight rows share this fragment as their listener, and onClick tells them apart by
        // view id.
        flight_layout.setOnClickListener(this);
        hotel_layout.setOnClickListener(this);
        train_layout.setOnClickListener(this);
        travel_layout.setOnClickListener(this);
        ticket_layout.setOnClickListener(this);
        visa_layout.setOnClickListener(this);
        rentcar_layout.setOnClickListener(this);
        airport_layout.setOnClickListener(this);
        // Runs after topView is found, because initTopView dereferences it.
        initTopView();
        return view;
    }

    private void initTopView() {
        // A type other than 0, 1 or 2 sets no title here.
        if (type == 0) {
            topView.setTitle("全部订单");
        } else if (type == 1) {
            topView.setTitle("待付款订单");
        } else if (type == 2) {
            topView.setTitle("未出行订单");
        }

        if (mShowBack) {
            // Back finishes the whole host activity; it does not just remove this fragment.
            topView.setGoBackbutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    getActivity().finish();
                }
            });
        } else {
            topView.setTiltleLeftImgGone();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case follows the same steps with its own product code: check the product is open,
        // check login, then for type 0 start that category's order list.
        switch (v.getId()) {
            case R.id.member_cent_allorders_flight_layout:
                // Flight uses product code "0100". If that product is not open, the toast shows
                // and the login check never runs.
                if (!CacheData.isOpenCurrentProduct("0100") && !CacheData
                        .isOpenCurrentProduct("0100")) {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                } else if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class,
                        JUMP_TO_LOGIN)) {
                    // Only type 0 opens a screen. For types 1 and 2 a click passes both checks and
                    // does nothing more.
                    if (type == 0) {
                        startActivity(new Intent(getActivity(), PlaneOrderListActivity.class));
                    } else if (type == 1) {

                    } else if (type == 2) {

                    }
                }
                break;
            // Hotel checks product code "0300". The nested form gives the same result as the
            // flight case: toast when closed, otherwise login check.
            case R.id.member_cent_allorders_hotel_layout:
                if (CacheData.isOpenCurrentProduct("0300")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class,
                            JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), HotelOrderListActivity.class));
                        } else if (type == 1) {

                        } else if (type == 2) {

                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            // Train checks product code "0600".
            case R.id.member_cent_allorders_train_layout:
                if (CacheData.isOpenCurrentProduct("0600")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class,
                            JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), TrainOrderListActivity.class));
                        } else if (type == 1) {

                        } else if (type == 2) {

                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            // Travel checks product code "0700".
            case R.id.member_cent_allorders_travel_layout:
                if (CacheData.isOpenCurrentProduct("0700")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class,
                            JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), TravelOrderListActivity.class));
                        } else if (type == 1) {

                        } else if (type == 2) {

                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            // Ticket checks product code "0800".
            case R.id.member_cent_allorders_ticket_layout:
                if (CacheData.isOpenCurrentProduct("0800")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class,
                            JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), TicketOrderListActivity.class));
                        } else if (type == 1) {

                        } else if (type == 2) {

                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            // Visa checks product code "0900".
            case R.id.member_cent_allorders_visa_layout:
                if (CacheData.isOpenCurrentProduct("0900")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class,
                            JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            // This is the only row that adds an extra: "tag" set to 1 for
                            // VisaOrderListActivity.
                            startActivity(new Intent(getActivity(), VisaOrderListActivity.class)
                                    .putExtra("tag", 1));
                        } else if (type == 1) {

                        } else if (type == 2) {

                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            // Car rental checks product code "1000".
            case R.id.member_cent_allorders_rentcar_layout:
                if (CacheData.isOpenCurrentProduct("1000")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class,
                            JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), RentCarOrderListActivity.class));
                        } else if (type == 1) {

                        } else if (type == 2) {

                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            // Airport service checks product code "0500". Its row id is
            // member_cent_allorders_flightservice_layout, which is bound to airport_layout.
            case R.id.member_cent_allorders_flightservice_layout:
                if (CacheData.isOpenCurrentProduct("0500")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class,
                            JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), AirportServiceOrderListActivity
                                    .class));
                        } else if (type == 1) {

                        } else if (type == 2) {

                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
        }
    }
}
