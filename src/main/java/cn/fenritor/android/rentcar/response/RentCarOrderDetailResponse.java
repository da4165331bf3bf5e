/*
 * Holds the flat detail of one rent-car order as strings (route, trip, contacts, vehicle, amounts
 * and status flags), plus a payment list, a price-detail list and a nested RentCarOrderInfo, all
 * set and read through unchecked accessors. Two methods convert the stored lists into shared
 * types: formatPayInfo maps each PayInfo to a CommonOrderDetailPayInfo, and changeToPriceItems
 * keeps only entries with a positive price as PriceItem objects. Both read only their list field,
 * build a new list on every call and return an empty list when the source is null.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailsPriceInfo;
import cn.fenritor.android.rentcar.entity.RentCarOrderInfo;
import cn.fenritor.android.ticket.entity.PayInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RentCarOrderDetailResponse extends BaseResponse {
	
	private String wyje;//违约金额
	/**
	 * ffgz, like the other uncommented string fields here, is carried through its accessors only;
	 * nothing in this class reads it.
	 */
	private String ffgz;
	
	/**
	 * The coordinates are kept as strings exactly as set; nothing in this class parses or checks
	 * them.
	 */
	private String cfd_bd_x;//出发地百度坐标X轴
	private String cfd_bd_y;//出发地百度坐标Y轴
	private String mdd_bd_x;//目的地百度坐标X轴
	private String mdd_bd_y;//目的地百度坐标Y轴
	
	/**
	 * zfxxjh is the only input to formatPayInfo, and jgmxBeanList is the only input to
	 * changeToPriceItems. Both stay null until their setters run, which the two methods treat as
	 * no data.
	 */
	private ArrayList<PayInfo> zfxxjh;//支付信息集合
	private ArrayList<RentCarOrderDetailsPriceInfo> jgmxBeanList;//价格明细
	//退款状态
	private String tkzt;
	//联系人
	private String lxr;
	//联系人手机号
	private String lxrsj;
	//手续费
	private String sxf;
	//投诉电话
	private String tgdh;
	//取消原因
	private String qxyy;
	
	/**
	 * This order-level bclx is not used by formatPayInfo, which copies each PayInfo's own bclx
	 * instead.
	 */
	private String bclx;
	private String bcje;
	//出发城市
	private String cfcs;
	//出发城市名称
	private String cfcsmc;
	//目的城市
	private String mdcs;
	//目的城市名称
	private String mdcsmc;
	//车辆类型
	private String cllx;
	private String cfbl;
	private String ycf;
	//服务费
	private String fwf;
	//担保金额
	private String dbje;
	//是否预扣金
	private String sfykj;
	//支付时间
	private String zfsj;
	private String zfzt;
	private String zfztzw;
	//是否可退单
	private String sfktd;
	private String sfkzf;
	//订单编号
	private String ddbh;
	//订单状态
	private String ddzt;
	//订单状态中文
	private String ddztzw;
	private String xdsj;
	private String ycsj;
	
	//出发点名称
	private String cfdmc;
	//出发地_经度
	private String cfjd;
	//出发地_纬度
	private String cfwd;
	//目的地名称
	private String mddmc;
	//目的地_经度
	private String mdjd;
	//目的地_纬度
	private String mdwd;
	//行程距离
	private String xcjl;
	//行程时间
	private String xcsj;
	//行程耗时
	private String xchs;
	
	private String yclx;//用车类型
	private String cxzmc;//车型组名称
	private String gysmc;//供应商名称
	private String qxgz;//取消规则
	private String fwys;//服务要求
	private String fwbz;//服务备注
	
	private String ckxm;//乘客姓名
	private String cksj;//乘客手机
	private String sjxm;//司机姓名
	private String sjsj;//司机手机
	private String cph;//车牌号
	private String cxms;//车型描述
	
	/**
	 * Amounts such as ygje and sfje stay as strings. Only the jg values inside jgmxBeanList are
	 * ever parsed, in changeToPriceItems.
	 */
	private String ygje;//预估金额
	private String sfje;//实付金额
	private String zffs;//支付方式
	private String zfzh;//支付账号
	private String sfkqx;//是否可取消
	private String sfqr;//是否确认
	
	private String czjxzdd;
	private String jxzddbh;
	private String jxzddms;
	private String cbzx;
	private String cbzxmc;
	private String cfxxdz;
	private String ddxxdz;
	private String scsj;//生成时间
	private String version;
	private String zws;//座位数
	
	/**
	 * The nested RentCarOrderInfo is held alongside the flat fields; no method here reads from it
	 * or syncs it with them.
	 */
	private RentCarOrderInfo ddxx;//订单信息
	public String getWyje() {
		return wyje;
	}
	public void setWyje(String wyje) {
		this.wyje = wyje;
	}
	public String getFfgz() {
		return ffgz;
	}
	public void setFfgz(String ffgz) {
		this.ffgz = ffgz;
	}
	public String getCfd_bd_x() {
		return cfd_bd_x;
	}
	public void setCfd_bd_x(String cfd_bd_x) {
		this.cfd_bd_x = cfd_bd_x;
	}
	public String getCfd_bd_y() {
		return cfd_bd_y;
	}
	public void setCfd_bd_y(String cfd_bd_y) {
		this.cfd_bd_y = cfd_bd_y;
	}
	public String getMdd_bd_x() {
		return mdd_bd_x;
	}
	public void setMdd_bd_x(String mdd_bd_x) {
		this.mdd_bd_x = mdd_bd_x;
	}
	public String getMdd_bd_y() {
		return mdd_bd_y;
	}
	public void setMdd_bd_y(String mdd_bd_y) {
		this.mdd_bd_y = mdd_bd_y;
	}
	public ArrayList<PayInfo> getZfxxjh() {
		return zfxxjh;
	}
	public ArrayList<RentCarOrderDetailsPriceInfo> getJgmxBeanList() {
		return jgmxBeanList;
	}
	public void setJgmxBeanList(ArrayList<RentCarOrderDetailsPriceInfo> jgmxBeanList) {
		this.jgmxBeanList = jgmxBeanList;
	}
	public void setZfxxjh(ArrayList<PayInfo> zfxxjh) {
		this.zfxxjh = zfxxjh;
	}
	public String getTkzt() {
		return tkzt;
	}
	public void setTkzt(String tkzt) {
		this.tkzt = tkzt;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxrsj() {
		return lxrsj;
	}
	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}
	public String getSxf() {
		return sxf;
	}
	public void setSxf(String sxf) {
		this.sxf = sxf;
	}
	public String getTgdh() {
		return tgdh;
	}
	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}
	public String getQxyy() {
		return qxyy;
	}
	public void setQxyy(String qxyy) {
		this.qxyy = qxyy;
	}
	public String getBclx() {
		return bclx;
	}
	public void setBclx(String bclx) {
		this.bclx = bclx;
	}
	public String getBcje() {
		return bcje;
	}
	public void setBcje(String bcje) {
		this.bcje = bcje;
	}
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getCfcsmc() {
		return cfcsmc;
	}
	public void setCfcsmc(String cfcsmc) {
		this.cfcsmc = cfcsmc;
	}
	public String getMdcs() {
		return mdcs;
	}
	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}
	public String getMdcsmc() {
		return mdcsmc;
	}
	public void setMdcsmc(String mdcsmc) {
		this.mdcsmc = mdcsmc;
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
	public String getCfxxdz() {
		return cfxxdz;
	}
	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getDdxxdz() {
		return ddxxdz;
	}
	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
	}
	public String getScsj() {
		return scsj;
	}
	public void setScsj(String scsj) {
		this.scsj = scsj;
	}
	public String getXcsj() {
		return xcsj;
	}
	public void setXcsj(String xcsj) {
		this.xcsj = xcsj;
	}
	public String getCfbl() {
		return cfbl;
	}
	public void setCfbl(String cfbl) {
		this.cfbl = cfbl;
	}
	public String getYcf() {
		return ycf;
	}
	public void setYcf(String ycf) {
		this.ycf = ycf;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	public String getDbje() {
		return dbje;
	}
	public void setDbje(String dbje) {
		this.dbje = dbje;
	}
	public String getSfykj() {
		return sfykj;
	}
	public void setSfykj(String sfykj) {
		this.sfykj = sfykj;
	}
	public String getZfsj() {
		return zfsj;
	}
	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}
	public String getZfztzw() {
		return zfztzw;
	}
	public void setZfztzw(String zfztzw) {
		this.zfztzw = zfztzw;
	}
	public String getSfktd() {
		return sfktd;
	}
	public void setSfktd(String sfktd) {
		this.sfktd = sfktd;
	}
	public String getSfkzf() {
		return sfkzf;
	}
	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getDdztzw() {
		return ddztzw;
	}
	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}
	public String getXdsj() {
		return xdsj;
	}
	public void setXdsj(String xdsj) {
		this.xdsj = xdsj;
	}
	public String getYcsj() {
		return ycsj;
	}
	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}
	public String getCfdmc() {
		return cfdmc;
	}
	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}
	public String getCfjd() {
		return cfjd;
	}
	public void setCfjd(String cfjd) {
		this.cfjd = cfjd;
	}
	public String getCfwd() {
		return cfwd;
	}
	public void setCfwd(String cfwd) {
		this.cfwd = cfwd;
	}
	public String getMddmc() {
		return mddmc;
	}
	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}
	public String getMdjd() {
		return mdjd;
	}
	public void setMdjd(String mdjd) {
		this.mdjd = mdjd;
	}
	public String getMdwd() {
		return mdwd;
	}
	public void setMdwd(String mdwd) {
		this.mdwd = mdwd;
	}
	public String getXcjl() {
		return xcjl;
	}
	public void setXcjl(String xcjl) {
		this.xcjl = xcjl;
	}
	public String getXchs() {
		return xchs;
	}
	public void setXchs(String xchs) {
		this.xchs = xchs;
	}
	public String getYclx() {
		return yclx;
	}
	public void setYclx(String yclx) {
		this.yclx = yclx;
	}
	public String getCxzmc() {
		return cxzmc;
	}
	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}
	public String getGysmc() {
		return gysmc;
	}
	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}
	public String getQxgz() {
		return qxgz;
	}
	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}
	public String getFwys() {
		return fwys;
	}
	public void setFwys(String fwys) {
		this.fwys = fwys;
	}
	public String getFwbz() {
		return fwbz;
	}
	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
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
	public String getSjxm() {
		return sjxm;
	}
	public void setSjxm(String sjxm) {
		this.sjxm = sjxm;
	}
	public String getSjsj() {
		return sjsj;
	}
	public void setSjsj(String sjsj) {
		this.sjsj = sjsj;
	}
	public String getCph() {
		return cph;
	}
	public void setCph(String cph) {
		this.cph = cph;
	}
	public String getCxms() {
		return cxms;
	}
	public void setCxms(String cxms) {
		this.cxms = cxms;
	}
	public String getYgje() {
		return ygje;
	}
	public void setYgje(String ygje) {
		this.ygje = ygje;
	}
	public String getSfje() {
		return sfje;
	}
	public void setSfje(String sfje) {
		this.sfje = sfje;
	}
	public String getZffs() {
		return zffs;
	}
	public void setZffs(String zffs) {
		this.zffs = zffs;
	}
	public String getZfzh() {
		return zfzh;
	}
	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}
	public String getSfkqx() {
		return sfkqx;
	}
	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}
	public String getSfqr() {
		return sfqr;
	}
	public void setSfqr(String sfqr) {
		this.sfqr = sfqr;
	}
	public String getCzjxzdd() {
		return czjxzdd;
	}
	public void setCzjxzdd(String czjxzdd) {
		this.czjxzdd = czjxzdd;
	}
	public String getJxzddbh() {
		return jxzddbh;
	}
	public void setJxzddbh(String jxzddbh) {
		this.jxzddbh = jxzddbh;
	}
	public String getJxzddms() {
		return jxzddms;
	}
	public void setJxzddms(String jxzddms) {
		this.jxzddms = jxzddms;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getZws() {
		return zws;
	}
	public void setZws(String zws) {
		this.zws = zws;
	}

	public RentCarOrderInfo getDdxx() {
		return ddxx;
	}
	public void setDdxx(RentCarOrderInfo ddxx) {
		this.ddxx = ddxx;
	}
	/**
	 * 转换为通用的支付信息对象 CommonOrderDetailPayInfo
	 */
	public ArrayList<CommonOrderDetailPayInfo> formatPayInfo(){
		// A fresh list is built on each call, so the caller owns the result and later calls don't
		// see its edits. A null zfxxjh yields this empty list.
		ArrayList<CommonOrderDetailPayInfo> orderPayInfo = new ArrayList<CommonOrderDetailPayInfo>();
		if(zfxxjh != null){
			for (PayInfo payInfo : zfxxjh) {
				CommonOrderDetailPayInfo detailPayInfo = new CommonOrderDetailPayInfo();
				detailPayInfo.setPayAccount(payInfo.getZfzh());
				// String.valueOf turns whatever getZfje returns into text. A null reference
				// becomes the four-letter word null, not an empty string.
				detailPayInfo.setPayPrice(String.valueOf(payInfo.getZfje()));
				detailPayInfo.setPayTime(payInfo.getZfsj());
				detailPayInfo.setPayWay(payInfo.getZffs());
				// The bclx copied here comes from the payment entry, not from this order's bclx
				// field.
				detailPayInfo.setBclx(payInfo.getBclx());
				orderPayInfo.add(detailPayInfo);
			}
		}
		return orderPayInfo;
	}
	
	/**
	 * Builds PriceItem rows from jgmxBeanList, keeping only entries whose jg is non-blank and
	 * parses to a number above zero. For jg values "12.5", "0", "-3", " " and null, only "12.5"
	 * produces an item. A null or empty list returns an empty list.
	 */
	public ArrayList<PriceItem> changeToPriceItems(){
		ArrayList<PriceItem> datas = new ArrayList<PriceItem>();
		if(jgmxBeanList != null && !jgmxBeanList.isEmpty()){
			for (RentCarOrderDetailsPriceInfo item : jgmxBeanList) {
				// isNotBlank runs first, so null, empty or whitespace-only prices are dropped
				// before parsing. A non-numeric jg such as "abc" makes Double.parseDouble throw
				// NumberFormatException out of this method. "NaN" parses but fails the
				// greater-than-zero test and is dropped.
				if(StringUtils.isNotBlank(item.getJg()) && Double.parseDouble(item.getJg()) > 0 ){
					PriceItem priceItem = new PriceItem();
					priceItem.setName(item.getName());
					// The original jg text is kept as the unit price, so "12.50" stays "12.50"
					// rather than being reformatted from the parsed double.
					priceItem.setUnitPrice(item.getJg());
					datas.add(priceItem);
				}
			}
		}
		return datas;
	}
}
