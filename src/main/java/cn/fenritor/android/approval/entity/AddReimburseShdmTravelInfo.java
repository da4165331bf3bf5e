/*
 * Serializable expense line that stores amounts, type codes and approval fields as strings, plus
 * lists of attachments and approval opinions. formatDatas reads the opinion list and turns it into
 * OrderApprovalInfo entries nested in a list of lists; every other member only stores and returns
 * values. isStrict is public, so it can be changed without going through setStrict.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * 添加差旅费用报销
 * 
 */
public class AddReimburseShdmTravelInfo implements Serializable {
	private String bxrq;// 备注
	private String zffs;// 支付方式
	private String bxmxid;// 报销单号
	private String bxje;// 支出金额
	private String fpje;// 票面金额
	private String fwf;// 服务费
	private String fysm;// 费用说明
	private String bxsm;// 说明
	private String bxlx;// 报销类型 10：差旅费报销 20：通讯费报销 30：其他费用报销 40：还款
	private String ywlx;// 业务类型 10：机票 20：酒店 30：火车 40：保险 
	private String ddbh;// 单据单号
	private String spje;// 审批金额
	private String spyj;// 审批意见
	private boolean isShow;// 是否显示

	private ArrayList<AddReimburseShdmAttachmentInfo> fjjh;// 附件集合
	/**
	 * Source for formatDatas, which treats a null list the same as an empty one.
	 */
	private ArrayList<TravelAndApprovalApprovalOpinionInfoShdm> spyjjh;// 审批意见集合

	public String getBxmxid() {
		return bxmxid;
	}

	public void setBxmxid(String bxmxid) {
		this.bxmxid = bxmxid;
	}

	public String getSpyj() {
		return spyj;
	}

	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public boolean isStrict() {
		return isStrict;
	}

	public void setStrict(boolean isStrict) {
		this.isStrict = isStrict;
	}

	/**
	 * Declared after its accessors, which Java allows; it stays false until setStrict or a direct
	 * write changes it.
	 */
	public boolean isStrict = false;// 是否标准内:true标准内 false标准外

	public ArrayList<TravelAndApprovalApprovalOpinionInfoShdm> getSpyjjh() {
		return spyjjh;
	}

	public void setSpyjjh(
			ArrayList<TravelAndApprovalApprovalOpinionInfoShdm> spyjjh) {
		this.spyjjh = spyjjh;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getSpje() {
		return spje;
	}

	public void setSpje(String spje) {
		this.spje = spje;
	}

	public String getBxlx() {
		return bxlx;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public String getBxsm() {
		return bxsm;
	}

	public void setBxsm(String bxsm) {
		this.bxsm = bxsm;
	}

	public String getBxrq() {
		return bxrq;
	}

	public void setBxrq(String bxrq) {
		this.bxrq = bxrq;
	}

	public String getZffs() {
		return zffs;
	}

	public void setZffs(String zffs) {
		this.zffs = zffs;
	}

	public String getBxje() {
		return bxje;
	}

	public void setBxje(String bxje) {
		this.bxje = bxje;
	}

	public String getFpje() {
		return fpje;
	}

	public void setFpje(String fpje) {
		this.fpje = fpje;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getFysm() {
		return fysm;
	}

	public void setFysm(String fysm) {
		this.fysm = fysm;
	}

	public ArrayList<AddReimburseShdmAttachmentInfo> getFjjh() {
		return fjjh;
	}

	public void setFjjh(ArrayList<AddReimburseShdmAttachmentInfo> fjjh) {
		this.fjjh = fjjh;
	}

	/**
	 * A null or empty spyjjh gives an empty outer list; otherwise each opinion becomes one
	 * OrderApprovalInfo, and those passing the filter below land in a single group.
	 */
	public ArrayList<ArrayList<OrderApprovalInfo>> formatDatas() {
		ArrayList<ArrayList<OrderApprovalInfo>> datas = new ArrayList<ArrayList<OrderApprovalInfo>>();
		if (spyjjh != null && !spyjjh.isEmpty()) {
			HashMap<String, ArrayList<OrderApprovalInfo>> maps = new HashMap<String, ArrayList<OrderApprovalInfo>>();
			for (TravelAndApprovalApprovalOpinionInfoShdm item : spyjjh) {
				OrderApprovalInfo orderApprovalInfo = new OrderApprovalInfo();
			 
 
				// Copies spsj into setSprbmmc, sprxm into setYgxm and spyj into setSpyj, and skips
				// each setter when its source is blank, so that target keeps whatever a new
				// OrderApprovalInfo starts with.
				if (item.getSpsj() != null
						&& StringUtils.isNotBlank(item.getSpsj())) {
					orderApprovalInfo.setSprbmmc(item.getSpsj());
				}
				if (item.getSprxm() != null
						&& StringUtils.isNotBlank(item.getSprxm())) {
					orderApprovalInfo.setYgxm(item.getSprxm());
				}
				if (item.getSpyj() != null
						&& StringUtils.isNotBlank(item.getSpyj())) {
					orderApprovalInfo.setSpyj(item.getSpyj());
				}

				// The filter checks the value read back from orderApprovalInfo, not from item, so
				// what counts is what getSpyj returns after the copy step.
				if (item != null
						&& StringUtils.isNotBlank(orderApprovalInfo.getSpyj())) {
					  // The key is always "1", so every kept entry joins one inner list and the
					  // outer list ends with at most one element; e.g. three opinions with text
					  // give one group of three.
					  String key        = "1";
					ArrayList<OrderApprovalInfo> infos = maps.get(key);
					// The first kept entry creates the group and adds it to datas once; later
					// entries reach the same list through the map.
					if (infos == null) {
						infos = new ArrayList<OrderApprovalInfo>();
						maps.put(key, infos);
						datas.add(infos);
					}
					infos.add(orderApprovalInfo);
				}
			}

		}

		return datas;
	}
}
