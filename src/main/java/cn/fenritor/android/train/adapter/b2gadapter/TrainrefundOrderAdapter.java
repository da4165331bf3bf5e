/*
 * Shows refund orders (TrainReturn) in a list filled through addall. Each row shows the route
 * getCfzw--getDdzmc, getCch and getCkmc, plus a date line and a price. It also shows a status text
 * in the color given by getOrderListStateColor. The date line's label and value depend on the rqlx
 * of the request held by the host TrainOrderListActivity's refundOrderFragment. Orders whose
 * getDdzt is "6" are drawn grey with a grey icon. The Context must be a TrainOrderListActivity,
 * because every bind casts it.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainReturn;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainrefundOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public and created empty, so outside code may read or change the rows directly.
	 */
	public List<TrainReturn> list = new ArrayList<TrainReturn>();

	public TrainrefundOrderAdapter(Context context) {
		this.context = context;
	}

	/**
	 * isclear works inversely to its name: false replaces the current rows with rtd, and true
	 * appends rtd. A null or empty rtd leaves the rows unchanged, but the list still redraws.
	 */
	public void addall(List<TrainReturn> rtd, boolean isclear) {
		if (rtd != null && !rtd.isEmpty()) {
			if (list != null && !list.isEmpty() && !isclear) {
				list.clear();
			}
			list.addAll(rtd);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list!=null?list.size():0;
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
		viewHold vh;
		// Child views are looked up once per recycled row and kept in its tag.
		if (view == null) {
			vh = new viewHold();
			view = LayoutInflater.from(context).inflate( R.layout.train_tickets_order_item_layout, null);
			vh.return_route = (TextView) view.findViewById(R.id.route);
			vh.return_trainnum = (TextView) view.findViewById(R.id.trainnum);
			vh.return_cjry = (TextView) view.findViewById(R.id.cjry);
			vh.return_cf_date = (TextView) view.findViewById(R.id.cf_date);
			vh.return_train_order_price = (TextView) view
					.findViewById(R.id.train_order_price);
			vh.return_train_order_status = (TextView) view
					.findViewById(R.id.train_order_status);
			vh.return_cfpre_txt = (TextView) view.findViewById(R.id.cfpre_txt);
			vh.item_img = (ImageView) view
					.findViewById(R.id.train_tickets_order_item_img);
			view.setTag(vh);
		} else {
			vh = (viewHold) view.getTag();
		}
		TrainReturn trainReturn = list.get(position);
		// A null entry is left as inflated or as recycled, with no fields set.
		if (trainReturn != null) {
			// Both branches set the icon and all six text colors, so a recycled row never keeps
			// the previous order's look.
			if("6".equals(trainReturn.getDdzt())){
				vh.item_img.setBackgroundResource(R.mipmap.train_list_grey);
				vh.return_route.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
				vh.return_trainnum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
				vh.return_train_order_price.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
				vh.return_cf_date.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
				vh.return_cfpre_txt.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
				vh.return_cjry.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			}else{
				vh.item_img.setBackgroundResource(R.mipmap.train_list);
				vh.return_route.setTextColor(context.getResources().getColor(R.color.text_pale_black));
				vh.return_trainnum.setTextColor(context.getResources().getColor(R.color.text_pale_black));
				vh.return_train_order_price.setTextColor(context.getResources().getColor(R.color.price_color));
				vh.return_cf_date.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
				vh.return_cfpre_txt.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
				vh.return_cjry.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
			}
			SetViewUtils.setView(vh.return_route, trainReturn.getCfzw() + "--"+ trainReturn.getDdzmc());
			// A blank getCch shows as an empty string.
			SetViewUtils.setView(vh.return_trainnum, StringUtils.isBlank(trainReturn.getCch())?"":trainReturn.getCch());
			SetViewUtils.setView(vh.return_cjry, trainReturn.getCkmc());
			// This is read on every bind. It throws ClassCastException if the context is another
			// type, and NullPointerException if refundOrderFragment is null.
			String rqlx= ((TrainOrderListActivity)context).refundOrderFragment.getReturnTicketRequest().getRqlx();
			// An rqlx of "2" shows 出发 with getCfrq, a space and getCfsj; any other value, blank
			// included, shows 申请 with getSqsj.
			if (StringUtils.isNotBlank(rqlx) && "2".equals(rqlx)) {
				SetViewUtils.setView(vh.return_cfpre_txt, "出发");
				SetViewUtils.setView(vh.return_cf_date, trainReturn.getCfrq() + " " + trainReturn.getCfsj());
			}else {
				SetViewUtils.setView(vh.return_cfpre_txt, "申请");
				SetViewUtils.setView(vh.return_cf_date, trainReturn.getSqsj());
			}
			// A getTphj of 120 shows ¥120; a blank value shows ¥--.
			if (StringUtils.isNotBlank(trainReturn.getTphj())) {
				SetViewUtils.setView(vh.return_train_order_price,
						"¥"+trainReturn.getTphj());
			}else {
				SetViewUtils.setView(vh.return_train_order_price,
						"¥--");
			}
			// Color.parseColor throws IllegalArgumentException unless getOrderListStateColor
			// returns a parseable color string such as #RRGGBB.
			vh.return_train_order_status.setTextColor(Color.parseColor(trainReturn.getOrderListStateColor()));
			SetViewUtils.setView(vh.return_train_order_status,trainReturn.getDdzw());

		}

		return view;
	}

	class viewHold {
		TextView return_route;
		TextView return_trainnum;
		TextView return_cjry;
		TextView return_train_order_price;
		TextView return_train_order_status;
		TextView return_cf_date;
		TextView return_cfpre_txt;
		ImageView item_img;
	}

}
