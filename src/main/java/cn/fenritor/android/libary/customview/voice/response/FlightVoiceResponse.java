/*
 * Maps the flight slots of a voice reply into one VoiceData with a travel date, departure and
 * arrival names, and city codes. formatToVoiceData steps from semantic to slots to each location
 * and checks each level for null, so a partial reply gives a partly filled result. Each place name
 * is fuzzy-searched in the flight city cache, and the first match supplies the code.
 * FlightSemantic and FlightSlots follow the nesting of the reply's JSON.
 */
package cn.fenritor.android.libary.customview.voice.response;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceDate;
import cn.fenritor.android.libary.customview.voice.entity.VoiceLoc;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightVoiceResponse extends VoiceResponse{
	
	private FlightSemantic semantic;

	public FlightSemantic getSemantic() {
		return semantic;
	}

	public void setSemantic(FlightSemantic semantic) {
		this.semantic = semantic;
	}
	/**
	 * 接口JSON格式化为本地实体类
	 */
	@Override
	public VoiceData formatToVoiceData() {
		VoiceData result = new VoiceData();
		
		if(semantic!=null){
			//语音论文参数表
			FlightSemantic.FlightSlots slots = semantic.getSlots();
			
			if(slots!=null){
				
				// A date object whose date string is blank counts as no date and also gets the
				// computed day.
				if(slots.getStartDate()!=null&&StringUtils.isNotBlank(slots.getStartDate().getDate())){
					result.setDate(slots.getStartDate().getDate());
				}else{
					//如果用户没有说日期，默认为次日
					result.setDate(VeDate.getNextDay(VeDate.getStringDateShort(),"1"));
				}
				
				// A missing startLoc leaves the departure name and code unset.
				VoiceLoc dep = slots.getStartLoc();
				
				// One cache helper serves both the departure lookup and the arrival lookup.
				CacheFlightCityCompose compose = new CacheFlightCityCompose();
				
				if(dep!=null){
				
				String depName;
				
				// Uses the city name when it is not blank and falls back to the area name
				// otherwise. For example, a blank city with an area set makes the area the name
				// that is searched.
				if(StringUtils.isNotBlank(dep.getCityAddr())){
					depName = dep.getCityAddr();
				}else{
					depName = dep.getAreaAddr();
				}
				
				result.setDepName(depName);
				
				List<CityContent> depcityList = compose.searchCityByLike(depName,"1");
				
				// With no match the code stays unset, but the name has already been filled in.
				if(!depcityList.isEmpty()){
					result.setDepCode(depcityList.get(0).getCityCode());
					// Shows the matched code in a default toast.
					ToastUtils.Toast_default(depcityList.get(0).getCityCode());
				}
				
				}
				
				// A missing endLoc likewise leaves the arrival name and code unset.
				VoiceLoc arr = slots.getEndLoc();
				
				if(arr!=null){
				
				String cityAddr;
				
				if(StringUtils.isNotBlank(arr.getCityAddr())){
					cityAddr = arr.getCityAddr();
				}else{
					cityAddr = arr.getAreaAddr();
				}
				
				result.setArrName(cityAddr);
				List<CityContent> arrcityList = compose.searchCityByLike(cityAddr,"1");
				
				if(!arrcityList.isEmpty()){
					result.setArrCode(arrcityList.get(0).getCityCode());
					ToastUtils.Toast_default(arrcityList.get(0).getCityCode());
				}
				}
			}
		}
		
		// Never null. A null semantic or null slots returns an empty VoiceData.
		return result;
	}

	
	//JSON编写对象
	
	public class FlightSemantic{
		
		private FlightSlots slots;

		public FlightSlots getSlots() {
			return slots;
		}

		public void setSlots(FlightSlots slots) {
			this.slots = slots;
		}
		
		public class FlightSlots{
			private VoiceDate startDate;
			private VoiceLoc startLoc;
			private VoiceLoc endLoc;
			public VoiceDate getStartDate() {
				return startDate;
			}
			public void setStartDate(VoiceDate startDate) {
				this.startDate = startDate;
			}
			public VoiceLoc getStartLoc() {
				return startLoc;
			}
			public void setStartLoc(VoiceLoc startLoc) {
				this.startLoc = startLoc;
			}
			public VoiceLoc getEndLoc() {
				return endLoc;
			}
			public void setEndLoc(VoiceLoc endLoc) {
				this.endLoc = endLoc;
			}
		}
	}
}
