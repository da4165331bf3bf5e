/*
 * Binds a list of VisaListTopiteminfos to expandable rows. Each row shows a title, a city, a
 * formatted price, a background image chosen from the country code and a label chosen from the
 * visa type code. A row's expanded state lives on its item through isShow/setShow: tapping a row
 * flips that flag and animates the detail layout, then notifyDataSetChanged redraws every row from
 * its flag. The list is replaced either directly by updata or from a response by updataFlis.
 * updataFlis also reports the new row count through a VisaListingInterface that updateInterface
 * must have supplied first.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import cn.fenritor.android.visa.inter.VisaListingInterface;
import cn.fenritor.android.visa.response.VisaListProductResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VisaListTopitemAdapter extends BaseAdapter {
	List<VisaListTopiteminfos> list;
	Context context;
	public VisaListProdeuctDetailAdapter adapter ;
	private VisaListProductResponse listingresponse;
	private VisaListingInterface listingInterface;

	public VisaListTopitemAdapter(List<VisaListTopiteminfos> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}
	@Override
	public int getCount() {
		// A null list is reported as zero rows, so the adapter can be built before any data
		// arrives.
		return list == null ? 0 : list.size();
	}

	@Override
	public VisaListTopiteminfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is handed to CommonViewHolder.getCVH, so a recycled row may come back here;
		// every view below is written on every call so nothing from an earlier position shows
		// through.
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_list_toplayout_item);
		ImageView bg_img = viewHolder.getView(R.id.visalist_topitem_bg_img);
		TextView bg_tv = viewHolder.getView(R.id.visalist_topitem_bg_tv);
		TextView title_tv = viewHolder.getView(R.id.visalist_topitem_title_tv);
		TextView city_tv = viewHolder.getView(R.id.visalist_topitem_city_tv);
		TextView price_tv = viewHolder.getView(R.id.visalist_topitem_price_tv);
		TextView pull_tv = viewHolder.getView(R.id.visalist_topitem_pull_tv);
		ImageView pullto_img = viewHolder.getView(R.id.visalist_topitem_pull_img);
		LinearLayout pullto_layout = viewHolder.getView(R.id.pullto_layout);
		final VisaListTopiteminfos item = getItem(position);
		title_tv.setText(item.getFzmc());
		city_tv.setText(item.getLqhf());
		price_tv.setText("¥" + FormatUtils.formatPrice(item.getXsj()));
		
		// An alpha of 100 out of 255 gives black at roughly 39% opacity behind the label text.
		bg_tv.setBackgroundColor(Color.argb(100,0,0,0));
		//图片显示
		if (StringUtils.isNotBlank(item.getGjdm())) {
			String img_name = "visa_" + item.getGjdm();
			// The image name is built from the country code, so a code of "US" would look up
			// "visa_us".
			SetViewUtils.set_img_BitmapCompress((VisaListActivity) context, bg_img, img_name);
		} else {
			// A blank or missing country code falls back to a fixed default image name; both
			// branches cast the context, so the adapter must be built with a VisaListActivity.
			SetViewUtils.set_img_BitmapCompress((VisaListActivity) context, bg_img, "pic_visa_defalut");
		}
		
		//判断签证类型
		if (item.getQzlx().equals("10025001")) {
			//旅游签证
			SetViewUtils.setView(bg_tv,"旅游签证");
		}else if (item.getQzlx().equals("10025004")) {
			//	留学签证
			SetViewUtils.setView(bg_tv,"留学签证");
		}else if (item.getQzlx().equals("10025002")) {
			//商务签证
			SetViewUtils.setView(bg_tv,"商务签证");
		}else if (item.getQzlx().equals("10025003")) {
			//探亲签证
			SetViewUtils.setView(bg_tv,"探亲签证");
		}else if (item.getQzlx().equals("10025005")) {
			//夏令营签证
			SetViewUtils.setView(bg_tv,"夏令营签证");
		}else if (item.getQzlx().equals("10025006")) {
			//其他签证
			SetViewUtils.setView(bg_tv,"其他签证");
		}
		
		adapter = new VisaListProdeuctDetailAdapter(context, item.getQzjh());
		// The row is drawn from the item's flag, not from the view, so a recycled row always
		// matches its current item. Shown means the detail layout is visible with the collapse
		// text and up arrow; otherwise it is gone with the expand text and down arrow.
		if (item.isShow()) {
			pullto_layout.setVisibility(View.VISIBLE);
			pull_tv.setText("收起");
			pullto_img.setBackgroundResource(R.mipmap.visaup);
		} else {
			pullto_layout.setVisibility(View.GONE);
			pull_tv.setText("展开");
			pullto_img.setBackgroundResource(R.mipmap.visadown);
		}

		// A new listener is attached on every bind and captures this call's item and layout, so a
		// recycled row never toggles the item it showed before.
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (item.isShow()) {
					item.setShow(false);
					AnimatorUtils.animateForVisableOrGone(pullto_layout, false, null);
				} else {
					item.setShow(true);
					AnimatorUtils.animateForVisableOrGone(pullto_layout, true, null);
					
				}
				// After the animation starts, the redraw rebinds rows, and the branch above then
				// sets visibility, text and arrow from the updated flag.
				notifyDataSetChanged();
			}
		});

		return viewHolder.convertView;
	}
	/**
	 * The list is used as given; a null list shows an empty adapter.
	 */
	public void updata(List<VisaListTopiteminfos> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	/**
	 * Takes the rows from the response's getFzjh() and passes their count, or 0 when that list is
	 * null, to refreshTitleCount before redrawing. listingInterface stays null until
	 * updateInterface runs, so that call must come first; the response itself must not be null.
	 */
	public void updataFlis(VisaListProductResponse listingresponse) {
		this.listingresponse = listingresponse;
		this.list = this.listingresponse.getFzjh();
		listingInterface.refreshTitleCount(list==null? 0 : list.size());
		notifyDataSetChanged();
	}
	public void updateInterface(VisaListingInterface listingInterface) {
		this.listingInterface = listingInterface;
		
	}
}
