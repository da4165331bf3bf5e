/*
 * Holds one passenger or contact record: identity, certificate, phone, cost-center,
 * policy-violation and insurance-eligibility fields, serializable so it can be passed around
 * whole. Most accessors return the raw field, but a few normalize what they return: the phone
 * comes back as "" when blank, the English name is upper-cased, and the flag is filled with the
 * current date string on first read. Two kinds of match are offered: equals compares ticket type,
 * certificate, name and sta, while isSame picks its rule from choosetype. The certificate list
 * zjjh is read by getCurrentZJDXInfo, isSame, isIncludeZj and booleanBuyInsuranceInfoIsComplete,
 * and formatFlightZjjh edits it in place. booleanCanBuyThisInsuranceProduct writes the insurance
 * flags and notice that callers read afterwards through their getters.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import android.text.TextUtils;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.ContactMx;
import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A single passenger / contact.
 */
public class Contact extends PinLetterBaseItemEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as "1", and cleanData puts it back to "1"; it is one of the five fields equals
	 * compares.
	 */
	private String TicketType = "1";
	private String name;
	private String namepinying;
	private String eName;
	private String empNo;
	private String empId;
	private String zj;
	private String lx;
	private String hyzt;
	private String sfgp;
	private String certNo;
	private String certType;
	private String certName;
	private String phone;
	private String add;
	private String erk;
	private String poscode;
	private String id;
	private String nat;
	private String qt;
	private String sfwb;//"1" means a policy violation
	private String wbsx;
	private String wbsxmc;
	private String wbje;
	private String cct;
	private String cmc;
	private String rid;
	private String rnm;
	private String birthday;
	private String relation;
	private String username;
	private String password;
	private String sta;
	private String passport;
	private String sex;
	private String eml;
	private String dpm;
	private String flag;
	private String ifd;
	/**
	 * Besides its stored meaning, "0" makes booleanBuyInsuranceInfoIsComplete fail before any
	 * certificate is looked at.
	 */
	private String passengertype = "1";//"0": insurance buyer
	private String adultName;
	private String gatxz;
	private String tbz;
	
	/**
	 * Selects the comparison rule in isSame: "3" compares name and phone, any other value compares
	 * name and the shown certificate.
	 */
	private String choosetype = "1";//"3": matched by name and phone
	private boolean isCheck;
	private boolean isTemporary;
	private boolean ischeckedInsurance;
	private String gwylx;//"1": khyh required, "0": ysdw required
	private String ysdw;
	private String khyh;
	/**
	 * Certificate list; it may be null, and every method here that reads it checks for null or
	 * empty first.
	 */
	private ArrayList<ZJDX> zjjh;
	private boolean isgwy;
	private String khyhmc;
	private String ifemail;
	private String ifsms;
	/**
	 * Replaced by a fresh list in setdeFefaultContactListData and passed on by changeToContactMx.
	 */
	private List<CertNumberInfo> infos;
	/**
	 * Starts as an empty list, so the getter returns null only after setViolationinfos(null).
	 */
	private List<FlightViolationInfo> violationinfos = new ArrayList<FlightViolationInfo>();
	
	/**
	 * This field and the next four are written by booleanCanBuyThisInsuranceProduct; choosing and
	 * cancelling insurance both start out allowed.
	 */
	private boolean isCanChooseInsurance = true;
	private boolean isCanCancleCheckedInsurance = true;
	private String cannotCancleCheckInsuranceNotice;
	private boolean contactIsWeibei;
	private String cannotChooseInsuranceNotice;
	
	private boolean islogin;
	
	public String getGatxz() {
		return gatxz;
	}
	public void setGatxz(String gatxz) {
		this.gatxz = gatxz;
	}
	public String getTbz() {
		return tbz;
	}
	public void setTbz(String tbz) {
		this.tbz = tbz;
	}
	public String getChoosetype() {
		return choosetype;
	}
	/**
	 * The getter writes the field: the first read of a blank flag stores the current date string,
	 * so later reads return that same value until setFlag changes it.
	 */
	public String getFlag() {
		if(StringUtils.isBlank(flag)){
			flag = VeDate.getStringDate();
		}
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setChoosetype(String choosetype) {
		this.choosetype = choosetype;
	}
	public String getDpm() {
		return dpm;
	}
	public void setDpm(String dpm) {
		this.dpm = dpm;
	}
	public String getIfd() {
		return ifd;
	}
	public void setIfd(String ifd) {
		this.ifd = ifd;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getPassengertype() {
		return passengertype;
	}
	public void setPassengertype(String passengertype) {
		this.passengertype = passengertype;
	}
	public String getAdd() {
		return add;
	}
	public String getAdultName() {
		return adultName;
	}
	public void setAdultName(String adultName) {
		this.adultName = adultName;
	}
	public void setAdd(String add) {
		this.add = add;
	}
	public String getNamepinying() {
		return namepinying;
	}
	public void setNamepinying(String namepinying) {
		this.namepinying = namepinying;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String geteName() {
		// Null or blank gives ""; otherwise the stored name is upper-cased, e.g. "zhang san"
		// becomes "ZHANG SAN". The field itself is left unchanged.
		return StringUtils.isNotBlank(eName)?eName.toUpperCase():"";
	}
	public void seteName(String eName) {
		this.eName = eName;
	}
	public String getEmpId() {
		return empId;
	}
	public void setEmpId(String empId) {
		this.empId = empId;
	}
	public String getNat() {
		return nat;
	}
	public void setNat(String nat) {
		this.nat = nat;
	}
	public String getQt() {
		return qt;
	}
	public void setQt(String qt) {
		this.qt = qt;
	}
	public String getCertNo() {
		return certNo;
	}
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}
	public String getCertType() {
		return certType;
	}
	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getPhone() {
		// Never returns null: a null or all-space phone such as "  " comes back as "".
		return StringUtils.isNotBlank(phone)?phone:"";
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getTicketType() {
		return TicketType;
	}
	public void setTicketType(String ticketType) {
		TicketType = ticketType;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getCertName() {
		return certName;
	}
	public void setCertName(String certName) {
		this.certName = certName;
	}
	public boolean isTemporary() {
		return isTemporary;
	}
	public void setTemporary(boolean isTemporary) {
		this.isTemporary = isTemporary;
	}
	public String getErk() {
		return erk;
	}
	public void setErk(String erk) {
		this.erk = erk;
	}
	public String getEmpNo() {
		return empNo;
	}
	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}
	public String getPoscode() {
		return poscode;
	}
	public void setPoscode(String poscode) {
		this.poscode = poscode;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
	public String getCct() {
		return cct;
	}
	public void setCct(String cct) {
		this.cct = cct;
	}
	public String getCmc() {
		return cmc;
	}
	public void setCmc(String cmc) {
		this.cmc = cmc;
	}
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getRnm() {
		return rnm;
	}
	public void setRnm(String rnm) {
		this.rnm = rnm;
	}

	public String getPassport() {
		return passport;
	}
	public void setPassport(String passport) {
		this.passport = passport;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getSta() {
		return sta;
	}
	public void setSta(String sta) {
		this.sta = sta;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getEml() {
		return eml;
	}
	public void setEml(String eml) {
		this.eml = eml;
	}
	public String getZj() {
		return zj;
	}
	public void setZj(String zj) {
		this.zj = zj;
	}
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getWbsx() {
		return wbsx;
	}
	public void setWbsx(String wbsx) {
		this.wbsx = wbsx;
	}
	public String getHyzt() {
		return hyzt;
	}
	public void setHyzt(String hyzt) {
		this.hyzt = hyzt;
	}
	public String getSfgp() {
		return sfgp;
	}
	public void setSfgp(String sfgp) {
		this.sfgp = sfgp;
	}
	public String getWbsxmc() {
		return wbsxmc;
	}
	public void setWbsxmc(String wbsxmc) {
		this.wbsxmc = wbsxmc;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Contact other = (Contact) obj;
		if (TicketType == null) {
			if (other.TicketType != null)
				return false;
		} else if (!TicketType.equals(other.TicketType))
			return false;
		if (certNo == null) {
			if (other.certNo != null)
				return false;
		} else if (!certNo.equals(other.certNo))
			return false;
		if (certType == null) {
			if (other.certType != null)
				return false;
		} else if (!certType.equals(other.certType))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (sta == null) {
			if (other.sta != null)
				return false;
		} else if (!sta.equals(other.sta))
			return false;
		return true;
	}
	public String getSfwb() {
		return sfwb;
	}
	public void setSfwb(String sfwb) {
		this.sfwb = sfwb;
	}
	/**
	 * Only the fields assigned here are reset. Birthday, qt, sta, nat, zjjh, infos, passengertype,
	 * choosetype, the violation fields and all insurance flags keep their values.
	 */
	public void cleanData(){
		name = "";
		eName = "";
		empId = "";
		certNo = "";
		certType = "";
		certName = "";
		phone = "";
		TicketType = "1";
		isTemporary = false;
		add = "";
		erk = "";
		empNo = "";
		poscode = "";
		id = "";
		passport = "";
		relation = "";
		sex = "";
		cct = "";
		cmc = "";
		rid = "";
		rnm = "";
		username = "";
		password = "";
	}
	/**
	 * Picks the number by certType: "PP" returns passport, "ID" returns qt, and any other value,
	 * null included, returns certNo.
	 */
	public String getjpzjhm(){
		if("PP".equals(certType)){
			return passport;
		}else if("ID".equals(certType)){
			return qt;
		}else{
			return certNo;
		}
	}
	public Contact() {
		super();
	}
	public List<CertNumberInfo> getInfos() {
		return infos;
	}
	public void setInfos(List<CertNumberInfo> infos) {
		this.infos = infos;
	}
	/**
	 * Converts this contact into the object sent to the server.
	 * @return
	 */
	public ContactMx changeToContactMx(){
		// Reads the fields directly, so the English name is not upper-cased and the phone may be
		// null here. The birthday is sent through setLlx.
		ContactMx cmx = new ContactMx();
		cmx.setCnm(name);
		cmx.setEnm(eName);
		cmx.setCid(empId);
		cmx.setIdn(certNo);
		cmx.setPp(passport);
		cmx.setMb(phone);
		cmx.setRl(relation);
		cmx.setLlx(birthday);
		cmx.setPassengertype(passengertype);
		cmx.setQt(qt);
		cmx.setCheck(isCheck);
		cmx.setIdtype(certType);
		cmx.setIfd(ifd);
		cmx.setInfos(infos);
		return cmx;
	}
	public HotelPsgInfo changeToHotelOrder(){
		HotelPsgInfo hpi = new HotelPsgInfo();
		// The hotel search cache decides which name is sent: the raw English name for an
		// international search, the plain name otherwise.
		if(HotelCache.getInstance().getCacheSearch().isinternationa()){
			hpi.setRzr(eName);
		}else{
			hpi.setRzr(name);
		}
		hpi.setPassengerempid(id);
		hpi.setYgzj(erk);
		hpi.setCbzxdh(cct);
		hpi.setCbzxmc(cmc);
		hpi.setRzrid(empId);
		// Spaces are removed, so "138 0000 0000" becomes "13800000000"; a null or blank phone
		// becomes "".
		hpi.setSjh(StringUtils.isNotBlank(phone)?phone.replaceAll(" ", ""):"");
		// Any value other than "1", null included, is sent as "0" and the violation details below
		// are left unset. With "1", wbsx is sent as both wbsx and clbzid, wbsxmc as both wbsxmc
		// and clbznr, and wbje as clbzj.
		hpi.setSfwb("1".equals(sfwb)?"1":"0");
		if("1".equals(sfwb)){
			hpi.setWbsx(wbsx);
			hpi.setWbsxmc(wbsxmc);
			hpi.setClbzid(wbsx);
			hpi.setClbznr(wbsxmc);
			hpi.setClbzj(wbje);
		}
		return hpi;
	}
	

	public CertNumberInfo getcurrentCertNumberInfo(){
		// Passes the infos list as it stands, which may still be null if neither setter has run.
		return CommonlyLogic.getcurrentCertNumberInfo(infos);
	}
	/**
	 * Returns the first certificate of this contact, or an empty one if there is none.
	 * @return
	 */
	public ZJDX getCurrentZJDXInfo(){
		// When zjjh is null or empty, a new ZJDX is built on each call, so changes made to it are
		// not stored in zjjh.
		ZJDX zjdx;
		if(zjjh == null || zjjh.isEmpty()){
			zjdx =new ZJDX();
		}else{
			zjdx = zjjh.get(0);
		}
		return zjdx;
	}
	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}
	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}
	public void setdeFefaultContactListData(int type){
		// Any earlier infos list is dropped, and CommonlyLogic fills the new one for the given
		// type.
		infos = new ArrayList<CertNumberInfo>();
		CommonlyLogic.setDefaultContactListData(type, infos);
	}
	public boolean ischeckedInsurance() {
		return ischeckedInsurance;
	}
	public void setIscheckedInsurance(boolean ischeckedInsurance) {
		this.ischeckedInsurance = ischeckedInsurance;
	}
	/**
	 * Checks whether the given contact is the same person.
	 * With choosetype "3" name and phone are compared, otherwise name and the shown certificate.
	 * @param check
	 */
	public boolean isSame(Contact check){
		boolean isSame = true;
		// check is dereferenced in both branches, so it must not be null.
		if("3".equals(choosetype)){
			// Both the name and the phone of this contact must be non-blank. Since getPhone turns
			// null into "", a contact without a phone never matches, even one without a phone.
			isSame = StringUtils.isNotBlank(getName()) && getName().equals(check.getName()) && StringUtils.isNotBlank(getPhone()) && getPhone().equals(check.getPhone());
		}else{
			// Each side's certificate is picked by OrderLogic.getShowZjdx. A null certificate, or
			// a null number or type, is compared as "", so two contacts with the same name and no
			// usable certificate count as the same.
			ZJDX c_zjdx = OrderLogic.getShowZjdx(check.getZjjh());
			String c_certNo = "";
			if(c_zjdx != null && c_zjdx.getZjhm() != null){
				c_certNo = c_zjdx.getZjhm();
			}
			String c_certType = "";
			if(c_zjdx != null && c_zjdx.getZjlx() != null){
				c_certType = c_zjdx.getZjlx();
			}
			String c_phone = StringUtils.isNotBlank(check.getPhone())?check.getPhone():"";
			
			ZJDX zjdx = OrderLogic.getShowZjdx(zjjh);
			String certNo = "";
			if(zjdx != null && zjdx.getZjhm() != null){
				certNo = zjdx.getZjhm();
			}
			String certType = "";
			if(zjdx != null && zjdx.getZjlx() != null){
				certType = zjdx.getZjlx();
			}
			getPhone();
			// A null name on this side gives false. For example, name "Li" with type "PP" and
			// number "E1" on both sides gives true; the phones are not compared in this branch.
			isSame = getName() != null && getName().equals(check.getName()) && c_certNo.equals(certNo) && c_certType.equals(certType);
		}
		return isSame;
		
	}
	public List<FlightViolationInfo> getViolationinfos() {
		return violationinfos;
	}
	public void setViolationinfos(List<FlightViolationInfo> violationinfos) {
		this.violationinfos = violationinfos;
	}
	public boolean isCanChooseInsurance() {
		return isCanChooseInsurance;
	}
	public void setCanChooseInsurance(boolean isCanChooseInsurance) {
		this.isCanChooseInsurance = isCanChooseInsurance;
	}
	public boolean isCanCancleCheckedInsurance() {
		return isCanCancleCheckedInsurance;
	}
	public void setCanCancleCheckedInsurance(boolean isCanCancleCheckedInsurance) {
		this.isCanCancleCheckedInsurance = isCanCancleCheckedInsurance;
	}
	public String getCannotCancleCheckInsuranceNotice() {
		return cannotCancleCheckInsuranceNotice;
	}
	public void setCannotCancleCheckInsuranceNotice(
			String cannotCancleCheckInsuranceNotice) {
		this.cannotCancleCheckInsuranceNotice = cannotCancleCheckInsuranceNotice;
	}
	public boolean isContactIsWeibei() {
		return contactIsWeibei;
	}
	public void setContactIsWeibei(boolean contactIsWeibei) {
		this.contactIsWeibei = contactIsWeibei;
	}
	public String getCannotChooseInsuranceNotice() {
		return cannotChooseInsuranceNotice;
	}
	public void setCannotChooseInsuranceNotice(
			String cannotChooseInsuranceNotice) {
		this.cannotChooseInsuranceNotice = cannotChooseInsuranceNotice;
	}
	/**
	 * Checks whether this contact has a filled-in certificate of one of the allowed types.
	 * @param canChooseZj the certificate types allowed
	 * @return
	 */
	public boolean isIncludeZj(ArrayList<ZJDX> canChooseZj){
		// Returns true at the first certificate whose type equals the type of some allowed entry
		// and whose number is non-blank. A matching type with a blank number is skipped, and the
		// search moves on to later certificates.
		if(zjjh != null && !zjjh.isEmpty()){
			if(null != zjjh && !zjjh.isEmpty()){
				for(ZJDX item : zjjh){
					if(null != item){
						// canChooseZj must be non-null, and each non-null allowed entry needs a
						// non-null type, because getZjlx is dereferenced before the compare.
						for(ZJDX canItem : canChooseZj){
							if(canItem != null && canItem.getZjlx().equals(item.getZjlx())){
								if(StringUtils.isNotBlank(item.getZjhm())){
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * Checks whether the data needed to buy insurance is complete; shows a toast if not.
	 * @return
	 */
	public boolean booleanBuyInsuranceInfoIsComplete(){
		// An insurance buyer of type "0" is always rejected with the first message, and the
		// certificate is not examined.
		if("0".equals(passengertype)){
			ToastUtils.Toast_default(name+" \u4fdd\u9669\u8d2d\u4e70\u8005,\u51fa\u751f\u5e74\u6708\u65e5\u4e3a\u7a7a,\u8bf7\u5b8c\u5584\u4fe1\u606f");
			return false;
		}else{
			// Otherwise the shown certificate must exist and have a non-empty type and number.
			// TextUtils.isEmpty rejects null and "" but lets a space through. Each failure shows
			// the contact's name in a toast and returns false.
			ZJDX c_zjdx = OrderLogic.getShowZjdx(zjjh);
			if(c_zjdx != null){
				String certType = c_zjdx.getZjlx();
				String certNo = c_zjdx.getZjhm();
				if(TextUtils.isEmpty(certType) || TextUtils.isEmpty(certNo)){
					ToastUtils.Toast_default(name+" \u4fdd\u9669\u8d2d\u4e70\u8005,\u8bc1\u4ef6\u4fe1\u606f\u4e3a\u7a7a,\u8bf7\u5b8c\u5584\u4fe1\u606f");
					return false;
				}
			}else{
				ToastUtils.Toast_default(name+" \u4fdd\u9669\u8d2d\u4e70\u8005,\u8bc1\u4ef6\u4fe1\u606f\u4e3a\u7a7a,\u8bf7\u5b8c\u5584\u4fe1\u606f");
				return false;
			}
		}
		return true;
	}
	/**
	 * Checks whether this contact may buy the given insurance product (age in days and sex).
	 * @param commonInsuranceTypeInfo
	 */
	public void booleanCanBuyThisInsuranceProduct(CommonInsuranceTypeInfo commonInsuranceTypeInfo){
		String synls = commonInsuranceTypeInfo.getSynls();//minimum age in days
		String synlz = commonInsuranceTypeInfo.getSynlz();//maximum age in days
		String syxb = commonInsuranceTypeInfo.getSyxb();//allowed sex: A, F or M
		// A missing or unparsable minimum becomes 0 days.
		int mincanbuyinsuranceage = 0;
		try {
			mincanbuyinsuranceage = Integer.parseInt(synls);
		}catch (Exception e){}
		// A missing or unparsable maximum stays at 54750 days, which the notices below show as
		// 54750 / 365 = 150 years.
		int maxcanbuginsuranceage = 54750;
		try {
			maxcanbuginsuranceage = Integer.parseInt(synlz);
		}catch (Exception e){}

		// Only "F" or "M" narrow the allowed sex; null, "", "A" or any other value keep "A".
		String canbuyinsurancemale = "A";
		if(!TextUtils.isEmpty(syxb) && !"A".equals(syxb)){
			if("F".equals(syxb)){
				canbuyinsurancemale = syxb;
			}else if("M".equals(syxb)){
				canbuyinsurancemale = syxb;
			}
		}
		if(!TextUtils.isEmpty(birthday)){
			String currentDate = VeDate.getStringDateShort();
			String otherDate = birthday;
			// The age in days comes from VeDate.getTwoDay; if its result cannot be parsed, the age
			// stays 0, which passes whenever the minimum is 0.
			String syts_str = VeDate.getTwoDay(currentDate,otherDate);//days between today and the birthday
			int syts = 0;
			try {
				syts = Integer.parseInt(syts_str);
			}catch (Exception e){}
			// Both bounds are inclusive. A passing age sets the flag back to true, so after each
			// call it reflects the product checked most recently.
			if(syts >= mincanbuyinsuranceage && syts <= maxcanbuginsuranceage){
				setCanChooseInsurance(true);
			}else{
				setCanChooseInsurance(false);
				setIscheckedInsurance(false);
				// With a minimum of at least one year, both limits are shown in whole years by
				// integer division, e.g. 6570 and 25550 days give 18 and 70. Below that, the
				// minimum stays in days, e.g. 28 days with 29200 giving 80 years.
				if(mincanbuyinsuranceage>=365){
					int maxage = maxcanbuginsuranceage / 365;
					int minage = mincanbuyinsuranceage / 365;
					setCannotChooseInsuranceNotice("\u60a8\u5f53\u524d\u9009\u62e9\u7684\u4fdd\u9669\u4ea7\u54c1\u9650\u5236\u8d2d\u4e70\u5e74\u9f84\u6700\u5c0f\u4e3a"+minage+"\u5c81,\u6700\u5927\u4e3a"+maxage+"\u5c81,\u5f53\u524d\u65c5\u5ba2"+name+"\u4e0d\u7b26\u5408\u8d2d\u4e70\u6761\u4ef6");
				}else{
					int maxage = maxcanbuginsuranceage / 365;
					setCannotChooseInsuranceNotice("\u60a8\u5f53\u524d\u9009\u62e9\u7684\u4fdd\u9669\u4ea7\u54c1\u9650\u5236\u8d2d\u4e70\u5e74\u9f84\u6700\u5c0f\u4e3a"+mincanbuyinsuranceage+"\u5929,\u6700\u5927\u4e3a"+maxage+"\u5c81,\u5f53\u524d\u65c5\u5ba2"+name+"\u4e0d\u7b26\u5408\u8d2d\u4e70\u6761\u4ef6");
				}
			}
		}else{
			// With no birthday the contact is always blocked, and the notice is built the same way
			// as in the out-of-range case.
			setCanChooseInsurance(false);
			setIscheckedInsurance(false);
			if(mincanbuyinsuranceage>=365){
				int maxage = maxcanbuginsuranceage / 365;
				int minage = mincanbuyinsuranceage / 365;
				setCannotChooseInsuranceNotice("\u60a8\u5f53\u524d\u9009\u62e9\u7684\u4fdd\u9669\u4ea7\u54c1\u9650\u5236\u8d2d\u4e70\u5e74\u9f84\u6700\u5c0f\u4e3a"+minage+"\u5c81,\u6700\u5927\u4e3a"+maxage+"\u5c81,\u5f53\u524d\u65c5\u5ba2"+name+"\u4e0d\u7b26\u5408\u8d2d\u4e70\u6761\u4ef6");
			}else{
				int maxage = maxcanbuginsuranceage / 365;
				setCannotChooseInsuranceNotice("\u60a8\u5f53\u524d\u9009\u62e9\u7684\u4fdd\u9669\u4ea7\u54c1\u9650\u5236\u8d2d\u4e70\u5e74\u9f84\u6700\u5c0f\u4e3a"+mincanbuyinsuranceage+"\u5929,\u6700\u5927\u4e3a"+maxage+"\u5c81,\u5f53\u524d\u65c5\u5ba2"+name+"\u4e0d\u7b26\u5408\u8d2d\u4e70\u6761\u4ef6");
			}
		}
		// The sex check runs after the age check whatever that check decided. A mismatch blocks
		// the contact and replaces any age notice, so the sex message is the one left.
		boolean isContainThisContactSex = FlightCommonLogic.booleanisContainSex(canbuyinsurancemale,sex);
		if(!isContainThisContactSex){
			setCanChooseInsurance(false);
			setIscheckedInsurance(false);
			// Gets a label only for "F" or "M"; any other sex leaves it empty in the notice.
			String sexzw = "";
			if("F".equals(sex)){
				sexzw = "\u5973\u6027";
			}else if("M".equals(sex)){
				sexzw = "\u7537\u6027";
			}
			setCannotChooseInsuranceNotice("\u60a8\u5f53\u524d\u9009\u62e9\u7684\u4fdd\u9669\u4ea7\u54c1\u9650\u5236\u8d2d\u4e70\u6027\u522b\u4e3a"+sexzw+",\u5f53\u524d\u65c5\u5ba2"+name+"\u4e0d\u7b26\u5408\u8d2d\u4e70\u6761\u4ef6");
		}
	}
	public String getGwylx() {
		return gwylx;
	}
	public void setGwylx(String gwylx) {
		this.gwylx = gwylx;
	}
	public String getKhyh() {
		return khyh;
	}
	public void setKhyh(String khyh) {
		this.khyh = khyh;
	}
	public String getYsdw() {
		return ysdw;
	}
	public void setYsdw(String ysdw) {
		this.ysdw = ysdw;
	}
	public boolean isgwy() {
		return isgwy;
	}
	public void setIsgwy(boolean isgwy) {
		this.isgwy = isgwy;
	}
	/**
	 * Removes the first certificate of type 1003407 from the certificate list.
	 */
	public void formatFlightZjjh(){
		// Only the first certificate of that type is removed; the break stops the loop, so the
		// index shift after remove never skips an entry. Each entry must be non-null, because
		// getZjlx is called on it.
		if(zjjh != null && zjjh.size() > 0){
			for(int i = 0;i<zjjh.size();i++){
				if("1003407".equals(zjjh.get(i).getZjlx())){
					zjjh.remove(i);
					break;
				}
			}
		}
	}
	/**
	 * Checks whether the required data for the selected gwylx is filled in.
	 * @return
	 */
	public  boolean isGwyInfoCpmplete(){
		boolean isComplete = false;
		// An empty gwylx, or any value other than "1" or "0", gives false.
		if(!TextUtils.isEmpty(gwylx)){
			if("1".equals(gwylx)){
				if(!TextUtils.isEmpty(khyh)){
					isComplete = true;
				}
			}else if("0".equals(gwylx)){
				if(!TextUtils.isEmpty(ysdw)){
					isComplete = true;
				}
			}
		}
		return isComplete;

	}
	public String getKhyhmc() {
		return khyhmc;
	}

	public void setKhyhmc(String khyhmc) {
		this.khyhmc = khyhmc;
	}

	public String getIfemail() {
		return ifemail;
	}

	public void setIfemail(String ifemail) {
		this.ifemail = ifemail;
	}

	public String getIfsms() {
		return ifsms;
	}

	public void setIfsms(String ifsms) {
		this.ifsms = ifsms;
	}
	/**
	 * Sent with the hotel order only when sfwb is "1", as clbzj.
	 */
	public String getWbje() {
		return wbje;
	}
	public void setWbje(String wbje) {
		this.wbje = wbje;
	}
	public boolean islogin() {
		return islogin;
	}
	public void setIslogin(boolean islogin) {
		this.islogin = islogin;
	}
}
