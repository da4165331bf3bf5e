/*
 * Serializable description of a payment item: subject, body, trade number, business type and the
 * orders it covers. Its price comes either from a fixed amount or from the orders' totals.
 */
package cn.fenritor.android.pay.entity;

import cn.fenritor.android.commonly.utils.Arith;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class Product implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String body= "";//备注
	private String subject; //商品名字
	private String out_trade_no;    //订单编号
	private double zfje;
	private String tal;					//标识
	private String ywtype = "1";	//业务类型
	private ArrayList<OrderInfo> payOrders;//订单列表
	
	public String getTal() {
		return tal;
	}
	public void setTal(String tal) {
		this.tal = tal;
	}
	public void setZfje(double zfje) {
		this.zfje = zfje;
	}

	public double getPrice() {
		// A positive zfje wins; zero or a negative value falls back to summing each order's ddje.
		if(zfje>0){
			return zfje;
		}
		double price=0;
		// Any failure, such as null payOrders or a non-numeric ddje, is printed and the sum so far
		// is returned: orders "10.5" then "x" give 10.5, and null payOrders gives 0.
		try {
			for (int i = 0; i < payOrders.size(); i++) {
				OrderInfo orderInfo = payOrders.get(i);
				price = Arith.add(price,Double.parseDouble(orderInfo.getDdje()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return price;
	}
	
	public ArrayList<OrderInfo> getPayOrders() {
		return payOrders;
	}
	
	public void setPayOrders(ArrayList<OrderInfo> payOrders) {
		this.payOrders = payOrders;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getOut_trade_no() {
		return out_trade_no;
	}
	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
	public String getBody() {
		// body starts as an empty string, so subject is returned until a non-blank body is set.
		return StringUtils.isNotBlank(body)?body:subject;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getYwtype() {
		return ywtype;
	}
	public void setYwtype(String ywtype) {
		this.ywtype = ywtype;
	}
	
}
