/*
 * Models one group in a filter screen: a list of child options, each with a chosen flag, plus the
 * settings that decide how the group's summary label is built. getShowgroup prefers a label built
 * from the chosen children over the stored showgroup. For screenType "3" that label is built from
 * merged code ranges by getChooses and fromatShow; otherwise it joins the show values of the
 * chosen children. The selection helpers skip index 0 of childata. getnewGroupItem copies the
 * group with each child replaced by its getnewChildBase result.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/*******************************************************************************
 * 类名:筛选组GoupItem 包含分组的名称组别
 ******************************************************************************/
public class SCreenGroupItem implements Serializable {
	private String groupType;//	0 点击按钮 1单选2多选3滑动条

	private String screenType;

	private String showgroup;
	
	private ArrayList<ScreenChildBase> childata;

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getScreenType() {
		return screenType;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	/**
	 * Every built label ends in a separator, so its last character is cut: chosen items "A" and
	 * "B" give "A,B," and then "A,B". When nothing is chosen the built text is blank and the
	 * stored showgroup is returned instead.
	 */
	public String getShowgroup() {
		if(StringUtils.isNotBlank(getShowValue())){
			return getShowValue().substring(0, getShowValue().length()-1);
		}
		return showgroup;
	}

	public void setShowgroup(String showgroup) {
		this.showgroup = showgroup;
	}

	public ArrayList<ScreenChildBase> getChildata() {
		return childata;
	}

	public void setChildata(ArrayList<ScreenChildBase> childata) {
		this.childata = childata;
	}

	/**
	 * Returns "" when childata is null. Outside screenType "3", each chosen child's show value is
	 * followed by a comma.
	 */
	private String getShowValue(){
		StringBuilder sb = new StringBuilder();
		if(childata!=null){
			if("3".equals(screenType)){
				sb.append(fromatShow());
			}else{
				for (ScreenChildBase item : childata) {
					if(item.isChoose()){
						sb.append(item.getShowValue()+",");
					}
				}
			}
		}
		return sb.toString();
	}
	
	// Joins chosen codes as ranges: "start-end,start-end,"
	private String fromatShow(){
		// Codes at even indexes get "-" and codes at odd indexes get ",", so [a,b,c,d] gives
		// "a-b,c-d,". An odd count leaves a trailing "-", which getShowgroup removes.
		StringBuilder sb = new StringBuilder();
		ArrayList<String> format = getChooses();
		int len = format.size();
		for (int i = 0; i < len ; i++) {
			sb.append(format.get(i));
			if(i%2==0){
				sb.append("-");
			}else{
				sb.append(",");
			}
		}
		return sb.toString();
	}
	
	/**
	 * For each chosen child whose show value is not "不限", adds its code and then its end code. If
	 * the code is already present, that entry is removed instead, so ranges that touch merge:
	 * children 1-2 and 2-3 give [1,2], then 2 is removed and 3 added, giving [1,3] and the label
	 * "1-3".
	 */
	private ArrayList<String> getChooses(){
		ArrayList<String> result = new ArrayList<String>();
		if(childata!=null){
			for (ScreenChildBase item : childata) {
				if(!"不限".equals(item.getShowValue())){
					if(item.isChoose()){
						if (!result.contains(item.getCode())) {
							result.add(item.getCode());
						} else {
							result.remove(item.getCode());
						}
						result.add(item.getEndCode());
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Clears every child from index 1 on; the child at index 0 keeps its state.
	 */
	public void cleanChoose() {
		if(childata!=null){
			int len = childata.size();
			for (int i = 1; i < len; i++) {
				ScreenChildBase item = childata.get(i);
				if(item.isChoose()){
					item.setChoose(false);
				}
			}
		}
	}
	
	/**
	 * True when every child after index 0 is chosen. It is also true for a null list or a list
	 * with zero or one element.
	 */
	public Boolean isChooseAll(){
		if(childata!=null){
			int len = childata.size();
			for (int i = 1; i < len; i++) {
				ScreenChildBase item = childata.get(i);
				if(!item.isChoose()){
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * True when no child after index 0 is chosen. With a null or single-element list, this and
	 * isChooseAll are both true.
	 */
	public Boolean isNotChooseAll(){
		if(childata!=null){
			int len = childata.size();
			for (int i = 1; i < len; i++) {
				ScreenChildBase item = childata.get(i);
				if(item.isChoose()){
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns the chosen children after index 0 in list order, as a new list that is empty rather
	 * than null when nothing matches.
	 */
	public ArrayList<ScreenChildBase> getChooseData(){
		ArrayList<ScreenChildBase> result = new ArrayList<ScreenChildBase>();
		if(childata!=null){
			int len = childata.size();
			for (int i = 1; i < len; i++) {
				ScreenChildBase item = childata.get(i);
				if(item.isChoose()){
					result.add(item);
				}
			}
		}
		return result;
	}
	
	public SCreenGroupItem getnewGroupItem() {
		SCreenGroupItem newitem = new SCreenGroupItem();
		newitem.setGroupType(groupType);
		newitem.setScreenType(screenType);
		// The stored showgroup is copied, not the label that getShowgroup derives.
		newitem.setShowgroup(showgroup);
		// The copy's childata stays null when the source list is null or empty.
		if (childata != null && !childata.isEmpty()) {
			ArrayList<ScreenChildBase> newchildata = new ArrayList<ScreenChildBase>();
			for (int j = 0; j < childata.size(); j++) {
				ScreenChildBase screenChildBase = childata.get(j);
				ScreenChildBase newscreenChildBase1 = screenChildBase.getnewChildBase();
				newchildata.add(newscreenChildBase1);
			}
			newitem.setChildata(newchildata);
		}
		return newitem;
	}
}
