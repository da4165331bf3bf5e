/*
 * Keeps a room-list request's check-in and check-out dates in step with the shared HotelCache
 * singleton, and supplies two view helpers for the room list screen. formatRequestDay writes the
 * chosen day to both the request and the cache, then derives the stay length so that the request
 * and the cache agree. getServiceAdapter and formatRoomTypeShow only bind data and styles to
 * views.
 */
package cn.fenritor.android.hotel.logic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.request.RoomListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class HotelRoomListLogic {

	/**
	 * 处理房型列表页面的入住时间和离店时间
	 * 
	 * @param chooseDay
	 *            :入住时间为yyyyMMdd
	 */
	public static void formatRequestDay(RoomListRequest request, String chooseDay) {
		// When HotelLogic.isRoomListRefreshData is true, the existing check-out date is kept where
		// possible and only the night count is recomputed. Otherwise the stay is reset to one
		// night from the chosen day.
		if (HotelLogic.isRoomListRefreshData(chooseDay, request.getRzrq())) {
			request.setRzrq(chooseDay);
			HotelCache.getInstance().setCheckInDay(chooseDay);
			String result = VeDate.getTwoDay(chooseDay, request.getLdrq());// 如果跟之前的离店时间差大于15天，则离店时间为入住加15天

			if (!TextUtils.isEmpty(result)) {
				// result must parse as an integer or parseInt throws. A value of "-20" is below
				// -15, so check-out moves to check-in plus 15 days and 15 nights are cached. A
				// value of "-3" leaves the check-out date as it was.
				if( Integer.parseInt(result) < -15){
					String nextDay = VeDate.getNextDay(chooseDay, "15");
					request.setLdrq(nextDay);
					HotelCache.getInstance().setNightCount(15);
				}else{
					// The difference is negated to give the night count. A
					// value such as "-3" is stored as 3.
					HotelCache.getInstance().setNightCount(-Integer.parseInt(result));
				}
			} else {
				// 无法计算天数时，离店时间为入住加1天
				request.setLdrq(VeDate.getNextDay(chooseDay, "1"));
				HotelCache.getInstance().setNightCount(1);
			}
		} else {
			request.setRzrq(chooseDay);
			request.setLdrq(VeDate.getNextDay(chooseDay, "1"));
			HotelCache.getInstance().setCheckInDay(chooseDay);
			HotelCache.getInstance().setNightCount(1);
		}
	}

	/**
	 * Rows are recycled through convertView and only the facility short name is bound. A null item
	 * leaves whatever text the recycled row already showed.
	 */
	public static ArrayAdapter<BaseDataFacilitie> getServiceAdapter(final Context context, final ArrayList<BaseDataFacilitie> hfls) {
		ArrayAdapter<BaseDataFacilitie> adapter = new ArrayAdapter<BaseDataFacilitie>(context, R.layout.hotel_service_item, hfls) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				if (convertView == null)
					convertView = LayoutInflater.from(context).inflate(R.layout.hotel_service_item, null);
				TextView title = ((TextView) convertView.findViewById(R.id.hotel_service_item_name));
				ImageView view = ((ImageView) convertView.findViewById(R.id.hotel_service_item_icon));
				BaseDataFacilitie item = hfls.get(position);
				if (item != null) {
					SetViewUtils.setView(title, item.getSsjc());
				}
				return convertView;
			}
		};
		return adapter;

	}

	/**
	 * 组织房型显示style
	 * 
	 * @param ifs
	 *            //是否可订 (0:不可订,1:可订)
	 * @param fst
	 *            //房型显示样式 (1:优惠 2:满房)
	 * @param item_submit
	 * @param item_type
	 */
	public static void formatRoomTypeShow(Context context,String ifs, String fst, TextView item_submit, TextView item_type,ImageView isweibeiimg) {
		// A full room (fst "2") overrides ifs entirely. Otherwise both ifs branches show the same
		// button text and background, and differ only in whether isweibeiimg is visible.
		if ("2".equals(fst)) {// 满房
			item_submit.setBackgroundResource(R.drawable.border_shendark_top5);
			item_type.setBackgroundResource(R.drawable.border_wither_bottom_shendark_stroke);
			item_type.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
			SetViewUtils.setView(item_submit, "满房");
			SetViewUtils.setVisible(isweibeiimg,false);
		} else {
			item_type.setBackgroundResource(R.drawable.border_wither_bottom_yellow_stroke);
			if ("1".equals(ifs)) {// 可预订
				item_submit.setBackgroundResource(R.drawable.border_yellow_top5);
				SetViewUtils.setView(item_submit, "预订");
				SetViewUtils.setVisible(isweibeiimg,true);
			} else {
				item_submit.setBackgroundResource(R.drawable.border_yellow_top5);
				SetViewUtils.setView(item_submit, "预订");
				SetViewUtils.setVisible(isweibeiimg,false);
			}
		}
	}
}
