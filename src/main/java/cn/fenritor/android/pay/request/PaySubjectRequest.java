/*
 * Request carrying an operation type czlx, the orders in ddlist and three string flags, written to
 * XML by toXML through XStream, with the root named request and each OrderInfo named ddxx.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.pay.entity.OrderInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class PaySubjectRequest  extends BaseRequest{
	private String czlx;                    //传入 (0:查询支付记录, 1:创建支付, 3:来自交易记录的支付)
	private ArrayList<OrderInfo> ddlist; 
	private String ygys;
	private String sfcys;
	private String sfcb;					//是否是从个人中心过来的请求
	

	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public ArrayList<OrderInfo> getDdlist() {
		return ddlist;
	}
	public void setDdlist(ArrayList<OrderInfo> ddlist) {
		this.ddlist = ddlist;
	}
	public String getYgys() {
		return ygys;
	}
	public void setYgys(String ygys) {
		this.ygys = ygys;
	}
	public String getSfcys() {
		return sfcys;
	}
	public void setSfcys(String sfcys) {
		this.sfcys = sfcys;
	}
	public String getSfcb() {
		return sfcb;
	}
	public void setSfcb(String sfcb) {
		this.sfcb = sfcb;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// The alias is bound to PaySubjectRequest itself rather than getClass(), so only instances
		// of exactly this class get the request root name.
		xStream.alias("request", PaySubjectRequest.class);
		xStream.alias("ddxx", OrderInfo.class);
		return xStream.toXML(this);
	}
}
