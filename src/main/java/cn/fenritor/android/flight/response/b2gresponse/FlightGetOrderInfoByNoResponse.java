/*
 * Groups the parts of a flight order detail into one response. It has a base-info object and lists
 * of flight segments, passengers and payment entries. It also holds delivery and invoice data,
 * travel info, international itinerary data and a String orn. Each field is a plain reference with
 * a getter and setter, with no validation or copying. Any of them may be null when its part was
 * never set, so callers should check each one before use.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.flight.entity.international.FlightOrderDetailGjHcInfo;

import java.util.List;

public class FlightGetOrderInfoByNoResponse extends BaseResponse {
    private FlightGetOrderBaseInfo jbxx;
    /**
     * Segments and passengers are separate lists, and nothing here links them by index. Any
     * pairing between them is left to the caller.
     */
    private List<FlightOrderDetailHbInfo> hdjh;
    private List<FlightOrderDetailPassengerInfo> cjrjh;
    private FlightOrderDeliveryAndInvoiceInfo fppsxx;
    /**
     * There are two payment-related lists with different element types, FlightOrderPayInfo here
     * and FlightPayInfo in jgzcjh. Keep them distinct when mapping.
     */
    private List<FlightOrderPayInfo> zfxxjh;
    private String orn;
    private FlightOrderDetailTravelInfo clxx;
    /**
     * This is typed with an entity from the international package, while the other parts use
     * domestic or common entity types.
     */
    private FlightOrderDetailGjHcInfo gjhcxx;
    private List<FlightPayInfo> jgzcjh;

    public FlightGetOrderBaseInfo getJbxx() {
        return jbxx;
    }

    public void setJbxx(FlightGetOrderBaseInfo jbxx) {
        this.jbxx = jbxx;
    }

    public List<FlightOrderDetailHbInfo> getHdjh() {
        return hdjh;
    }

    public void setHdjh(List<FlightOrderDetailHbInfo> hdjh) {
        this.hdjh = hdjh;
    }

    public List<FlightOrderDetailPassengerInfo> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<FlightOrderDetailPassengerInfo> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public FlightOrderDeliveryAndInvoiceInfo getFppsxx() {
        return fppsxx;
    }

    public void setFppsxx(FlightOrderDeliveryAndInvoiceInfo fppsxx) {
        this.fppsxx = fppsxx;
    }

    public List<FlightOrderPayInfo> getZfxxjh() {
        return zfxxjh;
    }

    public void setZfxxjh(List<FlightOrderPayInfo> zfxxjh) {
        this.zfxxjh = zfxxjh;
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

    public FlightOrderDetailGjHcInfo getGjhcxx() {
        return gjhcxx;
    }

    public void setGjhcxx(FlightOrderDetailGjHcInfo gjhcxx) {
        this.gjhcxx = gjhcxx;
    }

    public List<FlightPayInfo> getJgzcjh() {
        return jgzcjh;
    }

    public void setJgzcjh(List<FlightPayInfo> jgzcjh) {
        this.jgzcjh = jgzcjh;
    }

}
