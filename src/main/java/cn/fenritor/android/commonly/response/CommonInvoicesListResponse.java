/*
 * Reply that carries an int count, sjzts, and the fpttjh list of CommonInvoiceInfo entries on top
 * of the BaseResponse status fields.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;

import java.util.List;

/**
*   描述：获取发票信息
*   类名：CommonInvoicesListResponse
*   包名：cn.fenritor.android.commonly.response
*/

public class CommonInvoicesListResponse extends BaseResponse{
	
	/**
	 * A separate int that nothing here ties to the size of fpttjh.
	 */
	private int sjzts;
	
	private List<CommonInvoiceInfo> fpttjh;

	public int getSjzts() {
		return sjzts;
	}

	public void setSjzts(int sjzts) {
		this.sjzts = sjzts;
	}

	public List<CommonInvoiceInfo> getFpttjh() {
		return fpttjh;
	}

	public void setFpttjh(List<CommonInvoiceInfo> fpttjh) {
		this.fpttjh = fpttjh;
	}

}
