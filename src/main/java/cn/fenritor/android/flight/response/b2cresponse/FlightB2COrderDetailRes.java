/*
 * Holds a B2C order detail reply: order number, price-change and status flags, fare figures,
 * delivery and insurance text, and lists of flight segments (fif) and passengers (pif).
 * changeB2COrderDetailResToCommonData turns it into the common FlightGetOrderInfoByNoResponse. It
 * takes the BaseResponse status values and orn, and converts each segment and passenger entry
 * through its own changeToCommonData(). The fare, delivery, insurance and flag fields are not part
 * of that conversion, so they can be read only through the getters here. All properties are plain
 * bean accessors with no validation, so each value is stored as given.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2COrderDetailHcResInfo;
import cn.fenritor.android.flight.entity.b2centity.FlightB2COrderDetailPassengerResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;

import java.util.ArrayList;
import java.util.List;

public class FlightB2COrderDetailRes extends BaseResponse {
    /**
     * The coded flags below are Strings, so callers compare them with string equality against
     * values such as "0" or "1". An absent flag reads null rather than a default.
     */
    private String   orn;//	订单号
    private String   crf;//	往返标签
    private String   ced;//	舱位价格是否变价(0:未变动,1:可变动,2:不可变动)
    private String   ccn;//	舱位等级是否变价(0:未变动,1:可变动,2:不可变动)
    private String   cpy;//	票面价是否变价(0:未变动,1:可变动,2:不可变动)
    private String   cci;//	国际国内标签(1:国内,2:国际,3:地区)
    private String   cat;//	舱位编码
    private String   bkt;//	是否团队(0:否,1:是)
    private String   ost;//	支付状态(0:未支付,1:已支付,2:已取消)
    private String   pst;//	乘客出行状态(0:出行成功,1:乘客放弃,2:申请退票)
    private String   pmd;//	支付手段(0:取消,1:非付,2:预支付,3:后支付)
    private String   psb;//	OPEN订座方式(0:非OPEN,1:OPEN)
    private String   pno;//	接口调用者
    /**
     * spr, sfee and oth are doubles and read 0.0 when absent, whereas the other money fields are
     * Strings that stay null.
     */
    private double   spr;//	舱位价格
    /**
     * Stored as one unsplit string, and nothing in this class splits it into its three parts.
     */
    private String   aif;//	逗号分割的机票价格/机建费/燃油费(例：640.00,40.0,60.0)
    private String   tax;//	税费
    private String   ina;//	意外险费用
    private double   sfee;//	服务费费用
    private String   dfee;//	配送费费用
    private double oth;// 其它费
    private String   ftp;//	客票类型
    private String   doi;//	舱位等级(F:头等,J:公务商务,Y:经济)
    private String   lk;//	行李额
    private String   lkt;//	行李额类型(Kg/PC)
    private String   dtp;//	配送方式(0:不需要配送,1:电子票,2:送票上门,3:其他)
    private String   dtm;//	配送时间(格式：yyyy-MM-dd)
    private String   dad;//	配送地址
    private String   drm;//	配送备注
    private String   inc;//	保险列表的投保范围
    private String   inn;//	保险投保人注意事项说明
    private String   vs;//	接口版本号
    private String   syst;//	售卖类型(1:申请,2:直售,0:申请转直售)

    /**
     * Both lists hold B2C entry types. The conversion maps them element by element into the common
     * FlightOrderDetailHbInfo and FlightOrderDetailPassengerInfo types.
     */
    private List<FlightB2COrderDetailHcResInfo> fif;//	航班信息列表
    private List<FlightB2COrderDetailPassengerResInfo> pif;//	乘客信息列表

    public String getOrn() {
        return orn;
    }

    /**
     * orn is the only field of this class copied into the converted result, so the value set here
     * is what the common response reports as its order number.
     */
    public void setOrn(String orn) {
        this.orn = orn;
    }

    public String getCrf() {
        return crf;
    }

    public void setCrf(String crf) {
        this.crf = crf;
    }

    public String getCed() {
        return ced;
    }

    public void setCed(String ced) {
        this.ced = ced;
    }

    public String getCcn() {
        return ccn;
    }

    public void setCcn(String ccn) {
        this.ccn = ccn;
    }

    public String getCpy() {
        return cpy;
    }

    public void setCpy(String cpy) {
        this.cpy = cpy;
    }

    public String getCci() {
        return cci;
    }

    public void setCci(String cci) {
        this.cci = cci;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getBkt() {
        return bkt;
    }

    public void setBkt(String bkt) {
        this.bkt = bkt;
    }

    public String getOst() {
        return ost;
    }

    public void setOst(String ost) {
        this.ost = ost;
    }

    public String getPst() {
        return pst;
    }

    public void setPst(String pst) {
        this.pst = pst;
    }

    public String getPmd() {
        return pmd;
    }

    public void setPmd(String pmd) {
        this.pmd = pmd;
    }

    public String getPsb() {
        return psb;
    }

    public void setPsb(String psb) {
        this.psb = psb;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public double getSpr() {
        return spr;
    }

    public void setSpr(double spr) {
        this.spr = spr;
    }

    public String getAif() {
        return aif;
    }

    public void setAif(String aif) {
        this.aif = aif;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getIna() {
        return ina;
    }

    public void setIna(String ina) {
        this.ina = ina;
    }

    public double getSfee() {
        return sfee;
    }

    public void setSfee(double sfee) {
        this.sfee = sfee;
    }

    public String getDfee() {
        return dfee;
    }

    public void setDfee(String dfee) {
        this.dfee = dfee;
    }

    public double getOth() {
        return oth;
    }

    public void setOth(double oth) {
        this.oth = oth;
    }

    public String getFtp() {
        return ftp;
    }

    public void setFtp(String ftp) {
        this.ftp = ftp;
    }

    public String getDoi() {
        return doi;
    }

    public void setDoi(String doi) {
        this.doi = doi;
    }

    public String getLk() {
        return lk;
    }

    public void setLk(String lk) {
        this.lk = lk;
    }

    public String getLkt() {
        return lkt;
    }

    public void setLkt(String lkt) {
        this.lkt = lkt;
    }

    public String getDtp() {
        return dtp;
    }

    public void setDtp(String dtp) {
        this.dtp = dtp;
    }

    public String getDtm() {
        return dtm;
    }

    public void setDtm(String dtm) {
        this.dtm = dtm;
    }

    public String getDad() {
        return dad;
    }

    public void setDad(String dad) {
        this.dad = dad;
    }

    public String getDrm() {
        return drm;
    }

    public void setDrm(String drm) {
        this.drm = drm;
    }

    public String getInc() {
        return inc;
    }

    public void setInc(String inc) {
        this.inc = inc;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getVs() {
        return vs;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    /**
     * Returns the stored list itself, so changes made through it also show up in a later
     * conversion.
     */
    public List<FlightB2COrderDetailHcResInfo> getFif() {
        return fif;
    }

    public void setFif(List<FlightB2COrderDetailHcResInfo> fif) {
        this.fif = fif;
    }

    public List<FlightB2COrderDetailPassengerResInfo> getPif() {
        return pif;
    }

    public void setPif(List<FlightB2COrderDetailPassengerResInfo> pif) {
        this.pif = pif;
    }

	/**
	 * syst is a plain String flag like the others and is not used by the conversion.
	 */
	public String getSyst() {
		return syst;
	}

	public void setSyst(String syst) {
		this.syst = syst;
	}
	/**
	 * Copies sts, erm, erc, rtp and orn. Then it converts each segment in fif into hdjh and each
	 * passenger in pif into cjrjh with changeToCommonData(), in list order. A null element throws
	 * NullPointerException, and a null or empty list is skipped.
	 */
	public FlightGetOrderInfoByNoResponse changeB2COrderDetailResToCommonData() {
		// Only five scalar values reach the result; every other scalar field of this order is left
		// behind.
		FlightGetOrderInfoByNoResponse orderinforesponse = new FlightGetOrderInfoByNoResponse();
		orderinforesponse.setSts(getSts());
		orderinforesponse.setErm(getErm());
		orderinforesponse.setErc(getErc());
		orderinforesponse.setRtp(getRtp());
		orderinforesponse.setOrn(orn);
        if(fif!=null && !fif.isEmpty()  ){
		List<FlightB2COrderDetailHcResInfo> hcResInfoList = fif;
		// Each list is built fresh and filled in source order, so entry i of hdjh comes from entry
		// i of fif.
		List<FlightOrderDetailHbInfo> hbinfo = new ArrayList<>();
		for (int i = 0; i < hcResInfoList.size(); i++) {
			FlightB2COrderDetailHcResInfo flightB2COrderDetailHcResInfo = hcResInfoList.get(i);
			// changeToCommonData() is called once per segment, and its result is appended even if
			// null, since ArrayList accepts null elements.
			FlightOrderDetailHbInfo flightOrderDetailHbInfo = flightB2COrderDetailHcResInfo.changeToCommonData();
			hbinfo.add(flightOrderDetailHbInfo);
		}
		// Segments and passengers are handled in two separate blocks, so a null or empty fif
		// leaves hdjh unset but does not stop pif from being converted.
		orderinforesponse.setHdjh(hbinfo);
		 } 
        if(pif!=null && !pif.isEmpty()  ){
		// The local pif shadows the field, but getPif() returns that same field, so the loop walks
		// the list that was just checked.
		List<FlightB2COrderDetailPassengerResInfo> pif = getPif();
		List<FlightOrderDetailPassengerInfo> passengerinfolist = new ArrayList<>();
		for (int i = 0; i < pif.size(); i++) {
			FlightB2COrderDetailPassengerResInfo flightB2COrderDetailPassengerResInfo = pif.get(i);
			// Each passenger's converted entry is added in place, so the size of cjrjh equals the
			// size of pif.
			FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = flightB2COrderDetailPassengerResInfo.changeToCommonData();
			passengerinfolist.add(flightOrderDetailPassengerInfo);
		 } 
		orderinforesponse.setCjrjh(passengerinfolist);
        }
		return orderinforesponse;
	}
}
