package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Names a ride order by its number and the version last read, for the refund price or to confirm
 * the ride is done.
 */
public class RentCargetRefundPriceRequest extends BaseRequest {
	private String ddbh;// 订单编号
	private String version;// 版本号

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
