/*
 * Groups the parts of a refund order detail into one response. It has a base-info object and lists
 * of segments, passengers and refund payment entries. It also holds delivery and invoice data,
 * travel info and a String orn. Each field is a plain reference with no validation or copying, so
 * any may be null when its part was never set.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightGetRefundPayInfo;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;

import java.util.List;

public class FlightGetRefundInfoByNoResponse extends BaseResponse {
    private FlightGetRefundBaseInfo jbxx;
    /**
     * The segment and passenger lists use refund-specific types, not the ones in the order detail
     * response. Code written for order detail entries cannot take these directly.
     */
    private List<FlightGetRefundHbInfoResponse> hdjh;
    private List<FlightGetRefundDetailPassengerInfoResponse> cjrjh;
    /**
     * This and clxx share their types with FlightGetOrderInfoByNoResponse, so code that handles
     * delivery, invoice and travel info can serve both responses.
     */
    private FlightOrderDeliveryAndInvoiceInfo fppsxx;
    private String orn;
    private FlightOrderDetailTravelInfo clxx;
    /**
     * Refund payment entries, typed FlightGetRefundPayInfo. They are separate from the order
     * payment list types.
     */
    private List<FlightGetRefundPayInfo> tkxxjh;

    public FlightGetRefundBaseInfo getJbxx() {
        return jbxx;
    }

    public void setJbxx(FlightGetRefundBaseInfo jbxx) {
        this.jbxx = jbxx;
    }

    public List<FlightGetRefundHbInfoResponse> getHdjh() {
        return hdjh;
    }

    public void setHdjh(List<FlightGetRefundHbInfoResponse> hdjh) {
        this.hdjh = hdjh;
    }

    public List<FlightGetRefundDetailPassengerInfoResponse> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<FlightGetRefundDetailPassengerInfoResponse> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public FlightOrderDeliveryAndInvoiceInfo getFppsxx() {
        return fppsxx;
    }

    public void setFppsxx(FlightOrderDeliveryAndInvoiceInfo fppsxx) {
        this.fppsxx = fppsxx;
    }

    public String getOrn() {
        return orn;
    }

    public void setOrn(String orn) {
        this.orn = orn;
    }

    public FlightOrderDetailTravelInfo getClxx() {
        return clxx;
    }

    public void setClxx(FlightOrderDetailTravelInfo clxx) {
        this.clxx = clxx;
    }

    public List<FlightGetRefundPayInfo> getTkxxjh() {
        return tkxxjh;
    }

    public void setTkxxjh(List<FlightGetRefundPayInfo> tkxxjh) {
        this.tkxxjh = tkxxjh;
    }

}
