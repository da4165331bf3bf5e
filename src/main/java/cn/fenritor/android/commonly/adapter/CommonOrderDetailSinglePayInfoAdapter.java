/*
 * Shows a flat list of name and value pairs for an order's payment information, each with an
 * optional text colour and an optional extra text. refreshView stores the list and redraws.
 * getView reuses rows through a ViewHold kept in each row view's tag.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommonOrderDetailSinglePayInfoAdapter extends BaseAdapter {
	private Context context;
	private List<CommonOrderPayInfo> payInfos;

	public CommonOrderDetailSinglePayInfoAdapter(Context context) {
		super();
		this.context = context;
	}

	public void refreshView(List<CommonOrderPayInfo> payInfos) {
		this.payInfos = payInfos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return payInfos != null ? payInfos.size() : 0;
	}

	@Override
	public CommonOrderPayInfo getItem(int position) {
		// Throws if payInfos is null, but getCount is 0 in that case, so getView never asks for an
		// item.
		return payInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		// A fresh row is inflated without a parent, and its three text views are looked up once
		// and stored in the tag. Recycled rows read them back from the tag.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.common_payment_information_adapter_item, null);
			viewHold.name_tv = (TextView) convertView
					.findViewById(R.id.common_payment_information_fragment_pay_name_tv);
			viewHold.content_tv = (TextView) convertView
					.findViewById(R.id.common_payment_information_fragment_pay_content_tv);
			viewHold.other_content = (TextView) convertView
					.findViewById(R.id.common_payment_information_fragment_pay_img);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		CommonOrderPayInfo payInfo = getItem(position);
		SetViewUtils.setView(viewHold.name_tv, payInfo.getName());
		SetViewUtils.setView(viewHold.content_tv, payInfo.getContent());
		// The colour is set on every bind, so a recycled row never keeps another item's colour. A
		// non-blank value goes to Color.parseColor, which throws IllegalArgumentException for an
		// unknown format. A blank value falls back to #666666.
		if (StringUtils.isNotBlank(payInfo.getCorlorid()))
			viewHold.content_tv.setTextColor(Color.parseColor(payInfo
					.getCorlorid()));
		else
			viewHold.content_tv.setTextColor(Color.parseColor("#666666"));

		// The extra text view is shown only for non-blank text, and it is hidden otherwise.
		if (StringUtils.isNotBlank(payInfo.getOtherContent())) {
			SetViewUtils.setVisible(viewHold.other_content, true);
			viewHold.other_content.setText(payInfo.getOtherContent());
		} else {
			SetViewUtils.setVisible(viewHold.other_content, false);
		}
		return convertView;
	}

	/**
	 * Caches the row's three text views, so findViewById runs only when a row is first inflated.
	 */
	class ViewHold {
		TextView name_tv;
		TextView content_tv;
		TextView other_content;
	}
}
