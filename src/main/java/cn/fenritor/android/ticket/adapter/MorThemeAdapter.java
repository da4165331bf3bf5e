/*
 * Shows theme names and colours each one red when it is among the chosen themes and grey
 * otherwise, so several can be chosen at once. Membership is tested with ArrayList.contains and so
 * depends on Theme's equals. The option list and the chosen list are replaced through
 * refreshShowView and refreshView, and cleanAllChoose resets the choice to the first option. Its
 * OnItemClickLitener interface is also the listener type HotRecommendAdapter takes.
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
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class MorThemeAdapter extends RecyclerView.Adapter<MorThemeAdapter.ViewHolder> {
	private ArrayList<Theme> ztjh;
	private Context mContext;
	/**
	 * Starts empty; the constructor copies into it and refreshView swaps a null argument for an
	 * empty list, so these paths leave it non-null for contains.
	 */
	public ArrayList<Theme> allChooseed=new ArrayList<Theme>();


	public MorThemeAdapter(Context context, ArrayList<Theme> ztjh, ArrayList<Theme> allChoose) {
		this.ztjh=ztjh;
		mContext=context;
		if (allChoose!=null) {
			this.allChooseed.clear();
			// Copies the elements, so later changes to the caller's list do not alter this
			// selection.
			this.allChooseed.addAll(allChoose);
		}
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
		View v = LayoutInflater.from(mContext).inflate(R.layout.itme_mor_theme, null);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		SetViewUtils.setView(holder.tv_mor_theme, ztjh.get(position).getZtmc());
		Theme theme=ztjh.get(position);
		if (allChooseed.contains(theme)) {
			holder.tv_mor_theme.setTextColor(Color.parseColor("#ff0000"));
		}else {
			holder.tv_mor_theme.setTextColor(Color.parseColor("#B7B7B7"));
		}
		// Listeners are attached only if one was registered before binding; the position is read
		// at click time.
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
					return false;
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return ztjh==null?0:ztjh.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder{
		private TextView tv_mor_theme;
		public ViewHolder(View itemView) {
			super(itemView);
			tv_mor_theme = (TextView) itemView.findViewById(R.id.tv_mor_theme);
		}
	}


	public void cleanAllChoose() {
		allChooseed.clear();
		if (ztjh!=null && !ztjh.isEmpty()) {
			// The first option becomes the default choice after clearing; with no options the
			// choice stays empty.
			allChooseed.add(ztjh.get(0));
		}
		notifyDataSetChanged();
	}

	public void refreshView(ArrayList<Theme> allChoose) {
		// Unlike the constructor, this keeps the caller's list itself, so later changes to that
		// list show on the next redraw.
		allChooseed = allChoose != null ? allChoose : new ArrayList<Theme>();
		notifyDataSetChanged();
	}
	
	public void refreshShowView(ArrayList<Theme> newtheme) {
		// Chosen themes are kept, so any that still equal a new option stay red.
		ztjh = newtheme;
		notifyDataSetChanged();
	}
}
