/*
 * Lists the entries of a visa product's requirement list. Each row shows getRqmc as its title and
 * a line counting the materials in getZljh; for example, a list of 3 gives 所需要3份资料. Tapping a row
 * opens VisaProductJopDataActivity with that whole VisaInfoDetailProfessionalListInfo in the extra
 * "visaInfoDetailProfessionalMaterial". Nothing shows until updateData supplies a list.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaProductJopDataActivity;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalMaterial;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 签证所需材料的适配器
 */
public class VisaInfoDetailNeedListInfoCommonAdapter extends BaseAdapter {
	private final Context context;
	private List<VisaInfoDetailProfessionalListInfo> docs;
	public VisaInfoDetailNeedListInfoCommonAdapter(Context contxt) {
		this.context = contxt;
	}
	@Override
	public int getCount() {
		return docs==null?0:docs.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int positions, View view, ViewGroup arg2) {
		final CommonViewHolder viewholder=CommonViewHolder.getCVH(view, context, R.layout.visaneedinfo_item);
		final VisaInfoDetailProfessionalListInfo visaInfoDetailProfessionalMaterial = docs.get(positions);
		TextView titletv = viewholder.getView(R.id.visaneedinfo_item_titletv, TextView.class);
		TextView content = viewholder.getView(R.id.visaneedinfo_item_contenttv, TextView.class);
		SetViewUtils.setView(titletv, visaInfoDetailProfessionalMaterial.getRqmc());
		// This local docs shadows the field and holds only this row's materials. A null list is
		// counted as 0.
		List<VisaInfoDetailProfessionalMaterial> docs = visaInfoDetailProfessionalMaterial.getZljh();
		SetViewUtils.setView(content, "所需要"+ (docs== null ? 0 : docs.size())+"份资料");
		// The listener is attached to the whole row on each call and captures the current entry,
		// so a recycled view always opens the entry it is showing now.
		viewholder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent inten=new Intent(context,VisaProductJopDataActivity.class);
				inten.putExtra("visaInfoDetailProfessionalMaterial", visaInfoDetailProfessionalMaterial);
				context.startActivity(inten);
			}
		});
		return viewholder.convertView;
	}
	/**
	 * 更新数据适配器
	 * @param orders
	 */
	public void updateData(List<VisaInfoDetailProfessionalListInfo> orders) {
		// Keeps the caller's list reference; null empties the view.
		this.docs=orders;
		notifyDataSetChanged();
	}
}
