/*
 * Carries one train order's full detail as a BaseResponse subclass and converts parts of it into
 * objects used elsewhere. getOrderInfo turns the price-component list into OrderInfo entries,
 * formatTrainTravelInfo builds an OrderDetailTravel whose passenger list comes from formatContact,
 * formatCcdxData copies train and station fields into a TrainCcdx, and getTravelInfo builds a
 * RentCarTravelInfo. Of these conversion methods, only getOrderInfo changes state: it reorders
 * jgzcjh in place, so a later call or getter sees the reordered list.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 订单明细信息
 */
public class TrainOrder extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String version;
	/** 保险信息 */
	private ArrayList<TrainInsuranceInfo> bxjh;
	/** 车次信息 */
	private TrainNumberInfo ccxx;
	/** 乘客信息 */
	private ArrayList<TrainPassengerInfo> ckjh;
	/** 乘车信息 */
	private TrainTravelInfo clxx;
	/** 审批信息 */
	private TrainApprovalInfo spxx;
	/** 订单信息 */
	private TrainOrderInfo ddxx;
	/** 抢票信息 */
	private TrainScrambleForTicket qpxx;
	/** 支付信息 */
	private TrainPayInfo zfxx;
	/** 价格组成信息 */
	private ArrayList<PriceMakeObject> jgzcjh;
	/** 价格信息 */
	private TrainPriceInfo jgxx;
	/** 联系人信息 */
	private TrainLinkMan lxrxx;

	public TrainScrambleForTicket getQpxx() {
		return qpxx;
	}

	public void setQpxx(TrainScrambleForTicket qpxx) {
		this.qpxx = qpxx;
	}

	public TrainOrderInfo getDdxx() {
		return ddxx;
	}

	public void setDdxx(TrainOrderInfo ddxx) {
		this.ddxx = ddxx;
	}

	public TrainPayInfo getZfxx() {
		return zfxx;
	}

	public void setZfxx(TrainPayInfo zfxx) {
		this.zfxx = zfxx;
	}

	public ArrayList<TrainInsuranceInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<TrainInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}

	public ArrayList<PriceMakeObject> getJgzcjh() {
		return jgzcjh;
	}

	public void setJgzcjh(ArrayList<PriceMakeObject> jgzcjh) {
		this.jgzcjh = jgzcjh;
	}

	public TrainPriceInfo getJgxx() {
		return jgxx;
	}

	public void setJgxx(TrainPriceInfo jgxx) {
		this.jgxx = jgxx;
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

	public ArrayList<TrainPassengerInfo> getCkjh() {
		return ckjh;
	}

	public void setCkjh(ArrayList<TrainPassengerInfo> ckjh) {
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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Builds one OrderInfo per price component, in list order after the reordering below. jgzcjh
	 * must be non-null because it is copied first, and an empty list gives an empty result.
	 */
	public ArrayList<OrderInfo> getOrderInfo() {
		ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
		// 0600 类订单移到最前
		for (PriceMakeObject priceMake : new ArrayList<PriceMakeObject>(jgzcjh)) {
			if (StringUtils.isNotBlank(priceMake.getDdlx())) {
				// The last character of ddlx is dropped before comparing. So "06003" matches,
				// while "0600" alone becomes "060" and does not; a one-character ddlx becomes ""
				// and never matches.
				if ("0600".equals(priceMake.getDdlx().substring(0, priceMake.getDdlx().length() - 1))) {
					jgzcjh.remove(priceMake);
					jgzcjh.add(0, priceMake);
				}
			}
		}
		for (PriceMakeObject po : jgzcjh) {
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setDdbh(po.getDdbh());
			if (StringUtils.isNotBlank(po.getDdlx())) {
				// cpbh is ddlx minus its last character, so "06001" gives "0600". A blank ddlx
				// leaves cpbh unset, while ddlx itself is still copied on the next line.
				orderInfo.setCpbh(po.getDdlx().substring(0, po.getDdlx().length() - 1));
			}
			orderInfo.setDdlx(po.getDdlx());
			orderInfo.setDdje(FormatUtils.formatPrice(po.getDdjg()));
			orderInfos.add(orderInfo);
		}
		return orderInfos;
	}

	/**
	 * Returns null unless clxx is present and its cllx is exactly "1", so callers must handle
	 * null.
	 */
	public OrderDetailTravel formatTrainTravelInfo() {
		OrderDetailTravel orderDetailTravel = null;
		if (clxx != null) {
			if ("1".equals(clxx.getCllx())) {
				orderDetailTravel = new OrderDetailTravel();
				orderDetailTravel.setDatas(formatContact());
				orderDetailTravel.setClsx(clxx.getCxsx());
				orderDetailTravel.setWbyy(clxx.getWbyysm());
				orderDetailTravel.setQysph(clxx.getCxsqdh());
				orderDetailTravel.setXmmc(clxx.getXmmc());
			}
		}
		return orderDetailTravel;
	}

	/**
	 * Converts each passenger through changeToContact in list order. A null ckjh yields an empty
	 * list rather than null.
	 */
	public ArrayList<Contact> formatContact() {
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		if (ckjh != null) {
			for (int i = 0; i < ckjh.size(); i++) {
				Contact contact = ckjh.get(i).changeToContact();
				contacts.add(contact);
			}
		}
		return contacts;
	}

	/**
	 * ccxx must be non-null; only the train number and the two station codes and names are copied.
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

	/**
	 * Unlike formatTrainTravelInfo, this never returns null. When clxx is missing or cllx is not
	 * "1", an empty RentCarTravelInfo is returned.
	 */
	public RentCarTravelInfo getTravelInfo() {
		RentCarTravelInfo rentCarTravelInfo = new RentCarTravelInfo();
		if (clxx != null) {
			if ("1".equals(clxx.getCllx())) {
				rentCarTravelInfo.setCllx(clxx.getCllx());
				rentCarTravelInfo.setClsx(clxx.getCxsx());
				rentCarTravelInfo.setSpdh(clxx.getCxsqdh());
			}
		}
		return rentCarTravelInfo;
	}
}
