/*
 * Backs a list view of train orders kept in the public list field, which callers fill through
 * addAll. For each row getView reuses a cached holder, picks gray or normal styling from Ddzt,
 * fills route, train, date, price and a status built from Ddzw plus the Sfyt and Sfyg flags, and
 * sets a click that opens TrainOrderDetailsActivity. The date label reads Rqlx from the request of
 * the hosting activity's commonOrderFargment, so the context passed in must be a
 * TrainOrderListActivity.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainOrders;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 标准订单适配器
 */
public class CommonOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public, so callers and every count, item and row lookup share this one list.
	 */
	public List<TrainOrders> list = new ArrayList<TrainOrders>();
	
	public CommonOrderAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * A null or empty tra leaves the rows unchanged but still notifies. With items, the current
	 * rows are cleared first only when isclear is false, so false replaces the list and true
	 * appends to it.
	 */
	public void addAll(List<TrainOrders> tra, boolean isclear) {
		if (tra != null && !tra.isEmpty()) {
			if (list != null && !list.isEmpty() && !isclear) {
				list.clear();
			}
			list.addAll(tra);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Rows are inflated once; a recycled view brings back its holder through the tag, so
		// findViewById is not repeated.
		viewHold vh;
		if (view == null) {
			vh = new viewHold();
			view = LayoutInflater.from(context).inflate(
					R.layout.train_tickets_order_item_layout, null);
			vh.route = (TextView) view.findViewById(R.id.route);
			vh.trainnum = (TextView) view.findViewById(R.id.trainnum);
			vh.cjry = (TextView) view.findViewById(R.id.cjry);
			vh.cf_date = (TextView) view.findViewById(R.id.cf_date);
			vh.train_order_price = (TextView) view.findViewById(R.id.train_order_price);
			vh.train_order_status = (TextView) view.findViewById(R.id.train_order_status);
			vh.cfpre_txt = (TextView) view.findViewById(R.id.cfpre_txt);
			vh.item_img = (ImageView) view.findViewById(R.id.train_tickets_order_item_img);
			view.setTag(vh);
		} else {
			vh = (viewHold) view.getTag();
		}
		final TrainOrders orders = list.get(position);
		// Ddzt "8", "7" or "7A" gives the gray icon and gray text; any other value, null included,
		// gives the normal look. Both branches set every color so a recycled row never keeps the
		// last row's style.
		if("8".equals(orders.getDdzt()) || "7".equals(orders.getDdzt()) || "7A".equals(orders.getDdzt())){
			vh.item_img.setBackgroundResource(R.mipmap.train_list_grey);
			vh.route.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			vh.trainnum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			vh.train_order_price.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			vh.cf_date.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			vh.cfpre_txt.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			vh.cjry.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
		}else{
			vh.item_img.setBackgroundResource(R.mipmap.train_list);
			vh.route.setTextColor(context.getResources().getColor(R.color.text_pale_black));
			vh.trainnum.setTextColor(context.getResources().getColor(R.color.text_pale_black));
			vh.train_order_price.setTextColor(context.getResources().getColor(R.color.price_color));
			vh.cf_date.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
			vh.cfpre_txt.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
			vh.cjry.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
		}
		SetViewUtils.setView(vh.route ,orders.getCfzw() + "--" +orders.getDdzmc());
		SetViewUtils.setView(vh.trainnum, orders.getCch());
		SetViewUtils.setView(vh.cjry, orders.getCkmc());
		// Rqlx "1" labels the date "预订" and shows Ydsj; blank or any other value shows "出发" with
		// Cfrq and Cfsj joined by a space.
		if(StringUtils.isNotBlank(((TrainOrderListActivity)context).commonOrderFargment.getRequest().getRqlx()) && "1".equals(((TrainOrderListActivity)context).commonOrderFargment.getRequest().getRqlx())){//预订
			SetViewUtils.setView(vh.cfpre_txt, "预订");
			SetViewUtils.setView(vh.cf_date, orders.getYdsj());
		}else{
			SetViewUtils.setView(vh.cfpre_txt, "出发");
			SetViewUtils.setView(vh.cf_date, orders.getCfrq()+ " " + orders.getCfsj());
		}
		
		// A blank Ddhj shows "¥--" rather than the sign followed by the raw value.
		if(StringUtils.isNotBlank(orders.getDdhj())){
			SetViewUtils.setView(vh.train_order_price, "¥" + orders.getDdhj());
		}else{
			SetViewUtils.setView(vh.train_order_price, "¥--");
		}

		// A bracket is added only when Sfyt or Sfyg is "1": with Ddzw X, both flags give
		// "X(有退票|有改签)", only Sfyg gives "X(有改签)", neither gives "X".
		StringBuilder builder = new StringBuilder();
		builder.append(orders.getDdzw());
		if("1".equals(orders.getSfyt()) || "1".equals(orders.getSfyg())){
			builder.append("(");
			if("1".equals(orders.getSfyt())){
				builder.append("有退票");
			}else{
				builder.append("");
			}
			if("1".equals(orders.getSfyt()) && "1".equals(orders.getSfyg())){
				builder.append("|");
			}else{
				builder.append("");
			}
			if("1".equals(orders.getSfyg())){
				builder.append("有改签");
			}else{
				builder.append("");
			}
			builder.append(")");
		}
		
		SetViewUtils.setView(vh.train_order_status, builder.toString());
		// Color.parseColor throws IllegalArgumentException for a null or unparsable string, so
		// each order needs a valid color value.
		vh.train_order_status.setTextColor(Color.parseColor(orders.getOrderListStateColor()));
		// A fresh listener on every bind captures this row's order, so a recycled view opens the
		// order it now shows, passing Ddbh as the "Orderid" extra.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TrainOrderDetailsActivity.class);
				intent.putExtra("Orderid", orders.getDdbh());
				context.startActivity(intent);
			}
		});
		return view;
	}

	class viewHold {
		TextView route;
		TextView trainnum;
		TextView cjry;
		TextView cf_date;
		TextView train_order_price;
		TextView train_order_status;
		TextView cfpre_txt;
		ImageView item_img;
	}
}
