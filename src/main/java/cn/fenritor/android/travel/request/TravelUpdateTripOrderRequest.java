/*
 * Order update request holding the order number, a remark, an emergency contact and phone, and a
 * list of PassengerInfo. It replaces the toXML inherited from BaseRequest with its own XStream
 * serialization of the whole object.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.travel.entity.PassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class TravelUpdateTripOrderRequest extends BaseRequest {

	/**
	 * 订单编号
	 */
	private String ddbh;
	/**
	 * 标注信息
	 */
	private String bzxx;
	/**
	 * 紧急联系人
	 */
	private String lxr;
	/**
	 * 紧急联系人手机号
	 */
	private String sjh;
	/**
	 * 线路旅客信息集合
	 */
	private ArrayList<PassengerInfo> lkxxjh;

	public String getBzxx() {
		return bzxx;
	}

	public void setBzxx(String bzxx) {
		this.bzxx = bzxx;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public ArrayList<PassengerInfo> getLkxxjh() {
		return lkxxjh;
	}

	public void setLkxxjh(ArrayList<PassengerInfo> lkxxjh) {
		this.lkxxjh = lkxxjh;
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

	@Override
	public String toXML() {
		// A new XStream is built on each call. The two aliases name the root element request and
		// write each PassengerInfo in lkxxjh as an lkdx element. Without them, XStream uses fully
		// qualified class names as element names.
		XStream xStream = new XStream();
		xStream.alias("request", TravelUpdateTripOrderRequest.class);
		xStream.alias("lkdx", PassengerInfo.class);
		
		return xStream.toXML(this);
	}
}
