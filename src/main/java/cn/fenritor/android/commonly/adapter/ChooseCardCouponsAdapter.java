/*
 * Drives an expandable list in which each group is an order and its children are the coupons or
 * cards offered for that order. The mode is fixed by type at construction. In type 1 several
 * coupons per order may be chosen up to a count, a chosen coupon's amount is capped at what the
 * order still owes, and picking a coupon in one order unpicks the same coupon in the others. In
 * type 2 at most one card per order is chosen. Selection state lives on the PayCouponsBean
 * objects, and each tap changes those flags and calls notifyDataSetChanged so the rows redraw from
 * them.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ChooseCardCouponsAdapter extends BaseExpandableListAdapter{
	Context context;
	/**
	 * Owned by the adapter and never replaced: refreshData clears and refills it, so the list
	 * returned by getList stays the same object across refreshes.
	 */
	ArrayList<CouponsOrderInfo> list;
	/**
	 * 1 selects the multi-choice coupon rows and 2 the single-choice card rows; getChildView
	 * builds a row only for these two values.
	 */
	int type=0;
	public ChooseCardCouponsAdapter(Context context,int type) {
		super();
		this.context = context;
		this.type=type;
		list = new ArrayList<CouponsOrderInfo>();
	}
	
	public void refreshData(ArrayList<CouponsOrderInfo> list){
		// Clearing first means a null or empty argument leaves the adapter with no groups. addAll
		// shares the caller's beans rather than copying them, so flag changes made here show on
		// the caller's objects too.
		this.list.clear();
		if(list != null && !list.isEmpty()){
			this.list.addAll(list);
			// In type 1 clickability is recomputed per order, so coupons that arrive already
			// chosen apply the limit at once. For example, with kyzs "1" and one coupon
			// pre-chosen, every other coupon in that order starts disabled.
			if(1 == type){
				for (CouponsOrderInfo item : this.list) {
					checkChooseNumberIsMax(item.getKylb(),item.getKyzs(),item.getDdje());
				}
			}
			
		}
		notifyDataSetChanged();
	}
	
	public ArrayList<CouponsOrderInfo> getList(){
		return this.list;
	}
	
	/**
	 * Clears every choice in one order; type 2 calls it before marking a card so that at most one
	 * card per order stays chosen.
	 */
	private void setAllCardsNotChoose(ArrayList<PayCouponsBean> kylb){
		for (PayCouponsBean bean : kylb) {
			bean.setChoose(false);
		}
	}
	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An order whose kylb is null shows no children instead of failing.
		return list.get(groupPosition).getKylb() == null ? 0 : list.get(groupPosition).getKylb().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.choose_card_coupons_group_adapter, null);
			holderView.group_ddbh = (TextView) convertView.findViewById(R.id.choose_card_coupons_group_ddbh);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final CouponsOrderInfo item = list.get(groupPosition);
		// Group rows show only the order number after the "订单:" prefix; on a recycled row the
		// holder comes from the view tag.
		SetViewUtils.setView(holderView.group_ddbh, "订单:"+item.getDdbh());
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final CouponsOrderInfo orderInfo = list.get(groupPosition);
		final ArrayList<PayCouponsBean> kylb = orderInfo.getKylb();
		// Both modes read the bean straight from the order's kylb, which is non-null whenever the
		// group reports children.
		final PayCouponsBean item = kylb.get(childPosition);
		if(1 == type){
			HolderView holderView = null;
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(context).inflate(R.layout.choose_card_coupons_layout, null);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			// The holder is attached before its fields are filled, so every bind, recycled ones
			// included, looks the views up again.
			holderView.content_layout = (LinearLayout) convertView.findViewById(R.id.choose_card_coupons_layout_content_layout);
			holderView.price_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_price_tv);
			holderView.title_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_title_tv);
			holderView.date_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_date_tv);
			holderView.rules_layout = (LinearLayout) convertView.findViewById(R.id.choose_card_coupons_layout_rules_layout);
			holderView.rules_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_rules_tv);
			holderView.state_img = (ImageView) convertView.findViewById(R.id.choose_card_coupons_layout_state_img);
			
			holderView.userightnow_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_userightnow_tv);
			holderView.arrow_img = (ImageView) convertView.findViewById(R.id.choose_card_coupons_layout_arrow_img);
			holderView.content_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_content_tv);
			// The check image mirrors the bean's choose flag; the flag, not the view, carries the
			// choice across recycling.
			if(item.isChoose()){
				holderView.state_img.setBackgroundResource(R.mipmap.check_sel);
			}else{
				holderView.state_img.setBackgroundResource(R.mipmap.check_nor);
			}
			
			String result = item.getKyje() + "元";
			// Shrinks only the last character, the "元" suffix, to half size; for kyje "50" the
			// text is "50元" and the span covers index 2 to 3.
			SpannableString spannableString = new SpannableString(result);
			spannableString.setSpan(new RelativeSizeSpan(0.5f), result.length()-1, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holderView.price_tv.setText(spannableString);
			
			SetViewUtils.setVisible(holderView.userightnow_tv, false);
			SetViewUtils.setView(holderView.title_tv, item.getMc());
			SetViewUtils.setView(holderView.date_tv, FormatUtils.formatCouponsDate(item.getYxq()));
			
			SetViewUtils.setView(holderView.content_tv, item.getGzsm());
			// The show flag is kept on the bean, so expanded rule text stays expanded when the row
			// scrolls away and is bound again.
			if(item.isShow()){
				SetViewUtils.setView(holderView.rules_tv, "收起规则");
				SetViewUtils.setVisible(holderView.content_tv, true);
				holderView.arrow_img.setImageResource(R.mipmap.icon_upward);
			}else {
				SetViewUtils.setView(holderView.rules_tv, "使用规则");
				SetViewUtils.setVisible(holderView.content_tv, false);
				holderView.arrow_img.setImageResource(R.mipmap.icon_down);
			}
			
			// canClick is set by setOtherCouponsIsCanClick; a disabled coupon is drawn in gray and
			// its check image is hidden.
			if(item.isCanClick()){
				holderView.date_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
				holderView.price_tv.setTextColor(ContextCompat.getColor(context, R.color.price_color));
				holderView.title_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
				
				holderView.content_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
				SetViewUtils.setVisible(holderView.state_img, true);
			}else {
				holderView.date_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray));
				holderView.price_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray));
				holderView.title_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray));
				
				holderView.content_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray));
				SetViewUtils.setVisible(holderView.state_img, false);
			}
			
			// Listeners are rebound on every call so they capture this position's bean rather than
			// the one a recycled view last showed.
			holderView.rules_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(item.isShow()){
						item.setShow(false);
					}else {
						item.setShow(true);
					}
					notifyDataSetChanged();
				}
			});
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps on disabled rows are ignored. Unchoosing only clears the flag and
					// leaves any capped amount on the bean. Choosing caps the amount when needed,
					// marks the coupon, then drops the same coupon from other orders.
					if(item.isCanClick()){
						if(item.isChoose()){
							item.setChoose(false);
						}else {
							// When this coupon would make the chosen total reach or pass the order
							// amount, its usable amount is capped at what is still owed. Example:
							// order 100, already chosen 80, this coupon 50, so the amount becomes
							// 20. A blank amount here counts as zero.
							boolean isChange = orderInfo.getDdje() <= getChooseCouponsPrice(kylb) + (StringUtils.isNotBlank(item.getKyje()) ? Double.parseDouble(item.getKyje()) : 0);
							if(isChange){
								// The remaining amount is the order amount minus the kyje sum of
								// coupons already chosen. It is computed before this coupon is
								// marked, so the coupon does not count itself.
								double dkje = Arith.sub(orderInfo.getDdje(), getChooseCouponsPrice(kylb));
								// Clamped at zero when earlier choices already exceed the order:
								// order 100 with 120 chosen gives -20, which is stored as 0.
								if(dkje<0){
									dkje = 0;
								}
								// The cap goes into amount only. kyje, which the price text and
								// the sums use, keeps the full value, so a capped coupon still
								// counts at full value in later totals.
								item.setAmount(String.valueOf(dkje));
							}
							item.setChoose(true);
							// A coupon number can be chosen in only one order at a time; the other
							// orders unpick it and are re-evaluated.
							checkIsHasSameCoupons(groupPosition,item.getYhdxbh());
						}
						// Runs after both choosing and unchoosing, so the order's other coupons
						// are disabled when the count is reached and enabled again when a slot
						// frees up.
						checkChooseNumberIsMax(kylb,orderInfo.getKyzs(),orderInfo.getDdje());
						notifyDataSetChanged();
					}
				}
			});
		}else if(2 == type){
			// Type 2 looks its views up once, when the row is inflated, and takes them from the
			// tag afterwards.
			HolderView holderView = null;
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(context).inflate(R.layout.choose_card_coupons_adapter, null);
				holderView.card_name = (TextView) convertView.findViewById(R.id.choose_cards_coupons_details_productname_tv);
				holderView.choose_img = (ImageView) convertView.findViewById(R.id.choose_cards_coupons_choose_img);
				holderView.card_price = (TextView) convertView.findViewById(R.id.choose_cards_coupons_details_cardprice_tv);
				holderView.total_price = (TextView) convertView.findViewById(R.id.choose_cards_coupons_total_price_tv);
				holderView.card_date = (TextView) convertView.findViewById(R.id.choose_cards_coupons_details_date_tv);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			if(item.isChoose()){
				holderView.choose_img.setImageResource(R.mipmap.pay_way_check_sel);
			}else {
				holderView.choose_img.setImageResource(R.mipmap.pay_way_check_nor);
			}
			// The price text is kyje as given, with no suffix or size span as in type 1.
			SetViewUtils.setView(holderView.card_price, item.getKyje());
			SetViewUtils.setView(holderView.total_price, "总额:¥"+item.getZje());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Single choice with no clickability check. Tapping the chosen card clears it
					// and leaves none chosen; tapping another card clears the whole order first
					// and then marks that card.
					if(item.isChoose()){
						item.setChoose(false);
					}else {
						setAllCardsNotChoose(kylb);
						item.setChoose(true);
					}
					notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}

	/**判断其他是否选中同张优惠卷
	 * @param groupPosition
	 * @param yhqbh
	 */
	private void checkIsHasSameCoupons(int groupPosition, String yhqbh) {
		for (int i=0;i<list.size();i++) {
			if(i != groupPosition){
				CouponsOrderInfo orderInfo = list.get(i);
				if(orderInfo.getKylb() != null && ! orderInfo.getKylb().isEmpty()){
					for (PayCouponsBean item : orderInfo.getKylb()) {
						if(yhqbh.equals(item.getYhdxbh()) && item.isChoose()){
							item.setChoose(false);
							checkChooseNumberIsMax(orderInfo.getKylb(),orderInfo.getKyzs(),orderInfo.getDdje());
						}
					}
				}
			}
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**判断优惠卷是否选择大于订单张数
	 * @param kylb
	 * @param ddje
	 */
	private void checkChooseNumberIsMax(ArrayList<PayCouponsBean> kylb,String kyzs,double ddje) {
		if(kylb != null && !kylb.isEmpty()){
			int max = 1;
			if(StringUtils.isNotBlank(kyzs)){
				max = Integer.parseInt(kyzs);
			}
			int chooseNumber = getChooseCouponsNumber(kylb);
			if(chooseNumber >= max){
				setOtherCouponsIsCanClick(kylb,false);
			}else {
				setOtherCouponsIsCanClick(kylb,true);
			}
		}
	}
	
	/**计算已选择优惠卷数量
	 * @param kylb
	 * @return
	 */
	private int getChooseCouponsNumber(ArrayList<PayCouponsBean> kylb){
		// Counts the beans whose choose flag is set; only the kyzs limit check uses it.
		int number = 0;
		for (PayCouponsBean item : kylb) {
			if(item.isChoose()){
				number++;
			}
		}
		return number;
	}
	
	/**
	 * Sums kyje over the chosen coupons and skips blank ones; a non-numeric kyje makes
	 * Double.parseDouble throw. Two chosen coupons of 30 and 50 give 80.
	 */
	private double getChooseCouponsPrice(ArrayList<PayCouponsBean> kylb){
		double totalPrice = 0;
		for (PayCouponsBean item : kylb) {
			if(item.isChoose() && StringUtils.isNotBlank(item.getKyje())){
				totalPrice = totalPrice + Double.parseDouble(item.getKyje());
			}
		}
		return totalPrice;
	}
	
	/**设置其他优惠卷与当前不可点击
	 * @param kylb
	 * @param isCanClick
	 */
	private void setOtherCouponsIsCanClick(ArrayList<PayCouponsBean> kylb,boolean isCanClick){
		for (PayCouponsBean item : kylb) {
			if(!isCanClick){
				if(! item.isChoose()){
					item.setCanClick(isCanClick);
				}else {
					item.setCanClick(true);
				}
			}else {
				item.setCanClick(isCanClick);
			}
		}
	}

	private ArrayList<PayCouponsBean> getChooseCouponsList(ArrayList<PayCouponsBean> kylb){
		ArrayList<PayCouponsBean> choose = new ArrayList<PayCouponsBean>();
		for (PayCouponsBean item : kylb) {
			if(item.isChoose()){
				choose.add(item);
			}
		}
		return choose;
	}
	
	private double getChooseCouponsPrice(ArrayList<PayCouponsBean> choose,int count){
		double totalPrice = 0;
		if(choose != null && ! choose.isEmpty()){
			for (int i = 0; i<choose.size(); i++) {
				if(i< count && StringUtils.isNotBlank(choose.get(i).getKyje())){
					totalPrice = totalPrice + Double.parseDouble(choose.get(i).getKyje());
				}
			}
		}
		return totalPrice;
	}
	
	/**
	 * One holder type serves the group row and both child layouts; each layout fills only its own
	 * fields and leaves the others null.
	 */
	private static class HolderView {
		
		private TextView price_tv;
		private TextView rules_tv;
		private ImageView state_img;
		private TextView title_tv;
		private TextView date_tv;
		private LinearLayout rules_layout;
		private LinearLayout content_layout;
		
		private TextView userightnow_tv;
		private ImageView arrow_img;
		private TextView content_tv;
		
		private ImageView choose_img;
		private TextView total_price;
		private TextView card_price;
		
		private TextView card_name;
		private TextView card_date;
		private TextView group_ddbh;

	}
}
