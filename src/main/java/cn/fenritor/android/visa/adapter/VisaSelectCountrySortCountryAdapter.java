/*
 * Renders country rows grouped by the first letter of getPyjx. A letter header appears on the
 * first row for each letter and a grey line on the rest. Row views come from CommonViewHolder
 * rather than a private holder, and a null list counts as empty. Tapping a row opens
 * VisaListActivity with the country's code and name, saves a VisaCountryHistory entry and finishes
 * the hosting activity, so context must be a VisaNewSelectCountryActivity.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaNewSelectCountryActivity;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**国家选择页返回国家搜索列表adapter
 */
public class VisaSelectCountrySortCountryAdapter extends BaseAdapter {
	Context context;
	List<SupportVisaCountry> list;

	public VisaSelectCountrySortCountryAdapter(Context context, List<SupportVisaCountry> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list means zero rows. getPositionForSection loops only up to this count.
		return list == null?0:list.size();
	}

	@Override
	public SupportVisaCountry getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// The holder returns each child by id and exposes the row's convertView, which is returned
		// at the end.
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(view, context,R.layout.visa_selectcountry_newtext_country_item);
		TextView letters = (TextView) viewHolder.getView(R.id.visa_selectcountry_list_item_catalog);
		LinearLayout item_layout = (LinearLayout) viewHolder.getView(R.id.visa_selectcountry_country_layout);
		TextView title = (TextView) viewHolder.getView(R.id.visa_selectcountry_country_name);
		ImageView countryimg = (ImageView) viewHolder.getView(R.id.visa_selectcountry_country_img);
		TextView grey_line = (TextView) viewHolder.getView(R.id.visa_selectcountry_list_item_gray_line);
		final SupportVisaCountry item = getItem(position);
		// Example: getPyjx values "FR", "FI". Row 1's section is 'F' (70), and
		// getPositionForSection(70) returns 0, so row 1 gets the grey line and row 0 gets the "F"
		// header.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			letters.setVisibility(View.VISIBLE);
			grey_line.setVisibility(View.GONE);
			String lt = item.getPyjx();
			if (StringUtils.isNotBlank(lt)) {
				letters.setText(String.valueOf(lt.charAt(0)));
			}else{
				letters.setText("");
			}
		} else {
			letters.setVisibility(View.GONE);
			grey_line.setVisibility(View.VISIBLE);
		}
		title.setText(item.getGjmc());
		// The picture name is "visa_" plus the country code, or the default picture name when the
		// code is null. The cast ties this adapter to VisaNewSelectCountryActivity.
		if(item.getGjdm()!=null){
			String img_name="visa_"+item.getGjdm();
			SetViewUtils.set_img_BitmapCompress((VisaNewSelectCountryActivity)context, countryimg,img_name);
		}else{
			SetViewUtils.set_img_BitmapCompress((VisaNewSelectCountryActivity)context, countryimg,"pic_visa_defalut");
		}
		item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,VisaListActivity.class);
				intent.putExtra("arriveCountryId", item.getGjdm());
				intent.putExtra("arriveCountryName", item.getGjmc());
				intent.putExtra("style",0);
				context.startActivity(intent);
				// The history entry stores the country's name, its code, its getSszq value, and
				// the click time as epoch milliseconds in a string.
				VisaCountryHistory visaCountryHistory = new VisaCountryHistory();//保存历史纪录
				visaCountryHistory.setCountry(item.getGjmc());
				visaCountryHistory.setCountryId(item.getGjdm());
				visaCountryHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
				visaCountryHistory.setIsland(item.getSszq());
				VeDbUtils.saveVisaCountrySearchHistory(visaCountryHistory);
				((VisaNewSelectCountryActivity)context).finish();
			}
		});
		return viewHolder.convertView;
	}

	
	/**
	 * Adopts the given list by reference and redraws. Passing null empties the list, because
	 * getCount treats null as zero.
	 */
	public void update(List<SupportVisaCountry> list){
		this.list = list;
		notifyDataSetChanged();
	}
	/**
	 * 判断搜到的国家属于什么分类，用于分类时填充分类标签
	 */
	public int getPositionForSection(int section) {
		// Returns the index of the first row whose upper-cased first getPyjx char equals section,
		// or -1 if there is none. Blank entries are skipped.
		for (int i = 0; i < getCount(); i++) {
			if(StringUtils.isNotBlank(list.get(i).getPyjx())){
				String sortStr = list.get(i).getPyjx();
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 根据搜到的国家名称的ascii生成分类索引
	 */
	public int getSectionForPosition(int position) {
		// A blank getPyjx gives -1, which never equals a char, so that row never shows a header.
		return StringUtils.isNotBlank(list.get(position).getPyjx()) ? (int) list.get(position).getPyjx().charAt(0) : -1;
	}
}
