/*
 * Holds a new reimbursement in the SHDM layout: person and account objects, the title and amount
 * strings, and the detail and borrow lists. toXML turns the request into XML with XStream. Each
 * field is written as an element named after the field, and the aliases give list items, nested
 * travel, allowance and attachment entries, and the root element short tags.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.AddReimburseShdmAccountInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceDetailsInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAttachmentInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmBorrowInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmPersonInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmTravelInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailinfosShdm;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * 报销单新增请求
 */
public class TravelAndApprovalAddReimburseShdmRequest extends BaseRequest {
    private String bxdh;
    /**
     * Single-object fields such as bxrdx and zhxxdx need no alias, because XStream names their
     * elements after the fields. No class attribute is added while the runtime type equals the
     * declared type.
     */
    private AddReimburseShdmPersonInfo bxrdx;
    private String bxdbt;
    private String bxfy;
    private AddReimburseShdmAccountInfo zhxxdx;
    /**
     * Declared as ArrayList, so the setters accept only ArrayList and no class attribute is needed
     * on these list elements.
     */
    private ArrayList<TravelAndApprovalReimburseDetailinfosShdm> bxmxjh;
    private ArrayList<AddReimburseShdmBorrowInfo> jkmxjh;
    /** 操作类型 */
    private String czlx;

    /** 需要支付的金额 */
    private String xyzfje;

    public String getXyzfje() {
        return xyzfje;
    }

    public void setXyzfje(String xyzfje) {
        this.xyzfje = xyzfje;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public String getBxdh() {
        return bxdh;
    }
    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }
    public String getBxdbt() {
        return bxdbt;
    }
    public void setBxdbt(String bxdbt) {
        this.bxdbt = bxdbt;
    }
    public String getBxfy() {
        return bxfy;
    }
    public void setBxfy(String bxfy) {
        this.bxfy = bxfy;
    }
    public AddReimburseShdmPersonInfo getBxrdx() {
        return bxrdx;
    }

    public void setBxrdx(AddReimburseShdmPersonInfo bxrdx) {
        this.bxrdx = bxrdx;
    }

    public AddReimburseShdmAccountInfo getZhxxdx() {
        return zhxxdx;
    }

    public void setZhxxdx(AddReimburseShdmAccountInfo zhxxdx) {
        this.zhxxdx = zhxxdx;
    }

    public ArrayList<TravelAndApprovalReimburseDetailinfosShdm> getBxmxjh() {
        return bxmxjh;
    }

    public void setBxmxjh(ArrayList<TravelAndApprovalReimburseDetailinfosShdm> bxmxjh) {
        this.bxmxjh = bxmxjh;
    }

    public ArrayList<AddReimburseShdmBorrowInfo> getJkmxjh() {
        return jkmxjh;
    }

    public void setJkmxjh(ArrayList<AddReimburseShdmBorrowInfo> jkmxjh) {
        this.jkmxjh = jkmxjh;
    }

    @Override
    public String toXML() {
        XStream xStream=new XStream();
        // Entries of bxmxjh are written as bxmxdx elements, and entries of jkmxjh as jkmxdx
        // elements.
        xStream.alias("bxmxdx", TravelAndApprovalReimburseDetailinfosShdm.class);
        // The travel, allowance, allowance-detail and attachment classes are not field types here;
        // their aliases take effect for any instances found deeper in the object graph, such as
        // inside detail entries.
        xStream.alias("xcdx", AddReimburseShdmTravelInfo.class);
        xStream.alias("bzxxdx", AddReimburseShdmAllowanceInfo.class);
        xStream.alias("bzdx", AddReimburseShdmAllowanceDetailsInfo.class);

        xStream.alias("fjdx", AddReimburseShdmAttachmentInfo.class);

        xStream.alias("jkmxdx", AddReimburseShdmBorrowInfo.class);
        // Without this alias, the root element would carry the fully qualified class name instead
        // of request.
        xStream.alias("request", TravelAndApprovalAddReimburseShdmRequest.class);
        return xStream.toXML(this);
    }
}
