/*
 * Holds one traveller from a travel application: identity, home city, phone, employee number and
 * up to three document type/number pairs. It also converts itself to the app's Contact type.
 * changToContact copies the scalar fields across, gathers the document pairs into ZJDX objects,
 * and passes the result to SelectContactLogic.formatContacType before returning it.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.SelectContactLogic;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelListSpPersonInfo implements Serializable {
	private String cxrid;// : "出行人ID",
	private String cxrxm;// : "出行人姓名",
	private String cbzx;// : "出行人常驻城市",
	private String cbzxmc;// : "出行人常驻城市名称",
	private String zjlx;/* : "证件类型" ，具体数值代表类型： | | -99-信用卡| | 1-身份证 | | */
	private String zjhm;// : "证件号码",
	private String zjlx2;/* : "证件类型2" ，具体数值代表类型： | | -99-信用卡| | 1-身份证 | | */
	private String zjhm2;// : "证件号码2",
	private String zjlx3;/* : "证件类型3" ，具体数值代表类型： | | -99-信用卡| | 1-身份证 | | */
	private String zjhm3;// : "证件号码3",
	private String cxrlx;/* : "出行人类型code" 0-内部，1-外部，2-派遣 */
	private String sj;// : "手机号码",
	private String ygzj;// : "出行人员工编号",
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getCbzx() {
		return cbzx;
	}
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}
	public String getCbzxmc() {
		return cbzxmc;
	}
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjlx3() {
		return zjlx3;
	}
	public void setZjlx3(String zjlx3) {
		this.zjlx3 = zjlx3;
	}
	public String getZjlx2() {
		return zjlx2;
	}
	public void setZjlx2(String zjlx2) {
		this.zjlx2 = zjlx2;
	}
	public String getZjhm2() {
		return zjhm2;
	}
	public void setZjhm2(String zjhm2) {
		this.zjhm2 = zjhm2;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getZjhm3() {
		return zjhm3;
	}
	public void setZjhm3(String zjhm3) {
		this.zjhm3 = zjhm3;
	}
	public String getCxrlx() {
		return cxrlx;
	}
	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}
	public String getSj() {
		return sj;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}
	public String getYgzj() {
		return ygzj;
	}
	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}
	
	/**
	 * Builds a new Contact on each call and does not keep it, so repeated calls give separate
	 * objects. The contact is marked checked, so it comes out already selected.
	 */
	public Contact changToContact(){
		Contact contact = new Contact();
		contact.setEmpId(cxrid);
		contact.setName(cxrxm);
		contact.setCct(cbzx);
		contact.setCmc(cbzxmc);
		contact.setCheck(true);
		contact.setLx(cxrlx);
		contact.setPhone(sj);
		contact.setErk(ygzj);

		// A pair is added only when both its type and number are non-empty; TextUtils.isEmpty
		// treats null and "" alike. Pairs keep slot order 1, 2, 3. For example, with zjlx/zjhm
		// set, zjhm2 empty and zjlx3/zjhm3 set, the list holds two entries: slot 1, then slot 3.
		ArrayList<ZJDX> zjdxes = new ArrayList<ZJDX>();
		if(!TextUtils.isEmpty(zjlx)&&!TextUtils.isEmpty(zjhm)){
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(zjlx);
			zjdx.setZjhm(zjhm);
			zjdxes.add(zjdx);
		}
		if(!TextUtils.isEmpty(zjlx2)&&!TextUtils.isEmpty(zjhm2)){
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(zjlx2);
			zjdx.setZjhm(zjhm2);
			zjdxes.add(zjdx);
		}
		if(!TextUtils.isEmpty(zjlx3)&&!TextUtils.isEmpty(zjhm3)){
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(zjlx3);
			zjdx.setZjhm(zjhm3);
			zjdxes.add(zjdx);
		}
		// With no complete pair the list is not passed on. The contact's document list then keeps
		// whatever value Contact starts with, instead of becoming an empty list.
		if(!zjdxes.isEmpty()){
			contact.setZjjh(zjdxes);
		}
		// Runs last so it sees every field set above, including the document list.
		SelectContactLogic.formatContacType(contact);
		return contact;
	}
	
}
