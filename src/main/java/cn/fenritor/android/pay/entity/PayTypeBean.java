/*
 * Describes one payment option, including a selectable flag, a model number and, for coupon
 * subjects, a list ddjh of CouponsOrderInfo entries. checkIsCanClick and checkIsChoose derive
 * state from that nested list rather than from this bean's own flags. getKey hands back the stored
 * key after passing it through DesEncode.decryptBase64.
 */
package cn.fenritor.android.pay.entity;

import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.pay.logic.PayLogic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class PayTypeBean implements Serializable {
	//    支付方式zffs
	private String zffs;
	//    支付方式代码zffsid
	private String zffsid;
	private String zffsmc;
	private String zfkm;
	private String shh;
	//    类别lb
	private String lb;
	private String newzfjk;
	//    支付科目代码djdm
	private String djdm;
	//    是否可选sfkx
	private String sfkx;
	//    可用金额kyye
	private String kyye;
	//    是否显示金额sfxsye
	private String sfxsye;
	//    收款账户skzh
	private String skzh;
	//    支付科目名称zfkmmc
	private String zfkmmc;
	private String hddz;
	private String key;
	boolean isChoose;// 是否选择

	/**
	 * Set by PayBankBean.changeTo, which also picks zfkmmc from it.
	 */
	private int model;

	private String zfid;
	/**
	 * Starts true; isCanClick() returns only this field, while checkIsCanClick looks at the orders
	 * in ddjh instead.
	 */
	boolean isCanClick = true;

	public boolean isCanClick() {
		return isCanClick;
	}

	/**
	 * True as soon as one order in ddjh is clickable; a null or empty list, or a list where every
	 * order is unclickable, gives false.
	 */
	public boolean checkIsCanClick() {
		if (ddjh == null || ddjh.isEmpty()) {
			return false;
		}

		for (CouponsOrderInfo orderInfo : ddjh) {
			if (orderInfo.isCanClick()) {
				return true;
			}
		}
		return false;
	}

	public void setCanClick(boolean canClick) {
		isCanClick = canClick;
	}

	/**
	 * Null until setDdjh is called; both check methods treat null as an empty list.
	 */
	private ArrayList<CouponsOrderInfo> ddjh;

	public ArrayList<CouponsOrderInfo> getDdjh() {
		return ddjh;
	}

	public void setDdjh(ArrayList<CouponsOrderInfo> ddjh) {
		this.ddjh = ddjh;
	}

	public boolean isChoose() {
		return isChoose;
	}

	//	优惠券科目下是否有已选择的优惠券
	public boolean checkIsChoose() {
		// Only subjects equal to PayLogic.payListArr[10] or [11] can hold chosen coupons; a null
		// zfkm matches neither and returns false.
		if (!PayLogic.payListArr[10].equals(zfkm) && !PayLogic.payListArr[11].equals(zfkm)) {
			return false;
		}
		if (ddjh == null || ddjh.isEmpty()) {
			return false;
		}

		// Orders with a null or empty kylb are skipped; the first chosen coupon in any order ends
		// the search with true.
		for (CouponsOrderInfo orderInfo : ddjh) {
			if (orderInfo.getKylb() == null || orderInfo.getKylb().isEmpty()) {
				continue;
			}
			for (PayCouponsBean item : orderInfo.getKylb()) {
				if (item.isChoose()) {
					return true;
				}
			}
		}
		return false;
	}

	public String getNewzfjk() {
		return newzfjk;
	}

	public void setNewzfjk(String newzfjk) {
		this.newzfjk = newzfjk;
	}

	public String getSfkx() {
		return sfkx;
	}

	public void setSfkx(String sfkx) {
		this.sfkx = sfkx;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public String getShh() {
		return shh;
	}

	public void setShh(String shh) {
		this.shh = shh;
	}

	public String getZffsid() {
		return zffsid;
	}

	public void setZffsid(String zffsid) {
		this.zffsid = zffsid;
	}

	public String getZfkmmc() {
		return zfkmmc;
	}

	public void setZfkmmc(String zfkmmc) {
		this.zfkmmc = zfkmmc;
	}

	public String getKyye() {
		return kyye;
	}

	public void setKyye(String kyye) {
		this.kyye = kyye;
	}

	public String getSkzh() {
		return skzh;
	}

	public void setSkzh(String skzh) {
		this.skzh = skzh;
	}

	public String getDjdm() {
		return djdm;
	}

	public void setDjdm(String djdm) {
		this.djdm = djdm;
	}

	public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
	}

	public String getZffs() {
		return zffs;
	}

	public void setZffs(String zffs) {
		this.zffs = zffs;
	}

	public String getZffsmc() {
		return zffsmc;
	}

	public void setZffsmc(String zffsmc) {
		this.zffsmc = zffsmc;
	}

	public String getZfkm() {
		return zfkm;
	}

	public void setZfkm(String zfkm) {
		this.zfkm = zfkm;
	}

	/**
	 * getKey and setKey are not inverses: setKey stores its argument as given, while getKey
	 * returns the result of decryptBase64 on it.
	 */
	public String getKey() {
		//键值需要解密后使用
		return DesEncode.decryptBase64(key);
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getHddz() {
		return hddz;
	}

	public void setHddz(String hddz) {
		this.hddz = hddz;
	}

	public String getLb() {
		return lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public String getZfid() {
		return zfid;
	}

	public void setZfid(String zfid) {
		this.zfid = zfid;
	}

	public String getSfxsye() {
		return sfxsye;
	}

	public void setSfxsye(String sfxsye) {
		this.sfxsye = sfxsye;
	}

}
