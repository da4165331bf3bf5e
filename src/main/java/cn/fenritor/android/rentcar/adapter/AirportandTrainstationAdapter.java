/*
 * Lists airport and train-station entries by city and station name, showing a check image only on
 * the row whose id matches the preselected entry. The Context must be an Activity, because tapping
 * a row returns that entry as an Intent extra with result code 100 and finishes the screen. Rows
 * come from refreshAdapterData, and getCount reads zero until then.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationinfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class AirportandTrainstationAdapter extends BaseAdapter
{
	/**
	 * Backing rows; null until refreshAdapterData is called, which getCount treats as an empty
	 * list.
	 */
	List<RecentCarAirportandTrainStationinfo>	stationList;
	private Context								context;
	/**
	 * Entry already chosen by the caller; its id decides which row carries the check mark, and it
	 * may be null.
	 */
	private RecentCarAirportandTrainStationinfo	chooseinfo;

	public AirportandTrainstationAdapter(Context context, RecentCarAirportandTrainStationinfo chooseinfo)
	{
		this.context = context;
		this.chooseinfo = chooseinfo;
	}

	@Override
	public int getCount()
	{
		return stationList == null ? 0 : stationList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final RecentCarAirportandTrainStationinfo recentCarAirportandTrainStationinfo = stationList.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.airportandtrainstation_lvitem);
		ImageView chooseimg = (ImageView) cvh.getView(R.id.airportandtrainstation_checkimg);
		TextView cityname = (TextView) cvh.getView(R.id.airportandtrainstation_cityname);
		TextView stationname = (TextView) cvh.getView(R.id.airportandtrainstation_stationname);
		SetViewUtils.setView(cityname, recentCarAirportandTrainStationinfo.getZdcs());
		SetViewUtils.setView(stationname, recentCarAirportandTrainStationinfo.getZdmc());
		// The check image shows only when chooseinfo is non-null, its id is non-empty and that id
		// equals this row's id; every branch sets visibility explicitly because a recycled view
		// keeps the previous row's state.
		if (chooseinfo != null)
		{
			String zdid = chooseinfo.getZdid();
			if (!TextUtils.isEmpty(zdid))
			{
				if (zdid.equals(recentCarAirportandTrainStationinfo.getZdid()))
				{
					chooseimg.setVisibility(View.VISIBLE);
				}
				else
				{
					chooseimg.setVisibility(View.GONE);
				}
			}
			else
			{
				chooseimg.setVisibility(View.GONE);
			}
		}
		else
		{
			chooseimg.setVisibility(View.GONE);
		}
		// A fresh listener on each bind captures this row's entry, so a recycled view never
		// returns a stale station.
		cvh.convertView.setOnClickListener(new View.OnClickListener()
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
		return cvh.convertView;
	}

	/**
	 * Replaces the list reference only; no change notification is sent here.
	 */
	public void refreshAdapterData(List<RecentCarAirportandTrainStationinfo> stationList)
	{
		this.stationList = stationList;
	}

}
