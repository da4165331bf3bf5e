/*
 * Shows a country list grouped by the first letter of each item's getPyjx value. The first row for
 * each letter shows a letter header, and the other rows show a grey divider instead;
 * getSectionForPosition and getPositionForSection together decide which row comes first for a
 * letter. Tapping a country opens VisaListActivity for it, records the choice in the search
 * history through VeDbUtils, and finishes the hosting activity, so context must be a
 * VisaNewSelectCountryActivity.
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

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaNewSelectCountryActivity;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 返回国家搜索列表adapter
 */
public class VisaSelectCountrySortAdapter extends BaseAdapter {

	/**
	 * Replaced wholesale by update. getCount has no null guard, so this must not be null.
	 */
	private List<SupportVisaCountry> lists;
	private Context context; 

	public VisaSelectCountrySortAdapter(List<SupportVisaCountry> lists, Context context) {
		this.lists = lists;
		this.context = context;
	}

	public int getCount() {
		return lists.size();
	}

	public SupportVisaCountry getItem(int position) {
		return lists.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		// Holder views are created once per inflated row and stored as its tag. Recycled rows
		// fetch them back instead of calling findViewById.
		ViewHolder viewHolder = null;
		final SupportVisaCountry item = getItem(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(context, R.layout.visa_selectcountry_newtext_country_item, null);
			viewHolder.letters = (TextView) view.findViewById(R.id.visa_selectcountry_list_item_catalog);
			viewHolder.item_layout = (LinearLayout) view.findViewById(R.id.visa_selectcountry_country_layout);
			viewHolder.title = (TextView) view.findViewById(R.id.visa_selectcountry_country_name);
			viewHolder.countryimg = (ImageView) view.findViewById(R.id.visa_selectcountry_country_img);
			viewHolder.grey_line = (TextView) view.findViewById(R.id.visa_selectcountry_list_item_gray_line);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Example: getPyjx values "AG", "AL", "BE". Row 1 has section 'A' (65), and
		// getPositionForSection(65) returns 0, so row 1 shows the grey line while rows 0 and 2
		// show the headers "A" and "B". Only the first matching row gets a header, so rows sharing
		// a letter must sit together to get one header per group.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
			viewHolder.letters.setVisibility(View.VISIBLE);
			viewHolder.grey_line.setVisibility(View.GONE);
			String lt = item.getPyjx();
			if (StringUtils.isNotBlank(lt)) {
				viewHolder.letters.setText(String.valueOf(lt.charAt(0)));
			}else{
				viewHolder.letters.setText("");
			}
		} else {
			viewHolder.letters.setVisibility(View.GONE);
			viewHolder.grey_line.setVisibility(View.VISIBLE);
		}
		viewHolder.title.setText(item.getGjmc());
		// The flag image is looked up by name, as "visa_" plus the country code. A null code falls
		// back to the default picture name.
		if(item.getGjdm()!=null){
			String img_name="visa_"+item.getGjdm();
			SetViewUtils.set_img_BitmapCompress((VisaNewSelectCountryActivity)context, viewHolder.countryimg,img_name);
		}else{
			SetViewUtils.set_img_BitmapCompress((VisaNewSelectCountryActivity)context, viewHolder.countryimg,"pic_visa_defalut");
		}
		viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,VisaListActivity.class);
				// The target activity receives the country under these extra keys, with style
				// passed as the int 0.
				intent.putExtra("arriveCountryId", item.getGjdm());
				intent.putExtra("arriveCountryName", item.getGjmc());
				intent.putExtra("style",0);
				context.startActivity(intent);
				
				VisaCountryHistory visaCountryHistory = new VisaCountryHistory();//保存历史纪录
				visaCountryHistory.setCountry(item.getGjmc());
				visaCountryHistory.setCountryId(item.getGjdm());
				// The creation time is stored as epoch milliseconds in string form.
				visaCountryHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
				visaCountryHistory.setIsland(item.getSszq());
				VeDbUtils.saveVisaCountrySearchHistory(visaCountryHistory);
				
				((VisaNewSelectCountryActivity)context).finish();
			}
		});

		return view;

	}
	/**
	 * Swaps in the new list reference, not a copy, then redraws.
	 */
	public void update(List<SupportVisaCountry> list){
		lists=list;
		notifyDataSetChanged();
	}
	/**
	 * 判断搜到的国家属于什么分类，用于分类时填充分类标签
	 */
	public int getPositionForSection(int section) {
		// A linear scan, so each call costs O(n), and getView calls it once per row. Rows with a
		// blank getPyjx are skipped.
		for (int i = 0; i < getCount(); i++) {
			if(StringUtils.isNotBlank(lists.get(i).getPyjx())){
				String sortStr = lists.get(i).getPyjx();
				// Returns -1 when no row starts with the section's char, for example when section
				// is -1.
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
		// A blank getPyjx yields -1, which getPositionForSection never matches, so such a row gets
		// the grey line instead of a header.
		return StringUtils.isNotBlank(lists.get(position).getPyjx()) ? (int) lists.get(position).getPyjx().charAt(0) : -1;
	}

	class ViewHolder {
		TextView letters;
		ImageView countryimg;
		TextView title;
		LinearLayout item_layout;
		TextView grey_line;
	}


}
