/*
 * Bank card record mapped by xUtils to the "bank_history" table, with _id as its id column.
 * saveHistory hands the whole object to VeDbUtils.saveOrUpdateBank, and chageTo turns it into a
 * PayBankBean for the pay code.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.pay.entity.PayBankBean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 银行卡对象
 */
@Table(name = "bank_history")
public class BankHistory implements Serializable {

	private static final long serialVersionUID = 1L;
	@Column(isId = true, name = "_id")
	private int _id;
	@Column(name = "yhkh")
	private String yhkh;

	/**
	 * The field is yhkid but the column is "yhkbh", so column-based queries must use the latter.
	 */
	@Column(name = "yhkbh")
	private String yhkid;

	@Column(name = "ckrxm")
	private String ckrxm;

	@Column(name = "ckrsj")
	private String ckrsj;

	@Column(name = "ckrzjhm")
	private String ckrzjhm;

	@Column(name = "ckrzjlx")
	private String ckrzjlx;

	private String yhid;// 银行id
	private String yhkmc;// 银行卡名称
	@Column(name = "klx")
	private String klx; // 卡类型
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
	public String getYhid() {
		return yhid;
	}

	public void setYhid(String yhid) {
		this.yhid = yhid;
	}

	public String getYhkmc() {
		return yhkmc;
	}

	public void setYhkmc(String yhkmc) {
		this.yhkmc = yhkmc;
	}

	public String getKlx() {
		return klx;
	}

	public void setKlx(String klx) {
		this.klx = klx;
	}

	public String getYhkh() {
		return yhkh;
	}

	public void setYhkh(String yhkh) {
		this.yhkh = yhkh;
	}

	public String getYhkid() {
		return yhkid;
	}

	public void setYhkid(String yhkid) {
		this.yhkid = yhkid;
	}

	public String getCkrxm() {
		return ckrxm;
	}

	public void setCkrxm(String ckrxm) {
		this.ckrxm = ckrxm;
	}

	public String getCkrsj() {
		return ckrsj;
	}

	public void setCkrsj(String ckrsj) {
		this.ckrsj = ckrsj;
	}

	public String getCkrzjhm() {
		return ckrzjhm;
	}

	public void setCkrzjhm(String ckrzjhm) {
		this.ckrzjhm = ckrzjhm;
	}

	public String getCkrzjlx() {
		return ckrzjlx;
	}

	public void setCkrzjlx(String ckrzjlx) {
		this.ckrzjlx = ckrzjlx;
	}
	public void saveHistory() { 
		VeDbUtils.saveOrUpdateBank(this);
	}
	/**
	 * Copies yhkmc, yhkid and klx into a new PayBankBean. Because yhkmc is not a column, a record
	 * read back from the table passes a null name here unless it was set in memory.
	 */
	public PayBankBean chageTo() {
		PayBankBean payBankBean = new PayBankBean();
		payBankBean.setYhmc(yhkmc);
		payBankBean.setYhbm(yhkid);
		payBankBean.setYhklx(klx);
		return payBankBean;
	}
}
