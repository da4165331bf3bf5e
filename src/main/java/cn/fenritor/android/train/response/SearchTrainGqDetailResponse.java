/*
 * Holds the detail of a ticket change order: order, payment, price, contact, old and new train,
 * passenger, travel-policy and approval parts, plus insurance and price-composition lists. Beyond
 * plain accessors, its format methods turn these parts into view objects. getOrderInfo builds
 * OrderInfo rows from jgzcjh, formatTrainTravelInfo bundles travel data with the passengers from
 * formatContact, and formateTrainPassengerInfo maps change passengers onto TrainPassengerInfo.
 * formatNewCcdxData and formatOldCcdxData build summaries of the new and old train. Only
 * getOrderInfo changes a field, reordering jgzcjh in place.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeNewTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeOrderInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeOriginalTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangePassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangePayInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangePriceInfo;
import cn.fenritor.android.train.entity.b2bentity.PriceMakeObject;
import cn.fenritor.android.train.entity.b2bentity.TrainApprovalInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainLinkMan;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class SearchTrainGqDetailResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private ChangeOrderInfo ddxx;//订单信息
	private ChangePayInfo zfxx;//支付信息
	private ArrayList<TrainInsuranceInfo> bxjh;//保险集合
	private ChangePriceInfo jgxx;//价格信息
	private TrainLinkMan lxrxx;//联系人信息
	private ChangeOriginalTrainNumberInfo yccxx;//原车次信息
	private ChangeNewTrainNumberInfo xccxx;//新车次信息
	private ArrayList<PriceMakeObject> jgzcjh;//价格组成集合
	private ArrayList<ChangePassengerInfo> ckjh;//乘客集合
	private TrainTravelInfo clxx;//差旅信息
	private TrainApprovalInfo spxx;//审批信息
	
	
	public ChangeOrderInfo getDdxx() {
		return ddxx;
	}
	public void setDdxx(ChangeOrderInfo ddxx) {
		this.ddxx = ddxx;
	}
	
	public ChangePayInfo getZfxx() {
		return zfxx;
	}
	public void setZfxx(ChangePayInfo zfxx) {
		this.zfxx = zfxx;
	}
	public ArrayList<TrainInsuranceInfo> getBxjh() {
		return bxjh;
	}
	public void setBxjh(ArrayList<TrainInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}
	public ChangePriceInfo getJgxx() {
		return jgxx;
	}
	public void setJgxx(ChangePriceInfo jgxx) {
		this.jgxx = jgxx;
	}
	public TrainLinkMan getLxrxx() {
		return lxrxx;
	}
	public void setLxrxx(TrainLinkMan lxrxx) {
		this.lxrxx = lxrxx;
	}
	public ChangeOriginalTrainNumberInfo getYccxx() {
		return yccxx;
	}
	public void setYccxx(ChangeOriginalTrainNumberInfo yccxx) {
		this.yccxx = yccxx;
	}
	public ChangeNewTrainNumberInfo getXccxx() {
		return xccxx;
	}
	public void setXccxx(ChangeNewTrainNumberInfo xccxx) {
		this.xccxx = xccxx;
	}
	public ArrayList<PriceMakeObject> getJgzcjh() {
		return jgzcjh;
	}
	public void setJgzcjh(ArrayList<PriceMakeObject> jgzcjh) {
		this.jgzcjh = jgzcjh;
	}
	public ArrayList<ChangePassengerInfo> getCkjh() {
		return ckjh;
	}
	public void setCkjh(ArrayList<ChangePassengerInfo> ckjh) {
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
	 * Builds one OrderInfo per price-composition entry, with entries whose order type starts with
	 * 0600 moved to the front. jgzcjh must be set before calling, and the reordering is written
	 * back into jgzcjh itself, so later getJgzcjh calls see the new order.
	 */
	public ArrayList<OrderInfo> getOrderInfo() {
		ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
		// 订单类型为0600的排到最前面
		ArrayList<PriceMakeObject> firstItems = new ArrayList<PriceMakeObject>();
		for(PriceMakeObject priceMakeObject : jgzcjh){
			// The last character of the order type is dropped before comparing, so a ddlx of
			// "06001" matches as "0600" while "0601" becomes "060" and does not; isNotBlank skips
			// null, empty and whitespace-only types.
			if(StringUtils.isNotBlank(priceMakeObject.getDdlx()) && "0600".equals(priceMakeObject.getDdlx().substring(0, priceMakeObject.getDdlx().length()-1))){
				firstItems.add(priceMakeObject);
			}
		}
		// Removing the matches and reinserting them at index 0 keeps each group's own relative
		// order: types 01001, 06002, 06001 end up as 06002, 06001, 01001.
		jgzcjh.removeAll(firstItems);
		jgzcjh.addAll(0, firstItems);
		for(PriceMakeObject priceMakeObject : jgzcjh){
			OrderInfo info = new OrderInfo();
			info.setDdbh(priceMakeObject.getDdbh());
			// cpbh gets the same trimmed prefix used in the comparison above and stays unset when
			// the type is blank, while ddlx below keeps the full value.
			if(StringUtils.isNotBlank(priceMakeObject.getDdlx()))
				info.setCpbh(priceMakeObject.getDdlx().substring(0, priceMakeObject.getDdlx().length()-1));
			info.setDdlx(priceMakeObject.getDdlx());
			// The amount goes through FormatUtils.formatPrice, so the OrderInfo holds the
			// formatted form rather than the raw price.
			info.setDdje(FormatUtils.formatPrice(priceMakeObject.getDdjg()));
			orderInfos.add(info);
		}
		return orderInfos;
	}
	/**
	 * 
	 * 方法摘要：格式化差旅信息 
	 * @return
	 */
	public OrderDetailTravel formatTrainTravelInfo() {
		// Travel data is returned only for cllx "1" and only when both the travel and approval
		// parts are present, since the project name below is read from spxx; otherwise the caller
		// gets null.
		if (clxx == null||spxx== null||!"1".equals(clxx.getCllx()))
			return null;
		OrderDetailTravel travel = new OrderDetailTravel();
		travel.setDatas(formatContact());
		travel.setClsx(clxx.getCxsx());
		travel.setWbyy(clxx.getWbyysm()); // 违背原因说明
		travel.setQysph(clxx.getCxsqdh());// 出行申请单号
		travel.setXmmc(spxx.getXmmc());// 项目名称
		return travel;
	}
	/*
	 * 格式化乘客信息（Contact）
	 */
	public ArrayList<Contact> formatContact() {
		// Returns an empty list, not null, when ckjh is absent; each change passenger converts
		// itself through changeToContact.
		ArrayList<Contact> datasnew = new ArrayList<Contact>();
		if (ckjh != null) {
			for (int i = 0; i < ckjh.size(); i++) {
				Contact contact = ckjh.get(i).changeToContact();
				datasnew.add(contact);
			}
		}
		return datasnew;
	}
	/*
	 * 格式化乘客集合（TrainPassengerInfo）
	 */
	public ArrayList<TrainPassengerInfo> formateTrainPassengerInfo() {
		// Empty when ckjh is null or empty. The copy takes the post-change values: price, ticket
		// type and seat come from the x-prefixed fields, while the ticket number comes from ybh.
		ArrayList<TrainPassengerInfo> datasnew = new ArrayList<TrainPassengerInfo>();
		if (ckjh != null&&!ckjh.isEmpty()) {
			for (ChangePassengerInfo info : ckjh) {
				TrainPassengerInfo trainPassengerInfo=new TrainPassengerInfo();
				trainPassengerInfo.setCkmc(info.getCkmc());			//乘客名称
				trainPassengerInfo.setCbzx(info.getCbzx());			//成本中心
				trainPassengerInfo.setCbzxmc(info.getCbzxmc());		//成本中心名称
				trainPassengerInfo.setSfyt(info.getSfyt());
				trainPassengerInfo.setZjlx(info.getZjlx());			//证件类型
				trainPassengerInfo.setZjhm(info.getZjhm());			//证件号码
				trainPassengerInfo.setCpbh(info.getYbh());			//车票编号
				trainPassengerInfo.setDrpj(info.getXpj());			//新票价
				
				trainPassengerInfo.setCplx(info.getXcplx());
				trainPassengerInfo.setZwbh(info.getXzwbh());
				trainPassengerInfo.setZwmc(info.getXzwmc());
				datasnew.add(trainPassengerInfo);
			}
		}
		return datasnew;
	}
	/**
	 * Summary of the new train built from xccxx, which must be set before calling.
	 */
	public TrainCcdx formatNewCcdxData() {
		TrainCcdx trainCcdx = new TrainCcdx();
		trainCcdx.setCch(xccxx.getXcch());
		trainCcdx.setCfzd(xccxx.getCfzd());
		trainCcdx.setDdzd(xccxx.getDdzd());
		trainCcdx.setCfzw(xccxx.getCfzw());
		trainCcdx.setDdzw(xccxx.getDdzw());
		return trainCcdx;
	}
	/**
	 * Same mapping as formatNewCcdxData, but from the original train in yccxx, which must likewise
	 * be set.
	 */
	public TrainCcdx formatOldCcdxData() {
		TrainCcdx trainCcdx = new TrainCcdx();
		trainCcdx.setCch(yccxx.getYcch());
		trainCcdx.setCfzd(yccxx.getCfzd());
		trainCcdx.setDdzd(yccxx.getDdzd());
		trainCcdx.setCfzw(yccxx.getCfzw());
		trainCcdx.setDdzw(yccxx.getDdzw());
		return trainCcdx;
	}
}
