/*
 * Lists TrainGrabTicketSelect packages and lets the user pick exactly one. Each row shows the
 * title, an optional price, an optional introduce text, and a check image while isChoose is true.
 * A tap marks that item as the only chosen one and returns it to the host activity as a result.
 * The host activity then finishes. The Activity passed in must be a
 * TrainGrabTicketSelectPackageActivity, because the click handler casts it.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainGrabTicketSelectPackageActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainGrabTicketSelect;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainSelectPackageAdapter extends BaseAdapter {
	Activity context;
	List<TrainGrabTicketSelect> list;

	public TrainSelectPackageAdapter(Activity context,
			List<TrainGrabTicketSelect> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public TrainGrabTicketSelect getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Rows are recycled: child views are looked up once and kept in the row's tag, then read
		// back on reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.train_selectpackage_item, null);
			viewHolder.layout = (RelativeLayout) convertView
					.findViewById(R.id.selectpackage_layout);
			viewHolder.name_tv = (TextView) convertView
					.findViewById(R.id.selectpackage_name_tv);
			viewHolder.price_tv = (TextView) convertView
					.findViewById(R.id.selectpackage_price_tv);
			viewHolder.introduce_tv = (TextView) convertView
					.findViewById(R.id.selectpackage_introduce_tv);
			viewHolder.choose_img = (ImageView) convertView
					.findViewById(R.id.selectpackage_arrowright_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final TrainGrabTicketSelect item = getItem(position);
		SetViewUtils.setView(viewHolder.name_tv, item.getTitle());
		// A price of 20 shows as ¥20/份; a blank price leaves the price view untouched.
		if (StringUtils.isNotBlank(item.getPrice())) {
			SetViewUtils.setView(viewHolder.price_tv, "¥" + item.getPrice() + "/份");
		}
		if (item.isChoose()) {
			SetViewUtils.setVisible(viewHolder.choose_img, true);
		} else {
			SetViewUtils.setVisible(viewHolder.choose_img, false);
		}
		// The introduce view is hidden when the text is blank and is filled either way.
		SetViewUtils.setVisible(viewHolder.introduce_tv, StringUtils.isNotBlank(item.getIntroduce()));
		SetViewUtils.setView(viewHolder.introduce_tv, item.getIntroduce());
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Single selection: the tapped item is set chosen and every other index is
				// cleared.
				item.setChoose(true);
				for (int i = 0; i < list.size(); i++) {
					if (i!=position) {
						list.get(i).setChoose(false);
					}
				}
				notifyDataSetChanged();
				Intent intent = new Intent();
				// putExtra with an object compiles only if TrainGrabTicketSelect is Serializable
				// or Parcelable; the caller receives it under "MODEL" with result code 101.
				intent.putExtra("MODEL", item);
				((TrainGrabTicketSelectPackageActivity) context).setResult(101, intent);
				((TrainGrabTicketSelectPackageActivity) context).finish();
			}
		});
		return convertView;
	}

	class ViewHolder {
		RelativeLayout layout;
		TextView name_tv;
		TextView introduce_tv;
		TextView price_tv;
		ImageView choose_img;
	}
}
