/*
 * Shows a list of Hotel records as rows with a photo, name, badge, star rating, score, star label,
 * theme tags, distance and address, and a price area, and opens the room list screen when a row is
 * tapped. refresh fills or extends the backing list and triggers a redraw. getView builds a row or
 * reuses a recycled one through the ViewHolder tag, then sets each view from the Hotel. The model
 * value fixed at construction picks how the price area looks and is passed on to the room list
 * under the "MODLE" extra.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class HotelListDataAdapter extends BaseAdapter {
	private Activity context;
	private ArrayList<Hotel> listData = new ArrayList<>();
	/**
	 * Display mode: 1 hides the price views, 2 shows the agreement discount, and 0 (the default)
	 * or any other value shows the formatted lowest price.
	 */
	private int model = 0;

	public HotelListDataAdapter(Activity context, int model) {
		this.context = context;
		this.model = model;
	}

	public HotelListDataAdapter(Activity context) {
		this(context, 0);
	}

	public ArrayList<Hotel> getListData() {
		return listData;
	}

	/**
	 * With isAdd false the list is cleared first, so refresh(null, false) empties it; with isAdd
	 * true the rows are appended, so 10 rows plus 5 new ones gives 15.
	 */
	public void refresh(ArrayList<Hotel> hts, boolean isAdd) {
		if (!isAdd) {
			listData.clear();
		}
		if (hts != null && !hts.isEmpty()) {
			listData.addAll(hts);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Hotel getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever refresh replaces or reorders the
		// list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once per inflated row and kept in the holder set as its tag.
		// Recycled rows still show the previous hotel's state, which is why each branch below sets
		// its view explicitly.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hotel_list_item, null);
			holder.hotel_list_item_img = (ImageView) convertView
					.findViewById(R.id.hotel_list_item_img);
			holder.hotel_list_item_name = (TextView) convertView
					.findViewById(R.id.hotel_list_item_name);
			holder.hotel_list_item_xingjilineral = (LinearLayout) convertView
					.findViewById(R.id.hotel_list_item_xingjilineral);
			holder.hotel_list_item_recommend_img = (ImageView) convertView
					.findViewById(R.id.hotel_list_item_recommend_img);
			holder.hotel_list_item_score_tv = (TextView) convertView
					.findViewById(R.id.hotel_list_item_score_tv);
			holder.hotel_list_item_score_append_tv = (TextView) convertView
					.findViewById(R.id.hotel_list_item_score_append_tv);
			holder.hotel_list_item_comment_tv = (TextView) convertView
					.findViewById(R.id.hotel_list_item_comment_tv);
			holder.hotel_list_item_star_tv = (TextView) convertView
					.findViewById(R.id.hotel_list_item_star_tv);
			holder.hotel_list_item_name = (TextView) convertView
					.findViewById(R.id.hotel_list_item_name);
			holder.hotel_list_item_facilitie_address_img = (ImageView) convertView
					.findViewById(R.id.hotel_list_item_facilitie_address_img);
			holder.hotel_list_item_facilitie_address_tv = (TextView) convertView
					.findViewById(R.id.hotel_list_item_facilitie_address_tv);
			holder.hotel_list_item_price_flag = (TextView) convertView
					.findViewById(R.id.hotel_list_item_price_flag);
			holder.hotel_list_item_price_tv = (TextView) convertView
					.findViewById(R.id.hotel_list_item_price_tv);
			holder.hotel_list_item_start = (TextView) convertView
					.findViewById(R.id.hotel_list_item_start);
			holder.hotel_list_item_price_theme_layout = (LinearLayout) convertView
					.findViewById(R.id.hotel_list_item_price_theme_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Hotel item = getItem(position);
		if (item != null) {
			x.image().bind(holder.hotel_list_item_img, item.getJdzy());
			SetViewUtils.setView(holder.hotel_list_item_name, item.getJdzwmc());
			try {
				// tjbj takes priority: jxbj is only checked when tjbj is blank. With tjbj "0" and
				// jxbj "1" no badge is shown. A non-numeric value is caught and logged below, and
				// the badge background is left as it was.
				if(StringUtils.isNotBlank(item.getTjbj())){
					if(Double.parseDouble(item.getTjbj()) > 0){
						holder.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_recommend);
					}else{
						holder.hotel_list_item_recommend_img.setBackgroundResource(0);
					}
				}else if(StringUtils.isNotBlank(item.getJxbj())){
					if(Double.parseDouble(item.getJxbj()) > 0){
						holder.hotel_list_item_recommend_img
								.setBackgroundResource(R.mipmap.hotel_icon_selected);
					}else{
						holder.hotel_list_item_recommend_img.setBackgroundResource(0);
					}
				}else{
					holder.hotel_list_item_recommend_img.setBackgroundResource(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A recycled row still holds the rating view added on its last bind, so it is removed
			// before a new one is added.
			if (holder.hotel_list_item_xingjilineral.getChildCount() > 0) {
				holder.hotel_list_item_xingjilineral.removeAllViews();
			}
			View tuijianratingbarview;
			RatingBar ratingBar;
			// Both layouts contain a view with id hotel_ratingbar, so the code after this branch
			// works with either one.
			if("1".equals(item.getIstjxj())){  //"1"表示是推荐星级
				tuijianratingbarview = LayoutInflater.from(context).inflate(R.layout.tuijianratingbar_layout, null);
				ratingBar = (RatingBar) tuijianratingbarview
						.findViewById(R.id.hotel_ratingbar);
				holder.hotel_list_item_xingjilineral.addView(tuijianratingbarview);
			}else{
				tuijianratingbarview = LayoutInflater.from(context).inflate(R.layout.guapairatingbar_layout, null);
				ratingBar = (RatingBar) tuijianratingbarview
						.findViewById(R.id.hotel_ratingbar);
				holder.hotel_list_item_xingjilineral.addView(tuijianratingbarview);
			}

			final float hotelStarF = HotelLogic.getHotelStarF(item.getXj());
			ratingBar.setRating(hotelStarF);
			// INVISIBLE rather than GONE keeps the row's layout the same for hotels with no star
			// value.
			if (hotelStarF == 0) {
				holder.hotel_list_item_xingjilineral
						.setVisibility(View.INVISIBLE);
			} else {
				holder.hotel_list_item_xingjilineral
						.setVisibility(View.VISIBLE);
			}
			// Returning true consumes every touch, so the rating bar only displays the value and
			// cannot be changed.
			ratingBar.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			String zpf = item.getZpf();
			// A blank, zero or negative, or non-numeric zpf hides the score and shows the no-score
			// text. A score of "4.6" shows "4.6" followed by "/5分", and "0" shows the no-score
			// text.
			if (TextUtils.isEmpty(zpf)) {
				holder.hotel_list_item_score_tv.setVisibility(View.GONE);
				SetViewUtils.setView(holder.hotel_list_item_score_append_tv, "暂无评分");
			}else{
				try {
					if (Double.valueOf(zpf) > 0) {
						holder.hotel_list_item_score_tv.setVisibility(View.VISIBLE);
						SetViewUtils.setView(holder.hotel_list_item_score_tv,
								item.getZpf());
						SetViewUtils.setView(
								holder.hotel_list_item_score_append_tv, "/5分");
					} else {
						holder.hotel_list_item_score_tv.setVisibility(View.GONE);
						SetViewUtils.setView(holder.hotel_list_item_score_append_tv,
								"暂无评分");
					}
				} catch (Exception e) {
					holder.hotel_list_item_score_tv.setVisibility(View.GONE);
					SetViewUtils.setView(holder.hotel_list_item_score_append_tv,
							"暂无评分");
				}

			}
			String xjmc = item.getXjmc();
			// The "/" separator is shown only when there is a star label to follow it. Otherwise
			// both views are set empty so that a recycled row's old text is cleared.
			if (TextUtils.isEmpty(xjmc)) {
				SetViewUtils.setView(holder.hotel_list_item_comment_tv, "");
				SetViewUtils.setView(holder.hotel_list_item_star_tv, "");
			} else {
				SetViewUtils.setView(holder.hotel_list_item_comment_tv, "/");
				SetViewUtils.setView(holder.hotel_list_item_star_tv, xjmc);
			}

			// 价格下方主题显示
			if (StringUtils.isNotBlank(item.getJdztmc())) {
				SetViewUtils.setVisible(holder.hotel_list_item_price_theme_layout,
						true);
				// jdztmc is a comma-separated list. For example, "A,B" becomes two tags.
				String[] themes = item.getJdztmc().split(",");
				if (themes != null) {
					refreshThemeShow(holder.hotel_list_item_price_theme_layout, themes);
				}
			} else {
				SetViewUtils.setVisible(holder.hotel_list_item_price_theme_layout, false);
			}

			StringBuilder address = new StringBuilder();
			// The distance prefix is added only when the cached hotel list request has a non-blank
			// bdwd. The result is the distance from getDestances(jl), two spaces, then the
			// address.
			if (StringUtils.isNotBlank(HotelCache.getInstance()
					.getHotelListRequest().getBdwd())) {
				address.append(HotelLogic.getDestances(item.getJl()));
				address.append("  ");
				address.append(item.getJddz());
			} else {
				address.append(item.getJddz());
			}

			SetViewUtils.setView(holder.hotel_list_item_facilitie_address_tv,
					address.toString());
			// 模式1隐藏价格，模式2显示协议折扣
			if (1 == model) {
				SetViewUtils.setVisible(holder.hotel_list_item_price_flag, View.INVISIBLE);
				SetViewUtils.setVisible(holder.hotel_list_item_price_tv,View.INVISIBLE);
				SetViewUtils.setVisible(holder.hotel_list_item_start, View.INVISIBLE);
			} else if (2 == model) {
				// The discount xyzk is multiplied by 10 with Arith.mul and then formatted, so
				// "0.85" gives 8.5 before formatting. The result follows "协议", and the suffix view
				// reads "折". A blank xyzk leaves just "协议".
				holder.hotel_list_item_start.setText("折");
				StringBuilder xyj = new StringBuilder();
				xyj.append("协议");
				if (StringUtils.isNotBlank(item.getXyzk())) {
					xyj.append(FormatUtils.formatdingDanTalPrice(Arith.mul(
							Double.parseDouble(item.getXyzk()), 10)));
				}
				SetViewUtils.setView(holder.hotel_list_item_price_tv, xyj.toString());
			} else {
				SetViewUtils.setView(holder.hotel_list_item_price_tv,
						FormatUtils.formatPrice(item.getZdj()));
			}

			// A new listener is set on every bind so that it captures the current item. A recycled
			// row therefore opens the hotel it now shows, not the one it showed before.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A sfgl of "1" stops the booking with a toast, and nothing is saved or
					// started.
					if ("1".equals(item.getSfgl())) {
						// 如果酒店属于差旅管控类型，不提供预订
						ToastUtils.Toast_default("抱歉！公司对该酒店进行差旅管控，您无法进行该酒店的预订 ");
					} else {
						// The history entry is saved and the chosen hotel is put into HotelCache
						// before the activity starts.
						VeDbUtils.saveOrUpdateAllProducts(item.changeToHistory());
						Intent intent = new Intent(context,
								HotelRoomListActivity.class);
						intent.putExtra("MODLE", model);
						HotelCache.getInstance().setChooseHotelCache(item);
						context.startActivity(intent);
					}
				}
			});

		}
		return convertView;
	}

	/**
	 * 刷新酒店主题展示
	 *
	 */
	private void refreshThemeShow(LinearLayout showLayout, String[] themes) {
		// Old tags are removed first so that rebinding a recycled row does not stack tags. The
		// first tag has no left margin and each later tag gets dp_5, so the gaps sit only between
		// tags.
		showLayout.removeAllViews();
		for (int i = 0; i < themes.length; i++) {
			String theme = themes[i];
			TextView tView = new TextView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			if (i > 0) {
				lp.leftMargin = (int) context.getResources()
						.getDimension(R.dimen.dp_5);
			}
			tView.setLayoutParams(lp);
			tView.setPadding(3, 0, 3, 0);
			tView.setBackgroundResource(R.drawable.border_yellow_rd1);
			tView.setTextColor(context.getResources().getColor(R.color.price_color));
			tView.setTextSize(12);
			SetViewUtils.setView(tView, theme);
			showLayout.addView(tView);
		}
	}

	/**
	 * Caches the row's child views so that findViewById runs only when a row is inflated, not on
	 * every bind.
	 */
	private static class ViewHolder {
		ImageView hotel_list_item_img, hotel_list_item_recommend_img,
				hotel_list_item_facilitie_address_img;
		TextView hotel_list_item_name, hotel_list_item_score_tv,
				hotel_list_item_score_append_tv, hotel_list_item_comment_tv,
				hotel_list_item_star_tv, hotel_list_item_facilitie_address_tv,
				hotel_list_item_price_flag, hotel_list_item_price_tv,
				hotel_list_item_start;
		LinearLayout hotel_list_item_price_theme_layout;
		LinearLayout hotel_list_item_xingjilineral;
	}

}
