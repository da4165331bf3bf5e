package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * How the difference of a ticket change was paid; a negative zfje is money paid back.
 */
public class ChangePayInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zffs;// 支付方式
	private String zfje;// 支付金额
	private String zfzh;// 支付账户
	private String zfsj;// 支付时间

	public String getZffs() {
		return zffs;
	}

	public void setZffs(String zffs) {
		this.zffs = zffs;
	}

	public String getZfje() {
		return zfje;
	}

	public void setZfje(String zfje) {
		this.zfje = zfje;
	}

	public String getZfzh() {
		return zfzh;
	}

	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}

	public String getZfsj() {
		return zfsj;
	}

	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}
}
