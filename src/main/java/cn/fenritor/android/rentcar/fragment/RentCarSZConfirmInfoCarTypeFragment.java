/*
 * Runs the confirmation panel of a ride booking. It embeds a passenger fragment, toggles between
 * open and closed layouts, and opens airport/train screens. On submit it checks the passenger,
 * trip distance and member state against the shared request in SpecialCache, then opens a model
 * list. For B2G with search type 1 it first fetches a travel standard and lets checkB2GContral
 * decide the outcome. SpecialCache is the shared state: it holds the product request and the
 * chosen contacts, which the embedded fragment and onActivityResult also update.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarMeetSentAirportActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSZConfirmInfoActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.rentcar.entity.YC_GKFS;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarSZConfirmInfoCarTypeFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.sz_confirm_info_car_type_back_to_location)
    ImageView back_to_location;
    //展开、收起
    @ViewInject(R.id.sz_confirm_info_car_type_open_layout)
    LinearLayout open_layout;
    @ViewInject(R.id.sz_confirm_info_car_type_close_layout)
    RelativeLayout close_layout;
    //现在用车
    @ViewInject(R.id.sz_confirm_info_car_type_now_layout)
    RelativeLayout now_layout;

    //接机，送机
    @ViewInject(R.id.sz_confirm_info_car_type_airport_layout)
    TextView airport_layout;
    //接站，送站
    @ViewInject(R.id.sz_confirm_info_car_type_train_layout)
    TextView train_layout;

    @ViewInject(R.id.sz_confirm_info_car_type_choose_contact_layout)
    LinearLayout choose_contact_layout;
    @ViewInject(R.id.sz_confirm_info_car_type_submit_button)
    SubmitButton submitButton;
    /**
     * onActivityResult matches this request code to install the logged-in member's contact as the
     * only passenger.
     */
    private static final int LOGIN_CHOOSE_PERSON = 111;
    //查看参与人
    RentCarSZRelateFragment relateFragment = new RentCarSZRelateFragment();
    /**
     * Assigned only on a B2G submit whose travel info is complete, and kept across later submits,
     * where it feeds the request's clsx.
     */
    CommonTravelInfo travelInfo;
    /**
     * false shows close_layout and hides open_layout; true does the reverse, as applied by
     * setOpenLayoutShow.
     */
    boolean isOpen = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_sz_confirm_info_car_type_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The passenger fragment is added through the activity's fragment manager into a container
        // inside this fragment's layout, so the view must already exist; commit runs
        // asynchronously.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.add(R.id.sz_confirm_info_car_type_choose_contact_layout, relateFragment).commit();
        back_to_location.setOnClickListener(this);
        open_layout.setOnClickListener(this);
        close_layout.setOnClickListener(this);
        now_layout.setOnClickListener(this);
        airport_layout.setOnClickListener(this);
        train_layout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // isOpen starts false, so the panel first shows close_layout.
        setOpenLayoutShow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sz_confirm_info_car_type_back_to_location:
                ((RentCarSZConfirmInfoActivity) getActivity()).timer();
                break;
            case R.id.sz_confirm_info_car_type_now_layout:
                // Tapping now_layout sets the closed state, and tapping close_layout below sets
                // the open one.
                isOpen = false;
                setOpenLayoutShow();
                break;
            case R.id.sz_confirm_info_car_type_airport_layout:
                doButton(3);
                break;
            case R.id.sz_confirm_info_car_type_train_layout:
                doButton(4);
                break;
            case R.id.sz_confirm_info_car_type_close_layout:
                isOpen = true;
                setOpenLayoutShow();
                break;
            case R.id.sz_confirm_info_car_type_submit_button:
                SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();
                // In B2G mode an incomplete travel form from the passenger fragment ends the click
                // with no further checks; a complete one is cached in travelInfo and sets the
                // request's cllx from the search type.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    if (relateFragment.booleanTravelInfoIsComplete()) {
                        travelInfo = CacheB2GData.getCurrenttravelinfo();
                        request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
                    } else {
                        break;
                    }
                }

                // An absent or empty passenger list stops here with a toast.
                if (SpecialCache.getInstance().getChoosesContact() == null || SpecialCache.getInstance().getChoosesContact().isEmpty()) {
                    ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                    return;
                }
                // Only the first passenger's name is validated; a blank error string means it
                // passed, and any other string is shown after the "乘车人" prefix.
                String error = CheckColumn.checkOrderEditName(SpecialCache.getInstance().getChoosesContact().get(0).getName());

                if (StringUtils.isBlank(error)) {
                    // The distance comes from the request's departure and destination coordinates.
                    // A value up to 300 continues, so 120 proceeds while 450 gives the distance
                    // toast.
                    double distance = RentCarLogic.getDistance(request.getCfjd(),
                            request.getCfwd(), request.getMdjd(),
                            request.getMdwd());
                    if (distance <= 300) {
                        // A logged-in member whose zt is "0" gets the login dialog and the submit
                        // stops.
                        if (CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                            MemberLoginLogic.showLoginDialog(getActivity(),null,null,null);
                            return;
                        }
                        SpecialCache.getInstance().setFlg(1);
                        // The clsx items come from travelInfo, which may still hold the value from
                        // an earlier B2G submit.
                        if (travelInfo != null) {
                            request.setClsx(travelInfo.getTravelitems());
                        }
                        request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
                        // When checkTime fails, nothing more happens in this method.
                        if (request.checkTime()) {
                            // B2G with search type 1 must pass the travel-standard check before
                            // the model list opens; every other case opens
                            // RentCarSpecialModelListActivity directly.
                            if("B2G".equals(VeApplication.getAppTravelType())
                                    &&(1== CacheB2GData.getSearchType())){
                                getTripStandard(1,"100005");
                            }else {
                                Intent intent = new Intent(v.getContext(), RentCarSpecialModelListActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                    }
                } else {
                    ToastUtils.Toast_default("乘车人" + error);
                }
                break;
        }
    }

    /**
     * Type 1 fills the request from the special product request and falls back to today's short
     * date when ycsj is blank. Type 2 uses the car product request and needs its ycsj to have at
     * least ten characters for substring(0, 10). Both types read the first chosen contact, so the
     * passenger list must be non-empty.
     */
    public void getTripStandard(final int type, final String cplx) {
        final GetTripStandardRequest request = new GetTripStandardRequest();
        if (1 == type) {
            SearchSpecialProductListRequest productrequest = SpecialCache.getInstance().getProductListRequest();
            request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
            request.setCsbh(productrequest.getCfcs());
            if (StringUtils.isNotBlank(productrequest.getYcsj())) {
                request.setYcrq(productrequest.getYcsj().substring(0, 10));
            } else {
                request.setYcrq(VeDate.getStringDateShort());
            }
            request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
        } else if (2 == type) {
            SearchCarProductListRequest carrequest = SpecialCache.getInstance().getSearchCarProductListRequest();
            request.setCsbh(carrequest.getCfcs());
            request.setYcrq(carrequest.getYcsj().substring(0, 10));
            request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
            request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
        }
        // The request is sent only in B2G mode, so outside it this method does nothing. The
        // callback ignores its boolean and decides with checkB2GContral, which reads the cached
        // tripStandardResponse.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SearchLogic.getTripStandard(getActivity(), request, new MemberLoginLogic.LoginCallBack() {
                @Override
                public void execut(boolean b) {
                    // On a pass, isAdoptControl is set true and type 1 or 2 opens its model list.
                    // On a fail, the standard dialog is shown and the flag is set false.
                    if (checkB2GContral(type, cplx)) {
                        SpecialCache.getInstance().isAdoptControl = true;
                        if (1 == type) {
                            Intent intent = new Intent(getActivity(), RentCarSpecialModelListActivity.class);
                            startActivity(intent);
                        } else if (2 == type) {
                            Intent intent = new Intent(getActivity(), RentCarModelListActivity.class);
                            startActivity(intent);
                        }
                        return;
                    } else {
                        refreshTripStandardshow();
                        SpecialCache.getInstance().isAdoptControl = false;
                        return;
                    }
                }
            });
        }
    }

    /**
     * Reads the clbz of the first gkjh entry, so tripStandardResponse must be set and hold at
     * least one entry.
     */
    private void refreshTripStandardshow() {
        CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.setTitle("违背差旅标准");
        customDialog.setMessage(CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
        customDialog.setCancleButton("确定");
        customDialog.showDialog();
    }

    /**
     * Returns false only when all of these hold: B2G mode, a cached response, sfqm not "1", and at
     * least one city, product-type or time check failing. For example, B2G with sfqm "0", city
     * allowed and product refused gives false, while sfqm "1" always gives true.
     */
    public boolean checkB2GContral(int searchType, String cplx) {
        return !("B2G".equals(VeApplication.getAppTravelType())
                && CacheB2GData.tripStandardResponse != null
                && !"1".equals(CacheB2GData.tripStandardResponse.getSfqm())
                && (!CacheB2GData.tripStandardResponse.currentCityCanUser(true)
                || !CacheB2GData.tripStandardResponse.currentProductTypeCanUser(true, cplx)
                || !CacheB2GData.tripStandardResponse.timeIsCanUser(true, searchType)));
    }

    /**
     * 3  机场接送
     * 4 接站送站
     *
     * @param index
     */
    private void doButton(int index) {
        // 3 sends tag 0, and any other index sends tag 1.
        Intent intent = new Intent(getActivity(), RentCarMeetSentAirportActivity.class);
        if (3 == index) {
            intent.putExtra("tag", 0);
        } else {
            intent.putExtra("tag", 1);
        }
        startActivity(intent);
    }

    private void setOpenLayoutShow() {
        SetViewUtils.setVisible(open_layout, isOpen);
        SetViewUtils.setVisible(close_layout, !isOpen);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode and data are ignored. For LOGIN_CHOOSE_PERSON the chosen-contact list is
        // replaced by a single-element list holding the cached VIP contact 0, and the passenger
        // fragment is refreshed with it.
        switch (requestCode) {
            case LOGIN_CHOOSE_PERSON:
                //登录项
                Contact contact = CacheData.getVipContact(0);
                ArrayList<Contact> choosesContact = new ArrayList<>();
                choosesContact.add(contact);
                SpecialCache.getInstance().setChoosesContact(choosesContact);
                relateFragment.refreshChoosePerson(contact);
                break;
        }
    }

}
