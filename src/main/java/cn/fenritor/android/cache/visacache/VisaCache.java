/*
 * Holds visa booking state in one lazily created shared instance whose public fields screens read
 * and write directly. visaDate is filled once, when the instance is created, from VeDate's current
 * short date string. Later calls to getInstance reuse that same date value.
 */
package cn.fenritor.android.cache.visacache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.visa.entity.HotVisaCountry;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;

import java.util.ArrayList;
import java.util.List;

public class VisaCache {
	private static VisaCache visaCache;

	public static synchronized VisaCache getInstance() {
		if (visaCache == null) {
			visaCache = new VisaCache();
		}
		return visaCache;
	}

	public CityContent departureCity;
	public CityContent arriveCity;
	public String visaDate = VeDate.getStringDateShort();  //签注日期
	public String[] peopleType;  //人员类型
	public String[] peopleCode;  //人员编号
	public int currentPosition;

	public int costcentrePosition;
	public  String lqhf;
	public String qzlx;
	public String gjdm;

	
	public SupportVisaCountryResponse supportVisaCountryResponse;

	public VisaInfoDetailPackageInfo visaInfoDetailPackageInfo;

	public MembercentMyorderListResponse membercentMyorderListResponse;

	public VisaListProductinfos visaListProducts;

	public List<HotVisaCountry> countries;

	private List<Contact> contacts;

	public List<VisaGysAddressinfos> gysdzjh;

	/**
	 * Never returns null. When no list has been set, each call hands back a new empty list, so
	 * items added to it are not kept; add to the returned list only after setContacts.
	 */
	public List<Contact> getContacts() {
		return contacts == null ? new ArrayList<Contact>() : contacts;
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}

}
