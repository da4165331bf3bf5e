/*
 * Holds the full detail of one travel application: route, dates, budget and borrow amounts, cost
 * centre and project, approval state, permission flags, and the traveller, itinerary and
 * attachment lists. Every scalar field, including amounts, counts and flags, is a string, so
 * readers parse or compare the values themselves. formatData is the only method beyond the
 * accessors. It turns the traveller list cxrjh into Contact objects so the travellers can be used
 * wherever Contact is expected.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalApplyDeatilResponse extends BaseResponse{
	private String sqdh;//申请单编号
	private String cfd;//出发地城市名称
	private String cfdid;//出发地城市编码
	private String mdd;//目的地城市名称
	private String mddid;//目的地城市编码
	private String sfss;//是否实时
	private String sssj;//实施时间
	/**
	 * Start and end dates are stored as given; nothing here checks their format or that the start
	 * precedes the end.
	 */
	private String ccrqs;//出差日期开始
	private String ccrqz;//出差日期结束
	private String ccsy;
	private String ccbz;
	private String sfdc;//是否多程
	/**
	 * The requirement noted here is not enforced by this class; the setter accepts null or empty
	 * like any other field.
	 */
	private String ysfy;//预算费用  申请多程的时候必填
	private String zyw;//注意事项
	/**
	 * As with ysfy, the requirement in the comment is not checked here.
	 */
	private String jzje;//借支金额 借支申请一定要填
	private String bgcs;//变更次数
	private String cclx;//出差类型
	/**
	 * Several codes have a matching name field: cclx/cclxmc, cbzx/cbzxmc, xm/xmmc, spzt/spztmc and
	 * sqdzt/sqdztmc. Each is set separately, so nothing in this class keeps a code and its name
	 * consistent.
	 */
	private String cclxmc;//出差类型名称
	private String cbzx;//成本中心
	private String cbzxmc;//成本中心名称
	private String xm;//项目
	private String xmmc;//项目名称
	/**
	 * Kept as one string; splitting on commas is left to whoever reads it.
	 */
	private String spgz;//审批规则 逗号隔开
	private String spsj;//审批时间
	private String spzt;//审批状态
	private String spztmc;//审批状态名称
	private String bz;//备注
	private String sqsj;//申请时间
	private String ygbh;//员工编号
	private String yggh;//员工工号
	private String bmmc;//部门名称
	private String sjh;//手机号
	private String sfkss;//是否可实时
	private String sfkbg;//是否可变更
	private String sfkxg;//是否可修改
	private String sqr;//申请人
	private String sqdzt;//申请单状态
	private String sqdztmc;//申请单状态名称
	private String sfzzsp;//是否最终审批人
	private String sfkjz;//是否可借支
	private String sfkbx;//是否可报销
	private String tsspbh;//特殊审批编号
	private String tsspmc;//特殊审批名称
	private String sftjxc;//是否体检行程 1涵盖 空  否
	private String cfdszm;//城市字母
	private String mddszm;//城市字母
	private String tsspsm;//特殊审批说明
	/**
	 * The three lists may be null. Only formatData guards against that, while getCxrjh, getXcjh
	 * and getFjjh return the lists as held.
	 */
	private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;//出行人信息
	private List<TravelAndApprovalAddApplyTravelinfos> xcjh;//行程信息
	private List<TravelAndApprovalAddpicinfos> fjjh;//附件信息
	 
	public String getTsspsm() {
		return tsspsm;
	}
	public void setTsspsm(String tsspsm) {
		this.tsspsm = tsspsm;
	}
	public List<TravelAndApprovalAddpicinfos> getFjjh() {
		return fjjh;
	}
	public void setFjjh(List<TravelAndApprovalAddpicinfos> fjjh) {
		this.fjjh = fjjh;
	}
	public String getSqdztmc() {
		return sqdztmc;
	}
	public void setSqdztmc(String sqdztmc) {
		this.sqdztmc = sqdztmc;
	}
	public String getCfdszm() {
		return cfdszm;
	}
	public String getSfdc() {
		return sfdc;
	}
	public void setSfdc(String sfdc) {
		this.sfdc = sfdc;
	}
	public void setCfdszm(String cfdszm) {
		this.cfdszm = cfdszm;
	}
	public String getMddszm() {
		return mddszm;
	}
	public void setMddszm(String mddszm) {
		this.mddszm = mddszm;
	}
	public String getTsspbh() {
		return tsspbh;
	}
	public void setTsspbh(String tsspbh) {
		this.tsspbh = tsspbh;
	}
	public String getTsspmc() {
		return tsspmc;
	}
	public void setTsspmc(String tsspmc) {
		this.tsspmc = tsspmc;
	}
	public String getSftjxc() {
		return sftjxc;
	}
	public void setSftjxc(String sftjxc) {
		this.sftjxc = sftjxc;
	}
	public String getSfzzsp() {
		return sfzzsp;
	}
	public void setSfzzsp(String sfzzsp) {
		this.sfzzsp = sfzzsp;
	}
	public String getSfkbx() {
		return sfkbx;
	}
	public void setSfkbx(String sfkbx) {
		this.sfkbx = sfkbx;
	}
	public String getSfkjz() {
		return sfkjz;
	}
	public void setSfkjz(String sfkjz) {
		this.sfkjz = sfkjz;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	public String getCcsy() {
		return ccsy;
	}
	public void setCcsy(String ccsy) {
		this.ccsy = ccsy;
	}
	public String getMdd() {
		return mdd;
	}
	public void setMdd(String mdd) {
		this.mdd = mdd;
	}
	public String getCclx() {
		return cclx;
	}
	public void setCclx(String cclx) {
		this.cclx = cclx;
	}
	public String getCclxmc() {
		return cclxmc;
	}
	public void setCclxmc(String cclxmc) {
		this.cclxmc = cclxmc;
	}
	public String getCbzx() {
		return cbzx;
	}
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}
	public String getCbzxmc() {
		return cbzxmc;
	}
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getSpztmc() {
		return spztmc;
	}
	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}
	public String getSfkxg() {
		return sfkxg;
	}
	public void setSfkxg(String sfkxg) {
		this.sfkxg = sfkxg;
	}
	public String getSfkbg() {
		return sfkbg;
	}
	public void setSfkbg(String sfkbg) {
		this.sfkbg = sfkbg;
	}
	public String getSfkss() {
		return sfkss;
	}
	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}
	public String getMddid() {
		return mddid;
	}
	public void setMddid(String mddid) {
		this.mddid = mddid;
	}
	public String getYsfy() {
		return ysfy;
	}
	public void setYsfy(String ysfy) {
		this.ysfy = ysfy;
	}
	public String getCcrqs() {
		return ccrqs;
	}
	public void setCcrqs(String ccrqs) {
		this.ccrqs = ccrqs;
	}
	public String getCcrqz() {
		return ccrqz;
	}
	public void setCcrqz(String ccrqz) {
		this.ccrqz = ccrqz;
	}
	public String getSqdzt() {
		return sqdzt;
	}
	public void setSqdzt(String sqdzt) {
		this.sqdzt = sqdzt;
	}
	public String getSqr() {
		return sqr;
	}
	public void setSqr(String sqr) {
		this.sqr = sqr;
	}
	public String getYgbh() {
		return ygbh;
	}
	public void setYgbh(String ygbh) {
		this.ygbh = ygbh;
	}
	public String getYggh() {
		return yggh;
	}
	public void setYggh(String yggh) {
		this.yggh = yggh;
	}
	public String getBmmc() {
		return bmmc;
	}
	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	public String getSssj() {
		return sssj;
	}
	public void setSssj(String sssj) {
		this.sssj = sssj;
	}
	public String getSpgz() {
		return spgz;
	}
	public void setSpgz(String spgz) {
		this.spgz = spgz;
	}
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public String getSpsj() {
		return spsj;
	}
	public void setSpsj(String spsj) {
		this.spsj = spsj;
	}
	public String getZyw() {
		return zyw;
	}
	public void setZyw(String zyw) {
		this.zyw = zyw;
	}
	public String getBgcs() {
		return bgcs;
	}
	public void setBgcs(String bgcs) {
		this.bgcs = bgcs;
	}
	public String getJzje() {
		return jzje;
	}
	public void setJzje(String jzje) {
		this.jzje = jzje;
	}
	public String getCcbz() {
		return ccbz;
	}
	public void setCcbz(String ccbz) {
		this.ccbz = ccbz;
	}
	public String getSfss() {
		return sfss;
	}
	public void setSfss(String sfss) {
		this.sfss = sfss;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getCfd() {
		return cfd;
	}
	public void setCfd(String cfd) {
		this.cfd = cfd;
	}
	public String getCfdid() {
		return cfdid;
	}
	public void setCfdid(String cfdid) {
		this.cfdid = cfdid;
	}
	public List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
		return cxrjh;
	}
	public void setCxrjh(List<TravelAndApprovalAddApplyPeopleinfos> cxrjh) {
		this.cxrjh = cxrjh;
	}
	public List<TravelAndApprovalAddApplyTravelinfos> getXcjh() {
		return xcjh;
	}
	public void setXcjh(List<TravelAndApprovalAddApplyTravelinfos> xcjh) {
		this.xcjh = xcjh;
	}
	/**
	 * Walks cxrjh in order and returns a new list with one Contact per non-null traveller; cxrjh
	 * itself is not changed.
	 */
	public ArrayList<Contact> formatData(){
		ArrayList<Contact> datas=new ArrayList<Contact>();
		// Returns the new empty list rather than null, so callers can iterate the result without a
		// check.
		if (cxrjh==null||cxrjh.isEmpty()) {
			return datas;
		}
		for (TravelAndApprovalAddApplyPeopleinfos peopleinfos : cxrjh) {
			// Null entries are skipped silently, so with three entries of which one is null the
			// result has two contacts.
			if (peopleinfos!=null) {
				// Copies cxrxm into name, cxrid into empId, bmmc into dpm and cxrlx into lx; every
				// other Contact field keeps whatever a new Contact starts with.
				Contact contact=new Contact();
				contact.setName(peopleinfos.getCxrxm());
				contact.setEmpId(peopleinfos.getCxrid());
				contact.setDpm(peopleinfos.getBmmc());
				contact.setLx(peopleinfos.getCxrlx());
				datas.add(contact);
			}
		}
	return datas;	
	}	
}
