/*
 * Collects rent-car order-list filters: a phone number and two single-choice pickers, one for
 * use-car type and one for service type. Each picker is backed by a parallel pair of display-value
 * and code arrays taken from OrderLogic. The chosen position indexes both arrays, so the label
 * shown and the code sent stay in step. refreshView seeds the form from existing codes, and
 * onClick lets the user change a position through a bottom dialog. formatData copies the phone and
 * the two codes into either kind of list request, and checkInput vets the phone before a query.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.rentcar.request.RentCarOrderListRequest;
import cn.fenritor.android.rentcar.request.RentCarRefundOrderListRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class OrderListScreenRentCarConditionFragment extends BaseFragment implements View.OnClickListener {

    ClearEditText phone_et;
    TextView use_car_type_tv;
    /**
     * Labels listed in the use-car type dialog; entry i belongs to useCarTypeCode[i].
     */
    private String[] useCarTypeValue;
    private String[] useCarTypeCode;
    /**
     * Position shared by the label, the dialog's preselected item and the code written by
     * formatData; it starts at 0 and so points at the first entry until changed.
     */
    int useCarTypeChoosePos;
    private CustomDialog useCarTypeDialog;
    TextView service_type_tv;
    private String[] serviceTypeValue;
    private String[] serviceTypeCode;
    /**
     * Same role as useCarTypeChoosePos, for the service-type arrays.
     */
    int serviceTypeChoosePos;
    private CustomDialog serviceTypeDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_screen_rent_car_condition_fragment, container, false);

        // The arrays are shared from OrderLogic, and a position chosen from a value array is later
        // used as an index into the matching code array.
        useCarTypeValue = OrderLogic.rentcarUseCarTypeValue;
        useCarTypeCode = OrderLogic.rentcarUseCarTypeCode;
        serviceTypeValue = OrderLogic.rentcarServiceTypeValue;
        serviceTypeCode = OrderLogic.rentcarServiceTypeCode;

        phone_et = (ClearEditText) view.findViewById(R.id.rent_car_condition_fragment_name);
        use_car_type_tv = (TextView) view.findViewById(R.id.rent_car_condition_yclx_fragment_type);
        service_type_tv = (TextView) view.findViewById(R.id.rent_car_condition_fwlx_fragment_type);
        use_car_type_tv.setOnClickListener(this);
        service_type_tv.setOnClickListener(this);
        return view;
    }


    public void refreshView(String sjh, String yclx, String fwlx){
        SetViewUtils.setView(phone_et, sjh);
        // Maps each incoming code back to its position in the code array; the two refresh calls
        // below then read the value arrays at those positions.
        useCarTypeChoosePos = OrderLogic.getOrderTypPosByCode(useCarTypeCode, yclx);
        serviceTypeChoosePos = OrderLogic.getOrderTypPosByCode(serviceTypeCode, fwlx);
        refreshUseCarTypeShow();
        refreshServiceTypeShow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rent_car_condition_yclx_fragment_type:
                // The dialog is built once and reused; its title and type are set only when it is
                // created.
                if(useCarTypeDialog == null){
                    useCarTypeDialog = new CustomDialog(getActivity());
                    useCarTypeDialog.setTitle("用车类型选择");
                    useCarTypeDialog.setType(1);
                }
                // The items are set again on every click so the dialog preselects the current
                // position, which refreshView may have changed since the last opening.
                if(useCarTypeValue != null){
                    useCarTypeDialog.setSingleItems(useCarTypeValue, useCarTypeChoosePos, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The tapped position updates the label now and decides the code that
                            // formatData later sends.
                            useCarTypeChoosePos = position;
                            OrderListScreenRentCarConditionFragment.this.refreshUseCarTypeShow();
                            OrderListScreenRentCarConditionFragment.this.useCarTypeDialog.dismiss();
                        }
                    });
                }
                useCarTypeDialog.showDialogBottom();
                break;
            case R.id.rent_car_condition_fwlx_fragment_type:
                // The service-type dialog follows the same build-once, refill-on-click steps as
                // the use-car type dialog.
                if(serviceTypeDialog == null){
                    serviceTypeDialog = new CustomDialog(getActivity());
                    serviceTypeDialog.setTitle("服务类型选择");
                    serviceTypeDialog.setType(1);
                }
                if(serviceTypeValue != null){
                    serviceTypeDialog.setSingleItems(serviceTypeValue, serviceTypeChoosePos, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            serviceTypeChoosePos = position;
                            OrderListScreenRentCarConditionFragment.this.refreshServiceTypeShow();
                            OrderListScreenRentCarConditionFragment.this.serviceTypeDialog.dismiss();
                        }
                    });
                }
                serviceTypeDialog.showDialogBottom();

                break;
        }
    }

    private void refreshUseCarTypeShow(){
        // Indexes the value array directly, so the position must be valid for useCarTypeValue.
        SetViewUtils.setView(use_car_type_tv, useCarTypeValue[useCarTypeChoosePos]);
    }

    private void refreshServiceTypeShow(){
        SetViewUtils.setView(service_type_tv, serviceTypeValue[serviceTypeChoosePos]);
    }

    /**
     * Writes the trimmed phone text to setCksj and the codes at the two chosen positions to
     * setYclx and setYwlx; a null request is ignored.
     */
    public void formatData(RentCarOrderListRequest request){
        if(request != null){
            request.setCksj(phone_et.getTextTrim());
            request.setYclx(useCarTypeCode[useCarTypeChoosePos]);
            request.setYwlx(serviceTypeCode[serviceTypeChoosePos]);
        }
    }

    /**
     * Same mapping as the overload above, for the refund-order list request.
     */
    public void formatData(RentCarRefundOrderListRequest request){
        if(request != null){
            request.setCksj(phone_et.getTextTrim());
            request.setYclx(useCarTypeCode[useCarTypeChoosePos]);
            request.setYwlx(serviceTypeCode[serviceTypeChoosePos]);
        }
    }

    /**
     * Returns false, with a toast only when isToast is true, when the phone field is not blank and
     * CheckColumn.checkPhone refuses it. An empty field always passes.
     */
    public boolean checkInput(boolean isToast ){
        boolean isLegal = true;
        if(StringUtils.isNotBlank(phone_et.getTextTrim()) && !CheckColumn.checkPhone(phone_et.getTextTrim())){
            if(isToast)
                ToastUtils.Toast_default("手机号码输入有误");
            isLegal = false;
            return isLegal;
        }

        return isLegal;
    }

}
