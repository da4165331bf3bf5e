/*
 * Holds the header data of a new reimbursement and its head and detail lists, and turns itself
 * into XML with XStream in toXML. Callers fill it through the setters and then call toXML. Each
 * field is written as an element named after the field. The aliases give list items, any nested
 * invoice or approval entries, and the root element short tags.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 报销单新增请求
 */
public class TravelAndApprovalAddReimburseRequest extends BaseRequest {

    /**
     * Field names double as XML element names in toXML, and fields left null are omitted from the
     * output.
     */
    private String bxlx;//报销类型
    private String bxlxmc;//报销类型名称
    private String bmbh;//部门编号
    /**
     * 操作类型
     */
    private String czlx;

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public String getBxlxmc() {
        return bxlxmc;
    }

    public void setBxlxmc(String bxlxmc) {
        this.bxlxmc = bxlxmc;
    }

    public String getBmbh() {
        return bmbh;
    }

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }

    public String getClsx() {
        return clsx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    /**
     * Declared after its accessors; the position of a field in the source has no effect on how the
     * accessors behave.
     */
    private String clsx;//处理顺序

    public String getBxdh() {
        return bxdh;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    private String bxdh;//报销单号
    private String zfy;//总费用
    private String sqbxzje;//申报报销总金额
    private String yjzje;//应交总金额

    public String getZfy() {
        return zfy;
    }

    public void setZfy(String zfy) {
        this.zfy = zfy;
    }

    public String getSqbxzje() {
        return sqbxzje;
    }

    public void setSqbxzje(String sqbxzje) {
        this.sqbxzje = sqbxzje;
    }

    public String getYjzje() {
        return yjzje;
    }

    public void setYjzje(String yjzje) {
        this.yjzje = yjzje;
    }

    //报销表头集合
    private List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh;

    /**
     * Each entry in this list is written as a bxmxdx element, through the alias set in toXML.
     */
    private List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh;

    public List<TravelAndApprovalReimburseDeatilHeadinfos> getBxbtjh() {
        return bxbtjh;
    }

    public void setBxbtjh(List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh) {
        this.bxbtjh = bxbtjh;
    }

    public List<TravelAndApprovalReimburseDetailBodyinfos> getBxmxjh() {
        return bxmxjh;
    }

    public void setBxmxjh(List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh) {
        this.bxmxjh = bxmxjh;
    }

    @Override
    public String toXML() {
        // A fresh XStream per call keeps the aliases local to this call.
        XStream xStream = new XStream();
        xStream.alias("bxbtdx", TravelAndApprovalReimburseDeatilHeadinfos.class);
        xStream.alias("bxmxdx", TravelAndApprovalReimburseDetailBodyinfos.class);
        // Neither TravelAndApprovalAddFpurlinfos nor OrderApprovalInfo is a field type of this
        // class; their aliases take effect for any instances reached deeper in the object graph.
        xStream.alias("bxfpdx", TravelAndApprovalAddFpurlinfos.class);
        xStream.alias("spmxdx", OrderApprovalInfo.class);
        // Without this alias, the root element would carry the fully qualified class name instead
        // of request.
        xStream.alias("request", TravelAndApprovalAddReimburseRequest.class);
        return xStream.toXML(this);
    }

}
