/*
 * Lists TrainZwdx seat options, with the price from getCpjg and the seat name from getZwmc on each
 * row. Each row also gets a checked or unchecked icon. Only the row whose position equals
 * select_int gets the checked icon. updataList moves that mark and redraws.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TrainPopAdapter extends BaseAdapter {
	private Context context;
	private List<TrainZwdx> mylist;
	/**
	 * Position of the marked row. A value outside 0 to count-1, such as -1, leaves every row
	 * unchecked.
	 */
	private int select_int;

	public TrainPopAdapter(Context context, List<TrainZwdx> mylist, int select_int) {
		this.context = context;
		this.mylist = mylist;
		this.select_int =select_int;
	}

	@Override
	public int getCount() {

		return mylist==null?0:mylist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mylist.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int arg0, View view, ViewGroup arg2) {
		ViewHolder viewHolder;
		// A recycled view reuses the children cached in its tag instead of inflating again.
		if (view == null) {
			view = View.inflate(context,
					R.layout.itme_pop, null);
			viewHolder = new ViewHolder();
			viewHolder.cbox = (ImageView) view.findViewById(R.id.pop_istrue);
			viewHolder.tvpic = (TextView) view.findViewById(R.id.pop_seatpic);
			viewHolder.tvSeattype = (TextView) view.findViewById(R.id.pop_seat_type);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// The icon is set on every bind, in both branches, because a recycled row may still carry
		// the other icon.
		if(arg0==select_int){
			viewHolder.cbox.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.auvgo_jpcx));
		}else{
			viewHolder.cbox.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.auvgo_jpcx_false));
		}

		viewHolder.tvpic.setText(mylist.get(arg0).getCpjg());
		SetViewUtils.setView(viewHolder.tvSeattype,mylist.get(arg0).getZwmc());

		
		return view;
	}
	
	/**
	 * Only the marked position changes; the list itself is untouched and each row redraws against
	 * the new value.
	 */
	public void updataList(int select_int){
		this.select_int=select_int;
		this.notifyDataSetChanged();
	}

	/**
	 * Holds the icon and two text views of one row, stored as its tag.
	 */
	class ViewHolder {
		ImageView cbox;
		TextView tvpic,tvSeattype;
	}


}
