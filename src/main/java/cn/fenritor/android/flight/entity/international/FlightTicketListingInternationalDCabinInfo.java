/*
 * Serializable holder for one itinerary's text values plus its hdjh list of
 * FlightTicketListingInternationalSCabinInfo segments. Besides plain accessors, two methods derive
 * display text from that list. getTlsc totals each segment's getTlsj value and hands the minutes
 * to VeDate.formatminuteToTime. getGxHbList collects segments whose getHbh contains "*" and builds
 * one sentence per segment from getHbh and getCyhbh. Both read hdjh at call time, so they reflect
 * whatever list was last set.
 */
package cn.fenritor.android.flight.entity.international;

import android.text.TextUtils;

import cn.fenritor.android.commonly.utils.VeDate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单程个舱位信息
 * 
 * 
 */
public class FlightTicketListingInternationalDCabinInfo implements
		Serializable {

	private String cfrq;
	private String cfjc;
	private String ddjc;
	private String cfsj;
	private String ddsj;
	private String cfhzl;
	private String ddhzl;
	private String fxsj;
	private String zzcs;
	private String crjtx;
	private String gytx;
	private String zjtx;
	private String ddrq;
	private String bjcfrq;
	private String bjddrq;
	/**
	 * May be null; both derived methods check for null and empty before reading it.
	 */
	private List<FlightTicketListingInternationalSCabinInfo> hdjh;

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getCfjc() {
		return cfjc;
	}

	public void setCfjc(String cfjc) {
		this.cfjc = cfjc;
	}

	public String getDdjc() {
		return ddjc;
	}

	public void setDdjc(String ddjc) {
		this.ddjc = ddjc;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}

	public String getCfhzl() {
		return cfhzl;
	}

	public void setCfhzl(String cfhzl) {
		this.cfhzl = cfhzl;
	}

	public String getDdhzl() {
		return ddhzl;
	}

	public void setDdhzl(String ddhzl) {
		this.ddhzl = ddhzl;
	}

	public String getFxsj() {
		return fxsj;
	}

	public void setFxsj(String fxsj) {
		this.fxsj = fxsj;
	}

	public String getZzcs() {
		return zzcs;
	}

	public void setZzcs(String zzcs) {
		this.zzcs = zzcs;
	}

	public List<FlightTicketListingInternationalSCabinInfo> getHdjh() {
		return hdjh;
	}

	public void setHdjh(List<FlightTicketListingInternationalSCabinInfo> hdjh) {
		this.hdjh = hdjh;
	}

	public String getCrjtx() {
		return crjtx;
	}

	public void setCrjtx(String crjtx) {
		this.crjtx = crjtx;
	}

	public String getGytx() {
		return gytx;
	}

	public void setGytx(String gytx) {
		this.gytx = gytx;
	}

	public String getZjtx() {
		return zjtx;
	}

	public void setZjtx(String zjtx) {
		this.zjtx = zjtx;
	}

	public String getDdrq() {
		return ddrq;
	}

	public void setDdrq(String ddrq) {
		this.ddrq = ddrq;
	}

	public String getBjcfrq() {
		return bjcfrq;
	}

	public void setBjcfrq(String bjcfrq) {
		this.bjcfrq = bjcfrq;
	}

	public String getBjddrq() {
		return bjddrq;
	}

	public void setBjddrq(String bjddrq) {
		this.bjddrq = bjddrq;
	}

	/**
	 * 累加各航段的停留时间（形如 "1h30m" 或 "45m"），格式化后返回
	 */
	public String getTlsc() {
		// Stays null when hdjh is null or empty. If the list has entries but every tlsj is empty,
		// formatminuteToTime is still called with 0.
		String tlinfo = null;
		List<FlightTicketListingInternationalSCabinInfo> hblist = hdjh;
		if (hblist != null && !hblist.isEmpty()) {
			int allminutes = 0;
			for (int i = 0; i < hblist.size(); i++) {
				FlightTicketListingInternationalSCabinInfo hbinfo = hblist
						.get(i);
				String tlsj = hbinfo.getTlsj();
				if (!TextUtils.isEmpty(tlsj)) {
					// Dropping "m" first turns "1h30m" into "1h30" and "45m" into "45". For
					// segments "1h30m" and "45m" the loop adds 60 + 30 and then 45, so allminutes
					// ends at 135.
					tlsj = tlsj.replace("m", "");
					if (tlsj.contains("h")) {
						// A value like "2h" splits into a single element, so its minute part is
						// taken as 0. Non-numeric parts are caught below and that segment adds nothing.
						String[] strtls = tlsj.split("h");
						String strh = strtls[0];
						String strm = strtls.length > 1 ? strtls[1] : "0";
						try {
							int h = Integer.parseInt(strh) * 60;
							int m = Integer.parseInt(strm);
							allminutes = allminutes + h + m;
						} catch (Exception e) {
						}
					} else {
						// This branch has no try, so a value without "h" must be a plain integer;
						// text such as "abc" makes Integer.parseInt throw NumberFormatException
						// out of getTlsc.
						int m = Integer.parseInt(tlsj);
						allminutes = allminutes + m;
					}
				}
			}
			tlinfo = VeDate.formatminuteToTime(allminutes);
		}
		return tlinfo;
	}

	/**
	 * 航班号含 "*" 的为共享航班，拼接其实际承运航班号说明；无共享航班时返回 null
	 */
	public String getGxHbList() {
		String gxhbinfo = null;

		// The first pass filters the shared-flight segments into gxlist in list order and the
		// second pass builds the text, so segment order is kept in the output.
		List<FlightTicketListingInternationalSCabinInfo> gxlist = new ArrayList<FlightTicketListingInternationalSCabinInfo>();
		List<FlightTicketListingInternationalSCabinInfo> hblist = hdjh;
		if (hblist != null && !hblist.isEmpty()) {
			for (int i = 0; i < hblist.size(); i++) {
				FlightTicketListingInternationalSCabinInfo hbinfo = hblist
						.get(i);
				String hbh = hbinfo.getHbh();
				if (!TextUtils.isEmpty(hbh) && hbh.indexOf("*") != -1) {
					gxlist.add(hbinfo);
				}
			}
		}
		if (!gxlist.isEmpty()) {
			StringBuffer buffergxhbinfo = new StringBuffer();
			for (int i = 0; i < gxlist.size(); i++) {
				FlightTicketListingInternationalSCabinInfo gxhb = gxlist
						.get(i);
				String hbh = gxhb.getHbh();
				String realHbh = gxhb.getCyhbh();
				// A missing carrier number becomes "", so the sentence still appears with nothing
				// after 为 rather than the text "null".
				if (TextUtils.isEmpty(realHbh)) {
					realHbh = "";
				}
				// Each entry ends with a comma, including the last; for one segment "AB1*" with
				// cyhbh "CD2" the result is "AB1*的实际承运航班号为CD2,".
				buffergxhbinfo.append(hbh).append("的实际承运航班号为")
						.append(realHbh).append(",");
			}
			gxhbinfo = buffergxhbinfo.toString();
		}

		return gxhbinfo;
	}

}
