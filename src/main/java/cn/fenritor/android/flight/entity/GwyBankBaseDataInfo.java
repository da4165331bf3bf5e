package cn.fenritor.android.flight.entity;

import cn.fenritor.android.commonly.entity.GwyBankInfo;

import java.io.Serializable;

/**
 * One bank of the civil-servant card base data (category 10074): its data number and name.
 */
public class GwyBankBaseDataInfo implements Serializable {
	private String sjbh;	// 数据编号
	private String sjmc;	// 数据名称

	public String getSjbh() {
		return sjbh;
	}

	public void setSjbh(String sjbh) {
		this.sjbh = sjbh;
	}

	public String getSjmc() {
		return sjmc;
	}

	public void setSjmc(String sjmc) {
		this.sjmc = sjmc;
	}

	/**
	 * The bank as the card screens show it: the data number as code, the data name as name.
	 */
	public GwyBankInfo changeTo() {
		GwyBankInfo info = new GwyBankInfo();
		info.setCode(sjbh);
		info.setName(sjmc);
		return info;
	}
}
