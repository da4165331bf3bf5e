/*
 * Holds an order-detail reply on top of BaseResponse, mostly as string fields (counts and amounts
 * included), plus nested objects and lists typed from the ticket, travel and commonly packages.
 * Besides the plain accessors, three helper methods convert parts of this state into types from
 * the commonly package: the fpdx object into one distribution record, the tkxxjh list into
 * pay-info rows, and the cllx code into an optional travel record. These helpers read the fields
 * as they currently stand and build new objects on every call, so call them after the reply has
 * been filled.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.entity.RefundInfo;
import cn.fenritor.android.ticket.entity.TicketApproveInfo;
import cn.fenritor.android.ticket.entity.TicketDeliveryInfo;
import cn.fenritor.android.travel.entity.TravelInfo;

import java.util.ArrayList;

public class EditTicketResponse extends BaseResponse {
	private String tpdh;// String 否 汇总订单号
	private String ddbh;// String 否 订单编号
	private String sfxyzj;// String 否 是否需要证件（0-否；1-是）
	private ArrayList<OrderDetailsTicketHolders> qprjh;// array object 否 取票人集合
	private String cllx;// String 否 车辆类型
	private String lyqr;// String 定单类型 0/1->用于页面的展示控制
	private ArrayList<RefundInfo> tkxxjh;// array object 否 退款信息集合
	private String tpsxf;// String 否 退票手续费
	private String gmxz;// String 否 购买须知
	private String tgsm;// String 否 退改说明
	private TravelInfo clxx;//否 车辆信息
	private String ddzt;// String 否 订单状态(同订单确认页ddzt)
	private String ddztmc;// String 否 订单状态名称
	private String tkzt;// String 否 订单状态描述
	private String sfytk;// String 否 是否有退款信息 String
	private String sqrq;
	private String spzt;
	private String sfxysp;
	private String spztmc;
	/**
	 * Unlike the other scalar fields this is a primitive double, so when it is never set it reads
	 * 0.0 rather than null.
	 */
	private double fwf;
	private TicketDeliveryInfo fpdx;
	private TicketApproveInfo spdx;// object 否 审批对象
	private String cpmc;
	private String cpid;
	private String jqid;
	private String tpsl;//	String	否	退票数量
	private String sfsm;//	String	否	是否送门,1送门票，0 寄门票
	private String ytje;//	String	否	预退金额
	private String tkztmc;//	String	否	退款状态名称
	private String dddj;//	String 否 订单的等级
	private String ryfs;//	String 否 P邮件 O 离线
	
	
	
	public String getTkztmc() {
		return tkztmc;
	}
	public void setTkztmc(String tkztmc) {
		this.tkztmc = tkztmc;
	}
	public String getSqrq() {
		return sqrq;
	}
	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}
	public String getSfytk() {
		return sfytk;
	}
	public void setSfytk(String sfytk) {
		this.sfytk = sfytk;
	}
	public String getLyqr() {
		return lyqr;
	}
	public void setLyqr(String lyqr) {
		this.lyqr = lyqr;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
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
	public String getTkzt() {
		return tkzt;
	}
	public void setTkzt(String tkzt) {
		this.tkzt = tkzt;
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
	public String getTpsl() {
		return tpsl;
	}
	public void setTpsl(String tpsl) {
		this.tpsl = tpsl;
	}
	public String getSfsm() {
		return sfsm;
	}
	public void setSfsm(String sfsm) {
		this.sfsm = sfsm;
	}
	public ArrayList<OrderDetailsTicketHolders> getQprjh() {
		return qprjh;
	}
	public void setQprjh(ArrayList<OrderDetailsTicketHolders> qprjh) {
		this.qprjh = qprjh;
	}
	public ArrayList<RefundInfo> getTkxxjh() {
		return tkxxjh;
	}
	public void setTkxxjh(ArrayList<RefundInfo> tkxxjh) {
		this.tkxxjh = tkxxjh;
	}
	public String getYtje() {
		return ytje;
	}
	public void setYtje(String ytje) {
		this.ytje = ytje;
	}
	public String getTpsxf() {
		return tpsxf;
	}
	public void setTpsxf(String tpsxf) {
		this.tpsxf = tpsxf;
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
	public String getDddj() {
		return dddj;
	}
	public void setDddj(String dddj) {
		this.dddj = dddj;
	}
	public String getRyfs() {
		return ryfs;
	}
	public void setRyfs(String ryfs) {
		this.ryfs = ryfs;
	}
	public String getSfxyzj() {
		return sfxyzj;
	}
	public void setSfxyzj(String sfxyzj) {
		this.sfxyzj = sfxyzj;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public TravelInfo getClxx() {
		return clxx;
	}
	public void setClxx(TravelInfo clxx) {
		this.clxx = clxx;
	}
	public String getSfxysp() {
		return sfxysp;
	}
	public void setSfxysp(String sfxysp) {
		this.sfxysp = sfxysp;
	}
	public String getSpztmc() {
		return spztmc;
	}
	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}
	public double getFwf() {
		return fwf;
	}
	public void setFwf(double fwf) {
		this.fwf = fwf;
	}
	public TicketDeliveryInfo getFpdx() {
		return fpdx;
	}
	public void setFpdx(TicketDeliveryInfo fpdx) {
		this.fpdx = fpdx;
	}
	public TicketApproveInfo getSpdx() {
		return spdx;
	}
	public void setSpdx(TicketApproveInfo spdx) {
		this.spdx = spdx;
	}
	public String getTpdh() {
		return tpdh;
	}
	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}
	/**
	 * Builds an OrderDetailDistribution by copying ten values from fpdx. Several are copied under
	 * different names: kdgs to kd, psfsmc to psfs, sjrxm to sjr, and psf to yjpsf. When fpdx is
	 * null it returns null instead of an empty object, so callers must null-check the result.
	 */
	public OrderDetailDistribution formatDistributionInfo(){
		OrderDetailDistribution distribution=new OrderDetailDistribution();
		if(fpdx!=null){
		distribution.setFpmx(fpdx.getFpmx());
		distribution.setFplx(fpdx.getFplx());
		distribution.setFptt(fpdx.getFptt());
		distribution.setKd(fpdx.getKdgs());
		distribution.setNsrsbh(fpdx.getNsrsbh());
		distribution.setPsfs(fpdx.getPsfsmc());
		distribution.setSjdz(fpdx.getSjdz());
		distribution.setSjr(fpdx.getSjrxm());
		distribution.setSjrdh(fpdx.getSjrdh());
		distribution.setYjpsf(fpdx.getPsf());
		}else{
			// The new object is dropped here, so a missing fpdx is reported as null rather than as
			// a distribution with unset fields.
			distribution=null;
		}
		return distribution;
	}
	/**
	 * Maps each tkxxjh entry, in list order, to one CommonOrderDetailPayInfo, using tkfs as the
	 * pay way, tpje as the price and tksj as the time. For example, two refund entries yield a
	 * two-element list. An empty tkxxjh gives an empty list. A null tkxxjh makes the for-each loop
	 * throw NullPointerException, so call this only after the field has been set.
	 */
	public ArrayList<CommonOrderDetailPayInfo> formatRefundInfo(){
		ArrayList<CommonOrderDetailPayInfo> refundInfo=new ArrayList<CommonOrderDetailPayInfo>();
		for (RefundInfo info:tkxxjh) {
			CommonOrderDetailPayInfo payInfo=new CommonOrderDetailPayInfo();
			payInfo.setPayWay(info.getTkfs());
			payInfo.setPayPrice(info.getTpje());
			payInfo.setPayTime(info.getTksj());
			refundInfo.add(payInfo);
		}
		return refundInfo;
	}
/**
 * Returns a new OrderDetailTravel only when cllx is exactly the string "1", and null for any other
 * value. Nothing on the returned object is filled here. Because equals is called on the literal, a
 * null cllx yields null instead of throwing.
 */
public OrderDetailTravel getTravelInfos(){
	OrderDetailTravel travel=null;
	if("1".equals(cllx)){
		travel=new OrderDetailTravel();
		
	}
	return travel;
	}
}
