/*
 * Holds one keyword filter category for hotel search: a district, two lists of KeyWord options,
 * and the category's type and name. In xxdjh, index 0 is the entry that cleanChoose re-checks
 * after clearing. The tests and joins look only at entries from index 1 on. getShowValue and
 * getCode join the checked entries into comma-separated text, and copyType pushes the category
 * type onto every option.
 */
package cn.fenritor.android.hotel.entity;

import java.util.ArrayList;

/**
 * 关键字筛选项列表
 *
 */
public class BaseDataKeyWord {
	/**
	 * 行政区编号
	 */
	private String xzq = "";
	/**
	 * 行政区名称
	 */
	private String xzqmc;
	/**
	 * 商圈景点信息
	 */
	private ArrayList<KeyWord> syqjh;
	/**
	 * 酒店地址、品牌信息
	 */
	private ArrayList<KeyWord> xxdjh;
	/**
	 * 筛选类型
	 */
	private String fllx;
	/**
	 * 分类名称
	 */
	private String flmc;
	/**
	 * 是否单选
	 */
	private boolean isRadio;

	public ArrayList<KeyWord> getSyqjh() {
		return syqjh;
	}
	public void setSyqjh(ArrayList<KeyWord> syqjh) {
		this.syqjh = syqjh;
	}
	public String getFllx() {
		return fllx;
	}
	public void setFllx(String fllx) {
		this.fllx = fllx;
	}
	public String getFlmc() {
		return flmc;
	}
	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}
	public ArrayList<KeyWord> getXxdjh() {
		return xxdjh;
	}
	public void setXxdjh(ArrayList<KeyWord> xxdjh) {
		this.xxdjh = xxdjh;
	}
	public boolean isRadio() {
		return isRadio;
	}
	public void setRadio(boolean isRadio) {
		this.isRadio = isRadio;
	}
	public String getXzq() {
		return xzq;
	}
	public void setXzq(String xzq) {
		this.xzq = xzq;
	}
	public String getXzqmc() {
		return xzqmc;
	}
	public void setXzqmc(String xzqmc) {
		this.xzqmc = xzqmc;
	}

	/**
	 * 第一项之后的选项是否全部选中
	 */
	public boolean isAllChoosed(){
		// A null or empty list gives false. A list holding only index 0 gives true, since the loop
		// has nothing to check. Example: checks [any, true, false] return false at index 2.
		boolean isall=false;
		if(null!=xxdjh&&!xxdjh.isEmpty()){
			for (int i = 1; i <xxdjh.size(); i++) {
				KeyWord kw=xxdjh.get(i);
				if(!kw.isCheck()){
					return isall;
				}
			}
			isall=true;
		}
		return isall;
	}
	
	/**
	 * 第一项之后的选项是否全部未选中
	 */
	public boolean isCancelAllChoose(){
		// The mirror of isAllChoosed. A null or empty list gives false. It returns false at the
		// first checked entry from index 1 on, and true otherwise.
		boolean isCancel=false;
		if(null!=xxdjh&&!xxdjh.isEmpty()){
			for (int i = 1; i <xxdjh.size(); i++) {
				KeyWord kw=xxdjh.get(i);
				if(kw.isCheck()){
					return isCancel;
				}
			}
			isCancel=true;
		}
		return isCancel;
	}
	
	public void cleanChoose(){
		if(null!=xxdjh&&!xxdjh.isEmpty()){
			for (KeyWord kw: xxdjh) {
				kw.setCheck(false);
			}
			// After everything is unchecked, index 0 is checked again, leaving it as the only
			// selected entry.
			xxdjh.get(0).setCheck(true);
		}
	}
	
	/**
	 * Each value gets a leading comma and the first one is cut off. Choices A and B build ",A,B"
	 * and return "A,B"; no choices return "".
	 */
	public String getShowValue(){
		StringBuilder showValue=new StringBuilder();
		ArrayList<KeyWord> choose= getAllChoose();
		if(!choose.isEmpty()){
			for (KeyWord kw : choose) {
				showValue.append(",").append(kw.getShowValue());
			}
		}
		return showValue.toString().length()>0?showValue.toString().substring(1):"";
	}
	
	/**
	 * Built like getShowValue, but from each option's code, so the two strings list the same
	 * entries in the same order.
	 */
	public String getCode(){
		StringBuilder code=new StringBuilder();
		ArrayList<KeyWord> choose= getAllChoose();
		if(!choose.isEmpty()){
			for (KeyWord kw : choose) {
				code.append(",").append(kw.getCode());
			}
		}
		return code.toString().length()>0?code.toString().substring(1):"";
	}

	/**
	 * Collects the checked entries from index 1 on, in list order. It never returns null, even
	 * when xxdjh is null.
	 */
	private ArrayList<KeyWord> getAllChoose(){
		ArrayList<KeyWord> choose=new ArrayList<KeyWord>();
		if(null!=xxdjh&&!xxdjh.isEmpty()){
			for (int i = 1; i < xxdjh.size(); i++) {
				KeyWord kw=xxdjh.get(i);
				if(kw.isCheck()){
					choose.add(kw);
				}
			}
		}
		return choose;
	}
	
	/**
	 * Copies fllx into each option at the time of the call. Options hold their own copy, so later
	 * changes to fllx need another call.
	 */
	public void copyType(){
		if(null!=xxdjh&&!xxdjh.isEmpty()){
			for (KeyWord kw : xxdjh) {
				kw.setFllx(fllx);
			}
		}
	}
	
	
}
