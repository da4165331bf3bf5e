/*
 * Shows a list of choosable options whose taps toggle each entry's chosen state. Each tap shows or
 * hides the SMS and email fields of `MemberCentMyOrderActivity`'s `moreinfoFragment` according to
 * the entries at index 0 and 1. It then writes the comma-joined codes of all chosen entries into
 * the activity's `addmyorderRequest` as `tsfs`. A tap therefore needs at least two entries and a
 * context that is that activity.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentOrderTypeAdapter extends BaseAdapter {
	Context context;
	ArrayList<VisaOrderListFilter> list;
	
	/**
	 * The adapter owns its list and starts empty, and `refreshData` copies entries into it.
	 */
	public MemberCentOrderTypeAdapter(Context context) {
		super();
		this.context = context;
		list = new ArrayList<VisaOrderListFilter>();
	}

	/**
	 * Returns the live list, so a caller's changes affect what is drawn.
	 */
	public ArrayList<VisaOrderListFilter> getList() {
		return list;
	}
	/**
	 * 刷新数据
	 * 
	 * @param list
	 */
	public void refreshData(ArrayList<VisaOrderListFilter> list) {
		// Clearing first means a null or empty argument leaves the list empty, and the redraw
		// happens either way.
		this.list.clear();
		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public VisaOrderListFilter getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HolderView holder;
		if(convertView==null){
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.member_cent_order_type_adapter, null);
			holder.order_type_layout = (RelativeLayout) convertView.findViewById(R.id.order_type_item_layout);
			holder.order_type_name = (TextView) convertView.findViewById(R.id.order_type_item_name_tv);
			holder.choose_img = (ImageView) convertView.findViewById(R.id.order_type_item_choose_img);
			convertView.setTag(holder);
		}else{
			holder = (HolderView)convertView.getTag();
		}
		// Rows read straight from `list` rather than through `getItem`.
		final VisaOrderListFilter item = list.get(position);
		SetViewUtils.setView(holder.order_type_name, item.getName());
		

		// Both branches set the marker, background and text colour, so a recycled row never keeps
		// another entry's chosen look.
		if(item.ischoosed()){
			SetViewUtils.setVisible(holder.choose_img, true);
			holder.order_type_layout.setBackgroundResource(R.drawable.check_blue_bg);
			holder.order_type_name.setTextColor(ContextCompat.getColor(context, R.color.topview_bg));
		}else{
			SetViewUtils.setVisible(holder.choose_img, false);
			holder.order_type_layout.setBackgroundResource(R.drawable.uncheck_grey_bg);
			holder.order_type_name.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle is stored on the entry itself, so the chosen state survives redraws
				// and is read by `refreshTsfsConditions`.
				if(item.ischoosed()){
					item.setIschoosed(false);
				}else{
					item.setIschoosed(true);
				}
				notifyDataSetChanged();
				// Toggling any entry re-syncs the visibility of both the SMS and the email input fields.
				// The toggled field is prefilled from the login response when it holds a value.
				if(! list.get(0).ischoosed()){//短信选项
					((MemberCentMyOrderActivity)context).moreinfoFragment.setVisibleorGone(1, false);
				}else{
					((MemberCentMyOrderActivity)context).moreinfoFragment.setVisibleorGone(1, true);
					// The phone field is prefilled only when the tapped entry is the SMS option
					// and the login response has a number, so toggling email leaves the phone text
					// alone.
					if(item == list.get(0) && ((MemberCentMyOrderActivity)context).baseinfoFragment.loginResponse.getSjh() != null){
						 ((MemberCentMyOrderActivity)context).moreinfoFragment.mobilphone_edit.setText( ((MemberCentMyOrderActivity)context).baseinfoFragment.loginResponse.getSjh());
					}
				}
				if(! list.get(1).ischoosed()){//邮箱选项
					((MemberCentMyOrderActivity)context).moreinfoFragment.setVisibleorGone(2, false);
				}else{
					((MemberCentMyOrderActivity)context).moreinfoFragment.setVisibleorGone(2, true);
					// Same rule for email: only a tap on the email entry prefills it from the
					// login response.
					if(item == list.get(1) && ((MemberCentMyOrderActivity)context).baseinfoFragment.loginResponse.getEmail() != null){
						((MemberCentMyOrderActivity)context).moreinfoFragment.email_edit.setText( ((MemberCentMyOrderActivity)context).baseinfoFragment.loginResponse.getEmail());
					}
				}
				// Runs after the toggle so that `tsfs` reflects the new selection.
				refreshTsfsConditions();
			}
		});
		return convertView;
	}
	 /***
	  * 设置服务方式参数
	  */
	private void refreshTsfsConditions() {

		// The names serve only to test whether anything is chosen, and the codes are what gets
		// sent.
		StringBuffer sb=new StringBuffer();
		StringBuffer codeSb=new StringBuffer();
		// Each chosen entry appends its code plus a comma. For example, chosen codes "1" and "3"
		// build "1,3," and the trailing comma is cut to give "1,3".
		for(int i=0;i<list.size();i++){
			if(list.get(i).ischoosed()){
				sb.append(list.get(i).getName()+",");
				codeSb.append(list.get(i).getCode()+",");
			}
		}
		// When nothing is chosen, tsfs is cleared.
		if(StringUtils.isNotBlank(sb.toString())){
			((MemberCentMyOrderActivity)context).addmyorderRequest.setTsfs(codeSb.substring(0, codeSb.length()-1));
		}else{
			((MemberCentMyOrderActivity)context).addmyorderRequest.setTsfs("");
		}
	}


	private static class HolderView{
		ImageView choose_img;
		TextView order_type_name;
		RelativeLayout order_type_layout;
	}
}
