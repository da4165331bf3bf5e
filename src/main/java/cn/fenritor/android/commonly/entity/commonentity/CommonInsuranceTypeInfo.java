/*
 * Serializable insurance plan made of product strings, two counters, a type code and the contacts
 * it has been applied to. The type drives two helpers: one tests for type 1 or 2 and the other
 * returns the matching label. haseChooseInsurance reports whether any contact is attached.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.util.List;

/**
 * 保险产品计划-通用
 * @ClassName: CommonInsuranceTypeInfo
 */
public class CommonInsuranceTypeInfo implements Serializable {
	private String bxbh; // 保险编号
	private String bxmc; // 保险名称
	private String bxed; // 保险金额
	private String bxjg; // 保险价格
	private String mrbx;// 是否默认推荐
	private String synls;// 适用乘机人员类型
	private String syxb;// 适用性别
	private String xzmc; // 行政名称（适用层级）
	private String bxsm; // 保险说明
	private String synlz;// 适用出行类型
	/**
	 * Both counters are plain ints set by callers; nothing here updates them when contactList
	 * changes.
	 */
	private int forceinsurancecount; // 该保险与全局性强制保险重复的数量
	private int insurancechooseCount; // 已选保险重复的数量
	private int type;// 1绑保 2赠保

	/**
	 * Null until set; haseChooseInsurance treats null and empty alike.
	 */
	private List<Contact> contactList;

	private String dczdfs; // 预订成功后是否短彩发送

	private boolean ischecked ;
	public List<Contact> getContactList() {
		return contactList;
	}

	public void setContactList(List<Contact> contactList) {
		this.contactList = contactList;
	}

	public String getBxbh() {
		return bxbh;
	}

	public void setBxbh(String bxbh) {
		this.bxbh = bxbh;
	}

	public String getBxmc() {
		return bxmc;
	}

	public void setBxmc(String bxmc) {
		this.bxmc = bxmc;
	}

	public String getBxsm() {
		return bxsm;
	}

	public void setBxsm(String bxsm) {
		this.bxsm = bxsm;
	}

	public String getBxed() {
		return bxed;
	}

	public void setBxed(String bxed) {
		this.bxed = bxed;
	}

	public String getBxjg() {
		return bxjg;
	}

	public void setBxjg(String bxjg) {
		this.bxjg = bxjg;
	}

	public String getMrbx() {
		return mrbx;
	}

	public void setMrbx(String mrbx) {
		this.mrbx = mrbx;
	}

	public String getSynls() {
		return synls;
	}

	public void setSynls(String synls) {
		this.synls = synls;
	}

	public String getSyxb() {
		return syxb;
	}

	public void setSyxb(String syxb) {
		this.syxb = syxb;
	}

	public String getXzmc() {
		return xzmc;
	}

	public void setXzmc(String xzmc) {
		this.xzmc = xzmc;
	}



	public int getForceinsurancecount() {
		return forceinsurancecount;
	}

	public void setForceinsurancecount(int forceinsurancecount) {
		this.forceinsurancecount = forceinsurancecount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDczdfs() {
		return dczdfs;
	}

	public void setDczdfs(String dczdfs) {
		this.dczdfs = dczdfs;
	}

	// 是否为绑保或赠保
	public boolean booleanIsForceOrGivenInsurance(){
		if(type==1||type==2){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Returns "绑保" for type 1, "赠保" for type 2 and "" otherwise, so the result can be shown
	 * without a null check.
	 */
	public String getIsForceOrGivenInsuranceName(){
		if(type==1){
			return "绑保";
		}else if(type==2){
			return "赠保";
		}else{
			return "";
		}
	}

	public int getInsurancechooseCount() {
		return insurancechooseCount;
	}
	public void setInsurancechooseCount(int insurancechooseCount) {
		this.insurancechooseCount = insurancechooseCount;
	}
	public boolean ischecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getSynlz() {
		return synlz;
	}

	public void setSynlz(String synlz) {
		this.synlz = synlz;
	}

	public boolean isOrderInsurance() {
		return isOrderInsurance;
	}

	/**
	 * CommonInsuranceProductInfo.setOrderInsurance calls this for every plan in its list, and it
	 * can also be set directly.
	 */
	public void setOrderInsurance(boolean orderInsurance) {
		isOrderInsurance = orderInsurance;
	}

	private boolean isOrderInsurance;
	/**
	 * A list of two contacts gives true, while null or an empty list gives false.
	 */
	public boolean haseChooseInsurance(){
		if(contactList!=null&& !contactList.isEmpty()){
			return true;
		}
		return false;
	}
}
