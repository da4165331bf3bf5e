/*
 * Holds the fields of one trip order detail, exposes each through a plain getter and setter, and
 * turns groups of them into shared display objects. formateFpxx copies a fixed set of strings into
 * an OrderDetailDistribution. formateTravelInfo builds an OrderDetailTravel from cllx, clxx and
 * the passenger list, using formatContacts for the passengers. formatPayInfo maps zfxxjh into
 * CommonOrderDetailPayInfo entries. The converters read the fields at call time and keep no state
 * of their own, so the setters must run before them, and each call builds new result objects.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.PayInfo;
import cn.fenritor.android.travel.entity.CollectionPlace;
import cn.fenritor.android.travel.entity.OwnSpendProject;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.RefundInfo;
import cn.fenritor.android.travel.entity.ShoppingProject;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.entity.TravelTripInfo;
import cn.fenritor.android.travel.entity.TravelVisitorType;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Almost every scalar value, including ts, ys, crrs, etrs and the je-suffixed ones, is held as a
 * String, so any arithmetic or comparison needs parsing by the caller; tkxx and clxx are the only
 * single nested objects.
 */
public class TravelGetTripOrdersDetailResponse extends BaseResponse{
	private String ydxz;
	private ArrayList<TravelOrderInfo> jgzcjh;
	private String wxtx;
	private String xlbn;
	private String xlmc;
	private String lybq;
	private String xlfl;
	private String flmc;
	private String lx;
	private String lxmc;
	private String xldj;
	private String djmc;
	private String tddh;
	private ArrayList<TravelVisitorType> lkjgjh;
	private String ts;
	private String ys;
	private String ysje;
	private String ytje;
	private String zfje;
	private String wsje;
	private String ttf;
	private String tkje;
	private String ddzt;
	private String dztm;
	private String zfzt;
	private String zztm;
	private String zfsj;
	private String zfkm;
	private String zfzh;
	private String ktt;
	private String kqx;
	private String kzf;
	private String kxg;
	private String sfdl;
	private String gylx;
	private String jtgj;
	private String cfcs;
	private String mdcs;
	private String cyrq;
	private String crrs;
	private String crdj;
	private String etrs;
	private String etdj;
	private String ttgz;
	private String sfybx;
	private String bxf;
	private String bxfs;
	private String fplx;
	private String fpmx;
	/**
	 * fptt decides whether formateFpxx returns anything: a null, empty or whitespace-only value
	 * makes it return null even when fplx, fpmx and the other copied fields are set.
	 */
	private String fptt;
	private String kdgs;
	private String nsrsbh;
	private String psfs;
	private String sjdz;
	private String sjrdh;
	private String sjrxm;
	private String psf;
	private String ztmc;
	private String spdh;
	private String xmdh;
	private String xmmc;
	private String ddbh;
	private String ttbh;
	private String ttyy;
	private String sqsj;
	private String ddztmc;
	private String ydsj;
	private RefundInfo tkxx;
	private String ytk;
	private ArrayList<CollectionPlace> jhdjh;// 集合地点集合
	private ArrayList<ShoppingProject> gwxmjh; // 购物行程集合
	/**
	 * Read by formateTravelInfo through formatContacts; a null or empty list becomes an empty
	 * contact list there, not null.
	 */
	private ArrayList<PassengerInfo> lkxxjh;// 旅客信息集合
	/**
	 * Read by formatPayInfo, which emits one CommonOrderDetailPayInfo per element in the same
	 * order.
	 */
	private ArrayList<PayInfo> zfxxjh;// 支付信息集合
	private ArrayList<OwnSpendProject> zfxmjh;// 游玩自费项目集合
	private ArrayList<TravelInfo> xcxxjh;// 行程信息集合
	/**
	 * Compared with the exact text "1" by formateTravelInfo; null or any other text, such as " 1"
	 * or "01", makes it return null.
	 */
	private String cllx;
	/**
	 * Optional: formateTravelInfo checks it for null before reading getCcsx, getXm and getSqdh
	 * from it.
	 */
	private TravelTripInfo clxx;
	private String sfxyss;

	private String pic;// 产品图片URL
	private String fwxm;
	private String bhxm;
	private String xcfs;
	private String xcsm;
	private String xlts;
	private String spzt;
	private String spztmc;
	private String mdmc;
	private String cfmc;
	private String clsxsm;
	private String lxr;
	private String lxdh;
	private String dzyx;

	/**
	 * List getters hand back the stored list itself, and setters keep the reference they receive.
	 * A caller that changes such a list afterwards therefore changes what formatPayInfo,
	 * formatContacts and later getters see.
	 */
	public ArrayList<PayInfo> getZfxxjh() {
		return zfxxjh;
	}

	public void setZfxxjh(ArrayList<PayInfo> zfxxjh) {
		this.zfxxjh = zfxxjh;
	}

	public ArrayList<TravelVisitorType> getLkjgjh() {
		return lkjgjh;
	}

	public void setLkjgjh(ArrayList<TravelVisitorType> lkjgjh) {
		this.lkjgjh = lkjgjh;
	}

	public String getTddh() {
		return tddh;
	}

	public void setTddh(String tddh) {
		this.tddh = tddh;
	}
	public String getYdxz() {
		return ydxz;
	}

	public void setYdxz(String ydxz) {
		this.ydxz = ydxz;
	}

	public ArrayList<TravelOrderInfo> getJgzcjh() {
		return jgzcjh;
	}

	public void setJgzcjh(ArrayList<TravelOrderInfo> jgzcjh) {
		this.jgzcjh = jgzcjh;
	}

	public String getWxtx() {
		return wxtx;
	}

	public void setWxtx(String wxtx) {
		this.wxtx = wxtx;
	}

	public String getXlbn() {
		return xlbn;
	}

	public void setXlbn(String xlbn) {
		this.xlbn = xlbn;
	}

	public String getXlmc() {
		return xlmc;
	}

	public void setXlmc(String xlmc) {
		this.xlmc = xlmc;
	}

	public String getLybq() {
		return lybq;
	}

	public void setLybq(String lybq) {
		this.lybq = lybq;
	}

	public String getXlfl() {
		return xlfl;
	}

	public void setXlfl(String xlfl) {
		this.xlfl = xlfl;
	}

	public String getFlmc() {
		return flmc;
	}

	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getLxmc() {
		return lxmc;
	}

	public void setLxmc(String lxmc) {
		this.lxmc = lxmc;
	}

	public String getXldj() {
		return xldj;
	}

	public void setXldj(String xldj) {
		this.xldj = xldj;
	}

	public String getDjmc() {
		return djmc;
	}

	public void setDjmc(String djmc) {
		this.djmc = djmc;
	}

	public String getMdmc() {
		return mdmc;
	}

	public void setMdmc(String mdmc) {
		this.mdmc = mdmc;
	}

	public String getCfmc() {
		return cfmc;
	}

	public void setCfmc(String cfmc) {
		this.cfmc = cfmc;
	}

	public String getClsxsm() {
		return clsxsm;
	}

	public void setClsxsm(String clsxsm) {
		this.clsxsm = clsxsm;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}

	public String getXmdh() {
		return xmdh;
	}

	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getTtbh() {
		return ttbh;
	}

	public void setTtbh(String ttbh) {
		this.ttbh = ttbh;
	}

	public String getTtyy() {
		return ttyy;
	}

	public void setTtyy(String ttyy) {
		this.ttyy = ttyy;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getDdztmc() {
		return ddztmc;
	}

	public void setDdztmc(String ddztmc) {
		this.ddztmc = ddztmc;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getDzyx() {
		return dzyx;
	}

	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}
	public String getYs() {
		return ys;
	}

	public void setYs(String ys) {
		this.ys = ys;
	}

	public String getYsje() {
		return ysje;
	}

	public void setYsje(String ysje) {
		this.ysje = ysje;
	}

	public String getYtje() {
		return ytje;
	}

	public void setYtje(String ytje) {
		this.ytje = ytje;
	}

	public String getZfje() {
		return zfje;
	}

	public void setZfje(String zfje) {
		this.zfje = zfje;
	}

	public String getWsje() {
		return wsje;
	}

	public void setWsje(String wsje) {
		this.wsje = wsje;
	}

	public String getTtf() {
		return ttf;
	}

	public void setTtf(String ttf) {
		this.ttf = ttf;
	}

	public String getTkje() {
		return tkje;
	}

	public void setTkje(String tkje) {
		this.tkje = tkje;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getDztm() {
		return dztm;
	}

	public void setDztm(String dztm) {
		this.dztm = dztm;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpztmc() {
		return spztmc;
	}

	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}

	public String getZfzt() {
		return zfzt;
	}

	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}

	public String getZztm() {
		return zztm;
	}

	public void setZztm(String zztm) {
		this.zztm = zztm;
	}

	public String getZfsj() {
		return zfsj;
	}

	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}

	public String getZfkm() {
		return zfkm;
	}

	public void setZfkm(String zfkm) {
		this.zfkm = zfkm;
	}

	public String getYtk() {
		return ytk;
	}

	public void setYtk(String ytk) {
		this.ytk = ytk;
	}

	public RefundInfo getTkxx() {
		return tkxx;
	}

	public void setTkxx(RefundInfo tkxx) {
		this.tkxx = tkxx;
	}

	public String getZfzh() {
		return zfzh;
	}

	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}

	public String getKtt() {
		return ktt;
	}

	public void setKtt(String ktt) {
		this.ktt = ktt;
	}

	public String getKqx() {
		return kqx;
	}

	public void setKqx(String kqx) {
		this.kqx = kqx;
	}

	public String getKzf() {
		return kzf;
	}

	public void setKzf(String kzf) {
		this.kzf = kzf;
	}

	public String getKxg() {
		return kxg;
	}

	public void setKxg(String kxg) {
		this.kxg = kxg;
	}

	public String getSfdl() {
		return sfdl;
	}

	public void setSfdl(String sfdl) {
		this.sfdl = sfdl;
	}

	public String getGylx() {
		return gylx;
	}

	public void setGylx(String gylx) {
		this.gylx = gylx;
	}

	public String getJtgj() {
		return jtgj;
	}

	public void setJtgj(String jtgj) {
		this.jtgj = jtgj;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getMdcs() {
		return mdcs;
	}

	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}

	public String getCyrq() {
		return cyrq;
	}

	public void setCyrq(String cyrq) {
		this.cyrq = cyrq;
	}

	public String getCrrs() {
		return crrs;
	}

	public void setCrrs(String crrs) {
		this.crrs = crrs;
	}

	public String getCrdj() {
		return crdj;
	}

	public void setCrdj(String crdj) {
		this.crdj = crdj;
	}

	public String getEtrs() {
		return etrs;
	}

	public void setEtrs(String etrs) {
		this.etrs = etrs;
	}

	public String getEtdj() {
		return etdj;
	}

	public void setEtdj(String etdj) {
		this.etdj = etdj;
	}

	public String getTtgz() {
		return ttgz;
	}

	public void setTtgz(String ttgz) {
		this.ttgz = ttgz;
	}

	public String getSfybx() {
		return sfybx;
	}

	public void setSfybx(String sfybx) {
		this.sfybx = sfybx;
	}

	public String getBxf() {
		return bxf;
	}

	public void setBxf(String bxf) {
		this.bxf = bxf;
	}

	public String getBxfs() {
		return bxfs;
	}

	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}

	public String getFplx() {
		return fplx;
	}

	public void setFplx(String fplx) {
		this.fplx = fplx;
	}

	public String getFpmx() {
		return fpmx;
	}

	public void setFpmx(String fpmx) {
		this.fpmx = fpmx;
	}

	public String getFptt() {
		return fptt;
	}

	public void setFptt(String fptt) {
		this.fptt = fptt;
	}

	public String getKdgs() {
		return kdgs;
	}

	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getPsfs() {
		return psfs;
	}

	public void setPsfs(String psfs) {
		this.psfs = psfs;
	}

	public String getSjdz() {
		return sjdz;
	}

	public void setSjdz(String sjdz) {
		this.sjdz = sjdz;
	}

	public String getSjrdh() {
		return sjrdh;
	}

	public void setSjrdh(String sjrdh) {
		this.sjrdh = sjrdh;
	}

	public String getSjrxm() {
		return sjrxm;
	}

	public void setSjrxm(String sjrxm) {
		this.sjrxm = sjrxm;
	}

	public String getPsf() {
		return psf;
	}

	public void setPsf(String psf) {
		this.psf = psf;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getYdsj() {
		return ydsj;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}
	public ArrayList<CollectionPlace> getJhdjh() {
		return jhdjh;
	}

	public void setJhdjh(ArrayList<CollectionPlace> jhdjh) {
		this.jhdjh = jhdjh;
	}

	public ArrayList<OwnSpendProject> getZfxmjh() {
		return zfxmjh;
	}

	public void setZfxmjh(ArrayList<OwnSpendProject> zfxmjh) {
		this.zfxmjh = zfxmjh;
	}

	public ArrayList<ShoppingProject> getGwxmjh() {
		return gwxmjh;
	}

	public void setGwxmjh(ArrayList<ShoppingProject> gwxmjh) {
		this.gwxmjh = gwxmjh;
	}

	public String getFwxm() {
		return fwxm;
	}

	public void setFwxm(String fwxm) {
		this.fwxm = fwxm;
	}

	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public String getXcfs() {
		return xcfs;
	}

	public void setXcfs(String xcfs) {
		this.xcfs = xcfs;
	}

	public String getXcsm() {
		return xcsm;
	}

	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}

	public String getXlts() {
		return xlts;
	}

	public void setXlts(String xlts) {
		this.xlts = xlts;
	}

	public ArrayList<PassengerInfo> getLkxxjh() {
		return lkxxjh;
	}

	public void setLkxxjh(ArrayList<PassengerInfo> lkxxjh) {
		this.lkxxjh = lkxxjh;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public ArrayList<TravelInfo> getXcxxjh() {
		return xcxxjh;
	}

	public void setXcxxjh(ArrayList<TravelInfo> xcxxjh) {
		this.xcxxjh = xcxxjh;
	}

	public TravelTripInfo getClxx() {
		return clxx;
	}

	public void setClxx(TravelTripInfo clxx) {
		this.clxx = clxx;
	}

	public String getSfxyss() {
		return sfxyss;
	}

	public void setSfxyss(String sfxyss) {
		this.sfxyss = sfxyss;
	}

	/**
	 * Returns null when fptt is blank, otherwise a new OrderDetailDistribution carrying ten values
	 * copied unchanged. For example, fptt "A" with kdgs null gives an object whose Kd is null,
	 * because only fptt is tested. Several names differ between the two sides: sjrxm goes to Sjr,
	 * kdgs to Kd and psf to Yjpsf.
	 */
	public OrderDetailDistribution formateFpxx() {
		OrderDetailDistribution data = null;
		if (StringUtils.isNotBlank(fptt)) {
			data = new OrderDetailDistribution();
			data.setFptt(fptt);
			data.setFplx(fplx);
			data.setFpmx(fpmx);
			data.setNsrsbh(nsrsbh);
			data.setSjr(sjrxm);
			data.setSjrdh(sjrdh);
			data.setSjdz(sjdz);
			data.setKd(kdgs);
			data.setPsfs(psfs);
			// The target setter names do not always match the field names, so match by setter when
			// adding or moving a value.
			data.setYjpsf(psf);
		}
		// data stays null when the fptt test fails, so this single return covers both outcomes.
		return data;
	}

	/**
	 * Builds travel details only when cllx is "1"; any other value returns null, so callers must
	 * handle a null result. The contact list is filled even when clxx is null, and in that case
	 * the three values taken from clxx are left unset on the new object.
	 */
	public OrderDetailTravel formateTravelInfo() {
		OrderDetailTravel data = null;
		// Calling equals on the literal keeps a null cllx from throwing.
		if ("1".equals(cllx)) {
			data = new OrderDetailTravel();
			// formatContacts never returns null, so Datas always receives a list, which is empty
			// when there are no passengers.
			data.setDatas(formatContacts(lkxxjh));
			if (clxx != null) {
				// Values are renamed on the way: Ccsx becomes Clsx, Xm becomes Xmmc and Sqdh
				// becomes Qysph.
				data.setClsx(clxx.getCcsx());
				data.setXmmc(clxx.getXm());
				data.setQysph(clxx.getSqdh());
			}
		}
		return data;
	}

	/**
	 * Converts passengers to Contact objects, one per element in list order with duplicates kept.
	 * The parameter shadows the field of the same name, and formateTravelInfo passes that field
	 * in.
	 */
	private ArrayList<Contact> formatContacts(
			ArrayList<PassengerInfo> lkxxjh) {
		// The list is created before the null check, so both the null case and the empty case
		// return a fresh empty list rather than null.
		ArrayList<Contact> contacs = new ArrayList<Contact>();
		if (lkxxjh != null && !lkxxjh.isEmpty()) {
			// Each element must be non-null because its getters are called directly. The mappings
			// are Lkxm to Name, Cbzx to Cct, Cbzxmc to Cmc and Clkbh to EmpId.
			for (PassengerInfo passenger : lkxxjh) {
				Contact c = new Contact();
				c.setName(passenger.getLkxm());
				c.setCct(passenger.getCbzx());
				c.setCmc(passenger.getCbzxmc());
				c.setEmpId(passenger.getClkbh());
				contacs.add(c);
			}
		}
		return contacs;
	}
	/**
	 * Maps each payment record to the shared pay info type in list order. A null payment list
	 * returns an empty list, and an empty list returns an empty result.
	 */
	public ArrayList<CommonOrderDetailPayInfo> formatPayInfo(){
		ArrayList<CommonOrderDetailPayInfo> payinfos = new ArrayList<CommonOrderDetailPayInfo>();
		// Returning early avoids iterating a null list, which the for-each below would reject with
		// a NullPointerException.
		if (zfxxjh == null) {
			return payinfos;
		}
		// Each element must be non-null because its getters are called directly; two records, for
		// example, give two entries in the same order.
		for (PayInfo payInfo : zfxxjh) {
			CommonOrderDetailPayInfo payinfo = new CommonOrderDetailPayInfo();
			payinfo.setPayAccount(payInfo.getZfzh());
			// String.valueOf passes the pay price on as a String, whatever type getZfje returns.
			payinfo.setPayPrice(String.valueOf(payInfo.getZfje()));
			payinfo.setPayTime(payInfo.getZfsj());
			payinfo.setPayWay(payInfo.getZffs());
			payinfos.add(payinfo);
		}
		return payinfos;
	}
}
