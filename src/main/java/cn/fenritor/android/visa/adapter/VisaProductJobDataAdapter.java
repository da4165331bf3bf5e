/*
 * Fills a list with professional material entries, one per row, each showing a copy-type label, a
 * title and HTML-formatted content taken from one VisaInfoDetailProfessionalMaterial. Rows are
 * recycled through a holder stored as the row's tag, so the three TextViews are looked up only
 * when a row is first inflated.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalMaterial;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class VisaProductJobDataAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * The list is held by reference, so changes the caller makes appear after
	 * notifyDataSetChanged. getCount has no null guard, so this must not be null.
	 */
	private ArrayList<VisaInfoDetailProfessionalMaterial> list;

	public VisaProductJobDataAdapter(Context context, ArrayList<VisaInfoDetailProfessionalMaterial> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public VisaInfoDetailProfessionalMaterial getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if(convertView==null){
			holder = new HolderView();
			convertView=View.inflate(context, R.layout.visa_product_jobdata_item, null);
			holder.iscopy_tv=(TextView) convertView.findViewById(R.id.visa_jobdata_iscopy);
			holder.title_tv=(TextView) convertView.findViewById(R.id.visa_jobdata_title);
			holder.content_tv=(TextView) convertView.findViewById(R.id.visa_jobdata_content);
			convertView.setTag(holder);
		}else{
			holder=(HolderView) convertView.getTag();
		}
		
		VisaInfoDetailProfessionalMaterial prof = getItem(position);
		// The getSfyj codes "0", "1" and "2" map to the copy, original and scanned-copy labels.
		if("0".equals(prof.getSfyj())){
			holder.iscopy_tv.setText("复印");
		}else if("1".equals(prof.getSfyj())){
			holder.iscopy_tv.setText("原件");
		}else if("2".equals(prof.getSfyj())){
			holder.iscopy_tv.setText("扫描件");
		}
		holder.title_tv.setText(prof.getZlmc());
		// A blank value clears the content text left over from a reused row.
		if(StringUtils.isNotBlank(prof.getSxnr())){
			// Html.fromHtml turns the markup in getSxnr into styled text, so tags such as bold
			// show as formatting rather than as raw text.
			holder.content_tv.setText(Html.fromHtml(prof.getSxnr()));
		}else{
			holder.content_tv.setText("");
		}
		return convertView;
	}
	/**
	 * Holds the row's three TextViews and is kept as the row's tag, so a recycled row skips
	 * findViewById.
	 */
	private class HolderView{
		TextView iscopy_tv;
		TextView title_tv;
		TextView content_tv;
	}
}
