/*
 * Backs a list of NearScenery rows. Callers fill or extend the internal list through
 * refreshSceneryListAdapter and set the city code and display type. getView then binds each row's
 * image, name, area, score, theme tags, level, distance and price. The distance view is written
 * only when type is "0" or "1"; for "0" the value passed on also depends on whether TicketLogic
 * treats csbh as the current city. Tapping a row opens TicketSceneryDetailsActivity with the row's
 * getJqid() and records a browse-history entry of kind "4".
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SceneryListAdapter extends BaseAdapter {

	/**
	 * Created once and never reassigned, so getCount's null check never fires here, and getList
	 * hands out this same instance.
	 */
	ArrayList<NearScenery> data = new ArrayList<NearScenery>();
	Context context;
	String type;// 0、1时设置距离
	/**
	 * Read only in getView's type "0" branch, where it is passed to TicketLogic.isCurrentCity;
	 * until setCsbh is called it stays null, and null is what that check receives.
	 */
	private String csbh;
	public SceneryListAdapter(Context context) {
		this.context = context;
	}
	public void setCsbh(String csbh){
		this.csbh = csbh;
	}
	/**
	 * With isAdd false the old rows are dropped first, so null or an empty list then empties the
	 * adapter. With isAdd true the new rows are appended after the existing ones. The list is
	 * redrawn in every case.
	 */
	public void refreshSceneryListAdapter(ArrayList<NearScenery> data,boolean isAdd) {
		if (!isAdd) {
			this.data.clear();
		}
		if (data != null && !data.isEmpty()) {
			this.data.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is created once per inflated row and stored as the view's tag, so recycled
		// rows skip the findViewById lookups.
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.ticket_scenery_list_item, null);
			holder.scenery_list_ig = (ImageView) convertView.findViewById(R.id.scenery_list_img);
			holder.scenery_list_name_tv = (TextView) convertView.findViewById(R.id.scenery_list_name);
			holder.scenery_list_addrs_tv = (TextView) convertView.findViewById(R.id.scenery_list_addrs);
			holder.scenery_list_level_tv = (TextView) convertView.findViewById(R.id.scenery_list_level);
			holder.scenery_list_price_tv = (TextView) convertView.findViewById(R.id.scenery_list_price);
			holder.scenery_list_score = (TextView) convertView.findViewById(R.id.scenery_list_score);
			holder.scenery_list_theme_layout = (FlowLayout) convertView.findViewById(R.id.scenery_list_theme_layout);
			holder.scenery_list_distance = (TextView) convertView.findViewById(R.id.scenery_list_distance);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final NearScenery item = (NearScenery) getItem(position);
		final ImageOptions imageOptions = TravelLogic.getFailedImage(90, 60);
		x.image().bind(holder.scenery_list_ig, item.getTpdz(), imageOptions);
		SetViewUtils.setView(holder.scenery_list_name_tv, item.getJqmc());
		SetViewUtils.setView(holder.scenery_list_addrs_tv, item.getSsmc());
		// Only an exact 0.0 shows the no-score text; a score of 4.5 becomes "4.5分".
		if (0.0d == item.getJqpf()) {
			SetViewUtils.setView(holder.scenery_list_score, "暂无评分");
		} else {
			SetViewUtils.setView(holder.scenery_list_score, String.valueOf(item.getJqpf()) + "分");
		}
		if (StringUtils.isBlank(item.getZtmc())) {
			SetViewUtils.setVisible(holder.scenery_list_theme_layout, false);
		} else {
			SetViewUtils.setVisible(holder.scenery_list_theme_layout, true);
			TravelLogic.addFlowLayoutView(holder.scenery_list_theme_layout, R.layout.list_theme_item_tv, item.getZtmc(), context);
		}
		// A blank or "0" level writes a single space, which clears a recycled row's old level
		// text; a level of "5" becomes "/5A景区".
		if (StringUtils.isBlank(item.getJqdj()) || "0".equals(item.getJqdj())) {
			SetViewUtils.setView(holder.scenery_list_level_tv, " ");
		} else {
			SetViewUtils.setView(holder.scenery_list_level_tv, "/" + item.getJqdj() + "A景区");
		}

		// Type "0" passes "2" to setDistance when csbh is the current city and "0" otherwise,
		// while type "1" passes "1". Any other type, null included, leaves the distance view
		// untouched, so a recycled row keeps the previous row's text.
		if ("0".equals(type)) {
			if(TicketLogic.isCurrentCity(csbh)){//当前选择城市
				TicketLogic.setDistance("2", holder.scenery_list_distance, item.getJqjl());
			}else{
				TicketLogic.setDistance(type, holder.scenery_list_distance, item.getJqjl());
			}
		}
		
		if ("1".equals(type)) {
			TicketLogic.setDistance(type, holder.scenery_list_distance, item.getJqjl());
		}

		if (StringUtils.isNotBlank(item.getPj_jqxsj())) {
			// For "80" the text is "¥80起", which has length 4. The grey colour covers index 3 to
			// 4, the last character. Size 1.4 and bold cover 1 to 3, the number alone between the
			// currency sign and the suffix.
			String price = "¥" + item.getPj_jqxsj() + "起";
			SpannableString sp = new SpannableString(price);
			sp.setSpan(new ForegroundColorSpan(Color.parseColor("#828282")), price.length() - 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置的前景色
			sp.setSpan(new RelativeSizeSpan(1.4f), 1, price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置的大小
			sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1, price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置的风格
			holder.scenery_list_price_tv.setText(sp);
		} else {
			holder.scenery_list_price_tv.setText("¥");
		}

		// The listener is set again on every bind, so a click always uses this position's item
		// rather than the item the recycled view first showed.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("scenerId", item.getJqid());
				intent.setClass(context, TicketSceneryDetailsActivity.class);
				context.startActivity(intent);
				// 存储浏览记录
				CommonlyLogic.storeBrowseHistory("4", item.getJqid(), item.getJqmc(), item.getPj_jqxsj(), null);
			}
		});

		return convertView;
	}

	/**
	 * Returns the live backing list; changes made through it are not shown until
	 * notifyDataSetChanged is called.
	 */
	public ArrayList<NearScenery> getList() {
		return this.data;
	}

	static public class HolderView {
		ImageView scenery_list_ig;
		TextView scenery_list_name_tv;
		TextView scenery_list_addrs_tv;
		TextView scenery_list_level_tv;
		TextView scenery_list_price_tv;
		TextView scenery_list_distance;
		TextView scenery_list_score;
		FlowLayout scenery_list_theme_layout;
	}

	/**
	 * In getView only "0" and "1" have an effect. The new value is picked up on the next redraw,
	 * because this setter does not notify.
	 */
	public void setType(String type) {
		this.type = type;
	}

}
