/*
 * Order-creation request bean. It holds trip, contact, project, exception-reason and ticket-pickup
 * strings plus the passenger list (ckjh) and the insurance list (bxjh). toXML is its only logic
 * and turns the whole bean into one XML document with short element names.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCreatOrderInsuranceInfo;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.ArrayList;
import java.util.List;

public class AutoOrderServiceRequest extends BaseRequest{
	private String cllx; //出行理由
	private String clsx; //车辆属性
	
	public String getBycard() {
		return bycard;
	}
	public void setBycard(String bycard) {
		this.bycard = bycard;
	}
	public String getVip_tssp() {
		return vip_tssp;
	}
	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}
	public String getClsx() {
		return clsx;
	}
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getCcsqdh() {
		return ccsqdh;
	}
	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}
	public String getWbyybh() {
		return wbyybh;
	}
	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}
	public String getWbyysm() {
		return wbyysm;
	}
	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}
	public String getXmdh() {
		return xmdh;
	}
	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getSfwz() {
		return sfwz;
	}
	public void setSfwz(String sfwz) {
		this.sfwz = sfwz;
	}
	public String getQpcfrq() {
		return qpcfrq;
	}
	public void setQpcfrq(String qpcfrq) {
		this.qpcfrq = qpcfrq;
	}
	public String getQpcch() {
		return qpcch;
	}
	public void setQpcch(String qpcch) {
		this.qpcch = qpcch;
	}
	public String getQpzwlx() {
		return qpzwlx;
	}
	public void setQpzwlx(String qpzwlx) {
		this.qpzwlx = qpzwlx;
	}
	public String getQpfs() {
		return qpfs;
	}
	public void setQpfs(String qpfs) {
		this.qpfs = qpfs;
	}
	public String getYxfs() {
		return yxfs;
	}
	public void setYxfs(String yxfs) {
		this.yxfs = yxfs;
	}
	public String getCfzd() {
		return cfzd;
	}
	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}
	public String getDdzd() {
		return ddzd;
	}
	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}
  
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxsj() {
		return lxsj;
	}
	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
	public String getLxyx() {
		return lxyx;
	}
	public void setLxyx(String lxyx) {
		this.lxyx = lxyx;
	}
	public List<TrainCkdx> getCkjh() {
		return ckjh;
	}
	public void setCkjh(List<TrainCkdx> ckjh) {
		this.ckjh = ckjh;
	}
	public ArrayList<TrainCreatOrderInsuranceInfo> getBxjh() {
		return bxjh;
	}
	public void setBxjh(ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}
	private String ccsqdh;//城市申请单号
	private String wbyybh;//违背原因编号
	private String wbyysm;//违背原因说明
	private String xmdh;//项目代号
	private String xmmc;//项目名称
	private String sfwz;//是否往返
	private String qpcfrq;//去票出发日期(回程|联程)用
	private String qpcch;//去票车次(回程|联程)用
	private String qpzwlx;//去票座位类型(回程|联程)用
	private String qpfs;//取票方式
	private String yxfs;//余信方式
	private String cfzd;//出发站点
	private String ddzd;//到达站点	
	private String lxr;//联系人	
	private String lxsj;//联系手机	
	private String lxyx;//联系邮箱	
	/**
	 * Passenger list. Each element is written as a "ckdx" element in toXML.
	 */
	private List<TrainCkdx> ckjh;		
	/**
	 * Each insurance entry is written as a "bxdx" element in toXML.
	 */
	private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;//保险集合	
	private String bycard;//乘客是否携带备用证件
	/**
	 * The underscore in this field name is kept as-is in the XML because of the replacer set in
	 * toXML.
	 */
	private String vip_tssp;//vip是否特殊舍品
	
	/**
	 * XmlFriendlyReplacer("__", "_") writes a '$' in a field name as "__" and an underscore as a
	 * single "_". vip_tssp therefore becomes the element vip_tssp, whereas XStream's default would
	 * double it to vip__tssp.
	 */
	@Override
	public String toXML() {
		  XStream xStream = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
		  xStream.alias("ckdx", TrainCkdx.class);
		  xStream.alias("bxdx", TrainCreatOrderInsuranceInfo.class);
		  xStream.alias("request", AutoOrderServiceRequest.class);
		  return xStream.toXML(this);
	}

}
