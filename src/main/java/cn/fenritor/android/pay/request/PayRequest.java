/*
 * Carries a payment call: channel, operation type, card and holder fields, payment ways, coupons
 * and the orders being paid, written to XML by toXML via XStream. The order list drives the
 * derived values: getPrice sums each ddje, getZfzje returns that sum as text, and two methods join
 * order numbers with commas. XStream writes fields rather than getters, so the XML holds the
 * stored zfzje, not the getter's sum.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.pay.entity.CouponsPay;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.alipay.PayWay;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class PayRequest  extends BaseRequest{
	private String channel;			 	//传入 (app)
	private String czlx;				//传入 (0:查询支付记录, 1:创建支付, 3:来自交易记录的支付)
	private String lb;					//传入／选中的支付方式类别
	private String kh;
	private String jylsh;				//传入
	private String zffsid;
	private String zfzje;
	private String spmc;
	
	private String yxq;					//传入
	private String cvv;					//传入
	private String xm;					//传入
	private String zjlx;				//传入
	private String zjhm;				//传入
	private String sjh;					//传入
	private String hysj;
	
	private ArrayList<PayWay> zffslist;
	private String membershipCode;
	
	private String memberCode;			//传入的会员号
	
	private String spms;				//商品描述
	
	private String sjyzm ;				//短信验证码
	
	private ArrayList<CouponsPay> yhdxlist;
	private double yhqzje;				//优惠现抵用金额
	private String methodName;			//传入 方法名: consumption /recharge
	private String viewName;			//传入 页面名：consumption /recharge
	/**
	 * Orders to pay; getPrice and the order-number methods treat null and empty alike, as no
	 * orders.
	 */
	private ArrayList<OrderInfo> ddlist;
	
	public double getYhqzje() {
		return yhqzje;
	}
	public void setYhqzje(double yhqzje) {
		this.yhqzje = yhqzje;
	}
	public ArrayList<CouponsPay> getYhdxlist() {
		return yhdxlist;
	}
	public void setYhdxlist(ArrayList<CouponsPay> yhdxlist) {
		this.yhdxlist = yhdxlist;
	}

	public ArrayList<PayWay> getZffslist() {
		return zffslist;
	}
	public void setZffslist(ArrayList<PayWay> resultInfos) {
		this.zffslist = resultInfos;
	}
	public String getHysj() {
		return hysj;
	}
	public void setHysj(String hysj) {
		this.hysj = hysj;
	}
	public String getSjyzm() {
		return sjyzm;
	}
	public void setSjyzm(String sjyzm) {
		this.sjyzm = sjyzm;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	public String getMembershipCode() {
		return membershipCode;
	}
	public void setMembershipCode(String membershipCode) {
		this.membershipCode = membershipCode;
	}
	public String getMethodName() {
		return methodName;
	}
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	public String getViewName() {
		return viewName;
	}
	public void setViewName(String viewName) {
		this.viewName = viewName;
	}
	public String getJylsh() {
		return jylsh;
	}
	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getZffsid() {
		return zffsid;
	}
	public void setZffsid(String zffsid) {
		this.zffsid = zffsid;
	}
	public String getZfzje() {
		// The amount is derived from getPrice, so with no orders this returns "0.0", and a bad
		// ddje surfaces as getPrice's IllegalArgumentException.
		return (getPrice()+"");
	}
	public void setZfzje(String zfzje) {
		this.zfzje = zfzje;
	}
	public ArrayList<OrderInfo> getDdlist() {
		return ddlist;
	}
	public void setDdlist(ArrayList<OrderInfo> ddlist) {
		this.ddlist = ddlist;
	}
	public String getLb() {
		return lb;
	}
	public void setLb(String lb) {
		this.lb = lb;
	}
	public String getKh() {
		return kh;
	}
	public void setKh(String kh) {
		this.kh = kh;
	}
	public String getYxq() {
		return yxq;
	}
	public void setYxq(String yxq) {
		this.yxq = yxq;
	}
	public String getCvv() {
		return cvv;
	}
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	
	
	public String getSpms() {
		return spms;
	}
	public void setSpms(String spms) {
		this.spms = spms;
	}
	
	public String getSpmc() {
		return spmc;
	}
	public void setSpmc(String spmc) {
		this.spmc = spmc;
	}
	public String getOrderNumber() {
		// Joins each order's ddbh in list order, e.g. ddbh A1 then B2 gives "A1,B2"; a null or
		// empty list gives an empty string.
		StringBuilder orderNumberSB = new StringBuilder();
		if(ddlist!=null&&!ddlist.isEmpty()){
			for(OrderInfo order:ddlist){
				orderNumberSB.append(","+order.getDdbh());
			}
		}
		
		// Each entry is prefixed with a comma, so substring(1) drops the leading one. A lone order
		// with an empty ddbh leaves just "," and also returns an empty string, while a null ddbh
		// appears as "null".
		return orderNumberSB.length()>1?orderNumberSB.substring(1):"";
	}
	
	public String getOrderNumberByCpbh(String cpbh) {
		// Same joining as getOrderNumber, but keeps only orders whose cpbh equals the argument.
		// The argument must be non-null whenever the list has entries, because equals is called on
		// it; no match gives an empty string.
		StringBuilder orderNumberSB = new StringBuilder();
		if(ddlist!=null&&!ddlist.isEmpty()){
			for(OrderInfo order:ddlist){
				if(cpbh.equals(order.getCpbh())){
					orderNumberSB.append(","+order.getDdbh());
				}
			}
		}
		
		return orderNumberSB.length()>1?orderNumberSB.substring(1):"";
	}
	
	/**
	 * Sums ddje of all orders with Arith.add; a null or non-numeric amount throws
	 * IllegalArgumentException.
	 */
	public double getPrice(){
		double result = 0;
		if(ddlist!=null&&!ddlist.isEmpty()){
			// The try wraps the whole loop, so one bad amount or null order aborts the sum instead
			// of skipping that entry. For example, ddje "10.5" and "2" give 12.5, but "10.5" and
			// "abc" throw.
			try {
				for(int i=0;i<ddlist.size();i++){
					OrderInfo order=ddlist.get(i);
					result=Arith.add(result, Double.parseDouble(order.getDdje()));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The original exception is kept as the cause after its trace is printed.
				throw new IllegalArgumentException("Invalid order amount", e);
			}
		}
		
		return result;
	}

	@Override
	public String toXML() {
		// A fresh XStream is built on each call. The aliases name the root element request and the
		// list items ddxx, yhdx and zffs, so changing these strings changes the XML that is sent.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("ddxx", OrderInfo.class);
		xStream.alias("yhdx", CouponsPay.class);
		xStream.alias("zffs", PayWay.class);
		return xStream.toXML(this);
	}
}
