/*
 * Binds the rows of the bottom "add" dialogs. A null list counts as empty. Each row is obtained
 * through CommonViewHolder.getCVH on the dialog_list_item layout, which gets its text from getName
 * and its icon from getImgId. On every bind the icon is shown and the check image is hidden, so a
 * reused row carries no earlier visibility.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.AddTypeDialogListinos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * Rows of the bottom "add" dialogs: each choice's icon and text. The callers handle the clicks
 * by position.
 */
public class AddTypeDialogAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The list is kept as passed, without a copy or a null check. Only getCount guards against
	 * null.
	 */
	private List<AddTypeDialogListinos> list;

	public AddTypeDialogAdapter(Context context, List<AddTypeDialogListinos> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public AddTypeDialogListinos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.dialog_list_item);
		TextView title = (TextView) viewHolder.getView(R.id.dialog_list_item_title);
		ImageView img = (ImageView) viewHolder.getView(R.id.dialog_list_item_img);
		AddTypeDialogListinos item = getItem(position);
		SetViewUtils.setView(title, item.getName());
		// getImgId must be a valid drawable resource id, because it is passed straight to
		// setImageResource.
		img.setImageResource(item.getImgId());
		SetViewUtils.setVisible(img, true);
		// The shared layout has a check image that these dialogs never use, so it is hidden on
		// every bind.
		SetViewUtils.setVisible(viewHolder.getView(R.id.dialog_list_item_check_img), false);
		return viewHolder.convertView;
	}
}
