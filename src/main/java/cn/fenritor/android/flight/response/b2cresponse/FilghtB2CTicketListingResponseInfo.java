/*
 * Holds the fields of a B2C flight listing reply as plain bean properties, with no logic of its
 * own. flis carries the listed flights as FilghtB2CTicketListingInfo entries, and awys and dairs
 * are string lists. Each getter returns the stored list itself, so callers share that list with
 * this object.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FilghtB2CTicketListingInfo;

import java.util.List;

public class FilghtB2CTicketListingResponseInfo extends BaseResponse {
		private String sid;
		private String tme;
		private String ser;
		private List<String> awys ;
		private boolean isscreenrequestdata;
		private List<String> dairs;
		private List<FilghtB2CTicketListingInfo> flis ;
		public List<String> getAwys() {
			return awys;
		}

		/**
		 * The getter takes the "is" prefix because the field is a boolean, which produces the
		 * doubled name isIsscreenrequestdata under bean naming.
		 */
		public boolean isIsscreenrequestdata() {
			return isscreenrequestdata;
		}
		public void setIsscreenrequestdata(boolean isscreenrequestdata) {
			this.isscreenrequestdata = isscreenrequestdata;
		}
		public String getSer() {
			return ser;
		}

		public void setSer(String ser) {
			this.ser = ser;
		}

		public String getTme() {
			return tme;
		}

		public void setTme(String tme) {
			this.tme = tme;
		}

		public void setAwys(List<String> awys) {
			this.awys = awys;
		}
		public List<String> getDairs() {
			return dairs;
		}
		public void setDairs(List<String> dairs) {
			this.dairs = dairs;
		}
		public String getSid() {
			return sid;
		}

		public void setSid(String sid) {
			this.sid = sid;
		}

		public List<FilghtB2CTicketListingInfo> getFlis() {
			return flis;
		}

		public void setFlis(List<FilghtB2CTicketListingInfo> flis) {
			this.flis = flis;
		}
		
}
