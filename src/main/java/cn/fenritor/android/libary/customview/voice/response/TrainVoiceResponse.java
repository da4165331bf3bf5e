/*
 * Maps the train slots of a voice reply into a VoiceData with a travel date, departure and arrival
 * names, and city codes. formatToVoiceData checks semantic and slots together, then checks each
 * location on its own. It falls back to a computed day when no date was spoken. Place names are
 * resolved through the train city search in VeDbUtils, and the first result gives the code.
 * TrainSemantic and TrainSlots follow the nesting of the reply's JSON and also carry category,
 * seat and type strings.
 */
package cn.fenritor.android.libary.customview.voice.response;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceDate;
import cn.fenritor.android.libary.customview.voice.entity.VoiceLoc;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainVoiceResponse extends VoiceResponse{
	
	private TrainSemantic semantic;

	public TrainSemantic getSemantic() {
		return semantic;
	}

	public void setSemantic(TrainSemantic semantic) {
		this.semantic = semantic;
	}
	/**
	 * 接口JSON格式化为本地实体类
	 */
	@Override
	public VoiceData formatToVoiceData() {
		VoiceData result = new VoiceData();

		// Missing slots, startLoc or endLoc leave the matching fields unset.
		if(semantic!=null&&semantic.getSlots()!=null){
			//语音论文参数表
			TrainSemantic.TrainSlots slots = semantic.getSlots();
			
			// A date object that is present but holds a blank string counts as no date.
			if(slots.getStartDate()!=null&&StringUtils.isNotBlank(slots.getStartDate().getDate())){
				result.setDate(slots.getStartDate().getDate());
			}else{
				//如果用户没有说日期，默认为次日
				result.setDate(VeDate.getNextDay(VeDate.getStringDateShort(),"1"));
			}
			
			VoiceLoc dep = slots.getStartLoc();
			if(dep!=null){
			
			String depNmae;
			// Takes the city name when it is not blank, otherwise the area name as it stands.
			if(StringUtils.isNotBlank(dep.getCityAddr())){
				depNmae = dep.getCityAddr();
			}else{
				depNmae = dep.getAreaAddr();
			}
			
			// The name is stored before the lookup, so it is set even when no city matches.
			result.setDepName(depNmae);
			ArrayList<CityContent> depcityList = VeDbUtils.searchTrainCityBylike(depNmae);
			// An empty result leaves depCode unset; when several cities match, only the first is
			// used.
			if(!depcityList.isEmpty()){
				result.setDepCode(depcityList.get(0).getCityCode());
			}
			}
			
			VoiceLoc arr = slots.getEndLoc();
			if(arr!=null){
			
			String cityAddr;
			if(StringUtils.isNotBlank(arr.getCityAddr())){
				cityAddr = arr.getCityAddr();
			}else{
				cityAddr = arr.getAreaAddr();
			}
			
			result.setArrName(cityAddr);
			// The arrival uses the same train search and first-match rule as the departure.
			ArrayList<CityContent> arrcityList = VeDbUtils.searchTrainCityBylike(cityAddr);
			if(!arrcityList.isEmpty()){
				result.setArrCode(arrcityList.get(0).getCityCode());
			}
			}
		}
		
		// Never null; missing parts only leave their fields unset.
		return result;
	}

	
	//JSON编写对象
	
	public class TrainSemantic{
		
		private TrainSlots slots;

		public TrainSlots getSlots() {
			return slots;
		}

		public void setSlots(TrainSlots slots) {
			this.slots = slots;
		}
		
		public class TrainSlots{
			private VoiceDate startDate;
			private VoiceLoc startLoc;
			private VoiceLoc endLoc;
			private String category;
			private String seat;
			private String type;
			
			public String getType() {
				return type;
			}
			public void setType(String type) {
				this.type = type;
			}
			public String getSeat() {
				return seat;
			}
			public void setSeat(String seat) {
				this.seat = seat;
			}
			public String getCategory() {
				return category;
			}
			public void setCategory(String category) {
				this.category = category;
			}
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
