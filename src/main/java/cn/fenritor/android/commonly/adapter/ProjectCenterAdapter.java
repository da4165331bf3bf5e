/*
 * Lists ProjectMx entries for selection. Each row shows the Bh code, the Mc text and the Kyed
 * budget on alternating backgrounds. Tapping a row hands that ProjectMx back to the hosting
 * Activity as a result and finishes it. refreshAdapter either replaces or appends to an internal
 * list, so paged loads can be added to what is shown. The budget view is hidden whenever
 * TaveAndapprovalBaseDataLogic.isSHDMSpecial() returns true.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

//项目中心列表
public class ProjectCenterAdapter extends BaseAdapter{
	/**
	 * Kept as an Activity because the row click calls setResult and finish on it.
	 */
	private Activity context;
	private List<ProjectMx> list;
	private LayoutInflater inflater;
	private String pjn;
	public ProjectCenterAdapter(Activity context,ProjectMx currentProj){
		this.context = context;
		list = new ArrayList<ProjectMx>();
		inflater = LayoutInflater.from(context);
		if (currentProj != null) {
			pjn = currentProj.getBh();
		}
	}
	/**
	 * The caller's elements are copied into this adapter's own list. With add false, the old rows
	 * are cleared first, and a null list counts as empty, so refreshAdapter(null, false) empties
	 * the view.
	 */
	public void refreshAdapter(List<ProjectMx> list,boolean add){
		if(list == null){
			list = new ArrayList<ProjectMx>();
		}
		if(!add){
			this.list.clear();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProjectMx getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		final ProjectMx model = getItem(position);
		if(convertView == null){
			ViewHodler hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.travel_cost_center_item, null);
			hodler.check_img = (ImageView) convertView.findViewById(R.id.check_img);
			hodler.cost_title = (TextView) convertView.findViewById(R.id.cost_title);
			hodler.cost_desc = (TextView) convertView.findViewById(R.id.cost_desc);
			hodler.available_budget = (TextView) convertView.findViewById(R.id.available_budget);
			hodler.cost_layout = (LinearLayout) convertView.findViewById(R.id.cost_layout);
			convertView.setTag(hodler);
		}
		// The tag is read in both paths, so a freshly inflated view runs through the same binding
		// code as a recycled one.
		ViewHodler hodler = (ViewHodler) convertView.getTag();
		String bh = "";
		if(!TextUtils.isEmpty(model.getBh())){
			bh = model.getBh();
		}
		hodler.cost_title.setText(bh);
		String mc = "";
		if(!TextUtils.isEmpty(model.getMc())){
			mc = model.getMc();
		}
		hodler.cost_desc.setText(mc);
		SetViewUtils.setVisible(hodler.available_budget, !TaveAndapprovalBaseDataLogic.isSHDMSpecial());
		// The budget text is cleared when blank, so a recycled row does not keep the previous
		// row's budget value.
		if(StringUtils.isNotBlank(model.getKyed())){
			hodler.available_budget.setText(model.getKyed());
		}else{
			hodler.available_budget.setText("");
		}
		// Even positions get the gray background and odd ones white: rows 0 and 2 are gray, row 1
		// is white. Both cases are set because views are recycled.
		if(position%2==0){
			hodler.cost_layout.setBackgroundColor(Color.parseColor("#f2f2f2"));
		}else{
			hodler.cost_layout.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// A new listener is attached on every bind so it captures this row's model, not the one a
		// recycled view was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent();
				i.putExtra("ProjectMx", model);
				context.setResult(100, i);
				context.finish();
				
			}
		});
		return convertView;
	}
	
	public void cleanAdapter(){
		
	}
	
	class ViewHodler{
		ImageView check_img;
		TextView cost_title;
		TextView cost_desc;
		TextView available_budget;
		LinearLayout cost_layout;
	}
}
