package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Row holder for list adapters: inflates the row layout once, keeps itself as the row's tag and
 * caches each child looked up by id, so a recycled row is not searched again.
 */
public class CommonViewHolder {

	/** The row view, to be returned from the adapter's getView. */
	public View convertView;
	private SparseArray<View> views = new SparseArray<View>();

	private CommonViewHolder(Context context, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, null);
		convertView.setTag(this);
	}

	/** The holder of convertView, or a new row of layoutId when convertView is null. */
	public static CommonViewHolder getCVH(View convertView, Context context, int layoutId) {
		if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
			return new CommonViewHolder(context, layoutId);
		}
		return (CommonViewHolder) convertView.getTag();
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return (T) view;
	}

	public <T extends View> T getView(int id, Class<T> clazz) {
		return clazz.cast(getView(id));
	}
}
