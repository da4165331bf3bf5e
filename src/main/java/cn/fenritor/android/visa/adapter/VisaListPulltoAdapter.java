/*
 * Lists the products of one visa package, showing each product's name, per-person price, cql,
 * provider name and a booking button. The visaListProducts field is state shared between methods:
 * getView overwrites it on each bind, and the button's listener resets it to its own row before
 * excuteJump reads it. excuteJump routes by the host activity's apptraveltype and the login state,
 * and either books directly through excuteJumpNotVip or sends a B2C user without a member login to
 * the entry screen for a result. update swaps in a new package along with its product list.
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
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.entity.VisaListProducts;
import cn.fenritor.android.visa.entity.VisaListTaocanInfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class VisaListPulltoAdapter extends BaseAdapter {
	private Context context;
	List<VisaListProducts> list ;
	/**
	 * The package whose name is sent with every booking; update replaces it.
	 */
	VisaListTaocanInfos taocanInfoses;
	/**
	 * Holds the last product bound or clicked, and excuteJump books whatever it holds when it
	 * runs.
	 */
	VisaListProducts visaListProducts;

	public VisaListPulltoAdapter(Context context,List<VisaListProducts> list,VisaListTaocanInfos taocanInfoses) {
		super();
		this.context=context;
		this.list=list;
		this.taocanInfoses=taocanInfoses;
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public VisaListProducts getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.visa_list_pullto_listview_item, null);
			holderView.name=(TextView) convertView.findViewById(R.id.visa_list_product_name_tv);
			holderView.price=(TextView) convertView.findViewById(R.id.visa_list_product_price_tv);
			holderView.cql=(TextView) convertView.findViewById(R.id.visa_list_product_chuqianlv_tv);
			holderView.gys=(TextView) convertView.findViewById(R.id.visa_list_product_gongyingshang_tv);
			holderView.subbtn=(Button) convertView.findViewById(R.id.visa_list_product_submitbtn);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Every bind overwrites the shared field, so on its own it points at the last row drawn,
		// not at the row that was tapped.
		visaListProducts=getItem(position);
		final VisaListProducts product = visaListProducts;
		holderView.name.setText(visaListProducts.getQzmc());
		holderView.price.setText("¥"+FormatUtils.formatPrice(visaListProducts.getScj())+"/人");
		holderView.cql.setText(visaListProducts.getCql());
		holderView.gys.setText(visaListProducts.getGymc());
		holderView.subbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(VisaCache.getInstance().visaListProducts==null){
					
				}
				// book the row that was clicked, not the last one bound
				visaListProducts = product;
				excuteJump();
			}
		});
		return convertView;
	}
	
	public void excuteJump(){
		// The context must be a VisaListActivity, because it is cast here to read apptraveltype.
		if ("B2C".equals(((VisaListActivity)context).apptraveltype)) {
			if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
				excuteJumpNotVip(visaListProducts);
				return;
			}
			// It starts through the activity's startActivityForResult with request code 10, so the
			// result comes back to that activity rather than to this adapter.
			Intent intent=new Intent(context,B2CEntryActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("model", "5");
			((VisaListActivity)context).startActivityForResult(intent, 10);
		} else if ("B2G".equals(((VisaListActivity)context).apptraveltype)) {
			excuteJumpNotVip(visaListProducts);
		}
	}
	
	/**
	 * The parameter shadows the field, so the booking uses the product passed in, which excuteJump
	 * supplies from the field.
	 */
	public void excuteJumpNotVip(VisaListProducts visaListProducts){
		Intent intent=new Intent(context, VisaEditOrderinfoActivity.class);
		intent.putExtra("packageinfochecked",visaListProducts );  //传途中某一行数据
		// taocanInfoses must be non-null here, or reading the package name throws; it comes from
		// the constructor or update.
		intent.putExtra("taocan", taocanInfoses.getTcflmc());	 //套餐名
		intent.putExtra("type", 0); // 0签证 预定订单
		context.startActivity(intent);
		MemberCentSearchHistoryListinfos searchHistoryListinfos=new MemberCentSearchHistoryListinfos();
		searchHistoryListinfos.setTypeCode("5");
		searchHistoryListinfos.setTypeName("签证");
		searchHistoryListinfos.setProductCode(visaListProducts.getQzid());
		searchHistoryListinfos.setProductName(visaListProducts.getQzmc());
		searchHistoryListinfos.setPrice(visaListProducts.getScj());
		searchHistoryListinfos.setCreateDate(String.valueOf(System.currentTimeMillis()));
		//保存历史浏览
		VeDbUtils.saveOrUpdateAllProducts(searchHistoryListinfos);
	}
	
	/**
	 * The new package must be non-null, and its getQzj list becomes the rows shown, taken by
	 * reference and not copied.
	 */
	public void update(VisaListTaocanInfos visaListTaocanInfos) {
		this.taocanInfoses=visaListTaocanInfos;
		this.list=visaListTaocanInfos.getQzjh();
		notifyDataSetChanged();
	}

	class HolderView{
		TextView name;
		TextView price;
		TextView cql;
		TextView gys;
		Button subbtn;
	}
}
