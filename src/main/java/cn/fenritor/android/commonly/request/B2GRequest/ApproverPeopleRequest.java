/*
 * Request bean carrying one list of ApproverPeopleOrderInfo, ddxxjh. Its toXML writes the object
 * with XStream under a request root and names each list entry ddxx.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.ApproverPeopleOrderInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class ApproverPeopleRequest extends BaseRequest {
	private List<ApproverPeopleOrderInfo> ddxxjh;

	public List<ApproverPeopleOrderInfo> getDdxxjh() {
		return ddxxjh;
	}

	public void setDdxxjh(List<ApproverPeopleOrderInfo> ddxxjh) {
		this.ddxxjh = ddxxjh;
	}
	/**
	 * The aliases live on a new XStream built in each call, so this mapping stays local to this
	 * method.
	 */
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("request", this.getClass());
		xstream.alias("ddxx", ApproverPeopleOrderInfo.class);
		return xstream.toXML(this);
	}

}
