/*
 * Binds a list of OrderDetailInsuranceBBRinfos to rows of five text views looked up through a
 * CommonViewHolder. Each row shows the entry's getXm name, a formatted count, a formatted price,
 * and a policy number with its label. refreshAdapter replaces the list reference and asks the view
 * to redraw, and getCount reports zero while the list is null.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OrderDetailInsuranceBBRAdapter extends BaseAdapter{
	private List<OrderDetailInsuranceBBRinfos> list;
	private Context context;
	public OrderDetailInsuranceBBRAdapter(Context context,
			List<OrderDetailInsuranceBBRinfos> list)
	{
		this.context = context;
		this.list = list;
	}
	public void refreshAdapter(List<OrderDetailInsuranceBBRinfos> list)
	{
		this.list = list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount()
	{
		return list==null?0:list.size();
	}
	@Override
	public OrderDetailInsuranceBBRinfos getItem(int position)
	{
		return list.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.rentcar_detail_insurance_bbr_item);
		TextView name_tv = (TextView) viewHolder.getView(R.id.rentcar_detail_insurance_bbrname_tv);
		TextView num_tv = (TextView) viewHolder.getView(R.id.rentcar_detail_insurance_bbrnum_tv);
		TextView price_tv = (TextView) viewHolder.getView(R.id.rentcar_detail_insurance_bbrprice_tv);
		TextView bdh_tv = (TextView) viewHolder.getView(R.id.rentcar_detail_insurance_bbdh_tv);
		TextView title_bdh = (TextView) viewHolder.getView(R.id.rentcar_detail_insurance_bbdh_title_tv);

		OrderDetailInsuranceBBRinfos item = getItem(position);
		SetViewUtils.setView(name_tv, item.getXm());
		// Both numbers go through FormatUtils.formatPrice; the count is wrapped as "共…份" and the
		// price gets a "元" suffix.
		SetViewUtils.setView(num_tv, "共"+FormatUtils.formatPrice(item.getBxfs())+"份");
		SetViewUtils.setView(price_tv, FormatUtils.formatPrice(item.getBxjg())+"元");
		SetViewUtils.setView(bdh_tv, StringUtils.isBlank(item.getTbdh())?"":item.getTbdh());
		// The label depends on both fields: with getTbzt set and getTbdh blank, the label shows
		// the getTbzt text itself and the number stays empty; with both set, it shows "保单号："
		// beside the number; with getTbzt blank, the label is cleared even if a number exists.
		if (StringUtils.isNotBlank(item.getTbzt())) {
			SetViewUtils.setView(title_bdh, StringUtils.isBlank(item.getTbdh())?item.getTbzt():"保单号：");
		}else {
			SetViewUtils.setView(title_bdh, "");
		}
		return viewHolder.convertView;
	}
}
