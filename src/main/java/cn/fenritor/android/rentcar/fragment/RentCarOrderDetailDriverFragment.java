/*
 * Fills a driver panel with the driver's name, phone, plate number and car type from one of two
 * serialized responses passed as arguments. onCreateView binds the TextViews, and onViewCreated
 * reads the arguments and calls the matching refresh method. On the order-detail path, and in the
 * refreshView overload that takes a RentCarOrderDetailResponse, status codes "104", "111" and
 * "112" turn the phone text into a coloured, underlined link that dials through AppInfoUtils.call.
 * Other statuses leave the phone as plain text.
 */
package cn.fenritor.android.rentcar.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailDriverInfos;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 租车订单详情页-------司机信息 fragment
 */
public class RentCarOrderDetailDriverFragment extends BaseFragment {
    /**
     * Bound by xUtils injection in onCreateView and null before that.
     */
    @ViewInject(R.id.rentcar_orderdetail_carname_tv)
    TextView driver_name;
    @ViewInject(R.id.rentcar_orderdetail_cartel_tv)
    TextView driver_tel;
    @ViewInject(R.id.rentcar_orderdetail_carnum_tv)
    TextView driver_num;
    @ViewInject(R.id.rentcar_orderdetail_car_type_tv)
    TextView car_type_tv;
    /**
     * Holds the deserialized argument; it stays null when its key is absent.
     */
    CAR_B2C_getOrderDetailResponse response;
    RentCarRefundOrderDetailResponse refundResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_driver_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            if (response != null) {
                // Declared final so the click listener below can capture it.
                final MeetSendOrderDriv driver = response.getSjxx();
                // The car type comes from getYcxx().getCxmc(), not from the driver record.
                refreshView(driver.getSjxm(), driver.getSjdh(), driver.getCph(), response.getYcxx().getCxmc());
                // The status is compared as a string, with the literal first, so a null status
                // just fails the test. The link is only set up here and is never removed on other
                // statuses.
                if ("104".equals(response.getDdxx().getDdzt()) || "111".equals(response.getDdxx().getDdzt()) || "112".equals(response.getDdxx().getDdzt())) {
                    driver_tel.setTextColor(ContextCompat.getColor(getActivity(), R.color.topview_bg));
                    // setFlags replaces the whole flag word, so afterwards the paint carries only
                    // UNDERLINE_TEXT_FLAG.
                    driver_tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    driver_tel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the number from the captured driver at tap time.
                            AppInfoUtils.call(driver.getSjdh(), getActivity());
                        }
                    });
                }
            }
            // Read after the order response, so when both keys exist the refund values replace the
            // driver fields.
            refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if (refundResponse != null) {
                RentCarOrderDetailDriverInfos driver = refundResponse.getSjxx();
                refreshRefundView(driver);

            }
        }
    }

    /**
     * Uses the same status rule as onViewCreated, but takes the phone from getSjsj() and the car
     * type from getCxms(). It sets the text directly instead of through SetViewUtils.
     */
    public void refreshView(final RentCarOrderDetailResponse infos) {
        if (infos != null) {
            driver_name.setText(infos.getSjxm());
            driver_tel.setText(infos.getSjsj());
            if ("104".equals(infos.getDdzt())||"111".equals(infos.getDdzt())||"112".equals(infos.getDdzt())) {
                driver_tel.setTextColor(ContextCompat.getColor(getActivity(), R.color.topview_bg));
                driver_tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                driver_tel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppInfoUtils.call(infos.getSjsj(), getActivity());
                    }
                });
            }
            driver_num.setText(infos.getCph());
            car_type_tv.setText(infos.getCxms());
        }
    }

    /**
     * Only sets the four texts; it neither styles the phone nor attaches a dialler.
     */
    public void refreshView(String sjxm, String sjdh, String cph, String cxms) {
        SetViewUtils.setView(driver_name, sjxm);
        SetViewUtils.setView(driver_tel, sjdh);
        SetViewUtils.setView(driver_num, cph);
        SetViewUtils.setView(car_type_tv, cxms);
    }

    /**
     * 显示退票详情
     *
     * @param sjxx
     */
    public void refreshRefundView(RentCarOrderDetailDriverInfos sjxx) {
        // Skips the update unless the driver name is non-blank, so a record without a name leaves
        // all four views as laid out.
        if (sjxx != null && StringUtils.isNotBlank(sjxx.getSjxm())) {
            driver_name.setText(sjxx.getSjxm());
            driver_tel.setText(sjxx.getSjdh());
            driver_num.setText(sjxx.getCph());
            SetViewUtils.setView(car_type_tv,sjxx.getCxms());
        }
    }
}
