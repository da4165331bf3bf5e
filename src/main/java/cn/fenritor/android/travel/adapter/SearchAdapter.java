/*
 * Backs a grid of route types shown with keyword search results: each cell shows a type's name and
 * image, and a tap writes the query into the shared TravelCache singleton and then opens
 * TravelProductListActivity. refreshData refills the adapter's own list, and getView binds cells
 * from it through a holder kept as the view tag. The cache fields must be set before
 * startActivity, because the Intent carries no extras and the query exists only in those fields.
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
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.Search;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 关键字搜索结果中的线路类型网格：点击按该类型和输入的关键字查询线路列表
 */
public class SearchAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The adapter owns this list and never replaces it; refreshData copies the caller's items in,
	 * so later changes to the caller's list do not reach the grid.
	 */
	private ArrayList<Search> list = new ArrayList<Search>();

	public SearchAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Copies the given types; null or empty clears the grid.
	 */
	public void refreshData(ArrayList<Search> list) {
		this.list.clear();
		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Search getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			// Inflated with a null parent, so the layout params on the root of grid_view_item are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.grid_view_menu_img);
			holder.name_tv = (TextView) convertView.findViewById(R.id.grid_view_menu_tv);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final Search item = list.get(position);
		SetViewUtils.setView(holder.name_tv, item.getLxmc());
		ImageOptions options = TravelLogic.getThemeFailedImage(47, 47);
		x.image().bind(holder.img, item.getImg(), options);
		// The listener is set again on each bind, so a recycled cell always acts on the item at
		// its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed keyword narrows the list of this route type, as a keyword search does
				// (search type 3).
				if (context instanceof TravelKeywordSearchActivity) {
					// This runs only when the grid sits in TravelKeywordSearchActivity; from any
					// other context gjz keeps whatever an earlier search left in it.
					TravelCache.getInstance().gjz = ((TravelKeywordSearchActivity) context).getViewText().trim();
				}
				TravelCache.getInstance().xllx = item.getLxbh();
				TravelCache.getInstance().tittle = item.getLxmc();
				TravelCache.getInstance().searchType = 3;
				context.startActivity(new Intent(context, TravelProductListActivity.class));
			}
		});
		return convertView;
	}

	private static class HolderView {
		ImageView img;
		TextView name_tv;
	}
}
