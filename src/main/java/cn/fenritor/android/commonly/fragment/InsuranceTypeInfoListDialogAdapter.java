/*
 * Backs a dialog list of insurance types. Each row shows the type name and a check image that is
 * visible only for checked entries, and recycled row views are reused through CommonViewHolder.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class InsuranceTypeInfoListDialogAdapter extends BaseAdapter {
	private final List<CommonInsuranceTypeInfo> typeInfos;
	private final Context context;

	public InsuranceTypeInfoListDialogAdapter(Context context,List<CommonInsuranceTypeInfo> typeInfos) {
		this.typeInfos = typeInfos;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never called against it.
		return typeInfos == null ? 0 : typeInfos.size();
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		CommonInsuranceTypeInfo commonInsuranceTypeInfo = typeInfos.get(position);
		// Reuses the recycled view when one is passed in, otherwise inflates the item layout.
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(view,context, R.layout.insurancechooseinfodialogadapter_item);
		TextView flightexpress_name = commonViewHolder.getView(R.id.flightexpress_name,TextView.class);
		ImageView flightexpress_img = commonViewHolder.getView(R.id.flightexpress_img, ImageView.class);
		String bxmc = commonInsuranceTypeInfo.getBxmc();
		SetViewUtils.setView(flightexpress_name,bxmc);
		boolean ischecked = commonInsuranceTypeInfo.ischecked();
		if(ischecked){
			flightexpress_img.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the image's space, so names stay aligned whether or
			// not a row is checked.
			flightexpress_img.setVisibility(View.INVISIBLE);
		}
		return commonViewHolder.convertView;
	}
}
