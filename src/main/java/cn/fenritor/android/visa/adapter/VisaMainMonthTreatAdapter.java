/*
 * Feeds a RecyclerView with VisaMainMonthtreatinfos rows. Each row shows a country image, a title,
 * a price, a supplier, two flag-controlled badges and a discount amount whose caption depends on
 * the apptraveltype string given at construction. onCreateViewHolder inflates a row and HolderView
 * looks up its child views once. onBindViewHolder fills those views for a position and attaches a
 * click handler that opens VisaInfoDetailActivity and records a browse-history entry. update
 * replaces the rows with the list carried by a response.
 */
package cn.fenritor.android.visa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;
import cn.fenritor.android.visa.response.VisaMainMonthtreatResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VisaMainMonthTreatAdapter extends RecyclerView.Adapter<VisaMainMonthTreatAdapter.HolderView> {

	private List<VisaMainMonthtreatinfos> list;
	private Context context;
	VisaMainMonthtreatResponse visaMainMonthtreatResponse;
	/**
	 * Fixed for the adapter's life; onBindViewHolder uses it only to pick the caption of the
	 * discount row.
	 */
	String apptraveltype;

	public VisaMainMonthTreatAdapter(Context context, List<VisaMainMonthtreatinfos> list, String apptraveltype) {
		super();
		this.context = context;
		this.list = list;
		this.apptraveltype = apptraveltype;
	}

	@Override
	public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent, the row is inflated without the RecyclerView's layout parameters,
		// and the root's layout_ attributes are not applied against it.
		View convertView = View.inflate(context, R.layout.visamain_monthtreat_listview_item, null);
		HolderView holderView = new HolderView(convertView);
		return holderView;
	}

	@Override
	public void onBindViewHolder(HolderView holder, int position) {
		final VisaMainMonthtreatinfos item = list.get(position);
		// 设置图片
		if (item.getGjdm() != null) {
			String img_name = "visa_" + item.getGjdm();
			SetViewUtils.set_img_BitmapCompress((Activity) context, holder.countryflag_img, img_name);
		} else {
			SetViewUtils.set_img_BitmapCompress((Activity) context, holder.countryflag_img, "pic_visa_defalut");
		}
		// 自营
		SetViewUtils.setVisible(holder.visaZy_tv, StringUtils.isNotBlank(item.getSfzy()) && "1".equals(item.getSfzy()));
		// 服务商
		SetViewUtils.setVisible(holder.visaservice_tv, StringUtils.isNotBlank(item.getSfxsgys()) && "1".equals(item.getSfxsgys()));
		// 标题
		holder.visatitle_tv.setText(item.getQzmc());
		// 价格
		holder.visaprice_tv.setText("¥" + item.getScj());
		// 供应商
		holder.visaservice_tv.setText(item.getGymc());
		// 优惠金额
		if (StringUtils.isNotBlank(item.getYhje())) {
			// formatPrice's output is parsed back to a double so its sign can be tested. A value
			// of 0 or below hides the discount row; for example, 0 hides it and 15 shows it. A
			// string that does not parse as a number throws NumberFormatException.
			double yhje = Double.parseDouble(FormatUtils.formatPrice(item.getYhje()));
			if (0 >= yhje) {
				SetViewUtils.setVisible(holder.yhje_layout, false);
			} else {
				SetViewUtils.setVisible(holder.yhje_layout, true);
			}
		} else {
			// A blank or missing amount also hides the discount row; the amount text below is
			// still written either way.
			SetViewUtils.setVisible(holder.yhje_layout, false);
		}
		SetViewUtils.setView(holder.visa_yhje_tv, "¥" + FormatUtils.formatPrice(item.getYhje()));
		// Only "B2C", "B2B" and "B2G" set a caption. Any other value leaves the caption the layout
		// defines, and since apptraveltype never changes, recycled holders keep that default too.
		if ("B2C".equals(apptraveltype)) {
			SetViewUtils.setView(holder.yhje_title_tv, "优惠");
		} else if ("B2B".equals(apptraveltype)) {
			SetViewUtils.setView(holder.yhje_title_tv, "返佣");
		} else if ("B2G".equals(apptraveltype)) {
			SetViewUtils.setView(holder.yhje_title_tv, "节省");
		}
		// 点击事件
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The detail screen receives getQzid() under "qzid" and getGy_shbh() under
				// "gysid".
				Intent intent = new Intent(context, VisaInfoDetailActivity.class);
				intent.putExtra("qzid", item.getQzid());
				intent.putExtra("gysid", item.getGy_shbh());
				// The history entry is stored after startActivity returns, using the same id,
				// title, price and supplier id the row displays.
				context.startActivity(intent);
				// 保存浏览记录
				CommonlyLogic.storeBrowseHistory(
						"5",
						item.getQzid(),
						item.getQzmc(),
						item.getScj(),
						item.getGy_shbh());
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list is reported as zero items.
		return list != null ? list.size() : 0;
	}

	/**
	 * Keeps the response and shows its getQzjh() list as given; the response must not be null.
	 */
	public void update(VisaMainMonthtreatResponse visaMainMonthtreatResponse) {
		this.visaMainMonthtreatResponse = visaMainMonthtreatResponse;
		this.list = this.visaMainMonthtreatResponse.getQzjh();
		notifyDataSetChanged();
	}

	/**
	 * Caches the row's child views once per inflated row, so binding needs no view lookups.
	 */
	class HolderView extends RecyclerView.ViewHolder {

		ImageView countryflag_img;
		TextView visatitle_tv;
		TextView visaprice_tv;
		TextView visaservice_tv;
		TextView visaZy_tv;
		LinearLayout yhje_layout;
		TextView visa_yhje_tv;
		TextView yhje_title_tv;

		public HolderView(View itemView) {
			super(itemView);
			countryflag_img = (ImageView) itemView.findViewById(R.id.visamain_monthtreat_countryflag_img);
			visatitle_tv = (TextView) itemView.findViewById(R.id.visamain_monthtreat_title_tv);
			visaprice_tv = (TextView) itemView.findViewById(R.id.visamain_monthtreat_price_tv);
			visaservice_tv = (TextView) itemView.findViewById(R.id.visamain_monthtreat_service_tv);
			visaZy_tv = (TextView) itemView.findViewById(R.id.visamain_monthtreat_service_own_tv);
			visa_yhje_tv = (TextView) itemView.findViewById(R.id.visamain_monthtreat_cheap_price_tv);
			yhje_layout = (LinearLayout) itemView.findViewById(R.id.visamain_monthtreat_cheap_price_layout);
			yhje_title_tv = (TextView) itemView.findViewById(R.id.visamain_monthtreat_cheap_title_tv);
		}
	}
}
