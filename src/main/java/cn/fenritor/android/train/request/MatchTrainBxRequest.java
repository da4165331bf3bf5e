/*
 * Request bean with product type, business type, departure time and a list of ticket prices, sent
 * as XML through XStream.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class MatchTrainBxRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String cllx;// 产品类型
    private String ywlx;// 业务类型
    private String cfsj;// 出发时间
    /**
     * Each entry is written as a "pjdx" element in toXML.
     */
    private ArrayList<TrainTicketPriceInfo> pjjh;// 票价集合

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public ArrayList<TrainTicketPriceInfo> getPjjh() {
        return pjjh;
    }

    public void setPjjh(ArrayList<TrainTicketPriceInfo> pjjh) {
        this.pjjh = pjjh;
    }

    /**
     * Builds a fresh XStream on each call. The root is named "request" and price entries "pjdx";
     * no replacer is set, so underscores in field names would be doubled.
     */
    @Override
    public String toXML() {
        XStream xStream = new XStream();
        xStream.alias("pjdx", TrainTicketPriceInfo.class);
        xStream.alias("request", MatchTrainBxRequest.class);
        return xStream.toXML(this);
    }
}
