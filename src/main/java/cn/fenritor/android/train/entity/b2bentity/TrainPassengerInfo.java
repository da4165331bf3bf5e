/*
 * Holds one passenger of a train order and turns it into a Contact through changeToContact.
 * getBirthday is the one derived value: for a "身份证" document it cuts the date from zjhm, and
 * otherwise it falls back to the stored birthday field. changeToContact relies on that value.
 * equals and hashCode cover all twenty fields and use the raw birthday field rather than the
 * derived one, so two records are equal only when every stored value matches.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 乘客信息
 * 
 */
public class TrainPassengerInfo implements Serializable {
	/** 乘客名称 */
	private String ckmc;
	/** 乘客证件类型 */
	private String zjlx;
    /**乘客生日*/
    private String birthday;
	/** 乘客证件号码 */
	private String zjhm;
	/** 主键id */
	private String clkid;
	/** 是否违背 */
	private String sfwb;
	/** 乘客联系电话 */
	private String cksj;
	/**
	 * drpj carries no label; it takes part in equals and hashCode like the labelled fields.
	 */
	private String drpj;
	/** 座位名称 */
	private String zwmc;
	/** 乘客票号 */
	private String cpbh;
	/** 乘客票类型 */
	private String cplx;
	/** 成本中心 */
	private String cbzx;
	/** 成本中心名称 */
	private String cbzxmc;

	/** 座位编号 */
	private String zwbh;
	private String sfyg;

	private String sfyt;

	/** 违背事项名称 */
	private String wbsxmc;

	/** 违背事项 */
	private String wbsx;
	/** 违规事项说明 */
	private String wbsxsm;

	/**
	 * As a primitive boolean it starts as false until setContactIsWeibei is called, and it is part
	 * of equals and hashCode.
	 */
	private boolean contactIsWeibei;

	/**
	 * The stored birthday field is used when no date is cut. For "身份证" the date is cut from zjhm characters 6–13:
	 * an 18-character number with "19900101" at positions 6–13 gives "1990-01-01".
	 */
	public String getBirthday() {
        // The type must equal "身份证" exactly; any other text, or a null type, skips the cut.
        if("身份证".equals(zjlx)&& StringUtils.isNotBlank(zjhm)){
            try {
                // zjhm needs at least 14 characters. A shorter value such as "1234567" throws
                // StringIndexOutOfBoundsException, which the catch turns into the fallback. The
                // characters are not checked to be digits or a real date, so any text of 14 or
                // more characters is cut as it is.
                String strYear = zjhm.substring(6, 10) ;// 年份
                String strMonth = zjhm.substring(10, 12) ;// 月份
                String strDay = zjhm.substring(12, 14); // 日
                StringBuffer stringBuffer=new StringBuffer();
                stringBuffer.append(strYear+"-"+strMonth+"-"+strDay);
                return stringBuffer.toString();
            } catch (Exception e) {
                // After printing the trace, execution continues to the fallback return instead of
                // passing the exception on.
                e.printStackTrace();
            }
        }
        // The stored birthday, or "" if none, is returned for other document types, for a blank zjhm, and on failure.
        return birthday != null ? birthday : "";
    }

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCpbh() {
		return cpbh;
	}

	public String getCksj() {
		return cksj;
	}

	public void setCksj(String cksj) {
		this.cksj = cksj;
	}

	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}

	public String getCkmc() {
		return ckmc;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getDrpj() {
		return drpj;
	}

	public void setDrpj(String drpj) {
		this.drpj = drpj;
	}

	public String getZwmc() {
		return zwmc;
	}

	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}

	public String getZwbh() {
		return zwbh;
	}

	public void setZwbh(String zwbh) {
		this.zwbh = zwbh;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getSfyg() {
		return sfyg;
	}

	public void setSfyg(String sfyg) {
		this.sfyg = sfyg;
	}

	public String getSfyt() {
		return sfyt;
	}

	public void setSfyt(String sfyt) {
		this.sfyt = sfyt;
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

	public String getClkid() {
		return clkid;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

	public boolean isContactIsWeibei() {
		return contactIsWeibei;
	}

	public void setContactIsWeibei(boolean contactIsWeibei) {
		this.contactIsWeibei = contactIsWeibei;
	}

	public String getWbsxmc() {
		return wbsxmc;
	}

	public void setWbsxmc(String wbsxmc) {
		this.wbsxmc = wbsxmc;
	}

	public String getWbsx() {
		return wbsx;
	}

	public void setWbsx(String wbsx) {
		this.wbsx = wbsx;
	}

	public String getSfwb() {
		return sfwb;
	}

	public void setSfwb(String sfwb) {
		this.sfwb = sfwb;
	}

	public String getWbsxsm() {
		return wbsxsm;
	}

	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}

	/**
	 * Builds a new Contact on each call and leaves this object unchanged. Exactly one ZJDX goes
	 * into zjjh, holding zjhm and the type mapped by TrainOrderLogic.transitionContact.
	 */
	public Contact changeToContact() {
		Contact contact = new Contact();
		contact.setEmpId(clkid);
		contact.setName(ckmc);
		contact.setPassengertype(cplx);
		contact.setCmc(cbzxmc);
		contact.setCct(cbzx);
		// Only the exact text "儿童票" gives "2"; every other cplx, null included, gives "1".
		contact.setTicketType("儿童票".equals(cplx) ? "2" : "1");
		// The Contact's wbsxmc slot receives wbsxsm, the explanation field, not this object's
		// wbsxmc.
		contact.setWbsxmc(wbsxsm);
		ArrayList<ZJDX> zjdxs = new ArrayList<ZJDX>();
		ZJDX zjdx = new ZJDX();
		zjdx.setZjlx(TrainOrderLogic.transitionContact(zjlx));
		zjdx.setZjhm(zjhm);
		zjdxs.add(zjdx);
		contact.setZjjh(zjdxs);
		contact.setPhone(cksj);
		// Uses getBirthday(), which derives the date for "身份证" and otherwise falls back to the stored field or "".
		contact.setBirthday(getBirthday());
		return contact;
	}

	/**
	 * Because getClass is compared, an instance of a subclass is never equal to a plain
	 * TrainPassengerInfo. Each String field is compared null-safely: two nulls match, but a null
	 * and a value do not.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		TrainPassengerInfo that = (TrainPassengerInfo) o;

		if (contactIsWeibei != that.contactIsWeibei)
			return false;
		if (cpbh != null ? !cpbh.equals(that.cpbh) : that.cpbh != null)
			return false;
		if (ckmc != null ? !ckmc.equals(that.ckmc) : that.ckmc != null)
			return false;
		if (cksj != null ? !cksj.equals(that.cksj) : that.cksj != null)
			return false;
		if (zjlx != null ? !zjlx.equals(that.zjlx) : that.zjlx != null)
			return false;
		if (zjhm != null ? !zjhm.equals(that.zjhm) : that.zjhm != null)
			return false;
		if (drpj != null ? !drpj.equals(that.drpj) : that.drpj != null)
			return false;
		if (zwmc != null ? !zwmc.equals(that.zwmc) : that.zwmc != null)
			return false;
		if (zwbh != null ? !zwbh.equals(that.zwbh) : that.zwbh != null)
			return false;
		if (cplx != null ? !cplx.equals(that.cplx) : that.cplx != null)
			return false;
		if (sfyg != null ? !sfyg.equals(that.sfyg) : that.sfyg != null)
			return false;
		if (sfyt != null ? !sfyt.equals(that.sfyt) : that.sfyt != null)
			return false;
		if (cbzx != null ? !cbzx.equals(that.cbzx) : that.cbzx != null)
			return false;
		if (cbzxmc != null ? !cbzxmc.equals(that.cbzxmc) : that.cbzxmc != null)
			return false;
		if (clkid != null ? !clkid.equals(that.clkid) : that.clkid != null)
			return false;
		// The raw birthday field is compared, not getBirthday(). Two "身份证" passengers with the
		// same zjhm therefore differ if one has a stored birthday and the other has none.
		if (birthday != null ? !birthday.equals(that.birthday) : that.birthday != null)
            return false;
		if(wbsxsm != null ? !wbsxsm.equals(that.wbsxsm):that.wbsxsm != null){
		    return false;
        }
        if(sfwb != null ? !sfwb.equals(that.sfwb):that.sfwb != null){
		    return false;
        }
		if (wbsx != null ? !wbsx.equals(that.wbsx) : that.wbsx != null)
			return false;
		return wbsxmc != null ? wbsxmc.equals(that.wbsxmc) : that.wbsxmc == null;

	}

	/**
	 * Mixes the same twenty fields as equals with the usual 31 multiplier, counting null as 0 and
	 * contactIsWeibei as 1 or 0, so equal objects get equal hashes. Every field has a setter, so
	 * changing one while the object is in a HashSet or is a HashMap key leaves it under its old
	 * hash.
	 */
	@Override
	public int hashCode() {
		int result = cpbh != null ? cpbh.hashCode() : 0;
		result = 31 * result + (ckmc != null ? ckmc.hashCode() : 0);
		result = 31 * result + (cksj != null ? cksj.hashCode() : 0);
		result = 31 * result + (zjlx != null ? zjlx.hashCode() : 0);
		result = 31 * result + (zjhm != null ? zjhm.hashCode() : 0);
		result = 31 * result + (drpj != null ? drpj.hashCode() : 0);
		result = 31 * result + (zwmc != null ? zwmc.hashCode() : 0);
		result = 31 * result + (zwbh != null ? zwbh.hashCode() : 0);
		result = 31 * result + (cplx != null ? cplx.hashCode() : 0);
		result = 31 * result + (sfyg != null ? sfyg.hashCode() : 0);
		result = 31 * result + (sfyt != null ? sfyt.hashCode() : 0);
		result = 31 * result + (cbzx != null ? cbzx.hashCode() : 0);
		result = 31 * result + (cbzxmc != null ? cbzxmc.hashCode() : 0);
		result = 31 * result + (clkid != null ? clkid.hashCode() : 0);
		result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
		result = 31 * result + (wbsxsm != null ? wbsxsm.hashCode() : 0);
        result = 31 * result + (sfwb != null ? sfwb.hashCode() : 0);
		result = 31 * result + (contactIsWeibei ? 1 : 0);
		result = 31 * result + (wbsx != null ? wbsx.hashCode() : 0);
		result = 31 * result + (wbsxmc != null ? wbsxmc.hashCode() : 0);
		return result;
	}
}
