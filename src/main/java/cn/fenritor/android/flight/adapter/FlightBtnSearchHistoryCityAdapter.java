/*
 * Shows past flight searches as one text line per entry, built from the trip type, the departure
 * and arrival city pairs and the departure dates. An entry flagged as the clean button shows a
 * fixed label instead. refreshHistoryData swaps in a new list and redraws.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class FlightBtnSearchHistoryCityAdapter extends BaseAdapter {

	private final Context context;
	private ArrayList<FlightBtnSearchHistory> flightBtnSearchHistoryData;

	public FlightBtnSearchHistoryCityAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return flightBtnSearchHistoryData == null ? 0 : flightBtnSearchHistoryData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_historycity_list_item);
		FlightBtnSearchHistory history = this.flightBtnSearchHistoryData.get(position);
		TextView list_item_nm = cvh.getView(R.id.flight_historycity_list_item_nm, TextView.class);
		boolean cleanButton = history.isCleanButton();
		if (cleanButton) {
			SetViewUtils.setView(list_item_nm, "全部清除");
		} else {
			String showString = getShowString(history);
			SetViewUtils.setView(list_item_nm, showString);
		}

		return cvh.convertView;
	}

	/**
	 * 呈现历史记录展示 执行逻辑 获取所有参数,拆分 如 cfcs 上海,广州 ddcs 广州,上海
	 * 则组装”上海-广州“,”广州-上海”
	 * 
	 * @param history 历史记录
	 * @return 展示文字
	 */
	private String getShowString(FlightBtnSearchHistory history) {
		// The output has three parts joined in order: the trip label, then the city pairs, then
		// the dates.
		StringBuffer showbuffer = new StringBuffer();
		int flighttraveltype = history.getFlighttraveltype();
		// Types 1, 2 and 3 each add their own label followed by a space; any other type adds no
		// label.
		if (flighttraveltype == 1) {
			showbuffer.append("单程 ");
		} else if (flighttraveltype == 2) {
			showbuffer.append("往返 ");
		} else if (flighttraveltype == 3) {
			showbuffer.append("多程 ");
		}

		String cfcsname = history.getCfcsname();
		String[] cfcsnamesplit = cfcsname.split(",");

		String ddcsname = history.getDdcsname();
		String[] ddcsnamesplit = ddcsname.split(",");
		StringBuffer cfddcsshowbuffer = new StringBuffer();
		// City names are paired by index, so the arrival string needs at least as many
		// comma-separated names as the departure string.
		for (int i = 0; i < cfcsnamesplit.length; i++) {
			String cfcsItem = cfcsnamesplit[i];
			String ddcsItem = ddcsnamesplit[i];
			cfddcsshowbuffer.append(cfcsItem + "-" + ddcsItem + " ");
		}

		showbuffer.append(cfddcsshowbuffer.toString());

		StringBuffer cfsjshowbuffer = new StringBuffer();

		String cfsj = history.getCfsj();

		String[] cfsjsplit = cfsj.split(",");
		// Dates are split on commas, each is passed through VeDate.getHotelDate, and the results
		// are joined with "-" with no trailing separator. For example, type 2 with cities "A,B" /
		// "B,A" and two dates gives label + "A-B B-A " + f(d1) + "-" + f(d2), where f is that
		// formatting. The city part's trailing space separates it from the dates.
		for (int i = 0; i < cfsjsplit.length; i++) {
			String cfsjItem = cfsjsplit[i];

			String hotelDate = VeDate.getHotelDate(cfsjItem, false, true, false);
			if (i != cfsjsplit.length - 1) {
				cfsjshowbuffer.append(hotelDate + "-");
			} else {
				cfsjshowbuffer.append(hotelDate);

			}

		}
		showbuffer.append(cfsjshowbuffer.toString());

		return showbuffer.toString();
	}

	public void refreshHistoryData(ArrayList<FlightBtnSearchHistory> flightBtnSearchHistoryData) {
		this.flightBtnSearchHistoryData = flightBtnSearchHistoryData;
		this.notifyDataSetChanged();
	}

}
