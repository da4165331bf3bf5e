/*
 * Shows coupon categories as tiles, each with an icon picked from its code, a name and an optional
 * participant count. The caller loads rows through refreshData, and getView binds each row,
 * drawing the chosen tile larger than the rest. Tapping a tile makes it the single chosen entry
 * and redraws all tiles. It then hands the tile's position and code to the hosting
 * MemberCentCouponsCentActivity, which must be the context passed to the constructor.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.activity.MemberCentCouponsCentActivity;
import cn.fenritor.android.member.entity.CouponsClassification;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentCouponsClassificationAdapter extends BaseAdapter
	{

		Context context;
		/**
		 * Adapter-owned list. refreshData copies entries into it rather than keeping the caller's
		 * list, so later changes to the caller's list are not seen until the next refresh.
		 */
		ArrayList<CouponsClassification> list;

		public MemberCentCouponsClassificationAdapter(Context context)
			{
				this.context = context;
				this.list = new ArrayList<CouponsClassification>();
			}

		/**
		 * Replaces all rows: it clears first, then appends datas only when it is non-null and
		 * non-empty, so null or empty input leaves zero rows. Notifying afterwards makes the view
		 * call getCount and getView again.
		 */
		public void refreshData(ArrayList<CouponsClassification> datas)
			{
				list.clear();
				if (datas != null && !datas.isEmpty())
					{
						list.addAll(datas);
					}
				notifyDataSetChanged();
			}

		@Override
		public int getCount()
			{
				return list == null ? 0 : list.size();
			}

		@Override
		public Object getItem(int position)
			{
				return null;
			}

		@Override
		public long getItemId(int position)
			{
				return 0;
			}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
			{
				final HolderView holderView;
				// Child views are inflated and looked up only for a new row. A recycled row reuses
				// the holder stored in its tag, so the tag has to be set before the row is first
				// returned.
				if (convertView == null)
					{
						holderView = new HolderView();
						convertView = LayoutInflater.from(context).inflate(R.layout.coupons_classification_adapter, null);
						holderView.product_img = (ImageView) convertView.findViewById(R.id.coupons_classification_adapter_product_img);
						holderView.product_name = (TextView) convertView.findViewById(R.id.coupons_classification_adapter_product_name);
						holderView.participate_num = (TextView) convertView.findViewById(R.id.coupons_classification_adapter_participate_num);
						holderView.blank_up = (TextView) convertView.findViewById(R.id.coupons_classification_blank_up);
						holderView.blank_down = (TextView) convertView.findViewById(R.id.coupons_classification_blank_down);
						holderView.layout = (LinearLayout) convertView.findViewById(R.id.coupons_classification_adapter_layout);
						convertView.setTag(holderView);
					}
				else
					{
						holderView = (HolderView) convertView.getTag();
					}
				final CouponsClassification couponsClassification = list.get(position);

				// Product code decides the category icon
				if ("0100".equals(couponsClassification.getBh()))
					{
						holderView.product_img.setImageResource(R.mipmap.icon_coupons_plane);
					}
				else if ("0200".equals(couponsClassification.getBh()))
					{
						holderView.product_img.setImageResource(R.mipmap.icon_national_plane);
					}
				else if ("0300".equals(couponsClassification.getBh()))
					{
						holderView.product_img.setImageResource(R.mipmap.icon_coupons_hotel);
					}
				else if ("0400".equals(couponsClassification.getBh()))
					{
						holderView.product_img.setImageResource(R.mipmap.icon_insurance);
					}
				else if ("0500".equals(couponsClassification.getBh()))
					{
						holderView.product_img.setImageResource(R.mipmap.icon_coupons_service);
					}
				else if ("0600".equals(couponsClassification.getBh()))
					{
						holderView.product_img.setImageResource(R.mipmap.icon_coupons_train);
					}
				else if ("0700".equals(couponsClassification.getBh()))
					{
						holderView.product_img.setImageResource(R.mipmap.icon_coupons_travel);
					}
				else if ("0800".equals(couponsClassification.getBh()))
					{
						holderView.product_img.setImageResource(R.mipmap.icon_coupons_ticket);
					}
				else if ("0900".equals(couponsClassification.getBh()))
					{
						holderView.product_img.setImageResource(R.mipmap.icon_coupons_visa);
					}
				else if ("1000".equals(couponsClassification.getBh()))
					{
						holderView.product_img.setImageResource(R.mipmap.icon_coupons_car);
					}
				else
					{
						// Any other code, including null, falls back to the all-coupons icon, so
						// every bound row gets an icon.
						holderView.product_img.setImageResource(R.mipmap.icon_all_coupon);
					}
				LinearLayout.LayoutParams paramaLayoutParams = (LinearLayout.LayoutParams) holderView.layout.getLayoutParams();
				// The chosen tile is 110x127 dp and the others are 100x115 dp, converted to pixels
				// by ScreenUtils.dip2px. The existing params object is changed in place and set
				// again so the new size is applied.
				if (couponsClassification.isChoose())
					{
						paramaLayoutParams.width = ScreenUtils.dip2px(context, 110);
						paramaLayoutParams.height = ScreenUtils.dip2px(context, 127);
						holderView.layout.setLayoutParams(paramaLayoutParams);
					}
				else
					{
						paramaLayoutParams.width = ScreenUtils.dip2px(context, 100);
						paramaLayoutParams.height = ScreenUtils.dip2px(context, 115);
						holderView.layout.setLayoutParams(paramaLayoutParams);
					}
				SetViewUtils.setView(holderView.product_name, couponsClassification.getMc());

				// The participant count is written only when non-blank, with a fixed suffix
				// appended; for example "12" shows as "12人参与".
				if (StringUtils.isNotBlank(couponsClassification.getCyrs()))
					SetViewUtils.setView(holderView.participate_num, couponsClassification.getCyrs() + "人参与");
				convertView.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
							{
								// Selection is single-choice: mark this entry, clear every other
								// index, and redraw so the sizes update. The two activity calls
								// that follow cast context, which throws ClassCastException unless
								// it is a MemberCentCouponsCentActivity.
								couponsClassification.setChoose(true);
								setOtherItemsNotChoose(position);
								notifyDataSetChanged();
								((MemberCentCouponsCentActivity) context).setCurrentAdapterPosition(position);
								((MemberCentCouponsCentActivity) context).refreshView(couponsClassification.getBh());
							}
					});
				return convertView;
			}

		/**
		 * Walks the whole list and clears the choose flag at every index except position, leaving
		 * that entry's flag as it is.
		 */
		private void setOtherItemsNotChoose(int position)
			{
				for (int i = 0; i < list.size(); i++)
					{
						if (i != position)
							{
								list.get(i).setChoose(false);
							}
					}
			}

		/**
		 * Caches a row's child views so recycled rows skip findViewById.
		 */
		private static class HolderView
			{
				private ImageView product_img;
				private TextView product_name;
				private TextView participate_num;
				private TextView blank_up;
				private TextView blank_down;
				private LinearLayout layout;
			}
	}
