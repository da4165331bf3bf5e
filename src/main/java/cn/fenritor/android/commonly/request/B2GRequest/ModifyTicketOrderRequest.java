/*
 * Request bean wrapping a list of ModifyTicketOrderInfo, orderInfos, and writing it with XStream.
 * The root is named request and each list item is named orderInfo.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.b2gentity.ModifyTicketOrderInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class ModifyTicketOrderRequest extends BaseRequest {
	
	private List<ModifyTicketOrderInfo> orderInfos;

	public List<ModifyTicketOrderInfo> getOrderInfos() {
		return orderInfos;
	}

	public void setOrderInfos(List<ModifyTicketOrderInfo> orderInfos) {
		this.orderInfos = orderInfos;
	}
	/**
	 * A new XStream with these two aliases is built on every call to toXML.
	 */
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("orderInfo", ModifyTicketOrderInfo.class);
		return xStream.toXML(this);
	}
}
