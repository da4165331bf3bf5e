/*
 * Holds one violation entry of three strings; TrainZwdx keeps a list of them, reads wbsxsm of the
 * first in isWbTravel, and compares them through this equals.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class ViolateInfo implements Serializable {

	private String wbsxdh;
	private String wbsxsm;
	private String gkfs;
	
	public String getWbsxdh() {
		return wbsxdh;
	}

	public void setWbsxdh(String wbsxdh) {
		this.wbsxdh = wbsxdh;
	}

	public String getWbsxsm() {
		return wbsxsm;
	}

	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}

	public String getGkfs() {
		return gkfs;
	}

	public void setGkfs(String gkfs) {
		this.gkfs = gkfs;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ViolateInfo that = (ViolateInfo) o;
		// wbsxdh and wbsxsm act as wildcards when blank on this object, but gkfs must always match
		// and must be non-null here.
		return (!StringUtils.isNotBlank(wbsxdh) || wbsxdh.equals(that.wbsxdh)) &&
				(!StringUtils.isNotBlank(wbsxsm) || wbsxsm.equals(that.wbsxsm)) &&
				gkfs.equals(that.gkfs);
	}

	@Override
	public int hashCode() {
		// All three fields must be non-null before hashing, otherwise this throws
		// NullPointerException.
		int result = wbsxdh.hashCode();
		result = 31 * result + wbsxsm.hashCode();
		result = 31 * result + gkfs.hashCode();
		return result;
	}
}
