/*
 * Serializable list-item entity for one international fare. It combines plain stored fields with
 * getters that derive display and filter values from two lists: zdjgjh, price entries scanned for
 * the one whose jglx is "1", and wfhcjh, legs that each hold a hdjh list of segments. Several
 * derived getters read only the first leg, while the getScreen* methods that take lists walk every
 * leg and segment and return comma-joined strings; others return bucket codes, with an empty
 * string when nothing applies. getMinPrice, getCfsj, getDdsj, getFxsj and getZzcs compute their
 * result from these lists instead of returning the field set by the matching setter. No call order
 * is needed, because each getter re-reads the lists on every call.
 */
package cn.fenritor.android.flight.entity.international;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class FlightTicketListingInternationalInfo implements Serializable {
	private String				ddsj;
	private String				fxsj;
	private String				cfsj;
	private String				hcid;
	private String				cwid;
	private String				zcid;
	private String				rjhsj;
	private String				rjpj;
	private String				rjsf;
	private InternationalListTravelInfo clxx;
	private String zzcs;
	private String				minPrice;
	/**
	 * Price entries; only getMinPrice reads them, taking the first non-null entry whose jglx
	 * equals "1".
	 */
	private List<FilghtTicketListingInternationalMinPriceInfo> zdjgjh;
	/**
	 * Legs of the fare; index 0 feeds the first-leg getters, and index 1 is read only by
	 * getScreenZzjc with a non-zero type.
	 */
	private List<FlightTicketListingInternationalDCabinInfo> wfhcjh;
	private String				sid;
	private String				cwdj;

// 仓位等级属性
	public String getCwdj() {
		return cwdj;
	}

	public void setCwdj(String cwdj) {
		this.cwdj = cwdj;
	}
	
	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getCwid() {
		return cwid;
	}

	public void setCwid(String cwid) {
		this.cwid = cwid;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public List<FilghtTicketListingInternationalMinPriceInfo> getZdjgjh() {
		return zdjgjh;
	}

	public void setZdjgjh(List<FilghtTicketListingInternationalMinPriceInfo> zdjgjh) {
		this.zdjgjh = zdjgjh;
	}

	public List<FlightTicketListingInternationalDCabinInfo> getWfhcjh() {
		return wfhcjh;
	}

	public void setWfhcjh(List<FlightTicketListingInternationalDCabinInfo> wfhcjh) {
		this.wfhcjh = wfhcjh;
	}

	/**
	 * Returns hszj of the first matching entry in list order, so later matches are ignored; with
	 * no list, no match or only null entries it returns "0", which getScreenJjPrice then places in
	 * the lowest price bucket.
	 */
	public String getMinPrice() {
		if (zdjgjh != null && !zdjgjh.isEmpty()) {
			for (int i = 0; i < zdjgjh.size(); i++) {
				FilghtTicketListingInternationalMinPriceInfo filghtTicketListingInternationalMinPriceInfo = zdjgjh.get(i);
				if (filghtTicketListingInternationalMinPriceInfo != null) {
					if ("1".equals(filghtTicketListingInternationalMinPriceInfo.getJglx())) {
						return filghtTicketListingInternationalMinPriceInfo.getHszj();
					}
				}
			}
		}
		return "0";
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * Departure time of the first leg as that leg holds it, or an empty string when there are no
	 * legs.
	 */
	public String getCfsj() {
		String cfsj = "";
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0);
			cfsj = flightTicketListingInternationalDCabinInfo.getCfsj();
		}
		return cfsj;
	}

	/**
	 * Splits the first leg's arrival time on "+" and, when a suffix exists, puts it in front, so
	 * "08:30+1" becomes "108:30"; a value without "+" comes back unchanged, and parts after the
	 * second are dropped.
	 */
	public String getDdsj() {
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0);
			String ddsj = flightTicketListingInternationalDCabinInfo.getDdsj();
			if(!TextUtils.isEmpty(ddsj)){
				String[] split = ddsj.split("\\+");
				// A trailing "+" leaves a single part, because split drops the empty tail, so
				// "08:30+" returns "08:30".
				if(split.length==1){
					return split[0];
				}else if(split.length>1){
					String sj = split[0];
					String sjadd = split[1];
					return sjadd+sj;
				}
			}
		}
		return "";
	}
	/**
	 * Same source as getDdsj, but keeps only the text before the first "+", so "08:30+1" gives
	 * "08:30".
	 */
	public String getScreenDdsj() {
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0);
			String ddsj = flightTicketListingInternationalDCabinInfo.getDdsj();
			if(!TextUtils.isEmpty(ddsj)){
				String[] split = ddsj.split("\\+");
				return (split[0]);
			}
		}
		return "";
	}

	/**
	 * Number of segments in the first leg minus one, as text: three segments give "2" and one
	 * gives "0"; no legs or no segments give an empty string rather than "0".
	 */
	public String getZzcs() {
		StringBuffer str=new StringBuffer();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0);
			List<FlightTicketListingInternationalSCabinInfo> hdjh=flightTicketListingInternationalDCabinInfo.getHdjh();
			if(hdjh!=null&&!hdjh.isEmpty()){
				int a=hdjh.size()-1;
				str.append(a+"");	
			}
		}
		return str.toString();
	}
	

	/**
	 * Turns the first leg's flight time into clock-like text by replacing "h" with ":" and
	 * deleting "m", so "2h30m" becomes "2:30" and "45m" becomes "45".
	 */
	public String getFxsj() {
		StringBuffer str=new StringBuffer();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0);
			String time = flightTicketListingInternationalDCabinInfo.getFxsj().replace("h",":").replace("m", "");
			str.append(time);
		}
		return str.toString();
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public InternationalListTravelInfo getClxx() {
		return clxx;
	}

	public void setClxx(InternationalListTravelInfo clxx) {
		this.clxx = clxx;
	}

	/**
	 * Null and empty cwdj both come back as an empty string, so callers never receive null from
	 * here.
	 */
	public String getScreenCabinName(){
		if(TextUtils.isEmpty(cwdj)){
			return "";
		}else{
			return cwdj;
		}
	}
	/**
	 * 获取航空公司代码
	 * @return
	 */
	public String getScreenHkgs() {
		// Collects hkgs from every segment of every leg in order, skipping null legs, null
		// segments and empty codes; duplicates stay, so two segments on the same airline give
		// "AB,AB".
		StringBuffer str = new StringBuffer();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			for (int i = 0; i < wfhcjh.size(); i++) {
				FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(i);
				if (flightTicketListingInternationalDCabinInfo != null) {
					List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh();
					if (hdjh != null && !hdjh.isEmpty()) {
						for (int j = 0; j < hdjh.size(); j++) {
							FlightTicketListingInternationalSCabinInfo flightTicketListingInternationalSCabinInfo = hdjh.get(j);
							if (flightTicketListingInternationalSCabinInfo != null) {
								String hkgs = flightTicketListingInternationalSCabinInfo.getHkgs();
								if (!TextUtils.isEmpty(hkgs)) {
									str.append(hkgs+",");
								}
							}
						}
					}
				}
			}
		}
		String hk =	str.toString();
		// Drops the trailing comma; a non-empty result always holds at least one code plus a
		// comma, and an empty result is returned as is.
		if(hk.length()>1){
			hk=hk.substring(0, hk.length()-1);
		}
		return hk;
	}
	/**
	 * 获取城市简称
	 * @return
	 */
	public String getScreenjc(int type) {
		// Type 0 joins each leg's cfjc and type 1 joins each leg's ddjc, in leg order with empty
		// values skipped; any other type yields an empty string.
		StringBuffer str = new StringBuffer();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			for (int i = 0; i < wfhcjh.size(); i++) {
				FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(i);
				String cf=flightTicketListingInternationalDCabinInfo.getCfjc();
				String dd=flightTicketListingInternationalDCabinInfo.getDdjc();
				if(type==0){
					if(!TextUtils.isEmpty(cf)){
						str.append(cf+",");
					}
				}else if(type==1){
					if(!TextUtils.isEmpty(dd)){
						str.append(dd+",");
					}
				}
			}
		}
		
		String hk =	str.toString();
		if(hk.length()>1){
			hk=hk.substring(0, hk.length()-1);
		}
		return hk;
	}
	/**
	 * 获取城市简称
	 * @return
	 */
	public String getScreenZzjc(int type) {
		// Lists the intermediate points of one leg by taking ddjc from every segment except the
		// last, so segments A→B, B→C, C→D give "B,C". Type 0 reads the first leg; any other type
		// reads the second leg and gives an empty string when there is only one leg.
		StringBuffer str = new StringBuffer();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			if(type==0){
				FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0);
				List<FlightTicketListingInternationalSCabinInfo>  list=flightTicketListingInternationalDCabinInfo.getHdjh();
				if(list!=null&&!list.isEmpty()){
					for (int j = 0; j < list.size(); j++) {
						// The last segment's ddjc is the leg's final arrival, so it is left out of
						// the list.
						if(j!=list.size()-1){
							FlightTicketListingInternationalSCabinInfo flightTicketListingInternationalSCabinInfo=list.get(j);
							String ddjc=flightTicketListingInternationalSCabinInfo.getDdjc();
							if(!TextUtils.isEmpty(ddjc)){
								str.append(ddjc+",");
							}
						}
					}
				}
			}else{
				if(wfhcjh.size()>1){
					FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(1);
					List<FlightTicketListingInternationalSCabinInfo>  list=flightTicketListingInternationalDCabinInfo.getHdjh();
					if(list!=null&&!list.isEmpty()){
						for (int j = 0; j < list.size(); j++) {
							if(j!=list.size()-1){
								FlightTicketListingInternationalSCabinInfo flightTicketListingInternationalSCabinInfo=list.get(j);
								String ddjc=flightTicketListingInternationalSCabinInfo.getDdjc();
								if(!TextUtils.isEmpty(ddjc)){
									str.append(ddjc+",");
								}
							}
						}
					}
				}
			}
		}
		String hk =	str.toString();
		if(hk.length()>1){
			hk=hk.substring(0, hk.length()-1);
		}
		return hk;
	}
	/**
	 * Builds the same intermediate-point list as getScreenZzjc(int), but across every leg,
	 * concatenated in leg order; a round trip with one stop each way yields two entries.
	 */
	public String getScreenZzjc() {
		StringBuffer str = new StringBuffer();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			for (int i = 0; i < wfhcjh.size(); i++) {
				FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(i);
				List<FlightTicketListingInternationalSCabinInfo>  list=flightTicketListingInternationalDCabinInfo.getHdjh();
				if(list!=null&&!list.isEmpty()){
					for (int j = 0; j < list.size(); j++) {
						if(j!=list.size()-1){
							FlightTicketListingInternationalSCabinInfo flightTicketListingInternationalSCabinInfo=list.get(j);
							String ddjc=flightTicketListingInternationalSCabinInfo.getDdjc();
							if(!TextUtils.isEmpty(ddjc)){
								str.append(ddjc+",");
							}
						}
					}
				}
			}
		}
		String hk =	str.toString();
		if(hk.length()>1){
			hk=hk.substring(0, hk.length()-1);
		}
		return hk;
	}
	/**
	 * 获取机型
	 * @return
	 */
	public String getScreenJx() {
		// Joins jxdh from every segment of every leg, with the same null skipping and
		// trailing-comma handling as getScreenHkgs.
		StringBuffer str = new StringBuffer();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			for (int i = 0; i < wfhcjh.size(); i++) {
				FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(i);
				if (flightTicketListingInternationalDCabinInfo != null) {
					List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh();
					if (hdjh != null && !hdjh.isEmpty()) {
						for (int j = 0; j < hdjh.size(); j++) {
							FlightTicketListingInternationalSCabinInfo flightTicketListingInternationalSCabinInfo = hdjh.get(j);
							if (flightTicketListingInternationalSCabinInfo != null) {
								String jx = flightTicketListingInternationalSCabinInfo.getJxdh();
								if (!TextUtils.isEmpty(jx)) {
									str.append(jx+",");
								}
							}
						}
					}
				}
			}
		}
		String hk =	str.toString();
		if(hk.length()>1){
			hk=hk.substring(0, hk.length()-1);
		}
		return hk;
	}
	/**
	 * 获得最多经停次数
	 * @return
	 */
	public String getScreenZzcs() {
		// Bucketed stop count based only on the first leg: segments minus one, capped at "3" once
		// there are four or more segments, so 2 segments give "1" and 5 give "3"; no legs or no
		// segments give an empty string.
		StringBuffer str = new StringBuffer();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
		FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0);
		List<FlightTicketListingInternationalSCabinInfo> hdjh=flightTicketListingInternationalDCabinInfo.getHdjh();
			if(hdjh!=null&&!hdjh.isEmpty()){
			if(hdjh.size()>3){
				str.append("3");
			}else{
				int a=hdjh.size()-1;
				str.append(a+"");	
			}
		}
		}
		return str.toString();
	}

	/**
	 * 获取价格区间
	 * @return
	 */
	public String getScreenJjPrice(){
		// Buckets the value from getMinPrice: up to 2000 gives "0", above 2000 up to 5000 gives
		// "1", above 5000 up to 10000 gives "2", and above 10000 gives "3", so "3500" gives "1". A
		// negative price matches no branch and gives an empty string.
		StringBuffer str = new StringBuffer();
		String minPrice = getMinPrice();
		double price=0;
		// A price that does not parse leaves price at 0, which lands in bucket "0".
		try{
			price=Double.valueOf(minPrice);
		}catch (Exception e) {
		}
		if(price>=0 && price<=2000){
			str.append("0");
		}else if(price>2000 && price<=5000){
			str.append("1");
		}else if(price>5000 && price<=10000){
			str.append("2");
		}else if(price>10000){
			str.append("3");
		}
		return str.toString();
	}

	public String getRjhsj() {
		return rjhsj;
	}

	public void setRjhsj(String rjhsj) {
		this.rjhsj = rjhsj;
	}

	/**
	 * 按总停留时间(格式如 90m 1h2m)获取区间
	 * 
	 * @return
	 */
	public String getScreenZzsc() {
		// Sums tlsj over every segment of every leg and buckets the total minutes: up to 240 gives
		// "0", above 240 up to 720 gives "1", and above 720 gives "2". With no legs the result is
		// an empty string; legs without segments add nothing, so they still yield "0".
		StringBuffer str = new StringBuffer();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
		int allminutes=0;
		for (int u = 0; u < wfhcjh.size(); u++) {
			FlightTicketListingInternationalDCabinInfo f = wfhcjh.get(u);
			List<FlightTicketListingInternationalSCabinInfo> s = f.getHdjh();
			for (int i = 0; s != null && i < s.size(); i++) {
				FlightTicketListingInternationalSCabinInfo ff = s.get(i);
				String tlsj = ff.getTlsj();
				String time = "";
				if (!TextUtils.isEmpty(tlsj)) {
					// Removing "m" first turns "1h2m" into "1h2" and "90m" into "90"; the hour
					// part is multiplied by 60, so these count as 62 and 90 minutes.
					time = tlsj.replace("m", "");
					if (time.contains("h")) {
						String[] tl=time.split("h");
						String hour=tl[0];
						// "2h" splits into one part because split drops trailing empty strings, so
						// the minutes default to "0" and it counts as 120.
						String minute=tl.length>1?tl[1]:"0";
						// Both parts are parsed before anything is added, so a non-numeric hour or
						// minute skips that segment's time entirely.
						try{
							int h=Integer.parseInt(hour)*60;
							int m=Integer.parseInt(minute);
							allminutes+=h;
							allminutes+=m;
						}catch(Exception e){
							
						}
						
						} else {
						int a = Integer.parseInt(time);
						allminutes+=a;
					}
				}
			}
		}

		if(allminutes>=0&&allminutes<=240){
			str.append("0");
		}else if(allminutes>240&&allminutes<=720){
			str.append("1");
		}else if(allminutes>720){
			str.append("2");
		}
	}
		
		return str.toString();
	}

	public String getRjpj() {
		return rjpj;
	}

	public void setRjpj(String rjpj) {
		this.rjpj = rjpj;
	}

	public String getRjsf() {
		return rjsf;
	}

	public void setRjsf(String rjsf) {
		this.rjsf = rjsf;
	}



}
