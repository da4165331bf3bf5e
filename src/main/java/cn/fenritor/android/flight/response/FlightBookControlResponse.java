package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 预定校验响应
 */
public class FlightBookControlResponse extends BaseResponse{
	/** 不定乘机人岁数处理方式0：默认处理成婴儿；1：内部报不定不需要乘机人，其他渠道统一预定将不定变成婴儿*/
	private String cjrsxzfs;
	/** 购票需要乘机人最大证件Id*/
	private String cjrxz_hkgs;
	/** 配置儿童预订方式0：单占位；1：多占位；2：不限制；3：不能预订*/
	private String chd_ydfs="2";
	/** 是否允许预订免票儿童 0：允许；2：不允许*/
	private String chd_fcy="2";
	/** 是否允许预订婴儿 0：允许；2：不允许*/
	private String inf_ydxz="1";
	/** 是否需要身份证0：允许；1：必须；2：不允许*/
	private String cjrxz="2";
	/**
	 * Defaults to "0"; cleanData resets it to the same value.
	 */
	private String bxcjrsjhxz="0";
	/**
	 * Defaults to "1", meaning the refund and change text is shown.
	 */
	private String tgqxs="1";
	/** 起飞时间限制0:不限制 1:限制当日不允许预定2:限制隔日不允许预订3:自定义限制返回提示xies */
	private String qfsjxz;
	/** //起飞时间限制天数*/
	private String qfsjxzts;
	/** 预订限制0:不限制；1：央企必须选择保险*/
	private String ydxz;
	/** 校验耗时(是否走高铺适配渠道)0:否；1：是高铺适配渠道*/
	private String gpyz;
	
	public String getChd_ydfs() {
		return chd_ydfs;
	}
	public void setChd_ydfs(String chd_ydfs) {
		this.chd_ydfs = chd_ydfs;
	}
	public String getChd_fcy() {
		return chd_fcy;
	}
	public void setChd_fcy(String chd_fcy) {
		this.chd_fcy = chd_fcy;
	}
	public String getCjrxz() {
		return cjrxz;
	}
	public void setCjrxz(String cjrxz) {
		this.cjrxz = cjrxz;
	}
	public String getInf_ydxz() {
		return inf_ydxz;
	}
	public void setInf_ydxz(String inf_ydxz) {
		this.inf_ydxz = inf_ydxz;
	}
	public String getCjrxz_hkgs() {
		return cjrxz_hkgs;
	}
	public void setCjrxz_hkgs(String cjrxz_hkgs) {
		this.cjrxz_hkgs = cjrxz_hkgs;
	}
	/**
	 * @return the cjrsxzfs
	 */
	public String getCjrsxzfs() {
		return cjrsxzfs;
	}
	/**
	 * @param cjrsxzfs the cjrsxzfs to set
	 */
	public void setCjrsxzfs(String cjrsxzfs) {
		this.cjrsxzfs = cjrsxzfs;
	}
	/**
	 * @return the qfsjxz
	 */
	public String getQfsjxz() {
		return qfsjxz;
	}
	/**
	 * @param qfsjxz the qfsjxz to set
	 */
	public void setQfsjxz(String qfsjxz) {
		this.qfsjxz = qfsjxz;
	}
	/**
	 * @return the bxcjrsjhxz
	 */
	public String getBxcjrsjhxz() {
		return bxcjrsjhxz;
	}
	/**
	 * @param bxcjrsjhxz the bxcjrsjhxz to set
	 */
	public void setBxcjrsjhxz(String bxcjrsjhxz) {
		this.bxcjrsjhxz = bxcjrsjhxz;
	}
	/**
	 * @return the qfsjxzts
	 */
	public String getQfsjxzts() {
		return qfsjxzts;
	}
	/**
	 * @param qfsjxzts the qfsjxzts to set
	 */
	public void setQfsjxzts(String qfsjxzts) {
		this.qfsjxzts = qfsjxzts;
	}
	/**
	 * @return the ydxz
	 */
	public String getYdxz() {
		return ydxz;
	}
	/**
	 * @param ydxz the ydxz to set
	 */
	public void setYdxz(String ydxz) {
		this.ydxz = ydxz;
	}
	/**
	 * @return the gpyz
	 */
	public String getGpyz() {
		return gpyz;
	}
	/**
	 * @param gpyz the gpyz to set
	 */
	public void setGpyz(String gpyz) {
		this.gpyz = gpyz;
	}
	/**
	 * Puts the flags back to their field defaults so a reused response does not carry old server
	 * values. The flags set by no default (qfsjxz, qfsjxzts, ydxz, gpyz, cjrsxzfs, cjrxz_hkgs) are
	 * left untouched. Any new default added to a field must also be added here.
	 */
	public void cleanData() {
		chd_ydfs="2";//配置儿童预订方式0：单占位；1：多占位；2：不限制；3：不能预订；
		chd_fcy="2";//是否允许预订免票儿童 0：允许；2：不允许
		// chd_mub is declared further down, but in Java a field may be used here before its
		// declaration.
		chd_mub="1";//未成年人预订必须关联成人 0：否；1：是
		inf_ydxz="1";//是否允许预订婴儿 0：允许；2：不允许
		cjrxz="2";//是否需要身份证0：允许；1：必须；2：不允许
		bxcjrsjhxz="0";//是否需要保险乘机人 0：不需要；1：必须
		tgqxs="1";//展示退改签信息标识0：不显示；1：显示
	}
	public String getTgqxs() {
		return tgqxs;
	}
	public void setTgqxs(String tgqxs) {
		this.tgqxs = tgqxs;
	}
	/**
	 * The default "1" means a minor must be linked to an adult; cleanData sets it back to this.
	 */
	private String chd_mub="1";//未成年人预订必须关联成人0：否；1：是
	public String getChd_mub() {
		return chd_mub;
	}
	public void setChd_mub(String chd_mub) {
		this.chd_mub = chd_mub;
	}
	
	
}
