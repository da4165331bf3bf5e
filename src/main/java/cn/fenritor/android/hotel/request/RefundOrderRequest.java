/*
 * Asks for rooms of an order to be returned. It carries the order number, a reason code and text,
 * and the list of RefundOrderRoom entries. Its own toXML names the root request and each room
 * entry tfxx, and drops two list fields from every room. The setters store references, so the room
 * list the caller passes in is the one serialised.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.RefundOrderRoom;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class RefundOrderRequest extends BaseRequest {
	private String ddbh;// 订单编号
	private String tfyybh;// 退房原因编号
	private String tfyy;// 退房原因
	private ArrayList<RefundOrderRoom> tfxxjh; //退房信息

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getTfyy() {
		return tfyy;
	}

	public void setTfyy(String tfyy) {
		this.tfyy = tfyy;
	}

	public String getTfyybh() {
		return tfyybh;
	}

	public void setTfyybh(String tfyybh) {
		this.tfyybh = tfyybh;
	}

	public ArrayList<RefundOrderRoom> getTfxxjh() {
		return tfxxjh;
	}

	public void setTfxxjh(ArrayList<RefundOrderRoom> tfxxjh) {
		this.tfxxjh = tfxxjh;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// Without this alias the root element would carry the fully qualified class name.
		xStream.alias("request", RefundOrderRequest.class);
		xStream.alias("tfxx", RefundOrderRoom.class);
		// These two lists stay on each RefundOrderRoom in memory but never reach the XML, so each
		// tfxx element carries only the room's remaining fields.
		xStream.omitField(RefundOrderRoom.class, "mrjhjh");// 隐藏字段
		xStream.omitField(RefundOrderRoom.class, "rzfjjh");// 隐藏字段
		return xStream.toXML(this);
	}
}
