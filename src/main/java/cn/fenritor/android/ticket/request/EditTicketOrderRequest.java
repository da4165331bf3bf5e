/*
 * Gathers the fields of a ticket order edit request, including a list of
 * OrderDetailsTicketHolders, through plain setters, and overrides toXML from BaseRequest to
 * serialize itself with XStream.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class EditTicketOrderRequest extends BaseRequest{

	//订单编号
	private String ddbh;
	
	//退票数量
	private String tpsl;
	
	//申请原因
	private String tpyy;
	
	//退票对象
	private ArrayList<OrderDetailsTicketHolders> tpjh;
	
	//版本号
	private String version;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getTpsl() {
		return tpsl;
	}

	public void setTpsl(String tpsl) {
		this.tpsl = tpsl;
	}

	public String getTpyy() {
		return tpyy;
	}

	public void setTpyy(String tpyy) {
		this.tpyy = tpyy;
	}

	public ArrayList<OrderDetailsTicketHolders> getTpjh() {
		return tpjh;
	}

	public void setTpjh(ArrayList<OrderDetailsTicketHolders> tpjh) {
		this.tpjh = tpjh;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	@Override
	public String toXML() {
		// A new XStream is built on every call.
		XStream xStream = new XStream();
		// The aliases replace class names as element names: the root becomes request and each
		// element of tpjh becomes tpdx. Null fields are left out of the output.
		xStream.alias("request", EditTicketOrderRequest.class);
		xStream.alias("tpdx", OrderDetailsTicketHolders.class);
		return xStream.toXML(this);
	}
}
