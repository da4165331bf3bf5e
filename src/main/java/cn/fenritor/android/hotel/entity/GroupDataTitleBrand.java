package cn.fenritor.android.hotel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups a title and check state with three separate lists; each list starts null and is
 * independent of the others.
 */
public class GroupDataTitleBrand {
	private String childtitle;// 标题
	private boolean ischeck;// 是否被选中
	private List<BaseDataBrand> dajh;// 集团
	private List<BaseDataFacilitie> ssjh;// 设施
	private List<BaseDataTheme> ztjh;// 主题
	/**
	 * Starts at 0 and is only changed through setFlag.
	 */
	private int flag = 0;

	public String getChildtitle() {
		return childtitle;
	}

	public void setChildtitle(String childtitle) {
		this.childtitle = childtitle;
	}

	/**
	 * Boolean getter named ischeck rather than isIscheck, so tools that look up getters by bean
	 * naming will not pair it with setIscheck.
	 */
	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	/**
	 * @return the dajh
	 */
	public List<BaseDataBrand> getDajh() {
		return dajh;
	}

	/**
	 * @param dajh
	 *            the dajh to set
	 */
	public void setDajh(ArrayList<BaseDataBrand> dajh) {
		this.dajh = dajh;
	}

	/**
	 * @return the ssjh
	 */
	public List<BaseDataFacilitie> getSsjh() {
		return ssjh;
	}

	/**
	 * @param ssjh
	 *            the ssjh to set
	 */
	public void setSsjh(List<BaseDataFacilitie> ssjh) {
		this.ssjh = ssjh;
	}

	/**
	 * @return the flag
	 */
	public int getFlag() {
		return flag;
	}

	/**
	 * @param flag
	 *            the flag to set
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * @return the ztjh
	 */
	public List<BaseDataTheme> getZtjh() {
		return ztjh;
	}

	/**
	 * @param ztjh
	 *            the ztjh to set
	 */
	public void setZtjh(List<BaseDataTheme> ztjh) {
		this.ztjh = ztjh;
	}

}
