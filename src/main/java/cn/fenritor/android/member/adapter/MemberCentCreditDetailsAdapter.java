/*
 * Lists points detail records, each row showing a note, a date and a points value from a
 * PointsDetailsSearch entry. Callers feed pages through refreshView, which either replaces the
 * rows or appends to them. getView reads entries back by position through getItem.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.PointsDetailsSearch;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class MemberCentCreditDetailsAdapter extends BaseAdapter{

	ArrayList<PointsDetailsSearch> jfjh=new ArrayList<PointsDetailsSearch>();
	private Context mContext;
	public MemberCentCreditDetailsAdapter(Context context) {
		mContext=context;
	}

	@Override
	public int getCount() {
		return jfjh==null ? 0 : jfjh.size();
	}

	@Override
	public PointsDetailsSearch getItem(int position) {
		return jfjh==null?null:jfjh.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// A new row is inflated and its holder stored in the tag. A recycled row takes its holder
		// back from the tag, so both branches leave holder set.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.member_credits_details_adapter, null);
			holder.details_tv=(TextView)convertView.findViewById(R.id.member_credits_details_adapter_details_tv);
			holder.date_tv=(TextView)convertView.findViewById(R.id.member_credits_details_adapter_date_tv);
			holder.credits_tv=(TextView)convertView.findViewById(R.id.member_credits_details_adapter_credits_tv);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		PointsDetailsSearch item=getItem(position);
		SetViewUtils.setView(holder.details_tv, item.getBz());
		SetViewUtils.setView(holder.date_tv,item.getXfrq());
		SetViewUtils.setView(holder.credits_tv,item.getCsjf());
		return convertView;
	}
	
	/**
	 * With isrefresh false the list is cleared first, so the call replaces the rows. With true the
	 * rows are kept and the new ones appended; for example, 20 rows plus a page of 20 gives 40. A
	 * null or empty infos adds nothing, so with isrefresh false the call just empties the list.
	 */
	public void refreshView(ArrayList<PointsDetailsSearch> infos,boolean isrefresh){
		if(!isrefresh){
			jfjh.clear();
		}
		if (infos != null&&!infos.isEmpty()) {
			jfjh.addAll(infos);
		}
		notifyDataSetChanged();
	}

	class ViewHolder{
		private TextView details_tv;
		private TextView date_tv;
		private TextView credits_tv;
	}
}
