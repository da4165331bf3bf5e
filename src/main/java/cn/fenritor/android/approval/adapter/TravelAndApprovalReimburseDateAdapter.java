/*
 * Flattens the dates of one city into one row per order, so the list view counts orders, not
 * dates. upDate rebuilds two parallel lists, orders and orderDates, where index i of orderDates is
 * the date of the order at index i, and getView reads both at the same position. A tap flips
 * isCheck on the order object itself, so getList, which returns the same date list given to
 * upDate, carries the ticks back to the caller. Orders already marked reimbursed ignore taps and
 * hide their tick box.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailDateinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of one city of a claim, date by date: one row per order with its date, kind and
 * amount. A tap ticks or unticks the order (an order already reimbursed cannot be ticked);
 * getList gives the dates back with the ticks.
 */
public class TravelAndApprovalReimburseDateAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty and upDate never stores null, so getList never returns null.
	 */
	private List<TravelAndApprovalDetailDateinfos> list = new ArrayList<TravelAndApprovalDetailDateinfos>();
	/** The orders of all dates in order, with the date each belongs to. */
	private List<TravelAndApprovalDetailOrderinfos> orders = new ArrayList<TravelAndApprovalDetailOrderinfos>();
	/**
	 * Parallel to orders: same length, same order. Entries must always be added to both lists
	 * together.
	 */
	private List<String> orderDates = new ArrayList<String>();

	public TravelAndApprovalReimburseDateAdapter(Context context) {
		this.context = context;
	}

	public void upDate(List<TravelAndApprovalDetailDateinfos> list) {
		this.list = list == null ? new ArrayList<TravelAndApprovalDetailDateinfos>() : list;
		// Both lists restart empty, so orders from a previous call do not remain.
		orders = new ArrayList<TravelAndApprovalDetailOrderinfos>();
		orderDates = new ArrayList<String>();
		for (TravelAndApprovalDetailDateinfos date : this.list) {
			// A date with a null or empty order list adds no rows.
			if (date.getDdjh() != null) {
				for (TravelAndApprovalDetailOrderinfos order : date.getDdjh()) {
					orders.add(order);
					orderDates.add(date.getCxrq());
				}
			}
		}
		notifyDataSetChanged();
	}

	/** The dates with their orders, ticked as the user left them. */
	public List<TravelAndApprovalDetailDateinfos> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public TravelAndApprovalDetailOrderinfos getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursedate_item);
		ImageView check_img = (ImageView) viewHolder.getView(R.id.travelandapproval_remiburse_check_img);
		TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_remiburse_price_tv);
		TextView type_tv = (TextView) viewHolder.getView(R.id.travelandapproval_remiburse_date_type_tv);
		TextView date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_remiburse_date_tv);
		TextView reimburse_tv = (TextView) viewHolder.getView(R.id.member_cent_applydetail_hasreimburse_tv);
		final TravelAndApprovalDetailOrderinfos item = getItem(position);
		// Compared as exact text. Any other status, including null, counts as not reimbursed and
		// can be ticked.
		final boolean isReimbursed = "已报销".equals(item.getBxzt());
		SetViewUtils.setVisible(reimburse_tv, isReimbursed);
		// INVISIBLE, unlike GONE, still keeps the tick box's space in the layout.
		check_img.setVisibility(isReimbursed ? View.INVISIBLE : View.VISIBLE);
		check_img.setImageResource(item.isCheck() ? R.mipmap.mytravel_check : R.mipmap.mytravel_uncheck);
		SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getFyje()));
		SetViewUtils.setView(type_tv, getTypeName(item.getYwlx()));
		String date = orderDates.get(position);
		// Keeps only the first 10 characters, so a value of the form yyyy-MM-dd HH:mm:ss becomes
		// yyyy-MM-dd. Null dates, and dates of 10 characters or fewer, are shown as they are.
		if (date != null && date.length() > 10) {
			date = date.substring(0, 10);
		}
		SetViewUtils.setView(date_tv, date);
		// A new listener is set on each bind and replaces the one left on a recycled row, so a tap
		// acts on the order shown now. item and isReimbursed are final so the listener can capture
		// them.
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isReimbursed) {
					// Flips the flag on the shared order object, which the dates returned by
					// getList also hold, then redraws to swap the tick image.
					item.setCheck(!item.isCheck());
					notifyDataSetChanged();
				}
			}
		});
		return viewHolder.convertView;
	}

	/** The kind of an order by its business type code. */
	private String getTypeName(String ywlx) {
		if ("01001".equals(ywlx)) {
			return "飞机票";
		} else if ("03001".equals(ywlx)) {
			return "酒店";
		} else if ("06001".equals(ywlx)) {
			return "火车票";
		} else if ("07001".equals(ywlx)) {
			return "旅游";
		} else if ("08001".equals(ywlx)) {
			return "门票";
		} else if ("09001".equals(ywlx)) {
			return "签证";
		} else if ("10001".equals(ywlx)) {
			return "用车";
		} else if ("05001".equals(ywlx)) {
			return "机场服务";
		}
		return "其他";
	}
}
