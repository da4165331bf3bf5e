/*
 * Fills a grid of theme menu entries, each showing a theme name and an icon taken from a Theme
 * item. resreshView replaces the list and redraws. A tap opens TicketNearSceneryActivity for the
 * city currently held in TicketDataCache, passing type 0 and the tapped Theme.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TicketMenuGridViewAdapter extends BaseAdapter {
	ArrayList<Theme> list;
	Context context;

	public TicketMenuGridViewAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null argument becomes an empty list, so after the first refresh getItem never meets a null
	 * list.
	 */
	public void resreshView(ArrayList<Theme> list) {
		this.list = list == null ? new ArrayList<Theme>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Theme getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuView menu;
		if (convertView == null) {
			menu = new MenuView();
			convertView = LayoutInflater.from(context).inflate(R.layout.ticket_grid_view_item, null);
			menu.menu_img = (ImageView) convertView
					.findViewById(R.id.ticket_grid_view_menu_img);
			menu.menu_tv = (TextView) convertView
					.findViewById(R.id.ticket_grid_view_menu_tv);
			convertView.setTag(menu);
		} else {
			menu = (MenuView) convertView.getTag();
		}
		final Theme item = getItem(position);
		// A null item leaves the recycled cell's old text and image in place. The click listener
		// below is still set, and it would pass a null theme.
		if(item!=null){
			SetViewUtils.setView(menu.menu_tv, item.getZtmc());
			ImageOptions imageOptions = TravelLogic.getFailedImage(47, 47);
			x.image().bind(menu.menu_img, item.getZttp(), imageOptions);
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						TicketNearSceneryActivity.class);
				// The city name and code are read from the cache at tap time, not at bind time, so
				// currentCity must be set before any cell is tapped.
				intent.putExtra("Title", TicketDataCache.getInstance().currentCity.getCityName());
				intent.putExtra("CityCode", TicketDataCache.getInstance().currentCity.getCityCode());
				intent.putExtra("type",0);
				intent.putExtra("theme",item);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class MenuView {
		ImageView menu_img;
		TextView menu_tv;
	}

}
