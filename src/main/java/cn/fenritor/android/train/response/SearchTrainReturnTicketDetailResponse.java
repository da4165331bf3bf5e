/*
 * Holds the detail of a ticket refund order: order, refund, multi-ticket price, contact, train and
 * travel-policy parts, plus insurance and passenger lists. Its format methods build view objects
 * from these fields without changing them. formatTrainTravelInfo bundles travel data with the
 * passengers produced by formatContact, and formatCcdxData builds a train summary from ccxx.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.ReturnOrderInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPriceDetailsInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainApprovalInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainLinkMan;
import cn.fenritor.android.train.entity.b2bentity.TrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;

import java.util.ArrayList;

public class SearchTrainReturnTicketDetailResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private ReturnOrderInfo ddxx;//订单信息
	private ReturnPriceInfo tkxx;//退款信息
	private ReturnPriceDetailsInfo jgxx;//查询车票退款多票价格信息
	private ArrayList<TrainInsuranceInfo> bxjh;// 保险集合
	private TrainLinkMan lxrxx;//联系人信息
	private TrainNumberInfo ccxx;//车次信息
	private ArrayList<ReturnPassengerInfo> ckjh;//乘客集合
	private TrainTravelInfo clxx;//差旅信息
	private TrainApprovalInfo spxx;//审批信息
	
	public ReturnOrderInfo getDdxx() {
		return ddxx;
	}
	public void setDdxx(ReturnOrderInfo ddxx) {
		this.ddxx = ddxx;
	}
	public ReturnPriceInfo getTkxx() {
		return tkxx;
	}
	public void setTkxx(ReturnPriceInfo tkxx) {
		this.tkxx = tkxx;
	}
	
	public ReturnPriceDetailsInfo getJgxx() {
		return jgxx;
	}
	public void setJgxx(ReturnPriceDetailsInfo jgxx) {
		this.jgxx = jgxx;
	}
	public ArrayList<TrainInsuranceInfo> getBxjh() {
		return bxjh;
	}
	public void setBxjh(ArrayList<TrainInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}
	
	public TrainLinkMan getLxrxx() {
		return lxrxx;
	}
	public void setLxrxx(TrainLinkMan lxrxx) {
		this.lxrxx = lxrxx;
	}
	public TrainNumberInfo getCcxx() {
		return ccxx;
	}
	public void setCcxx(TrainNumberInfo ccxx) {
		this.ccxx = ccxx;
	}
	public ArrayList<ReturnPassengerInfo> getCkjh() {
		return ckjh;
	}
	public void setCkjh(ArrayList<ReturnPassengerInfo> ckjh) {
		this.ckjh = ckjh;
	}
	public TrainTravelInfo getClxx() {
		return clxx;
	}
	public void setClxx(TrainTravelInfo clxx) {
		this.clxx = clxx;
	}
	public TrainApprovalInfo getSpxx() {
		return spxx;
	}
	public void setSpxx(TrainApprovalInfo spxx) {
		this.spxx = spxx;
	}
	

	/**
	 * 
	 * 方法摘要：格式化差旅信息 
	 * @return
	 */
	public OrderDetailTravel formatTrainTravelInfo() {
		// Returns null unless clxx is present with cllx "1"; no approval part is needed here
		// because the project name is read from clxx, whereas SearchTrainGqDetailResponse reads it
		// from spxx.
		if (clxx == null||!"1".equals(clxx.getCllx()))
			return null;
		OrderDetailTravel travel = new OrderDetailTravel();
		// The passenger list set here is never null; it is empty when ckjh is missing.
		travel.setDatas(formatContact());
		travel.setClsx(clxx.getCxsx());
		travel.setWbyy(clxx.getWbyysm()); // 违背原因说明
		travel.setQysph(clxx.getCxsqdh());// 出行申请单号
		travel.setXmmc(clxx.getXmmc());// 项目名称
		return travel;
	}
	/*
	 * 格式化乘客信息（Contact）
	 */
	public ArrayList<Contact> formatContact() {
		// Each refund passenger converts itself through changeToContact; a null ckjh yields an
		// empty list rather than null.
		ArrayList<Contact> datasnew = new ArrayList<Contact>();
		if (ckjh != null) {
			for (int i = 0; i < ckjh.size(); i++) {
				Contact contact = ckjh.get(i).changeToContact();
				datasnew.add(contact);
			}
		}
		return datasnew;
	}
	/**
	 * Copies the train number and the four departure and arrival fields from ccxx, which must be
	 * set before calling.
	 */
	public TrainCcdx formatCcdxData() {
		TrainCcdx trainCcdx = new TrainCcdx();
		trainCcdx.setCch(ccxx.getCch());
		trainCcdx.setCfzd(ccxx.getCfzd());
		trainCcdx.setDdzd(ccxx.getDdzd());
		trainCcdx.setCfzw(ccxx.getCfzw());
		trainCcdx.setDdzw(ccxx.getDdzw());
		return trainCcdx;
	}
}
