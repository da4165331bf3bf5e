/*
 * Holds per-guest results from a stay-standard check and applies them to the guests chosen in the
 * hotel cache. getWb keeps only the entries whose sfwb is "1". fromatChoosePsg walks the cached
 * chosen hotel down through its rooms, chosen rate plans, check-in entries and contacts. For each
 * contact it resets the wb fields and then copies in the values of any entry whose clkid lists
 * that contact's employee ID. It changes the shared cache objects in place and also writes the
 * matched contact's name back into the passed entries.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

public class AgainStandardHotelResponse extends BaseResponse {
	private ArrayList<AgainStandardHotel> rzrjh;

	public ArrayList<AgainStandardHotel> getRzrjh() {
		return rzrjh;
	}

	public void setRzrjh(ArrayList<AgainStandardHotel> rzrjh) {
		this.rzrjh = rzrjh;
	}
	
	/**
	 * Returns a new list even when rzrjh is null or empty, so callers can iterate without a null
	 * check; null items are skipped.
	 */
	public ArrayList<AgainStandardHotel> getWb() {
		ArrayList<AgainStandardHotel> wbs = new ArrayList<AgainStandardHotel>();
		if(rzrjh != null && !rzrjh.isEmpty()) {
			for(AgainStandardHotel item : rzrjh) {
				if(item != null && "1".equals(item.getSfwb())) {
					wbs.add(item);
				}
			}
		}
		return wbs;
	}
	/**
	 * 刷新选中的旅客
	 * @param wbjh
	 */
	public void fromatChoosePsg(ArrayList<AgainStandardHotel> wbjh) {
		HotelCache cacheData = HotelCache.getInstance();
		
		//把问询政策的结果更新到选中的旅客信息
		Hotel chooseHotelCache = cacheData.getChooseHotelCache();
		if(chooseHotelCache != null) {
			ArrayList<HotelRoom> chooseData = chooseHotelCache.getChooseRms();
			
			if(chooseData != null && !chooseData.isEmpty()) {
				for(int i = 0; i < chooseData.size(); i++) {
					HotelRoom hotelRoom = chooseData.get(i);
					
					ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
					if(choosedRp != null && !choosedRp.isEmpty()) {
						for(int j = 0; j < choosedRp.size(); j++) {
							RoomRatePlan roomRatePlan = choosedRp.get(j);
							
							ArrayList<RoomCheckinInfo> checkinInfos = roomRatePlan.getChoosePassage();
							if(checkinInfos != null) {
								for(RoomCheckinInfo item : checkinInfos) {
									if(item != null) {
										ArrayList<Contact> ctts = item.getCtts();
										if(ctts != null) {
											for(Contact con : ctts) {
												if(con != null) {
													
													//用入住人员工ID判断是否是这个入住人的 问询政策的信息
													if(wbjh != null && !wbjh.isEmpty()) {
														// Each contact is first cleared to sfwb "0" with
														// empty values, so a contact that matches no entry
														// ends up reset rather than keeping an earlier
														// result.
														con.setWbje("");
														con.setWbsx("");
														con.setWbsxmc("");
														con.setSfwb("0");
														for(AgainStandardHotel again : wbjh) {
															// clkid may list several IDs joined by ",", as a room's
															// rzrid is sent; the employee ID must equal one of
															// them. If several entries match, the last one wins.
															if(StringUtils.isNotBlank(again.getClkid()) && Arrays.asList(again.getClkid().split(",")).contains(con.getEmpId())) {
																con.setWbsx(again.getWbbh());
																con.setWbsxmc(again.getClbz());
																con.setWbje(again.getWbje());
																con.setSfwb(again.getSfwb());
																
																// The match also flows back into the entry: it takes
																// the contact's name, so an entry that matches
																// several contacts keeps the name of the last one
																// visited.
																again.setRzrxm(con.getName());
															}
														}
													} else {
														// A null or empty wbjh clears every contact the same
														// way as an unmatched one.
														con.setWbje("");
														con.setWbsx("");
														con.setWbsxmc("");
														con.setSfwb("0");
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
