/*
 * Lists the insurance products a user can tick for an order, and each row embeds a list of the
 * order's passengers. updateProductData and updateContactList supply the two lists. getView
 * resolves each product's chosen insurance type, shows its name and price, and lets a tap toggle
 * the product's check flag. Checking a product is refused unless every passenger has complete
 * insurance details and may buy the chosen type. One CommonOrderInsuranceChooseContactAdapter,
 * made on the first getView, serves every row, so setContactEditInterface must be called before
 * the list first draws.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class CommonOrderInsuranceChooseAdapter extends BaseAdapter {
	private final int type;
	private final Context context;
	private List<CommonInsuranceProductInfo> orderxzjhs;// 保险产品集合
	private List<Contact> orderxzContactList;// 订单乘机人集合
	/**
	 * Created lazily and shared by all rows. It captures contactInterface as it is at the moment
	 * of creation.
	 */
	private CommonOrderInsuranceChooseContactAdapter chooseContactAdapter;
	private CommonOrderInsuranceEditContactInterface contactInterface;

	public CommonOrderInsuranceChooseAdapter(final Context context, final int type) {
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		return orderxzjhs == null ? 0 : orderxzjhs.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// Built once with whatever interface has been set so far. A later setContactEditInterface
		// call does not reach it.
		if (chooseContactAdapter == null) {
			chooseContactAdapter = new CommonOrderInsuranceChooseContactAdapter(context, type, contactInterface);
		}

		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,
				R.layout.commonorderinsurancechooseadapter_item);
		final ImageView productchooseimg = viewHolder.getView(
				R.id.insuranceproductchooseadapter_item_productchooseimg, ImageView.class);
		final TextView item_pricetv = viewHolder.getView(R.id.insuranceproductchooseadapter_item_pricetv,
				TextView.class);
		final TextView item_productname = viewHolder.getView(
				R.id.insuranceproductchooseadapter_item_productname, TextView.class);
		final TextView item_productnotice = viewHolder.getView(
				R.id.insuranceproductchooseadapter_item_productnotice, TextView.class);

		ListViewForScrollView contactlv = viewHolder.getView(
				R.id.commonorderinsurancechooseadapteritem_layout_lv,
				ListViewForScrollView.class);

		// Resolving the type can mark the product's first type as checked, as a side effect of
		// drawing the row.
		final CommonInsuranceProductInfo commonInsuranceProductInfo = orderxzjhs.get(position);
		final CommonInsuranceTypeInfo choosedInsuranceType = getChoosedInsuranceType(commonInsuranceProductInfo
				.getCpjh());

		final int insurancechooseCount = choosedInsuranceType == null ? 0 : choosedInsuranceType
				.getInsurancechooseCount();

		// Stays 2 when there is no chosen type, because the null access throws and is caught. It
		// also stays 2 when dczdfs is not an integer.
		int maxinsurancecount = 2;
		try {
			maxinsurancecount = Integer.parseInt(choosedInsuranceType.getDczdfs());
		} catch (Exception e) {
		}

		final int finalMaxinsurancecount = maxinsurancecount;
		SetViewUtils.setView(item_productname, commonInsuranceProductInfo.getXzmc());
		if (choosedInsuranceType != null)
			SetViewUtils.setView(item_pricetv, "¥" + FormatUtils.formatPrice(choosedInsuranceType.getBxjg()));
		else {
			// With no insurance type there is no price, so a placeholder is shown.
			SetViewUtils.setView(item_pricetv, "¥--");
		}

		final boolean ischecked = commonInsuranceProductInfo.ischecked();
		if (ischecked)
			productchooseimg.setImageResource(R.mipmap.checkone);
		else {
			productchooseimg.setImageResource(R.mipmap.uncheck_one);
		}

		productchooseimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Only a change from unchecked to checked is validated, and unchecking always goes
				// through. The loop stops at the first passenger who lacks complete insurance info
				// or may not buy the chosen type, and the product then stays unchecked. An empty
				// passenger list passes.
				if (!ischecked) {
					if (choosedInsuranceType == null)
						return;
					for (int i = 0; i < orderxzContactList.size(); i++) {
						final Contact contact = orderxzContactList.get(i);

						boolean b = contact.booleanBuyInsuranceInfoIsComplete();// 乘机人保险信息是否完整
						if (!b)// 不完整
							return;

						// The outcome of this call is read through isCanChooseInsurance right
						// after it, so the call must come first.
						contact.booleanCanBuyThisInsuranceProduct(choosedInsuranceType);
						boolean canChooseInsurance = contact.isCanChooseInsurance();
						if (!canChooseInsurance)
							return;
					}
				}
				commonInsuranceProductInfo.setIschecked(!ischecked);

				// A product that has just been checked, and whose type has a zero count, gets
				// count 1 when its maximum is at least 1. For example, count 0 with the default
				// maximum of 2 gives count 1. Unchecking leaves the count unchanged.
				if (!ischecked && insurancechooseCount == 0 && finalMaxinsurancecount >= 1) {
					choosedInsuranceType.setInsurancechooseCount(1);
				}

				notifyDataSetChanged();
			}
		});

		item_productnotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		item_productnotice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows empty text when the product has no insurance types.
				String bxsm = choosedInsuranceType == null || TextUtils.isEmpty(choosedInsuranceType.getBxsm()) ? ""
						: choosedInsuranceType.getBxsm();
				PromotDialog promotDialog = new PromotDialog(context);
				promotDialog.showDialog(
						choosedInsuranceType == null || TextUtils.isEmpty(choosedInsuranceType.getBxmc()) ? "" : choosedInsuranceType
								.getBxmc(), bxsm);

			}
		});

		// Every product row gets the same contact adapter and the full passenger list, so each row
		// lists all passengers.
		contactlv.setAdapter(chooseContactAdapter);
		chooseContactAdapter.updateData(orderxzContactList);
		return viewHolder.convertView;
	}

	/**
	 * 函数功能说明 ： 更新产品list
	 */
	public void updateProductData(List<CommonInsuranceProductInfo> orderxzjhs) {
		this.orderxzjhs = orderxzjhs;
		notifyDataSetChanged();
	}

	/**
	 * 函数功能说明 ： 更新乘机人
	 */
	public void updateContactList(List<Contact> orderxzContactList) {
		this.orderxzContactList = orderxzContactList;
		notifyDataSetChanged();
	}

	/**
	 * 函数功能说明 ： 获取产品已选的保险，没有已选的则选中第一个
	 * 
	 * @param typeinfos
	 * @return CommonInsuranceTypeInfo
	 */
	private CommonInsuranceTypeInfo getChoosedInsuranceType(List<CommonInsuranceTypeInfo> typeinfos) {
		CommonInsuranceTypeInfo info = null;
		if (typeinfos == null || typeinfos.isEmpty())
			return info;
		else {
			// Returns the first entry whose flag is set and skips null entries. For example, with
			// flags false, true, true it returns the second entry. A null or empty list gives
			// null.
			for (int i = 0; i < typeinfos.size(); i++) {
				info = typeinfos.get(i);
				if (info != null) {
					boolean ischecked = info.ischecked();
					if (ischecked)
						return info;
				}
			}

			// When no entry is checked, the first entry is marked checked on the model itself, so
			// the next call returns it directly.
			info = typeinfos.get(0);
			info.setIschecked(true);

			return info;
		}
	}

	/**
	 * 函数功能说明 ： 设置选择保险界面编辑乘机人的接口
	 * 
	 * @param contactInterface
	 *            函数返回值：void
	 */
	public void setContactEditInterface(CommonOrderInsuranceEditContactInterface contactInterface) {
		this.contactInterface = contactInterface;
	}

	/**
	 * 函数功能说明 ： 获取保险产品
	 * 
	 * @return List<CommonInsuranceProductInfo>
	 */
	public List<CommonInsuranceProductInfo> getProductInfos() {
		// Returns the list held from updateProductData, including the check flags that taps in
		// this adapter have changed.
		return orderxzjhs;
	}

	/**
	 * 函数功能说明 ： 获取乘机人
	 * 
	 * @return List<Contact>
	 */
	public List<Contact> getCheckChooseContact() {
		return orderxzContactList;
	}

}
