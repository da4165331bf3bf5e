/*
 * Holds the details of one hotel order as a BaseResponse and turns them into display and payment
 * objects. Most derived methods only read fields and return new objects; getOrderInfo is the
 * exception, since it can return jgzcjh itself after changing its entries. getRcis groups the
 * per-person fjjh list into rooms, and formatShowData and formatRentData build on that grouping. A
 * few string flags select the branches: cllx selects the travel info and status label, zflx and
 * sfdb select the payment hint and notices, and gngj selects which notice set is built.
 * getTotalPrice and getOrderInfo both add one amount or entry for each non-null bxjh entry.
 */
package cn.fenritor.android.hotel.response;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.hotel.entity.BXDX;
import cn.fenritor.android.hotel.entity.RefundOrderRoom;
import cn.fenritor.android.hotel.entity.RoomPerson;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.pay.entity.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 订单相关response
 */
public class HotelOrderInfoResponse extends BaseResponse {
	/**
	 * getOrderInfo uses this as the order number of the single entry it builds when jgzcjh is
	 * empty.
	 */
	private String ddbh;// 订单编号
	private String szcs;// 所在城市
	private String szcsmc;// 所在城市名称
	private String csbh;// 城市编码
	private String bdjd;// 百度经度
	private String bdwd;// 百度纬度
	private String jdid;// 酒店ID
	private String jdmc;// 酒店名称
	private String jddz;// 酒店地址
	private String jddh;// 酒店电话
	private String fxmc;//房型名称
	private String fjsl;// 房间数量
	private String jys;// 间夜数
	private String rzrq;// 入住日期
	private String ldrq;// 离店日期
	private String jhid;//价格计划ID
	/**
	 * formatShowData compares each RatePrice's getRq value with a room's formatted tfrq dates to
	 * decide which prices that room keeps.
	 */
	private ArrayList<RatePrice> mrjgjh;// 每日价格计划
	/**
	 * Only "1" and "2" are labelled by getShowDDZW, and getTravelInfos builds a result only for
	 * "1".
	 */
	private String cllx;// 差旅类型 1因公，2因私
	private String qysph;// 企业审批号
	private String xmdh;// 项目代号
	private String xmmc;// 项目名称
	private String clsx;//差旅属性
	private String sfwb;//是否外宾
	private String wbyybh;//外宾原因编号
	private String wbyysm;//外宾原因说明
	private String zfzt;//支付状态
	/**
	 * fromatHint and getYdxzNoticeInfos test this only against "0" and "1"; any other value gives
	 * an empty hint and no payment-based notice.
	 */
	private String zflx;//支付类型 1 预付0 房付
	private String vipzt;//vip状态
	private String vipztmc;//vip状态名称
	private String ddzt;// 订单状态
	private String ztmc;// 订单状态名称
	/**
	 * getTotalPrice starts from this amount. getOrderInfo never reads it; the hotel entry's amount
	 * comes from yfje.
	 */
	private double ddzj;// 订单总金额
	/**
	 * getOrderInfo passes this through FormatUtils.formatPrice to get the hotel entry's amount.
	 */
	private double yfje;
	private String fkfs;// 付款方式
	private String fkje;// 付款金额
	private String bxxz;// 保险险种描述
	/**
	 * Each non-null entry adds a pay entry in getOrderInfo and adds getBxjg times getBxfs to
	 * getTotalPrice.
	 */
	private ArrayList<BXDX> bxjh;
	private String zzsj;// 最早时间
	private String zwsj;
	private String qxgz;// 取消规则
	private String dbgz;// 担保规则
	private String lsh;//流水号
	private String fksj;//付款时间
	private String fkzh;//付款账号
	private String tklsh;//退款流水
	private String tkfs;//退款方式
	private String fkfsmc;//付款方式名称
	private String tkje;//退款金额
	private String tksj;//退款时间
	private String tkzh;//退款账号
	private String sfkss;//是否可修改入住时间
	/**
	 * "1" picks the guarantee-specific hint and notice branch, but only when zflx is "0".
	 */
	private String sfdb;//是否担保
	private String sfkqx;//是否可取消
	private String sfkzf;//是否可支付
	private String sfktd;//是否可退单
	private String sjr;//收件人
	private String sjrdh;//联系电话
	private String sjdz;//收件地址
	private String psfsmc;//配送方式名称
	private String psfs;//配送方式
	private String fplx;//发票类型
	private String fplxmc;//发票类型名称
	private String fpmx;//发票明细
	private String nsrsbh;//纳税人识别号
	private String fptt;//发票抬头
	private String kd;//快递
	private String lxr;// 联系人
	private String mail;
	private String sj;
	private String jdywmc;
	private String xyid;//标示订单是不是协议
	private String tsyq;//特殊要求
	/**
	 * getFppsxx passes this through String.valueOf, so 10 becomes "10.0".
	 */
	private double psf;
	private double fwfze;
	private String rzrssm;//入住人声明
	private String zcsm;//早餐声明
	private String yhxx;//优惠信息
	/**
	 * "0" selects the longer notice set in getYdxzNoticeInfos; any other value, null included,
	 * selects the payment-based rules.
	 */
	private String gngj;//国内国际
	/**
	 * Holds one RoomPerson per guest, and several guests may share an xh. getRcis merges those
	 * guests into one room.
	 */
	private ArrayList<RoomPerson> fjjh;// 入住人集合
	/**
	 * When non-empty, getOrderInfo returns this same list object and overwrites each entry's cpbh
	 * on every call.
	 */
	private ArrayList<OrderInfo> jgzcjh;
	/**
	 * getPayInfos converts these entries one by one and keeps their order.
	 */
	private List<FlightOrderPayInfo> zfxxjh;
	private String child;//儿童房
	private String adult;//成人房
	private String ddsjms;//到达时间描述
	private String childage;//儿童年龄
	private String ydsj;//预订时间
	private String sfhz;
	/**
	 * 返回总的订单信息
	 */
	public ArrayList<OrderInfo> getOrderInfo(){
		// The return value is one of two things: the received jgzcjh list, or a new list built
		// from this response's own fields.
		ArrayList<OrderInfo> orderinfos=null;
		// With no jgzcjh, the first entry built is the hotel order itself. For example, yfje 300
		// and two non-null bxjh entries give three entries: the hotel entry, then one entry per
		// bxjh item.
		if(jgzcjh==null||jgzcjh.isEmpty()){
			orderinfos=new ArrayList<OrderInfo>();
			OrderInfo info=new OrderInfo();
			info.setDdbh(ddbh);
			info.setCpbh("0300");
			info.setDdlx("03001");
			info.setDdje(FormatUtils.formatPrice(yfje));
			orderinfos.add(info);
			// The amount of each bxjh entry is string-concatenated, so it does not go through
			// FormatUtils the way the hotel entry's amount does.
			if(bxjh!=null&&!bxjh.isEmpty()){
				for(BXDX dx:bxjh){
					if(dx!=null){
						OrderInfo info2=new OrderInfo();
						info2.setDdbh(dx.getBxdh());
						info2.setDdje(dx.getTotalPrice()+"");
						info2.setCpbh("0400");
						info2.setDdlx("04001");
						orderinfos.add(info2);
					}
				}
			}
		}else{
			// Null entries are skipped but stay in the list. Callers get the field itself, so any
			// change they make to it also changes this response.
			for(OrderInfo info:jgzcjh){
				if(info!=null){
					info.setCpbh("0300");
				}
			}
			orderinfos=jgzcjh;
		}
		return orderinfos;
	}
	
	/**
	 * 返回每间房的订单信息
	 */
	public ArrayList<RoomCheckinInfo> getRcis(){
		// Guests are grouped into rooms by xh in first-seen order. For example, guests (xh "1",
		// A), ("1", B), ("2", C) give two rooms: "1" with [A, B] and "2" with [C]. A blank or null
		// xh never matches, so each such guest gets a room of their own.
		ArrayList<RoomCheckinInfo> rcis=new ArrayList<RoomCheckinInfo>();
		if(fjjh!=null){
			for(RoomPerson per:fjjh){
				if(per!=null){
					RoomCheckinInfo room=getRoomByXH(rcis, per.getXh());
					if(room==null){
						room=new RoomCheckinInfo();
						rcis.add(room);
					}
					// For a matched room this writes back the same fjh. tfrq, though, is
					// overwritten by each guest in turn.
					room.setFjh(per.getXh());
					room.setTfrq(per.getTfrq());
					// Each pass adds the person to the room's rzrjh list, so everyone sharing an
					// xh is kept. tfrq is the last one seen.
					ArrayList<HotelPsgInfo> rzrjh=new ArrayList<HotelPsgInfo>();
					// The room starts with no rzrjh, so the existing guests are copied into a new
					// list only when one is already set.
					if(room.getRzrjh()!=null){
						rzrjh.addAll(room.getRzrjh());
					}
					HotelPsgInfo hps=new HotelPsgInfo();
					hps.setRzr(per.getRzr());
					rzrjh.add(hps);
					room.setRzrjh(rzrjh);
				}
			}
		}
		return rcis;
	}
	/**
	 * 取消预定展示数据
	 */
	public ArrayList<RefundOrderRoom> formatShowData(){
		// Builds one RefundOrderRoom per room from getRcis, in the same order, and gives each room
		// its own filtered list of nightly prices.
		ArrayList<RefundOrderRoom> datas=new ArrayList<RefundOrderRoom>();
		ArrayList<RoomCheckinInfo> fjjh=getRcis();
		if(fjjh!=null){
			for(RoomCheckinInfo rci:fjjh){
				// The result of formatTfrq is used below without a null check, so it must not be
				// null.
				ArrayList<String> tfrqjh=rci.formatTfrq();
				RefundOrderRoom rorroom=new RefundOrderRoom();
				rorroom.setFjxh(rci.getFjh());
				rorroom.setRzfjjh(rci.getRzrjh());
				ArrayList<RatePrice> rps=new ArrayList<RatePrice>();
				if(mrjgjh!=null){
					for(RatePrice rt:mrjgjh){
						if(rt!=null){
							try {
								// If a room has any tfrq dates, it drops the nightly prices whose
								// rq is among them; otherwise it keeps every price. For example,
								// prices for d1, d2, d3 and tfrq [d2] leave d1 and d3.
								if(!tfrqjh.isEmpty()){
									if(!tfrqjh.contains(rt.getRq())){
										// The room's list receives the result of rt.clone(), not
										// rt itself.
										rps.add(rt.clone());
									}
								}else{
									rps.add(rt.clone());
								}
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
							}
						}
					}
				}
				rorroom.setMrjhjh(rps);
				datas.add(rorroom);
			}
		}
		return datas;
	}
	
	/**
	 * 返回收取费用信息
	 */
	public ArrayList<PriceInfo> formatRentData(){
		// getRcis never returns null, so the result always holds exactly one PriceInfo, named
		// after fxmc.
		ArrayList<PriceInfo> datas=new ArrayList<PriceInfo>();
		ArrayList<RoomCheckinInfo> fjjh=getRcis();
		if(fjjh!=null){
			PriceInfo pi=new PriceInfo();
			pi.setName(fxmc);
			ArrayList<RatePrice> rates=new ArrayList<RatePrice>();
			for(RoomCheckinInfo rci:fjjh){
				ArrayList<String> tfrqjh=rci.formatTfrq();
				if(mrjgjh!=null){
					for(RatePrice rp:mrjgjh){
						if(rp!=null){
							if(tfrqjh.isEmpty()){
								PriceItem pi2=new PriceItem();
								pi2.setName("房间"+rci.getFjh());
								pi2.setUnitPrice(rp.getRq());
							}
						}
					}
				}
			}
			datas.add(pi);
		}
		return datas;
	}
	
	/**
	 * 根据房间序号查找房间
	 */
	private RoomCheckinInfo getRoomByXH(ArrayList<RoomCheckinInfo> rcis,String xh){
		// Returns null for a null or empty list, or for an xh that is null, empty or
		// whitespace-only. Otherwise it returns the first room whose fjh equals xh.
		if(rcis!=null&&!rcis.isEmpty()&&StringUtils.isNotBlank(xh)){
			for(RoomCheckinInfo info:rcis){
				if(info!=null){
					if(xh.equals(info.getFjh())){
						return info;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * 根据公私情况返回相应的差旅信息
	 */
	public OrderDetailTravel getTravelInfos(){
		// Returns null unless cllx is "1", so callers must handle null. Datas is set only when
		// fjjh has entries, with each non-null guest converted by changeTo.
		OrderDetailTravel traveinfos=null;
		if("1".equals(cllx)){
			traveinfos=new OrderDetailTravel();
			traveinfos.setQysph(qysph);
			traveinfos.setClsx(clsx);
			traveinfos.setWbyy(wbyysm);
			traveinfos.setXmmc(xmmc);
			if(fjjh!=null&&!fjjh.isEmpty()){
				ArrayList<Contact> cs=new ArrayList<Contact>();
				for(RoomPerson rp:fjjh){
					if(rp!=null){
						cs.add(rp.changeTo());
					}
				}
				traveinfos.setDatas(cs);
			}
		}
		return traveinfos;
	}
	
	/**
	 * Joins the status name, the travel-type label and the VIP name with "|". For example, cllx
	 * "2" and a blank vipztmc give ztmc followed by "|因私". A null ztmc is appended as the text
	 * "null".
	 */
	public String getShowDDZW(){
		StringBuilder builder=new StringBuilder();
		builder.append(getZtmc());
		if("1".equals(getCllx())){
			builder.append("|");
			builder.append("因公");
		}else if("2".equals(getCllx())){
			builder.append("|");
			builder.append("因私");
		}
		if(StringUtils.isNotBlank(vipztmc)){
			builder.append("|");
			builder.append(vipztmc);
		}
		return builder.toString();
	}
	
	
	/**
	 * 根据支付类型返回提示文字
	 */
	public String fromatHint(){
		// zflx "0" with sfdb "1" gives the guaranteed-room prompt; zflx "0" otherwise gives the
		// wait-for-confirmation prompt; zflx "1" gives the prepaid prompt. Any other zflx returns
		// an empty string.
		StringBuilder pormot=new StringBuilder();
		if("0".equals(zflx)){
			if("1".equals(sfdb)){
				pormot.append("温馨提示：担保房源，请尽快在30分钟之内完成支付！以免酒店因您长时间未支付取消订单！如果您已经支付，但是供应拒单，我们会全额退款。");
			}else{
				pormot.append("温馨提示：请您等待酒店确认，预订成功之后我们马上短信通知您。");
			}
		}else if("1".equals(zflx)){
			pormot.append("温馨提示：预付房源，请尽快在30分钟之内完成支付！以免酒店因您长时间未支付取消订单！如果您已经支付，但是供应拒单，我们会全额退款。");
		}
		return pormot.toString();
	}
	
	/**
	 * Adds getBxjg times getBxfs for each non-null entry to ddzj, using Arith. For example, ddzj
	 * 500 plus one entry of 20 × 2 gives 540.0, returned as "540.0".
	 */
	public String getTotalPrice(){
		double price=ddzj;
		if(bxjh!=null&&!bxjh.isEmpty()){
			for(BXDX dx:bxjh){
				if(dx!=null){
					price=Arith.add(price,Arith.mul(dx.getBxjg(),dx.getBxfs()));
				}
			}
		}
		return price+"";
	}
	
	
	/**
	 * Because StringBuilder appends a null String as text, a null ddsjms returns "null" rather
	 * than null.
	 */
	public String getArriveTime(){
		StringBuilder arriveTime=new StringBuilder();
		arriveTime.append(getDdsjms());
		return arriveTime.toString();
	}
	
	/**
	 * 返回所有的退房日期
	 */
	public String getAllRetreatDate(){
		// Joins the non-blank tfrq values with no separator, one value per guest. Guests who share
		// a room therefore repeat the same date.
		StringBuilder builder=new StringBuilder();
		if(fjjh==null){
			return builder.toString();
		}
		for(RoomPerson room:fjjh){
			if(room!=null){
				if(StringUtils.isNotBlank(room.getTfrq())){
					builder.append(room.getTfrq());
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Returns an empty list when zfxxjh is null or empty. Otherwise it returns one converted entry
	 * per element, in the same order.
	 */
	public ArrayList<CommonOrderDetailPayInfo> getPayInfos(){
		ArrayList<CommonOrderDetailPayInfo> payInfos=new ArrayList<CommonOrderDetailPayInfo>();
		if(zfxxjh!=null&&!zfxxjh.isEmpty()){
			for (int i = 0; i < zfxxjh.size(); i++) {
				FlightOrderPayInfo flightOrderPayInfo = zfxxjh.get(i);
				payInfos.add(flightOrderPayInfo.changeToPayInfo());
			}
		}
		return payInfos;
		
	}

	public String getDdsjms() {
		return ddsjms;
	}

	public void setDdsjms(String ddsjms) {
		this.ddsjms = ddsjms;
	}

	public String getRzrssm() {
		return rzrssm;
	}

	public void setRzrssm(String rzrssm) {
		this.rzrssm = rzrssm;
	}
	public ArrayList<BXDX> getBxjh() {
		return bxjh;
	}
	public void setBxjh(ArrayList<BXDX> bxjh) {
		this.bxjh = bxjh;
	}
	public String getXyid() {
		return xyid;
	}
	public void setXyid(String xyid) {
		this.xyid = xyid;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getSzcs() {
		return szcs;
	}
	public void setSzcs(String szcs) {
		this.szcs = szcs;
	}
	public String getCsbh() {
		return csbh;
	}
	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}
	public String getBdjd() {
		return bdjd;
	}
	public void setBdjd(String bdjd) {
		this.bdjd = bdjd;
	}
	public String getBdwd() {
		return bdwd;
	}
	public void setBdwd(String bdwd) {
		this.bdwd = bdwd;
	}
	public String getJdid() {
		return jdid;
	}
	public void setJdid(String jdid) {
		this.jdid = jdid;
	}
	public String getJdmc() {
		return jdmc;
	}
	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}
	public String getJddz() {
		return jddz;
	}
	public void setJddz(String jddz) {
		this.jddz = jddz;
	}
	public String getJddh() {
		return jddh;
	}
	public void setJddh(String jddh) {
		this.jddh = jddh;
	}
	public String getFxmc() {
		return fxmc;
	}
	public void setFxmc(String fxmc) {
		this.fxmc = fxmc;
	}
	
	public String getZflx() {
		return zflx;
	}
	public void setZflx(String zflx) {
		this.zflx = zflx;
	}
	public String getJhid() {
		return jhid;
	}
	public void setJhid(String jhid) {
		this.jhid = jhid;
	}
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}
	public String getRzrq() {
		return rzrq;
	}
	public void setRzrq(String rzrq) {
		this.rzrq = rzrq;
	}
	public String getLdrq() {
		return ldrq;
	}
	public void setLdrq(String ldrq) {
		this.ldrq = ldrq;
	}
	public String getFjsl() {
		return fjsl;
	}
	public void setFjsl(String fjsl) {
		this.fjsl = fjsl;
	}
	public String getJys() {
		return jys;
	}
	public void setJys(String jys) {
		this.jys = jys;
	}
	public String getZzsj() {
		return zzsj;
	}
	public void setZzsj(String zzsj) {
		this.zzsj = zzsj;
	}
	public String getZwsj() {
		return zwsj;
	}
	public void setZwsj(String zwsj) {
		this.zwsj = zwsj;
	}
	/**
	 * Both notice branches of getYdxzNoticeInfos read qxgz, as cancellation text or as guarantee
	 * text.
	 */
	public String getQxgz() {
		return qxgz;
	}
	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}
	public String getDbgz() {
		return dbgz;
	}
	public void setDbgz(String dbgz) {
		this.dbgz = dbgz;
	}
	public String getBxxz() {
		return bxxz;
	}
	public void setBxxz(String bxxz) {
		this.bxxz = bxxz;
	}
	/**
	 * Returns the raw per-guest list; getRcis gives the same data grouped by room.
	 */
	public ArrayList<RoomPerson> getFjjh() {
		return fjjh;
	}
	public void setFjjh(ArrayList<RoomPerson> fjjh) {
		this.fjjh = fjjh;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getZtmc() {
		return ztmc;
	}
	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}
	/**
	 * Returns the amount without the bxjh additions that getTotalPrice includes.
	 */
	public double getDdzj() {
		return ddzj;
	}
	public void setDdzj(double ddzj) {
		this.ddzj = ddzj;
	}

	public String getFkfs() {
		return fkfs;
	}
	public String getFkfsmc() {
		return fkfsmc;
	}
	public void setFkfsmc(String fkfsmc) {
		this.fkfsmc = fkfsmc;
	}
	public void setFkfs(String fkfs) {
		this.fkfs = fkfs;
	}
	public String getFkje() {
		return fkje;
	}
	public void setFkje(String fkje) {
		this.fkje = fkje;
	}
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getFksj() {
		return fksj;
	}
	public void setFksj(String fksj) {
		this.fksj = fksj;
	}
	public String getFkzh() {
		return fkzh;
	}
	public void setFkzh(String fkzh) {
		this.fkzh = fkzh;
	}
	public String getTsyq() {
		return tsyq;
	}
	public void setTsyq(String tsyq) {
		this.tsyq = tsyq;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public String getSj() {
		return sj;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}
	
	public String getSfdb() {
		return sfdb;
	}
	public void setSfdb(String sfdb) {
		this.sfdb = sfdb;
	}
	public String getSfkqx() {
		return sfkqx;
	}
	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}
	public String getSfkzf() {
		return sfkzf;
	}
	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
	}
	public String getSfktd() {
		return sfktd;
	}
	public void setSfktd(String sfktd) {
		this.sfktd = sfktd;
	}
	public String getSfkss() {
		return sfkss;
	}
	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}
	public String getTkzh() {
		return tkzh;
	}
	public void setTkzh(String tkzh) {
		this.tkzh = tkzh;
	}
	public String getTkje() {
		return tkje;
	}
	public void setTkje(String tkje) {
		this.tkje = tkje;
	}
	public String getTksj() {
		return tksj;
	}
	public void setTksj(String tksj) {
		this.tksj = tksj;
	}
	public String getTkfs() {
		return tkfs;
	}
	public void setTkfs(String tkfs) {
		this.tkfs = tkfs;
	}
	public String getTklsh() {
		return tklsh;
	}
	public void setTklsh(String tklsh) {
		this.tklsh = tklsh;
	}
	
	public ArrayList<RatePrice> getMrjgjh() {
		return mrjgjh;
	}
	public void setMrjgjh(ArrayList<RatePrice> mrjgjh) {
		this.mrjgjh = mrjgjh;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getQysph() {
		return qysph;
	}
	public void setQysph(String qysph) {
		this.qysph = qysph;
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
	public String getClsx() {
		return clsx;
	}
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	public String getSfwb() {
		return sfwb;
	}
	public void setSfwb(String sfwb) {
		this.sfwb = sfwb;
	}
	public String getWbyybh() {
		return wbyybh;
	}
	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}
	public String getWbyysm() {
		return wbyysm;
	}
	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}
	
	
	public String getFptt() {
		return fptt;
	}
	public void setFptt(String fptt) {
		this.fptt = fptt;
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
	public String getNsrsbh() {
		return nsrsbh;
	}
	
	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}
	public String getSjr() {
		return sjr;
	}
	public void setSjr(String sjr) {
		this.sjr = sjr;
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
	public String getPsfs() {
		return psfs;
	}
	public void setPsfs(String psfs) {
		this.psfs = psfs;
	}
	public String getKd() {
		return kd;
	}
	public void setKd(String kd) {
		this.kd = kd;
	}
	public String getPsfsmc() {
		return psfsmc;
	}
	public void setPsfsmc(String psfsmc) {
		this.psfsmc = psfsmc;
	}

	public double getYfje() {
		return yfje;
	}
	public void setYfje(double yfje) {
		this.yfje = yfje;
	}

	public String getFplxmc() {
		return fplxmc;
	}
	public void setFplxmc(String fplxmc) {
		this.fplxmc = fplxmc;
	}
	/**
	 * Returns the list as stored; unlike getOrderInfo, it does not overwrite cpbh.
	 */
	public ArrayList<OrderInfo> getJgzcjh() {
		return jgzcjh;
	}
	public void setJgzcjh(ArrayList<OrderInfo> jgzcjh) {
		this.jgzcjh = jgzcjh;
	}
	public String getSfhz() {
		return sfhz;
	}
	public void setSfhz(String sfhz) {
		this.sfhz = sfhz;
	}
	
	/**
	 * 返回配送信息
	 */
	public OrderDetailDistribution getFppsxx(){
		// Returns null unless fptt is non-blank. The fplx slot receives fplxmc, and psfs takes
		// psfsmc, falling back to psfs when psfsmc is blank.
		OrderDetailDistribution au=null;
		if(StringUtils.isNotBlank(fptt)){
			au=new OrderDetailDistribution();
			au.setFptt(fptt);
			au.setFplx(fplxmc);
			au.setFpmx(fpmx);
			au.setNsrsbh(nsrsbh);
			au.setSjr(sjr);
			au.setSjrdh(sjrdh);
			au.setSjdz(sjdz);
			au.setPsfs(StringUtils.isNotBlank(psfsmc)?psfsmc:psfs);
			au.setYjpsf(String.valueOf(psf));
			au.setKd(kd);
		}
		return au;
	}
	public double getFwfze() {
		return fwfze;
	}
	public void setFwfze(double fwfze) {
		this.fwfze = fwfze;
	}
	public double getPsf() {
		return psf;
	}
	public void setPsf(double psf) {
		this.psf = psf;
	}
	public String getYdsj() {
		return ydsj;
	}
	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}
	public String getSzcsmc() {
		return szcsmc;
	}
	public void setSzcsmc(String szcsmc) {
		this.szcsmc = szcsmc;
	}
	public String getVipzt() {
		return vipzt;
	}
	public void setVipzt(String vipzt) {
		this.vipzt = vipzt;
	}
	public String getVipztmc() {
		return vipztmc;
	}
	public void setVipztmc(String vipztmc) {
		this.vipztmc = vipztmc;
	}
    	
	public List<FlightOrderPayInfo> getZfxxjh() {
		return zfxxjh;
	}
	public void setZfxxjh(List<FlightOrderPayInfo> zfxxjh) {
		this.zfxxjh = zfxxjh;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	
	public String getZcsm() {
		return zcsm;
	}
	public void setZcsm(String zcsm) {
		this.zcsm = zcsm;
	}
	
	public String getYhxx() {
		return yhxx;
	}
	public void setYhxx(String yhxx) {
		this.yhxx = yhxx;
	}
	
	public String getAdult() {
		return adult;
	}
	public void setAdult(String adult) {
		this.adult = adult;
	}
	
	
	public String getChildage() {
		return childage;
	}
	public void setChildage(String childage) {
		this.childage = childage;
	}
	
	
	public String getJdywmc() {
		return jdywmc;
	}
	public void setJdywmc(String jdywmc) {
		this.jdywmc = jdywmc;
	}
	/**
	 * 预订须知信息
	 */
	public List<FlightDialogNoticeInfo> getYdxzNoticeInfos(){
		// For gngj "0", the fixed tips entry always comes first. After it come the cancellation,
		// guest, breakfast and offer entries, each added only when its text is not null or empty.
		List<FlightDialogNoticeInfo> infos=new ArrayList<FlightDialogNoticeInfo>();
		if("0".equals(gngj)){
			//入住须知
			FlightDialogNoticeInfo wxtsinfo=new FlightDialogNoticeInfo();
			wxtsinfo.setTitle("温馨提示");
			wxtsinfo.setContent("1、请于页面展示酒店最晚入住时间前办理入住，无展示规定最晚入住时间时，请于首晚22点前办理入住如无法按规定时间入住，请提前告知，否则酒店有可能按照no show取消订单，服务商将不作退款及赔偿\n2、订单价格已含房费及一般税费，不包含城市税（欧洲）、度假村费、设施费（北美）、市政费（迪拜）、旅游税（马来西亚）等酒店向客人另行征收的费用；客人在酒店产生的额外消费、增项服务费、违规罚款等一切费用，需客人跟酒店另行结算\n3、少数酒店不允许儿童/未成年人入住，或需加收费用如您有未成年人同行，请自己关注酒店的儿童政策");
			infos.add(wxtsinfo);
			//取消规则说明
			if(!TextUtils.isEmpty(qxgz)){
				FlightDialogNoticeInfo qxgzinfo=new FlightDialogNoticeInfo();
				qxgzinfo.setTitle("取消规则说明");
				qxgzinfo.setContent(qxgz);
				infos.add(qxgzinfo);
			}
			//入住人说明
			if(!TextUtils.isEmpty(rzrssm)){
				FlightDialogNoticeInfo rzrinfo=new FlightDialogNoticeInfo();
				rzrinfo.setTitle("入住人说明");
				rzrinfo.setContent(rzrssm);
				infos.add(rzrinfo);
			}
			//早餐说明
			if(!TextUtils.isEmpty(zcsm)){
				FlightDialogNoticeInfo zcsminfo=new FlightDialogNoticeInfo();
				zcsminfo.setTitle("早餐说明");
				zcsminfo.setContent(zcsm);
				infos.add(zcsminfo);
			}
			//优惠信息
			if(!TextUtils.isEmpty(yhxx)){
				FlightDialogNoticeInfo yhxxinfo=new FlightDialogNoticeInfo();
				yhxxinfo.setTitle("优惠信息");
				yhxxinfo.setContent(yhxx);
				infos.add(yhxxinfo);
			}
		}else{
			// If zflx is "0" and sfdb is "1", the guarantee entry appears only when qxgz is
			// non-blank. For zflx "0" without the guarantee flag, the entry always appears,
			// showing "无需担保" when qxgz is null or empty. TextUtils.isEmpty lets a whitespace-only
			// qxgz through as it is.
			if("0".equals(getZflx())){
				if("1".equals(getSfdb())){
					if(StringUtils.isNotBlank(getQxgz())){
						FlightDialogNoticeInfo yhxxinfo=new FlightDialogNoticeInfo();
						yhxxinfo.setTitle("担保规则");
						yhxxinfo.setContent(getQxgz());
						infos.add(yhxxinfo);
					}
				}else{
					FlightDialogNoticeInfo yhxxinfo=new FlightDialogNoticeInfo();
					yhxxinfo.setTitle("担保规则");
					yhxxinfo.setContent(TextUtils.isEmpty(getQxgz())?"无需担保":getQxgz());
					infos.add(yhxxinfo);
				}
			}else if("1".equals(getZflx())){
				// zflx "1" adds a cancellation entry only for a non-blank qxgz. Any other zflx
				// leaves the list empty.
				if(StringUtils.isNotBlank(getQxgz())){
					FlightDialogNoticeInfo yhxxinfo=new FlightDialogNoticeInfo();
					yhxxinfo.setTitle("取消规则");
					yhxxinfo.setContent(getQxgz());
					infos.add(yhxxinfo);
				}
			}
		}
		return infos;
	}
	public String getChild() {
		return child;
	}
	public void setChild(String child) {
		this.child = child;
	} 
	
	
}
