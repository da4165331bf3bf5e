/*
 * Shows stations in an expandable list, grouped under a first letter, with an arrow image on each
 * header that follows its expanded state. Child rows show city and station name, mark the entry
 * whose id matches the preselected one with a check image, and on tap return that entry with
 * result code 100 and finish the hosting Activity, so the Context must be an Activity. Children
 * are read by position from each group's getChildinfos list. Group data arrives through
 * refreshExpandadapterData, and the group count is zero until then.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationGroupinfo;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationinfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class AirportandTrainstationExpandAdapter extends BaseExpandableListAdapter
{
	private Context									context;
	/**
	 * Groups keyed by first letter, each holding its own child station list; null until
	 * refreshExpandadapterData is called.
	 */
	private List<RecentCarAirportandTrainStationGroupinfo>	expandlvStationData;
	/**
	 * Fixed for the adapter's lifetime; when null, every child's check image is hidden.
	 */
	private final RecentCarAirportandTrainStationinfo	chooseinfo;

	public AirportandTrainstationExpandAdapter(Context context, RecentCarAirportandTrainStationinfo chooseinfo)
	{
		this.context = context;
		this.chooseinfo=chooseinfo;
	}

	@Override
	public int getGroupCount()
	{
		// A null data list counts as zero groups, so the view can be attached before data loads.
		return expandlvStationData == null ? 0 : expandlvStationData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return null;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return 0;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		RecentCarAirportandTrainStationGroupinfo recentCarAirportandTrainStationGroupinfo = expandlvStationData
				.get(groupPosition);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.airportandtrainstationexpandadapter_groupitem);
		ImageView expandimg = cvh.getView(R.id.airportandtrainstationexpandadapter_groupitem_img, ImageView.class);
		// Expanded groups show icon_shrink_down and collapsed ones icon_shrink_up; the image is
		// set on every bind because headers are recycled.
		if (isExpanded)
		{
			expandimg.setImageResource(R.mipmap.icon_shrink_down);
		}
		else
		{
			expandimg.setImageResource(R.mipmap.icon_shrink_up);
		}
		TextView groupitem_tv = cvh.getView(R.id.airportandtrainstationexpandadapter_groupitem_tv, TextView.class);
		SetViewUtils.setView(groupitem_tv, recentCarAirportandTrainStationGroupinfo.getFirstLetter());
		return cvh.convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		// The child is looked up through its group's own list, so childPosition must be below that
		// group's getChildinfos size.
		final RecentCarAirportandTrainStationinfo recentCarAirportandTrainStationinfo = expandlvStationData.get(groupPosition)
				.getChildinfos().get(childPosition);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context,
				R.layout.airportandtrainstationexpandadapter_childitem);
		ImageView childitem_img = commonViewHolder.getView(R.id.airportandtrainstationexpandadapter_childitem_img,
				ImageView.class);
		TextView childitem_tvleft = commonViewHolder.getView(R.id.airportandtrainstationexpandadapter_childitem_tvleft,
				TextView.class);
		TextView childitem_tvright = commonViewHolder.getView(R.id.airportandtrainstationexpandadapter_childitem_tvright,
				TextView.class);
		SetViewUtils.setView(childitem_tvleft, recentCarAirportandTrainStationinfo.getZdcs());
		SetViewUtils.setView(childitem_tvright, recentCarAirportandTrainStationinfo.getZdmc());
		// The check image is visible only when the chosen id is non-empty and equals this child's
		// id; otherwise it is hidden so recycled rows don't keep an old mark.
		if (chooseinfo != null)
		{
			String zdid = chooseinfo.getZdid();
			if (!TextUtils.isEmpty(zdid))
			{
				if (zdid.equals(recentCarAirportandTrainStationinfo.getZdid()))
				{
					childitem_img.setVisibility(View.VISIBLE);
				}
				else
				{
					childitem_img.setVisibility(View.GONE);
				}
			}
			else
			{
				childitem_img.setVisibility(View.GONE);
			}
		}
		else
		{
			childitem_img.setVisibility(View.GONE);
		}
		// The extra key and result code 100 must match what the calling screen reads when it
		// receives the result.
		commonViewHolder.convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.putExtra("RecentCarAirportandTrainStationinfo", recentCarAirportandTrainStationinfo);
				((Activity) context).setResult(100, intent);
				((Activity) context).finish();
			}
		});
		return commonViewHolder.convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return false;
	}

	/**
	 * Replaces the group list reference without notifying observers.
	 */
	public void refreshExpandadapterData(List<RecentCarAirportandTrainStationGroupinfo> expandlvStationData)
	{
		this.expandlvStationData = expandlvStationData;

	}

}
