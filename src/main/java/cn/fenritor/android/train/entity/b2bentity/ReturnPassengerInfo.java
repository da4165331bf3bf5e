/*
 * Holds one passenger's data for a return as twelve String fields with plain accessors, and
 * converts it into the shared Contact model. changeToContact builds a fresh Contact on each call
 * from the current field values. Later changes to this object therefore do not reach a Contact
 * already returned.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;

import java.io.Serializable;
import java.util.ArrayList;

public class ReturnPassengerInfo implements Serializable{
	private String cbzx;
	private String cbzxmc;
	private String ckmc;
	private String cksj;
	private String cpbh;
	private String cplx;
	private String sxf;
	private String tpjg;
	private String zjhm;
	private String zjlx;
	private String zwbh;
	private String zwmc;
	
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
	public String getCksj() {
		return cksj;
	}
	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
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
	public String getTpjg() {
		return tpjg;
	}
	public void setTpjg(String tpjg) {
		this.tpjg = tpjg;
	}
	public String getSxf() {
		return sxf;
	}
	public void setSxf(String sxf) {
		this.sxf = sxf;
	}
	public String getZwmc() {
		return zwmc;
	}
	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}
	public String getZwbh() {
		return zwbh;
	}
	public void setZwbh(String zwbh) {
		this.zwbh = zwbh;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	/**
	 * Maps ckmc to name, cplx to passenger type, cbzxmc and cbzx to cmc and cct, and cksj to
	 * phone. The fields cpbh, sxf, tpjg, zwbh and zwmc are not carried over.
	 */
	public Contact changeToContact(){
		Contact contact = new Contact();
		contact.setName(ckmc);
		contact.setPassengertype(cplx);
		contact.setCmc(cbzxmc);
		contact.setCct(cbzx);
		// Contact takes a list of ZJDX, so the single zjlx and zjhm pair goes into a one-element
		// list.
		ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
		ZJDX zjdx = new ZJDX();
		// zjlx is not copied as it is but passed through TrainOrderLogic.transitionContact, so the
		// Contact gets whatever code that mapping returns for this value.
		zjdx.setZjlx(TrainOrderLogic.transitionContact(zjlx));
		zjdx.setZjhm(zjhm);
		zjjh.add(zjdx);
		contact.setZjjh(zjjh);
		contact.setPhone(cksj);
		return contact;
	}
}
