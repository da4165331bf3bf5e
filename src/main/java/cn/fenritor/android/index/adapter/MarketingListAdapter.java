/*
 * Shows a RecyclerView of marketing images, one per MarketingListinfos, loading each from getDbtp
 * with a failure image taken from TravelLogic. Tapping an image whose getHeurl is non-null opens
 * TravelH5QuerySearchActivity with that URL, a MODEL extra of 5 and the whole item. The list is
 * set only through refreshAdapter, and until then the item count is zero.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.index.entity.MarketingListinfos;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.x;

public class MarketingListAdapter extends RecyclerView.Adapter<MarketingListAdapter.HolderView> {

	Context context;
	List<MarketingListinfos> list;

	public MarketingListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Null or empty input is ignored, so a previous non-empty list keeps showing; an accepted list
	 * is kept by reference.
	 */
	public void refreshAdapter(List<MarketingListinfos> list) {
		if (list != null && !list.isEmpty()) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public MarketingListAdapter.HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with no parent, so no parent layout params are applied to the row's root view.
		View convertView = View.inflate(context, R.layout.marketing_list_item, null);
		HolderView holderView = new HolderView(convertView);
		return holderView;
	}

	@Override
	public void onBindViewHolder(MarketingListAdapter.HolderView holder, int position) {
		 final MarketingListinfos item = list.get(position);
		 x.image().bind(holder.img, item.getDbtp(), TravelLogic.getFailedImage(0, 0, R.mipmap.loading_default));
		 // A new listener is set on every bind, so a recycled holder always opens the item now at
		 // its position.
		 holder.img.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 if(item.getHeurl()!=null){
					 Intent intent = new Intent(context, TravelH5QuerySearchActivity.class);
					 intent.putExtra("MODEL", 5);
					 intent.putExtra("URL", item.getHeurl());
					 intent.putExtra("MARKETINGLISTINFO",item);
					 context.startActivity(intent);
				 }
			 }
		 });
	}

	class HolderView extends RecyclerView.ViewHolder {

		ImageView img;

		public HolderView(View itemView) {
			super(itemView);
			img = (ImageView) itemView.findViewById(R.id.marketing_list_item_img);
		}
	}

	@Override
	public int getItemCount() {
		return list != null ? list.size() : 0;
	}
}
