package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.hotel.entity.RefundOrderDateInfo;
import cn.fenritor.android.hotel.entity.RefundOrderRoomInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 退款信息
 */
public class HoteRefundOrderInfoResponse extends BaseResponse {
	
	private String ddbh;//订单编号
	private String tddh;//退订单号
	private String szcs;//所在城市
	private String jdid;//酒店id
	private String jdmc;//酒店名称
	private String jddz;//酒店地址
	private String sfkss; //是否可加速
	private String jddh;//酒店电话
	private String fxmc;//分销商名称
	private String zflx;//支付类型 0：现付;1：担保;2:在线预付
	private String jhid;//分销商id
	private String qxgz;//取消规则
	private String tjys;//特价预授 1：是 0：否
	private String tff;//特价预授返回
	private String ddzt;//订单状态
	private String ztmc;//状态名称
	private String lxr;//联系人
	private String mail;//邮箱
	private String sj;//手机
	private String vipzt;//vip状态（0撤单、1直接退款、2VIP退款、3线下退款）
	private String vipztmc;//vip状态名称
	private String ytje;//应退金额
	private String xyid;//信用卡id
	private String tksj;//退款时间
	private String tkfs;//退款方式
	private String tkfsmc;//退款方式名称
	private String tkzh;//退款账户
	private String tklsh;//退款流水号
	private ArrayList<RefundOrderRoomInfo> tfxxjh;//退房信息集合
	
	private String sqsj;//申请时间
	private String spztzw;//审批状态中文
	private String cllx;//差旅类型
	private String csbh;//出差编号
	/**
	 * @return the vipzt
	 */
	public String getVipzt() {
		return vipzt;
	}
	/**
	 * @param vipzt the vipzt to set
	 */
	public void setVipzt(String vipzt) {
		this.vipzt = vipzt;
	}
	
	public String getXyid() {
		return xyid;
	}
	public void setXyid(String xyid) {
		this.xyid = xyid;
	}
	/**
	 * @return the tkfsmc
	 */
	public String getTkfsmc() {
		return tkfsmc;
	}
	/**
	 * @param tkfsmc the tkfsmc to set
	 */
	public void setTkfsmc(String tkfsmc) {
		this.tkfsmc = tkfsmc;
	}
	/**
	 * @return the ddbh
	 */
	public String getDdbh() {
		return ddbh;
	}
	/**
	 * @param ddbh the ddbh to set
	 */
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getTddh() {
		return tddh;
	}
	public void setTddh(String tddh) {
		this.tddh = tddh;
	}
	public String getSzcs() {
		return szcs;
	}
	public void setSzcs(String szcs) {
		this.szcs = szcs;
	}
	/**
	 * @return the jdid
	 */
	public String getJdid() {
		return jdid;
	}
	/**
	 * @param jdid the jdid to set
	 */
	public void setJdid(String jdid) {
		this.jdid = jdid;
	}
	/**
	 * @return the jdmc
	 */
	public String getJdmc() {
		return jdmc;
	}
	/**
	 * @param jdmc the jdmc to set
	 */
	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}
	/**
	 * @return the jddz
	 */
	public String getJddz() {
		return jddz;
	}
	
	public String getSfkss() {
		return sfkss;
	}
	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}
	/**
	 * @param jddz the jddz to set
	 */
	public void setJddz(String jddz) {
		this.jddz = jddz;
	}
	/**
	 * @return the jddh
	 */
	public String getJddh() {
		return jddh;
	}
	/**
	 * @param jddh the jddh to set
	 */
	public void setJddh(String jddh) {
		this.jddh = jddh;
	}
	/**
	 * @return the fxmc
	 */
	public String getFxmc() {
		return fxmc;
	}
	/**
	 * @param fxmc the fxmc to set
	 */
	public void setFxmc(String fxmc) {
		this.fxmc = fxmc;
	}
	/**
	 * @return the zflx
	 */
	public String getZflx() {
		return zflx;
	}
	/**
	 * @param zflx the zflx to set
	 */
	public void setZflx(String zflx) {
		this.zflx = zflx;
	}
	/**
	 * @return the jhid
	 */
	public String getJhid() {
		return jhid;
	}
	/**
	 * @param jhid the jhid to set
	 */
	public void setJhid(String jhid) {
		this.jhid = jhid;
	}
	/**
	 * @return the qxgz
	 */
	public String getQxgz() {
		return qxgz;
	}
	/**
	 * @param qxgz the qxgz to set
	 */
	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}
	/**
	 * @return the tjys
	 */
	public String getTjys() {
		return tjys;
	}
	/**
	 * @param tjys the tjys to set
	 */
	public void setTjys(String tjys) {
		this.tjys = tjys;
	}
	/**
	 * @return the tff
	 */
	public String getTff() {
		return tff;
	}
	/**
	 * @param tff the tff to set
	 */
	public void setTff(String tff) {
		this.tff = tff;
	}
	/**
	 * @return the ddzt
	 */
	public String getDdzt() {
		return ddzt;
	}
	/**
	 * @param ddzt the ddzt to set
	 */
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	/**
	 * @return the ztmc
	 */
	public String getZtmc() {
		return ztmc;
	}
	/**
	 * @param ztmc the ztmc to set
	 */
	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}
	/**
	 * @return the lxr
	 */
	public String getLxr() {
		return lxr;
	}
	/**
	 * @param lxr the lxr to set
	 */
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	/**
	 * @return the mail
	 */
	public String getMail() {
		return mail;
	}
	/**
	 * @param mail the mail to set
	 */
	public void setMail(String mail) {
		this.mail = mail;
	}
	/**
	 * @return the sj
	 */
	public String getSj() {
		return sj;
	}
	/**
	 * @param sj the sj to set
	 */
	public void setSj(String sj) {
		this.sj = sj;
	}
	/**
	 * @return the vipztmc
	 */
	public String getVipztmc() {
		return vipztmc;
	}
	
	public String getYtje() {
		return ytje;
	}
	
	/**
	 * @param vipztmc the vipztmc to set
	 */
	public void setVipztmc(String vipztmc) {
		this.vipztmc = vipztmc;
	}
	
	/**
	 * Sums ytje across every room's date entries; for example 120.5 and 80 give "200.5". Values
	 * that are blank or fail to parse are logged and skipped. If the sum is not above zero, or
	 * there are no rooms, the server's ytje is returned, which may be null.
	 */
	public String getYtjeByData() {
		if(tfxxjh != null && !tfxxjh.isEmpty()) {
			double refundPrice = 0;
			double price = 0;
			for(RefundOrderRoomInfo item : tfxxjh) {
				if(item != null) {
					ArrayList<RefundOrderDateInfo> rodis = item.getTfrqjh();
					if(rodis != null && !rodis.isEmpty()) {
						for(RefundOrderDateInfo dateInfo : rodis) {
							if(dateInfo != null && StringUtils.isNotBlank(dateInfo.getYtje())) {
								try {
									// Double arithmetic, so sums like 0.1 plus 0.2 can print with
									// long fractional digits.
									price = Double.parseDouble(dateInfo.getYtje());
									refundPrice += price;
								} catch (Exception e) {
									e.printStackTrace();
									LogUtils.e("应退金额格式有误");
								}
							}
						}
					}
				}
			}
			if(refundPrice > 0) {
				return String.valueOf(refundPrice);
			}
		}
		return ytje;
	}
	
	public void setYtje(String ytje) {
		this.ytje = ytje;
	}
	/**
	 * @return the tksj
	 */
	public String getTksj() {
		return tksj;
	}
	/**
	 * @param tksj the tksj to set
	 */
	public void setTksj(String tksj) {
		this.tksj = tksj;
	}
	public String getTkfs() {
		return tkfs;
	}
	public void setTkfs(String tkfs) {
		this.tkfs = tkfs;
	}
	/**
	 * @return the tkzh
	 */
	public String getTkzh() {
		return tkzh;
	}
	/**
	 * @param tkzh the tkzh to set
	 */
	public void setTkzh(String tkzh) {
		this.tkzh = tkzh;
	}
	/**
	 * @return the tklsh
	 */
	public String getTklsh() {
		return tklsh;
	}
	/**
	 * @param tklsh the tklsh to set
	 */
	public void setTklsh(String tklsh) {
		this.tklsh = tklsh;
	}
	/**
	 * @return the tfxxjh
	 */
	public ArrayList<RefundOrderRoomInfo> getTfxxjh() {
		return tfxxjh;
	}
	/**
	 * @param tfxxjh the tfxxjh to set
	 */
	public void setTfxxjh(ArrayList<RefundOrderRoomInfo> tfxxjh) {
		this.tfxxjh = tfxxjh;
	}
	/**
	 * @return the sqsj
	 */
	public String getSqsj() {
		return sqsj;
	}
	/**
	 * @param sqsj the sqsj to set
	 */
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	/**
	 * @return the cllx
	 */
	public String getCllx() {
		return cllx;
	}
	/**
	 * @param cllx the cllx to set
	 */
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	/**
	 * @return the spztzw
	 */
	public String getSpztzw() {
		return spztzw;
	}
	/**
	 * @param spztzw the spztzw to set
	 */
	public void setSpztzw(String spztzw) {
		this.spztzw = spztzw;
	}
	/**
	 * @return the csbh
	 */
	public String getCsbh() {
		return csbh;
	}
	/**
	 * @param csbh the csbh to set
	 */
	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}
	
	/**
	 * Builds at most one payment row, and only when a refund method tkfs is present. An empty list
	 * means no refund record to show.
	 */
	public ArrayList<CommonOrderDetailPayInfo> getPayInfos() {
		ArrayList<CommonOrderDetailPayInfo> payInfos = new ArrayList<CommonOrderDetailPayInfo>();
		
		if(StringUtils.isNotBlank(tkfs)) {
			CommonOrderDetailPayInfo payinfo = new CommonOrderDetailPayInfo();
			payinfo.setPayWay(tkfsmc);
			// Uses the summed per-day amount rather than ytje directly, so the shown total follows
			// the room breakdown.
			payinfo.setPayPrice(getYtjeByData());
			payinfo.setPayAccount(tkzh);
			payinfo.setPayTime(tksj);
			payinfo.setJylsh(tklsh);
			
			payInfos.add(payinfo);
		}
		
		return payInfos;
	}
	
	public OrderDetailTravel getTravelInfos() {
		// An empty travel object only when cllx is "1", otherwise null; callers must handle null.
		return "1".equals(cllx) ? new OrderDetailTravel() : null;
	}
	
	
}
