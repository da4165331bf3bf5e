/*
 * Holds a refund record's base details as eighteen string fields, each with a plain getter and
 * setter and nothing computed between them. Amounts and yes/no values are strings too, so callers
 * parse or compare text rather than numbers or booleans. It is not Serializable.
 */
package cn.fenritor.android.flight.entity.commonentity;

public class FlightGetRefundBaseInfo {
	private String ddzt;// 订单状态
	private String tkzt;// 退款状态
	private String tpyy;// 退票原因
	private String sqsj;// 申请时间
	private String ddlx;// 订单类型
	private String lxrxm;// 联系人姓名
	private String lxrdh;// 联系人电话
	private String lxryx;// 联系人邮箱
	/**
	 * Kept as text. Nothing here relates it to the three fee fields that follow, so a caller
	 * summing them must parse each one first.
	 */
	private String ytje;// 应退金额
	private String tpsf;// 退票税费
	private String tpfwf;// 退票服务费
	private String tpsxf;// 退票手续费
	/**
	 * Kept as a string, not a boolean, so callers decide by comparing its text.
	 */
	private String sfkqx;// 是否能取消
	private String cllx;// 处理类型
	private String spzt;// 审批状态
	/**
	 * Stored independently of spzt, so the code and the text can disagree unless the caller sets
	 * both together.
	 */
	private String spztdm;// 审批状态代码
	/**
	 * The strings sfkss and sfkqr have no label and are stored and returned unchanged.
	 */
	private String sfkss;
	private String sfkqr;

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getTkzt() {
		return tkzt;
	}

	public void setTkzt(String tkzt) {
		this.tkzt = tkzt;
	}

	public String getTpyy() {
		return tpyy;
	}

	public void setTpyy(String tpyy) {
		this.tpyy = tpyy;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getLxrxm() {
		return lxrxm;
	}

	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}

	public String getLxrdh() {
		return lxrdh;
	}

	public void setLxrdh(String lxrdh) {
		this.lxrdh = lxrdh;
	}

	public String getLxryx() {
		return lxryx;
	}

	public void setLxryx(String lxryx) {
		this.lxryx = lxryx;
	}

	public String getYtje() {
		return ytje;
	}

	public void setYtje(String ytje) {
		this.ytje = ytje;
	}

	public String getTpsf() {
		return tpsf;
	}

	public void setTpsf(String tpsf) {
		this.tpsf = tpsf;
	}

	public String getTpfwf() {
		return tpfwf;
	}

	public void setTpfwf(String tpfwf) {
		this.tpfwf = tpfwf;
	}

	public String getTpsxf() {
		return tpsxf;
	}

	public void setTpsxf(String tpsxf) {
		this.tpsxf = tpsxf;
	}

	public String getSfkqx() {
		return sfkqx;
	}

	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpztdm() {
		return spztdm;
	}

	public void setSpztdm(String spztdm) {
		this.spztdm = spztdm;
	}

	public String getSfkss() {
		return sfkss;
	}

	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}

	public String getSfkqr() {
		return sfkqr;
	}

	public void setSfkqr(String sfkqr) {
		this.sfkqr = sfkqr;
	}
}
