/*
 * Response holding the detail of one airport-service order: string fields for status, approval,
 * passenger and travel data, plus a user list (syrjh), a product object (cpdx) and a pay object
 * (zfdx). Apart from plain accessors, getOrderInfo turns the order into a list holding one
 * OrderInfo, taking ddbh directly and the amount from zfdx. That method reads the fields at call
 * time, so ddbh and zfdx must be set before it is called. All amounts and flags are held as
 * Strings, with no checks or conversion in the accessors.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.OrderDetailUserInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsPayInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.pay.entity.OrderInfo;

import java.util.ArrayList;

/**
 * 
 * 
 * 订单详情的response
 * 
 */
public class GetOrderDetailResponse extends BaseResponse {

	// 服务费
	private String fwf;
	// 是否可送审
	private String sfkss;
	// 审批规则
	private String spgz;
	// 审批状态
	private String spzt;
	// 审批状态名称
	private String spztmc;
	// 使用人集合
	private ArrayList<OrderDetailUserInfo> syrjh;
	// 邮箱
	private String dzyx;
	// 差旅审批单号
	private String clspdh;
	// 差旅事项
	private String clsx;
	// 项目名称
	private String xmmc;
	// 差旅类型
	private String cllx;
	// 登机人证件号码
	private String djrzjhm;
	// 单价
	private String dj;
	// 下单时间
	private String xdsj;
	// 是否可服务完成
	private String sfkfwwc;
	// 是否可支付
	private String sfkzf;
	// 支付状态
	private String zfzt;
	// 订单编号
	private String ddbh;
	// 订单状态
	private String ddzt;
	// 订单状态中文
	private String ddztzw;
	// 服务时间
	private String fwsj;
	// 是否可取消
	private String sfkqx;
	// 是否可退款
	private String sfktk;
	// 联系人
	private String lxr;
	// 手机号
	private String sjh;
	// 登机人
	private String djr;
	// 登机人手机号
	private String djrsj;
	// 登机人性别
	private String djrxb;
	// 产品对象
	private OrderDetailsProductInfo cpdx;
	// 支付对象
	private OrderDetailsPayInfo zfdx;

	/**
	 * fwf and dj are Strings, so a caller must convert them before any arithmetic.
	 */
	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getSfkss() {
		return sfkss;
	}

	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}

	public String getSpgz() {
		return spgz;
	}

	public void setSpgz(String spgz) {
		this.spgz = spgz;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpztmc() {
		return spztmc;
	}

	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}

	public String getDzyx() {
		return dzyx;
	}

	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}

	public String getClspdh() {
		return clspdh;
	}

	public void setClspdh(String clspdh) {
		this.clspdh = clspdh;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getDjrzjhm() {
		return djrzjhm;
	}

	public void setDjrzjhm(String djrzjhm) {
		this.djrzjhm = djrzjhm;
	}

	public String getDj() {
		return dj;
	}

	public void setDj(String dj) {
		this.dj = dj;
	}

	public String getXdsj() {
		return xdsj;
	}

	public void setXdsj(String xdsj) {
		this.xdsj = xdsj;
	}

	public String getSfkfwwc() {
		return sfkfwwc;
	}

	public void setSfkfwwc(String sfkfwwc) {
		this.sfkfwwc = sfkfwwc;
	}

	public String getSfkzf() {
		return sfkzf;
	}

	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
	}

	public String getZfzt() {
		return zfzt;
	}

	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getDdztzw() {
		return ddztzw;
	}

	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}

	public String getFwsj() {
		return fwsj;
	}

	public void setFwsj(String fwsj) {
		this.fwsj = fwsj;
	}

	public String getSfkqx() {
		return sfkqx;
	}

	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}

	public String getSfktk() {
		return sfktk;
	}

	public void setSfktk(String sfktk) {
		this.sfktk = sfktk;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getDjr() {
		return djr;
	}

	public void setDjr(String djr) {
		this.djr = djr;
	}

	public String getDjrsj() {
		return djrsj;
	}

	public void setDjrsj(String djrsj) {
		this.djrsj = djrsj;
	}

	public String getDjrxb() {
		return djrxb;
	}

	public void setDjrxb(String djrxb) {
		this.djrxb = djrxb;
	}

	public OrderDetailsProductInfo getCpdx() {
		return cpdx;
	}

	public void setCpdx(OrderDetailsProductInfo cpdx) {
		this.cpdx = cpdx;
	}

	/**
	 * getOrderInfo reads this object for the amount; if it is null, the built OrderInfo gets no
	 * amount.
	 */
	public OrderDetailsPayInfo getZfdx() {
		return zfdx;
	}

	public void setZfdx(OrderDetailsPayInfo zfdx) {
		this.zfdx = zfdx;
	}

	/**
	 * Returns the stored list itself rather than a copy, so edits by the caller change this
	 * response.
	 */
	public ArrayList<OrderDetailUserInfo> getSyrjh() {
		return syrjh;
	}

	public void setSyrjh(ArrayList<OrderDetailUserInfo> syrjh) {
		this.syrjh = syrjh;
	}

	/**
	 * 获取订单支付信息
	 */
	public ArrayList<OrderInfo> getOrderInfo() {
		// A new list is built on every call and ends up with exactly one entry.
		ArrayList<OrderInfo> array = new ArrayList<OrderInfo>();
		OrderInfo info = new OrderInfo();
		// ddbh is copied as is; if it was never set, the OrderInfo carries null.
		info.setDdbh(ddbh);
		// The codes "0500" and "05001" are fixed and set on every call, whatever the fields of
		// this response hold.
		info.setCpbh("0500");
		info.setDdlx("05001");
		// Without zfdx the amount setter is skipped, so the OrderInfo keeps its default amount
		// while still being added to the list.
		if (zfdx != null) {
			// The yfje value of the pay object is passed through FormatUtils.formatPrice before
			// being stored as the amount.
			info.setDdje(FormatUtils.formatPrice(zfdx.getYfje()));
		}
		array.add(info);
		// The list has size one even when zfdx is missing, so check the amount on the entry rather
		// than the list size.
		return array;
	}
}
