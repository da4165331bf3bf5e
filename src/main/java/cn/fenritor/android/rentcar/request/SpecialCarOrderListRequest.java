/*
 * Adds seven string filter fields with plain accessors to BaseRequest. Nothing here validates or
 * defaults them, so any field left unset stays null and each value passes through exactly as set.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SpecialCarOrderListRequest extends BaseRequest{
	private String cksj;
	private String ckxm;
	/**
	 * Only codes 1 and 2 are described, but the setter accepts any string.
	 */
	private String ddzt;//是，订单状态(1-已提交、2-已取消)
	private String rqlx;
	private String rqs;
	private String rqz;
	private String yclx;//用车类型(1-机场接送 2-市内用车)
	public String getYclx() {
		return yclx;
	}
	public void setYclx(String yclx) {
		this.yclx = yclx;
	}
	public String getRqlx() {
		return rqlx;
	}
	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getRqs() {
		return rqs;
	}
	public void setRqs(String rqs) {
		this.rqs = rqs;
	}
	public String getRqz() {
		return rqz;
	}
	public void setRqz(String rqz) {
		this.rqz = rqz;
	}
	public String getCkxm() {
		return ckxm;
	}
	public void setCkxm(String ckxm) {
		this.ckxm = ckxm;
	}
	public String getCksj() {
		return cksj;
	}
	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
}
