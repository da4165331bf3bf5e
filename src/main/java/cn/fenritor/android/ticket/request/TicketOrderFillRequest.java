/*
 * Collects the data for placing a ticket order: scenery, product, date and count, the
 * TicketHolders list, an optional Distribution and the trip fields. It serializes the whole object
 * to XML in toXML. Callers fill the fields through setters and then call toXML. Each non-null
 * field becomes a child element of the request root, including the fields declared below the
 * method, while null fields are omitted.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.ticket.entity.Distribution;
import cn.fenritor.android.ticket.entity.TicketHolders;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.List;

/**
 * 门票订单填写
 */
public class TicketOrderFillRequest extends BaseRequest{

	//景区id
	private String jqid;
	
	//产品id
	private String cpid;
	
	//履约日期(格式：yyyy-mm-dd)
	private String lyrq;
	
	//门票数量(数字)
	private String mpsl;
	
	//公用商户
	private String gy_shbh;
	
	//取票人集合（数组元素 qprdx）
	private List<TicketHolders> qprjh;

	//出行类型{0：因公，1：因私}
	private String cllx;
	
	//出行事由说明
	private String ccsxsm;
	
	//配送单id
	private String spdh;
	
	//项目名称
	private String xmmc;
	
	//项目编号
	private String xmbd;
	
	//vip特殊备注
	private String vip_tssp;
	
	//vip支持支付
	private String vip_zxzf;
	public String getVip_zxzf() {
		return vip_zxzf;
	}

	public void setVip_zxzf(String vip_zxzf) {
		this.vip_zxzf = vip_zxzf;
	}

	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}

	public String getJqid() {
		return jqid;
	}

	public void setJqid(String jqid) {
		this.jqid = jqid;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getLyrq() {
		return lyrq;
	}

	public void setLyrq(String lyrq) {
		this.lyrq = lyrq;
	}

	public String getMpsl() {
		return mpsl;
	}

	public void setMpsl(String mpsl) {
		this.mpsl = mpsl;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public List<TicketHolders> getQprjh() {
		return qprjh;
	}

	public void setQprjh(List<TicketHolders> qprjh) {
		this.qprjh = qprjh;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getCcsxsm() {
		return ccsxsm;
	}

	public void setCcsxsm(String ccsxsm) {
		this.ccsxsm = ccsxsm;
	}

	@Override
	public String toXML() {
		// The replacer writes each underscore in a field name as a single _ instead of XStream's
		// default doubled __. As a result, gy_shbh, vip_tssp and vip_zxzf appear under exactly
		// those names. A $ would be written as __.
		XStream xStream = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
		// The aliases name the root request and each qprjh item qprdx. The Distribution alias fpdx
		// matches the field of the same name.
		xStream.alias("qprdx", TicketHolders.class);
		xStream.alias("fpdx", Distribution.class);
		xStream.alias("request", TicketOrderFillRequest.class);
		return xStream.toXML(this);
	}
	
	//是否需要邮寄{0 不需要，1 需要}
	private String sfxyfp;
	
	//分配单信息
	private Distribution fpdx;
	
	//出差开始时间
	private String cckssj;
	//出差结束时间
	private String ccjssj;
	//出差申请id
	private String ccid;
	//是否在出差创建
	private String sfzccc;

	public String getSfxyfp() {
		return sfxyfp;
	}

	public void setSfxyfp(String sfxyfp) {
		this.sfxyfp = sfxyfp;
	}

	/**
	 * When this is null, toXML leaves out the fpdx element entirely.
	 */
	public Distribution getFpdx() {
		return fpdx;
	}

	public void setFpdx(Distribution fpdx) {
		this.fpdx = fpdx;
	}

	public String getCckssj() {
		return cckssj;
	}

	public void setCckssj(String cckssj) {
		this.cckssj = cckssj;
	}

	public String getCcjssj() {
		return ccjssj;
	}

	public void setCcjssj(String ccjssj) {
		this.ccjssj = ccjssj;
	}

	public String getCcid() {
		return ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}

	public String getSfzccc() {
		return sfzccc;
	}

	public void setSfzccc(String sfzccc) {
		this.sfzccc = sfzccc;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getXmbd() {
		return xmbd;
	}

	public void setXmbd(String xmbd) {
		this.xmbd = xmbd;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}
	
	

}
