/*
 * Serializable pair of picture name and picture address strings, one element of a product's
 * picture list.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

public class AirportServiceProductPicture implements Serializable{
	// 图片名称
			private String tpmc;
			
			// 图片地址
			private String tpdz;

			public String getTpmc() {
				return tpmc;
			}

			public void setTpmc(String tpmc) {
				this.tpmc = tpmc;
			}

			public String getTpdz() {
				return tpdz;
			}

			public void setTpdz(String tpdz) {
				this.tpdz = tpdz;
			}
}
