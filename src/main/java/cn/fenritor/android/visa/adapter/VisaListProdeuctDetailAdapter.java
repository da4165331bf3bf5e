/*
 * Binds a list of visa product entries into rows that show the title, category, provider name and
 * price, and gives each row two tap targets. Tapping the row body opens the detail screen with the
 * item's ids. Tapping the order button stores the item in VisaCache and VisaYudingLogic, then
 * excuteJump chooses the next screen from the host activity's apptraveltype and the member login
 * state. Both taps record a browse-history entry after starting the next screen. The adapter must
 * be built with a VisaListActivity context, because excuteJump casts it to that type.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.logic.VisaYudingLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class VisaListProdeuctDetailAdapter extends BaseAdapter {
	Context context;
	List<VisaListProductinfos> list;
	
	public VisaListProdeuctDetailAdapter(Context context,List<VisaListProductinfos> list) {
		super();
		this.context = context;
		this.list=list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the ListView never calls getItem, which would throw on
		// a null list.
		return list==null?0:list.size();
	}

	@Override
	public VisaListProductinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// CommonViewHolder supplies the row for this layout, and its convertView is what getView
		// returns at the end, so the views looked up here belong to the returned row.
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.visalist_product_detail_item);
		RelativeLayout detail_layout = (RelativeLayout) viewHolder.getView(R.id.visa_product_detail_layout);
		TextView title_tv = (TextView) viewHolder.getView(R.id.visa_product_title_tv);
		TextView type_tv = (TextView) viewHolder.getView(R.id.visa_product_type_tv);
		TextView service_tv = (TextView) viewHolder.getView(R.id.visa_product_service_tv);
		TextView price_tv = (TextView) viewHolder.getView(R.id.visa_product_price_tv);
		SubmitButton order_btn = (SubmitButton) viewHolder.getView(R.id.visa_product_order_submitbtn);

		// The item is captured as final so both listeners act on the row's item at bind time; a
		// recycled row gets fresh listeners on each bind, replacing the old ones.
		final VisaListProductinfos item = getItem(position);
		title_tv.setText(item.getQzmc());
		type_tv.setText(item.getTcflmc());
		service_tv.setText(item.getGymc());
		price_tv.setText("¥"+FormatUtils.formatPrice(item.getScj()));

		detail_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, VisaInfoDetailActivity.class);
				intent.putExtra("qzid", item.getQzid());
				intent.putExtra("gysid", item.getGy_shbh());
				context.startActivity(intent);
				//历史浏览
				CommonlyLogic.storeBrowseHistory("5", item.getQzid(), item.getQzmc(), item.getScj(), item.getGy_shbh());
			}
		});
		order_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cache field is filled only while it is still null, so it keeps the first
				// item ordered, while VisaYudingLogic below is set to this item on every tap.
				if(VisaCache.getInstance().visaListProducts==null){
					VisaCache.getInstance().visaListProducts=item;
				}
				// Both booking setters run before excuteJump, so the booking state is in place
				// before the next screen starts.
				VisaYudingLogic.setVisaInfoDetailResponse(null);
				VisaYudingLogic.setVisaListProductinfos(item);
				excuteJump();
				//历史浏览
				CommonlyLogic.storeBrowseHistory("5", item.getQzid(), item.getQzmc(), item.getScj(), item.getGy_shbh());
			}
		});
		return viewHolder.convertView;
	}
	
	public void excuteJump(){
		// This intent is used only by the B2G branch; the B2C branches build their own intents.
		Intent intent = new Intent(context, VisaEditOrderinfoActivity.class);
		// For B2C, a logged-in member whose getZt() is "0" gets the login dialog and any other
		// status opens the order screen; without a member login, B2CEntryActivity is opened with
		// type 1 and the two screens to continue to. For B2G the order screen opens directly, and
		// any other apptraveltype does nothing.
		if ("B2C".equals(((VisaListActivity)context).apptraveltype)) {
			if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
				if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
					MemberLoginLogic.showLoginDialog(context, VisaEditOrderinfoActivity.class, VisaMainActivity.class,VisaEditOrderinfoActivity.class);
				}else {
					context.startActivity(new Intent(context, VisaEditOrderinfoActivity.class));
				}
				return;
			}
			Intent in=new Intent(context,B2CEntryActivity.class);
			in.putExtra("type", 1);
			in.putExtra("B2C_JUMP", VisaEditOrderinfoActivity.class);
			in.putExtra("B2G_JUMP", VisaMainActivity.class);
			context.startActivity(in);
		} else if ("B2G".equals(((VisaListActivity)context).apptraveltype)) {
			context.startActivity(intent);
		}
	}
}
