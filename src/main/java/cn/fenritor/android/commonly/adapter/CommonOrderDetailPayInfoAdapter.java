/*
 * Binds a list of payment or refund records into collapsible rows, and picks the label texts from
 * the constructor's type and from each record's fields. updatePayInfoAdapter stores the list and
 * triggers a redraw. getView then reads each record, and the record's expand flag decides whether
 * the detail block is shown. Tapping a row's header flips that flag on the record itself and
 * redraws, so the open or closed state survives view recycling. The price, account, time and jylsh
 * rows are hidden whenever the matching field is empty.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommonOrderDetailPayInfoAdapter extends BaseAdapter {
	private final Context context;
	private final int type;// 0支付；1退款
	/**
	 * Holds the caller's list by reference. It stays null until updatePayInfoAdapter runs, and
	 * getCount reports that as zero rows.
	 */
	private List<CommonOrderDetailPayInfo> payInfos;

	public CommonOrderDetailPayInfoAdapter(Context context, int type) {
		super();
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {

		return payInfos == null ? 0 : payInfos.size();
	}

	@Override
	public Object getItem(int position) {

		// Always null, and getItemId always returns 0. Rows are read straight from payInfos inside
		// getView.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.common_payment_information_adapteritem);

		// getCount returns 0 while payInfos is null, so this lookup only runs after a list has
		// been set.
		final CommonOrderDetailPayInfo commonOrderDetailPayInfo = payInfos.get(position);

		final LinearLayout pay_way_lineral = (LinearLayout) cvh
				.getView(R.id.common_payment_information_fragment_pay_way_lineral);
		TextView fragment_pay_way_tv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_way_tv);
		TextView pay_way_content_tv = (TextView) cvh
				.getView(R.id.common_payment_information_fragment_pay_way_content_tv);
		ImageView pay_way_content_img = (ImageView) cvh
				.getView(R.id.common_payment_information_fragment_pay_way_content_img);
		final LinearLayout pay_wayinfo_lineral = (LinearLayout) cvh
				.getView(R.id.common_payment_information_fragment_pay_wayinfo_lineral);
		LinearLayout pay_account_layout = cvh.getView(R.id.common_payment_information_fragment_pay_account_layout,
				LinearLayout.class);
		TextView pay_account_tv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_account_tv);
		TextView pay_account_content_tv = (TextView) cvh
				.getView(R.id.common_payment_information_fragment_pay_account_content_tv);
		LinearLayout retire_rule_layout = (LinearLayout) cvh.getView(R.id.ticket_order_detail_retire_rule_layout);
		TextView pay_time_tv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_time_tv);
		TextView time_content_tv = (TextView) cvh
				.getView(R.id.common_payment_information_fragment_pay_time_content_tv);
		LinearLayout jylsh_layout = (LinearLayout) cvh.getView(R.id.ticket_order_detail_jylsh_layout);
		TextView view = (TextView) cvh.getView(R.id.common_payment_information_fragment_jylsh_tv);
		TextView jylsh_content_tv = (TextView) cvh
				.getView(R.id.common_payment_information_fragment_jylsh_content_tv);
		LinearLayout pay_price_tv_lineral = (LinearLayout) cvh
				.getView(R.id.common_payment_information_fragment_pay_price_tv_lineral);
		TextView pay_price_tv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_price_tv);
		TextView pay_price_content_tv = (TextView) cvh
				.getView(R.id.common_payment_information_fragment_pay_price_content_tv);

		TextView car_price_promot_tv = (TextView) cvh.getView(R.id.common_payment_information_car_price_promot_tv);

		// The flag is read once per bind. The click listener writes its inverse, and
		// notifyDataSetChanged calls getView again, which reads the new value and swaps the block
		// and the arrow.
		final boolean expand = commonOrderDetailPayInfo.isExpand();
		pay_way_content_img.setVisibility(View.VISIBLE);
		pay_way_lineral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonOrderDetailPayInfo.setExpand(!expand);
				notifyDataSetChanged();
			}
		});

		// Expanded shows the detail block with a down arrow. Collapsed hides it with GONE, so it
		// takes no space, and shows a right arrow.
		if (expand) {

			pay_wayinfo_lineral.setVisibility(View.VISIBLE);
			pay_way_content_img.setImageResource(R.mipmap.arrow_down);
		}
		else {
			pay_wayinfo_lineral.setVisibility(View.GONE);
			pay_way_content_img.setImageResource(R.mipmap.arrow_right);
		}

		pay_wayinfo_lineral.setBackgroundColor(Color.parseColor("#f2f2f2"));

		// Labels are numbered from 1: the row at position 0 reads as method 1, and position 2
		// reads as method 3.
		int index = position + 1;
		// 支付
		if (type == 0) {

			SetViewUtils.setView(fragment_pay_way_tv, "支付方式" + index);

			// For payments, bclx picks the amount label and the note. Blank gives the plain
			// paid-amount label with an empty note. "1" gives the top-up label and note. Any other
			// value gives the returned-difference label and note.
			if (StringUtils.isBlank(commonOrderDetailPayInfo.getBclx())) {
				SetViewUtils.setView(pay_price_tv, "支付金额");
				SetViewUtils.setView(car_price_promot_tv, "");
			}
			else if ("1".equals(commonOrderDetailPayInfo.getBclx())) {
				SetViewUtils.setView(pay_price_tv, "补差金额");
				SetViewUtils.setView(car_price_promot_tv, "(实际费用大于支付金额,需补差额)");
			}
			else {
				SetViewUtils.setView(pay_price_tv, "退回金额");
				SetViewUtils.setView(car_price_promot_tv, "(实际费用小于支付金额,退回差额)");
			}

			SetViewUtils.setView(pay_account_tv, "支付账号");
			SetViewUtils.setView(pay_time_tv, "支付时间");
		}
		else if (1 == type) {
			SetViewUtils.setView(fragment_pay_way_tv, "退款方式" + index);

			SetViewUtils.setView(pay_price_tv, "退款金额");
			SetViewUtils.setView(pay_account_tv, "退款账号");
			SetViewUtils.setView(pay_time_tv, "退款时间");
		}

		SetViewUtils.setView(pay_way_content_tv, commonOrderDetailPayInfo.getPayWay());
		// 支付金额
		if (!TextUtils.isEmpty(commonOrderDetailPayInfo.getPayPrice())) {
			SetViewUtils.setView(pay_price_content_tv,
					"¥" + Math.abs(Double.parseDouble(commonOrderDetailPayInfo.getPayPrice())));
		}
		// When the price is empty, the text setting above is skipped and the whole price row is
		// hidden instead.
		if (TextUtils.isEmpty(commonOrderDetailPayInfo.getPayPrice()))
			pay_price_tv_lineral.setVisibility(View.GONE);
		else {
			pay_price_tv_lineral.setVisibility(View.VISIBLE);
		}

		SetViewUtils.setView(pay_account_content_tv, commonOrderDetailPayInfo.getPayAccount());
		if (TextUtils.isEmpty(commonOrderDetailPayInfo.getPayAccount()))
			pay_account_layout.setVisibility(View.GONE);
		else {
			pay_account_layout.setVisibility(View.VISIBLE);
		}

		// The pay time decides the visibility of the layout with id
		// ticket_order_detail_retire_rule_layout.
		SetViewUtils.setView(time_content_tv, commonOrderDetailPayInfo.getPayTime());
		if (TextUtils.isEmpty(commonOrderDetailPayInfo.getPayTime()))
			retire_rule_layout.setVisibility(View.GONE);
		else {
			retire_rule_layout.setVisibility(View.VISIBLE);
		}

		SetViewUtils.setView(jylsh_content_tv, commonOrderDetailPayInfo.getJylsh());
		if (TextUtils.isEmpty(commonOrderDetailPayInfo.getJylsh()))
			jylsh_layout.setVisibility(View.GONE);
		else {
			jylsh_layout.setVisibility(View.VISIBLE);
		}

		return cvh.convertView;
	}

	/**
	 * 函数功能说明 ： 刷新视图
	 * 
	 * @param payInfos
	 *            函数返回值：void
	 */
	public void updatePayInfoAdapter(List<CommonOrderDetailPayInfo> payInfos) {
		// The list is kept by reference, so later changes to it appear after the next
		// notifyDataSetChanged.
		this.payInfos = payInfos;

		notifyDataSetChanged();
	}

}
