/*
 * Request carrying a list of passenger ticket entries (cxrjh) and a ywcs string, sent as XML
 * through XStream.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderdTrainTicket;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class AgainStanderdTrainTicketRequest extends BaseRequest{
	private ArrayList<AgainStanderdTrainTicket> cxrjh;
	private String ywcs;
	public ArrayList<AgainStanderdTrainTicket> getCxrjh() {
		return cxrjh;
	}
	public void setCxrjh(ArrayList<AgainStanderdTrainTicket> cxrjh) {
		this.cxrjh = cxrjh;
	}
	public String getYwcs() {
		return ywcs;
	}
	public void setYwcs(String ywcs) {
		this.ywcs = ywcs;
	}
	/**
	 * The root element is named "request" and each list item "cxrdx" instead of their full class
	 * names. A new XStream is built on every call.
	 */
	@Override
	public String toXML() {
		     XStream xStream = new XStream();
		     xStream.alias("request", AgainStanderdTrainTicketRequest.class);
		     xStream.alias("cxrdx", AgainStanderdTrainTicket.class);
		     return xStream.toXML(this);
	}
}
