/*
 * Lists the visa products of one provider package. Each row shows getQzmc, a price from getScj
 * prefixed with ¥, getCql, and a submit button. The provider and package given to the constructor
 * are shared by every row and are passed to the order screen. Pressing submit stores the row's
 * product in the item field, fills VisaCache.visaInfoDetailPackageInfo if it is empty, and calls
 * excuteJump. A logged-in member goes to VisaEditOrderinfoActivity; anyone else goes to the login
 * screen with request code 100. excuteJumpNotVip also saves a browsing-history record to the local
 * database.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class VisaInfoDetailProductAdapter extends BaseAdapter{
	private Context context;
	List<VisaInfoDetailPackageInfo> list;
	VisaInfoDetailFuwuInfos fuwuInfose;
	VisaInfoDetailTaocanInfos taocanInfos;
	public VisaInfoDetailProductAdapter(Context context,List<VisaInfoDetailPackageInfo> list
			,VisaInfoDetailFuwuInfos fuwu,VisaInfoDetailTaocanInfos taocanInfos) {
		this.context = context;
		this.list = list;
		this.fuwuInfose = fuwu;
		this.taocanInfos = taocanInfos;
	}
	@Override
	public int getCount() {
		// The list must not be null, because size is read without a check.
		return list.size();
	}

	@Override
	public VisaInfoDetailPackageInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Every call inflates a new row and ignores convertView, so no earlier state has to be
		// cleared.
		convertView= LayoutInflater.from(context).inflate(R.layout.visa_infodetail_product_item, null);
		TextView title = (TextView)convertView.findViewById(R.id.visa_infodetail_product_name_tv);
		TextView price = (TextView)convertView.findViewById(R.id.visa_infodetail_product_price_tv);
		TextView chuqianlv = (TextView)convertView.findViewById(R.id.visa_infodetail_product_chuqianlv_tv);
		Button submit_btn = (Button)convertView.findViewById(R.id.visa_infodetail_product_submitbtn);
		// Every getView overwrites item, so it refers to the row built last, not to the row whose
		// button is pressed.
		item = getItem(position);
		// 该行对应的产品，点击时使用
		final VisaInfoDetailPackageInfo clickedItem = item;
		title.setText(item.getQzmc());
		price.setText("¥"+FormatUtils.formatPrice(item.getScj()));
		chuqianlv.setText(item.getCql());
		
		submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// item is set back to this row's product, because later getView calls may have
				// changed it, and the jump methods read item.
				item = clickedItem;
				// Only the first press fills the cache. A later press on another product leaves
				// the product cached earlier in place.
				if(VisaCache.getInstance().visaInfoDetailPackageInfo==null){
					VisaCache.getInstance().visaInfoDetailPackageInfo = item;
				}
				excuteJump();
				
			}
		});
		
		return convertView;
	}
	/**
	 * Shared by getView, the click handler and both jump methods. It holds the product that the
	 * next jump acts on.
	 */
	VisaInfoDetailPackageInfo item;
	private void excuteJump() {
		if("B2C".equals("B2C")){//B2C需要判断用户登录状态
			// Members go straight to the order page. Anyone else is sent to the login class from
			// VeApplication, which requires the context to be a VisaInfoDetailActivity.
			if(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN ==CacheLoginMemberInfo.getLogin_status()){
				excuteJumpNotVip(item);
			}else{
				Intent intent = new Intent(context,VeApplication.getInitLoginClass());
				intent.putExtra("type", "1");
				intent.putExtra("model", "5");
				((VisaInfoDetailActivity)context).startActivityForResult(intent,100);
			}
		}else{//不需要判断用户身份直接跳提交订单页
			excuteJumpNotVip(item);
		}
		
	}
	/**
	 * The order page receives the chosen package, the provider name and id, the package name and
	 * type 1. fuwuInfose and taocanInfos must not be null.
	 */
	public void excuteJumpNotVip(VisaInfoDetailPackageInfo packageInfo) {

		Intent intent = new Intent(context, VisaEditOrderinfoActivity.class);
		intent.putExtra("packageinfochecked", packageInfo);
		intent.putExtra("fuwushang", fuwuInfose.getGymc());
		intent.putExtra("fuwushangId", fuwuInfose.getGy_shbh());
		intent.putExtra("taocan", taocanInfos.getTcflmc());
		intent.putExtra("type",1);
		context.startActivity(intent);
		// The history record is built from the item field. When this is called through excuteJump,
		// item and packageInfo are the same product. Type code 5 carries the label 签证, and the
		// creation time is the epoch milliseconds as a string.
		MemberCentSearchHistoryListinfos searchHistoryListinfos = new MemberCentSearchHistoryListinfos();
		searchHistoryListinfos.setTypeCode("5");
		searchHistoryListinfos.setTypeName("签证");
		searchHistoryListinfos.setProductCode(item.getQzid());
		searchHistoryListinfos.setProductName(item.getQzmc());
		searchHistoryListinfos.setPrice(item.getScj());
		searchHistoryListinfos.setCreateDate(String.valueOf(System.currentTimeMillis()));
		VeDbUtils.saveOrUpdateAllProducts(searchHistoryListinfos);
	}

}
