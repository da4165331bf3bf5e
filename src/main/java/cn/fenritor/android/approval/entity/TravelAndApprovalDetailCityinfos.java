package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One city of a reimbursement detail with its dates; allprice and selectprice are the formatted
 * totals of all orders and of the checked orders.
 */
public class TravelAndApprovalDetailCityinfos implements Serializable {

	private String citymc;	// 城市名称
	private List<TravelAndApprovalDetailDateinfos> sjrqjh;	// 日期集合
	private String allprice;	// 总金额
	private String selectprice;	// 已选金额
	private boolean isCheck;

	public String getCitymc() {
		return citymc;
	}

	public void setCitymc(String citymc) {
		this.citymc = citymc;
	}

	public List<TravelAndApprovalDetailDateinfos> getSjrqjh() {
		return sjrqjh;
	}

	public void setSjrqjh(List<TravelAndApprovalDetailDateinfos> sjrqjh) {
		this.sjrqjh = sjrqjh;
	}

	public String getAllprice() {
		return allprice;
	}

	public void setAllprice(String allprice) {
		this.allprice = allprice;
	}

	public String getSelectprice() {
		return selectprice;
	}

	public void setSelectprice(String selectprice) {
		this.selectprice = selectprice;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		this.isCheck = check;
	}

}
