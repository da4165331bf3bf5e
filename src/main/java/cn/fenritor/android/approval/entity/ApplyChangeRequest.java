/*
 * Change request whose fields toXML writes out with XStream under a request root, with the
 * passenger list written as repeated cxrdx elements of ChangePersonData. It extends BaseRequest
 * and overrides its toXML; the other members only store and return strings and the list.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.ArrayList;

/**
 * 申请改签
 * 
 */
public class ApplyChangeRequest extends BaseRequest{
	private String czlx;//操作类型
	private String bgid;//变更单ID
	private String sqdh;//申请单ID
	
	private String bgsx;//变更事项
	private String bgsm;//变更说明
	private String yqsj;//延期时间
	private String fyys;//费用预算
	private String ddcity;//订单当地城市
	private String ddcityname;//订单当地城市名称
	/**
	 * toXML writes each element as a cxrdx element; if the list is null it is left out of the XML,
	 * because XStream skips null fields.
	 */
	private ArrayList<ChangePersonData> cxrjh;//乘客详细集合
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getBgid() {
		return bgid;
	}
	public void setBgid(String bgid) {
		this.bgid = bgid;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	public String getBgsx() {
		return bgsx;
	}
	public void setBgsx(String bgsx) {
		this.bgsx = bgsx;
	}
	public String getYqsj() {
		return yqsj;
	}
	public void setYqsj(String yqsj) {
		this.yqsj = yqsj;
	}
	public String getFyys() {
		return fyys;
	}
	public void setFyys(String fyys) {
		this.fyys = fyys;
	}
	public String getDdcity() {
		return ddcity;
	}
	public void setDdcity(String ddcity) {
		this.ddcity = ddcity;
	}
	public String getDdcityname() {
		return ddcityname;
	}
	public void setDdcityname(String ddcityname) {
		this.ddcityname = ddcityname;
	}
	public ArrayList<ChangePersonData> getCxrjh() {
		return cxrjh;
	}
	public void setCxrjh(ArrayList<ChangePersonData> cxrjh) {
		this.cxrjh = cxrjh;
	}
	public String getBgsm() {
		return bgsm;
	}
	public void setBgsm(String bgsm) {
		this.bgsm = bgsm;
	}
	@Override
	public String toXML() {
		// A new XStream is built on each call; the replacer writes underscores in names as a
		// single underscore instead of XStream's default double one.
		XStream xStream = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
		// The aliases must be registered before toXML runs; without them XStream names the root
		// and list items by their fully qualified class names.
		xStream.alias("cxrdx", ChangePersonData.class);
		xStream.alias("request", ApplyChangeRequest.class);
		return xStream.toXML(this);
	}
	
}
