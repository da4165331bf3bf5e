/*
 * Sends a list of FlightPriceRequest items as XML built by XStream, under a root element named
 * request.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.commonentity.FlightPriceRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 *查询标准价请求类
 *
 */
public class FlightB2CQueryStandPriceRequest extends BaseRequest{

	/**
	 * The field name flgihts becomes the list's element name in the XML, so renaming the field
	 * changes the output. Each item inside it is named flgiht by the alias in toXML.
	 */
	private List<FlightPriceRequest> flgihts;
	public List<FlightPriceRequest> getFlgihts() {
		return flgihts;
	}
	public void setFlgihts(List<FlightPriceRequest> flgihts) {
		this.flgihts = flgihts;
	}
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());// 根节点名称
		xStream.alias("flgiht", FlightPriceRequest.class);// 航班节点名称
		return xStream.toXML(this);
	}
	
}
