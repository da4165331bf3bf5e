/*
 * A list adapter for the home product menu. Each row shows an icon, a marker driven by Sfrm and
 * the name from Cpmc, and the icon can be given a fixed square size. A tap first asks
 * CacheData.isOpenCurrentProduct whether the product's Cpbh is open, then opens the search
 * activity matched to that code; if it is not open, a toast is shown.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class IndexProductMenuAdapter extends BaseAdapter {
	Context context;
	ArrayList<ProductMenu> list;
	/**
	 * Side length in pixels for the square icon. It stays 0 unless the two-argument refreshData
	 * sets it, and 0 keeps the icon size from the layout.
	 */
	int imgSize;
	public IndexProductMenuAdapter(Context context) {
		this.context = context;
		list  = new ArrayList<ProductMenu>();
	}
	public void refreshData(ArrayList<ProductMenu> list){
		this.list.clear();
		if(list!=null&&list.size()>0){
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}
	/**
	 * The size is applied only when a row view is first inflated, so rows that already exist keep
	 * the size they had when they were created.
	 */
	public void refreshData(ArrayList<ProductMenu> list,int imgSize){
		this.list.clear();
		this.imgSize=imgSize;
		if(list!=null&&list.size()>0){
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProductMenu getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if(convertView==null){
			holderView=new HolderView();
			convertView=LayoutInflater.from(context).inflate(R.layout.index_product_menu_adapter, null);
			holderView.img=(ImageView) convertView.findViewById(R.id.index_product_menu_adapter_img);
			holderView.sell=(ImageView) convertView.findViewById(R.id.index_product_menu_adapter_sell);
			holderView.tv=(TextView) convertView.findViewById(R.id.index_product_menu_adapter_tv);
			if(imgSize>0){
				// The new params carry only a width and a height, both imgSize.
				holderView.img.setLayoutParams(new RelativeLayout.LayoutParams(imgSize, imgSize));
			}
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		// Rows are read from the adapter's own list, which refreshData refills, so a caller's
		// later changes to its list do not reach here.
		final ProductMenu item=list.get(position);
		holderView.img.setImageResource(item.getResId());
		// Only the exact string "1" shows the marker; any other value, null included, hides it,
		// because "1".equals(null) is false.
		if("1".equals(item.getSfrm())){
			SetViewUtils.setVisible(holderView.sell, true);
		}else{
			SetViewUtils.setVisible(holderView.sell, false);
		}
		SetViewUtils.setView(holderView.tv, item.getCpmc());
		// The listener is set on every bind so that a recycled row opens the product now at its
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A product that is not open only shows the toast, whatever its code. An open
				// product whose Cpbh matches none of the eight codes below does nothing.
				if(CacheData.isOpenCurrentProduct(item.getCpbh())){
					if("0100".equals(item.getCpbh())){
						Intent intent =new Intent(context, FlightTicketSearchActivity.class);
						context.startActivity(intent);
					}else if("0600".equals(item.getCpbh())){
						context.startActivity(new Intent(context, TrainQueryActivity.class));
					}else if("0300".equals(item.getCpbh())){
						context.startActivity(new Intent(context,HotelSearchAcitivity.class));
					}else if("0700".equals(item.getCpbh())){
						context.startActivity(new Intent(context,TravelH5QuerySearchActivity.class));
					}else if("0800".equals(item.getCpbh())){
						context.startActivity(new Intent(context,TicketQueryActivity.class));
					}else if("0900".equals(item.getCpbh())){
						context.startActivity(new Intent(context, VisaMainActivity.class));
					}else if("1000".equals(item.getCpbh())){
						context.startActivity(new Intent(context,RentCarSpecialCarSearchActivity.class));
					}else if("0500".equals(item.getCpbh())){
						context.startActivity(new Intent(context, AirportServiceSearchActivity.class));
					}
				}else{
					ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Caches the row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	private static class HolderView{
		ImageView img;
		ImageView sell;
		TextView tv;
	}
}
