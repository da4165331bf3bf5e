/*
 * Describes one seat entry with the string fields zwlx, zwmc, ypsl and cpjg, plus a list of
 * ViolateInfo entries in wbsxjh. isWbTravel reads the first entry to decide whether the seat
 * carries a violation note. equals and hashCode let seats be compared, and the list is compared
 * element by element through ViolateInfo.equals.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.cache.commoncache.CacheB2GData;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainZwdx implements Serializable {
	
	private String zwlx;
	private String zwmc;
	private String ypsl;
	private String cpjg;
	private ArrayList<ViolateInfo> wbsxjh;
	
	public String getZwlx() {
		return zwlx;
	}

	public void setZwlx(String zwlx) {
		this.zwlx = zwlx;
	}

	public String getZwmc() {
		return zwmc;
	}

	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}

	public String getYpsl() {
		return ypsl;
	}

	public void setYpsl(String ypsl) {
		this.ypsl = ypsl;
	}

	public String getCpjg() {
		return cpjg;
	}

	public void setCpjg(String cpjg) {
		this.cpjg = cpjg;
	}

	public ArrayList<ViolateInfo> getWbsxjh() {
		return wbsxjh;
	}

	public void setWbsxjh(ArrayList<ViolateInfo> wbsxjh) {
		this.wbsxjh = wbsxjh;
	}

	public boolean isWbTravel() {
		// the result of this call does not affect the outcome
		CacheB2GData.booleanIsShowWeiImg();
		// Only the first list entry is looked at. A true result needs a non-null, non-empty list
		// whose first element is non-null and has a non-blank wbsxsm, so [null, info] yields false
		// even if info has text.
		if (wbsxjh != null && !wbsxjh.isEmpty()) {
			ViolateInfo violateInfo = wbsxjh.get(0);
			if (violateInfo != null && StringUtils.isNotBlank(violateInfo.getWbsxsm())) {
	            return true;
	        }
		}
        return false;
    }

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TrainZwdx that = (TrainZwdx) o;
		// Each string field is compared only when it is non-blank on this object. A null, empty or
		// whitespace value here matches any value on the other side, and a null wbsxjh likewise
		// matches any list.
		return (!StringUtils.isNotBlank(zwlx) || zwlx.equals(that.zwlx)) &&
				(!StringUtils.isNotBlank(zwmc) || zwmc.equals(that.zwmc)) &&
				(!StringUtils.isNotBlank(ypsl) || ypsl.equals(that.ypsl)) &&
				(!StringUtils.isNotBlank(cpjg) || cpjg.equals(that.cpjg)) &&
				(wbsxjh == null || wbsxjh.equals(that.wbsxjh));
	}

	@Override
	public int hashCode() {
		// Null fields, including wbsxjh, contribute zero, as equals accepts null fields.
		int result = zwlx != null ? zwlx.hashCode() : 0;
		result = 31 * result + (zwmc != null ? zwmc.hashCode() : 0);
		result = 31 * result + (ypsl != null ? ypsl.hashCode() : 0);
		result = 31 * result + (cpjg != null ? cpjg.hashCode() : 0);
		result = 31 * result + (wbsxjh != null ? wbsxjh.hashCode() : 0);
		return result;
	}
}
