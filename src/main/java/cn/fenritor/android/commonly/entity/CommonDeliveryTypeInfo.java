/*
 * Gathers what an order page picks for delivery together with an invoice, and turns them into a
 * HotelFpdx for a hotel order. Fields are filled through setters; cleanData wipes the delivery
 * part when the method changes while keeping invoiceinfo, and changeToHotel copies a subset onto a
 * new object. Province, city and area codes, date, time, department and post code are kept here
 * but are not passed on by changeToHotel.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.hotel.entity.HotelFpdx;

import java.io.Serializable;

/**
 * 下单页选择的配送信息（配送方式、收件人、地址、配送费）及发票信息
 */
public class CommonDeliveryTypeInfo implements Serializable {
	private String deliveryType;// 配送方式编号
	private String deliveryDate;// 配送或取票日期
	private String deliveryTime;// 配送或取票时间
	private String deliveryDept;// 取票部门编号
	private String deliveryAddress;// 配送或取票地址
	private String recipient;// 收件人
	private String recipPhone;// 收件人电话
	private String post;// 邮编
	private String expCompany;// 快递公司
	/**
	 * A primitive, so it reads 0 rather than null when no fee is set.
	 */
	private double postPrice;// 配送费
	private String distrRemark;// 配送备注
	private String proviceCode;// 省编号
	private String cityCode;// 市编号
	private String areaCode;// 区编号
	/**
	 * May be null; changeToHotel then leaves the invoice fields of its result unset.
	 */
	private CommonInvoiceInfo invoiceinfo;// 发票信息

	/**
	 * 清空配送信息，换一种配送方式时不带上一种的数据；发票信息保留
	 */
	public void cleanData() {
		// Every delivery field is reset, so the object ends in the same state as a new instance
		// except that invoiceinfo is kept.
		deliveryType = null;
		deliveryDate = null;
		deliveryTime = null;
		deliveryDept = null;
		deliveryAddress = null;
		recipient = null;
		recipPhone = null;
		post = null;
		expCompany = null;
		postPrice = 0;
		distrRemark = null;
		proviceCode = null;
		cityCode = null;
		areaCode = null;
	}

	/**
	 * 转成酒店下单的发票配送对象
	 */
	public HotelFpdx changeToHotel() {
		// A fresh object is built on every call, so later edits here do not change a result
		// already returned; the strings themselves are shared references.
		HotelFpdx fpdx = new HotelFpdx();
		// Type, title and taxpayer number are copied only when an invoice is present.
		if (invoiceinfo != null) {
			fpdx.setFplx(invoiceinfo.getFplx());
			fpdx.setFptt(invoiceinfo.getFptt());
			fpdx.setNsrsbh(invoiceinfo.getNsrsbh());
		}
		// The remark goes to fpmx; recipient name, phone and address, delivery type and courier
		// fill the next five setters.
		fpdx.setFpmx(distrRemark);
		fpdx.setSjrxm(recipient);
		fpdx.setSjrdh(recipPhone);
		fpdx.setSjrdz(deliveryAddress);
		fpdx.setFppsfs(deliveryType);
		fpdx.setKdgs(expCompany);
		// The fee becomes text through String.valueOf, e.g. 25 gives "25.0" and a cleared fee
		// gives "0.0".
		fpdx.setFppsf(String.valueOf(postPrice));
		return fpdx;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public String getDeliveryDept() {
		return deliveryDept;
	}

	public void setDeliveryDept(String deliveryDept) {
		this.deliveryDept = deliveryDept;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public String getRecipPhone() {
		return recipPhone;
	}

	public void setRecipPhone(String recipPhone) {
		this.recipPhone = recipPhone;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getExpCompany() {
		return expCompany;
	}

	public void setExpCompany(String expCompany) {
		this.expCompany = expCompany;
	}

	public double getPostPrice() {
		return postPrice;
	}

	public void setPostPrice(double postPrice) {
		this.postPrice = postPrice;
	}

	public String getDistrRemark() {
		return distrRemark;
	}

	public void setDistrRemark(String distrRemark) {
		this.distrRemark = distrRemark;
	}

	public String getProviceCode() {
		return proviceCode;
	}

	public void setProviceCode(String proviceCode) {
		this.proviceCode = proviceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public CommonInvoiceInfo getInvoiceinfo() {
		return invoiceinfo;
	}

	public void setInvoiceinfo(CommonInvoiceInfo invoiceinfo) {
		this.invoiceinfo = invoiceinfo;
	}
}
