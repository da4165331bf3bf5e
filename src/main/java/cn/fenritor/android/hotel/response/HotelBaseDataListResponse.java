/*
 * Holds the hotel filter option lists carried by a response: prices, brands, stars, facilities and
 * themes. It tracks which entries are checked and turns those checks into search codes. formatBand
 * splits the full brand list ppjh into three sub-lists by brand category. The clean* and
 * isCancelAll methods treat index 0 of each list as a catch-all entry that is re-checked when
 * nothing else is. The search-code methods then read only indices 1 and up, and only while index 0
 * is unchecked. clone() copies every list element by element, so check flags changed on the copy
 * do not reach the original.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotelBaseDataListResponse extends BaseResponse implements
		Cloneable {

	private static final long serialVersionUID = 1L;
	/**
	 * Filled by formatBand with the ppjh entries whose pplb is "30003"; cleanBrindChecked and
	 * isCancelAll select it with type 4.
	 */
	private ArrayList<BaseDataBrand> hhppjh;
	public ArrayList<BaseDataBrand> getHhppjh() {
		return hhppjh;
	}

	public void setHhppjh(ArrayList<BaseDataBrand> hhppjh) {
		this.hhppjh = hhppjh;
	}

	/**
	 * Filled by formatBand from pplb "30001"; selected by type 2 in cleanBrindChecked and
	 * isCancelAll.
	 */
	private ArrayList<BaseDataBrand> jjppjh;//经济型酒店品牌
	public ArrayList<BaseDataBrand> getJjppjh() {
		return jjppjh;
	}

	public void setJjppjh(ArrayList<BaseDataBrand> jjppjh) {
		this.jjppjh = jjppjh;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	private ArrayList<BaseDataPrice> jgjh;//价格
	/**
	 * Source list for formatBand; its sub-lists hold the same objects, so a check set through a
	 * sub-list is visible here too.
	 */
	private ArrayList<BaseDataBrand> ppjh;//酒店品牌
	/**
	 * Replaced by formatBand with the pplb "30002" entries; selected by type 3.
	 */
	private ArrayList<BaseDataBrand> gjppjh;//海外品牌

	private ArrayList<BaseDataStar> xjjh;//酒店星级
	private ArrayList<BaseDataFacilitie> ssjh;//酒店设施
	private ArrayList<BaseDataTheme> ztjh;
	public ArrayList<BaseDataPrice> getJgjh() {
		return jgjh;
	}

	public void setJgjh(ArrayList<BaseDataPrice> jgjh) {
		this.jgjh = jgjh;
	}

	public ArrayList<BaseDataBrand> getPpjh() {
		return ppjh;
	}

	public void setPpjh(ArrayList<BaseDataBrand> ppjh) {
		this.ppjh = ppjh;
	}

	public ArrayList<BaseDataBrand> getGjppjh() {
		return gjppjh;
	}

	public void setGjppjh(ArrayList<BaseDataBrand> gjppjh) {
		this.gjppjh = gjppjh;
	}

	public ArrayList<BaseDataStar> getXjjh() {
		return xjjh;
	}

	public void setXjjh(ArrayList<BaseDataStar> xjjh) {
		this.xjjh = xjjh;
	}

	public ArrayList<BaseDataFacilitie> getSsjh() {
		return ssjh;
	}

	public void setSsjh(ArrayList<BaseDataFacilitie> ssjh) {
		this.ssjh = ssjh;
	}

	public ArrayList<BaseDataTheme> getZtjh() {
		return ztjh;
	}

	public void setZtjh(ArrayList<BaseDataTheme> ztjh) {
		this.ztjh = ztjh;
	}
	/**
	 * Must run after ppjh is set. Each call builds fresh lists, so any earlier sub-list objects
	 * are dropped, while checked flags on the shared elements stay.
	 */
	public void formatBand(){
		jjppjh=getBdsByType("30001");
		gjppjh=getBdsByType("30002");
		hhppjh=getBdsByType("30003");
	}
	/**
	 * True if any price is checked, index 0 included; null or empty jgjh gives false.
	 */
	public boolean isDasChecked(){
		if(jgjh!=null&&jgjh.size()>0){
			for(BaseDataPrice value:jgjh){
				if(value.isChecked()){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Works on any brand list passed in, such as one of the three sub-lists; null or empty gives
	 * false.
	 */
	public boolean isBdsCheck(List<BaseDataBrand> brands){
		if(brands!=null&&brands.size()>0){
			for(BaseDataBrand value:brands){
				if(value.isChecked()){
					return true;
				}
			}
		}
		return false;
	}
	public boolean isStrCheck(){
		if(xjjh!=null&&xjjh.size()>0){
			for(BaseDataStar value:xjjh){
				if(value.isChecked()){
					return true;
				}
			}
		}
		return false;
	}
	public boolean isFasCheck(){
		if(ssjh!=null&&ssjh.size()>0){
			for(BaseDataFacilitie value:ssjh){
				if(value.isChecked()){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 根据Bh获取价格
	 * @param id
	 * @return
	 */
	public BaseDataPrice getDaById(String id){
		// Returns the first price whose getJgbh() equals id. A blank id, an empty list or no match
		// gives null.
		if(StringUtils.isNotBlank(id)&&jgjh!=null&&jgjh.size()>0){
			for(BaseDataPrice value:jgjh){
				if(value!=null&&id.equals(value.getJgbh())){
					return value;
				}
			}
		}
		return null;
	}
	/**
	 * Never returns null; a blank code logs an error and yields an empty list. Matching uses
	 * String.equals on getPplb(), so "30001" and " 30001" differ.
	 */
	public ArrayList<BaseDataBrand> getBdsByType(String code){
		ArrayList<BaseDataBrand> listData=new ArrayList<BaseDataBrand>();
		if(StringUtils.isNotBlank(code)){
			if(ppjh!=null&&ppjh.size()>0){
				for(BaseDataBrand value:ppjh){
					if(value!=null&&code.equals(value.getPplb())){
						listData.add(value);
					}
				}
			}
		}else{
			LogUtils.e("code 输入为空");
		}
		return listData;
	}
	/**
	 * Unchecks every price, then checks index 0, leaving only the catch-all selected.
	 */
	public void cleanPriceChecked(){
		if(jgjh!=null&&!jgjh.isEmpty()){
			for(BaseDataPrice value:jgjh){
				if(value!=null){
					value.setChecked(false);
				}
			}
			jgjh.get(0).setChecked(true);
		}
	}
	/**
	 * type 2, 3 and 4 pick jjppjh, gjppjh and hhppjh, the same numbers isCancelAll uses; other
	 * values change nothing.
	 */
	public void cleanBrindChecked(int type){
		if(2==type){
			if(jjppjh!=null&&!jjppjh.isEmpty()){
				for(BaseDataBrand value:jjppjh){
					if(value!=null){
						value.setChecked(false);
					}
				}
				jjppjh.get(0).setChecked(true);
			}
		}else if(3==type){
			if(gjppjh!=null&&!gjppjh.isEmpty()){
				for(BaseDataBrand value:gjppjh){
					if(value!=null){
						value.setChecked(false);
					}
				}
				gjppjh.get(0).setChecked(true);
			}
		}else if(4==type){
			if(hhppjh!=null&&!hhppjh.isEmpty()){
				for(BaseDataBrand value:hhppjh){
					if(value!=null){
						value.setChecked(false);
					}
				}
				hhppjh.get(0).setChecked(true);
			}
		}
	}
	public void cleanHotelStarChecked(){
		if(xjjh!=null&&!xjjh.isEmpty()){
			for(BaseDataStar value:xjjh){
				if(value!=null){
					value.setChecked(false);
				}
			}
			xjjh.get(0).setChecked(true);
		}
	}
	public void cleanFasChecked(){
		if(ssjh!=null&&!ssjh.isEmpty()){
			for(BaseDataFacilitie value:ssjh){
				if(value!=null){
					value.setChecked(false);
				}
			}
			ssjh.get(0).setChecked(true);
		}
	}
	/**
	 * Restores the catch-all only when a list has no checked entry. type 0 is prices, 1 stars, 2
	 * to 4 the brand sub-lists, 5 facilities and 6 themes. Example: stars [all, 3★, 4★] all
	 * unchecked gets index 0 checked; if 4★ is checked the method returns at once and leaves it.
	 */
	public void isCancelAll(int type){
		if(type==0){
			if(jgjh!=null&&!jgjh.isEmpty()){
				for(BaseDataPrice value:jgjh){
					if(value!=null&&value.isChecked()){
						return;
					}
				}
				jgjh.get(0).setChecked(true);
			}
		}else if(1==type){
			if(xjjh!=null&&!xjjh.isEmpty()){
				for(BaseDataStar value:xjjh){
					if(value!=null&&value.isChecked()){
						return;
					}
				}
				xjjh.get(0).setChecked(true);
			}
		}else if(2==type){
			if(jjppjh!=null&&!jjppjh.isEmpty()){
				for(BaseDataBrand value:jjppjh){
					if(value!=null&&value.isChecked()){
						return;
					}
				}
				jjppjh.get(0).setChecked(true);
			}
		}else if(3==type){
			if(gjppjh!=null&&!gjppjh.isEmpty()){
				for(BaseDataBrand value:gjppjh){
					if(value!=null&&value.isChecked()){
						return;
					}
				}
				gjppjh.get(0).setChecked(true);
			}
		}else if(4==type){
			if(hhppjh!=null&&!hhppjh.isEmpty()){
				for(BaseDataBrand value:hhppjh){
					if(value!=null&&value.isChecked()){
						return;
					}
				}
				hhppjh.get(0).setChecked(true);
			}
		}else if(5==type){
			if(ssjh!=null&&!ssjh.isEmpty()){
				for(BaseDataFacilitie value:ssjh){
					if(value!=null&&value.isChecked()){
						return;
					}
				}
				ssjh.get(0).setChecked(true);
			}
		}else if(6==type){
			if(ztjh!=null&&!ztjh.isEmpty()){
				for(BaseDataTheme value:ztjh){
					if(value!=null&&value.isChecked()){
						return;
					}
				}
				ztjh.get(0).setChecked(true);
			}
		}
	}
	/**
	 * Joins the ppbh of checked economy (jjppjh), overseas (gjppjh) and luxury (hhppjh) brands,
	 * skipping index 0. Example: jjppjh = [all, A(11) checked, B(12) checked] with "all"
	 * unchecked, and gjppjh and hhppjh with "all" checked, gives "11,12".
	 */
	public String getBrandSearchCode(){
		StringBuilder code=new StringBuilder();
		if(jjppjh!=null&&!jjppjh.isEmpty()){
			int len=jjppjh.size();
			// A checked index 0 means no brand filter from this list, so nothing is appended.
			if(!jjppjh.get(0).isChecked()){
				for(int i=1;i<len;i++){
					BaseDataBrand data=jjppjh.get(i);
					if(data!=null&&data.isChecked()){
						code.append(","+data.getPpbh());
					}
				}
			}
		}
		if(gjppjh!=null&&!gjppjh.isEmpty()){
			int lenh=gjppjh.size();
			if(!gjppjh.get(0).isChecked()){
				for(int i=1;i<lenh;i++){
					BaseDataBrand data=gjppjh.get(i);
					if(data!=null&&data.isChecked()){
						code.append(","+data.getPpbh());
					}
				}
			}
		}
		if(hhppjh!=null&&!hhppjh.isEmpty()){
			int lenhh=hhppjh.size();
			if(!hhppjh.get(0).isChecked()){
				for(int i=1;i<lenhh;i++){
					BaseDataBrand data=hhppjh.get(i);
					if(data!=null&&data.isChecked()){
						code.append(","+data.getPpbh());
					}
				}
			}
		}
		// Each code is prefixed with a comma, so substring(1) drops the leading one; no checks
		// yield "".
		return code.length()>0?code.substring(1):"";
	}
	/**
	 * True when every non-null entry from index 1 on is checked; index 0 is ignored. [all, A
	 * checked, B unchecked] returns false at i=2. A one-element list returns true, and null or
	 * empty returns false.
	 */
	public boolean isPPChooseAll(ArrayList<BaseDataBrand> brands){
		boolean z=false;
		if(brands!=null&&!brands.isEmpty()){
			for(int i=1;i<brands.size();i++){
				BaseDataBrand item=brands.get(i);
				if(item!=null&&!item.isChecked()){
					return z;
				}
			}
			return true;
		}
		return z;
	}
	/**
	 * Same rule as isPPChooseAll applied to facilities.
	 */
	public boolean isSSChooseAll(ArrayList<BaseDataFacilitie> brands){
		boolean z=false;
		if(brands!=null&&!brands.isEmpty()){
			for(int i=1;i<brands.size();i++){
				BaseDataFacilitie item=brands.get(i);
				if(item!=null&&!item.isChecked()){
					return z;
				}
			}
			return true;
		}
		return z;
	}
	/**
	 * Same rule applied to themes.
	 */
	public boolean isZTChooseAll(ArrayList<BaseDataTheme> themes){
		boolean z=false;
		if(themes!=null&&!themes.isEmpty()){
			for(int i=1;i<themes.size();i++){
				BaseDataTheme item=themes.get(i);
				if(item!=null&&!item.isChecked()){
					return z;
				}
			}
			return true;
		}
		return z;
	}
	/**
	 * Returns the first checked price after index 0, so only one range is used even if several are
	 * checked. It returns null when index 0 is checked, nothing else is, or jgjh is null or empty.
	 */
	public BaseDataPrice getPriceSearchBround(){
		if(jgjh!=null&&!jgjh.isEmpty()){
			int len=jgjh.size();
			if(!jgjh.get(0).isChecked()){
				for(int i=1;i<len;i++){
					BaseDataPrice price=jgjh.get(i);
					if(price!=null&&price.isChecked()){
						return price;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Example: ssjh [all unchecked, X ssbh 5 checked, Y 7 unchecked, Z 9 checked] builds ",5,9"
	 * and returns "5,9".
	 */
	public String getFacitSearchCoder(){
		StringBuilder code=new StringBuilder();
		if(ssjh!=null&&!ssjh.isEmpty()){
			int len=ssjh.size();
			if(!ssjh.get(0).isChecked()){
				for(int i=1;i<len;i++){
					BaseDataFacilitie data=ssjh.get(i);
					if(data!=null&&data.isChecked()){
						code.append(","+data.getSsbh());
					}
				}
			}
		}
		return code.length()>0?code.substring(1):"";
	}
	/**
	 * Joins getSxh() of checked stars after index 0, using the same comma and index-0 rules as the
	 * other search codes.
	 */
	public String getHotelStartSearchCode(){
		StringBuilder code=new StringBuilder();
		if(xjjh!=null&&!xjjh.isEmpty()){
			int len=xjjh.size();
			if(!xjjh.get(0).isChecked()){
				for(int i=1;i<len;i++){
					BaseDataStar data=xjjh.get(i);
					if(data!=null&&data.isChecked()){
						code.append(","+data.getSxh());
					}
				}
			}
		}
		return code.length()>0?code.substring(1):"";
	}
	/**
	 * Resets every list to its catch-all entry. When the cached search reports isinternationa(),
	 * it also clears jgs and jgz in HotelCache's cached search.
	 */
	public void cacelAllChoose(){
		cleanPriceChecked();
		if(HotelCache.getInstance().getCacheSearch().isinternationa()){
			HotelCache.getInstance().getCacheSearch().setJgs(null);
			HotelCache.getInstance().getCacheSearch().setJgz(null);
		}
		cleanBrindChecked(2);
		cleanBrindChecked(3);
		cleanBrindChecked(4);
		cleanHotelStarChecked();
		cleanFasChecked();
		cleanThemeChecked();
	}

	@Override
	public HotelBaseDataListResponse clone() throws CloneNotSupportedException {
		// super.clone() shares the list references, so each one is replaced below with a list of
		// cloned elements.
		HotelBaseDataListResponse response = (HotelBaseDataListResponse) super.clone();
		// The sub-lists are cloned separately from ppjh, so in the copy they hold different
		// objects than the copy's ppjh. Calling formatBand on the copy relinks them.
		response.setPpjh(bdsClone());
		response.setJgjh(datClone());
		response.setGjppjh(gjppjhClone());
		response.setJjppjh(jjppjhClone());
		response.setHhppjh(hhppjhClone());
		response.setXjjh(xjjhClone());
		response.setSsjh(ssjhClone());
		response.setZtjh(zzjhClone());
		return response;
	}
	/**
	 * Each clone*() helper returns a new list and never returns null. An element whose clone
	 * throws is logged and left out, so the copy can be shorter than the source.
	 */
	private ArrayList<BaseDataTheme> zzjhClone() {
		ArrayList<BaseDataTheme> listData=new ArrayList<BaseDataTheme>();
		if(ztjh!=null&&!ztjh.isEmpty()){
			for(BaseDataTheme item:ztjh){
				try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}
	private ArrayList<BaseDataBrand> hhppjhClone() {
		ArrayList<BaseDataBrand> listData=new ArrayList<BaseDataBrand>();
		if(hhppjh!=null&&!hhppjh.isEmpty()){
			for(BaseDataBrand item:hhppjh){
				try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}
	private ArrayList<BaseDataBrand> jjppjhClone() {
		ArrayList<BaseDataBrand> listData=new ArrayList<BaseDataBrand>();
		if(jjppjh!=null&&!jjppjh.isEmpty()){
			for(BaseDataBrand item:jjppjh){
				try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}
	public ArrayList<BaseDataBrand> bdsClone() {
		ArrayList<BaseDataBrand> listData=new ArrayList<BaseDataBrand>();
		if(ppjh!=null&&!ppjh.isEmpty()){
			for(BaseDataBrand item:ppjh){
				try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}
	private ArrayList<BaseDataBrand> gjppjhClone() {
		ArrayList<BaseDataBrand> listData=new ArrayList<BaseDataBrand>();
		if(gjppjh!=null&&!gjppjh.isEmpty()){
			for(BaseDataBrand item:gjppjh){
				try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}

	public ArrayList<BaseDataPrice> datClone() {
		ArrayList<BaseDataPrice> listHotelData=new ArrayList<BaseDataPrice>();
		if(jgjh!=null&&!jgjh.isEmpty()){
			for(BaseDataPrice item:jgjh){
				try {
					listHotelData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listHotelData;
	}

	public ArrayList<BaseDataStar> xjjhClone() {
		ArrayList<BaseDataStar> listData=new ArrayList<BaseDataStar>();
		if(xjjh!=null&&!xjjh.isEmpty()){
			for(BaseDataStar item:xjjh){
				try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}

	public ArrayList<BaseDataFacilitie> ssjhClone() {
		ArrayList<BaseDataFacilitie> listData=new ArrayList<BaseDataFacilitie>();
		if(ssjh!=null&&!ssjh.isEmpty()){
			for(BaseDataFacilitie item:ssjh){
				try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}
	/**
	 * Same reset as cleanPriceChecked, applied to themes.
	 */
	public void cleanThemeChecked(){
		if(ztjh!=null&&!ztjh.isEmpty()){
			for(BaseDataTheme value:ztjh){
				if(value!=null){
					value.setChecked(false);
				}
			}
			ztjh.get(0).setChecked(true);
		}
	}
	/**
	 * Joins getZtbh() of checked themes after index 0; "" when index 0 is checked or none are.
	 */
	public String getThemeSearchCoder(){
		StringBuilder code=new StringBuilder();
		if(ztjh!=null&&!ztjh.isEmpty()){
			int len=ztjh.size();
			if(!ztjh.get(0).isChecked()){
				for(int i=1;i<len;i++){
					BaseDataTheme data=ztjh.get(i);
					if(data!=null&&data.isChecked()){
						code.append(","+data.getZtbh());
					}
				}
			}
		}
		return code.length()>0?code.substring(1):"";
	}
}
