/*
 * Shows a list of level labels and colours the chosen one red (#ff0000) and the rest grey
 * (#B7B7B7). The choice is a single string in allChooseed, set in the constructor and later by
 * refreshView or cleanAllChoose, each of which redraws all rows. The label 不限 counts as chosen
 * whenever the choice is blank or is itself 不限. Clicks go to the registered listener with the
 * row's layout position.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ListLevelAdapter extends RecyclerView.Adapter<ListLevelAdapter.ViewHolder> {
	private ArrayList<String> ztjh;
	private Context mContext;
	/**
	 * Public, so other code can read or replace the choice directly, but a change made that way
	 * shows only after a redraw.
	 */
	public String allChooseed;


	public ListLevelAdapter(Context context, ArrayList<String> ztjh, String allChoose) {
		this.ztjh=ztjh;
		mContext=context;
		allChooseed=allChoose;
		this.notifyDataSetChanged();
	}

	public interface OnItemClickLitener{
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
	private OnItemClickLitener mOnItemClickLitener;
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener =mOnItemClickLitener;
	}
	
	@Override
	public void onViewAttachedToWindow(ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.itme_list_level_adapter, null);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		String str = ztjh.get(position);
		SetViewUtils.setView(holder.list_level, str);
		if ("不限".equals(str)) {
			if (StringUtils.isBlank(allChooseed) || "不限".equals(allChooseed)) {
				holder.list_level.setTextColor(Color.parseColor("#ff0000"));
			}else {
				holder.list_level.setTextColor(Color.parseColor("#B7B7B7"));
			}
		}else {
			// A null allChooseed matches no row here; a choice of "5" also matches the
			// option "5A".
			if (allChooseed != null && (allChooseed.equals(str) || (allChooseed+"A").equals(str))) {
				holder.list_level.setTextColor(Color.parseColor("#ff0000"));
			}else {
				holder.list_level.setTextColor(Color.parseColor("#B7B7B7"));
			}
		}
		// Listeners are attached only if one was registered before binding; the position is read
		// at click time, not when the row is bound.
		if(mOnItemClickLitener != null){
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos =holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Returning false leaves the long press unconsumed, so a plain click can still
					// follow.
					return false;
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return ztjh==null ? 0:ztjh.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder{
		private TextView list_level;
		public ViewHolder(View itemView) {
			super(itemView);
			list_level = (TextView) itemView.findViewById(R.id.itme_list_level_adapter_tv);
		}
	}

	public String getItem(int position) {
		// Throws for a position outside the list.
		return ztjh.get(position);
	}

	public void cleanAllChoose() {
		// An empty choice counts as blank, so after this call only the 不限 row is red.
		allChooseed = "";
		notifyDataSetChanged();
	}

	public void refreshView(String allChoose) {
		allChooseed = allChoose;
		notifyDataSetChanged();
	}
}
