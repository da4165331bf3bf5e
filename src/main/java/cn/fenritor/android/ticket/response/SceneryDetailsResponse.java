/*
 * Holds a flat set of string fields for one scenic spot plus two nested lists, picture entries and
 * ticket-type entries, on top of BaseResponse. Each getter and setter stores and returns the value
 * or list reference unchanged, with no parsing or validation, so any conversion of numbers,
 * coordinates or flags is left to the caller. Nothing is initialised, so any field the reply
 * leaves out stays null, and that includes both lists.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.ticket.entity.TicketType;

import java.util.ArrayList;

/**
 * 景区详情数据结构
 * */
public class SceneryDetailsResponse extends BaseResponse{
	private String jqid;// Y String 景区ID
	private String jqmc;// Y String 景区名称
	private String jqdz;// Y String 地址
	private String jqdj;// Y String 等级
	private String jqlb;// Y String 类型
	/**
	 * Both coordinates are kept as text and must be parsed before numeric use; a null or
	 * non-numeric value only fails at that point.
	 */
	private String jqjd;// Y String 经度
	private String jqwd;// Y String 纬度
	private String sscs;// Y String 所属城市
	/**
	 * This list and pxjh may be null rather than empty when absent, so iterate them only after a
	 * null check.
	 */
	private ArrayList<SceneryDetailsPicture> tplb;// N array object 图片数据集合
	private ArrayList<TicketType> pxjh;// N array object 票型数据集合
	private String jtfs;// N String 交通方式
	private String kfsj;// N String 开放时间
	private String jqjj;// N String 景区简介
	private String wxts;// N String 温馨提示
	private String ydzc;// N String 预订政策
	/**
	 * Kept as a string rather than a boolean, so readers compare its value as text.
	 */
	private String sfsc;// N String 是否收藏
	private String pj_jqxsj;
	private String jdpf;
	private String ztbh;
	
	public String getJqmc() {
		return jqmc;
	}

	public void setJqmc(String jqmc) {
		this.jqmc = jqmc;
	}

	public String getJqid() {
		return jqid;
	}

	public void setJqid(String jqid) {
		this.jqid = jqid;
	}

	public String getJqdj() {
		return jqdj;
	}

	public void setJqdj(String jqdj) {
		this.jqdj = jqdj;
	}

	public String getJqdz() {
		return jqdz;
	}

	public void setJqdz(String jqdz) {
		this.jqdz = jqdz;
	}

	public String getJqjd() {
		return jqjd;
	}

	public void setJqjd(String jqjd) {
		this.jqjd = jqjd;
	}

	public String getJqwd() {
		return jqwd;
	}

	public void setJqwd(String jqwd) {
		this.jqwd = jqwd;
	}

	public String getJqlb() {
		return jqlb;
	}

	public void setJqlb(String jqlb) {
		this.jqlb = jqlb;
	}

	public String getSscs() {
		return sscs;
	}

	public void setSscs(String sscs) {
		this.sscs = sscs;
	}

	public ArrayList<SceneryDetailsPicture> getTplb() {
		return tplb;
	}

	public void setTplb(ArrayList<SceneryDetailsPicture> tplb) {
		this.tplb = tplb;
	}

	public ArrayList<TicketType> getPxjh() {
		return pxjh;
	}

	public void setPxjh(ArrayList<TicketType> pxjh) {
		this.pxjh = pxjh;
	}

	public String getKfsj() {
		return kfsj;
	}

	public void setKfsj(String kfsj) {
		this.kfsj = kfsj;
	}

	public String getJtfs() {
		return jtfs;
	}

	public void setJtfs(String jtfs) {
		this.jtfs = jtfs;
	}

	public String getJqjj() {
		return jqjj;
	}

	public void setJqjj(String jqjj) {
		this.jqjj = jqjj;
	}

	public String getWxts() {
		return wxts;
	}

	public void setWxts(String wxts) {
		this.wxts = wxts;
	}

	public String getYdzc() {
		return ydzc;
	}

	public void setYdzc(String ydzc) {
		this.ydzc = ydzc;
	}

	public String getZtbh() {
		return ztbh;
	}

	public void setZtbh(String ztbh) {
		this.ztbh = ztbh;
	}

	/**
	 * The accessor names keep the field's underscore as written: getPj_jqxsj and setPj_jqxsj.
	 */
	public String getPj_jqxsj() {
		return pj_jqxsj;
	}

	public void setPj_jqxsj(String pj_jqxsj) {
		this.pj_jqxsj = pj_jqxsj;
	}

	public String getJdpf() {
		return jdpf;
	}

	public void setJdpf(String jdpf) {
		this.jdpf = jdpf;
	}

	public String getSfsc() {
		return sfsc;
	}

	public void setSfsc(String sfsc) {
		this.sfsc = sfsc;
	}

	

}
