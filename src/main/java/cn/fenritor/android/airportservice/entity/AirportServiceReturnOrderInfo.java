/*
 * Serializable record for one airport-service refund order as shown in the refund-order list. The
 * list adapter builds the row title from csmc, zdmc and cpmc, and shows sqsj, ddztzw, ythjje and
 * lxrxm. It colours the row by ddzt and opens the details screen with tgdh. All fields are Strings
 * with plain accessors.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * 机场服务退票单信息
 */
public class AirportServiceReturnOrderInfo  implements Serializable{

	// 城市名称
			private String csmc;
			
			// 站点名称
			private String zdmc;
			
			
			// 退票单号
			private String tgdh;
			
			// 订单编号
			private String ddbh;
			
				
			// 订单状态
			private String ddzt;
			
			// 产品名称
			private String cpmc;
			
			// 订单状态中文
			private String ddztzw;
			
			// 申请时间
			private String sqsj;
			
			// 系统时间
			private String sysj;
			
			// 产品类型
			private String cplx;
			
			// 联系人姓名
			private String lxrxm;
			
			// 预退款金额
			private String ythjje;

			public String getZdmc() {
				return zdmc;
			}

			public void setZdmc(String zdmc) {
				this.zdmc = zdmc;
			}

			public String getCsmc() {
				return csmc;
			}

			public void setCsmc(String csmc) {
				this.csmc = csmc;
			}

			/**
			 * The refund number, sent as the OrderNumber extra when a list row is tapped; ddbh is
			 * the separate order number.
			 */
			public String getTgdh() {
				return tgdh;
			}

			public void setTgdh(String tgdh) {
				this.tgdh = tgdh;
			}

			public String getDdbh() {
				return ddbh;
			}

			public void setDdbh(String ddbh) {
				this.ddbh = ddbh;
			}

			/**
			 * Raw status code used to pick the list row's colour; ddztzw holds the text shown to
			 * the user.
			 */
			public String getDdzt() {
				return ddzt;
			}

			public void setDdzt(String ddzt) {
				this.ddzt = ddzt;
			}

			public String getCpmc() {
				return cpmc;
			}

			public void setCpmc(String cpmc) {
				this.cpmc = cpmc;
			}

			public String getDdztzw() {
				return ddztzw;
			}

			public void setDdztzw(String ddztzw) {
				this.ddztzw = ddztzw;
			}

			public String getSysj() {
				return sysj;
			}

			public void setSysj(String sysj) {
				this.sysj = sysj;
			}

			public String getSqsj() {
				return sqsj;
			}

			public void setSqsj(String sqsj) {
				this.sqsj = sqsj;
			}

			public String getCplx() {
				return cplx;
			}

			public void setCplx(String cplx) {
				this.cplx = cplx;
			}
			
			public String getLxrxm() {
				return lxrxm;
			}

			public void setLxrxm(String lxrxm) {
				this.lxrxm = lxrxm;
			}

			/**
			 * Returned as stored text; the list adapter puts it straight after a ¥ sign, so any
			 * formatting must already be in the value.
			 */
			public String getYthjje() {
				return ythjje;
			}

			public void setYthjje(String ythjje) {
				this.ythjje = ythjje;
			}
}
