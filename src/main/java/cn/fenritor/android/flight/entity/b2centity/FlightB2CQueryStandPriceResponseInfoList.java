/*
 * Wraps the list of standard price entries in the field pfs, which is read and written through
 * getPif and setPif; the setter keeps the caller's list reference rather than a copy.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;

import java.util.List;

/**
 * 类描述：标准价信息
 */
public class FlightB2CQueryStandPriceResponseInfoList {

	private List<FlightQueryStandPriceResponseInfo> pfs;//标准价信息

	public List<FlightQueryStandPriceResponseInfo> getPif() {
		return pfs;
	}

	public void setPif(List<FlightQueryStandPriceResponseInfo> pif) {
		this.pfs = pif;
	}
}
