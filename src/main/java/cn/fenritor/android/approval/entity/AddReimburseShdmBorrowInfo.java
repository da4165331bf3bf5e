/*
 * Serializable loan record of five strings with plain accessors, where dates and amounts are kept
 * as unparsed text.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * 报销申请
 * 
 */
public class AddReimburseShdmBorrowInfo implements Serializable {
		private String jkdh;//借款单号
		private String jksm;//借款说明
		private String jkrq;//借款日期
		private String jkje;//借款金额
		/**
		 * Set independently of jkje; nothing here checks that the repaid amount stays within the
		 * loan amount.
		 */
		private String hkje;//还款金额
		public String getJkdh() {
			return jkdh;
		}
		public void setJkdh(String jkdh) {
			this.jkdh = jkdh;
		}
		public String getJksm() {
			return jksm;
		}
		public void setJksm(String jksm) {
			this.jksm = jksm;
		}
		public String getJkrq() {
			return jkrq;
		}
		public void setJkrq(String jkrq) {
			this.jkrq = jkrq;
		}
		public String getJkje() {
			return jkje;
		}
		public void setJkje(String jkje) {
			this.jkje = jkje;
		}
		public String getHkje() {
			return hkje;
		}
		public void setHkje(String hkje) {
			this.hkje = hkje;
		} 
}
