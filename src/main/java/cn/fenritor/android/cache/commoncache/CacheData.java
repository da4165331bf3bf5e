/*
 * Holds app-wide static state shared across screens: certificate type name and code arrays,
 * contacts, date formats, trip dates and assorted flags. It also has helpers that read persisted
 * or login data. The product code list is not kept in a field; it is stored in SharedPreferences
 * under a key built from the current app travel type, so each travel type keeps its own value.
 * isOpenCurrentProduct builds on getCpbh, while getVipContact and getVipMemberEmail build on the
 * login state held in CacheLoginMemberInfo.
 */
package cn.fenritor.android.cache.commoncache;

import cn.fenritor.android.commonly.entity.OnlineQQinfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CacheData
{
	public static boolean isFirstStart = true;// 是否初次启动根据此判断是否弹出引导页面

	public static boolean isFirstEnterCar = true;// 是否初次租车下单页面，结束后根据此判断是否弹出引导页面

	public static RentCarTravelInfo travelInfo;// 汽车全局对象，存储汽车下单信息

	public static boolean jylshIsCanUse = true;

	/**
	 * zjname and zjcode both hold nine entries, so an index valid in one is valid in the other.
	 */
	public static String[] zjname = new String[]
	{ "身份证", "护照", "港澳通行证", "军人证", "回乡证", "台胞证", "国际海员证", "外国人居留证", "其它" };

	public static String[] zjcode = new String[]
	{ "1003401", "1003402", "1003407", "1003404", "1003405", "1003406","1003417", "1003409", "1003410"};

	public static String[] idcardtype =
	{ "1003401", "1003402" };
	public static String[] idcardtypename =
	{ "身份证", "护照", "其他" };

	public static ArrayList<Contact> Contacts = new ArrayList<Contact>();// 通讯录联系人
	
	/**
	 * setCpbh does not write this field and getCpbh does not read it; both use SharedPreferences
	 * instead.
	 */
	public static String cpbh;//产品编号
	public static String formattime = "yyyy-MM-dd";
	public static String formattimeone = "yyyy-MM-dd HH:mm";
	
	public static List<OnlineQQinfo> qqList;//QQ信息集合
	public static boolean isShowQQ = false;//判断是否App首页的消息图标是否显示
	public static String editReason;//修改原因
	public static ArrayList<MemberCentTicketListinfo> couponsDatas;
	
	
	/**
	 * Brief:设置产品编号参数
	 * 
	 * @param cpbh
	 */
	public static void setCpbh(String cpbh){
		// The key joins the travel type and a suffix; for travel type "B2G" it is "B2G_CPBH".
		// getCpbh must build the same key to read the value back.
		StringBuffer key = new StringBuffer();
		key.append(VeApplication.getAppTravelType());
		key.append("_CPBH");
		SharedPreferencesUtils.put(key.toString(), cpbh);
	}
	/**
	 * Brief: 获取产品编号参数
	 * @return
	 */
	public static String getCpbh(){
		StringBuffer key = new StringBuffer();
		key.append(VeApplication.getAppTravelType());
		key.append("_CPBH");
		return SharedPreferencesUtils.get(key.toString());
	}
	/**
	 * Brief: 判断企业模式中，当前的服务是否已经开通
	 * @param cplx 产品类型
	 * @return
	 */
	public static boolean isOpenCurrentProduct(String cplx){
		// In B2G mode, codes "0100" and "0200" count as open without reading the stored list.
		if("B2G".equals(VeApplication.getAppTravelType()) && ("0100".equals(cplx) || "0200".equals(cplx))){
			return true;
		}else{
			// A blank or null stored list counts as everything open and returns true. Otherwise a
			// substring test decides: with stored "0100,0300", cplx "0300" gives true and "0400"
			// gives false.
			if(StringUtils.isNotBlank(getCpbh())){
			if(getCpbh().contains(cplx)){
				return true;
			}else {
				return false;
			}
			}else{
				return true;
			}
		}
	}
	
	public static String startdate;
	public static String arrivedate;
	
	public static String getStartdate() {
		return startdate;
	}

	public static void setStartdate(String startdate) {
		CacheData.startdate = startdate;
	}

	public static String getArrivedate() {
		return arrivedate;
	}

	public static void setArrivedate(String arrivedate) {
		CacheData.arrivedate = arrivedate;
	}
	/**
	 * Returns null when nobody is logged in or no member response is cached. Otherwise it builds a
	 * Contact from the member data, with a null name turned into "".
	 */
	public static Contact getVipContact(int type){
		Contact contact = null;
		if(CacheLoginMemberInfo.isLogin()){
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			if(vipMember != null){
				contact = new Contact();
				contact.setName(vipMember.getXm() == null? "":vipMember.getXm());
				contact.seteName(vipMember.getYwxm());
				contact.setPhone(vipMember.getSjh());
				contact.setZjjh(vipMember.getZjjh());
				contact.setBirthday(vipMember.getCsrq());
				contact.setSex(vipMember.getXb());
				contact.setEmpId(vipMember.getClkid());
				contact.setEml(vipMember.getEmail());
				
				// Runs before the choosetype and passengertype adjustments below, so those values
				// override what formatting set.
				SelectContactLogic.formatContacType(contact);
				contact.setChoosetype("1");
				// B2G mode adds company fields and overrides choosetype from "1" to "2".
				if("B2G".equals(VeApplication.getAppTravelType())){
					contact.setEmpNo(vipMember.getClkid());
					contact.setCmc(vipMember.getCbzxmc());
					contact.setCct(vipMember.getCbzxid());
					contact.setErk(vipMember.getYgzj());
					contact.setDpm(vipMember.getBmmc());
					contact.setLx("2");
					if(CommonlyLogic.booleanisYuDingren()){
						contact.setIslogin(true);
					}else{
						contact.setIslogin(false);
					}
					contact.setChoosetype("2");
					contact.setIfd(vipMember.getIfdpr());
				}
				// A passenger type of "0" left by formatting is replaced with "1".
				if("0".equals(contact.getPassengertype())){
					contact.setPassengertype("1");
				}
			}
			}
		return contact;
	}
	/**
	 * Brief:获取登录人邮箱
	 * @return	 邮箱的字符串
	 */
	public static String getVipMemberEmail(){
		// Returns null unless the status is MEMBER_LOGIN and a member response exists.
		if(CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			if(vipMember != null)
				return vipMember.getEmail(); 
		}
		return null;
	}
	
	public static int isArrears=0;//是否欠款了
	   public static int getIsArrears() {
			return isArrears;
		}
	   public static void setIsArrears(int isArrears) {
			CacheData.isArrears = isArrears;
		}
}
