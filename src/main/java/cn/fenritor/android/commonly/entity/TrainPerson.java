/*
 * Serializable passenger entry from a train ticket response. It has seven string fields with plain
 * accessors, and changeTo builds a Contact from them, converting the document type on the way.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PinYinUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 乘车人 车票返回
 */
public class TrainPerson implements Serializable {

	private String sfbr;
	/**
	 * 乘客姓名 string
	 */
	private String ckmc;
	/**
	 * 证件类型 string
	 */
	private String zjlx;
	/**
	 * 证件号码 string
	 */
	private String zjhm;
	/**
	 * 乘客类型 string
	 */
	private String cklx;
	private String hyzt;
	/**
	 * 是否购票 string
	 */
	private String sfgp;

	public String getSfbr() {
		return sfbr;
	}

	public void setSfbr(String sfbr) {
		this.sfbr = sfbr;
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

	public String getCklx() {
		return cklx;
	}

	public void setCklx(String cklx) {
		this.cklx = cklx;
	}

	public String getHyzt() {
		return hyzt;
	}

	public void setHyzt(String hyzt) {
		this.hyzt = hyzt;
	}

	public String getSfgp() {
		return sfgp;
	}

	public void setSfgp(String sfgp) {
		this.sfgp = sfgp;
	}

	/**
	 * Copies ckmc as the name, ckmc's pinyin from PinYinUtil, cklx as the ticket type, and hyzt
	 * and sfgp into a new Contact. sfbr is not copied.
	 */
	public Contact changeTo() {
		Contact con = new Contact();
		con.setName(ckmc);
		con.setNamepinying(PinYinUtil.getPinYin(ckmc));
		con.setTicketType(cklx);
		// The Contact gets a new one-element document list, so it never shares a list with this
		// object.
		ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
		ZJDX zjdx = new ZJDX();
		zjdx.setZjhm(zjhm);
		// zjlx goes through OrderLogic.formatCardTypeByOld before it is stored; zjhm is stored
		// unchanged.
		zjdx.setZjlx(OrderLogic.formatCardTypeByOld(zjlx));
		zjjh.add(zjdx);
		con.setZjjh(zjjh);
		con.setHyzt(hyzt);
		con.setSfgp(sfgp);
		return con;
	}
}
