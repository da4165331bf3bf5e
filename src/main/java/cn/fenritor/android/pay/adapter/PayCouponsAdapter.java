/*
 * Backs the discount list of the cashier screen. refreshData swaps in the cashier's PayTypeBean
 * subjects, and getView draws each row from the choose flags of the PayCouponsBean items inside
 * that subject's orders. A tap on a points row flips those flags in place, asks WXPayEntryActivity
 * to recompute its prices and button text, then redraws. Any other tappable row starts the chooser
 * with startActivityForResult, so the chooser's answer goes to the host activity, not to this
 * adapter. The list is shared with the caller, so flags changed here are seen by whoever holds it.
 */
package cn.fenritor.android.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonChooseCardCouponsActivity;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * The discount subjects of the cashier (coupons, travel cards, points), one row each with the
 * amount that the chosen items take off. Coupons and cards open the chooser, which answers the
 * cashier with result code 103 and the whole list under "PayTypeBeans"; points are used or not
 * as a whole with one tap.
 */
public class PayCouponsAdapter extends BaseAdapter {
	/**
	 * Used both to inflate rows and as the Activity that starts the chooser. The tap on a
	 * non-points row casts it to Activity, so the adapter needs an Activity for those rows.
	 */
	private Context context;
	/**
	 * Starts empty so getCount returns 0 before the first refreshData.
	 */
	private ArrayList<PayTypeBean> list = new ArrayList<PayTypeBean>();

	public PayCouponsAdapter(Context context) {
		this.context = context;
	}

	/** Shows the given subjects; the list is shared, not copied. */
	public void refreshData(ArrayList<PayTypeBean> list) {
		// Null becomes an empty list, so getCount and getItem never meet a null list.
		this.list = list == null ? new ArrayList<PayTypeBean>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PayTypeBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.pay_fragment_item);
		TextView name = (TextView) viewHolder.getView(R.id.pay_fragment_item_name);
		TextView explan = (TextView) viewHolder.getView(R.id.pay_fragment_item_explan);
		ImageView img = (ImageView) viewHolder.getView(R.id.pay_fragment_item_arrow);
		// Discount rows reuse the pay-way item layout, so its icon and recommend badge are hidden
		// here.
		SetViewUtils.setVisible(viewHolder.getView(R.id.pay_fragment_item_icon), false);
		SetViewUtils.setVisible(viewHolder.getView(R.id.pay_fragment_item_recommend), false);
		final PayTypeBean item = getItem(position);
		// A row whose subject equals payListArr[11] is handled as points: it gets a checkbox
		// instead of an arrow and toggles on tap instead of opening the chooser.
		final boolean isPoints = PayLogic.payListArr[11].equals(item.getZfkm());
		final boolean canClick = item.checkIsCanClick();
		SetViewUtils.setView(name, item.getZfkmmc());
		name.setTextColor(ContextCompat.getColor(context, canClick ? R.color.text_pale_black : R.color.text_pale_dark_gray));
		// The chosen items of 10 and 5.5 would sum to 15.5 and show as "-¥" followed by
		// formatPrice(15.5). With nothing chosen, the row shows 未使用 if it can be tapped and 不可用 if
		// not.
		double amount = getChooseAmount(item);
		if (amount > 0) {
			SetViewUtils.setView(explan, "-¥" + FormatUtils.formatPrice(amount));
		} else {
			SetViewUtils.setView(explan, canClick ? "未使用" : "不可用");
		}
		if (isPoints) {
			img.setImageResource(isChoose(item) ? R.mipmap.pay_way_check_sel : R.mipmap.pay_way_check_nor);
		} else {
			img.setImageResource(R.mipmap.arrow_right);
		}
		// A row that cannot be tapped shows no arrow or checkbox, and its click listener returns
		// at once.
		SetViewUtils.setVisible(img, canClick);
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!canClick) {
					return;
				}
				if (isPoints) {
					// When PayLogic reports chosen items, every item of the subject is unchosen.
					// Otherwise PayLogic.setAllOrderItemChoose chooses them over the subject's
					// orders.
					if (isChoose(item)) {
						setChoose(item, false);
					} else {
						PayLogic.setAllOrderItemChoose(item.getDdjh());
					}
					// Only the cashier recomputes totals. In any other host the flags change and
					// the row redraws, but no price updates.
					if (context instanceof WXPayEntryActivity) {
						((WXPayEntryActivity) context).doCouponsPriceDataHandle(list);
						((WXPayEntryActivity) context).setSubmitButtonText();
					}
					notifyDataSetChanged();
				} else {
					Intent intent = new Intent(context, CommonChooseCardCouponsActivity.class);
					// TYPE 1 chooses coupons, 2 travel cards
					intent.putExtra("TYPE", PayLogic.payListArr[9].equals(item.getZfkm()) ? 1 : 2);
					// The whole list travels in the intent, not just this row, together with the
					// row's subject code. The changes come back to the cashier under result code
					// 103 instead of altering this list in place.
					intent.putExtra("ZFKM", item.getZfkm());
					intent.putExtra("PayTypeBeans", list);
					((Activity) context).startActivityForResult(intent, 103);
				}
			}
		});
		return viewHolder.convertView;
	}

	/** The amount taken off by the chosen items of a subject; a blank amount counts as 0. */
	private double getChooseAmount(PayTypeBean item) {
		// Sums over every order of the subject and every chosen item in it. Null orders and null
		// item lists are skipped, so a subject with no orders gives 0.
		double sum = 0;
		if (item.getDdjh() != null) {
			for (CouponsOrderInfo orderInfo : item.getDdjh()) {
				if (orderInfo == null || orderInfo.getKylb() == null) {
					continue;
				}
				for (PayCouponsBean bean : orderInfo.getKylb()) {
					if (bean.isChoose() && StringUtils.isNotBlank(bean.getAmount())) {
						sum += Double.parseDouble(bean.getAmount());
					}
				}
			}
		}
		return sum;
	}

	/**
	 * Delegates to PayLogic over the subject's orders. It drives both the points checkbox image
	 * and the toggle direction.
	 */
	private boolean isChoose(PayTypeBean item) {
		return PayLogic.checkOtherOrderItemIsChoose(item.getDdjh());
	}

	/**
	 * Sets the flag on every item of every order of the subject, skipping null orders and lists.
	 * Here it is only called with false, to drop the points.
	 */
	private void setChoose(PayTypeBean item, boolean isChoose) {
		if (item.getDdjh() != null) {
			for (CouponsOrderInfo orderInfo : item.getDdjh()) {
				if (orderInfo != null && orderInfo.getKylb() != null) {
					for (PayCouponsBean bean : orderInfo.getKylb()) {
						bean.setChoose(isChoose);
					}
				}
			}
		}
	}
}
