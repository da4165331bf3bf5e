/*
 * Builds a ticket-refund application for one order and turns it into XML. Callers fill the fields
 * through the setters, then toXML writes them under a root element named request. Entries in the
 * two lists use the short names phdx and sqfjdx. The single delivery object psdx is written under
 * its own field name.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightApplyTicketFjxx;
import cn.fenritor.android.flight.entity.FlightApplyTicketPsxx;
import cn.fenritor.android.flight.entity.commonentity.FlightApplyTicketRefundInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 
 * @ClassName:FlightApplyTicketRefundRequest
 * @Description:申请退票
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightApplyTicketRefundRequest extends BaseRequest {
	private String ddbh;// 订单编号
	private String sfzytf;// 是否自愿退票
	private String tpyybh;// 退票原因编号
	private String tpyxsm;// 退票原因说明
	private List<FlightApplyTicketRefundInfo> phjh;// 票号集合
	private FlightApplyTicketPsxx psdx;// 配送信息
	private List<FlightApplyTicketFjxx> sqfjjh;// 申请附件集合
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getSfzytf() {
		return sfzytf;
	}
	public void setSfzytf(String sfzytf) {
		this.sfzytf = sfzytf;
	}
	public String getTpyybh() {
		return tpyybh;
	}
	public void setTpyybh(String tpyybh) {
		this.tpyybh = tpyybh;
	}
	public String getTpyxsm() {
		return tpyxsm;
	}
	public void setTpyxsm(String tpyxsm) {
		this.tpyxsm = tpyxsm;
	}
	public List<FlightApplyTicketRefundInfo> getPhjh() {
		return phjh;
	}
	public void setPhjh(List<FlightApplyTicketRefundInfo> phjh) {
		this.phjh = phjh;
	}
	public FlightApplyTicketPsxx getPsdx() {
		return psdx;
	}
	public void setPsdx(FlightApplyTicketPsxx psdx) {
		this.psdx = psdx;
	}
	public List<FlightApplyTicketFjxx> getSqfjjh() {
		return sqfjjh;
	}
	public void setSqfjjh(List<FlightApplyTicketFjxx> sqfjjh) {
		this.sqfjjh = sqfjjh;
	}
	@Override
	public String toXML() {
		// Each call builds and configures a new XStream, so no serializer state is shared between
		// calls or between request objects.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		// Without these aliases each list entry would be written under its fully qualified class
		// name. XStream skips null fields, so an unset phjh or sqfjjh gives no element at all,
		// while an empty list gives an empty element.
		xStream.alias("phdx", FlightApplyTicketRefundInfo.class);
		xStream.alias("sqfjdx", FlightApplyTicketFjxx.class);
		return xStream.toXML(this);
	}
}
