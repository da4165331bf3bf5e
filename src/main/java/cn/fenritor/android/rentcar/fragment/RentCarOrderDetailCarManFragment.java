/*
 * Shows a name and a formatted phone number from one of two serialized order responses, plus an
 * optional bracketed centre name. onCreateView inflates the layout and binds the annotated
 * TextViews through xUtils, and onViewCreated then reads the Bundle arguments and calls one of the
 * refresh methods. The "isContact" flag picks what is shown. When it is set, the contact name and
 * phone are shown and the heading is relabelled. Otherwise the pickup person's name and phone are
 * shown.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPsg;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailCKInfos;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 租车订单详情页---取车人 fragment
 *
 */
public class RentCarOrderDetailCarManFragment extends BaseFragment {
    /**
     * Bound by x.view().inject in onCreateView, so every refresh method needs the view to have
     * been created first.
     */
    @ViewInject(R.id.rentcar_orderdetail_name_tv)
    TextView orderdetail_name_tv;
    @ViewInject(R.id.rentcar_orderdetail_tel_tv)
    TextView orderdetail_tel_tv;
    @ViewInject(R.id.rentcar_orderdetail_type_tv)
    TextView type_tv;
    @ViewInject(R.id.rentcar_orderdetail_cent_name_tv)
    TextView cent_name_tv;
    /**
     * Holds the deserialized argument; it stays null when the "CAR_B2C_getOrderDetailResponse" key
     * is absent.
     */
    CAR_B2C_getOrderDetailResponse response;
    RentCarRefundOrderDetailResponse refundResponse;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_carmen_info_fragment, container, false);
        // Injection must happen before onViewCreated runs, because that method writes straight
        // into these TextViews.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both response keys are checked on their own. If both are present, the refund branch runs
        // second and its text replaces the first.
        if (getArguments() != null) {
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            // A missing key reads as false, which gives the pickup-person layout.
            boolean isContact = getArguments().getBoolean("isContact", false);
            if (response != null) {
                MeetSendOrderPsg psg = response.getCkxx();
                // The contact case passes only the contact name and phone. The other case also
                // passes the centre name taken from getDdxx().
                if (isContact) {
                    refreshView(psg.getLxr(), psg.getLxrsj());
                } else {
                    refreshView(psg.getCkxm(), psg.getCksj(), response.getDdxx().getCbzxmc());
                }

            }
            refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if (refundResponse != null) {
                RentCarOrderDetailCKInfos psg = refundResponse.getCkxx();
                if (isContact) {
                    refreshView(psg.getLxr(), psg.getLxrsj());
                } else {
                    // The refund variant sets only the name and phone, so type_tv and cent_name_tv
                    // keep their layout state.
                    refreshRefundView(psg);
                }
            }
        }
    }

    /**
     * Does nothing for null input. cent_name_tv is only ever made visible here, never hidden, so a
     * blank centre name leaves its earlier visibility unchanged.
     */
    public void refreshView(RentCarOrderDetailResponse infos) {
        if (infos != null) {
            SetViewUtils.setView(orderdetail_name_tv, infos.getCkxm());
            SetViewUtils.setView(orderdetail_tel_tv, CommonlyLogic.formatPhonejiamiShow(infos.getCksj()));
            if (StringUtils.isNotBlank(infos.getCbzxmc())) {
                SetViewUtils.setVisible(cent_name_tv, true);
                // Wraps the name in brackets, for example "A" becomes "(A)".
                SetViewUtils.setView(cent_name_tv, "(" + infos.getCbzxmc() + ")");
            }
        }
    }

    public void refreshView(String ckxm, String cksj, String cbzxmc) {
        SetViewUtils.setView(orderdetail_name_tv, ckxm);
        SetViewUtils.setView(orderdetail_tel_tv, CommonlyLogic.formatPhonejiamiShow(cksj));
        // isNotBlank is false for null, empty or whitespace-only text, and in those cases
        // cent_name_tv is left untouched.
        if (StringUtils.isNotBlank(cbzxmc)) {
            SetViewUtils.setVisible(cent_name_tv, true);
            SetViewUtils.setView(cent_name_tv, "(" + cbzxmc + ")");
        }
    }

    public void refreshView(String lxr, String lxsj) {
        SetViewUtils.setView(orderdetail_name_tv, lxr);
        SetViewUtils.setView(orderdetail_tel_tv, CommonlyLogic.formatPhonejiamiShow(lxsj));
        // Relabels the heading so the same rows read as the person who booked the car.
        SetViewUtils.setView(type_tv, "订车人信息");
    }

    /**
     * 退票详情显示
     *
     * @param infos
     */
    public void refreshRefundView(RentCarOrderDetailCKInfos infos) {
        if (infos != null) {
            SetViewUtils.setView(orderdetail_name_tv, infos.getCkxm());
            SetViewUtils.setView(orderdetail_tel_tv, CommonlyLogic.formatPhonejiamiShow(infos.getCksj()));
        }
    }


}
