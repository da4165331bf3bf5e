/*
 * Request whose fields are written out as XML by toXML through XStream. It holds twenty fields:
 * mostly Strings, plus ckjh, a list of TrainApplyEndorsePassenger, and bxjh, a list of
 * TrainCreatOrderInsuranceInfo. The accessors store and return the same references. Fields
 * inherited from BaseRequest are serialized along with these.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class TrainApplyEndorseRequest extends BaseRequest{
	private String ddbh;
	private String cch;
	private String cfrq;
	private String cfsj;
	private String ddsj;
	private String ddrq;
	private String ddzd;
	private String zwlx;
	private String gqyy;
	private String cfzd;
	private String ph;
	private String sfbg;
	private String bycard;
	private ArrayList<TrainApplyEndorsePassenger> ckjh;//乘客信息集合
	private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;//保险信息集合
	private String wbyybh;//外部原因编码
	private String vip_tssp;
	private String wbyysm;//外部原因说明
	private String version;
	private String zxxz;
	
	public String getVip_tssp() {
		return vip_tssp;
	}
	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}
	public String getBycard() {
		return bycard;
	}
	public void setBycard(String bycard) {
		this.bycard = bycard;
	}
	public String getZxxz() {
		return zxxz;
	}
	public void setZxxz(String zxxz) {
		this.zxxz = zxxz;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdrq() {
		return ddrq;
	}
	public void setDdrq(String ddrq) {
		this.ddrq = ddrq;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getZwlx() {
		return zwlx;
	}
	public void setZwlx(String zwlx) {
		this.zwlx = zwlx;
	}
	public String getGqyy() {
		return gqyy;
	}
	public void setGqyy(String gqyy) {
		this.gqyy = gqyy;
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
	public ArrayList<TrainCreatOrderInsuranceInfo> getBxjh() {
		return bxjh;
	}
	public void setBxjh(ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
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
	public ArrayList<TrainApplyEndorsePassenger> getCkjh() {
		return ckjh;
	}
	public void setCkjh(ArrayList<TrainApplyEndorsePassenger> ckjh) {
		this.ckjh = ckjh;
	}
	public String getPh() {
		return ph;
	}
	public void setPh(String ph) {
		this.ph = ph;
	}
	public String getSfbg() {
		return sfbg;
	}
	public void setSfbg(String sfbg) {
		this.sfbg = sfbg;
	}
	
	/**
	 * Overrides the BaseRequest method. A new XStream is built on each call, so these aliases
	 * apply only to this output. By XStream's default, null fields are left out, and field names
	 * such as ddbh or cch become element names unchanged, so renaming a field changes the XML
	 * produced.
	 */
	@Override
	public String toXML(){
		XStream xStream = new XStream();
		// The aliases make list entries read "bxdx" and "ckdx" instead of fully qualified class
		// names.
		xStream.alias("bxdx", TrainCreatOrderInsuranceInfo.class);
		xStream.alias("ckdx", TrainApplyEndorsePassenger.class);
		// Without this alias the root element would be the fully qualified class name.
		xStream.alias("request", TrainApplyEndorseRequest.class);
		return xStream.toXML(this);
	}
}
