/*
 * Holds one room's occupants in two forms: ctts, the Contact list edited on screen, and rzrjh, the
 * HotelPsgInfo list that goes into the order. Validation, duplicate checks and getShowValue read
 * ctts, while getNameList reads rzrjh. changeContactToPsg or formatRequestPerson rebuild rzrjh
 * from ctts, so one of them must run after the last edit to ctts and before rzrjh is read.
 * getMaxKid reads both lists by the same index. tfrq holds comma-separated dates that formatTfrq
 * and formatRentDatas turn into a list and price rows.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RoomCheckinInfo  implements Serializable{
	private String fjh;//房间号
	private ArrayList<HotelPsgInfo> rzrjh;//入住人集合
	/**
	 * Left out of XStream output, as tfrq is, so only fjh, rzrjh and sftf are written and the
	 * picked contacts travel in rzrjh.
	 */
	@XStreamOmitField
	private ArrayList<Contact> ctts;
	
	@XStreamOmitField
	private String tfrq;
	private String sftf;
	public String getFjh() {
		return fjh;
	}
	public void setFjh(String fjh) {
		this.fjh = fjh;
	}
	public ArrayList<HotelPsgInfo> getRzrjh() {
		return rzrjh;
	}
	public void setRzrjh(ArrayList<HotelPsgInfo> rzrjh) {
		this.rzrjh = rzrjh;
	}
	public String getTfrq() {
		return tfrq;
	}
	
	public void setTfrq(String tfrq) {
		this.tfrq = tfrq;
	}
	/**
	 * @功能:获取最大预估总价的入住人索引
	 * @return
	 */
	private int getMaxIndex(){
		// Starts at index 0 with a bar of 0, and the strict > keeps the first of equal maxima:
		// ygzj values 200, 500, 500 give index 1, and all values at 0 or below give 0. Each
		// non-null entry's ygzj must be an integer string, or parseInt throws
		// NumberFormatException.
		int index = 0;
		int erk = 0;
		for(int i=0;i<rzrjh.size();i++){
			HotelPsgInfo hrg = rzrjh.get(i);
			if(hrg!=null){
				if(Integer.parseInt(hrg.getYgzj())>erk){
					erk = Integer.parseInt(hrg.getYgzj());
					index = i; 
				}
			}
		}
		return index;
	}
	/**
	 * @功能:获取最大预估总价的入住人kid拼接字符
	 * @return
	 */
	public String getMaxKid(){
		StringBuilder kids = new StringBuilder();
		if(ctts!=null&&!ctts.isEmpty()){
			// The index comes from rzrjh but is used on ctts, so both lists must hold the same
			// occupants in the same order; rzrjh must also be non-null here.
			int index = getMaxIndex();
			Contact contact = ctts.get(index);
			kids.append(contact.getEmpId());
		}
		return kids.toString();
	}
	
	public String getShowValue(){
		StringBuilder names = new StringBuilder();
		if(ctts!=null&&!ctts.isEmpty()){
			for (Contact contact : ctts) {
				if(contact!=null&&StringUtils.isNotBlank(contact.getName())){
					// Each non-blank name gets a leading comma, and the first one is cut off
					// below: names A and B build ",A,B" and return "A,B".
					names.append(","+contact.getName());
				}
			}
		}
		return names.length()>0?names.substring(1):"";
	}
	
	public void setCtts(ArrayList<Contact> ctts) {
		this.ctts = ctts;
	}
	
	public ArrayList<Contact> getCtts() {
		return ctts;
	}
	/**
	 * @功能:清空选择人
	 */
	public void cleanChoosePerson(){
		if(rzrjh!=null&&!rzrjh.isEmpty()){
			rzrjh.clear();
		}
		if(ctts!=null&&!ctts.isEmpty()){
			ctts.clear();
		}
	}
	/**
	 * 判断入住人信息是否完整
	 */
	public boolean isNotNull(){
		// Stops at the first contact whose name gets a non-empty result from
		// CheckColumn.checkOrderEditName and shows that result in a toast; a null or empty list
		// fails with its own toast. Contacts must be non-null.
		if(ctts!=null&&!ctts.isEmpty()){
			for(Contact contact:ctts){
				String checkName = "";
				if(TextUtils.isEmpty(contact.getName())){
					checkName = "";
				}else{
					checkName = contact.getName();
				}
				String value = CheckColumn.checkOrderEditName(checkName);
				if(!TextUtils.isEmpty(value)){
					ToastUtils.Toast_default("入住人"+checkName+value+",请完善你的入住人信息!");
					return false;
				}
			}
		}else{
			ToastUtils.Toast_default("入住人不能为空,请完善你的入住人信息!");
			return false;
		}
		return true;
	}
	
	public boolean isNotNullInternational(int index){
		if(ctts!=null&&!ctts.isEmpty()){
			for(Contact contact:ctts){
				String checkName = "";
				// The emptiness test and the validation are both on the English name. A contact
				// with a name and a blank eName is checked as a blank eName.
				if(TextUtils.isEmpty(contact.geteName())){
					checkName = "";
				}else{
					checkName = contact.geteName();
				}
				String value = CheckColumn.checkOrderEditName(checkName);
				if(!TextUtils.isEmpty(value)){
					ToastUtils.Toast_default("入住人"+checkName+value+",请完善你的入住人信息!");
					return false;
				}
			}
		}else{
			// index is the zero-based room position, shown one-based: index 0 names room 1 in the
			// message.
			int rIndex = index+1;
			ToastUtils.Toast_default("房间"+rIndex+"入住人不能为空,请完善你的入住人信息!");
			return false;
		}
		return true;
	}
	
	
	/**
	 * 转成订单入住人
	 */
	public void changeContactToPsg(){
		// Always replaces rzrjh, so a null ctts leaves an empty list rather than the old
		// occupants.
		rzrjh = new ArrayList<HotelPsgInfo>();
		if(ctts!=null){
			for(Contact contact:ctts){
				rzrjh.add(contact.changeToHotelOrder());
			}
		}
	}
	/**
	 * 格式化入住人名称列表
	 */
	public String getNameList(){
		StringBuilder sb = new StringBuilder();
		if(rzrjh!=null){
			for(int i=0;i<rzrjh.size();i++){
				HotelPsgInfo person = rzrjh.get(i);
				if(i!=0){
					sb.append(",");
				}
				sb.append(person.getRzr());
			}
		}
		return sb.toString();
	}
	
	/**
	 * @功能: 移除与另一房间同名的入住人
	 * @param roomCheckinInfo
	 */
	public void removeRepeat(RoomCheckinInfo roomCheckinInfo){
		if(ctts==null||ctts.isEmpty()){
			return;
		}
		if(roomCheckinInfo==null){
			return;
		}
		ArrayList<Contact> contactlist2 = roomCheckinInfo.getCtts();
		if(contactlist2==null||contactlist2.isEmpty()){
			return;
		}
		// Walks this room backwards so that removing index i does not shift the entries still to
		// be visited.
		for (int i = ctts.size()-1; i >=0; i--) {
			Contact contact = ctts.get(i);
			for(int j=0;j<contactlist2.size();j++){
				Contact contact2 = contactlist2.get(j);
				// Matching is by exact name only. getName must be non-null for every contact in
				// this room. Once index i is removed, the inner loop stops for that i.
				if(contact.getName().equals(contact2.getName())){
					ctts.remove(i);
					break;
				}
			}
		}
	}
	
 
	/**
	 * @功能:格式化入住人请求数据
	 * @param infos 保险
	 */
	public void formatRequestPerson (ArrayList<CommonInsuranceTypeInfo> infos){
		// Besides converting, sets sfxybx to "1" or "0" from
		// HotelLogic.booleanIsNeedInsuranceThisContact. Null contacts are skipped, so rzrjh can
		// end up shorter than ctts.
		rzrjh = new ArrayList<HotelPsgInfo>();
		if(ctts!=null&&!ctts.isEmpty()){
			for (Contact contact : ctts) {
				if(contact!=null){
					HotelPsgInfo hotelPsgInfo = contact.changeToHotelOrder();
					boolean isNeed = HotelLogic.booleanIsNeedInsuranceThisContact(contact, infos);
					if(isNeed){
						hotelPsgInfo.setSfxybx("1");
					}else{
						hotelPsgInfo.setSfxybx("0");
					}
					rzrjh.add(hotelPsgInfo);
				}
			}
		}
	}
	/**
	 * True when this room already holds a contact named like person and the travel type counts it:
	 * in B2C the name match is enough; in B2G it also needs person's choosetype "3" or equal
	 * empIds, with blank ids compared as "". Any other travel type gives false. person.getName()
	 * must be non-null.
	 */
	public boolean isRepeat(Contact person){
		if(person!=null&&ctts!=null&&!ctts.isEmpty()){
			for (Contact psg : ctts) {
				if(psg!=null){
					if(person.getName().equals(psg.getName())){
						if("B2C".equals(VeApplication.getAppTravelType())){
							return true;
						}
						if("B2G".equals(VeApplication.getAppTravelType())){
							if("3".equals(person.getChoosetype())){
								return true;
							}
							String middledel = StringUtils.isNotBlank(psg.getEmpId())?psg.getEmpId():"";
							String contactmiddledel = StringUtils.isNotBlank(person.getEmpId())?person.getEmpId():"";
							if(middledel.equals(contactmiddledel)){
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	public boolean isRoomCheckinNotNull(){
		if(ctts!=null&&!ctts.isEmpty()){
			return true;
		}
		return false;
	}
	
	public ArrayList<String> formatTfrq(){
		ArrayList<String> rqlist = new ArrayList<String>();
		if(StringUtils.isNotBlank(tfrq)){
			// Blank pieces are dropped, so "a,,b" yields a and b.
			String[] rqarr = tfrq.split(",");
			if(rqarr!=null){
				for (String rq : rqarr) {
					if(StringUtils.isNotBlank(rq)){
						rqlist.add(rq);
					}
				}
			}
		}
		
		return rqlist;
	}
	
	/**
	 * Returns an empty list when prices is null or tfrq holds no dates. Otherwise it returns one
	 * PriceInfo named tfsm with one item per non-null RatePrice, in order, marked (退房) when that
	 * day's rq occurs anywhere in tfrq as a substring.
	 */
	public ArrayList<PriceInfo> formatRentDatas(String tfsm,ArrayList<RatePrice> prices){
		ArrayList<PriceInfo> datas = new ArrayList<PriceInfo>();
		if(prices!=null){
			ArrayList<String> rqlist = formatTfrq();
			if(!rqlist.isEmpty()){
				PriceInfo info = new PriceInfo();
				info.setName(tfsm);
				ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
				for (RatePrice ratePrice : prices) {
					if(ratePrice!=null){
						PriceItem priceItem = new PriceItem();
						StringBuilder sb = new StringBuilder();
						sb.append(ratePrice.getRq());
						if(StringUtils.isNotBlank(tfrq)&&tfrq.indexOf(ratePrice.getRq())!=-1){
							sb.append("(退房)");
						}
						priceItem.setName(sb.toString());
						priceItems.add(priceItem);
					}
				}
				info.setFjjh(priceItems);
				datas.add(info);
			}
		}
		return datas;
	}
	
	/**
	 * Returns wbsxmc of the first contact whose sfwb is "1", or "" if there is none; contacts must
	 * be non-null.
	 */
	public String isWbsm(){
		if(ctts!=null&&!ctts.isEmpty()){
			for (Contact an : ctts) {
				if("1".equals(an.getSfwb())){
					return an.getWbsxmc();
				}
			}
		}
		return "";
	}
	
	public String getRoomClkID(){
		StringBuilder clkIds = new StringBuilder();
		if(ctts!=null&&!ctts.isEmpty()){
			for (Contact an : ctts) {
				// Joined with commas and the leading comma cut off; a null empId is appended as
				// the text null.
				clkIds.append(",");
				clkIds.append(an.getEmpId());
			}
		}
		return clkIds.length()>0?clkIds.substring(1):clkIds.toString();
	}
	

}
