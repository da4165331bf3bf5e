/*
 * Response holding the detail of a cancelled order: many string fields plus a user list (syrjh), a
 * refund info object (tkxx) and a product object (cpdx), all set and read through plain accessors
 * with no conversion. Amounts, times and flags are all kept as Strings, so any parsing or
 * comparison is left to callers. The only method with logic, formatTravelInfo, reads cllx, clsx,
 * xmmc and clspdh at call time and builds an OrderDetailTravel only when cllx is exactly "1". It
 * should therefore be called after those fields have been filled.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.OrderDetailUserInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsReturnPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 
 * 
 * 取消订单详情的response
 * 
 */
public class GetCancelOrderDetailRespnse extends BaseResponse {

	// 服务费
	private String fwf;
	// 起飞时间
	private String qfsj;
	// 是否可送审
	private String sfkss;
	// 审批规则
	private String spgz;
	// 审批状态
	private String spzt;
	// 审批状态中文
	private String spztzw;
	// 使用人集合
	private ArrayList<OrderDetailUserInfo> syrjh;
	// 差旅类型
	private String cllx;
	// 差旅审批单号
	private String clspdh;
	// 差旅事项
	private String clsx;
	// 项目名称
	private String xmmc;
	// 订单金额
	private String ddje;
	// 邮箱
	private String dzyx;
	// 订单编号
	private String ddbh;
	// 退改单号
	private String tgdh;
	// 订单状态
	private String ddzt;
	// 订单状态中文
	private String ddztzw;
	// 申请时间
	private String sqsj;
	// 联系人
	private String lxr;
	// 手机号
	private String sjh;
	// 退款状态
	private String tkzt;
	// 站点名称
	private String zdmc;
	// 城市名称
	private String csmc;
	// 航班号
	private String hbh;
	// 应退金额
	private String ytje;
	// 退款信息
	private OrderDetailsReturnPriceInfo tkxx;
	// 产品对象
	private OrderDetailsProductInfo cpdx;

	/**
	 * fwf, like ddje and ytje, is a String, so a caller must parse it before doing any arithmetic.
	 */
	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getQfsj() {
		return qfsj;
	}

	public void setQfsj(String qfsj) {
		this.qfsj = qfsj;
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

	public String getSpztzw() {
		return spztzw;
	}

	public void setSpztzw(String spztzw) {
		this.spztzw = spztzw;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes made by the caller show up in
	 * this response.
	 */
	public ArrayList<OrderDetailUserInfo> getSyrjh() {
		return syrjh;
	}

	public void setSyrjh(ArrayList<OrderDetailUserInfo> syrjh) {
		this.syrjh = syrjh;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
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

	public String getDdje() {
		return ddje;
	}

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}

	public String getDzyx() {
		return dzyx;
	}

	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getTgdh() {
		return tgdh;
	}

	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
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

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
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

	public String getTkzt() {
		return tkzt;
	}

	public void setTkzt(String tkzt) {
		this.tkzt = tkzt;
	}

	public String getZdmc() {
		return zdmc;
	}

	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getYtje() {
		return ytje;
	}

	public void setYtje(String ytje) {
		this.ytje = ytje;
	}

	/**
	 * Null until setTkxx is called; callers reading nested refund values should check for that
	 * first.
	 */
	public OrderDetailsReturnPriceInfo getTkxx() {
		return tkxx;
	}

	public void setTkxx(OrderDetailsReturnPriceInfo tkxx) {
		this.tkxx = tkxx;
	}

	/**
	 * Null until setCpdx is called; nothing in this class fills it by default.
	 */
	public OrderDetailsProductInfo getCpdx() {
		return cpdx;
	}

	public void setCpdx(OrderDetailsProductInfo cpdx) {
		this.cpdx = cpdx;
	}

	/**
	 * 格式化行程信息，差旅类型不为"1"时返回null
	 */
	public OrderDetailTravel formatTravelInfo() {
		// Stays null unless the branch below runs, so callers must check the result before using
		// it.
		OrderDetailTravel orderDetailTravel = null;
		// Calling equals on the literal means a null cllx simply fails the test instead of
		// throwing; values like "01" or " 1" also fail.
		if ("1".equals(this.cllx)) {
			orderDetailTravel = new OrderDetailTravel();
			orderDetailTravel.setClsx(this.clsx);
			orderDetailTravel.setXmmc(this.xmmc);
			// The value of clspdh is stored under the target's qysph field, so look for it there
			// when reading the travel object.
			orderDetailTravel.setQysph(this.clspdh);
		}
		// Each call builds a fresh object, so later changes to this response's fields are not
		// reflected in an earlier result.
		return orderDetailTravel;
	}
}
