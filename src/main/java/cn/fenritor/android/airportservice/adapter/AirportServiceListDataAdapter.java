/*
 * Shows airport-service products as list rows and opens a product's detail screen on tap.
 * refreshData either replaces or extends the adapter's own list, which getList exposes directly.
 * For each row, getView picks a fallback image from the product type code, loads the first picture
 * through xUtils and fills the text fields. Products of type "05000101" show a lounge block with
 * security-check side and usage duration, while every other type shows a service address instead.
 * The tapped product goes to the detail screen through the AirportServiceCache singleton, not
 * through the Intent.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceProductDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.entity.AirportServiceProductPicture;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AirportServiceListDataAdapter extends BaseAdapter{
	
	Context context;
	ArrayList<AirportServiceProduct> list;
	
	public AirportServiceListDataAdapter(Context context) {
		this.context = context;
		// The list is created here and is only cleared or appended to afterwards, so getCount
		// never sees null.
		list = new ArrayList<AirportServiceProduct>();
	}
	
	public ArrayList<AirportServiceProduct> getList(){
		return list;
	}
	
	/**
	 * With isAdd false the old rows are dropped first, as for a fresh search; with isAdd true the
	 * new page is appended after them. A null list with isAdd false leaves the adapter empty.
	 */
	public void refreshData(ArrayList<AirportServiceProduct> list,boolean isAdd){
		if(isAdd == false){
			this.list.clear();			
		}
		if(null != list){
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Redraws the rows without changing the list, for when items obtained through getList were
	 * changed in place.
	 */
	public void refreshAdapter(){
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.airport_service_list_data_adapter, null);
			holder.img = (ImageView) convertView.findViewById(R.id.airport_service_list_data_adapter_img);
			holder.lounge = (TextView) convertView.findViewById(R.id.airport_service_list_data_adapter_lounge);
			holder.business_time = (TextView) convertView.findViewById(R.id.airport_service_list_data_adapter_business_time);
			holder.vip_hall_view = (LinearLayout) convertView.findViewById(R.id.airport_service_list_data_adapter_vip_hall_view);
			holder.security_check = (TextView) convertView.findViewById(R.id.airport_service_list_data_adapter_security_check);
			holder.use_time = (TextView) convertView.findViewById(R.id.airport_service_list_data_adapter_use_time);
			holder.service_address = (TextView) convertView.findViewById(R.id.airport_service_list_data_adapter_service_address);
			holder.price = (TextView) convertView.findViewById(R.id.airport_service_list_data_adapter_price);
			holder.service_info = (TextView) convertView.findViewById(R.id.airport_service_list_data_adapter_service_info);
			holder.type_tv = (TextView) convertView.findViewById(R.id.airport_service_list_data_adapter_type_tv);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final AirportServiceProduct item = list.get(position);
		
		String productId = item.getCplx();
		
		ArrayList<AirportServiceProductPicture> pictures = item.getTpjh();
		// Default placeholder, kept for any type code not listed below. Example: cplx "05000301"
		// gives airser_xlty.
		int resid = R.mipmap.airser_jckstd;
		if("05000101".equals(productId)){
			resid = R.mipmap.airser_gbxxs;
		}else if("05000701".equals(productId)){
			resid = R.mipmap.airser_jckstd;
		}else if("05000201".equals(productId)){
			resid = R.mipmap.airser_dddjp;
		}else if("05000301".equals(productId)){
			resid = R.mipmap.airser_xlty;
		}else if("05000601".equals(productId)){
			resid = R.mipmap.airser_ajqyl;
		}else if("05000501".equals(productId)){
			resid = R.mipmap.airser_qqkd;
		}else if("05000401".equals(productId)){
			resid = R.mipmap.airser_dkbc;
		}
		
		// The chosen resource is the failure image when the network picture cannot load, so each
		// product type falls back to its own picture.
		ImageOptions options = TravelLogic.getFailedImage(80, 100, resid);
	
		// Only the first picture is used. With no pictures the placeholder is set directly, so a
		// reused row does not keep another product's image.
		if(null != pictures && pictures.size() > 0){
			x.image().bind(holder.img, pictures.get(0).getTpdz() ,options);
		}else{
			holder.img.setImageResource(resid);
		}
		
		SetViewUtils.setView(holder.type_tv, AirportServiceLogic.getProductTypeName(productId));
		SetViewUtils.setView(holder.lounge, item.getCpmc());
		SetViewUtils.setView(holder.price, "¥"+FormatUtils.formatPrice(item.getDj()));
	
		// Stays empty when fwsj is blank, and setting it still clears text left over from a reused
		// row.
		StringBuffer businessTime = new StringBuffer();
		if(StringUtils.isNotBlank(item.getFwsj())){
			businessTime.append("营业时间:");
			businessTime.append(item.getFwsj());
		}
		SetViewUtils.setView(holder.business_time, businessTime.toString());
		
		if("05000101".equals(productId)){
			SetViewUtils.setVisible(holder.vip_hall_view, true);
			SetViewUtils.setVisible(holder.service_address, false);
			
			StringBuffer securityCheck = new StringBuffer();
			securityCheck.append("安检前后:");
			securityCheck.append(item.getAjqh());
			SetViewUtils.setView(holder.security_check, securityCheck.toString());
			// The duration line is hidden when sysj is null or empty, though its text is still
			// set.
			SetViewUtils.setVisible(holder.use_time, StringUtils.isNotEmpty(item.getSysj()));
			SetViewUtils.setView(holder.use_time, "使用时长:"+item.getSysj());
		}else{
			SetViewUtils.setVisible(holder.vip_hall_view, false);
			SetViewUtils.setVisible(holder.service_address, true);
			// When the address is blank the text is cleared, so a reused row does not show
			// the address of an earlier product.
			if(StringUtils.isNotBlank(item.getFwdz())){
				SetViewUtils.setView(holder.service_address, "服务地址:"+item.getFwdz());
			}else{
				SetViewUtils.setView(holder.service_address, "");
			}
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				Intent intent = new Intent(context,AirportServiceProductDetailsActivity.class);
				// The cache field must be set before startActivity because the product travels
				// through the shared singleton rather than as an Intent extra. Each later tap
				// overwrites it.
				AirportServiceCache.getInstance().product = item;
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	private static class HolderView {
		ImageView img;
		TextView lounge;
		TextView business_time;
		LinearLayout vip_hall_view;
		TextView security_check;
		TextView use_time;
		TextView service_address;
		TextView price;
		TextView service_info;
		TextView type_tv;
	}
	
}
