/*
 * Carries one contact record and turns it into a Contact. changeToContact copies the scalar fields
 * across, works out the certificate type from the ID number, passport and other-ID fields, and
 * builds the certificate list from three paired fields through CommonlyLogic and
 * SelectContactLogic. That list is also stored back into infos, which getcurrentCertNumberInfo
 * later reads, so changeToContact or setInfos must run first for it to see a list.
 */
package cn.fenritor.android.commonly.entity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ContactMx implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * cdt1/cdi1, cdt2/cdi2 and cdt3/cdi3 form three pairs, passed in that interleaved order to
	 * CommonlyLogic.initcontactListDataInfo.
	 */
	private String cdt1;
	private String cdt2;
	private String cdt3;
	private String cdi1;
	private String cdi2;
	private String cdi3;
	private String cnm;
	private String idn;
	private String pp;
	private String mb;
	private String rl;
	private String cid;
	private String enm;
	private String idtype;
	private String llx;
	private String ifd;
	private String nat;
	private String passengertype;
	private String qt;
	public String getQt() {
        return qt;
    }
    public String getNat() {
        return nat;
    }
    public void setNat(String nat) {
        this.nat = nat;
    }
    public void setQt(String qt) {
        this.qt = qt;
    }
	private String lx;//类型
	private String zj;//常旅卡号
	private List<CertNumberInfo> infos;	
	public String getPassengertype() {
		return passengertype;
	}
	public void setPassengertype(String passengertype) {
		this.passengertype = passengertype;
	}
	/**
	 * Selection flag for list display; changeToContact does not copy it into the Contact.
	 */
	private boolean isCheck;
	public ContactMx() {

	}

	public String getCnm() {
		return cnm;
	}

	public void setCnm(String cnm) {
		this.cnm = cnm;
	}

	public String getIdtype() {
		return idtype;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getEnm() {
		return enm;
	}

	public void setEnm(String enm) {
		this.enm = enm;
	}

	public String getIfd() {
		return ifd;
	}

	public void setIfd(String ifd) {
		this.ifd = ifd;
	}

	public String getLlx() {
		return llx;
	}

	public void setLlx(String llx) {
		this.llx = llx;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getIdn() {
		return idn;
	}

	public void setIdn(String idn) {
		this.idn = idn;
	}

	public String getPp() {
		return pp;
	}

	public void setPp(String pp) {
		this.pp = pp;
	}

	public String getMb() {
		return mb;
	}

	public void setMb(String mb) {
		this.mb = mb;
	}

	public String getRl() {
		return rl;
	}

	public void setRl(String rl) {
		this.rl = rl;
	}

	public String getCdt1() {
		return cdt1;
	}

	public void setCdt1(String cdt1) {
		this.cdt1 = cdt1;
	}

	public String getCdi1() {
		return cdi1;
	}

	public void setCdi1(String cdi1) {
		this.cdi1 = cdi1;
	}

	public String getCdt2() {
		return cdt2;
	}

	public void setCdt2(String cdt2) {
		this.cdt2 = cdt2;
	}

	public String getCdi2() {
		return cdi2;
	}

	public void setCdi2(String cdi2) {
		this.cdi2 = cdi2;
	}

	public String getCdt3() {
		return cdt3;
	}

	public void setCdt3(String cdt3) {
		this.cdt3 = cdt3;
	}

	public String getCdi3() {
		return cdi3;
	}

	public void setCdi3(String cdi3) {
		this.cdi3 = cdi3;
	}

	public List<CertNumberInfo> getInfos() {
		return infos;
	}

	public void setInfos(List<CertNumberInfo> infos) {
		this.infos = infos;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getZj() {
		return zj;
	}

	public void setZj(String zj) {
		this.zj = zj;
	}

	/**
	 * Builds a new Contact from this record; type is only forwarded to
	 * CommonlyLogic.initcontactListDataInfo, and choosetype is applied only when non-empty,
	 * otherwise the Contact keeps its own default.
	 */
	public Contact changeToContact(String choosetype, int type) {
		Contact contact = new Contact();
		contact.setName(cnm);
		contact.seteName(enm);
		contact.setEmpId(cid);
		// Every branch of the chain below sets the cert type again, so this value is always
		// replaced.
		contact.setCertType(idtype);
		contact.setCertNo(idn);
		contact.setQt(qt);
		contact.setPassport(pp);
		contact.setBirthday(llx);
		contact.setNat(nat);
		contact.setPassport(pp);
		contact.setPhone(mb);
		contact.setPassengertype(passengertype);
		contact.setIfd(ifd);
		contact.setZj(zj);
		contact.setLx(lx);
		// erk receives the same zj value that setZj received.
		contact.setErk(zj);
		if (!TextUtils.isEmpty(choosetype)) {
			contact.setChoosetype(choosetype);
		}
		// Priority order: a non-empty idn for which checkSFZ returns a blank string gives NI;
		// otherwise a non-empty pp gives PP, then a non-empty qt gives ID, and anything else falls
		// back to NI. Example: idn empty, pp empty, qt set gives ID; idn set but checkSFZ
		// non-blank, with pp and qt empty, also gives NI.
		String textString =CheckColumn.checkSFZ(idn);
		if( !TextUtils.isEmpty(idn)&&StringUtils.isBlank(textString)){
    
        	contact.setCertType("NI");
		}else{
			if (!TextUtils.isEmpty(pp)) {
				contact.setCertType("PP");
		    }else{
			    if(!TextUtils.isEmpty(qt)){
				contact.setCertType("ID");
			}else{
				contact.setCertType("NI");
			}	
		  }
		}
		// Overwrites this object's infos field as a side effect, so each call rebuilds the list
		// and discards any list set earlier through setInfos.
		infos = CommonlyLogic.initcontactListDataInfo(cdt1, cdi1, cdt2, cdi2, cdt3, cdi3, type);
		// SelectContactLogic.setDefaultshowCertTypeChoose is given the same list object that is
		// then set on the Contact and kept in infos.
		SelectContactLogic.setDefaultshowCertTypeChoose(infos);
		contact.setInfos(infos);
		return contact;
	}
	
	/**
	 * Delegates to CommonlyLogic with the current infos, which stays null until changeToContact or
	 * setInfos has set it.
	 */
	public CertNumberInfo getcurrentCertNumberInfo(){
		return CommonlyLogic.getcurrentCertNumberInfo(infos);
	}

}
