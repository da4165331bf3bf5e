/*
 * Holds a list of room-count labels and highlights one of them by index. getView inflates or
 * reuses a TextView row, colours it according to whether its position equals chooseIndex, and
 * attaches a click listener. A click stores the new index, redraws the list and passes the
 * position and text to the callback. refreshChoose moves the highlight from outside without
 * calling the callback.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.vip.ui.gzby.R;

public class RoomNumberAdapter extends BaseAdapter{
	private Context context;
	HotelInter.UpRoomNumberCallBack callBack;
	/**
	 * These default labels are always replaced by the constructor's array, so getCount and getItem
	 * read only the array the caller passed in.
	 */
	private String[] roomNumberValue = new String[] { " 1  间", " 2  间", " 3  间", " 4  间", " 5  间",  " 6  间",  " 7  间",  " 8  间",  " 9  间", " 10  间" };
	/**
	 * Starts at 0, so the first row is highlighted until a click or refreshChoose changes it.
	 */
	private int chooseIndex;
	public RoomNumberAdapter(Context context,String[] roomNumberValue,HotelInter.UpRoomNumberCallBack callBack){
		this.context=context;
		this.roomNumberValue=roomNumberValue;
		this.callBack=callBack;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(null==convertView){
			convertView=LayoutInflater.from(context).inflate(R.layout.hotel_screen_item, null);
			// The row height comes from dp_30. It is set on the root here because inflating with a
			// null parent leaves the row without layout params.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,(int) context.getResources().getDimension(R.dimen.dp_30));
			convertView.setLayoutParams(params);
		}
		final String item=getItem(position);
		// The root of the layout must be a TextView, because the whole row is cast and styled as
		// one.
		SetViewUtils.setView((TextView)convertView, item);
		if(position==chooseIndex){
			((TextView)convertView).setTextColor(context.getResources().getColor(R.color.topview_bg));
			convertView.setBackgroundResource(R.drawable.border_blue_rd5);
		}else{
			((TextView)convertView).setTextColor(context.getResources().getColor(R.color.text_dark_gray));
			convertView.setBackgroundResource(R.drawable.border_wither);
		}
		// A new listener is bound on each call, so a reused row reports its current position and
		// text rather than those of its earlier item.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseIndex=position;
				// Redrawing restyles every visible row, which clears the old highlight before the
				// callback runs.
				notifyDataSetChanged();
				if(callBack!=null){
					callBack.execute(position, item);
				}
			}
		});
		return convertView;
	}
	
	public void refreshChoose(int position){
		chooseIndex=position;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return roomNumberValue.length;
	}
	@Override
	public String getItem(int position) {
		return roomNumberValue[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
}
