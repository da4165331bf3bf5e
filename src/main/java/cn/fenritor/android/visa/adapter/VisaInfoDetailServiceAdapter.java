/*
 * Shows a visa service provider's packages as an expandable list. Each group is one package
 * category, titled by its tcflmc name, and its children are that category's packages from getQzjh.
 * Tapping a child's submit button caches the package and records which category it belongs to in
 * taocanInfos. It then sends the user either to a login entry screen or straight to the
 * order-editing screen. The order screen also gets the provider's name and id from fuwuInfose, and
 * the package is logged to local browse history.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对服务商的adapter
 */
public class VisaInfoDetailServiceAdapter extends BaseExpandableListAdapter {

	Context context;
	List<VisaInfoDetailTaocanInfos> items;
	List<String> titles;
	/**
	 * Category passed to the order screen. It is overwritten both when a group row is drawn and
	 * when a child's button is tapped, so it holds whichever of those happened last.
	 */
	VisaInfoDetailTaocanInfos taocanInfos;
	VisaInfoDetailFuwuInfos fuwuInfose;

	public VisaInfoDetailServiceAdapter(Context context,
			List<VisaInfoDetailTaocanInfos> items,
			VisaInfoDetailFuwuInfos fuwuInfose) {
		this.context = context;
		this.items = items;
		this.fuwuInfose = fuwuInfose;
		// Group titles are copied once here, so the group count reflects items as it was at
		// construction. items must be non-null, and each entry supplies getTcflmc.
		titles = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			titles.add(items.get(i).getTcflmc());
		}
	}

	@Override
	public int getGroupCount() {
		return titles == null ? 0 : titles.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Zero when a category has no package list, so such a group expands to nothing.
		return items.get(groupPosition).getQzjh() == null ? 0 : items.get(
				groupPosition).getQzjh().size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return items.get(groupPosition).getTcflmc();
	}

	@Override
	public VisaInfoDetailPackageInfo getChild(int groupPosition,
			int childPosition) {
		return items.get(groupPosition).getQzjh().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only child positions, so they repeat across groups, and hasStableIds returns
		// false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.visa_list_pullto_product_item, null);
		TextView service_title = (TextView) convertView
				.findViewById(R.id.visa_list_fuwu_item_tv);
		service_title.setText(titles.get(groupPosition));
		taocanInfos = items.get(groupPosition);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.visa_infodetail_product_item, null);
		TextView title = (TextView) convertView
				.findViewById(R.id.visa_infodetail_product_name_tv);
		TextView price = (TextView) convertView
				.findViewById(R.id.visa_infodetail_product_price_tv);
		TextView chuqianlv = (TextView) convertView
				.findViewById(R.id.visa_infodetail_product_chuqianlv_tv);
		Button submit_btn = (Button) convertView
				.findViewById(R.id.visa_infodetail_product_submitbtn);
		final VisaInfoDetailPackageInfo item = getChild(groupPosition,
				childPosition);
		title.setText(item.getQzmc());
		price.setText("¥" + FormatUtils.formatPrice(item.getScj()));
		chuqianlv.setText(item.getCql());
		submit_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the first tapped package is cached. Later taps keep the earlier value in
				// VisaCache but still pass their own package to the jump.
				if (VisaCache.getInstance().visaInfoDetailPackageInfo == null) {
					VisaCache.getInstance().visaInfoDetailPackageInfo = item;
				}
				// the package group of the clicked child
				taocanInfos = items.get(groupPosition);
				excuteJump(item);
			}
		});
		return convertView;
	}

	private void excuteJump(VisaInfoDetailPackageInfo item) {
		if ("B2C".equals("B2C")) {
			// A logged-in member goes straight to the order screen. Anyone else is sent to
			// B2CEntryActivity with type "1" and model "5", started for result with request code
			// 100. That cast requires context to be a VisaInfoDetailActivity.
			if (CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN == CacheLoginMemberInfo
					.getLogin_status()) {
				excuteJumpNotVip(item);
			} else {
				Intent intent = new Intent(context, B2CEntryActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("model", "5");
				((VisaInfoDetailActivity) context).startActivityForResult(
						intent, 100);
			}
		} else {
			excuteJumpNotVip(item);
		}
	}
	public void excuteJumpNotVip(VisaInfoDetailPackageInfo item) {
		Intent intent = new Intent(context, VisaEditOrderinfoActivity.class);
		// The order screen receives the tapped package, the provider name and id, the category
		// name from taocanInfos and type 1. taocanInfos must already be set, which the click
		// handler does just before the jump.
		intent.putExtra("packageinfochecked", item);
		intent.putExtra("fuwushang", fuwuInfose.getGymc());
		intent.putExtra("fuwushangId", fuwuInfose.getGy_shbh());
		intent.putExtra("taocan", taocanInfos.getTcflmc());
		intent.putExtra("type", 1);
		context.startActivity(intent);
		// After launching, the package is saved to browse history under type code "5" named 签证
		// (visa). The entry uses qzid, qzmc, the scj price and the current epoch milliseconds as
		// its creation date.
		MemberCentSearchHistoryListinfos item1 = new MemberCentSearchHistoryListinfos();
		item1.setTypeCode("5");
		item1.setTypeName("签证");
		item1.setProductCode(item.getQzid());
		item1.setProductName(item.getQzmc());
		item1.setPrice(item.getScj());
		item1.setCreateDate(String.valueOf(System.currentTimeMillis()));
		VeDbUtils.saveOrUpdateAllProducts(item1);
	}
}
