package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightRefundNewAndOldHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;

/**
 * 根据单号获取改签单详情返回对象
 */
public class FlightGetChangeOrderByNumRes extends BaseResponse {
	/** 原航程集合 */
	private java.util.List<FlightRefundNewAndOldHbInfo> yhcjh;
	/**新航程集合*/
	private java.util.List<FlightRefundNewAndOldHbInfo> xhcjh;
	/** 乘机人集合 */
	private java.util.List<FlightChangeOrderPassengerInfo> cjrjh;
	/**发票配送信息实体*/
	private FlightOrderDeliveryAndInvoiceInfo fppsxx;
	/**支付信息集合*/
	private java.util.List<FlightOrderPayInfo> zfxxjh;
	/** 基本信息 */
	private FlightGetChangeOrderBaseInfo jbxx;
	/**航程和政策*/
	private FlightOrderDetailTravelInfo clxx;
	
	/**
	 * ORN number of the change order.
	 */
	private String orn;//orn编号

	/**
	 * 原航程集合
	 * @return the yhcjh
	 */
	public java.util.List<FlightRefundNewAndOldHbInfo> getYhcjh() {
		// Legs before the change; xhcjh holds the legs after it. Both use the same entity type.
		return yhcjh;
	}

	/**
	 * 原航程集合
	 * @param yhcjh the yhcjh to set
	 */
	public void setYhcjh(java.util.List<FlightRefundNewAndOldHbInfo> yhcjh) {
		this.yhcjh = yhcjh;
	}

	/**
	 * 新航程集合
	 * @return the xhcjh
	 */
	public java.util.List<FlightRefundNewAndOldHbInfo> getXhcjh() {
		return xhcjh;
	}

	/**
	 * 新航程集合
	 * @param xhcjh the xhcjh to set
	 */
	public void setXhcjh(java.util.List<FlightRefundNewAndOldHbInfo> xhcjh) {
		this.xhcjh = xhcjh;
	}

	
	
	

	/**
	 * 乘机人集合
	 * @return the cjrjh
	 */
	public java.util.List<FlightChangeOrderPassengerInfo> getCjrjh() {
		// Passengers on the change order.
		return cjrjh;
	}

	/**
	 * 乘机人集合
	 * @param cjrjh the cjrjh to set
	 */
	public void setCjrjh(java.util.List<FlightChangeOrderPassengerInfo> cjrjh) {
		this.cjrjh = cjrjh;
	}

	/**
	 * 发票配送信息实体
	 * @return the fppsxx
	 */
	public FlightOrderDeliveryAndInvoiceInfo getFppsxx() {
		// Invoice and delivery details; may be null if not returned.
		return fppsxx;
	}

	/**
	 * 发票配送信息实体
	 * @param fppsxx the fppsxx to set
	 */
	public void setFppsxx(FlightOrderDeliveryAndInvoiceInfo fppsxx) {
		this.fppsxx = fppsxx;
	}

	/**
	 * 支付信息集合
	 * @return the zfxxjh
	 */
	public java.util.List<FlightOrderPayInfo> getZfxxjh() {
		// Payment records; may be empty or null.
		return zfxxjh;
	}

	/**
	 * 支付信息集合
	 * @param zfxxjh the zfxxjh to set
	 */
	public void setZfxxjh(java.util.List<FlightOrderPayInfo> zfxxjh) {
		this.zfxxjh = zfxxjh;
	}

	
	
	/**
	 * 基本信息
	 * @return the jbxx
	 */
	public FlightGetChangeOrderBaseInfo getJbxx() {
		// Base details of the change order.
		return jbxx;
	}

	/**
	 * 基本信息
	 * @param jbxx the jbxx to set
	 */
	public void setJbxx(FlightGetChangeOrderBaseInfo jbxx) {
		this.jbxx = jbxx;
	}

	/**
	 * orn编号
	 * @return the orn
	 */
	public String getOrn() {
		return orn;
	}

	/**
	 * orn编号
	 * @param orn the orn to set
	 */
	public void setOrn(String orn) {
		this.orn = orn;
	}

	/**
	 * @return the clxx
	 */
	public FlightOrderDetailTravelInfo getClxx() {
		// Legs and policy of the change order, as one object rather than a list.
		return clxx;
	}

	/**
	 * @param clxx the clxx to set
	 */
	public void setClxx(FlightOrderDetailTravelInfo clxx) {
		this.clxx = clxx;
	}
	
}
