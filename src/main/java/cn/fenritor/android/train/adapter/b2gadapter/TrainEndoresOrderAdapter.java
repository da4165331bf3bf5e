/*
 * Backs a list view of ticket-change orders kept in the public list field, which callers fill
 * through addall. getView reuses a cached holder, picks gray or normal styling from Ddzt, builds
 * the original route from station lookups, and shows the new and original train numbers, a date
 * chosen by request type, the Gqhj amount and the Ddzw status colored per order. The date choice
 * reads Rqlx from the change request of the hosting activity's endoresOrderFragment, so the
 * context passed in must be a TrainOrderListActivity.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainGqs;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 火车票改签订单适配器
 */
public class   TrainEndoresOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Resolves the codes in Ycfzd and Yddzd to station entries whose names form the route text.
	 */
	private CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
	public List<TrainGqs> list = new ArrayList<TrainGqs>();

	public TrainEndoresOrderAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null or empty input changes nothing but still notifies. With items, existing rows are
	 * cleared first only when isclean is false, so false replaces the list and true appends.
	 */
	public void addall(List<TrainGqs> trainGqs,boolean isclean) {
		if (trainGqs != null && !trainGqs.isEmpty()) {
			if (list !=null && !list.isEmpty() && !isclean) {
				list.clear();
			}
			list.addAll(trainGqs);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public TrainGqs getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated once; recycled views return their holder from the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.train_tickets_order_item_layout, null);
			holder.endores_route = (TextView) view.findViewById(R.id.route);
			holder.endores_trainnum = (TextView) view
					.findViewById(R.id.trainnum);
			holder.endores_cjry = (TextView) view.findViewById(R.id.cjry);
			holder.endores_cf_date = (TextView) view
					.findViewById(R.id.cf_date);
			holder.endores_train_order_price = (TextView) view
					.findViewById(R.id.train_order_price);
			holder.endores_train_order_status = (TextView) view
					.findViewById(R.id.train_order_status);
			holder.endores_cfpre_txt = (TextView) view
					.findViewById(R.id.cfpre_txt);
			holder.item_img = (ImageView) view
					.findViewById(R.id.train_tickets_order_item_img);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		TrainGqs gqs = getItem(position);
		// Ddzt "8", "7" or "7A" gives the gray icon and gray text, any other value the normal
		// look; both branches set every color so a recycled row keeps none of the last row's
		// style.
		if("8".equals(gqs.getDdzt()) || "7".equals(gqs.getDdzt()) || "7A".equals(gqs.getDdzt())){
			holder.item_img.setBackgroundResource(R.mipmap.train_list_grey);
			holder.endores_route.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			holder.endores_trainnum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			holder.endores_train_order_price.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			holder.endores_cf_date.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			holder.endores_cfpre_txt.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			holder.endores_cjry.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
		}else{
			holder.item_img.setBackgroundResource(R.mipmap.train_list);
			holder.endores_route.setTextColor(context.getResources().getColor(R.color.text_pale_black));
			holder.endores_trainnum.setTextColor(context.getResources().getColor(R.color.text_pale_black));
			holder.endores_train_order_price.setTextColor(context.getResources().getColor(R.color.price_color));
			holder.endores_cf_date.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
			holder.endores_cfpre_txt.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
			holder.endores_cjry.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
		}
		// The route is written only when Ycfzd is non-blank and both codes resolve to a city;
		// otherwise this bind leaves the route text as it was. Each code is looked up again when
		// the text is built.
		if (StringUtils.isNotBlank(gqs.getYcfzd())) {
			if (cityCompose.getTrainCity(gqs.getYcfzd()) != null
					&& cityCompose.getTrainCity(gqs.getYddzd()) != null) {
				SetViewUtils.setView(holder.endores_route, cityCompose
						.getTrainCity(gqs.getYcfzd()).getTrainName()
						+ "--"
						+ cityCompose
								.getTrainCity(gqs.getYddzd())
								.getTrainName());
			}
		}
		// New train first, then the original: Xcch "G2" and Ycch "G1" show "G2(原G1)".
		SetViewUtils.setView(holder.endores_trainnum,
				gqs.getXcch() + "(原" + gqs.getYcch() + ")");
		SetViewUtils.setView(holder.endores_cjry, gqs.getXckmc());
		// Rqlx "2" labels the date "出发" with Xcfrq and Xcfsj joined by a space; blank or any other
		// value labels it "申请" and shows Sqsj.
		if (StringUtils.isNotBlank(((TrainOrderListActivity)context).endoresOrderFragment.getGqRequest().getRqlx()) && "2".equals(((TrainOrderListActivity)context).endoresOrderFragment.getGqRequest().getRqlx())) {
			SetViewUtils.setView(holder.endores_cfpre_txt, "出发");
			SetViewUtils.setView(holder.endores_cf_date, gqs.getXcfrq() + " "
					+ gqs.getXcfsj());
		} else {
			SetViewUtils.setView(holder.endores_cfpre_txt, "申请");
			SetViewUtils.setView(holder.endores_cf_date, gqs.getSqsj());
		}
		// A blank Gqhj shows "¥--" in place of an amount.
		if(StringUtils.isNotBlank(gqs.getGqhj())){
			SetViewUtils.setView(holder.endores_train_order_price,"¥" + gqs.getGqhj());
		}else{
			SetViewUtils.setView(holder.endores_train_order_price,"¥--");
		}
		// Color.parseColor throws IllegalArgumentException on a null or unparsable string, so each
		// entry needs a valid color value.
		holder.endores_train_order_status.setTextColor(Color.parseColor(gqs.getOrderListStateColor()));
		SetViewUtils.setView(holder.endores_train_order_status,
				gqs.getDdzw());
		return view;
	}

	class ViewHolder {
		TextView endores_route;
		TextView endores_trainnum;
		TextView endores_cjry;
		TextView endores_cf_date;
		TextView endores_train_order_price;
		TextView endores_train_order_status;
		TextView endores_cfpre_txt;
		ImageView item_img;
	}
}
