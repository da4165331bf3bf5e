/*
 * Shared flight-booking logic for domestic and international searches, passing its state through
 * static caches rather than instance fields. zuZhuangFlightSearchRequest builds the outbound and,
 * for round trips, the return search request and stores them in CacheFlightCommonData.
 * getLowtestFlighthbData depends on that: it calls the builder first, then sends the cached
 * outbound request and reports the cheapest flight with seats through a callback. getScreenData
 * turns filter selections into per-group strings and rotates the last and current filter results
 * kept in the cache. getZZcsScreenGroupData groups international results by transfer city, and
 * jpyzBmd checks passengers against a whitelist over the network and shows dialogs with the
 * outcome.
 */
package cn.fenritor.android.flight.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.entity.FlightInternationalScreenCsGroup;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.inter.FlightTicketGetLowHbDataInterface;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightValidWhiteReuqest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightValidWhiteResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 机票预订的共用逻辑-包括国内和国际
 */

public class FlightYudingCommonLogic
{
	/**
	 * Single shared instance, created on the first getInstance call. The class has no per-instance
	 * state, so every caller works on the same static caches.
	 */
	private static FlightYudingCommonLogic flightyudinglogic = null;
    public static FlightYudingCommonLogic getInstance() {
    	if (flightyudinglogic == null)
    	{
    		flightyudinglogic = new FlightYudingCommonLogic();
    		
    	} 
        return flightyudinglogic;
    }
	//拼接查询请求bean
	public void zuZhuangFlightSearchRequest(FlightTicketListingQueryInfo info)
	{
		// flight_traveltype 2 makes this method also build a return request. cllx is sent only in
		// B2G mode, and the value 1 also attaches the passengers in cxrjh.
		int flight_traveltype=info.getFlight_traveltype();
		int flight_type=info.getFlight_type();
		int cllx=info.getCllx();
		List<Contact> cxrjh= info.getCxrjh();
		CityContent cfcityContent = info.getCfcityContent();
		CityContent ddcityContent = info.getDdcityContent();
		String cfrq = info.getCfrq();
		//去程请求
        FlightB2GSearchRequest searchticketrequest=new FlightB2GSearchRequest();
        searchticketrequest.setCfcs(cfcityContent.getCityCode());
        searchticketrequest.setDdcs(ddcityContent.getCityCode());
        searchticketrequest.setCfrq(cfrq);
        
		// When a city's Iscitycode is "1", the matching request flag is set to "1". Otherwise that
		// flag is left unset.
		if ("1".equals(cfcityContent.getIscitycode()))
		{
			searchticketrequest.setCfszmbs("1");
		}
		if ("1".equals(ddcityContent.getIscitycode()))
		{
			searchticketrequest.setDdszmbs("1");
		}
		
		// Only B2G mode sends cllx. Passengers are converted and attached only when cllx is 1.
		if ("B2G".equals(VeApplication.getAppTravelType()))
		{
			searchticketrequest.setCllx(cllx + "");
			if (cllx == 1)
			{
				setTravelInfo(searchticketrequest,cxrjh);
			}
		}
		
		// Saves the departure and arrival city names in shared preferences under fixed keys.
		SharedPreferencesUtils.put("DepartCityNAME", cfcityContent.getCityName());
		SharedPreferencesUtils.put("ArrivelCityNAME", ddcityContent.getCityName());
		// The outbound request goes into the static cache, and getLowtestFlighthbData reads it
		// from there right after this method returns.
		CacheFlightCommonData.goSearchRequest=searchticketrequest;
		// For a round trip the return request mirrors the outbound one with cities and flags
		// swapped and the return date fhrq. Other trip types leave backSearchRequest as it was; it
		// is not cleared.
		if(flight_traveltype==2)
		{
			//返程请求
	        String fhrq=info.getFhrq();
			FlightB2GSearchRequest backsearchticketrequest=new FlightB2GSearchRequest();
			backsearchticketrequest.setCfcs(ddcityContent.getCityCode());
			backsearchticketrequest.setDdcs(cfcityContent.getCityCode());
			backsearchticketrequest.setCfrq(fhrq);
			if ("1".equals(ddcityContent.getIscitycode()))
			{
				backsearchticketrequest.setCfszmbs("1");
			}
			if ("1".equals(cfcityContent.getIscitycode()))
			{
				backsearchticketrequest.setDdszmbs("1");
			}
			
			if ("B2G".equals(VeApplication.getAppTravelType()))
			{
				backsearchticketrequest.setCllx(cllx + "");
				if (cllx == 1)
				{
					setTravelInfo(backsearchticketrequest,cxrjh);
				}
			}
			CacheFlightCommonData.backSearchRequest=backsearchticketrequest;
		}
		// Trip type and flight type are stored globally. orderHbListCaches is reset to null, so no
		// earlier flight list cache carries into this search.
		CacheFlightCommonData.setFlighttravle_type(flight_traveltype);
		CacheFlightCommonData.setFlight_type(flight_type);
		CacheFlightCommonData.orderHbListCaches=null;
		// In B2G mode with cllx 1, the search type is recorded. When flight_type is 0 and
		// passengers were given, the global Contacts list is replaced with them.
		if ("B2G".equals(VeApplication.getAppTravelType()) && cllx == 1)
		{
			CacheB2GData.setSearchType(cllx);
			if (flight_type == 0 && cxrjh!=null && !cxrjh.isEmpty())
			{
				CacheData.Contacts.clear();
				CacheData.Contacts.addAll(cxrjh);
			}
		}
	}
   /**
    * Converts each contact into a passenger entry, using "3" as the type when lx is empty and the
    * employee id as cxrid. A null or empty contacts list still sets an empty, non-null list on the
    * request.
    */
   public void setTravelInfo(FlightB2GSearchRequest searchticketrequest,List<Contact> contacts)
   {
	   List<FlightTravelPassengerInfo> cxrjh = new ArrayList<FlightTravelPassengerInfo>();
	   if (contacts != null && !contacts.isEmpty())
	   {
		   for (int i = 0; i < contacts.size(); i++)
		   {
			   Contact contact = contacts.get(i);
			   FlightTravelPassengerInfo passengerinfo = new FlightTravelPassengerInfo();
			   String lx = contact.getLx();
			   if (TextUtils.isEmpty(lx))
			   {
				   lx = "3";
			   }
			   passengerinfo.setCxrlx(lx);
			   passengerinfo.setCxrid(contact.getEmpId());
			   cxrjh.add(passengerinfo);
		   }
	   }
	   searchticketrequest.setCxrjh(cxrjh);
   }
	/**
	 * Builds the requests and then sends only the cached outbound one. If goSearchRequest is null,
	 * no request is made and dataInterface is never called.
	 */
	public void getLowtestFlighthbData(final Context context, boolean ishowdialog, FlightTicketListingQueryInfo info, final FlightTicketGetLowHbDataInterface dataInterface)
	{  
		zuZhuangFlightSearchRequest(info);
		final String appTravelType = VeApplication.getAppTravelType();
		final FlightB2GSearchRequest searchRequest = CacheFlightCommonData.goSearchRequest;
		if (searchRequest!=null)
		{
			new ProgressDialog(context, ishowdialog, true).startNetWork(new RequestForJson(appTravelType).searchTicket(searchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
			{
				@Override
				public String onSuccess(String json)
				{
					// On a successful response the flights are sorted by price first, so the first
					// entry that passes the checks below is the one taken.
					FilghtTicketListingResponseInfo listingresponse = PraseUtils.parseJson(json, FilghtTicketListingResponseInfo.class);
					if (listingresponse.isSuccess())
					{
						List<FilghtTicketListingInfo> listingresponseHbjh = listingresponse.getHbjh();
						if (listingresponseHbjh != null && !listingresponseHbjh.isEmpty())
						{
							 SortUtils.sortFlightDataByPrice(listingresponseHbjh,1);
							FilghtTicketListingInfo thelowestdata=null;
							// Skips entries whose formatted minimum price is "0" or whose seat
							// count is empty or "0". For example, prices 0/500/600 with seats
							// 5/0/3 skip the first two and pick the 600 flight, which is then
							// given the response sid.
							for (int i=0;i<listingresponseHbjh.size();i++)
							{
								FilghtTicketListingInfo filghtTicketListingInfo = listingresponseHbjh.get(i);
								String minPrice = filghtTicketListingInfo.getMinPrice();
								minPrice = FormatUtils.formatPrice(minPrice);
								String seatNumC=null;
								if (filghtTicketListingInfo.getCwdx()!=null)
								{
									seatNumC = FlightCommonLogic.getSeatNumC(filghtTicketListingInfo.getCwdx().getZws());
								}
								if ("0".equals(minPrice)||TextUtils.isEmpty(seatNumC)||"0".equals(seatNumC))
								{
									continue;
								}
								thelowestdata=filghtTicketListingInfo;
								//sessionid
								thelowestdata.setSid(listingresponse.getSid());
								break;
							}
							// The callback receives the chosen flight, or null when every entry
							// was skipped. It also receives null for an empty list, an
							// unsuccessful response or an HTTP failure.
							if (dataInterface!=null)
							{
								dataInterface.refreshData(thelowestdata);
							}
						}else
						{
							if (dataInterface!=null)
							{
								dataInterface.refreshData(null);
							}
						}

					}else
					{
						if (dataInterface!=null)
						{
							dataInterface.refreshData(null);
						}
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog)
				{
					if (dataInterface!=null)
					{
						dataInterface.refreshData(null);
					}	
				}
			});
		}

	}
	/**
	 * Does nothing for a null flight. A flight whose seat count is empty or "0" shows a sold-out
	 * toast. Any other flight opens the cabin list with the listing passed under the key
	 * "ticketListingInfo".
	 */
	public  void jumpToCabinListActivity(FilghtTicketListingInfo filghtTicketListingInfo,Context context)
	{
		if (filghtTicketListingInfo!=null)
		{
			String seatNumC=null;
			if (filghtTicketListingInfo.getCwdx()!=null)
			{
				seatNumC = FlightCommonLogic.getSeatNumC(filghtTicketListingInfo.getCwdx().getZws());
			}
			if (TextUtils.isEmpty(seatNumC)||"0".equals(seatNumC))
			{
				ToastUtils.Toast_default("该航班已售罄，不能预订，请选择其它航班预订!");
			}else
			{
				//去舱位列表
				Intent intent = new Intent(context, FlightTicketCabinListActivity.class);
				intent.putExtra("ticketListingInfo", filghtTicketListingInfo);
				context.startActivity(intent);
			}

		}
	}

	/**
	 * Builds one string per group, in group order, by joining the chosen children with commas.
	 * International searches use code for every group; domestic searches use showValue for group 0
	 * and code for the others. Blank values are skipped.
	 */
	public List<String> getScreenData(ArrayList<SCreenGroupItem> screenData)
	{
		List<String> scrrendata=new ArrayList<String>();
		for (int i=0;i<screenData.size();i++)
		{
			SCreenGroupItem sCreenGroupItem = screenData.get(i);
			ArrayList<ScreenChildBase> chooseData = sCreenGroupItem.getChooseData();
			StringBuffer timebuffer=new StringBuffer();
			for (int j=0;j<chooseData.size();j++)
			{
				ScreenChildBase base = chooseData.get(j);
				if (base.isChoose())
				{
					String showValue = base.getShowValue();
					String code = base.getCode();
					if (CacheFlightCommonData.flightisinternational)
					{
						//国际机票的首选模式
						if (!TextUtils.isEmpty(code))
						{
							timebuffer.append(code);
							timebuffer.append(",");
						}
					}else
					{
						if (i==0)
						{
							//国内机票的首选模式
							if (!TextUtils.isEmpty(showValue))
							{
								timebuffer.append(showValue);
								timebuffer.append(",");
							}
						}else
						{
							if (!TextUtils.isEmpty(code))
							{
								timebuffer.append(code);
								timebuffer.append(",");
							}
						}
					}

				}
			}
			// Each appended value is non-empty and followed by a comma, so a non-empty buffer is
			// longer than 1. For example, "A,B," is trimmed to "A,B". An empty buffer gives "".
			if (timebuffer.length()>1)
			{
				String timescreencode = timebuffer.substring(0,timebuffer.length()-1);
				scrrendata.add(timescreencode);
			}else
			{
				String string = timebuffer.append("").toString();
				scrrendata.add(string);
			}
		}
		// Selected cabin filters are read separately from initscreenCabinList and joined the same
		// way into s, which is "" when none are chosen.
		StringBuffer cabinbuffercode=new StringBuffer();
		for (int i = 0; i < CacheFlightCommonData.initscreenCabinList.size(); i++)
		{
			ScreenInfo screenInfo = CacheFlightCommonData.initscreenCabinList.get(i);
			if (screenInfo.isIschoosed())
			{
				cabinbuffercode.append(screenInfo.getCode());
				cabinbuffercode.append(",");
			}
		}
		String s=cabinbuffercode.toString();
		if (s.length()>1)
		{
			s = s.substring(0, s.length() - 1);
		} else
		{
			s = "";
		}
		// Keeps the previous and current filter results in the cache. The first call sets last to
		// the cabin string s; later calls move the old current value into last. International
		// searches read group 6 and domestic ones group 1, so at least 7 or 2 groups must be
		// passed or get throws.
		if (CacheFlightCommonData.flightisinternational)
		{
			if (CacheFlightCommonData.golastScreenResaultList == null)
			{
				CacheFlightCommonData.golastScreenResaultList = s;
				CacheFlightCommonData.gonowScreenResaultList = scrrendata.get(6);

			} else
			{
				CacheFlightCommonData.golastScreenResaultList = CacheFlightCommonData.gonowScreenResaultList;
				CacheFlightCommonData.gonowScreenResaultList = scrrendata.get(6);
			}
		}else
		{
			//国内
			if (CacheFlightCommonData.getSearchTravle()==1)
			{
				//说明是去程跳转选择
				if (CacheFlightCommonData.golastScreenResaultList == null)
				{
					CacheFlightCommonData.golastScreenResaultList = s;
					CacheFlightCommonData.gonowScreenResaultList = scrrendata.get(1);

				} else
				{
					CacheFlightCommonData.golastScreenResaultList =CacheFlightCommonData.gonowScreenResaultList;
					CacheFlightCommonData.gonowScreenResaultList = scrrendata.get(1);
				}
			} else
			{
				//返程的跳转选择
				if (CacheFlightCommonData.backlastScreenResaultList == null)
				{
					// Return-leg selection uses its own last/now pair, so the outbound and return
					// filter histories stay separate.
					CacheFlightCommonData.backlastScreenResaultList = s;
					CacheFlightCommonData.backnowScreenResaultList = scrrendata.get(1);
				} else
				{
					CacheFlightCommonData.backlastScreenResaultList = CacheFlightCommonData.backnowScreenResaultList;
					CacheFlightCommonData.backnowScreenResaultList = scrrendata.get(1);
				}
			}
		}

		// The raw groups are saved as outbound or return screen data, using the same
		// getSearchTravle check for international searches as well.
		if (CacheFlightCommonData.getSearchTravle()==1)
		{
			CacheFlightCommonData.screenData = screenData;
		} else
		{
			CacheFlightCommonData.backscreenData = screenData;
		}
		return scrrendata;
	}
	
	/**
	 * Returns true as soon as any entry is non-empty. A null list, an empty list or all-blank
	 * entries give false; for example ["", "A"] gives true.
	 */
	public boolean ishowSortScreenImg(List<String> screenData)
	{
		if (screenData != null && !screenData.isEmpty())
		{
			for (int i = 0; i < screenData.size(); i++)
			{
				String s = screenData.get(i);
				if (TextUtils.isEmpty(s))
				{
					continue;
				} else
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Resets every group so that only its first child is chosen. A group with no children is left
	 * unchanged.
	 */
	public void restoreDefaults(ArrayList<SCreenGroupItem> screenGroupJh)
	{
		for (int i = 0; i < screenGroupJh.size(); i++)
		{
			SCreenGroupItem itme = screenGroupJh.get(i);
			ArrayList<ScreenChildBase> childata = itme.getChildata();
			for (int j = 0; j < childata.size(); j++)
			{
				ScreenChildBase screenChildBase = childata.get(j);
				if (j==0)
				{
					screenChildBase.setChoose(true);
				}else
				{
					screenChildBase.setChoose(false);
				}
			}
			
		}
	}

	/**
	 * Returns an empty list when the code string is empty, the response is null, or getWfhcjh is
	 * empty. getWfhcjh must be non-null because isEmpty is called on it.
	 */
	public List<FlightInternationalScreenCsGroup> getZZcsScreenGroupData(String zzcsscreenscult, FlightTicketListingInternationalResponseInfo listingresponsenew)
	{
		List<FlightInternationalScreenCsGroup> csGroupList = new ArrayList<FlightInternationalScreenCsGroup>();
		if (!TextUtils.isEmpty(zzcsscreenscult) && listingresponsenew != null && !listingresponsenew.getWfhcjh().isEmpty())
		{
			// A group is created only for codes the city cache resolves. Duplicate codes create
			// duplicate groups; flights then go only to the first of these, and the spare empty
			// group is removed at the end.
			String[] split = zzcsscreenscult.split(",");
			//按中转城市建立分组
			for (int i = 0; i < split.length; i++)
			{
				String csszm = split[i];
				FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(csszm);
				if (flightCity!=null)
				{
					FlightInternationalScreenCsGroup  group=new FlightInternationalScreenCsGroup();
					group.setSzm(csszm);
					group.setCsmc(flightCity.getCityName());
					List<FlightTicketListingInternationalInfo> wfhcjh=new ArrayList<FlightTicketListingInternationalInfo>();
					group.setWfhcjh(wfhcjh);
					csGroupList.add(group);
				}
			}
			//将航班归入经停该城市的分组
			for (int i = 0; i < split.length; i++)
			{
				String csszm = split[i];
				List<FlightTicketListingInternationalInfo> wfhcjh = listingresponsenew.getWfhcjh();
				for (int j=0; j<wfhcjh.size(); j++)
				{
					FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = wfhcjh.get(j);
					String screenZzjc = flightTicketListingInternationalInfo.getScreenZzjc();
					// Uses a substring match on the flight's transfer text, so one flight can join
					// several groups.
					if (screenZzjc.contains(csszm))
					{
						FlightInternationalScreenCsGroup screenCsGroup = findScreenCsGroup(csGroupList,csszm);
						if (screenCsGroup != null)
						{
							screenCsGroup.getWfhcjh().add(flightTicketListingInternationalInfo);
						}

					}
				}
			}
			
			for (int i = 0; i < csGroupList.size(); i++)
			{
				FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = csGroupList.get(i);
				List<FlightTicketListingInternationalInfo> wfhcjh = flightInternationalScreenCsGroup.getWfhcjh();
				FlightTicketListingInternationalInfo flightTicketListingInternationalMinPriceInfo=getFlightTicketListingInternationalMinPriceInfo(wfhcjh);
				flightInternationalScreenCsGroup.setMinpriceinfo(flightTicketListingInternationalMinPriceInfo);
				// A group with more than 3 flights can expand: 4 flights set the flag to true, 3
				// flights set it to false.
				if (wfhcjh.size()>3)
				{
					flightInternationalScreenCsGroup.setIscanShowExpandMore(true);
				}else
				{
					flightInternationalScreenCsGroup.setIscanShowExpandMore(false);
				}

			}
			// Walks backwards so that removing an empty group does not shift the groups still to
			// be checked.
			for (int i = csGroupList.size()-1; i >=0 ; i--) {
				FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = csGroupList.get(i);
				List<FlightTicketListingInternationalInfo> wfhcjh = flightInternationalScreenCsGroup.getWfhcjh();
				if (wfhcjh.isEmpty())
				{
					csGroupList.remove(flightInternationalScreenCsGroup);
				}
			}

		}

		return csGroupList;
	}

	/**
	 * Returns the first group whose szm equals the code, or null when the code is empty or no
	 * group matches.
	 */
	private FlightInternationalScreenCsGroup findScreenCsGroup(List<FlightInternationalScreenCsGroup> csGroupList, String csszm)
	{
		FlightInternationalScreenCsGroup group=null;
		if (TextUtils.isEmpty(csszm))
		{
			return group;
		}
		if (csGroupList!=null && !csGroupList.isEmpty())
		{
			for (int i = 0; i < csGroupList.size(); i++)
			{
				FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = csGroupList.get(i);
				String szm = flightInternationalScreenCsGroup.getSzm();
				if (szm.equals(csszm))
				{
					group=flightInternationalScreenCsGroup;
					break;
				}else
				{
					continue;
				}
			}
		}

		return group;
	}

	/**
	 * Scans linearly, starting with the first flight and replacing it only when a later getRjhsj
	 * parses to a strictly smaller int. For example "800","650","abc","700" gives the 650 flight.
	 * Unparseable values are skipped through the caught exception, so an unparseable first value
	 * keeps the first flight. A null or empty list gives null.
	 */
	@Nullable
	public FlightTicketListingInternationalInfo getFlightTicketListingInternationalMinPriceInfo(List<FlightTicketListingInternationalInfo> wfhcjh)
	{
		FlightTicketListingInternationalInfo flightTicketListingInternationalInfolowestmodel=null;
		if (wfhcjh!=null && !wfhcjh.isEmpty())
		{
			for (int i = 0; i < wfhcjh.size(); i++)
			{
				FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = wfhcjh.get(i);
				if (i==0)
				{
					flightTicketListingInternationalInfolowestmodel=flightTicketListingInternationalInfo;
				}else
				{
					String lowestmodelrjhsj = flightTicketListingInternationalInfolowestmodel.getRjhsj();
					String rjhsj = flightTicketListingInternationalInfo.getRjhsj();
					try{
						int lowestValue = Integer.parseInt(lowestmodelrjhsj);
						int value = Integer.parseInt(rjhsj);
						if (value<lowestValue)
						{
							flightTicketListingInternationalInfolowestmodel=flightTicketListingInternationalInfo;
						}else
						{
							continue;
						}
					}catch (Exception e){
					
					}

				}
			}
		}
		return  flightTicketListingInternationalInfolowestmodel;
	}


	/**
	 * Returns without calling impl if the contacts, the detail or the flight is missing. Each
	 * contact sends its name, plus the number and type of the ID chosen by getShowZjdx; if none is
	 * chosen, those two stay unset. The request also carries zcid, flight number, cabin code and
	 * sid.
	 */
	public void jpyzBmd(ArrayList<Contact> contacts, final ResultImpl impl, final Context context, FlightTicketDetailResInfo flightTicketDetailResInfo, FilghtTicketListingInfo fightticketinfo)
	{
		if (contacts == null || contacts.isEmpty() || flightTicketDetailResInfo == null || fightticketinfo == null)
		{
			return;
		}
		final FlightValidWhiteReuqest whiterequest = new FlightValidWhiteReuqest();
		List<ValidWhitePassenger> passengers = new ArrayList<ValidWhitePassenger>();
		for (int i = 0; i < contacts.size(); i++)
		{
			Contact contact = contacts.get(i);
			ValidWhitePassenger whitePassenger = new ValidWhitePassenger();
			ArrayList<ZJDX> zjjh = contact.getZjjh();
			ZJDX showZjdx = OrderLogic.getShowZjdx(zjjh);
			whitePassenger.setLkxm(contact.getName());
			if (showZjdx != null)
			{
				whitePassenger.setZjhm(showZjdx.getZjhm());
				whitePassenger.setZjlx(showZjdx.getZjlx());
			}
			passengers.add(whitePassenger);
		}
		whiterequest.setCjrjh(passengers);
		whiterequest.setZcid(flightTicketDetailResInfo.getZcid());
		whiterequest.setHbh(fightticketinfo.getHbh());
		whiterequest.setCw(flightTicketDetailResInfo.getCwdm());
		whiterequest.setSid(fightticketinfo.getSid());
		new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).validWhite(whiterequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{
			@Override
			public String onSuccess(String json)
			{
				// context is cast to Activity, so this callback needs an Activity context. Nothing
				// happens once that activity is finishing.
				if ((Activity) context == null || ((Activity) context).isFinishing())
				{
					return null;
				}
				final FlightValidWhiteResponse parseJson = PraseUtils.parseJson(json, FlightValidWhiteResponse.class);
				if (parseJson.isSuccess() && (Activity) context != null && !((Activity) context).isFinishing())
				{
					String yzjg = parseJson.getYzjg();
					// yzjg "1" shows the success dialog without calling impl. In both dialogs the
					// left button finishes the activity and the right button only dismisses the
					// dialog.
					if ("1".equals(yzjg))
					{
						final CustomDialog customDialog = new CustomDialog(context);
						customDialog.setTitle("提示");
						customDialog.setMessage("验证成功，您可以预订此白名单旅客尊享产品！");
						customDialog.setLeftButton("重新预订", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								((Activity) context).finish();
							}
						});
						customDialog.setRightButton("继续验证", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								customDialog.dismiss();
							}
						});
						customDialog.showDialog();
					} else
					{
						// Reports false, then builds the message with getYzbtgmd as its prefix
						// when that value is non-empty, or no prefix otherwise.
						impl.onResult(false);
						String parseJsonYzbtgts = parseJson.getYzbtgts();
						if (TextUtils.isEmpty(parseJson.getYzbtgmd()))
						{
							parseJsonYzbtgts = "";
						} else
						{
							parseJsonYzbtgts = parseJson.getYzbtgmd();
						}
						final CustomDialog customDialog = new CustomDialog(context);
						customDialog.setTitle("提示");
						customDialog.setMessage(parseJsonYzbtgts + "验证不通过\n此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其他产品预订或联系客服人员咨询！");
						customDialog.setLeftButton("重新预订", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								((Activity) context).finish();
							}
						});
						customDialog.setRightButton("继续验证", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								customDialog.dismiss();
							}
						});
						customDialog.showDialog();
					}
				} else
				{
					// An unsuccessful response reports false and shows getRtp, or the default text
					// when getRtp is empty.
					impl.onResult(false);
					ToastUtils.Toast_default(TextUtils.isEmpty(parseJson.getRtp()) ? "抱歉，白名单验证未通过，请选择其它舱位预订" : parseJson.getRtp());
				}

				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog)
			{
				// A network failure also reports false and shows the failure message.
				impl.onResult(false);
				ToastUtils.Toast_default(msg);
			}
		});
	}

	/**
	 * Returns false only when a cached control response exists and its cjrxz is "1". A missing
	 * response or any other value returns true.
	 */
	public boolean isgnbooksjhisbt()
	{
		FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
		if (controlResponse!=null)
		{
			String cjrxz = controlResponse.getCjrxz();
			if ("1".equals(cjrxz))
			{
				return false;
			}
		}

		return true;
	}
}
