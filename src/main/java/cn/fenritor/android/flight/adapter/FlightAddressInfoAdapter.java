/*
 * Shows saved delivery addresses, each with a checkbox image, the address, contact name and phone,
 * and an edit icon. The checked state is only read from each AddressInfo; the list arrives through
 * updateData. Tapping the edit icon opens AddressInfoActivity for result and hands it the row's
 * address. The hosting activity therefore receives the outcome in onActivityResult under request
 * code 124.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightAddressInfoAdapter extends BaseAdapter {

	private Context context;
	private List<AddressInfo> addressinfolist;
	public FlightAddressInfoAdapter(Context context) {
		this.context=context;
	}
	@Override
	public int getCount() {
		return addressinfolist==null?0:addressinfolist.size();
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
	public View getView(int position, View convertview, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertview, context, R.layout.flightdlvaddressinfoadapter_item);
		final AddressInfo addressInfo = addressinfolist.get(position);
		ImageView checkimg=cvh.getView(R.id.addressinfo_checkimg, ImageView.class);
		TextView addressinfo=cvh.getView(R.id.addressinfo, TextView.class);
		TextView addressinfo_name=cvh.getView(R.id.addressinfo_name, TextView.class);
		TextView addressinfo_phonenumber=cvh.getView(R.id.addressinfo_phonenumber, TextView.class);
		ImageView edit_addressinfo_img=cvh.getView(R.id.edit_addressinfo_img, ImageView.class);
		// Both images are set on every bind, since the row view may be reused from another
		// address.
		if(addressInfo.isIschecked()){
			checkimg.setImageResource(R.mipmap.ic_checkedbox);
		}else{
			checkimg.setImageResource(R.mipmap.checkbox_unchecked_new);
		}
		edit_addressinfo_img.setVisibility(View.VISIBLE);
		SetViewUtils.setView(addressinfo, addressInfo.getAdd());
		SetViewUtils.setView(addressinfo_name, addressInfo.getNm());
		SetViewUtils.setView(addressinfo_phonenumber, addressInfo.getTel());
		// A new listener is set on each bind. This way the click acts on the address of the row
		// currently shown, not the one the view was first created for.
		edit_addressinfo_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AddressInfoActivity.class);
				intent.putExtra("addressinfo", addressInfo);
				intent.putExtra("FLAG", 1);
				((Activity) context).startActivityForResult(intent, 124);
			}
		});
		return cvh.convertView;
	}
	public void updateData(List<AddressInfo> addressinfos) {
		this.addressinfolist=addressinfos;
		notifyDataSetChanged();
	}

}
