/*
 * Backs an expandable list of frequently used hotels grouped by city: each Usualhotelistinfo is a
 * group, and its getJdjh list supplies the hotel rows under it. getGroup and getChild check bounds
 * and return null instead of throwing, and both view methods skip binding on null. Tapping a hotel
 * copies its fields into a Hotel, stores it in the HotelCache singleton and starts
 * HotelRoomListActivity with a bare Intent. updateData swaps in a new list, and formatData moves
 * the group whose csbh equals cityCode to the top before the list is redrawn.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.Usualhotelistinfo;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.Usualhotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class HotelPermanentFragmentAdapter extends BaseExpandableListAdapter {
	
	private Context context;
	/**
	 * Group list, never null after construction because the constructor substitutes an empty list;
	 * updateData replaces it with the list it is given.
	 */
	private List<Usualhotelistinfo> datas;
	@Override
	public int getGroupCount() {
		return datas!=null?datas.size():0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		// The size check turns an out-of-range group position into zero children instead of an
		// IndexOutOfBoundsException.
		if(datas!= null&&datas.size()>groupPosition){
			ArrayList<Usualhotel> childs = datas.get(groupPosition).getJdjh();
			count = childs!=null?childs.size():0;
		}
		return count;
	}

	@Override
	public Usualhotelistinfo getGroup(int groupPosition) {
		return datas!=null&&datas.size()>groupPosition?datas.get(groupPosition) : null;
	}

	@Override
	public Usualhotel getChild(int groupPosition, int childPosition) {
		Usualhotelistinfo gropItem = getGroup(groupPosition);
		if(gropItem != null){
			ArrayList<Usualhotel> childs = gropItem.getJdjh();
			if(childs != null && childs.size() > childPosition){
				return childs.get(childPosition);
			}
		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, since the first child of every group is 0; hasStableIds
		// returns false, so the list does not rely on ids to track rows.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HolderView h = null;
		// Holder pattern: a new row is inflated once and its views are cached in the tag, and a
		// recycled convertView reuses that holder, so every bound view must be reset on each call.
		if(convertView == null){
			h = new HolderView();
			convertView = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
			h.hotelpermanentfragment_group_item_tv = (TextView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_tv);
			h.hotelpermanentfragment_group_item_img = (ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_img);
			convertView.setTag(h);
		}else {
			h =(HolderView) convertView.getTag();
		}
		final Usualhotelistinfo item = getGroup(groupPosition);
		// The arrow is set on every bind in both states, so a recycled group row never keeps the
		// arrow of the group it showed before.
		if(isExpanded){
			h.hotelpermanentfragment_group_item_img.setBackgroundResource(R.mipmap.icon_shrink_down);
		}else {
			h.hotelpermanentfragment_group_item_img.setBackgroundResource(R.mipmap.icon_shrink_up);
		}
		if(item != null){
			SetViewUtils.setView(h.hotelpermanentfragment_group_item_tv,item.getCsmc());
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder h = null;
		if(convertView == null){
			h = new ChildViewHolder();
			convertView = View.inflate(context, R.layout.hotel_list_item, null);
			h.hotel_list_item_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_img);
			h.hotel_list_item_name = (TextView) convertView.findViewById(R.id.hotel_list_item_name);
			h.hotel_list_item_score_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_score_tv);
			h.hotel_list_item_comment_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_comment_tv);
			h.hotel_list_item_star_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_star_tv);
			h.hotel_list_item_name = (TextView) convertView.findViewById(R.id.hotel_list_item_name);
			h.hotel_list_item_recommend_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_recommend_img);
			h.hotel_list_item_start = (TextView) convertView.findViewById(R.id.hotel_list_item_start);
			h.hotel_list_item_facilitie_address_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_img);
			h.hotel_list_item_facilitie_address_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_tv);
			h.hotel_list_item_price_flag = (TextView) convertView.findViewById(R.id.hotel_list_item_price_flag);
			h.hotel_list_item_price_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_price_tv);
			h.hotel_list_item_xingjilineral = (LinearLayout) convertView.findViewById(R.id.hotel_list_item_xingjilineral);
			// The price views are hidden only when the row is inflated; binding never shows them
			// again, so they stay hidden for the life of the row.
			SetViewUtils.setVisible(h.hotel_list_item_price_tv,false);
			SetViewUtils.setVisible(h.hotel_list_item_price_flag,false);
			convertView.setTag(h);
		}else {
			h =(ChildViewHolder) convertView.getTag();
		}
		final Usualhotel item = getChild(groupPosition, childPosition);
		if(item != null){
			SetViewUtils.setVisible(h.hotel_list_item_start,false);
			x.image().bind(h.hotel_list_item_img,item.getJdzy());
			// The recommend flag takes priority over the selected flag. If neither is set, the
			// background is cleared, so a recycled row shows no badge.
			if(StringUtils.isNotBlank(item.getTjbj())){
				h.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_recommend);
			} else if(StringUtils.isNotBlank(item.getJxbj())){
				h.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_selected);
			} else {
				h.hotel_list_item_recommend_img.setBackgroundResource(0);
			}
			SetViewUtils.setView(h.hotel_list_item_name,item.getJdzwmc());
			SetViewUtils.setView(h.hotel_list_item_score_tv,item.getZpf());//评分
			SetViewUtils.setView(h.hotel_list_item_star_tv,item.getXjmc());//星级
			StringBuilder address = new StringBuilder();
			// The star container is emptied before a new rating view is added; without this, a
			// recycled row would gain one more RatingBar on each bind.
			if(h.hotel_list_item_xingjilineral.getChildCount()>0){
				h.hotel_list_item_xingjilineral.removeAllViews();
			}
			RatingBar rating = null;
			// An Istjxj of "1" picks the tuijian rating layout, and any other value, including
			// null, picks the guapai one; both layouts must contain hotel_ratingbar, otherwise
			// rating is null and setRating throws.
			if("1".equals(item.getIstjxj())){
				View tuijianratingbarview = LayoutInflater.from(context).inflate(R.layout.tuijianratingbar_layout,null);
				rating = (RatingBar) tuijianratingbarview.findViewById(R.id.hotel_ratingbar);
				h.hotel_list_item_xingjilineral.addView(tuijianratingbarview);
			}else{
				View guapairatingbarview = LayoutInflater.from(context).inflate(R.layout.guapairatingbar_layout,null);
				rating = (RatingBar) guapairatingbarview.findViewById(R.id.hotel_ratingbar);
				h.hotel_list_item_xingjilineral.addView(guapairatingbarview);
			}
			float hotelStarF = HotelLogic.getHotelStarF(item.getXj());
			rating.setRating(hotelStarF);
			// A star value of 0 hides the container with INVISIBLE rather than GONE, so it keeps
			// its space and the row layout does not shift between hotels.
			if(hotelStarF == 0){
				h.hotel_list_item_xingjilineral.setVisibility(View.INVISIBLE);
			}else {
				h.hotel_list_item_xingjilineral.setVisibility(View.VISIBLE);
			}
			// 星级只做展示，拦截触摸
			rating.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			// With a distance, the text is distance, district and business area; with a blank one,
			// the blank value still goes through getDestances and is followed by the street
			// address. The pieces are joined with no separator.
			if(StringUtils.isNotBlank(item.getJl())){
				address.append(HotelLogic.getDestances(item.getJl()));
				address.append(item.getXzq());//行政区
				address.append(item.getSyq());//商圈
			}else{
				address.append(HotelLogic.getDestances(item.getJl()));
				address.append(item.getJddz());//酒店地址
			}
			SetViewUtils.setView(h.hotel_list_item_facilitie_address_tv,address.toString());
			// The listener is set again on each bind and captures the current item, so a recycled
			// row opens the hotel it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intents = new Intent(context,HotelRoomListActivity.class);
					Hotel eneity = new Hotel();
					// Coordinates arrive as strings: null, the literal "null" and "" become 0, and
					// anything else goes to Double.parseDouble, so "26.58" becomes 26.58 while
					// other non-numeric text throws NumberFormatException inside the click
					// handler.
					if(item.getBdjd() == null || "null".equals(item.getBdjd()) || "".equals(item.getBdjd())){
						eneity.setBdjd(0);
					}else {
						eneity.setBdjd(Double.parseDouble(item.getBdjd()));
					}
					if(item.getBdwd() == null || "null".equals(item.getBdwd()) || "".equals(item.getBdwd())){
						eneity.setBdwd(0);
					}else {
						eneity.setBdwd(Double.parseDouble(item.getBdwd()));
					}
					if(item.getGogglejd() == null || "null".equals(item.getGogglejd()) || "".equals(item.getGogglejd())){
						eneity.setGogglejd(0);
					}else {
						eneity.setGogglejd(Double.parseDouble(item.getGogglejd()));
					}
					if(item.getGogglewd() == null || "null".equals(item.getGogglewd()) || "".equals(item.getGogglewd())){
						eneity.setGogglewd(0);
					}else {
						eneity.setGogglewd(Double.parseDouble(item.getGogglewd()));
					}
					eneity.setHotelinforesonse(item.getHotelinforesonse());
					eneity.setIstjxj(item.getIstjxj());
					eneity.setJddh(item.getJddh());
					eneity.setJddz(item.getJddz());
					eneity.setJdid(item.getJdid());
					eneity.setJdjj(item.getJdjj());
					eneity.setJdywdz(item.getJdywdz());
					eneity.setJdywmc(item.getJdywmc());
					eneity.setJdztlb(item.getJdztlb());
					eneity.setJdztmc(item.getJdztmc());
					eneity.setJdzwmc(item.getJdzwmc());
					eneity.setJdzy(item.getJdzy());
					eneity.setJl(item.getJl());
					eneity.setJxbj(item.getJxbj());
					eneity.setRmbj(item.getRmbj());
					eneity.setRms(item.getRms());
					eneity.setSfgl(item.getSfgl());
					eneity.setSsjh(item.getSsjh());
					eneity.setSyq(item.getSyq());
					eneity.setTjbj(item.getTjbj());
					eneity.setTjd(item.getTjd());
					eneity.setXj(item.getXj());
					eneity.setXjmc(item.getXjmc());
					eneity.setXyh(item.getXyh());
					eneity.setXyid(item.getXyid());
					eneity.setXyzk(item.getXyzk());
					eneity.setXzq(item.getXzq());
					eneity.setZdj(item.getZdj());
					eneity.setZpf(item.getZpf());
					// The Intent carries no extras, so the chosen Hotel reaches the next screen
					// only through HotelCache; it is stored before startActivity.
					HotelCache.getInstance().setChooseHotelCache(eneity);
					context.startActivity(intents);
				}
			});
		}
		return convertView;
	}
	/**
	 * City number of the group to pin first; the constructor sets it from the cached search's
	 * getSruCityId, and updateData overwrites it.
	 */
	private String cityCode;
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report not selectable, so a tap on a hotel row is handled by the
		// OnClickListener that getChildView sets on it.
		return false;
	}

	public HotelPermanentFragmentAdapter(Context context,List<Usualhotelistinfo> ctys) {
		this.context = context;
		// A null list becomes an empty ArrayList, and a non-null one is kept by reference, not
		// copied; formatData may later reorder that same list.
		datas = ctys==null?new ArrayList<Usualhotelistinfo>():ctys;
		// getCacheSearch() must return a non-null object here, or the constructor throws.
		cityCode = HotelCache.getInstance().getCacheSearch().getSruCityId();
	}

	public void updateData(List<Usualhotelistinfo> ctys, boolean clean,String cityCode) {
		// clean empties the list the adapter currently holds; if that is the same object as ctys,
		// the incoming data is emptied too before formatData runs.
		if(clean){
			datas.clear();
		}
		// cityCode must be set before formatData, which reads it to find the group to pin.
		this.cityCode = cityCode;
		datas = formatData(ctys);
		notifyDataSetChanged();
	}

	// 将当前城市的分组移到最前
	public List<Usualhotelistinfo> formatData(List<Usualhotelistinfo> ctys) {
		// Reorders ctys in place and returns that same list, so ctys must not be null. Only the
		// first matching group moves, and a match already at index 0 stays put; for example, [A,
		// B, C] with C's csbh equal to cityCode becomes [C, A, B].
		for (int i= 0;i<ctys.size();i++){
			Usualhotelistinfo usualhotelistinfo = ctys.get(i);
			if (usualhotelistinfo.getCsbh()!=null&&usualhotelistinfo.getCsbh().equals(cityCode)&&i!=0) {
				// Removing and inserting while looping works only because the break follows at
				// once; going on would visit shifted indices.
				ctys.remove(i);
				ctys.add(0,usualhotelistinfo);
				break;
			}
		}
		return ctys;
	}
	/**
	 * Views of one city header row, looked up once when the row is inflated.
	 */
	private static class HolderView{
		private TextView hotelpermanentfragment_group_item_tv;
		private ImageView hotelpermanentfragment_group_item_img;
	}
	/**
	 * Views of one hotel row, looked up once when the row is inflated and reused on recycling.
	 */
	private static class ChildViewHolder{
		TextView hotel_list_item_name;
		TextView hotel_list_item_score_tv;
		TextView hotel_list_item_comment_tv;
		TextView hotel_list_item_star_tv;
		ImageView hotel_list_item_facilitie_address_img;
		TextView hotel_list_item_facilitie_address_tv;
		TextView hotel_list_item_price_tv;//散列价格
		ImageView hotel_list_item_img;
		TextView hotel_list_item_price_flag;//显示价格状态文字显示
		ImageView hotel_list_item_recommend_img;
		TextView hotel_list_item_start;
		LinearLayout hotel_list_item_xingjilineral;
	}
}
