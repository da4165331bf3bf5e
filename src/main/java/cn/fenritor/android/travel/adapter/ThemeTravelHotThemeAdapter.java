/*
 * Shows hot themes in a grid and appends one extra cell that opens the full theme list. Tapping a
 * theme stores its number and name in TravelCache and opens the product list. Data is replaced
 * through refreshData.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelAllThemeActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 热门主题
 * 
 */
public class ThemeTravelHotThemeAdapter extends BaseAdapter {
	Context			context;
	ArrayList<HotTheme>	list;

	public ThemeTravelHotThemeAdapter(Context context) {
		this.context = context;
		// refreshData clears and refills this same object rather than replacing it, so the
		// trailing cell still shows when there are no themes.
		list = new ArrayList<HotTheme>();
	}

	@Override
	public int getCount() {
		// One more than the number of themes: with 3 themes the count is 4, positions 0 to 2 show
		// themes and position 3 is the view-all cell.
		return list == null ? 0 : list.size() + 1;
	}

	@Override
	public HotTheme getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.theme_travel_hot_theme_adapter, null);
			holderView.name_tv = (TextView) convertView.findViewById(R.id.theme_travel_hot_theme_name_tv);
			holderView.img = (ImageView) convertView.findViewById(R.id.theme_travel_hot_theme_img);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// getCount() - 1 equals list.size(), so this test separates theme cells from the trailing
		// cell.
		if (position < getCount() - 1) {
			final HotTheme item = list.get(position);
			SetViewUtils.setView(holderView.name_tv, item.getZtmc());
			// Theme icons load from getZttp(), using TravelLogic's fallback options at a fixed 47
			// by 47.
			ImageOptions options = TravelLogic.getThemeFailedImage(47, 47);
			x.image().bind(holderView.img, item.getZttp(), options);
		} else {
			SetViewUtils.setView(holderView.name_tv, "查看全部");
			holderView.img.setImageResource(R.mipmap.travel_all_theme);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The same position test runs again at tap time, and the theme is read from list
				// then, so it reflects the list's contents at the moment of the click.
				if (position < getCount() - 1) {
					Intent intent = new Intent(context, TravelProductListActivity.class);
					TravelCache.getInstance().ztbh = list.get(position).getZtbh();
					TravelCache.getInstance().tittle = list.get(position).getZtmc();
					context.startActivity(intent);
				} else {
					context.startActivity(new Intent(context,
							TravelAllThemeActivity.class));
				}
			}
		});
		return convertView;
	}

	/**
	 * 刷新数据
	 */
	public void refreshData(ArrayList<HotTheme> list) {
		this.list.clear();
		if (list != null && list.size() > 0)
			this.list.addAll(list);
		notifyDataSetChanged();
	}

	private static class HolderView {
		TextView	name_tv;
		ImageView	img;
	}
}
