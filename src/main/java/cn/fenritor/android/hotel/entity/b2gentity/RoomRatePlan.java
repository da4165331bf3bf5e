/*
 * Describes one bookable rate plan and carries the rooms picked for it. formatChoosePassage fills
 * choosePsg from the list HotelOrderEditLogic.getHotelRoomList returns. formatRequestPerson then
 * numbers those rooms and builds each room's request occupants, and getAllContact flattens them
 * back into one contact list. Prices come from mrfjlb, the per-day RatePrice list: getTotalPrice
 * sums it, getSrjsg reads its first day and getPriceInfos maps each day to a PriceItem, with zj
 * and srxsj as fallbacks. Most other members are plain getters and setters.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.index.VeApplication;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RoomRatePlan implements Serializable{
	private static final long serialVersionUID = 1L;
	private String jhid;
	private String jhmc;
	private String gyspt;//供应商代码
	private String gysmc;//供应商名称
	private String zflx;
	
	/**
	 * Created with the object; formatChoosePassage clears and refills this same instance and
	 * getChoosePassage returns it, so every holder of the reference sees the changes.
	 */
	public ArrayList<RoomCheckinInfo> choosePsg = new ArrayList<RoomCheckinInfo>();
	
	private String cgly;//采购来源
	private ArrayList<RatePrice> mrfjlb;
	/**
	 * Fallback total that getTotalPrice returns when the daily prices sum to 0.
	 */
	private double zj;
	private String sfhz;
	private boolean isChoose;//是否选中
	private double sryj;
	private double srjl;
	/**
	 * Fallback that getSrjsg returns when mrfjlb is null or empty or its first entry is null.
	 */
	private double srxsj;
	private String srft;
	private String ydgz;//预定规则
	private String ydgzsm;//预定规则说明
	private String qxgz;//取消规则
	private String drr;
	private String dbgz;
	private String wbms;//外宾描述
	private String fwfje;//服务费金额
	private String fwffs;//服务费用方式
	private String xyh;//协议号
	private int tjrs;//添加人数
	private String jgly;//价格来源
	
	private String sfwb;//是否违标
	
	private String dbsm;//打包说明
	
	private boolean isneeddanbao;

	private String sfdb;//是否打包
	private String dbgzms;//打包规则描述
	private String cx;//差旅事由
	private String zcsm;//政策说明
	private String fl;//费率

	private String qrlx;//确认类型
	private String jdjhxssmyw;//价单计划显示说明文本

	private String swfs;//税务方式
	private String yhxx;//优惠信息

	private String rzrssm;//入住人数说明

	private String jgydlx;//价格有代理键值

	public String getGyspt() {
		return gyspt;
	}

	public void setGyspt(String gyspt) {
		this.gyspt = gyspt;
	}

	public String getGysmc() {
		return gysmc;
	}

	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}

	public String getCgly() {
		return cgly;
	}

	public void setCgly(String cgly) {
		this.cgly = cgly;
	}
	
	public RoomRatePlan(){
		
	}
	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public String getJgly() {
		return jgly;
	}

	public void setJgly(String jgly) {
		this.jgly = jgly;
	}

	public String getJhid() {
		return jhid;
	}

	public void setJhid(String jhid) {
		this.jhid = jhid;
	}

	public String getJhmc() {
		return jhmc;
	}

	public void setJhmc(String jhmc) {
		this.jhmc = jhmc;
	}

	public String getZflx() {
		return zflx;
	}

	public void setZflx(String zflx) {
		this.zflx = zflx;
	}

	public String getSfhz() {
		return sfhz;
	}

	public void setSfhz(String sfhz) {
		this.sfhz = sfhz;
	}

	public double getSryj() {
		return sryj;
	}

	public void setSryj(double sryj) {
		this.sryj = sryj;
	}

	public double getSrjl() {
		return srjl;
	}

	public void setSrjl(double srjl) {
		this.srjl = srjl;
	}

	public double getSrxsj() {
		return srxsj;
	}

	public void setSrxsj(double srxsj) {
		this.srxsj = srxsj;
	}

	public String getSrft() {
		return srft;
	}

	public void setSrft(String srft) {
		this.srft = srft;
	}

	public String getYdgz() {
		return ydgz;
	}

	public void setYdgz(String ydgz) {
		this.ydgz = ydgz;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getDrr() {
		return drr;
	}

	public void setDrr(String drr) {
		this.drr = drr;
	}

	public void setDbgz(String dbgz) {
		this.dbgz = dbgz;
	}
	
	public String getDbgz() {
		return dbgz;
	}

	
	public ArrayList<RatePrice> getMrfjlb() {
		return mrfjlb;
	}

	public void setMrfjlb(ArrayList<RatePrice> mrfjlb) {
		this.mrfjlb = mrfjlb;
	}
	
	public double getZj() {
		return zj;
	}

	public void setZj(double zj) {
		this.zj = zj;
	}

	public String getWbms() {
		return wbms;
	}

	public void setWbms(String wbms) {
		this.wbms = wbms;
	}
	

	public String getFwfje() {
		return fwfje;
	}

	public void setFwfje(String fwfje) {
		this.fwfje = fwfje;
	}

	public String getFwffs() {
		return fwffs;
	}

	public void setFwffs(String fwffs) {
		this.fwffs = fwffs;
	}

	public String getSfwb() {
		return sfwb;
	}

	public void setSfwb(String sfwb) {
		this.sfwb = sfwb;
	}

	public String getXyh() {
		return xyh;
	}

	public void setXyh(String xyh) {
		this.xyh = xyh;
	}

	public int getTjrs() {
		return tjrs;
	}

	public void setTjrs(int tjrs) {
		this.tjrs = tjrs;
	}

	public String getYdgzsm() {
		return ydgzsm;
	}

	public void setYdgzsm(String ydgzsm) {
		this.ydgzsm = ydgzsm;
	}

	/**
	 *  是否违标
	 */
	public boolean booleanIsWeibei(){
		// True only when sfwb is exactly "1".
		if(StringUtils.isNotBlank(sfwb)&&"1".equals(sfwb)){
			return true;
		}
		return false;
	}
	
	/**
	 * @功能:根据人数做出行人选择
	 * @param person
	 * @param personCount
	 * @return
	 */
	public ArrayList<RoomCheckinInfo> formatChoosePassage(ArrayList<Contact> person,int personCount){
		// With a null person list or a personCount of 0 or less, choosePsg comes back unchanged;
		// otherwise its earlier rooms are dropped before the new ones are added.
		if(person!=null&&personCount>0){
			choosePsg.clear();
			// An empty list gets the first cached VIP contact, which changes the caller's own
			// list; the test below skips this only for B2G with searchType 1.
			if(person.isEmpty()){
				if((!"B2G".equals(VeApplication.getAppTravelType())||CacheB2GData.searchType!=1)){
					//如果是公差并且是单人查询的则不加默认vip进入
					if((CacheData.getVipContact(0))!=null){
						person.add(CacheData.getVipContact(0));
					}
				}
			}
			ArrayList<RoomCheckinInfo> list = HotelOrderEditLogic.getHotelRoomList(person, personCount);
			choosePsg.addAll(list);
		}
		return choosePsg;
	}
	/**
	 * @功能:获取房间基于天数计算过后的总价，有可能获取失败只显示最低房价来源总价
	 */
	public double getTotalPrice(){
		// Sums xsj over every day, so entries must be non-null. A sum of exactly 0, from no days
		// or all-zero days, falls back to the zj field: days of 300 and 320 give 620, while no
		// days give zj.
		double zj = 0;
		if(mrfjlb!=null&&!mrfjlb.isEmpty()){
			for (RatePrice rp : mrfjlb) {
				zj += rp.getXsj();
			}
		}
		if(0==zj){
			zj = this.zj;
		}
		return zj;
	}
	
	/**
	 * @功能: 获取被选择的入住人信息
	 * @return
	 */
	public ArrayList<RoomCheckinInfo> getChoosePassage(){
		return choosePsg;
	}
	
	/**
	 * @功能:格式化入住人请求数据
	 * @param infos 保险
	 */
	public void formatRequestPerson (ArrayList<CommonInsuranceTypeInfo> infos){
		if (choosePsg!=null) {
			for(int i=0;i<choosePsg.size();i++){
				RoomCheckinInfo roomCheckinInfo = choosePsg.get(i);
				if(roomCheckinInfo!=null){
					// fjh is the one-based position in choosePsg, and null entries still count, so
					// the third entry gets "3" even if an earlier one is null.
					roomCheckinInfo.setFjh(String.valueOf(i+1));
					roomCheckinInfo.formatRequestPerson(infos);
				}
			}
		}
	}
	/**
	 * @功能: 获取所有房间被选择的入住人
	 * @return
	 */
	public ArrayList<Contact> getAllContact(){
		// A new list on each call, with rooms in choosePsg order; the Contact objects themselves
		// are shared with the rooms.
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		if(choosePsg!=null){
			for (RoomCheckinInfo room : choosePsg) {
				if(room!=null){
					if(room.getCtts()!=null){
						contacts.addAll(room.getCtts());
					}
				}
			}
		}
		return contacts;
	}
	
	/**
	 * @功能:获取每日房间价
	 * @param index  房间号
	 * @return
	 */
	
   public ArrayList<PriceItem> getPriceInfos(int index){
	   // One PriceItem per non-null day, in mrfjlb order, each built by RatePrice.changeToPrice
	   // with the same index.
	   ArrayList<PriceItem> priceInfos = new ArrayList<PriceItem>();
	   if(mrfjlb!=null){
		   for(RatePrice rp:mrfjlb){
			   if(rp!=null){
				   PriceItem priceItem = rp.changeToPrice(index);
				   priceInfos.add(priceItem);
			   }
		   }
	   }
	   return priceInfos;
   }
   
   public double getSrjsg(){
	   // Returns the first day's xsj even when it is 0, unlike getTotalPrice; srxsj is used only
	   // when there is no usable first day.
	   if(mrfjlb!=null&&!mrfjlb.isEmpty()){
		   RatePrice ratePrice = mrfjlb.get(0);
		   if(ratePrice!=null){
			   return ratePrice.getXsj();
		   }
	   }
	   return srxsj;
   }

   public String getDbsm() {
	   return dbsm;
   }

   public void setDbsm(String dbsm) {
	   this.dbsm = dbsm;
   }


   public boolean isneeddanbao() {
	   return isneeddanbao;
   }

   public void setIsneeddanbao(boolean isneeddanbao) {
	   this.isneeddanbao = isneeddanbao;
   }

   public String getSfdb() {
	   return sfdb;
   }

   public void setSfdb(String sfdb) {
	   this.sfdb = sfdb;
   }

   public String getDbgzms() {
	   return dbgzms;
   }

   public void setDbgzms(String dbgzms) {
	   this.dbgzms = dbgzms;
   }

   public String getCx() {
	   return cx;
   }

   public void setCx(String cx) {
	   this.cx = cx;
   }

   public String getZcsm() {
	   return zcsm;
   }

   public void setZcsm(String zcsm) {
	   this.zcsm = zcsm;
   }

   public String getFl() {
	   return fl;
   }

   public void setFl(String fl) {
	   this.fl = fl;
   }

    public String getQrlx() {
        return qrlx;
    }

    public void setQrlx(String qrlx) {
        this.qrlx = qrlx;
    }

    public String getJdjhxssmyw() {
        return jdjhxssmyw;
    }

    public void setJdjhxssmyw(String jdjhxssmyw) {
        this.jdjhxssmyw = jdjhxssmyw;
    }

	public String getSwfs() {
		return swfs;
	}

	public void setSwfs(String swfs) {
		this.swfs = swfs;
	}

	public String getYhxx() {
		return yhxx;
	}

	public void setYhxx(String yhxx) {
		this.yhxx = yhxx;
	}

	public String getRzrssm() {
		return rzrssm;
	}

	public void setRzrssm(String rzrssm) {
		this.rzrssm = rzrssm;
	}

	public String getJgydlx() {
		return jgydlx;
	}

	public void setJgydlx(String jgydlx) {
		this.jgydlx = jgydlx;
	}
}
