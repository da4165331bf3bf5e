/*
 * Draws one group of payment-method rows from a PayTypeBean list and keeps at most one row chosen
 * within the group. Icons and balance labels depend on model and on each item's codes. Tapping an
 * enabled row toggles its choice and clears the previously chosen index held in count. Depending
 * on model, it then compares the product price from the host WXPayEntryActivity with an available
 * balance and asks the parent PayListSubjectFragment to refresh other groups. After that the rows
 * are rebuilt.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@SuppressLint("ValidFragment")
public class PayFagment extends BaseFragment {
	/**
	 * Selects both the icon branch in refreshView and which sibling refreshes a click triggers.
	 */
	private int model;
	private TextView title;
	private ArrayList<PayTypeBean> listData;
	private LinearLayout contact_layout;
	private PayListSubjectFragment subjectFragment;
	/**
	 * Index of the row last chosen in this group. It starts at 0, so the first selection also
	 * clears row 0.
	 */
	private int count;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pay_fragment_layout, container, false);
		
		contact_layout = (LinearLayout) view.findViewById(R.id.pay_fragment_contact_layout);
		title = (TextView) view.findViewById(R.id.pay_fragment_title);
		
		refreshView(PayLogic.getTitleValue(model), listData);
		return view;
	}
	/**
	 * Leaves model at 0 and listData and subjectFragment null, so onCreateView draws no rows.
	 */
	public PayFagment() {
		
	}
	public ArrayList<PayTypeBean> getListData() {
		return listData;
	}
	public PayFagment(int model,ArrayList<PayTypeBean> listData,PayListSubjectFragment subjectFragment) {
		this.model=model;
		this.listData=listData;
		this.subjectFragment=subjectFragment;
	}
	
	/**
	 * Clears the container and rebuilds every row. The title is set only when the list is
	 * non-empty.
	 */
	public void refreshView(final String value,final ArrayList<PayTypeBean> listData) {
		contact_layout.removeAllViews();
		if(listData !=null && !listData.isEmpty()){
			SetViewUtils.setView(title, value);
			View layout;
			TextView name,explan;
			ImageView icon,img;
			int len = listData.size();
			for (int i = 0; i < len; i++) {
				// Per-row copy of the loop index captured by the listener, separate from the count
				// field it is later written into.
				final int count=i;
				final PayTypeBean item = listData.get(i);
				layout = LayoutInflater.from(getActivity()).inflate(R.layout.pay_fragment_item, null);
				name = (TextView) layout.findViewById(R.id.pay_fragment_item_name);
				icon = (ImageView) layout.findViewById(R.id.pay_fragment_item_icon);
				img = (ImageView) layout.findViewById(R.id.pay_fragment_item_arrow);
				explan = (TextView) layout.findViewById(R.id.pay_fragment_item_explan);
				// The recommend badge appears only for items whose own model is 2.
				SetViewUtils.setVisible(layout.findViewById(R.id.pay_fragment_item_recommend), 2 == item.getModel());
				SetViewUtils.setView(name, item.getZffsmc());
				
				// canClick controls both the text colour and whether the check image is shown.
				// isChoose picks the checked or unchecked image.
				if (item.isCanClick()) {
					name.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_black));
				}else {
					name.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_dark_gray));
				}
				if (item.isCanClick()) {
					SetViewUtils.setVisible(img, true);
				}else {
					SetViewUtils.setVisible(img, false);
				}
				if (item.isChoose()) {
					img.setImageResource(R.mipmap.pay_way_check_sel);
				}else {
					img.setImageResource(R.mipmap.pay_way_check_nor);
				}
				if (1 == model || 2 == model) {
					// An item whose lb equals "1007501" gets the bank icon; every other item gets
					// the credit-card icon.
					icon.setBackgroundResource("1007501".equals(item.getLb())?R.mipmap.pay_bank:R.mipmap.pay_credit_card);
				}else if (3 == model) {
					// In model 3, the payListArr[4] item is labelled with a credit limit and the
					// others with a balance. The hint is set only when Sfxsye is "1".
					icon.setBackgroundResource(PayLogic.payListArr[4].equals(item.getZffs())?R.mipmap.pay_qk:R.mipmap.pay_yu);
					StringBuilder explanStr=new StringBuilder();
					explanStr.append(PayLogic.payListArr[4].equals(item.getZffs())?"(信用额度:":"(余额:");
					if ("1".equals(item.getSfxsye())) {
						// For example, a Kyye of "120.50" gives "(余额:¥120.50)", while "9999999999"
						// gives "(余额:不限)".
						explanStr.append("9999999999".equals(item.getKyye())?"不限)":"¥"+item.getKyye()+")");
						SetViewUtils.setHint(explan, explanStr.toString());
					}
				}else {
					// Items whose Djdm matches none of these codes keep the layout's default icon.
					if (PayLogic.payListArr[0].equals(item.getDjdm())) {
						icon.setBackgroundResource(R.mipmap.pay_z);
					}else if (PayLogic.payListArr[1].equals(item.getDjdm())) {
						icon.setBackgroundResource(R.mipmap.pay_w);
					}else if (PayLogic.payListArr[2].equals(item.getDjdm())) {
						icon.setBackgroundResource(R.mipmap.pay_yl);
					}else if (PayLogic.payListArr[6].equals(item.getDjdm())) {
						icon.setBackgroundResource(R.mipmap.mangguopng);
					}else if(PayLogic.payListArr[7].equals(item.getDjdm())){
						icon.setBackgroundResource(R.mipmap.zxzfpay);
					}else if(PayLogic.payListArr[8].equals(item.getDjdm())){
						icon.setBackgroundResource(R.mipmap.longzhifu);
					}else if(PayLogic.payListArr[12].equals(item.getDjdm())){
						icon.setBackgroundResource(R.mipmap.longzhifu);
					}else if(PayLogic.payListArr[13].equals(item.getDjdm())) {
						icon.setBackgroundResource(R.mipmap.yibaoimg);
					}
				}
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (item.isCanClick()) {
							// The host activity must be WXPayEntryActivity for this cast and must
							// hold a product.
							Product product = ((WXPayEntryActivity)getActivity()).product;
							double price = product.getPrice();
							// Tapping the chosen row clears it, leaving nothing chosen in this
							// group.
							if (item.isChoose()) {//再次点击取消選中
								item.setChoose(false);
							}else {//选中
								listData.get(PayFagment.this.count).setChoose(false);
								item.setChoose(true);
								
								PayFagment.this.count=count;
								
								if (1 == model || 2 == model) {
									// Example: price 100 with a chosen stored-value Kyye of "150"
									// refreshes the stored group too. A blank Kyye counts as 0, so
									// only the third group refreshes.
									PayTypeBean yckkm = checkChooseYCKKM(subjectFragment.getYCKjh());
									
									double kyye=0.0;
									if (null!=yckkm) {
										if(StringUtils.isNotBlank(yckkm.getKyye())){
											kyye = Double.parseDouble(yckkm.getKyye());
										}
										if (price <= kyye) {//余额充足
											subjectFragment.refreshStoredFragment();
										}
									}
									subjectFragment.refreshThredFragment();
								}else if (3 == model) {
									double kyye = 0.0;
									if(StringUtils.isNotBlank(item.getKyye())){
										kyye = Double.parseDouble(item.getKyye());
									}
									if (price <= kyye) {//余额充足
										subjectFragment.refreshCardFragment();
										subjectFragment.refreshThredFragment();
									}
								}else if (4 == model) {
									PayTypeBean yckkm = checkChooseYCKKM(subjectFragment.getYCKjh());
									double kyye=0.0;
									if (null!=yckkm) {
										if(StringUtils.isNotBlank(yckkm.getKyye())){
											kyye = Double.parseDouble(yckkm.getKyye());
										}
										if (price <= kyye) {//预存卡余额充足
											subjectFragment.refreshStoredFragment();
										}
									}
									subjectFragment.refreshCardFragment();
								}
							}
							// Rebuilds from the same captured title and list so the new choice
							// states are redrawn.
							refreshView(value, listData);
						}
					}
				});
				contact_layout.addView(layout);
			}
		}
	}
	
	/**
	 * Returns the first chosen item whose Zffs equals payListArr[3], [4] or [5]. It returns null
	 * for a null or empty list or when no such item is chosen.
	 */
	private PayTypeBean checkChooseYCKKM(ArrayList<PayTypeBean> list) {
		if (list!=null && !list.isEmpty()) {
			PayTypeBean zffs;
			for (PayTypeBean view : list) {
				zffs = view;
				if(zffs.isChoose()){
					if (PayLogic.payListArr[3].equals(zffs.getZffs())
							||PayLogic.payListArr[4].equals(zffs.getZffs())
							||PayLogic.payListArr[5].equals(zffs.getZffs())) {
						return zffs;
					}
				}
			}
		}
		return null;
	}
}
