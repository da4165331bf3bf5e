/*
 * Holds the fields for one product on top of the BaseRequest fields: the id and type codes first,
 * then price and discount fields, then groups that apply only to some product kinds. Every field
 * is a String with no default, and no constructor sets any of them, so an unset field stays null;
 * each field has a plain getter and setter.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * The field comments say which fields apply to which product type, but the class enforces none of
 * this, so callers decide which fields to fill for a given cplx.
 */
public class MembercentAddmyorderRequest extends BaseRequest{
	/***
	 * 产品ID     
	 */
	private String id; 
	/**
	 * 产品类型    jp：机票；ht：酒店；jd:自驾；ol：在线旅游
	 */
	private String cplx; 
	/**
	 * 产品种类    机票("jpgn":"国内机票","jpgj":"国际机票")，酒店("hthc":"国内单体","htzb":"国内团队","hqhc":"国际单体","hqzb":"国际团队")
	 */
	private String cpzl; 
	/**
	 * 航空公司    国内机票的时候获取
	 */
	private String hkgs; 
	/**
	 * 出发次数    国内机票的时候获取
	 */
	private String cfcs; 
	/**
	 * 到达次数    国内机票的时候获取
	 */
	private String ddcs; 
	/**
	 * 去返人数    国内机票的时候获取  0：单程，1：往返
	 */
	private String qfrs; 
	/**
	 * 去返日子    国内机票的时候获取     
	 */
	private String qfrz; 
	/**
	 * 乘机人    国际机票的时候获取
	 */
	private String lx; 
	/**
	 * 价格    
	 */
	private String jg; 
	/**
	 * 折扣    国际机票的时候获取
	 */
	private String zk; 
	/**
	 * 币种     
	 */
	private String bq; 
	
	
	//货车
	/**
	 * 货车首车价格 tss   有的时候获取

	 */
	private String tss; 
	/**
	 * 货车续车，两者同时存在，货车才有价格⑧
	 */
	private String tsz; 
	/**
	 *车型描述    有的时候获取
	 */
	private String xlzt; 
	
	
	//自驾
	/**
	 * 车身价格    vi自驾获取
	 */
	private String jtgj; 
	/**
	 * 基础险价格    vi自驾获取
	 */
	private String jdxj; 
	/**
	 * 租赁类型    vi自驾获取   1短租，2长租
	 */
	private String zflx; 
	
	
	//用车
	/**
	 * 没有为空
	 */
	private String jdpp; 
	/**
	 * 0到店，1上门
	 */
	private String tsfs; 

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	/**
	 * Per the field comment, cpzl pairs with cplx, for example jpgn or jpgj with jp; the setters
	 * store the two independently.
	 */
	public String getCpzl() {
		return cpzl;
	}
	public void setCpzl(String cpzl) {
		this.cpzl = cpzl;
	}
	public String getHkgs() {
		return hkgs;
	}
	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getDdcs() {
		return ddcs;
	}
	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}
	public String getQfrs() {
		return qfrs;
	}
	/**
	 * The value is stored as given; the 0/1 trip codes in the field comment are not checked.
	 */
	public void setQfrs(String qfrs) {
		this.qfrs = qfrs;
	}
	public String getQfrz() {
		return qfrz;
	}
	public void setQfrz(String qfrz) {
		this.qfrz = qfrz;
	}
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getJg() {
		return jg;
	}
	public void setJg(String jg) {
		this.jg = jg;
	}
	public String getZk() {
		return zk;
	}
	public void setZk(String zk) {
		this.zk = zk;
	}
	public String getBq() {
		return bq;
	}
	public void setBq(String bq) {
		this.bq = bq;
	}
	public String getTss() {
		return tss;
	}
	/**
	 * Per the field comment, tss and tsz must both be present for a price to exist, so set them
	 * together; neither setter looks at the other.
	 */
	public void setTss(String tss) {
		this.tss = tss;
	}
	public String getTsz() {
		return tsz;
	}
	public void setTsz(String tsz) {
		this.tsz = tsz;
	}
	public String getXlzt() {
		return xlzt;
	}
	public void setXlzt(String xlzt) {
		this.xlzt = xlzt;
	}
	public String getJtgj() {
		return jtgj;
	}
	/**
	 * jtgj, jdxj and zflx make up the group that the field comments tie to self-drive, and like
	 * the rest they stay null unless set.
	 */
	public void setJtgj(String jtgj) {
		this.jtgj = jtgj;
	}
	public String getJdxj() {
		return jdxj;
	}
	public void setJdxj(String jdxj) {
		this.jdxj = jdxj;
	}
	public String getZflx() {
		return zflx;
	}
	public void setZflx(String zflx) {
		this.zflx = zflx;
	}
	public String getJdpp() {
		return jdpp;
	}
	public void setJdpp(String jdpp) {
		this.jdpp = jdpp;
	}
	public String getTsfs() {
		return tsfs;
	}
	public void setTsfs(String tsfs) {
		this.tsfs = tsfs;
	}
	
	
	
	
}
