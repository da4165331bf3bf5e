/*
 * Builds a summary-creation request from a date range and a list of debit entries. It overrides
 * toXML so the XStream output uses short element names for this class and for each list item.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.member.entity.MemberCentDebetListinfos;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.List;

/**生成汇总单
 * */
public class MemberCentCeateSumaryRequest extends BaseRequest{
	private String ksrq;			//	|String|N|20|开始日期
	private String jsrq;			//	|String|N|20|结束日期
	private List<MemberCentDebetListinfos> qkdjh;	//	|String|N|1000|请款单号 | 非空|

	
	
	public String getKsrq() {
		return ksrq;
	}
	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}
	public String getJsrq() {
		return jsrq;
	}
	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}
	public List<MemberCentDebetListinfos> getQkdjh() {
		return qkdjh;
	}
	public void setQkdjh(List<MemberCentDebetListinfos> qkdjh) {
		this.qkdjh = qkdjh;
	}

	@Override
	public String toXML() {
		// With this replacer, underscores in names are written as one underscore instead of
		// XStream's default doubled form, and a dollar sign is written as two underscores.
		XStream xStream = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
		xStream.alias("request", MemberCentCeateSumaryRequest.class);
		// Each list entry is written as a qkddx element inside the qkdjh element.
		xStream.alias("qkddx", MemberCentDebetListinfos.class);
		return xStream.toXML(this);
	}
}
