/*
 * Serializable holder for one airport-service order's summary fields: city, product and station
 * names, order number, status code and status text, user, amount and sysj. Every field is a String
 * with a plain getter and setter, and nothing is checked or converted.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * 机场服务订单-订单信息
 */

public class AirportServiceOrderInfo implements Serializable{
	// 城市名称
				private String csmc;
				
				// 服务项目名称
				private String cpmc;
				
				// 订单号
				private String ddbh;
				
				// 订单状态
				private String ddzt;
				
				// 订单状态中文
				private String ddztzw;
				
				// 使用人
				private String syr;
				
				// 金额
				private String ddje;
				
				private String sysj;
				
				// 站点
				private String zdmc;
				

				

				public String getCsmc() {
					return csmc;
				}

				public void setCsmc(String csmc) {
					this.csmc = csmc;
				}
				
				public String getCpmc() {
					return cpmc;
				}

				public void setCpmc(String cpmc) {
					this.cpmc = cpmc;
				}
				
				public String getDdbh() {
					return ddbh;
				}

				public void setDdbh(String ddbh) {
					this.ddbh = ddbh;
				}

				/**
				 * The status code, while ddztzw holds the matching display text; the two are set
				 * independently, so updating one does not touch the other.
				 */
				public String getDdzt() {
					return ddzt;
				}

				public void setDdzt(String ddzt) {
					this.ddzt = ddzt;
				}

				public String getDdztzw() {
					return ddztzw;
				}

				public void setDdztzw(String ddztzw) {
					this.ddztzw = ddztzw;
				}

				public String getSyr() {
					return syr;
				}

				public void setSyr(String syr) {
					this.syr = syr;
				}

				/**
				 * The amount comes back as the stored text, not a number, so any arithmetic or
				 * currency formatting must parse it first.
				 */
				public String getDdje() {
					return ddje;
				}

				public void setDdje(String ddje) {
					this.ddje = ddje;
				}

				public String getSysj() {
					return sysj;
				}

				public void setSysj(String sysj) {
					this.sysj = sysj;
				}

				public String getZdmc() {
					return zdmc;
				}

				public void setZdmc(String zdmc) {
					this.zdmc = zdmc;
				}
}
