/*
 * BaseAdapter for a grid of ProductInfo items. refreshData replaces an internal list, and getView
 * binds the image, formatted route name and lowest price into a recycled cell. A tap on a cell
 * starts TravelH5QuerySearchActivity and then records the route in browse history.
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

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 推荐线路网格（图片、线路名称、最低价）；点击打开线路的 H5 详情并记入浏览历史，与热门产品列表相同
 */
public class RecommendGridviewAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The adapter keeps its own list and copies items into it, so later changes to the caller's
	 * list do not reach the grid until refreshData runs again.
	 */
	private ArrayList<ProductInfo> list = new ArrayList<ProductInfo>();

	public RecommendGridviewAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Copies the given products; null or empty clears the grid.
	 */
	public void refreshData(ArrayList<ProductInfo> list) {
		this.list.clear();
		// The list was already cleared above, so a null or empty argument leaves the grid empty.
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
	public ProductInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow an item across a refresh.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			// Inflating with a null parent drops the root's layout_ attributes from the XML, so
			// the GridView decides the cell size.
			convertView = LayoutInflater.from(context).inflate(R.layout.recommend_gridview_adapter, null);
			holder.img = (ImageView) convertView.findViewById(R.id.recommend_gridview_adapter_img);
			holder.name_tv = (TextView) convertView.findViewById(R.id.recommend_gridview_adapter_name_tv);
			holder.price_tv = (TextView) convertView.findViewById(R.id.recommend_gridview_adapter_price_tv);
			// The holder is stored in the view's tag so a recycled cell skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final ProductInfo item = list.get(position);
		ImageOptions options = TravelLogic.getFailedImage(100, 100);
		x.image().bind(holder.img, item.getPic(), options);
		SetViewUtils.setView(holder.name_tv, TravelLogic.formatRouteName(item.getXlmc()));
		// A missing price is shown as "0", as in the hot product list.
		SetViewUtils.setView(holder.price_tv, item.getZdjg() == null ? "0" : item.getZdjg());
		// The listener is set again on every bind because a recycled cell can now show a different
		// item. The final item is what the click uses.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent h5intent = new Intent(context, TravelH5QuerySearchActivity.class);
				// ZDJG is passed as raw, so it can be null even when the cell shows "0".
				h5intent.putExtra("ZDJG", item.getZdjg());
				h5intent.putExtra("MODEL", 1);
				h5intent.putExtra("XLBH", item.getXlbh());
				context.startActivity(h5intent);
				// Browse history is written after startActivity is called, with the route number,
				// name and raw price.
				CommonlyLogic.storeBrowseHistory("3", item.getXlbh(), item.getXlmc(), item.getZdjg(), null);
			}
		});
		return convertView;
	}

	private static class HolderView {
		ImageView img;
		TextView name_tv;
		TextView price_tv;
	}
}
