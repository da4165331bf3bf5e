/*
 * Shows hotel search results as rows with a photo, names, a badge, a score, a star name, theme
 * tags, an address and a price area whose form depends on the mode fixed at construction. refresh
 * either replaces or appends to the held list, and getView binds one Hotel per recycled row
 * through a cached ViewHolder. The shared HotelCache singleton is read for the list request while
 * binding. On a click it is written with the tapped hotel just before the room list activity opens
 * with the same mode.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.activity.HotelInternationalRoomListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 国际酒店列表Adapter类
 */
public class HotelInternationalListDataAdapter extends BaseAdapter{

	private ArrayList<Hotel> listData = new ArrayList<Hotel>();
	private Activity context;
	/**
	 * Price display mode: 1 hides the price area, 2 shows 协议 with a discount from getXyzk, and any
	 * other value shows the price from getZdj.
	 */
	private int model = 0;
	private static class ViewHolder{
		ImageView hotel_list_item_img,hotel_list_item_recommend_img;
		LinearLayout hotel_list_item_price_theme_layout;
		TextView hotel_list_item_name,hotel_list_item_price_tv,hotel_list_item_score_tv_tv,hotel_list_item_price_flag,hotel_list_item_ywname,
				hotel_list_item_score_tv,hotel_list_item_start, hotel_list_item_star_tv, hotel_list_item_facilitie_address_tv;
	}

	public HotelInternationalListDataAdapter(Activity context) {
		this(context, 0);
	}
	public HotelInternationalListDataAdapter(Activity context, int model) {
		super();
		this.context =context;
		this.model = model;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it are not shown until something
	 * calls notifyDataSetChanged.
	 */
	public ArrayList<Hotel> getListData(){
		return listData;
	}
	/**
	 * With isAdd false the old rows are dropped first, so passing null or an empty list clears the
	 * adapter. With isAdd true the new hotels are appended after the existing ones. The list view
	 * is notified in either case.
	 */
	public void refresh(ArrayList<Hotel> hts, boolean isAdd){
		if(!isAdd) {
			this.listData.clear();
		}
		if(hts !=null && !hts.isEmpty()) {
			this.listData.addAll(hts);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Hotel getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_internationallist_item, null);
			holder.hotel_list_item_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_img);
			holder.hotel_list_item_name = (TextView) convertView.findViewById(R.id.hotel_list_item_name);
			holder.hotel_list_item_recommend_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_recommend_img);
			holder.hotel_list_item_ywname = (TextView) convertView.findViewById(R.id.hotel_list_item_ywname);
			holder.hotel_list_item_score_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_score_tv);
			holder.hotel_list_item_score_tv_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_score_tv_tv);
			holder.hotel_list_item_star_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_star_tv);
			holder.hotel_list_item_facilitie_address_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_tv);
			holder.hotel_list_item_price_flag = (TextView) convertView.findViewById(R.id.hotel_list_item_price_flag);
			holder.hotel_list_item_price_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_price_tv);
			holder.hotel_list_item_start = (TextView) convertView.findViewById(R.id.hotel_list_item_start);
			holder.hotel_list_item_price_theme_layout = (LinearLayout) convertView.findViewById(R.id.hotel_list_item_price_theme_layout);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final Hotel item = getItem(position);
		if(item !=null){
			x.image().bind(holder.hotel_list_item_img,item.getJdzy());
			SetViewUtils.setView(holder.hotel_list_item_name, item.getJdzwmc());
			try {
				// The getTjbj flag wins over getJxbj: once tjbj is non-blank, jxbj is never looked
				// at, so tjbj "0" with jxbj "1" shows no badge. Each branch sets or clears the
				// background so a recycled row drops its old badge. A non-numeric flag is caught
				// and its stack trace printed.
				if(StringUtils.isNotBlank(item.getTjbj())){
					 if(Double.parseDouble(item.getTjbj()) > 0 ){
						holder.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_recommend);
					} else {
						 holder.hotel_list_item_recommend_img.setBackgroundResource(0);
					 }
				} else if(StringUtils.isNotBlank(item.getJxbj())){
					if(Double.parseDouble(item.getJxbj()) > 0 ){
						holder.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_selected);
					} else {
						holder.hotel_list_item_recommend_img.setBackgroundResource(0);
					}
				} else {
					holder.hotel_list_item_recommend_img.setBackgroundResource(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			String zpf = item.getZpf();
			// An empty, zero, negative or non-numeric score shows 暂无评分 and hides the score suffix
			// view. Only a positive score such as "4.5" shows the raw string, with both views
			// visible.
			if(TextUtils.isEmpty(zpf)){
				holder.hotel_list_item_score_tv_tv.setVisibility(View.GONE);
				SetViewUtils.setView(holder.hotel_list_item_score_tv, "暂无评分");
			} else {
				try {
					Double aDouble = Double.valueOf(zpf);
					if(aDouble > 0){
						holder.hotel_list_item_score_tv.setVisibility(View.VISIBLE);
						holder.hotel_list_item_score_tv_tv.setVisibility(View.VISIBLE);
						SetViewUtils.setView(holder.hotel_list_item_score_tv, item.getZpf());
					} else {
						holder.hotel_list_item_score_tv_tv.setVisibility(View.GONE);
						SetViewUtils.setView(holder.hotel_list_item_score_tv, "暂无评分");
					}
				} catch (Exception e) {
					holder.hotel_list_item_score_tv_tv.setVisibility(View.GONE);
					SetViewUtils.setView(holder.hotel_list_item_score_tv, "暂无评分");
				}
			}
			String xjmc = item.getXjmc();
			if(TextUtils.isEmpty(xjmc)){
				SetViewUtils.setView(holder.hotel_list_item_star_tv, "");
			} else {
				SetViewUtils.setView(holder.hotel_list_item_star_tv, xjmc);
			}

			// Themes are comma separated, so "a,b" becomes two tag views. A blank value hides the
			// whole tag layout, so a recycled row does not show another hotel's tags.
			if(StringUtils.isNotBlank(item.getJdztmc())) {
				SetViewUtils.setVisible(holder.hotel_list_item_price_theme_layout, true);
				String[] themes = item.getJdztmc().split(",");
				if(themes !=null) {
					refreshThemeShow(holder.hotel_list_item_price_theme_layout, themes);
				}
			} else {
				SetViewUtils.setVisible(holder.hotel_list_item_price_theme_layout, false);
			}
			StringBuilder address = new StringBuilder();
			// When the cached list request has a non-blank getBdwd, the distance from
			// HotelLogic.getDestances(getJl()) is put in front of the address, separated by two
			// spaces.
			String type = HotelCache.getInstance().getHotelListRequest().getBdwd();
			if(StringUtils.isNotBlank(type)){
				address.append(HotelLogic.getDestances(item.getJl()));
				address.append("  ");
				address.append(item.getJddz());
			} else {
				address.append(item.getJddz());
			}
			SetViewUtils.setView(holder.hotel_list_item_facilitie_address_tv, address.toString());

			// INVISIBLE keeps the price views' space in the row.
			if(1 == model) {
				SetViewUtils.setVisible(holder.hotel_list_item_price_flag, View.INVISIBLE);
				SetViewUtils.setVisible(holder.hotel_list_item_price_tv, View.INVISIBLE);
				SetViewUtils.setVisible(holder.hotel_list_item_start, View.INVISIBLE);
			} else if(2 == model) {
				holder.hotel_list_item_start.setText("折");
				StringBuilder xyj = new StringBuilder();
				xyj.append("协议");
				// The discount is multiplied by 10 before formatting, so "0.85" gives 8.5, and the
				// row reads 协议 followed by that number and the 折 suffix. A blank value leaves just
				// 协议.
				if(StringUtils.isNotBlank(item.getXyzk())){
					xyj.append(FormatUtils.formatdingDanTalPrice(Arith.mul(Double.parseDouble(item.getXyzk()),10)));
				}
				SetViewUtils.setView(holder.hotel_list_item_price_tv, xyj.toString());
			} else {
				SetViewUtils.setView(holder.hotel_list_item_price_tv, FormatUtils.formatPrice(item.getZdj()));
			}
			SetViewUtils.setView(holder.hotel_list_item_ywname, item.getJdywmc());

			// The listener is replaced on every bind and captures this row's item, so a recycled
			// view opens the hotel it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An sfgl of "1" blocks booking with a toast saying company travel control
					// prevents booking this hotel. Otherwise the hotel is saved to history and
					// cached as the chosen hotel, and the room list activity is started with the
					// mode under the "MODLE" extra.
					if("1".equals(item.getSfgl())){
						ToastUtils.Toast_default("抱歉！公司对该酒店进行差旅管控，您无法进行该酒店的预订 ");
					}else{
						VeDbUtils.saveOrUpdateAllProducts(item.changeToHistory());
						Intent intent = new Intent(context, HotelInternationalRoomListActivity.class);
						intent.putExtra("MODLE", model);
						HotelCache.getInstance().setChooseHotelCache(item);
						context.startActivity(intent);
					}
				}
			});
		}


		return convertView;
	}

	/**
	 * Rebuilds the tag row from scratch by removing all old children and then adding one styled
	 * TextView per theme. Every tag after the first gets a left margin of the dp_5 dimension,
	 * truncated to whole pixels. Padding is 3 raw pixels and text size is 12 sp.
	 */
	private void refreshThemeShow(LinearLayout themeLayout, String[] themes) {
		themeLayout.removeAllViews();
		for (int i = 0; i < themes.length; i++) {
			String theme = themes[i];
			TextView textView = new TextView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			if(i > 0) {
				layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
			}
			textView.setLayoutParams(layoutParams);
			textView.setPadding(3, 0, 3, 0);
			textView.setBackgroundResource(R.drawable.border_topview_rd1);
			textView.setTextColor(context.getResources().getColor(R.color.topview_bg));
			textView.setTextSize(12);

			SetViewUtils.setView(textView, theme);
			themeLayout.addView(textView);
		}
	}

}
