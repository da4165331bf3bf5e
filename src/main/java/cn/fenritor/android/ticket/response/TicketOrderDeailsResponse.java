/*
 * Holds the ticket order details a BaseResponse subclass carries, and turns parts of them into the
 * shared order-detail entities the common screens use. Most fields are plain values with getters
 * and setters. Four methods each build a fresh object or list on every call from the current field
 * values: getOrderInfo from ddbh and ddjgjh, formatDistributionInfo from fpdx, getTravelInfos from
 * cllx, qprjh, spdh, ccsxsm and xmmc, and formatPayInfo from syxxjh. Setters should run before
 * these conversions, since nothing is cached and unset fields give null, 0 or empty results.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.entity.PayInfo;
import cn.fenritor.android.ticket.entity.TicketApproveInfo;
import cn.fenritor.android.ticket.entity.TicketDeliveryInfo;

import java.util.ArrayList;

public class TicketOrderDeailsResponse extends BaseResponse {

	private String	cj_datetime;// 创建时间
	private String	lyrq;// 游玩时间
	private String	tp_nftp;// 提前几天预订
	private String	ddbh;// 订单编号
	private String	xmmc;// 行程信息项目名称
	private String	xmbd;// 项目备的
	private String	ccsxsm;// 事项说明
	private String	spdh;// 审批单号
	private String	dddj;// 订单联系人电话
	private int		ktpsl;
	/**
	 * Kept as text; getOrderInfo passes it through FormatUtils.formatPrice before it becomes the
	 * order amount.
	 */
	private String	ddjgjh;// 订单结算价合计
	private String	ddztmc;// 订单状态名称
	private String	ddzt;// 订单状态
	private String	cpmc;// 预订景区名称
	private String	cpid;// 景区产品ID
	private String	jqid;// 门票票种ID
	private String	mpsl;// 月票使用天数
	private String	sfsm;// 是否电子票 1是 0否
	private String	gmxz;// 购买须知类型
	private String	tgsm;// 退改说明
	private String	sfxyzj;
	private String	canPay;// 是否可以支付
	private String	canCancel;// 是否可以取消
	private String	jqmc;// 景区名称
	private int		ytpsl;
	/**
	 * Like jdjd, jdwd and jdpf, this double reads as 0.0 when never set, whereas the String fields
	 * read as null.
	 */
	private double	fwf;// 服务费
	private String	sfzf;// 是否邮寄
	private String	jddz;// 景点地址
	private String	sxflx;// 收现费类型
	private String	sxf;// 收现费
	private String	ryfs;
	private String	kfsj;// 客服时间
	private String	version;// 版本
	/**
	 * Only the exact string "1" makes getTravelInfos return an object; null or any other value
	 * makes it return null.
	 */
	private String	cllx;// 车类型 判断是否有出行人信息
	private String	pj_jqxsj;// 票价景区显示用监控
	private double	jdjd;// 景点经度
	private double	jdwd;// 景点纬度
	private TicketApproveInfo	spdx;//审批单信息
	private String	sfyfp;//是否已分配
	/**
	 * When this is null, formatDistributionInfo returns null instead of an empty distribution
	 * object.
	 */
	private TicketDeliveryInfo	fpdx;//分配信息
	private double	jdpf;//景点评分
	/**
	 * May be null; formatContacts turns both null and an empty list into an empty contact list.
	 */
	private ArrayList<OrderDetailsTicketHolders>	qprjh;// 取票人
	/**
	 * A null list makes formatPayInfo return an empty list rather than null.
	 */
	private ArrayList<PayInfo>	syxxjh;// 收银信息列表

	public int getTpzsl() {
		return tpzsl;
	}

	public void setTpzsl(int tpzsl) {
		this.tpzsl = tpzsl;
	}

	/**
	 * Declared after its accessors; instance fields are visible to every method in the class
	 * regardless of where they appear.
	 */
	private int		tpzsl;

	public String getCj_datetime() {
		return cj_datetime;
	}

	public void setCj_datetime(String cj_datetime) {
		this.cj_datetime = cj_datetime;
	}

	public String getLyrq() {
		return lyrq;
	}

	public void setLyrq(String lyrq) {
		this.lyrq = lyrq;
	}

	public String getTp_nftp() {
		return tp_nftp;
	}

	public void setTp_nftp(String tp_nftp) {
		this.tp_nftp = tp_nftp;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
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

	public String getCcsxsm() {
		return ccsxsm;
	}

	public void setCcsxsm(String ccsxsm) {
		this.ccsxsm = ccsxsm;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}

	public String getDddj() {
		return dddj;
	}

	public void setDddj(String dddj) {
		this.dddj = dddj;
	}

	public int getKtpsl() {
		return ktpsl;
	}

	public void setKtpsl(int ktpsl) {
		this.ktpsl = ktpsl;
	}

	public String getDdjgjh() {
		return ddjgjh;
	}

	public void setDdjgjh(String ddjgjh) {
		this.ddjgjh = ddjgjh;
	}

	public String getDdztmc() {
		return ddztmc;
	}

	public void setDdztmc(String ddztmc) {
		this.ddztmc = ddztmc;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getJqid() {
		return jqid;
	}

	public void setJqid(String jqid) {
		this.jqid = jqid;
	}

	public String getMpsl() {
		return mpsl;
	}

	public void setMpsl(String mpsl) {
		this.mpsl = mpsl;
	}

	public String getSfsm() {
		return sfsm;
	}

	public void setSfsm(String sfsm) {
		this.sfsm = sfsm;
	}

	public String getCanPay() {
		return canPay;
	}

	public void setCanPay(String canPay) {
		this.canPay = canPay;
	}

	public String getCanCancel() {
		return canCancel;
	}

	public void setCanCancel(String canCancel) {
		this.canCancel = canCancel;
	}

	public ArrayList<OrderDetailsTicketHolders> getQprjh() {
		return qprjh;
	}

	public void setQprjh(ArrayList<OrderDetailsTicketHolders> qprjh) {
		this.qprjh = qprjh;
	}

	public String getSfxyzj() {
		return sfxyzj;
	}

	public void setSfxyzj(String sfxyzj) {
		this.sfxyzj = sfxyzj;
	}

	public String getGmxz() {
		return gmxz;
	}

	public void setGmxz(String gmxz) {
		this.gmxz = gmxz;
	}

	public String getTgsm() {
		return tgsm;
	}

	public void setTgsm(String tgsm) {
		this.tgsm = tgsm;
	}

	public String getJqmc() {
		return jqmc;
	}

	public void setJqmc(String jqmc) {
		this.jqmc = jqmc;
	}

	public int getYtpsl() {
		return ytpsl;
	}

	public void setYtpsl(int ytpsl) {
		this.ytpsl = ytpsl;
	}

	public double getFwf() {
		return fwf;
	}

	public void setFwf(double fwf) {
		this.fwf = fwf;
	}

	public String getSfzf() {
		return sfzf;
	}

	public void setSfzf(String sfzf) {
		this.sfzf = sfzf;
	}

	public String getJddz() {
		return jddz;
	}

	public void setJddz(String jddz) {
		this.jddz = jddz;
	}

	public String getSxflx() {
		return sxflx;
	}

	public void setSxflx(String sxflx) {
		this.sxflx = sxflx;
	}

	public String getSxf() {
		return sxf;
	}

	public void setSxf(String sxf) {
		this.sxf = sxf;
	}

	public ArrayList<PayInfo> getSyxxjh() {
		return syxxjh;
	}

	public void setSyxxjh(ArrayList<PayInfo> syxxjh) {
		this.syxxjh = syxxjh;
	}

	public String getRyfs() {
		return ryfs;
	}

	public void setRyfs(String ryfs) {
		this.ryfs = ryfs;
	}

	public String getKfsj() {
		return kfsj;
	}

	public void setKfsj(String kfsj) {
		this.kfsj = kfsj;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getPj_jqxsj() {
		return pj_jqxsj;
	}

	public void setPj_jqxsj(String pj_jqxsj) {
		this.pj_jqxsj = pj_jqxsj;
	}

	public double getJdjd() {
		return jdjd;
	}

	public void setJdjd(double jdjd) {
		this.jdjd = jdjd;
	}

	public double getJdwd() {
		return jdwd;
	}

	public void setJdwd(double jdwd) {
		this.jdwd = jdwd;
	}

	public TicketApproveInfo getSpdx() {
		return spdx;
	}

	public void setSpdx(TicketApproveInfo spdx) {
		this.spdx = spdx;
	}

	public String getSfyfp() {
		return sfyfp;
	}

	public void setSfyfp(String sfyfp) {
		this.sfyfp = sfyfp;
	}

	public TicketDeliveryInfo getFpdx() {
		return fpdx;
	}

	public void setFpdx(TicketDeliveryInfo fpdx) {
		this.fpdx = fpdx;
	}

	public double getJdpf() {
		return jdpf;
	}

	public void setJdpf(double jdpf) {
		this.jdpf = jdpf;
	}
	/**
	 * Builds a new single-element list each call, so callers may modify it without affecting this
	 * response.
	 */
	public ArrayList<OrderInfo> getOrderInfo(){
		ArrayList<OrderInfo>infos=new ArrayList<OrderInfo>();
		OrderInfo info=new OrderInfo();
		info.setDdbh(ddbh);
		// Both codes are fixed literals, so every ticket order sent to payment carries the same
		// product and order-type values whatever the fields hold.
		info.setCpbh("0800");
		info.setDdlx("08001");
		// The amount comes from ddjgjh as FormatUtils.formatPrice returns it, not from fwf or the
		// payment records.
		info.setDdje(FormatUtils.formatPrice(ddjgjh));
		infos.add(info);
		return infos;
	}
	public OrderDetailDistribution formatDistributionInfo(){
		// Stays null when no distribution data is present, so callers must check for null before
		// using the result.
		OrderDetailDistribution info=null;
		if(fpdx!=null){
			info=new OrderDetailDistribution();
			info.setFpmx(fpdx.getFpmx());
			info.setFplx(fpdx.getFplx());
			info.setFptt(fpdx.getFptt());
			// Several source and target names differ (kdgs to kd, psfsmc to psfs, sjrxm to sjr,
			// psf to yjpsf); a new field needs its pair chosen by hand.
			info.setKd(fpdx.getKdgs());
			info.setNsrsbh(fpdx.getNsrsbh());
			info.setPsfs(fpdx.getPsfsmc());
			info.setSjdz(fpdx.getSjdz());
			info.setSjr(fpdx.getSjrxm());
			info.setSjrdh(fpdx.getSjrdh());
			info.setYjpsf(fpdx.getPsf());
		}
		return info;
	}

	public OrderDetailTravel getTravelInfos(){
		OrderDetailTravel info=null;
		// Calling equals on the literal keeps a null cllx from throwing; it simply yields null.
		if("1".equals(this.cllx)){
			info=new OrderDetailTravel();
			// formatContacts never returns null, so datas is at least an empty list whenever the
			// travel object exists.
			info.setDatas(formatContacts(qprjh));
			info.setQysph(spdh);
			info.setClsx(ccsxsm);
			info.setXmmc(xmmc);
		}
		return info;
	}
	/**
	 * Returns a new list with one Contact per holder, in the holders' order, copying the name and
	 * two cost-centre values; null or empty input gives an empty list.
	 */
	private ArrayList<Contact> formatContacts(ArrayList<OrderDetailsTicketHolders> lkxxjh){
		ArrayList<Contact>contacs=new ArrayList<Contact>();
		if(lkxxjh!=null&&!lkxxjh.isEmpty()){
			for(OrderDetailsTicketHolders info:lkxxjh){
				Contact contact=new Contact();
				contact.setName(info.getYkxm());
				contact.setCct(info.getCbzxbh());
				contact.setCmc(info.getCbzxmc());
				contacs.add(contact);
			}
		}
		return contacs;
	}
	/**
	 * Maps each payment record, in list order, to one common pay-info entry carrying account,
	 * amount, time and method.
	 */
	public ArrayList<CommonOrderDetailPayInfo> formatPayInfo() {
		ArrayList<CommonOrderDetailPayInfo>pays=new ArrayList<CommonOrderDetailPayInfo>();
		// Returning the empty list here lets callers iterate without a null check.
		if(syxxjh==null){
			return pays;
		}
		for(PayInfo item:syxxjh){
			CommonOrderDetailPayInfo info=new CommonOrderDetailPayInfo();
			info.setPayAccount(item.getZfzh());
			// String.valueOf turns the amount into text because the target setter takes a String.
			info.setPayPrice(String.valueOf(item.getZfje()));
			info.setPayTime(item.getZfsj());
			info.setPayWay(item.getZffs());
			pays.add(info);
		}
		return pays;
	}

}
