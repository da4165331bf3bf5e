/*
 * Binds rental-car orders to list rows and reuses each inflated row through a holder kept in its
 * tag. For each order it sets a status color and picks an amount label and value from the order's
 * status, payment flags and pricing mode. updateData swaps in the order list from a response and
 * asks the list to redraw. Tapping a row opens one of two detail screens, chosen by service type,
 * and passes the order number.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.RentCarOrderListDdjhInfos;
import cn.fenritor.android.rentcar.response.RentCarOrderListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RentcarOrderListAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, resolve status colors and start the detail activity, so it must be an
	 * Activity-capable context.
	 */
	private Context context;
	private ArrayList<RentCarOrderListDdjhInfos> list;
	/**
	 * Kept by updateData; only its order list is read in this class.
	 */
	RentCarOrderListResponse rentCarOrderListResponse;

	public RentcarOrderListAdapter(Context context,
			ArrayList<RentCarOrderListDdjhInfos> list) {

		this.context = context;
		this.list = list;

	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list can be shown before updateData supplies
		// data.
		return list == null ? 0 : list.size();
	}

	@Override
	public RentCarOrderListDdjhInfos getItem(int position) {

		// Callers pass a position below getCount, so a null list is never indexed here.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are just positions, so they change when updateData replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// Inflating and looking up views only for new rows keeps scrolling cheap; recycled rows
		// reuse the holder stored in their tag.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context,
					R.layout.rent_car_order_listview_item, null);

			holderView.rent_car_order_split_line = (TextView) convertView
					.findViewById(R.id.rent_car_order_split_line);
			holderView.tv_rentorder_chexing = (TextView) convertView
					.findViewById(R.id.tv_rentorder_chexing);
			holderView.tv_rentOrder_name = (TextView) convertView
					.findViewById(R.id.tv_rentOrder_name);
			holderView.tv_rentorder_address = (TextView) convertView
					.findViewById(R.id.tv_rentorder_address);
			holderView.tv_rentorder_destination = (TextView) convertView
					.findViewById(R.id.tv_rentorder_destination);
			holderView.tv_rentorder_type = (TextView) convertView
					.findViewById(R.id.tv_rentorder_type);
			holderView.tv_rentorder_services_type = (TextView) convertView
					.findViewById(R.id.tv_rentorder_services_type);
			holderView.tv_rentorder_price_type = (TextView) convertView
					.findViewById(R.id.tv_rentorder_price_type);
			holderView.tv_rentorder_price = (TextView) convertView
					.findViewById(R.id.tv_rentorder_price);
			holderView.tv_rentOrder_date = (TextView) convertView
					.findViewById(R.id.tv_rentOrder_date);
			holderView.tv_rentorder_price_type_text = (TextView) convertView
					.findViewById(R.id.tv_rentorder_price_type_text);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();

		}

		final RentCarOrderListDdjhInfos item = getItem(position);
		// Hiding the split line on the first row puts dividers only between rows.
		if (position == 0) {
			SetViewUtils.setVisible(holderView.rent_car_order_split_line, false);
		} else {
			SetViewUtils.setVisible(holderView.rent_car_order_split_line, true);
		}
		holderView.tv_rentorder_chexing.setText(item.getCxzmc());
		SetViewUtils.setView(holderView.tv_rentOrder_date, FormatUtils
				.formatDateShwo(item.getYcsj(), "yyyy-MM-dd HH:mm", false,
						true, true, true));
		holderView.tv_rentOrder_name.setText(item.getCkxm());
		holderView.tv_rentorder_address.setText(item.getCfdmc());
		holderView.tv_rentorder_destination.setText(item.getMddmc());

		// 订单状态颜色
		if ("101".equals(item.getDdzt()) || "102".equals(item.getDdzt())
				|| "103".equals(item.getDdzt())
				|| "113".equals(item.getDdzt())) {
			// Only the listed status codes set a color; any other code leaves the text view with
			// the color it already had.
			holderView.tv_rentorder_type.setTextColor(ContextCompat.getColor(
					context, R.color.order_state_orange));

		} else if ("104".equals(item.getDdzt())
				|| "105".equals(item.getDdzt())) {
			holderView.tv_rentorder_type.setTextColor(ContextCompat.getColor(
					context, R.color.order_state_black));
		} else if ("106".equals(item.getDdzt())) {
			holderView.tv_rentorder_type.setTextColor(ContextCompat.getColor(
					context, R.color.order_state_gray));
		}
		holderView.tv_rentorder_type.setText(item.getDdztzw());

		// 金额
		holderView.tv_rentorder_price_type.setText("");
		// Clearing both amount fields first means a branch that sets nothing shows blanks instead
		// of the amount from the row this view showed before.
		holderView.tv_rentorder_price.setText("");
		// Status "106" always shows sfje; otherwise ffgz "0" picks by zfzt and then by status, and
		// any other ffgz picks by sfykj. For example, ffgz "0", zfzt "1", ddzt "113" and sfje "50"
		// give the label "实付金额:" with the value taken from wyje.
		if ("106".equals(item.getDdzt())) {
			// 显示实付金额
			SetViewUtils.setView(holderView.tv_rentorder_price_type, "实付金额:");
			holderView.tv_rentorder_price.setText("¥" + item.getSfje());
		} else if (("0".equals(item.getFfgz()))) {

			if ("1".equals(item.getZfzt())) {
				// An amount shows only when the checked string is non-blank and parses above zero,
				// so "0" or "0.00" leaves both fields empty.
				if (StringUtils.isNotBlank(item.getSfje())
						&& Double.parseDouble(item.getSfje()) > 0) {
					SetViewUtils.setView(holderView.tv_rentorder_price_type,
							"实付金额:");
					// Status "113" passes the sfje check above but displays wyje.
					if ("113".equals(item.getDdzt())) {
						// 尾款
						holderView.tv_rentorder_price.setText("¥"
								+ item.getWyje());
					} else {
						holderView.tv_rentorder_price
								.setText("¥" + item.getSfje());
					}
				}
			} else if ("105".equals(item.getDdzt())) {
				// When unpaid, status "105" shows sfje under the "应付金额:" label.
				if (StringUtils.isNotBlank(item.getSfje())
						&& Double.parseDouble(item.getSfje()) > 0) {
					SetViewUtils
							.setView(holderView.tv_rentorder_price_type, "应付金额:");
					holderView.tv_rentorder_price
							.setText("¥" + item.getSfje());
				}
			} else if ("113".equals(item.getDdzt())) {
				// 尾款
				if (StringUtils.isNotBlank(item.getSfje())
						&& Double.parseDouble(item.getSfje()) > 0) {
					// Status "113" is gated on sfje but displays wyje, as in the paid case.
					SetViewUtils
							.setView(holderView.tv_rentorder_price_type, "应付金额:");
					holderView.tv_rentorder_price
							.setText("¥" + item.getWyje());
				}
			} else {
				// 其他显示预估
				if (StringUtils.isNotBlank(item.getYgje())
						&& Double.parseDouble(item.getYgje()) > 0) {
					// All remaining unpaid states fall back to the estimate in ygje.
					SetViewUtils
							.setView(holderView.tv_rentorder_price_type, "预估金额:");
					holderView.tv_rentorder_price
							.setText("¥" + item.getYgje());
				}
			}
		} else {
			// This path is taken when ffgz is anything other than "0", including null.
			if ("1".equals(item.getSfykj())) {
				// 一口价
				if ("1".equals(item.getZfzt())) {
					if (StringUtils.isNotBlank(item.getSfje())
							&& Double.parseDouble(item.getSfje()) > 0) {
						SetViewUtils.setView(holderView.tv_rentorder_price_type,
								"实付金额:");
						holderView.tv_rentorder_price.setText("¥"
								+ item.getSfje());
					}
				} else {
					// An unpaid fixed-price order shows ygje under the "应付金额:" label rather than
					// "预估金额:".
					if (StringUtils.isNotBlank(item.getYgje())
							&& Double.parseDouble(item.getYgje()) > 0) {
						SetViewUtils
								.setView(holderView.tv_rentorder_price_type, "应付金额:");
						holderView.tv_rentorder_price.setText("¥"
								+ item.getYgje());
					}
				}
			} else {

				// 非一口价
				if ("1".equals(item.getZfzt())) {
					// For a paid order not on a fixed price, status "105" shows sfje. Every other
					// status shows dbje.
					if ("105".equals(item.getDdzt())) {
						if (StringUtils.isNotBlank(item.getSfje())
								&& Double.parseDouble(item.getSfje()) > 0) {
							SetViewUtils.setView(
									holderView.tv_rentorder_price_type, "实付金额:");
							holderView.tv_rentorder_price.setText("¥"
									+ item.getSfje());
						}
					} else {
						if (StringUtils.isNotBlank(item.getDbje())
								&& Double.parseDouble(item.getDbje()) > 0) {
							SetViewUtils.setView(
									holderView.tv_rentorder_price_type, "支付金额:");
							holderView.tv_rentorder_price.setText("¥"
									+ item.getDbje());
						}
					}
				} else {
					// 其他显示预估
					if (StringUtils.isNotBlank(item.getYgje())
							&& Double.parseDouble(item.getYgje()) > 0) {
						SetViewUtils
								.setView(holderView.tv_rentorder_price_type, "预估金额:");
						holderView.tv_rentorder_price.setText("¥"
								+ item.getYgje());
					}
				}
			}
		}
		// Joins gysmc and fwlxmc with "·". For example, "A" and "B" give "A·B". A blank gysmc with
		// a fwlxmc of "B" gives "·B".
		StringBuilder builder = new StringBuilder();
		if (StringUtils.isNotBlank(item.getGysmc())) {
			builder.append(item.getGysmc());
		}
		if (StringUtils.isNotBlank(item.getFwlxmc())) {
			builder.append("·");
			builder.append(item.getFwlxmc());
		}
		SetViewUtils.setView(holderView.tv_rentorder_services_type,
				builder.toString());

		// An sfykj value other than "1" or "0" leaves this view's text unchanged.
		if ("1".equals(item.getSfykj())) {
			SetViewUtils.setView(holderView.tv_rentorder_price_type_text, "一口价");
		} else if ("0".equals(item.getSfykj())) {
			SetViewUtils.setView(holderView.tv_rentorder_price_type_text,
					"按里程计费");
		}

		// The listener is set on every bind so that it captures this position's final item, not
		// the item a recycled row showed before.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				// Service types "5" and "6" open RentCarOrderDetailActivity. Every other value,
				// including null, opens the meet/send detail screen.
				if ("5".equals(item.getFwlx()) || "6".equals(item.getFwlx())) {
					intent.setClass(context, RentCarOrderDetailActivity.class);
				} else {
					intent.setClass(context,
							RentCarMeetSendOrderDetailActivity.class);
				}
				// The detail screen reads these two extras by key, so the key strings must match
				// there.
				intent.putExtra("Interface_type", 1);
				intent.putExtra("OrderId", item.getDdbh());
				context.startActivity(intent);

			}
		});

		return convertView;
	}

	/**
	 * Caches the row's text views, so findViewById runs only when a row is first inflated.
	 */
	private class HolderView {
		TextView tv_rentorder_chexing;
		TextView tv_rentOrder_date;
		TextView tv_rentOrder_name;
		TextView tv_rentorder_address;
		TextView tv_rentorder_destination;
		TextView tv_rentorder_type;
		TextView tv_rentorder_services_type;
		TextView tv_rentorder_price_type;
		TextView tv_rentorder_price;
		TextView tv_rentorder_price_type_text;
		TextView rent_car_order_split_line;
		
	}
	
	
	
	/**
	 * Replaces the list with the response's ddjh and redraws. The response must be non-null
	 * because it is dereferenced, while a null ddjh simply shows no rows.
	 */
	public   void updateData(RentCarOrderListResponse rentCarOrderListResponse){
		
		this.rentCarOrderListResponse=rentCarOrderListResponse;
		
		
		this.list= rentCarOrderListResponse.getDdjh();
		
		
		this.notifyDataSetChanged();
		
	}
	
	

}
