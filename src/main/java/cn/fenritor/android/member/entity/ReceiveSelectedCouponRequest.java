/*
 * Request body for receiving the coupons a user selected, holding yycj, bh, a batch id and the
 * list of coupon lots, and turning itself into XML for sending.
 */
package cn.fenritor.android.member.entity;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 领取所选优惠券接口请求对象
 **/
public class ReceiveSelectedCouponRequest extends BaseRequest {
    private String  yycj;//营运渠道
    private String  bh;//编号
	private String  pcid;//优惠券领券批次号
	private List<CouponLot> kqjh;//可领券集合

    public String getYycj() {
        return yycj;
    }

    public void setYycj(String yycj) {
        this.yycj = yycj;
    }

    public String getBh() {
		return bh;
	}
	public void setBh(String bh) {
		this.bh = bh;
	}
	public String getPcid() {
		return pcid;
	}
	public void setPcid(String pcid) {
		this.pcid = pcid;
	}
	public List<CouponLot> getKqjh() {
		return kqjh;
	}
	public void setKqjh(List<CouponLot> kqjh) {
		this.kqjh = kqjh;
	}
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// Without these aliases XStream writes fully qualified class names; with them the root
		// element is "request" and each list entry is "kqdx".
		xStream.alias("kqdx", CouponLot.class);
		xStream.alias("request", ReceiveSelectedCouponRequest.class);
		return xStream.toXML(this);
	}
}
