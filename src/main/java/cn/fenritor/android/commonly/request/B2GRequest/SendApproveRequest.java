/*
 * Request bean holding a list of SendApproveInfo that toXML writes with XStream. It uses request
 * as the root and ssdx for each list item.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.SendApproveInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class SendApproveRequest extends BaseRequest {
	private List<SendApproveInfo> ssxxjh;

	public List<SendApproveInfo> getSsxxjh() {
		return ssxxjh;
	}

	public void setSsxxjh(List<SendApproveInfo> ssxxjh) {
		this.ssxxjh = ssxxjh;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("ssdx", SendApproveInfo.class);
		// The sprdx alias applies to any SendApproveRequestPeopleInfo met while walking the object
		// graph, because this class holds none directly.
		xStream.alias("sprdx", SendApproveRequestPeopleInfo.class);
		return xStream.toXML(this);
	}
}
