/*
 * Holds one leg's choice of two CityContent objects and a date string, plus a noChange flag.
 * noChange starts true, and only setNoChange can change it. The city and date setters do not touch
 * it, so callers must clear the flag themselves when they change a value.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

public class InternationalMoreHcChooseInfo {
	private CityContent cfcs,ddcs;
	private String cfrq;
	/**是否没有变化过 */
	private boolean noChange = true;
	public CityContent getCfcs() {
		return cfcs;
	}
	public void setCfcs(CityContent cfcs) {
		this.cfcs = cfcs;
	}
	public CityContent getDdcs() {
		return ddcs;
	}
	public void setDdcs(CityContent ddcs) {
		this.ddcs = ddcs;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public boolean isNoChange() {
		return noChange;
	}
	public void setNoChange(boolean noChange) {
		this.noChange = noChange;
	}

}
