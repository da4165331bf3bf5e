/*
 * Binds visa groups into rows that each show a type badge, the group name, a per-person price and
 * a nested list of packages backed by VisaListFuwuAdapter. The open or closed state of each row's
 * package panel is kept in the item's show flag, not in the view, so it survives row recycling.
 * Tapping the pull bar flips that flag, animates the panel and refreshes the list. Tapping the row
 * body opens the detail screen and saves a history record through VeDbUtils. updateInterface must
 * be called before updataFlis, because updataFlis calls the listener without a null check.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.entity.VisaListDivideInfos;
import cn.fenritor.android.visa.inter.VisaListingInterface;
import cn.fenritor.android.visa.response.VisaListProductResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class VisaListProductAadapter extends BaseAdapter {
	private Context context;
	private List<VisaListDivideInfos> list;
	private VisaListProductResponse listingresponse;
	/**
	 * Reassigned on every getView call, so it refers to the nested adapter of whichever row was
	 * bound most recently, not to one particular row.
	 */
	public VisaListFuwuAdapter visaListFuwuAdapter;
	private VisaListingInterface listingInterface;

	public VisaListProductAadapter(Context context,
			ArrayList<VisaListDivideInfos> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public VisaListDivideInfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// A new view is inflated only when there is nothing to recycle, and its holder is stored
		// in the tag so later binds skip the findViewById lookups.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.visa_list_listview_item, null);
			holderView.visa_list_item_layout = (RelativeLayout) convertView
					.findViewById(R.id.visa_list_item_layout);
			holderView.visa_travel_img = (TextView) convertView
					.findViewById(R.id.visa_travel_img);
			holderView.product_title_tv = (TextView) convertView
					.findViewById(R.id.visa_list_product_title);
			holderView.product_price_tv = (TextView) convertView
					.findViewById(R.id.visa_list_search_price);
			holderView.visa_list_pull_layout = (RelativeLayout) convertView
					.findViewById(R.id.visa_list_pull_layout);
			holderView.pullto_layout = (LinearLayout) convertView
					.findViewById(R.id.pullto_layout);
			holderView.fuwulist = (ListViewForScrollView) convertView
					.findViewById(R.id.visa_list_fuwu_listview);
			holderView.pullto_img = (ImageView) convertView
					.findViewById(R.id.pullto_img);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final VisaListDivideInfos item = getItem(position);
		// Each known qzlx code sets both the badge background and its label. An unknown code
		// leaves whatever badge a recycled view already had, and a null code throws on equals.
		if (item.getQzlx().equals("10025001")) {
			holderView.visa_travel_img
					.setBackgroundResource(R.drawable.visa_travel);
			holderView.visa_travel_img.setText("旅游");
		} else if (item.getQzlx().equals("10025002")) {
			holderView.visa_travel_img
					.setBackgroundResource(R.drawable.visa_bussiness);
			holderView.visa_travel_img.setText("商务");
		} else if (item.getQzlx().equals("10025003")) {
			holderView.visa_travel_img
					.setBackgroundResource(R.drawable.visa_visit);
			holderView.visa_travel_img.setText("探亲");
		} else if (item.getQzlx().equals("10025004")) {
			holderView.visa_travel_img
					.setBackgroundResource(R.drawable.visa_school);
			holderView.visa_travel_img.setText("留学");
		} else if (item.getQzlx().equals("10025005")) {
			holderView.visa_travel_img
					.setBackgroundResource(R.drawable.visa_play);
			holderView.visa_travel_img.setText("夏令营");
		} else if (item.getQzlx().equals("10025006")) {
			holderView.visa_travel_img
					.setBackgroundResource(R.drawable.visa_other);
			holderView.visa_travel_img.setText("其他");
		}

		holderView.product_title_tv.setText(item.getFzmc());
		// For example, a formatted price of 199 is shown as "¥199/人".
		holderView.product_price_tv.setText("¥"+FormatUtils.formatPrice(item.getXsj())+"/人");

		// A new nested adapter is built on every bind, so the package list always matches this
		// row's item, even on a recycled view.
		visaListFuwuAdapter = new VisaListFuwuAdapter(context,
				item.getTcjh());
		holderView.fuwulist.setAdapter(visaListFuwuAdapter);

		// The panel and arrow icon are set from the flag on each bind, so a recycled row never
		// carries another row's open state.
		if (item.isShow()) {
			holderView.pullto_layout.setVisibility(View.VISIBLE);
			holderView.pullto_img
					.setBackgroundResource(R.mipmap.visaup);
		} else {
			holderView.pullto_layout.setVisibility(View.GONE);
			holderView.pullto_img
					.setBackgroundResource(R.mipmap.visadown);
		}
		// A final copy of the holder lets the listener reach the same panel it was bound with.
		final HolderView view = holderView;
		holderView.visa_list_pull_layout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (item.isShow()) {
							item.setShow(false);
							AnimatorUtils.animateForVisableOrGone(
									view.pullto_layout, false, null);
						} else {
							item.setShow(true);
							AnimatorUtils.animateForVisableOrGone(
									view.pullto_layout, true, null);
						}
						// The refresh rebinds the rows, so the arrow icon matches the flag that
						// was just flipped.
						notifyDataSetChanged();
					}
				});

		holderView.visa_list_item_layout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								VisaInfoDetailActivity.class);
						// The group id is sent under the key "qzid", the same key the other
						// adapters use for the detail screen.
						intent.putExtra("qzid", item.getFzid());
						context.startActivity(intent);
						MemberCentSearchHistoryListinfos searchHistoryListinfos=new MemberCentSearchHistoryListinfos();
						searchHistoryListinfos.setTypeCode("5");
						searchHistoryListinfos.setTypeName("签证");
						searchHistoryListinfos.setProductCode(item.getFzid());
						searchHistoryListinfos.setProductName(item.getFzmc());
						searchHistoryListinfos.setPrice(item.getXsj());
						// The creation date is stored as epoch milliseconds in string form.
						searchHistoryListinfos.setCreateDate(String.valueOf(System.currentTimeMillis()));
						VeDbUtils.saveOrUpdateAllProducts(searchHistoryListinfos);
					}
				});
		return convertView;
	}

	/**
	 * Takes the caller's list reference as it is, so later changes the caller makes to that list
	 * show up on the next refresh.
	 */
	public void updata(List<VisaListDivideInfos> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void updataFlis(VisaListProductResponse response) {
		listingresponse = response;
		// Reports the current group count, for example 3 for a list of three groups and 0 for a
		// null list.
		listingInterface.refreshTitleCount(list == null ? 0 : list.size());
		notifyDataSetChanged();
	}

	private class HolderView {
		RelativeLayout visa_list_item_layout;
		TextView visa_travel_img;
		TextView product_title_tv; // 产品标题
		TextView product_price_tv;
		RelativeLayout visa_list_pull_layout;
		LinearLayout pullto_layout; // 下拉列表布局
		ImageView pullto_img;
		ListViewForScrollView fuwulist; // 服务类型
	}

	public void updateInterface(VisaListingInterface visaListingInterface) {
		listingInterface = visaListingInterface;
	}
}
