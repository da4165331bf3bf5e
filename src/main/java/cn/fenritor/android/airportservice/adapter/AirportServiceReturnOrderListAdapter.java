/*
 * Feeds a list view with refund-order entries. Callers load rows through addAll, and getView
 * inflates or reuses a row and fills it from one AirportServiceReturnOrderInfo. Tapping a row
 * opens AirportServiceReturnOrderDetailsActivity for that entry. Each inflated row's child views
 * are looked up once and kept in a ViewHold stored as the row's tag, so recycled rows skip
 * findViewById. The public list field is the single store that getCount, getItem and getView read.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceReturnOrderDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceReturnOrderInfo;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AirportServiceReturnOrderListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public, so callers can read or replace it; getCount returns 0 if it is set to null.
	 */
	public List<AirportServiceReturnOrderInfo> list = new ArrayList<AirportServiceReturnOrderInfo>();

	public AirportServiceReturnOrderListAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * A null or empty tra leaves the stored entries as they are, yet notifyDataSetChanged still
	 * runs, so the view redraws from the current list.
	 */
	public void addAll(List<AirportServiceReturnOrderInfo> tra, boolean isclear) {
		if (tra != null && !tra.isEmpty()) {
			if (this.list != null && !this.list.isEmpty() && !isclear) {
				this.list.clear();
			}
			this.list.addAll(tra);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHold holder;

		// A null view means there is no row to recycle, so a new row is inflated and its child
		// views are cached in a holder tagged on it.
		if (view == null) {
			holder = new ViewHold();
			view = LayoutInflater.from(context).inflate(R.layout.airport_service_order_list_adapter, null);
			
			// 标题
			holder.title_tv = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_title_tv);
			holder.time_title = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_use_time_tv);
			// 时间
			holder.time_tv = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_time_tv);
			// 状态内容
			holder.state_content_tv = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_state_content_tv);
			
			// 价格
			holder.price = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_price_tv);

			// 用户
			holder.user_tv = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_user_tv);
			
			view.setTag(holder);
		} else {
			holder = (ViewHold) view.getTag();
		}
		
		// Every visible field below is set on each call, because a recycled row still shows the
		// values of the entry it last displayed.
		final AirportServiceReturnOrderInfo item = (AirportServiceReturnOrderInfo) getItem(position);
		// The title joins the non-blank city, station and product names with "--". For "A", "B",
		// "C" it is "A--B--C", and with a blank city it starts with the separator, as "--B--C".
		StringBuffer sb = new StringBuffer();
		if (StringUtils.isNotBlank(item.getCsmc())) {
			sb.append(item.getCsmc());
		}

		if (StringUtils.isNotBlank(item.getZdmc())) {
			sb.append("--");
			sb.append(item.getZdmc());
		}
		
		if (StringUtils.isNotBlank(item.getCpmc())) {
			sb.append("--");
			sb.append(item.getCpmc());
		}
		
		SetViewUtils.setView(holder.title_tv, sb.toString());
		
		SetViewUtils.setView(holder.time_tv, item.getSqsj());
		
		SetViewUtils.setView(holder.state_content_tv, item.getDdztzw());
		
		// The raw status code picks the text colour, while the status text set just above is what
		// the user reads.
		AirportServiceLogic.setOrderListStateColor(context, holder.state_content_tv, item.getDdzt());
		
		SetViewUtils.setView(holder.price, "¥" + item.getYthjje());
		
		SetViewUtils.setView(holder.time_title, "申请时间:");

		if(StringUtils.isNotBlank(item.getLxrxm())){
			SetViewUtils.setView(holder.user_tv, "联系人：" + item.getLxrxm());
		} else {
			// Cleared rather than left alone, so a recycled row does not keep the previous entry's
			// contact name.
			holder.user_tv.setText("");
		}

		// A fresh listener is attached on every bind so a reused row opens the entry it now shows.
		// It sends the refund number tgdh as OrderNumber, along with MODEL 1.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AirportServiceReturnOrderDetailsActivity.class);
				intent.putExtra("OrderNumber",item.getTgdh());
				intent.putExtra("MODEL", 1);
				context.startActivity(intent);
			}
		});
		return view;
	}


	/**
	 * Holds one row's child views after the first lookup; one instance lives in each inflated
	 * row's tag.
	 */
	class ViewHold {
		// 标题
			TextView title_tv;
			
			// 申请时间
			TextView time_tv;
			
			// 状态内容
			TextView state_content_tv;
			
			// 价格
			TextView price;

			TextView user_tv;
			
			// 时间标题
			TextView time_title;
	}
}
