/*
 * Maps the hotel slots of a voice reply into a VoiceData holding a check-in date, maximum price,
 * room count, and a city name with its code. Price and room count are copied as strings without
 * parsing. The city code comes from the first fuzzy match in the hotel city database.
 * HotelSemantic and HotelSlots follow the nesting of the reply's JSON.
 */
package cn.fenritor.android.libary.customview.voice.response;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceDate;
import cn.fenritor.android.libary.customview.voice.entity.VoiceLoc;

import java.util.ArrayList;

public class HotelVoiceResponse extends VoiceResponse{
	
	private HotelSemantic semantic;

	public HotelSemantic getSemantic() {
		return semantic;
	}

	public void setSemantic(HotelSemantic semantic) {
		this.semantic = semantic;
	}
	/**
	 * 接口JSON格式化为本地实体类
	 */
	@Override
	public VoiceData formatToVoiceData() {
		VoiceData result = new VoiceData();
		
		if(semantic!=null && semantic.getSlots()!=null){
			//语音论文参数表
			HotelSemantic.HotelSlots slots = semantic.getSlots();	
			
			// Unlike the flight and train responses, there is no default date.
			if(slots.getCheckinDate()!=null){
				// The date string is copied as given, even when it is blank.
				result.setDate(slots.getCheckinDate().getDate());
			}
			result.setPriceMax(slots.getPriceMax());
			result.setRoomCount(slots.getRoomCount());
			
			VoiceLoc dep = slots.getLocation();
			if(dep!=null){
			
			// Only the city name is used here, with no fallback to the area name as in the flight
			// and train responses.
			result.setDepName(dep.getCityAddr());		
			// For the CURRENT_CITY marker no lookup runs, so the code stays unset.
			if("CURRENT_CITY".equals(dep.getCity())){
				ArrayList<CityContent> depcityList = new ArrayList<CityContent>();
			}else{
				// Searches with the fixed arguments shown and takes the code of the first match;
				// with no match the code stays unset.
				ArrayList<CityContent> depcityList = VeDbUtils.searchHotelCityBylike(dep.getCityAddr(), "0300","1");
				if(!depcityList.isEmpty()){
					result.setDepCode(depcityList.get(0).getCityCode());
				}
			}
			}
			
		}
		
		// A null semantic or null slots yields an empty VoiceData.
		return result;
	}

	
	//JSON编写对象
	
	public class HotelSemantic{
		
		private HotelSlots slots;

		public HotelSlots getSlots() {
			return slots;
		}

		public void setSlots(HotelSlots slots) {
			this.slots = slots;
		}
		
		public class HotelSlots{
			private String priceMax;
			private String roomCount;
			private VoiceDate checkinDate;
			private VoiceLoc location;
			private String name;
			public String getPriceMax() {
				return priceMax;
			}
			public void setPriceMax(String priceMax) {
				this.priceMax = priceMax;
			}
			public String getRoomCount() {
				return roomCount;
			}
			public void setRoomCount(String roomCount) {
				this.roomCount = roomCount;
			}
			public VoiceDate getCheckinDate() {
				return checkinDate;
			}
			public void setCheckinDate(VoiceDate checkinDate) {
				this.checkinDate = checkinDate;
			}
			public VoiceLoc getLocation() {
				return location;
			}
			public void setLocation(VoiceLoc location) {
				this.location = location;
			}
			public String getName() {
				return name;
			}
			public void setName(String name) {
				this.name = name;
			}
		}
	}
}
