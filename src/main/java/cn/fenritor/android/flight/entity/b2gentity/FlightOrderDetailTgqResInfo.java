/*
 * Serializable holder pairing a gdmc String with a gzjh list of FlightOrderDetailTgqResBean;
 * FlightTicketDetailResInfo keeps these in rgas.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

public class FlightOrderDetailTgqResInfo  implements Serializable {
	private String gdmc;
	private List<FlightOrderDetailTgqResBean> gzjh;
	
	public String getGdmc() {
		return gdmc;
	}
	public void setGdmc(String gdmc) {
		this.gdmc = gdmc;
	}
	public List<FlightOrderDetailTgqResBean> getGzjh() {
		return gzjh;
	}
	public void setGzjh(List<FlightOrderDetailTgqResBean> gzjh) {
		this.gzjh = gzjh;
	}
	
	
}
