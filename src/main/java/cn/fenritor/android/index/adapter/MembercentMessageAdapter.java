/*
 * Shows message categories with an image, a name and an unread dot, and opens the message list for
 * a category when its row is tapped. Data arrive only through upDate. Until then the list is null
 * and the adapter reports no rows.
 */
package cn.fenritor.android.index.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MembercentMessageListActivity;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.x;

public class MembercentMessageAdapter extends BaseAdapter {
	Activity context;
	List<MembercentMessageTypeinfos> list;

	/**
	 * 创建一个新的实例 MembercentMessageAdapter.
	 */

	public MembercentMessageAdapter(Activity context) {
	     this.context =context; 
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public MembercentMessageTypeinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.membercent_message_item);
		ImageView tp=cvh.getView(R.id.membercent_message_img);
		TextView title=cvh.getView(R.id.membercent_message_title);
		ImageView redit=cvh.getView(R.id.membercent_message_redit);
		final MembercentMessageTypeinfos item=getItem(position);
		if (item!=null) {
			// The red dot is shown only when azwdsl is above zero, so a count of 0 hides it.
			SetViewUtils.setVisible(redit, item.getAzwdsl()>0);
			// xUtils loads the image at the item's tp address into the row's ImageView.
			x.image().bind(tp, item.getTp());
			SetViewUtils.setView(title, item.getLbmc());
			cvh.convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent=new Intent(context, MembercentMessageListActivity.class);
					intent.putExtra("LBBH", item.getLbbh());
					intent.putExtra("LBMC", item.getLbmc());
					intent.putExtra("WDSL", item.getAzwdsl());
					// The activity is started with request code 100, so its result returns to the
					// hosting Activity's onActivityResult. The category number, name and unread
					// count are passed as LBBH, LBMC and WDSL.
					context.startActivityForResult(intent, 100);
				}
			});
		}
		return cvh.convertView;
	}

	public void upDate(List<MembercentMessageTypeinfos> datas) {
		// The given list is stored as it is and replaces the old one rather than being appended.
		// Passing null empties the adapter.
		this.list=datas;
		notifyDataSetChanged();
	}

}
