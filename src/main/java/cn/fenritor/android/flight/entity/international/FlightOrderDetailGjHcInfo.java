/*
 * Serializable holder whose gjhcjh list nests FlightInternationalOrderDetailHbInfo entries, each
 * carrying FlightInternationalOrderDetailHdInfo entries. Besides plain accessors,
 * getFlightInternationalTgqResponse builds a fresh FlightInternationalTgqResponse from the first
 * nested entry.
 */
package cn.fenritor.android.flight.entity.international;

import cn.fenritor.android.flight.response.FlightInternationalTgqResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 国际细则
 * 
 * 
 */
public class FlightOrderDetailGjHcInfo implements Serializable {
	private String crjtx;
	private String cwdjdh;
	private String cwdjmc;
	private List<FlightInternationalOrderDetailHbInfo> gjhcjh;
	private String tgqsm;

	public List<FlightInternationalOrderDetailHbInfo> getGjhcjh() {
		return gjhcjh;
	}

	public void setGjhcjh(List<FlightInternationalOrderDetailHbInfo> gjhcjh) {
		this.gjhcjh = gjhcjh;
	}

	public String getTgqsm() {
		return tgqsm;
	}

	public void setTgqsm(String tgqsm) {
		this.tgqsm = tgqsm;
	}

	public String getCrjtx() {
		return crjtx;
	}

	public void setCrjtx(String crjtx) {
		this.crjtx = crjtx;
	}

	public String getCwdjdh() {
		return cwdjdh;
	}

	public void setCwdjdh(String cwdjdh) {
		this.cwdjdh = cwdjdh;
	}

	public String getCwdjmc() {
		return cwdjmc;
	}

	public void setCwdjmc(String cwdjmc) {
		this.cwdjmc = cwdjmc;
	}

	/**
	 * 获取退改签
	 * 
	 * @return
	 */
	public FlightInternationalTgqResponse getFlightInternationalTgqResponse() {
		// A new response is built on every call, with sts set to "0" whatever the list holds. If
		// gjhcjh or its first entry's getHdjh list is null or empty, only sts is set and the six
		// rule fields stay as the new response leaves them.
		FlightInternationalTgqResponse response = new FlightInternationalTgqResponse();
		response.setSts("0");
		if (gjhcjh != null && !gjhcjh.isEmpty()) {
			FlightInternationalOrderDetailHbInfo hbinfo = gjhcjh.get(0);

			List<FlightInternationalOrderDetailHdInfo> hblist = hbinfo
					.getHdjh();
			if (hblist != null && !hblist.isEmpty()) {
				// Only index 0 at each level is read, so later flights or segments never
				// contribute their rules.
				FlightInternationalOrderDetailHdInfo hdinfo = hblist.get(0);
				response.setTlgd(hdinfo.getTlgd());
				response.setWjgd(hdinfo.getWjgd());
				response.setTpgd(hdinfo.getTpgd());
				response.setGqgd(hdinfo.getGqgd());
				response.setXlgd(hdinfo.getXlgd());
				response.setXssm(hdinfo.getXssm());
			}

		}
		return response;
	}

}
