/*
 * Sets display text, passenger type, sex and birthday for travel contacts, and checks whether a
 * contact's data is complete. Methods take a contact's ZJDX list and ask OrderLogic to pick the
 * entry to use. An entry's number that passes the CheckColumn.checkSFZ test supplies the birthday,
 * from characters 7–14, and the sex, from character 17. Otherwise the contact's own birthday
 * string is used. The two private checkBirthDay overloads turn a birthday into a passenger type
 * code. The remaining methods rank certificate infos, read the cached member's booking flags and
 * send an add-or-modify request for a frequent passenger.
 */
package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.ContactMx;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class SelectContactLogic {
/**
 * Writes both views only when the views, the contact and a chosen ZJDX are all non-null. With a
 * non-empty certificate list, OrderLogic picks the ZJDX against that list; otherwise it picks from
 * the contact's whole list. The label gets the card name plus a colon, and the number goes through
 * CommonlyLogic.formatIDjiamiShow.
 */
public static void setIDviewShowone(TextView contact_cert_name,TextView contact_id,Contact contactMx,ArrayList<GetUsefulCertificateInfo> usefulCertificateInfoList) {
		if(contact_cert_name==null||contact_id==null||contactMx==null) {
			return;
		}
		ZJDX zjdx;
		if(usefulCertificateInfoList!=null&&!usefulCertificateInfoList.isEmpty()){
			zjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(contactMx.getZjjh(),usefulCertificateInfoList);
		}else{
			zjdx = OrderLogic.getShowZjdx(contactMx.getZjjh());
		}
		if(zjdx!=null){
			SetViewUtils.setView(contact_id, CommonlyLogic.formatIDjiamiShow(zjdx.getZjlx(), zjdx.getZjhm()));
			SetViewUtils.setView(contact_cert_name,OrderLogic.getCardNameByCode(zjdx.getZjlx())+":");
		}
	}
/**
 * Like setIDviewShowone, but it always uses OrderLogic.getShowZjdx, also returns when the ZJDX
 * list is null, and writes the card name without a colon.
 */
public static void setIDviewShow(TextView contact_cert_name,TextView contact_id,ClksjdxBen contactMx) {
	if(contact_cert_name==null||contact_id==null||contactMx==null||contactMx.getZjjh()==null) {
		return;
	}
	ZJDX zj = OrderLogic.getShowZjdx(contactMx.getZjjh());
	if(zj!=null){
		SetViewUtils.setView(contact_cert_name,OrderLogic.getCardNameByCode(zj.getZjlx()));
		SetViewUtils.setView(contact_id, CommonlyLogic.formatIDjiamiShow(zj.getZjlx(), zj.getZjhm()));
	}
}
	/**
	 * cos must be non-null; each ContactMx has its passenger type overwritten.
	 */
	public static void setPassengerType(ArrayList<ContactMx> cos){
		for(int i=0;i<cos.size();i++){
			ContactMx contactMx = cos.get(i);
			//设置乘客类型
			String idn = contactMx.getIdn();
			boolean checksfz = InputCheck.checkSFZ(idn);
			if(checksfz){
				// When idn passes InputCheck.checkSFZ, characters 7–14 are rebuilt as yyyy-MM-dd;
				// for example, characters 20150301 give "2015-03-01".
				String strYear = idn.substring(6,10);
				String strMonth = idn.substring(10,12);
				String strDay = idn.substring(12,14);
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer.append(strYear+"-"+strMonth+"-"+strDay);
				checkBirthDay(stringBuffer.toString(), contactMx);
			}else{
				// A non-matching idn leaves getLlx() as the birthday string to test.
				checkBirthDay(contactMx.getLlx(), contactMx);
			}
		}
	}
	/**
	 * Uses the day count from VeDate.getDays for today and the birthday. Under 730 days gives "3",
	 * 730 to 4379 gives "2", and 4380 or more gives "1"; for example, 1000 days gives "2". A date
	 * failing InputCheck.isValidDate gives "0", and the ContactMx birthday is never written.
	 */
	private static void checkBirthDay(String birthday,ContactMx contactMx ) {
		boolean validDate = InputCheck.isValidDate(birthday);
		if(validDate){
		String stringDateShort = VeDate.getStringDateShort();
		long days = VeDate.getDays(stringDateShort, birthday);
		if(days<730){
			//婴儿
			contactMx.setPassengertype("3");
		}else if(730<=days&&days<4380){
			//儿童
			contactMx.setPassengertype("2");
		}else if(days>=4380){
			contactMx.setPassengertype("1");
		}
		}else{
			contactMx.setPassengertype("0");
		}
	}
	/**
	 * 判断国际出行人的英文名、手机号与护照信息是否完整
	 * @return
	 */
	public static boolean booleanInternationalContactInfoiscomplete(Contact contactinfo)
	{
		boolean iscomplete = false;
		String name = contactinfo.geteName();
		String birthday = contactinfo.getBirthday();
		String contry = contactinfo.getNat();
		String phone = contactinfo.getPhone();
		// The filter list handed to OrderLogic holds a single entry built from index 1 of cardCode
		// and cardName.
		ArrayList<GetUsefulCertificateInfo> list = new ArrayList<>();
		GetUsefulCertificateInfo gu = new GetUsefulCertificateInfo();
		gu.setZjlx(OrderLogic.cardCode[1]);
		gu.setZjmc(OrderLogic.cardName[1]);
		list.add(gu);
		ZJDX getcurrentCertNumberInfo = null;
		if(list!=null&&!list.isEmpty()){
			getcurrentCertNumberInfo = OrderLogic.getShowZjdxByUsefulCertificateInfos(contactinfo.getZjjh(),list);
		}else{
			getcurrentCertNumberInfo = OrderLogic.getShowZjdx(contactinfo.getZjjh());
		}
		// Returns false at once when the English name or the phone is empty or no ZJDX was found.
		if(TextUtils.isEmpty(name)||TextUtils.isEmpty(phone)||getcurrentCertNumberInfo==null)
		{
			return iscomplete;
		}
		else{
			String certType2 = getcurrentCertNumberInfo.getZjlx();//当前选中的证件类型
			OrderLogic.getCardCodeByName(certType2);
			// The result is first set from whether the number is empty; the branches below can
			// only turn it back to false.
			String certNumber = getcurrentCertNumberInfo.getZjhm();;//当前输入的证件号码
			if(TextUtils.isEmpty(certNumber))
			{
				iscomplete = false;
			}
			else{
				iscomplete = true;
			}
			if (CacheData.zjcode[0].equals(certType2)) {//当证件类型 代码为 身份证时 
				if(TextUtils.isEmpty(certNumber))//若证件号码为空，则证件信息不完整
				{
					iscomplete = false;
				}
				else{
					// checkSFZ returns a non-blank message for a number it rejects, and any such
					// message makes the info incomplete.
					String string = CheckColumn.checkSFZ(certNumber);
					if(StringUtils.isNotBlank(string))
					{
						iscomplete = false;
					}
				}
			} else if (CacheData.zjcode[1].equals(certType2)) {
				// A number that is just "." counts as empty.
				if(TextUtils.isEmpty(certNumber)||".".equals(certNumber))//若证件号码为空，则证件信息不完整
				{
					iscomplete = false;
				}
			} else {
				if(TextUtils.isEmpty(certNumber)||".".equals(certNumber))//若证件号码为空，则证件信息不完整
				{
					iscomplete = false;
				}	
			}
		}
		return iscomplete;
	}
	/**
	 * Only a ZJDX matched against the first card code is used. Its number must give an empty
	 * checkSFZ result. The 17th character then sets sex: an even digit gives "F" and an odd one
	 * "M", so '3' gives "M". Otherwise the contact's sex is left as it was.
	 */
	public static void formatContactSex(Contact currenContact) {
		ArrayList<ZJDX> zjjh = currenContact.getZjjh();
		ArrayList<GetUsefulCertificateInfo> usefulCertificateInfoList = new ArrayList<>();
		GetUsefulCertificateInfo currentInfo = new GetUsefulCertificateInfo();
		currentInfo.setZjlx(OrderLogic.cardCode[0]);
		currentInfo.setZjmc(OrderLogic.cardName[0]);
		usefulCertificateInfoList.add(currentInfo);
		ZJDX showZjdx1 = OrderLogic.getShowZjdxByUsefulCertificateInfos(zjjh,usefulCertificateInfoList);
		if(showZjdx1!=null){
			String idn = showZjdx1.getZjhm();
			String checksfz = CheckColumn.checkSFZ(idn);

			if(TextUtils.isEmpty(checksfz)){
				String sexNumber = idn.substring(16, 17);
				if(Integer.parseInt(sexNumber)%2==0){
					currenContact.setSex("F");
				}else{
					currenContact.setSex("M");
				}
			}
		}

	}
	/**
	 * Maps NI, PP or P, and ID to display labels; any other value, including null, is returned
	 * unchanged.
	 */
	public static String getCerttypeZw(String type){
		if ("NI".equals(type)) {
			type = "身份证";
		} else if ("PP".equals(type)||"P".equals(type)) {
			type = "护照";
		} else if ("ID".equals(type)) {
			type = "其他";
		}
		return type;
	}
	/**
	 * True only when a cached member exists and both getSfydr and getWlryd equal "1". A missing
	 * member or any other value gives false.
	 */
	public static boolean booleanisYuDingrenandCanYuDingOthers(){
		boolean cando = false;
		LoginResponse member = CacheLoginMemberInfo.getVipMember();
		if(member!=null){
			String isBooker = member.getSfydr();
			String ifBookOut = member.getWlryd();
			if("1".equals(isBooker)&&"1".equals(ifBookOut)){
				cando = true;
			}
		}
		return cando;
	}
	/**
	 * 对该联系人填进去的证件与生日做处理
	 */
	public static void formatContacType(Contact contact) {
		// Combines the sex step of formatContactSex with the birthday step. A valid number
		// supplies both, and checkBirthDay then stores its yyyy-MM-dd birthday on the contact.
		// Without a usable number, the contact's existing birthday is tested instead.
		ArrayList<ZJDX> zjjh = contact.getZjjh();
		ArrayList<GetUsefulCertificateInfo> usefulCertificateInfoList = new ArrayList<>();
		GetUsefulCertificateInfo currentInfo = new GetUsefulCertificateInfo();
		currentInfo.setZjlx(OrderLogic.cardCode[0]);
		currentInfo.setZjmc(OrderLogic.cardName[0]);
		usefulCertificateInfoList.add(currentInfo);
		ZJDX showZjdx1 = OrderLogic.getShowZjdxByUsefulCertificateInfos(zjjh,usefulCertificateInfoList);
		if(showZjdx1!=null){
			String idn = showZjdx1.getZjhm();
			String checksfz = CheckColumn.checkSFZ(idn);

			if(TextUtils.isEmpty(checksfz)){
				String strYear = idn.substring(6,10);
				String strMonth = idn.substring(10,12);
				String strDay = idn.substring(12,14);
				String sexNumber = idn.substring(16, 17);
				if(Integer.parseInt(sexNumber)%2==0){
					contact.setSex("F");
				}else{
					contact.setSex("M");
				}
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer.append(strYear+"-"+strMonth+"-"+strDay);
				checkBirthDay(stringBuffer.toString(), contact);
			}else{
				checkBirthDay(contact.getBirthday(), contact);
			}
		}else {
			checkBirthDay(contact.getBirthday(), contact);
		}
	}
	public static void formatContactComplete(Contact contact, int sceneType, boolean isNational, ArrayList<ZJDX> canChooseZj, boolean isCheckPhone) {
	}
	/**
	 * Shares the ContactMx thresholds. It also stores the birthday on the contact when the date is
	 * valid. An invalid date gives "1" here, not "0".
	 */
	private static void checkBirthDay(String birthday, Contact contactMx) {
		boolean validDate = InputCheck.isValidDate(birthday);
		if(validDate){
			String stringDateShort = VeDate.getStringDateShort();
			long days = VeDate.getDays(stringDateShort, birthday);
			contactMx.setBirthday(birthday);
			if(days<730){
				//婴儿
				contactMx.setPassengertype("3");
			}else if(730<=days&&days<4380){
				//儿童
				contactMx.setPassengertype("2");
			}else if(days>=4380){
				contactMx.setPassengertype("1");
			}
		}else{
			contactMx.setPassengertype("1");
		}
	}
	/*
	* 判断用户进来时前面证件信息是否证常，默认展现给默认证件，以身份证>护照>其他
	* */
	public static void setDefaultshowCertTypeChoose(List<CertNumberInfo> list) {
		// Tags each entry with the index of its type in CacheData.zjcode, then sorts by that index
		// through SortUtils. It then flags the first entry whose number is neither empty nor ".";
		// an entry of the first zjcode type must also pass checkSFZ. A null or empty list is left
		// untouched.
		if(list!=null&&!list.isEmpty()){
			for (int i=0;i<list.size();i++) {
				CertNumberInfo certNumberInfo = list.get(i);
				if(certNumberInfo!=null){
					String certType = certNumberInfo.getCertType();
					String certNumber = certNumberInfo.getCertNumber();
					// There is no break, so if a code appears twice in zjcode the last index wins;
					// a type not in zjcode keeps its previous index.
					for (int j=0;j< CacheData.zjcode.length;j++) {
						String zjcode = CacheData.zjcode[j];
						if(zjcode.equals(certType)){
							certNumberInfo.setIndex(j);
						}
					}
				}
			}
			SortUtils.sortZjShowIndex(list,1);
			for (int i=0;i<list.size();i++) {
				CertNumberInfo certNumberInfo = list.get(i);
				if(certNumberInfo!=null){
					String certType = certNumberInfo.getCertType();
					String certnumber = certNumberInfo.getCertNumber();
					if(TextUtils.isEmpty(certnumber)||".".equals(certnumber)){
						continue;
					}
					if(CacheData.zjcode[0].equals(certType)){//证件为身份证时，要符合规则
						String textString = CheckColumn.checkSFZ(certnumber);
						if(TextUtils.isEmpty(textString)){
							certNumberInfo.setIschoosed(true);
							// Stopping here means this pass flags at most one entry.
							break;
						}
					}else{
						certNumberInfo.setIschoosed(true);
						break;
					}
				}
			}
			//如果到了最后还是没有符合规则的
			boolean hasfind = booleanhaschooseedZjNumber(list);
			// The fallback runs only when no entry carries the flag, including flags set before
			// this call. For example, when every number is empty, the first entry after sorting is
			// chosen.
			if(!hasfind){
				list.get(0).setIschoosed(true);
			}
		}
	}

	/**
	 * Null or empty lists and null entries never count as chosen.
	 */
	private static boolean booleanhaschooseedZjNumber(List<CertNumberInfo> list) {
		if(list!=null&&!list.isEmpty()){
			for(int i=0;i<list.size();i++){
				CertNumberInfo certNumberInfo = list.get(i);
				if(certNumberInfo!=null){
					if(certNumberInfo.isIschoosed()){
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * 判断出行人类型 婴儿 儿童
	 * @param cos
	 */
	public static void setPassengerTypeone(ArrayList<Contact> cos){
		// cos must be non-null; through formatContacType each contact may also get its sex and
		// birthday set.
		for(int i=0;i<cos.size();i++){
			Contact contact = cos.get(i);
			//设置乘客类型
			formatContacType(contact);
		}
	}
	public static void addOrUpdataRegularPassager(final Activity context, FrequentPassengerAddOrModifyRequest frequentPassengerAddOrModifyRequest) {
		ProgressDialog vProgressDialog = new ProgressDialog(context, true, true);
		// The request body is the XML form of the request. On a successful BaseResponse the
		// activity returns result code 100 and closes; otherwise getRtp is shown as a toast.
		vProgressDialog.startNetWork(
						new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerAddOrModify(frequentPassengerAddOrModifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
						{
							@Override
							public String onSuccess(String result) {
								BaseResponse res = PraseUtils.parseJson(result, BaseResponse.class);
								if(res.isSuccess()){
									// setResult comes before finish so that the caller receives
									// code 100.
									context.setResult(100);
									context.finish();
								}else{
									ToastUtils.Toast_default(res.getRtp());
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String interfaceNumber, ProgressDialog pro) {

							}
						});
	}
}
