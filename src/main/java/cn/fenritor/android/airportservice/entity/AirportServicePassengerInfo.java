/*
 * Serializable holder for a passenger's cost-centre code and name, customer phone and name, and ID
 * number and ID type, each a String with a plain getter and setter.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

public class AirportServicePassengerInfo implements Serializable{
	// 成本中心代码
		private String vip_cbzxdh;
		
		// 成本中心名称
		private String vip_cbzxmc;
		
		// 客户电话
		private String khdh;
		
		// 客户姓名
		private String khxm;
		
		// 证件号码
		private String zjh;
		
		// 证件类型
		private String zjlx;

		/**
		 * Accessors keep the underscore of the vip_ field names; no accessor checks or trims its
		 * value, so null and blank strings pass through unchanged.
		 */
		public String getVip_cbzxdh() {
			return vip_cbzxdh;
		}

		public void setVip_cbzxdh(String vip_cbzxdh) {
			this.vip_cbzxdh = vip_cbzxdh;
		}

		public String getVip_cbzxmc() {
			return vip_cbzxmc;
		}

		public void setVip_cbzxmc(String vip_cbzxmc) {
			this.vip_cbzxmc = vip_cbzxmc;
		}

		public String getKhdh() {
			return khdh;
		}

		public void setKhdh(String khdh) {
			this.khdh = khdh;
		}

		public String getKhxm() {
			return khxm;
		}

		public void setKhxm(String khxm) {
			this.khxm = khxm;
		}

		public String getZjh() {
			return zjh;
		}

		public void setZjh(String zjh) {
			this.zjh = zjh;
		}

		public String getZjlx() {
			return zjlx;
		}

		public void setZjlx(String zjlx) {
			this.zjlx = zjlx;
		}
}
